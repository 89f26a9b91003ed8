package app.solrozo.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import app.solrozo.update.UserPreferences;

public class FeedbackFragment extends Fragment {
    /** Number of profile additions, kept in the app's preferences. */
    public static final String PREF_PROFILE_ADD_COUNT = "pre_profile_add_count";

    /** Adds one to the stored count of profile additions. */
    public static void recordProfileAdd(Context context) {
        UserPreferences prefs = UserPreferences.getInstance(context);
        prefs.saveInteger(PREF_PROFILE_ADD_COUNT, prefs.getInteger(PREF_PROFILE_ADD_COUNT, 0) + 1);
    }
}
