package app.solrozo.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Binds to OpenVpnService and calls onUpdate(service) on the main thread at each change of the
 * service's state and about once a second while bound. service is set only while bound;
 * deltaStats holds the bytes received and sent during the last second.
 */
public abstract class VPNConnector {
    private static final String TAG = VPNConnector.class.getSimpleName();
    private static final int TICK_MILLIS = 1000;

    public OpenVpnService service;
    public OpenVpnService.Stats deltaStats = new OpenVpnService.Stats();

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mBound = false;
    private OpenVpnService.Stats mLastStats = new OpenVpnService.Stats();
    /** The last service bound; kept after unbind so stopActiveDialog can still close its dialog. */
    private OpenVpnService mLastService;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (service == null) {
                return;
            }
            updateDeltaStats();
            onUpdate(service);
            mHandler.postDelayed(this, TICK_MILLIS);
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!mBound || !(binder instanceof OpenVpnService.LocalBinder)) {
                return;
            }
            service = ((OpenVpnService.LocalBinder) binder).getService();
            mLastService = service;
            mLastStats = service.getStats();
            deltaStats = new OpenVpnService.Stats();
            service.addConnector(VPNConnector.this);
            onUpdate(service);
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, TICK_MILLIS);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mHandler.removeCallbacks(mTick);
            service = null;
        }
    };

    /** Binds to the service with context; unused has no effect. */
    public VPNConnector(Context context, boolean unused) {
        mContext = context;
        Intent intent = new Intent(context, OpenVpnService.class);
        intent.setAction(OpenVpnService.START_SERVICE);
        mBound = true;
        if (!context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
            Log.w(TAG, "Could not bind to the VPN service");
        }
    }

    public abstract void onUpdate(OpenVpnService service);

    /** Called by the service, on the main thread, when its state changes. */
    void update() {
        if (service != null) {
            onUpdate(service);
        }
    }

    private void updateDeltaStats() {
        OpenVpnService.Stats current = service.getStats();
        // Totals that went down belong to a new connection, counted from zero.
        long rx = current.rxBytes >= mLastStats.rxBytes ? current.rxBytes - mLastStats.rxBytes : current.rxBytes;
        long tx = current.txBytes >= mLastStats.txBytes ? current.txBytes - mLastStats.txBytes : current.txBytes;
        deltaStats = new OpenVpnService.Stats(rx, tx);
        mLastStats = current;
    }

    /** Stops the updates, leaves the service's list and unbinds; service is null afterwards. */
    public void unbind() {
        mHandler.removeCallbacks(mTick);
        if (service != null) {
            service.removeConnector(this);
            service = null;
        }
        if (mBound) {
            mBound = false;
            try {
                mContext.unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Not bound: " + e.getMessage());
            }
        }
    }

    /** Closes the dialog that service.startActiveDialog showed; works after unbind too. */
    public void stopActiveDialog() {
        if (mLastService != null) {
            mLastService.stopActiveDialog();
        }
    }
}
