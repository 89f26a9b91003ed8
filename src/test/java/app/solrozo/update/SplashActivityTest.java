/*
 * Tests the launch screen: the first-run Get Started flow, routing on later launches by
 * pre_intro_activity and pre_user_is_login, the offline dialog, and the server probe. The probe
 * loads Server rows into Realm, marks whether each one answers and saves the best one in
 * preferences. Probe tests open listeners on loopback addresses with TestSupport.vpnServer and
 * wait for pre_server_best_country to be set.
 */
package app.solrozo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;


import app.solrozo.R;
import app.solrozo.TestSupport;
import app.solrozo.update.models.Server;

import io.realm.Realm;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private UserPreferences cache;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshState();
        cache = UserPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLaunchShowsGetStartedAndItsTapOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On first launch the screen stays open and waits for the tap.
        assertFalse(splash.isFinishing());

        ((Button) splash.findViewById(R.id.btnGetstarted)).performClick();

        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The tap records that the intro was seen, so later launches skip it.
        assertTrue(cache.getBoolean("pre_intro_activity", false));
    }

    @Test
    public void laterLaunchGoesToLoginOrToTheMainScreen() {
        cache.saveBoolean("pre_intro_activity", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Intro seen but not logged in leads straight to login.
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        cache.saveBoolean("pre_user_is_login", true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // A logged-in user goes to the main screen and the splash finishes.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashShowsTheOfflineDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        cache.saveBoolean("pre_intro_activity", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The offline dialog is the support AlertDialog, and the splash stays open behind it.
        assertTrue(dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void startLoadsTheServersProbesThemAndRecordsTheBest() throws Exception {
        try (ServerSocket tokyo = TestSupport.vpnServer("127.0.0.4")) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Waits on the best-country preference, set once the probe has picked a server.
            TestSupport.waitFor(() -> !cache.getString("pre_server_best_country", "").isEmpty());
        }

        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Server.class).findAll().size());
        assertTrue(realm.where(Server.class).equalTo("CFId", "127.0.0.4").findFirst().isReachable());
        assertFalse(realm.where(Server.class).equalTo("CFId", "127.0.0.2").findFirst().isReachable());
        // The best server's address, name, country and flag drawable are each saved under their
        // own key.
        assertEquals("127.0.0.4", cache.getString("pre_best_server_config", ""));
        assertEquals("Tokyo", cache.getString("pre_server_config", ""));
        assertEquals("Japan", cache.getString("pre_server_best_country", ""));
        assertEquals(R.drawable.flag_japan, cache.getInteger("pre_best_server_flag", 0));
        // The selected server in preferences is the same row and carries the probe's result.
        assertEquals("127.0.0.4", cache.getServer().getCFId());
        assertTrue(cache.getServer().isReachable());
    }

    @Test
    public void eachProbedServerKeepsItsOwnResult() throws Exception {
        // Two listeners, so two rows should answer.
        try (ServerSocket berlin = TestSupport.vpnServer("127.0.0.3"); ServerSocket tokyo = TestSupport.vpnServer("127.0.0.4")) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestSupport.waitFor(() -> !cache.getString("pre_server_best_country", "").isEmpty());
        }

        Realm realm = Realm.getDefaultInstance();
        // Exactly two rows are reachable, so each probe result is stored on its own row and not
        // copied across rows.
        assertEquals(2, realm.where(Server.class).equalTo("Reachable", true).findAll().size());
        assertFalse(realm.where(Server.class).equalTo("CFId", "127.0.0.2").findFirst().isReachable());
    }
}
