/*
 * Keeps the app's settings in one private SharedPreferences file behind a single shared instance.
 * getInstance stores the application context in a static field and, on its first call only,
 * constructs the instance that opens the file. Typed save methods write one key each through an
 * editor with apply(), and typed getters read a key back with a default given by the caller. The
 * server methods store a Server's fields under the SERVER_* keys and rebuild a Server from them,
 * so saveServer or savebestserver must run before getServer returns anything.
 */
package app.solrozo.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.solrozo.update.models.Server;

public class UserPreferences {
    /**
     * Log tag for the errors that the save helpers catch.
     */
    private static final String TAG = UserPreferences.class.getSimpleName();
    /**
     * Built lazily by getInstance and then reused for every later call.
     */
    private static UserPreferences ourInstance = null;
    /**
     * Holds the application context, not the caller's activity, so this static reference does not
     * keep a screen alive after it closes.
     */
    private static Context mContext = null;
    private final String PrefName = "com.DigitalDevelopers.OnionVPN.preference.UserPreferences";
    /**
     * Opened once in the constructor; every read and write in the class goes through this one
     * file.
     */
    private SharedPreferences pref = null;

    /**
     * Reads the static mContext, so it may only run after getInstance has assigned it.
     */
    private UserPreferences() {
        pref = mContext.getSharedPreferences(PrefName, Context.MODE_PRIVATE);
    }

