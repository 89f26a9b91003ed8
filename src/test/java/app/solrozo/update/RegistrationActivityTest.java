/*
 * Checks the main screen's routing: which fragment fills fragment_container, header text built
 * from preferences, bottom navigation and back handling, the redirect to login, the About us
 * website link and the web page fragment. open tears down any previous screen, builds a new one
 * and idles the main looper so pending fragment work runs. shown returns whichever fragment the
 * container currently holds.
 */
package app.solrozo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import app.solrozo.R;
import app.solrozo.TestSupport;
import app.solrozo.fragments.AllFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    private UserPreferences cache;
    private ActivityController<RegistrationActivity> screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshState();
        cache = UserPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The local broadcast manager outlives the test's application: the screen must unregister. */
    @After
    public void tearDown() {
        // A screen that is already destroyed is skipped, so open and the framework can both call
        // tearDown without destroying it twice.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void loggedInUserSeesTheConnectScreenTheLocationsTabAndBack() throws Exception {
        cache.saveBoolean("pre_user_is_login", true);
        cache.saveString("pre_user_name", "demo");
        cache.saveString("pre_expiry_date", "2027-12-31");
        RegistrationActivity activity = open();

        assertTrue(shown(activity) instanceof ConnectFragment);
        // The name and expiry are shown with fixed prefixes around the stored values.
        assertEquals("Welcome demo", text(activity, R.id.txtusername));
        assertEquals("Expiry Date: 2027-12-31", text(activity, R.id.txt_expiry_date));

        activity.findViewById(R.id.navLocation).performClick();
        TestSupport.waitFor(() -> shown(activity) instanceof AllFragment);

        // The first back press returns from Locations to Connect and reselects navConnect instead
        // of finishing.
        activity.onBackPressed();
        TestSupport.waitFor(() -> shown(activity) instanceof ConnectFragment);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        assertEquals(R.id.navConnect, nav.getSelectedItemId());
        assertFalse(activity.isFinishing());

        // Back pressed on the Connect screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userNeitherLoggedInNorOnTrialIsSentToLogin() throws Exception {
        RegistrationActivity activity = open();
        // With neither the login nor the trial flag set, the screen starts login and finishes
        // itself.
        assertEquals(ActivityLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The trial flag alone is enough to stay on the Connect screen.
        cache.saveBoolean("pre_demo_login", true);
        activity = open();
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity) instanceof ConnectFragment);
    }

    @Test
    public void aboutUsWebsiteButtonOpensTheBrowser() throws Exception {
        cache.saveBoolean("pre_user_is_login", true);
        RegistrationActivity activity = open();
        activity.findViewById(R.id.navAbout).performClick();
        TestSupport.waitFor(() -> shown(activity) instanceof AboutUsFragment);

        activity.findViewById(R.id.llWebSite).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The exact URL is compared, trailing slash included.
        assertEquals("https://www.service-site.example/", browser.getDataString());
    }

    @Test
    public void webPageLoadsTheUrlItIsGiven() throws Exception {
        cache.saveBoolean("pre_user_is_login", true);
        RegistrationActivity activity = open();
        WebViewFragmment page = WebViewFragmment.newInstance();
        Bundle args = new Bundle();
        // The fragment reads its page address from the webURL argument.
        args.putString("webURL", "https://pages.example/terms");
        page.setArguments(args);

        activity.openFragment(page);
        // Waits until this exact fragment is shown and its view exists, so its binding is ready.
        TestSupport.waitFor(() -> shown(activity) == page && page.getView() != null);

        WebView web = page.mBinding.webview;
        assertEquals("https://pages.example/terms", shadowOf(web).getLastLoadedUrl());

        // The client returns true and loads the new URL into the same WebView, so no browser is
        // opened.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pages.example/next"));
        assertEquals("https://pages.example/next", shadowOf(web).getLastLoadedUrl());
    }

    private RegistrationActivity open() throws Exception {
        // Any earlier screen is destroyed first, so only one screen is registered at a time.
        tearDown();
        screen = Robolectric.buildActivity(RegistrationActivity.class).setup();
        // Idling runs posted work such as fragment transactions before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static Fragment shown(RegistrationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(RegistrationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
