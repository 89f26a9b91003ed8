package app.solrozo.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;
import android.util.Log;

import app.solrozo.VpnProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tunnel.TunnelEngine;

/**
 * Runs the VPN connection for one profile at a time through the engine stand-in. The state moves
 * 1 (authenticating), 4 (connecting), then 5 (connected) or 6 (disconnected). Bound VPNConnectors
 * are told of each change on the main looper, and the outcome of a connect is broadcast locally
 * as "Success" or "Error".
 */
public class OpenVpnService extends VpnService {
    private static final String TAG = OpenVpnService.class.getSimpleName();

    /** Action of the bind intent that returns the local binder; VPNConnector binds with it. */
    public static final String START_SERVICE = "app.solrozo.START_SERVICE";
    public static final String VPN_ERRORS = "app.onionvpn.VPN_ERRORS";
    public static final String EXTRA_TYPE = "app.onionvpn.EXTRA_TYPE";
    public static final String EXTRA_MESSAGE = "com.toofanboss.EXTRA_MESSAGE";
    public static final int TYPE_CONNECTION = 1;

    public static final int STATE_AUTHENTICATING = 1;
    public static final int STATE_CONNECTING = 4;
    public static final int STATE_CONNECTED = 5;
    public static final int STATE_DISCONNECTED = 6;

    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    /** Bytes received and sent. */
    public static class Stats {
        public long rxBytes;
        public long txBytes;

        public Stats() {
        }

        public Stats(long rxBytes, long txBytes) {
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
        }
    }

    public class LocalBinder extends Binder {
        public OpenVpnService getService() {
            return OpenVpnService.this;
        }
    }

    /** When the current connection reached STATE_CONNECTED; set before the state changes to it. */
    public Date startTime;

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Registered connectors; used on the main thread only. */
    private final List<VPNConnector> mConnectors = new ArrayList<>();
    private volatile int mState = STATE_DISCONNECTED;
    /** The engine of the current connection, or null; guarded by this. */
    private TunnelEngine mEngine;
    private volatile String mPendingError;
    private AlertDialog mActiveDialog;

    private final Runnable mNotifyConnectors = new Runnable() {
        @Override
        public void run() {
            for (VPNConnector connector : new ArrayList<>(mConnectors)) {
                connector.update();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(getPackageName() + ".UUID");
        final VpnProfile profile = ProfileManager.getProfileByUUID(uuid);
        final TunnelEngine engine = profile == null ? null : new TunnelEngine();

        // A new start replaces whatever connection was running.
        TunnelEngine old;
        synchronized (this) {
            old = mEngine;
            mEngine = engine;
            if (engine == null) {
                reportError("No VPN profile for " + uuid, startId);
            } else {
                setState(STATE_AUTHENTICATING);
            }
        }
        if (old != null) {
            old.close();
        }

        if (engine != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connect(engine, profile.getServerAddress(), startId);
                }
            }, "vpn-connect").start();
        }
        return START_NOT_STICKY;
    }

    /** Runs on the connect thread. Gives up quietly once engine is no longer the current one. */
    private void connect(TunnelEngine engine, String host, int startId) {
        synchronized (this) {
            if (mEngine != engine) {
                return;
            }
            setState(STATE_CONNECTING);
        }
        try {
            engine.connect(host, CONNECT_TIMEOUT_MILLIS);
        } catch (IOException e) {
            engine.close();
            synchronized (this) {
                if (mEngine != engine) {
                    return;
                }
                mEngine = null;
                reportError("Could not connect to " + host + ": " + e.getMessage(), startId);
            }
            return;
        }
        synchronized (this) {
            if (mEngine != engine) {
                engine.close();
                return;
            }
            startTime = new Date();
            setState(STATE_CONNECTED);
        }
        sendResult("Success");
    }

    /** Keeps the error for startActiveDialog, moves to STATE_DISCONNECTED and broadcasts "Error". */
    private void reportError(String message, final int startId) {
        Log.w(TAG, message);
        mPendingError = message;
        setState(STATE_DISCONNECTED);
        sendResult("Error");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopSelf(startId);
            }
        });
    }

    /** Sends the result broadcast from the main looper, after the state notifications before it. */
    private void sendResult(final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(VPN_ERRORS);
                intent.putExtra(EXTRA_TYPE, TYPE_CONNECTION);
                intent.putExtra(EXTRA_MESSAGE, message);
                LocalBroadcastManager.getInstance(OpenVpnService.this).sendBroadcast(intent);
            }
        });
    }

    /** Changes the state at once; the connectors hear of it on the main looper. */
    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        mHandler.post(mNotifyConnectors);
    }

    public int getConnectionState() {
        return mState;
    }

    /** Totals of the current connection; zeros when there is none. */
    public Stats getStats() {
        TunnelEngine engine;
        synchronized (this) {
            engine = mEngine;
        }
        if (engine == null) {
            return new Stats();
        }
        return new Stats(engine.getBytesReceived(), engine.getBytesSent());
    }

    /** Ends the current connection, if any, moves to STATE_DISCONNECTED and stops the service. */
    public void stopVPN() {
        TunnelEngine engine;
        synchronized (this) {
            engine = mEngine;
            mEngine = null;
            setState(STATE_DISCONNECTED);
        }
        if (engine != null) {
            engine.close();
        }
        stopSelf();
    }

    /** Shows the pending error, if one is waiting, in a dialog on activity; main thread only. */
    public void startActiveDialog(Activity activity) {
        String error = mPendingError;
        if (error == null || activity == null || activity.isFinishing()) {
            return;
        }
        mPendingError = null;
        stopActiveDialog();
        mActiveDialog = new AlertDialog.Builder(activity)
                .setTitle("Connection failed")
                .setMessage(error)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        mActiveDialog.show();
    }

    /** Closes the dialog that startActiveDialog showed, if it is still open. */
    public void stopActiveDialog() {
        if (mActiveDialog != null) {
            if (mActiveDialog.isShowing()) {
                mActiveDialog.dismiss();
            }
            mActiveDialog = null;
        }
    }

    void addConnector(VPNConnector connector) {
        if (!mConnectors.contains(connector)) {
            mConnectors.add(connector);
        }
    }

    void removeConnector(VPNConnector connector) {
        mConnectors.remove(connector);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return mBinder;
        }
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        TunnelEngine engine;
        synchronized (this) {
            engine = mEngine;
            mEngine = null;
            mState = STATE_DISCONNECTED;
        }
        if (engine != null) {
            engine.close();
        }
        mHandler.removeCallbacksAndMessages(null);
        stopActiveDialog();
        mConnectors.clear();
        super.onDestroy();
    }

    /** Time since startMillis, such as "00:05" or "1:02:03". */
    public static String formatElapsedTime(long startMillis) {
        long seconds = Math.max(0, (System.currentTimeMillis() - startMillis) / 1000);
        return DateUtils.formatElapsedTime(seconds);
    }

    /** A size such as "1.0 MB" (si, units of 1000) or "1.0 KiB" (units of 1024). */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        double value = bytes;
        int exp = 0;
        while (value >= unit && exp < 6) {
            value /= unit;
            exp++;
        }
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", value, prefix);
    }
}
