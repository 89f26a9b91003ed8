package app.solrozo;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class CommonUtlites {

    /**
     * A title-less dialog holding the given layout. The caller finds its views and shows it.
     */
    public static Dialog getDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }
}
