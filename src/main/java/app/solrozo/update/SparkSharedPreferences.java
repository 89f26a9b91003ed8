/*
 * Wraps one SharedPreferences file as a process-wide singleton, with typed getters and setters for
 * a fixed set of string keys such as country, token, login state, credentials and URL. getInstance
 * must be called before anything else. It opens the file from the given context and stores both
 * the file and the single instance in static fields, and every method reads or writes through that
 * static pref. Each public setter maps to a label in the private Keys enum and goes through
 * setString, and each getter returns the caller's default when the key is absent.
 */
package app.solrozo.update;

import android.content.Context;
import android.content.SharedPreferences;

public class SparkSharedPreferences {

    // Shared pref file name
    public static final String SHARED_PREF_NAME = "menuhub";
    public static final String TAG = SparkSharedPreferences.class.getName();
    // Shared Preferences
    private static SharedPreferences pref;
    /**
     * Created once and shared; the private constructor forces every caller through getInstance.
     */
    private static SparkSharedPreferences _instance;

    // Shared pref mode
    private static final int PRIVATE_MODE = 0;

    public final String ARABIC_FONT_REGULAR = "fonts/arbfonts_ge_ss_two_medium_5.otf";
    public final String ENGLISH_FONT_REGULAR = "fonts/helveticaneueregular.ttf";
    public final String ARABIC_FONT_BOLD = "fonts/ArbFONTS-GE_SS_Two_Bold_4.otf";
    public final String ENGLISH_FONT_BOLD = "fonts/helveticaneuebold.ttf";

    private SparkSharedPreferences() {
    }

    /**
     * The first context passed in decides which file is opened; later calls ignore their context
     * because pref is already set and only the existing instance is returned.
     */
    public static SparkSharedPreferences getInstance(Context context) {
        if (pref == null) {
            pref = context.getSharedPreferences(SHARED_PREF_NAME, PRIVATE_MODE);
        }
        if (_instance == null) {
            _instance = new SparkSharedPreferences();
        }
        return _instance;
    }


    /**
     * Removes every key in the file, not only the ones listed in Keys, and commits synchronously;
     * calling it before getInstance throws NullPointerException because pref is still null.
     */
    public void clear() {
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }


    //Country name
    public void setCountryName(String countryname) {
        setString(Keys.COUNTRY_NAME.getLabel(), countryname);
    }


    public String getCountryName(String defaultValue) {
        return getString(Keys.COUNTRY_NAME.getLabel(), defaultValue);
    }


    //Token
    public void setToken(String token) {
        setString(Keys.TOKEN.getLabel(), token);
    }


    public String getToken(String defaultValue) {
        return getString(Keys.TOKEN.getLabel(), defaultValue);
    }


    //checked ID  SELECTIONS
    public void setCheckId(String checkId) {
        setString(Keys.CHECKID.getLabel(), checkId);
    }


    public String getCheckId(String defaultValue) {
        return getString(Keys.CHECKID.getLabel(), defaultValue);
    }


    //ISLOGIN
    public void setLogin(String login) {
        // Login state is stored as a string, not a boolean, so readers must compare against the
        // exact text that was saved.
        setString(Keys.ISLOGIN.getLabel(), login);
    }


    public String getLogin(String defaultValue) {
        return getString(Keys.ISLOGIN.getLabel(), defaultValue);
    }

    //flagname
    public void setFlagname(String flagname) {
        setString(Keys.FlAGNAME.getLabel(), flagname);
    }


    public String getFlagname(String defaultValue) {
        return getString(Keys.FlAGNAME.getLabel(), defaultValue);
    }

    //username
    public void setUsername(String Username) {
        setString(Keys.USERNAME.getLabel(), Username);
    }


    public String getUsername(String defaultValue) {
        return getString(Keys.USERNAME.getLabel(), defaultValue);
    }

    //password
    public void setPassword(String password) {
        setString(Keys.PASSWORD.getLabel(), password);
    }


    public String getPassword(String defaultValue) {
        return getString(Keys.PASSWORD.getLabel(), defaultValue);
    }


    //first login
    public void setFirstlogin(String firstlogin) {
        setString(Keys.IsFirstTime.getLabel(), firstlogin);
    }


    public String getFirstlogin(String defaultValue) {
        return getString(Keys.IsFirstTime.getLabel(), defaultValue);
    }

    //Url
    public void setUrl(String url) {
        setString(Keys.URL.getLabel(), url);
    }


    public String getUrl(String defaultValue) {
        return getString(Keys.URL.getLabel(), defaultValue);
    }


    /**
     * commit writes to disk before returning, on the calling thread. Editor failures are
     * swallowed, so a setter never throws and a dropped write goes unreported. Example:
     * setToken(null) fails the null check and leaves any earlier token in place rather than
     * removing it.
     */
    private void setString(String key, String value) {
        try {
            if (key != null && value != null && pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(key, value);
                editor.commit();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same guard as setString without the value check, since an int cannot be null.
     */
    private void setInt(String key, int value) {
        try {
            if (key != null && pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt(key, value);
                editor.commit();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A missing key always yields defaultValue. A key stored under another type makes
     * pref.getString throw ClassCastException, which is not caught here.
     */
    private String getString(String key, String defaultValue) {
        if (pref != null && key != null && pref.contains(key)) {
            return pref.getString(key, defaultValue);
        }
        return defaultValue;
    }

    private int getInt(String key, int defaultValue) {
        if (pref != null && key != null && pref.contains(key)) {
            return pref.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    private void setBoolean(String key, boolean value) {
        try {
            if (key != null && pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(key, value);
                editor.commit();
            }
        } catch (Exception ignored) {
        }
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        if (pref != null && key != null && pref.contains(key)) {
            return pref.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Maps each public accessor to the literal key stored in the file; renaming a label leaves the
     * value saved under the old key unreachable.
     */
    private enum Keys {
        COUNTRY_NAME("country_name"), TOKEN("token"), CHECKID("checkedid"), ISLOGIN("login"), FlAGNAME("flagname"), USERNAME("username"), PASSWORD("password"), IsFirstTime("firstlogin"), URL("url");
        private String label;

        Keys(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

}
