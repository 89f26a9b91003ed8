package app.solrozo.api;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import app.solrozo.core.OpenVpnService;

/**
 * Gets the user's VPN permission for the profile whose UUID comes in the extra package name plus
 * ".UUID", starts OpenVpnService with that profile once it is granted, and finishes. On refusal it
 * only finishes.
 */
public class GrantPermissionsActivity extends Activity {
    private static final int REQUEST_VPN_PERMISSION = 1;

    private String mUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUuid = getIntent().getStringExtra(getPackageName() + ".UUID");

        // After a re-creation the answer to the first request still arrives in onActivityResult,
        // so the user is not asked twice.
        if (savedInstanceState != null) {
            return;
        }

        // prepare returns null when the permission is already granted.
        Intent prepare = VpnService.prepare(this);
        if (prepare != null) {
            startActivityForResult(prepare, REQUEST_VPN_PERMISSION);
        } else {
            startVpn();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VPN_PERMISSION) {
            return;
        }
        if (resultCode == RESULT_OK) {
            startVpn();
        }
        finish();
    }

    private void startVpn() {
        if (mUuid == null) {
            return;
        }
        Intent intent = new Intent(this, OpenVpnService.class);
        intent.putExtra(getPackageName() + ".UUID", mUuid);
        startService(intent);
    }
}