    public static UserPreferences getInstance(Context context) {
        try {
            // Reassigned on every call, but pref is opened only when the instance is first built,
            // so later contexts do not change which file is used.
            mContext = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first call creates the instance; every later call returns that same object.
        if (ourInstance == null) {
            ourInstance = new UserPreferences();
        }
        return ourInstance;
    }

    /**
     * These strings are the stored key names, so changing one leaves any value already saved under
     * the old name unreadable through the new constant.
     */
    public static final String PREF_LAST_CONNECTED_SERVER = "pre_last_connected_server";
    public static final String PREF_BEST_SERVER_CONFIG = "pre_best_server_config";
    public static final String PREF_SERVER_BEST_LOCATION = "pre_server_config";
    public static final String PREF_BEST_SERVER_FLAG = "pre_best_server_flag";
    public static final String PREF_SERVER_BEST_COUNTRY = "pre_server_best_country";
    public static final String PREF_USER_NAME = "pre_user_name";
    public static final String PREF_USER_PASSWORD = "pre_password";
    public static final String PREF_PASSWORD = "pre_password";
    public static final String PREF_SERVER_IP = "pre_server_ip";
    public static final String PREF_RECONNECT = "pre_reconnect";
    public static final String PREF_SERVER_NAME = "pre_server_name";
    public static final String PREF_SERVER_ICON = "pre_server_icon";
    public static final String PREF_IS_LOGIN = "pre_is_login";
    public static final String PREF_USER_IS_LOGIN = "pre_user_is_login";
    public static final String PREF_IS_SPLASH = "pre_is_splash";
    public static final String PREF_FLAG = "pre_flag";
    public static final String PREF_USER_TOKEN = "pre_user_token";
    public static final String PREF_INRO_ACTIVITY = "pre_intro_activity";
    public static final String PREF_SERVER_NAME_SELECTED = "pre_server_name_selected";
    public static final String PREF_SERVER_POSITION = "pre_server_position";
    public static final String PREF_SELECTED = "pre_selected";
    public static final String PREF_VERSION_NUM = "pre_version_num";
    public static final String IS_CONNECTED_BY_USER = "pre_is_connected_by_user";
    public static final String PREF_IS_CONNECTED = "pre_is_connected";
    public static final String PREF_NETWORK_INFO = "pre_network_info";
    /**
     * Same string as the literal key that saveServer and getServer use for the reachable flag.
     */
    public static final String REACHABLE = "pre_reachable";
    public static final String PREF_DEMO_LOGIN = "pre_demo_login";
    public static final String USER_IP = "user_ip";
    public static final String USER_CITY = "user_city";
    public static final String USER_STATE = "user_state";
    public static final String USER_COUNTRY = "user_country";
    public static final String USER_LAT = "user_lat";
    public static final String USER_LON = "user_lon";
    public static final String PREF_CERTIFICATE = "pre_certificate";
    public static final String PREF_SUPPORT_NUMBER = "pre_support_number";
    public static final String PREF_EXPIRY_DATE = "pre_expiry_date";
    public static final String PREF_IS_DATA_LOADED = "pre_is_data_loaded";
    public static final String SHOW_TRAFFIC = "show_traffic";
    public static final String Auto_Select = "auto_select_server";
    public static final String PREF_IS_DEMO_TAKEN = "pre_is_demo_taken";
    public static final String PREF_IS_TRIAL = "pre_is_trial";
    public static final String TOTAL_DAYS = "total_days";
    public static final String REMAINING_DAYS = "remaining_days";
    public static final String PREF_TRIAL_EXPIRY = "pre_trial_expiry";
    public static final String PREF_TRIAL_DAYS = "pre_trial_days";
    public static final String PREF_CREATED_DATE = "pre_created_date";
    public static final String PREF_UUID = "pre_uuid";
    public static final String PREF_USER_NAME_FIREBASE = "pre_user_name_firebase";
    public static final String PREF_PASSWORD_FIREBASE = "pre_password_firebase";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_IP = "server_ip";
    public static final String SERVER_NAME = "server_name";
    public static final String SERVER_FLAG_ID = "server_flag_id";
    public static final String SERVER_USER_NAME = "server_user_name";
    public static final String SERVER_PASSWORD = "server_password";
    public static final String SERVER_COUNTRY_NAME = "server_country_name";
    public static final String AUTO_CONNECT = "auto_connect";
    public static final String PREF_UPDATE_PENDING = "pre_update_pending";
    public static final String KILL_SWITCH = "kill_switch";
    public static final String Expiry_Notification = "expiry_notification";
    public static final String ONION_SUBCRIPTION = "onion_subscription";
    public static final String PREF_DEVICE_ID = "pre_device_id";

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * following getInteger already sees the value; any exception is only logged, and the caller
     * gets no signal.
     */
    public void saveInteger(String key, int value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    public void saveLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * The second argument is returned when the key is absent. Reads have no try block, so a key
     * stored with another type makes SharedPreferences throw ClassCastException to the caller.
     */
    public long getLong(String key, long value) {
        return pref.getLong(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        return pref.getInt(key, defaultValue);
    }

    public void saveString(String key, String value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Returns defaultValue when the key is absent, and that may be null if the caller passes null.
     */
    public String getString(String key, String defaultValue) {

        return pref.getString(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }


    /**
     * Always returns a Server, even when nothing was saved: strings fall back to "", the flag id
     * falls back to 0, and the id argument is passed as "".
     */
    public Server getLastConnectedServer() {
        Server server;
        int FlagId = 0;
        getString(SERVER_ID, "");
        String ip = getString(SERVER_IP, "");
        String name = getString(SERVER_NAME, "");
        FlagId = getInteger(SERVER_FLAG_ID, FlagId);
        String password = getString(SERVER_PASSWORD, "");
        String username = getString(SERVER_USER_NAME, "");
        server = new Server(ip, password, name, username, "", true, 1, "", FlagId);

        return server;
    }

    /**
     * Returns null unless a non-empty SERVER_ID is stored, which means until saveServer or
     * savebestserver has run; otherwise it rebuilds the Server with the stored id, reachable flag
     * and country name.
     */
    public Server getServer() {
        Server server;
        int FlagId = 0;
        String id = getString(SERVER_ID, "");
        String ip = getString(SERVER_IP, "");
        String name = getString(SERVER_NAME, "");
        FlagId = getInteger(SERVER_FLAG_ID, FlagId);
        String password = getString(SERVER_PASSWORD, "");
        String username = getString(SERVER_USER_NAME, "");
        String countryName = getString(SERVER_COUNTRY_NAME, "");
        boolean reachable = getBoolean("pre_reachable", false);
        if (id != null && !id.equals("")) {
            server = new Server(ip, password, name, username, "", true, 1, id, FlagId);
            server.setReachable(reachable);
            server.setCountryName(countryName);

            return server;
        }
        return null;
    }

    /**
     * Puts every field into one editor and commits with a single apply(), so the values land
     * together. It returns true in every case because apply() reports no outcome, and a null
     * server throws before anything is written.
     */
    public boolean saveServer(Server server) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(SERVER_ID, server.getCFId());
        editor.putString(SERVER_IP, server.getIp());
        editor.putString(SERVER_NAME, server.getServerName());
        editor.putInt(SERVER_FLAG_ID, server.getFlagID());
        editor.putString(SERVER_COUNTRY_NAME, server.getCountryName());
        editor.putBoolean("pre_reachable", server.isReachable());
        editor.apply();
        return true;
    }

    /**
     * Writes the same keys as saveServer, so it replaces the server that getServer returns, but it
     * leaves the stored reachable flag as it was.
     */
    public boolean savebestserver(Server server) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(SERVER_ID, server.getCFId());
        editor.putString(SERVER_IP, server.getIp());
        editor.putString(SERVER_NAME, server.getServerName());
        editor.putInt(SERVER_FLAG_ID, server.getFlagID());
        editor.putString(SERVER_COUNTRY_NAME, server.getCountryName());
        editor.apply();
        return true;
    }

    /**
     * Returns value when the key is absent.
     */
    public boolean getBoolean(String key, boolean value) {
        return pref.getBoolean(key, value);
    }
}
