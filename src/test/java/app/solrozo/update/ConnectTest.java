/*
 * Connects through the main screen's ConnectFragment to a listener on a loopback address, using a
 * real OpenVpnService instance wired in by hand. setUp marks the user logged in, makes
 * VpnService.prepare need no consent, creates the service and registers its binder, so binding to
 * OpenVpnService reaches this instance. Each connect tap is followed by playHost, which plays the
 * platform's part: it builds the queued GrantPermissionsActivity, then hands the next non-bind
 * start intent to onStartCommand. Servers are Realm rows written by store; the selected one is
 * also saved in preferences.
 */
package app.solrozo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.solrozo.R;
import app.solrozo.TestSupport;
import app.solrozo.api.GrantPermissionsActivity;
import app.solrozo.core.OpenVpnService;
import app.solrozo.databinding.ConnectivityScrGuruBinding;
import app.solrozo.update.models.Server;
import app.solrozo.update.models.States;

import io.realm.Realm;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private Application app;
    private UserPreferences cache;
    private OpenVpnService service;
    /**
     * Incremented by playHost so each onStartCommand call gets a new start id.
     */
    private int startId;
    private ActivityController<RegistrationActivity> screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshState();
        app = RuntimeEnvironment.getApplication();
        cache = UserPreferences.getInstance(app);
        cache.saveBoolean("pre_user_is_login", true);
        // With a null prepare result, VpnService.prepare returns no intent, the same as consent
        // already given.
        ShadowVpnService.setPrepareResult(null);
        service = Robolectric.buildService(OpenVpnService.class).create().get();
        // The binder comes from onBind with the START_SERVICE action, so the fragment's bind
        // connects to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVpnService.class),
                service.onBind(new Intent(app, OpenVpnService.class).setAction(OpenVpnService.START_SERVICE)));
    }

    @After
    public void tearDown() {
        if (screen != null) {
            // The screen is paused, stopped and destroyed before the service's onDestroy runs.
            screen.pause().stop().destroy();
        }
        service.onDestroy();
    }

    @Test
    public void connectsToTheChosenServerAndDisconnects() throws Exception {
        try (ServerSocket vpn = TestSupport.vpnServer("127.0.0.5")) {
            cache.saveServer(store("127.0.0.5", "Paris", true, true));
            openConnectScreen();

            tapConnect();
            playHost();
            // The state object is fetched once, so the polling below relies on the screen updating
            // that same object.
            States state = binding().getState();
            TestSupport.waitFor(() -> {
                // Each poll advances the main looper by one second so timed updates run; it ends
                // once the status is Connected and some download has been counted.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return "Connected".equals(status()) && state.getDownloadVolume() != null
                        && !"0 B".equals(state.getDownloadVolume());
            });
            // Session time shows two-digit minutes and seconds, and the text view must show the
            // same value.
            assertTrue(state.getSessionTime().matches("\\d\\d:\\d\\d"));
            assertEquals(state.getSessionTime(), binding().txtSessiontime.getText().toString());
            assertTrue(state.getUploadedVolume().matches("\\d+ B"));

            tapConnect();
            TestSupport.waitFor(() -> "Disconnected".equals(status()));
            // After disconnect the session time goes back to its placeholder text.
            assertEquals("_ _:_ _", binding().txtSessiontime.getText().toString());
            assertEquals(OpenVpnService.STATE_DISCONNECTED, service.getConnectionState());
        }
    }

    @Test
    public void aServerThatDoesNotListenFallsBackToTheFirstReachableRowNotYetFailed() throws Exception {
        try (ServerSocket vpn = TestSupport.vpnServer("127.0.0.7")) {
            cache.saveServer(store("127.0.0.6", "Lyon", true, true));
            store("127.0.0.7", "Nice", true, false);
            openConnectScreen();

            tapConnect();
            // One playHost for the failed attempt and one for the retry on the fallback row.
            playHost();
            playHost();
            TestSupport.waitFor(() -> "Connected".equals(status()));
        }
        // The fallback moves the selection in both places: preferences and the Realm isSelected
        // flags.
        assertEquals("127.0.0.7", cache.getServer().getIp());
        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(Server.class).equalTo("CFId", "127.0.0.7").findFirst().getIsSelected());
        assertFalse(realm.where(Server.class).equalTo("CFId", "127.0.0.6").findFirst().getIsSelected());
    }

    @Test
    public void withNoReachableRowTheFallbackShowsAToast() throws Exception {
        cache.saveServer(store("127.0.0.8", "Nantes", true, true));
        // The same address is stored again with reachable false, so the test runs with no
        // reachable row, while the copy saved to preferences first still says reachable.
        store("127.0.0.8", "Nantes", false, true);
        openConnectScreen();

        tapConnect();
        playHost();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatsElapsedTimeAndByteCounts() {
        // A start time 65000 ms ago is 1 minute 5 seconds, so 01:05.
        assertEquals("01:05", OpenVpnService.formatElapsedTime(System.currentTimeMillis() - 65000));
        // With si true the unit is 1000, so 1000000 gives 1.0 MB; 999 is below one unit and stays
        // in bytes; with si false 1024 makes exactly 1.0 KiB.
        assertEquals("1.0 MB", OpenVpnService.humanReadableByteCount(1000000, true));
        assertEquals("999 B", OpenVpnService.humanReadableByteCount(999, true));
        assertEquals("1.0 KiB", OpenVpnService.humanReadableByteCount(1024, false));
    }

    private Server store(String ip, String name, boolean reachable, boolean selected) {
        // The address is passed as both the first and the last argument, and rows are later found
        // by CFId equal to it.
        Server server = new Server(ip, "vpnpass", name, "vpnuser", "flag_france", selected, 1, ip, R.drawable.flag_japan);
        server.setCountryName("France");
        server.setReachable(reachable);
        Realm realm = Realm.getDefaultInstance();
        // insertOrUpdate runs inside a transaction on the default Realm; the returned object is
        // the unmanaged one built here.
        realm.executeTransaction(r -> r.insertOrUpdate(server));
        return server;
    }

    private void openConnectScreen() throws Exception {
        screen = Robolectric.buildActivity(RegistrationActivity.class).setup();
        // Polls because the fragment transaction may not have been committed when setup returns.
        TestSupport.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ConnectFragment);
    }

    private ConnectivityScrGuruBinding binding() {
        return ((ConnectFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container)).mBinding;
    }

    private void tapConnect() {
        binding().ivConnectDesConnect.performClick();
    }

    private String status() {
        return binding().tvStatus.getText().toString();
    }

    /** Does what Android does for the app: opens the permission screen, then starts the service. */
    private void playHost() throws Exception {
        // A one-element array lets the lambda hand the intent it polled back out.
        Intent[] grant = new Intent[1];
        TestSupport.waitFor(() -> (grant[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GrantPermissionsActivity.class.getName(), grant[0].getComponent().getClassName());
        Robolectric.buildActivity(GrantPermissionsActivity.class, grant[0]).setup();
        Intent start;
        // Starts carrying the START_SERVICE action are skipped until the intent that actually
        // starts a connection is found.
        do {
            start = shadowOf(app).getNextStartedService();
        } while (OpenVpnService.START_SERVICE.equals(start.getAction()));
        // The intent is delivered by hand, because the shadow application only records started
        // services and does not run them.
        service.onStartCommand(start, 0, ++startId);
    }
}
