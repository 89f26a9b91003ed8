/*
 * Runs the login screen against a local AccountServer loaded from a stub users file, whose URL is
 * set as the system property named by RestClient.ACCOUNT_URL_PROPERTY. submit builds a fresh
 * ActivityLogin, fills both fields and taps login. Tests then poll or inspect preferences, toasts
 * and the next started activity. The last test covers logging out from the main screen's
 * confirmation dialog.
 */
package app.solrozo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import app.solrozo.R;
import app.solrozo.RestClient;
import app.solrozo.TestSupport;

import accountserver.AccountServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AccountServer server;
    private UserPreferences cache;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshState();
        // Port 0 lets the server choose any free port; url() reports the one it chose.
        server = AccountServer.start(0, new File("stubs/account-users.txt"));
        System.setProperty(RestClient.ACCOUNT_URL_PROPERTY, server.url());
        cache = UserPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The property is cleared so the next test never sees this run's server URL.
        System.clearProperty(RestClient.ACCOUNT_URL_PROPERTY);
        server.stop();
    }

    private ActivityLogin submit(String user, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserEmail)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void goodLoginStoresTheUserAndOpensTheMainScreen() throws Exception {
        ActivityLogin login = submit("demo", "demo123");
        // Login finishes asynchronously, so the test polls until the logged-in flag is set.
        TestSupport.waitFor(() -> cache.getBoolean("pre_user_is_login", false));

        assertEquals("demo", cache.getString("pre_user_name", ""));
        // Expiry is taken from the demo user's record in the stub file.
        assertEquals("2027-12-31", cache.getString("pre_expiry_date", ""));
        // The password must not be kept in either preference store.
        assertEquals("", cache.getString("pre_password", ""));
        assertEquals("", SparkSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getPassword(""));
        assertEquals(RegistrationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        ActivityLogin login = submit("demo", "wrong");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Please enter valid information!", ShadowToast.getTextOfLatestToast());
        assertFalse(cache.getBoolean("pre_user_is_login", false));
        assertEquals("", cache.getString("pre_user_name", ""));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsRequiredAndSendsNothing() throws Exception {
        // A listening socket on a free loopback port becomes the account URL, so any login request
        // would show up as a connection to it.
        try (ServerSocket probe = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(RestClient.ACCOUNT_URL_PROPERTY, "http://127.0.0.1:" + probe.getLocalPort() + "/");

            ActivityLogin login = submit("", "demo123");
            assertEquals("Required", ((EditText) login.findViewById(R.id.edtUserEmail)).getError().toString());
            // A password of only spaces counts as empty.
            login = submit("demo", "  ");
            assertEquals("Required", ((EditText) login.findViewById(R.id.edtPassword)).getError().toString());

            // After one second with no connection, accept throws SocketTimeoutException, which is
            // the passing outcome.
            probe.setSoTimeout(1000);
            try {
                probe.accept().close();
                fail("a login request was sent");
            } catch (SocketTimeoutException expected) {
            }
        }
    }

    @Test
    public void logoutYesClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        // Logged in, so the main screen stays open and shows its logout entry.
        cache.saveBoolean("pre_user_is_login", true);
        RegistrationActivity main = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Polls until the view holding the logout entry has been added.
        TestSupport.waitFor(() -> main.findViewById(R.id.txtLogout) != null);

        main.findViewById(R.id.txtLogout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvYes).performClick();

        // The default is true, so reading false proves the flag was written as false.
        assertFalse(cache.getBoolean("pre_user_is_login", true));
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes itself after starting login.
        assertTrue(main.isFinishing());
    }
}
