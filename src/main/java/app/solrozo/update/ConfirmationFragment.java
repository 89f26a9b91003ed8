package app.solrozo.update;

import android.support.v4.app.DialogFragment;

/**
 * Confirmation dialog. Its caller receives the answer through OnInputSelected.
 */
public class ConfirmationFragment extends DialogFragment {

    public interface OnInputSelected {
        void dialogResponse(String result);
    }
}
