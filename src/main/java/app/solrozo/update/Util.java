/*
 * Static helpers for screens: centered short toasts, showing and hiding the soft keyboard,
 * underlining text, a null-or-empty check, a connectivity check that toasts when offline, and one
 * shared progress dialog. The show, setMessage and cancel methods all work on the single static
 * pDialog, so only the most recently shown dialog is tracked. getCountOfDays turns two
 * epoch-millisecond strings into a whole-day count.
 */
package app.solrozo.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {
    /**
     * The dialog last opened by showProgressDialog; it stays referenced after cancel, and a new
     * show replaces it.
     */
    public static ProgressDialog pDialog;

    public static void showToastMsg(Context context, String msg) {

        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Nothing is hidden when no view has focus, because the window token comes from the
            // focused view.
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSoftKeyboard(Activity activity, EditText editText) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The request is made only while some view in the activity has focus; otherwise the
            // call does nothing.
            if (activity.getCurrentFocus() != null)
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void underLineTextView(TextView view, String title) {
        SpannableString content = new SpannableString(title);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        view.setText(content);
    }

    public static boolean isNullOrEmptyString(String txt) {
        // True for null or length 0; a single space gives false because only the length is
        // checked.
        return !(txt != null && txt.length() >= 1);
    }

    public static boolean isNetworkAvailableWithMessage(Context mContext) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Only an active network that reports connected counts. No network, or a disconnected
            // one, shows the offline toast and returns false, while an exception returns false
            // with no toast.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            } else {
                showToastMsg(mContext, "The Internet connection\nappears to be offline.");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void showProgressDialog(Context context, String message) {
        // Closes any dialog still showing so that two never stack, then replaces the shared
        // reference.
        cancelProgressDialog();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage(message);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public static void cancelProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
        }
    }

    public static void setMessage(String message) {
        // Changes the text only if a dialog was created; otherwise the message is dropped.
        if (pDialog != null)
            pDialog.setMessage(message);

    }

    /**
     * Both arguments are epoch milliseconds as decimal strings, and a null or empty created date
     * means counting from today. Each date is reduced to its year, month and day at midnight, so
     * the time of day is dropped: a start on day 3 and an expiry on day 13 of the same month give
     * 10, and an expiry before the start gives a negative count.
     */
    public static int getCountOfDays(String createdDateString, String expireDateString) {
        Calendar c = Calendar.getInstance(Locale.ENGLISH);

        if (!Util.isNullOrEmptyString(createdDateString)) {
            c.setTimeInMillis(Long.parseLong(createdDateString));
            createdDateString = String.valueOf(DateFormat.format("dd-MM-yyyy hh:mm:ss", c));
        }

        // Parsed outside the try, so a null or non-numeric expiry throws NumberFormatException to
        // the caller instead of returning 0.
        c.setTimeInMillis(Long.parseLong(expireDateString));
        expireDateString = String.valueOf(DateFormat.format("dd-MM-yyyy hh:mm:ss", c));
        Date createdDate = null;
        Date expireDate = null;
        Date todayDate = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
            try {
                expireDate = sdf.parse(expireDateString);

                if (!isNullOrEmptyString(createdDateString))
                    createdDate = sdf.parse(createdDateString);

                todayDate = sdf.parse(sdf.format(new Date()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Without a created date, count from today
            Calendar startTime = Calendar.getInstance();
            if (createdDate != null)
                startTime.setTime(createdDate);
            else
                startTime.setTime(todayDate);

            int startYear = startTime.get(Calendar.YEAR);
            int startMonth = startTime.get(Calendar.MONTH);
            int startDay = startTime.get(Calendar.DAY_OF_MONTH);

            Calendar endTime = Calendar.getInstance();
            endTime.setTime(expireDate);

            int endYear = endTime.get(Calendar.YEAR);
            int endMonth = endTime.get(Calendar.MONTH);
            int endDay = endTime.get(Calendar.DAY_OF_MONTH);

            Calendar calDate1 = Calendar.getInstance();
            Calendar calDate2 = Calendar.getInstance();

            // clear() zeroes the time fields, so set() leaves both calendars at midnight of their
            // dates.
            calDate1.clear();
            calDate1.set(startYear, startMonth, startDay);
            calDate2.clear();
            calDate2.set(endYear, endMonth, endDay);

            long endMillis = calDate2.getTimeInMillis();
            long startMillis = calDate1.getTimeInMillis();
            // The cast truncates toward zero, so any fraction of a day is discarded.
            float dayCount = (endMillis - startMillis) / (float) 86400000;
            return (int) dayCount;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * Ignores the context and returns the same fixed text on every call.
     */
    public static String loadingMessage(Context mContext) {

        return  "Please Wait...";
    }
}
