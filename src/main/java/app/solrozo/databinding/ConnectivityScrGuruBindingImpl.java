/*
 * Concrete binding for connectivity_scr_guru that keeps three TextViews showing the download
 * speed, upload speed and session time of a States object. The constructor maps the view tree into
 * a 24-slot array, passes those views to the parent's fields and calls invalidateAll. Afterwards,
 * setState and property notifications from the States object set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the object lock, calls only the
 * getters whose bits are set, and writes the strings into the views. Apart from its initializer,
 * every access to mDirtyFlags is synchronized on this.
 */
package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import app.solrozo.R;
import app.solrozo.update.models.States;

public class ConnectivityScrGuruBindingImpl extends ConnectivityScrGuruBinding  {

    /**
     * The layout has no included layouts to map, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are absent, so
        // mapBindings finds those five views through their tags rather than their ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtvvevrsion, 5);
        sViewsWithIds.put(R.id.imgmenu, 6);
        sViewsWithIds.put(R.id.imageView5, 7);
        sViewsWithIds.put(R.id.tvStatus, 8);
        sViewsWithIds.put(R.id.imageView20, 9);
        sViewsWithIds.put(R.id.ivConnectDesConnect, 10);
        sViewsWithIds.put(R.id.textView6, 11);
        sViewsWithIds.put(R.id.btnBestLocation, 12);
        sViewsWithIds.put(R.id.serverImage, 13);
        sViewsWithIds.put(R.id.srvcountryname, 14);
        sViewsWithIds.put(R.id.serverName, 15);
        sViewsWithIds.put(R.id.imageView18, 16);
        sViewsWithIds.put(R.id.LayoutH, 17);
        sViewsWithIds.put(R.id.textView2, 18);
        sViewsWithIds.put(R.id.textView3, 19);
        sViewsWithIds.put(R.id.textView15, 20);
        sViewsWithIds.put(R.id.textView16, 21);
        sViewsWithIds.put(R.id.ivConnecting, 22);
        sViewsWithIds.put(R.id.btnConnectDisconnect, 23);
    }

    /**
     * mapBindings walks root and fills an array of 24 slots before the private constructor runs;
     * the size must exceed the highest slot used, 23.
     */
    public ConnectivityScrGuruBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ConnectivityScrGuruBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count for the single observed States object. Each cast slot must
        // agree with sViewsWithIds; for example, R.id.LayoutH maps to 17, and bindings[17] is
        // passed as LayoutH.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[17]
            , (ConstraintLayout) bindings[12]
            , (android.widget.Button) bindings[23]
            , (DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (NavigationView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // These are the views found through their tags; clearing the tags once mapping has read
        // them leaves those views untagged.
        this.drawer.setTag(null);
        this.navView.setTag(null);
        this.tvDownloadSpeed.setTag(null);
        this.tvUploadSpeed.setTag(null);
        this.txtSessiontime.setTag(null);
        // Ties this binding to the root view so that DataBindingUtil.getBinding can later find it
        // from that view.
        setRootTag(root);
        // Schedules a first pass so the three text views are written even if setState is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x10 rather than OR-ing it in. 0x10 falls inside each of
                // the masks 0x19, 0x15 and 0x13 in executeBindings, so the next pass rewrites all
                // three text views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setState, field change or invalidateAll until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the state id is accepted and routed to setState; any other id returns false and
        // changes nothing. A non-null value that is not a States throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        // 6 is the id of the "state" variable
        if (6 == variableId) {
            setState((States) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable States State) {
        // Moves the listener for local field 0 to the new object, so a replaced States object no
        // longer reaches onFieldChange; with null, nothing is observed.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            // 0x1 marks the whole object as changed and falls inside all three masks, so every
            // text view is refreshed on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding itself that the state property changed.
        notifyPropertyChanged(6);
        // Views are not touched here; requestRebind only schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the States object registered in setState; it is the only slot because the
        // local field count is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeState((States) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the States object into one dirty bit. Returning true makes the base
     * class rebind, while an unmapped id returns false and leaves the views alone.
     */
    private boolean onChangeState(States State, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // sessionTime
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // uploadSpeed
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // downloadSpeed
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: an upload speed change sets 0x4, which intersects only 0x15, so only tvUploadSpeed
     * is rewritten. A setState sets 0x1, which intersects 0x19, 0x15 and 0x13, so all three views
     * are rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a notification that arrives while the
        // views are updated survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateDownloadSpeed = null;
        States state = mState;
        java.lang.String stateUploadSpeed = null;
        java.lang.String stateSessionTime = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // When state is null, no getter runs and the three strings stay null.
                if (state != null) {
                    if ((dirtyFlags & 0x19L) != 0) {
                        // read state.downloadSpeed
                        stateDownloadSpeed = state.getDownloadSpeed();
                    }
                    if ((dirtyFlags & 0x15L) != 0) {
                        // read state.uploadSpeed
                        stateUploadSpeed = state.getUploadSpeed();
                    }
                    if ((dirtyFlags & 0x13L) != 0) {
                        // read state.sessionTime
                        stateSessionTime = state.getSessionTime();
                    }
                }
        }
        // This runs even when state is null, so the view then receives null.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvDownloadSpeed, stateDownloadSpeed);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.tvUploadSpeed, stateUploadSpeed);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.txtSessiontime, stateSessionTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): state.sessionTime
        flag 2 (0x4L): state.uploadSpeed
        flag 3 (0x8L): state.downloadSpeed
        flag 4 (0x10L): null
    flag mapping end*/
}
