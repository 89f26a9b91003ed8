/*
 * Sets everything up before the launch. State is reset, the account server starts and its address
 * goes into the property that RestClient.ACCOUNT_URL_PROPERTY names, and the listeners open. Only
 * then is the launcher activity started. Output is printed once the app has stored a best country.
 */
package app.solrozo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import accountserver.AccountServer;

import app.solrozo.update.UserPreferences;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Under Robolectric, the app's host here, it sets the
 * stand-ins going (seeded database, account server, VPN servers on 127.0.0.2 and 127.0.0.4; the
 * seed's 127.0.0.3 stays down), launches the manifest's launcher activity and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.freshState();
        AccountServer accounts = AccountServer.start(0, new File("stubs/account-users.txt"));
        System.setProperty(RestClient.ACCOUNT_URL_PROPERTY, accounts.url());
        // The listeners close when the block ends; the account server stops in finally, even if
        // the launch or the wait throws.
        try (ServerSocket frankfurt = TestSupport.vpnServer("127.0.0.2");
             ServerSocket tokyo = TestSupport.vpnServer("127.0.0.4")) {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class comes from the manifest's launch intent, so changing the launcher activity
            // needs no change here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through its start-up lifecycle until it is visible.
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            UserPreferences cache = UserPreferences.getInstance(app);
            // Fails with an AssertionError if no best country is stored within ten seconds of
            // main-looper work.
            TestSupport.waitFor(() -> !cache.getString("pre_server_best_country", "").isEmpty());

            StringBuilder out = new StringBuilder("== " + launcher.getSimpleName() + " ==\n");
            printTexts(screen.getWindow().getDecorView(), out);
            out.append("-- best server: ").append(cache.getString("pre_server_config", ""))
                    .append(" (").append(cache.getString("pre_best_server_config", "")).append(", ")
                    .append(cache.getString("pre_server_best_country", "")).append(")\n");
            System.out.print(out);
        } finally {
            accounts.stop();
        }
    }

    private static void printTexts(View view, StringBuilder out) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and contents are printed; empty
        // texts print nothing, and the output follows depth-first view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
