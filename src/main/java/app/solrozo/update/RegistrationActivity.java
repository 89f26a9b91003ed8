package app.solrozo.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import app.solrozo.R;
import app.solrozo.core.OpenVpnService;
import app.solrozo.core.VPNConnector;
import app.solrozo.fragments.AllFragment;

/**
 * Main screen: the connect screen, the locations list and About us under a bottom navigation.
 * A user neither logged in nor on a trial is sent on to the login screen.
 */
public class RegistrationActivity extends AppCompatActivity {
    /**
     * True while the connect screen is showing: Back then leaves the app instead of returning to
     * it.
     */
    public static boolean connectScreenShown = false;
    private BottomNavigationView navigation;
    private VPNConnector mConn;

    public static void getInstance(Context context) {
        context.startActivity(new Intent(context, RegistrationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserPreferences cache = UserPreferences.getInstance(this);
        if (!cache.getBoolean("pre_user_is_login", false) && !cache.getBoolean("pre_demo_login", false)) {
            startActivity(new Intent(this, ActivityLogin.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_registration);
        mConn = new VPNConnector(this, false) {
            @Override
            public void onUpdate(OpenVpnService service) {
            }
        };
        navigation = findViewById(R.id.bottomNav);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navConnect:
                        openFragment(new ConnectFragment());
                        return true;
                    case R.id.navLocation:
                        openFragment(new AllFragment());
                        return true;
                    case R.id.navAbout:
                        openFragment(AboutUsFragment.newInstance());
                        return true;
                }
                return false;
            }
        });
        if (savedInstanceState == null) {
            openFragment(new ConnectFragment());
        }
    }

    /**
     * Shows the fragment in place of the current one. The connect screen marks itself again when
     * its view is created.
     */
    public void openFragment(Fragment fragment) {
        connectScreenShown = false;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Checks a bottom navigation item without opening its screen again.
     */
    public void setNavTab(int id) {
        navigation.getMenu().findItem(id).setChecked(true);
    }

    public void disconnectVPN() {
        if (mConn.service != null) {
            mConn.service.stopVPN();
        }
    }

    @Override
    public void onBackPressed() {
        if (connectScreenShown) {
            finish();
        } else {
            openFragment(new ConnectFragment());
            setNavTab(R.id.navConnect);
        }
    }

    @Override
    protected void onDestroy() {
        if (mConn != null) {
            mConn.unbind();
        }
        super.onDestroy();
    }
}
