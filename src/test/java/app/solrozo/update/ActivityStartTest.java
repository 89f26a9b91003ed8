/*
 * Drives the trial and start screen under Robolectric and checks what it writes to the JSON state
 * file and to UserPreferences. Each test resets state, launches the screen with the intent that
 * ActivityStart.getInstance leaves on a throwaway caller, then checks the file's TrialUsers and
 * Constants/Updates/android nodes, the pre_demo_login and pre_update_pending flags, and which
 * activity was started next. Tests edit the file directly, so their edits must be written before
 * start() builds the screen.
 */
package app.solrozo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import app.solrozo.R;
import app.solrozo.TestSupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
    private Application app;
    /**
     * State file returned by freshState; readDb and writeDb both go through it, and each setUp
     * call replaces it.
     */
    private File db;
    private UserPreferences cache;

    @Before
    public void setUp() throws Exception {
        db = TestSupport.freshState();
        app = RuntimeEnvironment.getApplication();
        cache = UserPreferences.getInstance(app);
        // A fixed ANDROID_ID gives the trial record a known key, device-1, which the assertions
        // look up under TrialUsers.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /**
     * getInstance is called on a plain caller activity only to capture the intent it starts;
     * building ActivityStart from that intent passes along any extras it carries.
     */
    private ActivityStart start() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStart.getInstance(caller);
        return Robolectric.buildActivity(ActivityStart.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private JsonObject readDb() throws Exception {
        // Reads the whole file as UTF-8; getAsJsonObject throws if the root is not an object.
        return new JsonParser().parse(new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void writeDb(JsonObject tree) throws Exception {
        // Replaces the whole file with compact JSON rather than merging.
        Files.write(db.toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * getNextStartedActivity consumes the intent, so this returns null when the screen started
     * nothing and a second call sees the following launch.
     */
    private String nextStarted(ActivityStart start) {
        Intent next = shadowOf(start).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freeTrialOnANewDeviceWritesTheTrialUserAndOpensTheMainScreen() throws Exception {
        ActivityStart start = start();
        start.findViewById(R.id.btnTrial).performClick();

        JsonObject user = readDb().getAsJsonObject("TrialUsers").getAsJsonObject("device-1");
        assertEquals("device-1", user.get("deviceId").getAsString());
        // expiryDate.time holds epoch millis; it must fall within one minute of now plus three
        // days, so with now at 0 it must land between 259140000 and 259260000.
        long expiry = user.getAsJsonObject("expiryDate").get("time").getAsLong();
        long threeDays = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3);
        assertTrue(Math.abs(expiry - threeDays) < TimeUnit.MINUTES.toMillis(1));
        assertTrue(cache.getBoolean("pre_demo_login", false));
        assertEquals(RegistrationActivity.class.getName(), nextStarted(start));
    }

    @Test
    public void aTakenTrialGoesBackIntoItWithoutANewRecord() throws Exception {
        // An existing record for the same device with fixed dates; the whole-object comparison
        // below shows the tap neither rewrites nor extends it.
        JsonObject earlier = new JsonParser().parse("{\"deviceId\":\"device-1\",\"password\":\"p\",\"isActive\":true,"
                + "\"expiryDate\":{\"time\":5000},\"createDate\":{\"time\":1000}}").getAsJsonObject();
        JsonObject tree = readDb();
        tree.getAsJsonObject("TrialUsers").add("device-1", earlier);
        writeDb(tree);

        ActivityStart start = start();
        start.findViewById(R.id.btnTrial).performClick();

        assertEquals(earlier, readDb().getAsJsonObject("TrialUsers").get("device-1"));
        assertTrue(cache.getBoolean("pre_demo_login", false));
        assertEquals(RegistrationActivity.class.getName(), nextStarted(start));
    }

    @Test
    public void trialIsRefusedWithoutADeviceIdOrWithoutNetwork() throws Exception {
        // An empty ANDROID_ID triggers the first refusal while the network is still up; both toast
        // texts are compared verbatim.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        ActivityStart start = start();

        start.findViewById(R.id.btnTrial).performClick();
        assertEquals("Rooted device is not allowed to use VPN. ", ShadowToast.getTextOfLatestToast());

        // The device id is still empty, yet this click shows the network toast, so the network
        // check runs before the device-id check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start.findViewById(R.id.btnTrial).performClick();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());

        // Neither refusal may create a record, set the trial flag or start an activity.
        assertEquals(0, readDb().getAsJsonObject("TrialUsers").size());
        assertFalse(cache.getBoolean("pre_demo_login", false));
        assertNull(nextStarted(start));
    }

    @Test
    public void aCriticalNewerVersionOpensTheUpdateScreen() throws Exception {
        // Covers both a third-part bump and a second-part bump of the version.
        for (String version : new String[] {"1.0.2", "1.1"}) {
            // JUnit runs @Before once per test method, so setUp is called again to give each
            // version a fresh state file.
            setUp();
            // Cleared first so the assertion below proves the screen set the flag itself.
            cache.saveBoolean("pre_update_pending", false);
            JsonObject tree = readDb();
            JsonObject android = tree.getAsJsonObject("Constants").getAsJsonObject("Updates").getAsJsonObject("android");
            android.addProperty("Version", version);
            android.addProperty("IsCritical", true);
            writeDb(tree);

            ActivityStart start = start();

            // The version is the assertion message, identifying the failing iteration.
            assertTrue(version, cache.getBoolean("pre_update_pending", false));
            assertEquals(version, ActivityUpdate.class.getName(), nextStarted(start));
        }
    }
}
