/*
 * Connects the connect screen's view tree to a States object and copies its download and upload
 * speed and volume strings into four text views. setState, or setVariable with id 6, registers the
 * object and marks it dirty. Property callbacks go through onFieldChange to onChangeState, which
 * sets one bit per property in mDirtyFlags. requestRebind then leads to executeBindings, which
 * takes and clears the bits and rewrites only the views whose bits are set. Every read and write
 * of mDirtyFlags happens under the instance lock.
 */
package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solrozo.R;
import app.solrozo.update.models.States;

public class FragmentConnectBindingImpl extends FragmentConnectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slots 6 to 22 come
     * from this table, and slots 0 to 5 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgmenu, 6);
        sViewsWithIds.put(R.id.imageView5, 7);
        sViewsWithIds.put(R.id.txtvvevrsion, 8);
        sViewsWithIds.put(R.id.txtExpiry, 9);
        sViewsWithIds.put(R.id.StatesLayout, 10);
        sViewsWithIds.put(R.id.tvHeader, 11);
        sViewsWithIds.put(R.id.txtdwnloadic_dis, 12);
        sViewsWithIds.put(R.id.txtuploadicon_dis, 13);
        sViewsWithIds.put(R.id.imageView9, 14);
        sViewsWithIds.put(R.id.tvStatus, 15);
        sViewsWithIds.put(R.id.ivConnectDesConnect, 16);
        sViewsWithIds.put(R.id.btnBestLocation, 17);
        sViewsWithIds.put(R.id.serverImage, 18);
        sViewsWithIds.put(R.id.serverName, 19);
        sViewsWithIds.put(R.id.imageView10, 20);
        sViewsWithIds.put(R.id.ivConnecting, 21);
        sViewsWithIds.put(R.id.btnConnectDisconnect, 22);
    }

    public FragmentConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the array size, one slot for each index 0 to 22 used above and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the States object. No slot
        // feeds two arguments here, so those inherited fields stay null for this layout and code
        // using them must allow for null.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[10]
            , (LinearLayout) null
            , (FrameLayout) bindings[17]
            , (Button) bindings[22]
            , (DrawerLayout) bindings[0]
            , (ImageView) bindings[20]
            , (ImageView) bindings[7]
            , (ImageView) bindings[14]
            , (ImageButton) bindings[6]
            , (Button) bindings[16]
            , (ImageView) bindings[21]
            , (NavigationView) bindings[5]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) null
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        // These six views were found through their binding tags, and clearing the tags after
        // mapping leaves them as plain views.
        this.drawer.setTag(null);
        this.navView.setTag(null);
        this.tvDownloadSpeed.setTag(null);
        this.tvUploadSpeed.setTag(null);
        this.txtdwnloadvol.setTag(null);
        this.txtuploadvol.setTag(null);
        setRootTag(root);
        // Starts with only the invalidateAll bit set, so the first pass writes all four text
        // views. If no States object is set yet, each of them gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings includes 0x20, so any
                // property bits this clears are covered.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Only id 6 is accepted, the same id notifyPropertyChanged reports for state. Any other id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setState((States) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(States State) {
        // Moves the change listener from the previous States object, if any, to this one under
        // local field 0. Passing null only drops the old registration.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((States) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(States State, int fieldId) {
        // Id 0 sets the same 0x1 bit as setState and so refreshes all four views. Ids 1 to 4 each
        // set one bit that reaches one view: for example uploadSpeed, id 3, sets 0x8, which only
        // the 0x29 mask contains. An unknown id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen in one locked step. A change that arrives while views
            // are being written sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateUploadSpeed = null;
        java.lang.String stateUploadedVolume = null;
        java.lang.String stateDownloadSpeed = null;
        java.lang.String stateDownloadVolume = null;
        States state = mState;

        // 0x3f covers all six bits. Each inner mask joins one property bit with 0x1 and 0x20: 0x29
        // holds uploadSpeed 0x8, 0x31 holds uploadedVolume 0x10, 0x25 holds downloadVolume 0x4 and
        // 0x23 holds downloadSpeed 0x2.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x29L) != 0)) {
                    // With no States object the string stays null, and the matching setText below
                    // still runs with null.
                    if (state != null) {
                        // read state.uploadSpeed
                        stateUploadSpeed = state.getUploadSpeed();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (state != null) {
                        // read state.uploadedVolume
                        stateUploadedVolume = state.getUploadedVolume();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (state != null) {
                        // read state.downloadVolume
                        stateDownloadVolume = state.getDownloadVolume();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (state != null) {
                        // read state.downloadSpeed
                        stateDownloadSpeed = state.getDownloadSpeed();
                    }
            }
        }
        // Example: after only a downloadSpeed change, dirtyFlags is 0x2. 0x2 & 0x23 is nonzero,
        // while 0x29, 0x25 and 0x31 each give 0, so only tvDownloadSpeed is rewritten.
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.tvDownloadSpeed, stateDownloadSpeed);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.tvUploadSpeed, stateUploadSpeed);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.txtdwnloadvol, stateDownloadVolume);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.txtuploadvol, stateUploadedVolume);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): state.downloadSpeed
        flag 2 (0x4L): state.downloadVolume
        flag 3 (0x8L): state.uploadSpeed
        flag 4 (0x10L): state.uploadedVolume
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
