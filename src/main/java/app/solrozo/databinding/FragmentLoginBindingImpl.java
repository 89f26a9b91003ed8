/*
 * Maps the login layout into typed view fields and runs an empty binding cycle, with no variables
 * or observed fields. The constructor finds ten views, clears the root's binding tag and queues
 * one pass. executeBindings then only takes and clears the invalidate bit under the lock, so
 * hasPendingBindings turns false and no view is written.
 */
package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solrozo.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 come from these view ids; slot 0 is the root found by its binding tag.
        sViewsWithIds.put(R.id.spin_kit, 1);
        sViewsWithIds.put(R.id.signlayout, 2);
        sViewsWithIds.put(R.id.app_logo, 3);
        sViewsWithIds.put(R.id.textView3, 4);
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.edtUserEmail, 6);
        sViewsWithIds.put(R.id.edtPassword, 7);
        sViewsWithIds.put(R.id.ibPassword, 8);
        sViewsWithIds.put(R.id.btnLogin, 9);
    }
    private final RelativeLayout mboundView0;

    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the root at 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so onFieldChange has no case
        // to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (Button) bindings[9]
            , (EditText) bindings[7]
            , (EditText) bindings[6]
            , (ImageButton) bindings[8]
            , (LinearLayout) bindings[2]
            , (SpinKitView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The root is a RelativeLayout kept only here. Its tag is cleared, the binding is attached
        // to root, and a first pass is queued.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id returns true and the value is never stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the single 0x1 bit is the whole pass; it exists so the framework sees the
            // binding as up to date.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
