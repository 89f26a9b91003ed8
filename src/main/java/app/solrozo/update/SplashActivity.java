/*
 * Runs the launch screen: it checks connectivity, loads the server list from the Firebase Realtime
 * Database into Realm, measures which server answers fastest, and routes the user onward. When
 * offline, onCreate shows a dialog and stops. Otherwise loadServers reads the Servers node once,
 * stores it, and starts checkLetancy on a background thread that records each server's latency and
 * picks the best one for UserPreferences. Navigation depends on two saved flags. Once the intro
 * has been seen, the user goes to ActivityLogin or RegistrationActivity depending on login state;
 * before that, the Get Started button sets the intro flag and opens ActivityLogin.
 */
package app.solrozo.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import app.solrozo.R;
import app.solrozo.databinding.ActivitySplashBinding;
import app.solrozo.update.models.RecentServer;
import app.solrozo.update.models.Server;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.realm.Realm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getCanonicalName();
    /**
     * Filled in the Firebase callback, then iterated by the probing thread that checkLetancy
     * starts right afterwards.
     */
    public List<Server> serverList;
    ActivitySplashBinding mBinding = null;
    String currentVersion, latestVersion;
    private UserPreferences cache;
    /**
     * Opened in onCreate on the main thread and used in the Firebase callback, which the database
     * client delivers on the main thread; the probing thread opens its own instance.
     */
    public Realm GuruDbPublic;
    /**
     * Field initializers run when the activity is constructed, so Firebase must already be
     * initialized by the time this screen is created.
     */
    DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();
    final DatabaseReference mConstantsRef = mRootRef.child("Constants");

    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        currentVersion = pInfo.versionName;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        GuruDbPublic = Realm.getDefaultInstance();
        serverList = new ArrayList<>();
        cache = UserPreferences.getInstance(this);
        // Both flags default to false, so on a first launch neither branch below runs and the
        // screen stays up with its Get Started button.
        boolean loggedIn = UserPreferences.getInstance(this).getBoolean("pre_user_is_login", false);
        boolean introScreenVisible = UserPreferences.getInstance(this).getBoolean("pre_intro_activity", false);
        mBinding.btnGetstarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the intro flag here makes later launches go straight to login or
                // registration.
                UserPreferences.getInstance(SplashActivity.this).saveBoolean("pre_intro_activity", true);
                Intent intent = new Intent(SplashActivity.this, ActivityLogin.class);
                startActivity(intent);
                // Finishing removes the splash screen from the back stack, so Back from login does
                // not return here.
                finish();
            }
        });

        // When offline, the method returns before loadServers and before any navigation, so the
        // user stays on this screen with the dialog.
        if (!isConnected(this)) {
            buildDialog(this).show();
            return;
        }
        // The Firebase read is asynchronous, so the navigation below goes ahead without waiting
        // for the servers to arrive or be probed.
        loadServers();

        if (introScreenVisible) {
            if (!loggedIn) {
                startActivity(new Intent(SplashActivity.this, ActivityLogin.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, RegistrationActivity.class));
                finish();
            }
        }


    }

    /**
     * Reads the "Servers" node into serverList and Realm, each stored with its IP as CFId and the
     * drawable that its flag names, then probes them.
     */
    private void loadServers() {
        mRootRef.child("Servers").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    Server server = data.getValue(Server.class);
                    // The IP doubles as CFId, which checkLetancy later uses to find the stored row
                    // for each server.
                    server.setCFId(server.getIp());
                    // getIdentifier returns 0 when no drawable has that name, so a server with an
                    // unknown flag is stored with flag id 0.
                    server.setFlagID(getResources().getIdentifier(server.getFlag(), "drawable", getPackageName()));
                    serverList.add(server);
                }
                // All servers are written in one transaction after the loop, so the list and the
                // database receive the same set at once.
                GuruDbPublic.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (Server server : serverList) {
                            realm.insertOrUpdate(server);
                        }
                    }
                });
                try {
                    // executeTransaction has already committed by this point, so the probing
                    // thread can find each server in Realm by CFId.
                    checkLetancy();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, databaseError.getMessage());
            }
        });
    }

    /**
     * Returns true only when there is an active network that is connected or connecting, and the
     * Wi-Fi or mobile network is also connected or connecting. An active network of another type,
     * such as Ethernet alone, returns false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))

                return true;

            else

                return false;
        } else
            return false;
    }

    /**
     * Returns the builder so the caller decides when to show it; the Ok button only dismisses the
     * dialog.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder;
    }

    /**
     * Runs on its own thread with its own Realm, because a Realm instance stays on the thread that
     * opened it. Each server is probed on port 443 with a 4000 ms limit. The elapsed time includes
     * failed attempts, so a timed-out host records about 4000 ms with reachable set to false.
     * Once all are probed, the reachable server with the lowest time is saved as the best one and
     * as the server to connect to, marked reachable.
     */
    private void checkLetancy() throws IOException {
        new Thread() {
            public void run() {

                Realm r = Realm.getDefaultInstance();
                Server best = null;
                // Starting at Long.MAX_VALUE makes the first reachable server win the first
                // comparison.
                long bestTime = Long.MAX_VALUE;
                for (Server server : serverList) {
                    String IP = server.getIp();
                    final long timeStarted = System.currentTimeMillis();
                    boolean reachable = false;
                    try {
                        reachable = isReachable(IP, 443, 4000);
                        long timeElapsed = System.currentTimeMillis() - timeStarted;
                        Log.i(TAG, "Name: " + server.getServerName() + " IP: " + IP + " Time: " + timeElapsed + " Reachable: " + reachable);
                        // Strict less-than keeps the earlier server on ties. Example: reachable
                        // times of 120, 80 and 80 ms pick the second server.
                        if (reachable && timeElapsed < bestTime) {
                            best = server;
                            bestTime = timeElapsed;
                        }
                        // The object in serverList is unmanaged, so the managed row with the same
                        // CFId has to be fetched before its fields can be updated in a
                        // transaction.
                        final Server existingServer = r.where(Server.class)
                                .equalTo("CFId", server.getCFId())
                                .findFirst();
                        if (existingServer != null) {
                            final boolean finalReachable = reachable;
                            r.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    existingServer.setLetancy(timeElapsed);
                                    existingServer.setReachable(finalReachable);
                                }
                            });

                        }
                        // Applies the same latency and reachability to a stored RecentServer with
                        // the same CFId, if one exists.
                        final RecentServer existingRecentServer = r.where(RecentServer.class)
                                .equalTo("CFId", server.getCFId())
                                .findFirst();
                        if (existingRecentServer != null) {
                            final boolean finalReachable = reachable;
                            r.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    existingRecentServer.setLetancy(timeElapsed);
                                    existingRecentServer.setReachable(finalReachable);
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Closed before the UserPreferences writes, which take the unmanaged best object
                // rather than a Realm row.
                r.close();
                if (best != null) {
                    // Changes only the unmanaged copy that is passed to saveServer; the Realm row
                    // for this server was already updated in the loop.
                    best.setReachable(true);
                    cache.saveServer(best);
                    cache.saveString(UserPreferences.PREF_BEST_SERVER_CONFIG, best.getIp());
                    cache.saveString(UserPreferences.PREF_SERVER_BEST_LOCATION, best.getServerName());
                    cache.saveInteger(UserPreferences.PREF_BEST_SERVER_FLAG, best.getFlagID());
                    cache.saveString(UserPreferences.PREF_SERVER_BEST_COUNTRY, best.getCountryName());
                }
            }
        }.start();
    }

    /**
     * try-with-resources closes the socket in both outcomes. Any IOException, including a timeout,
     * a refused connection or an unresolved host, counts as unreachable.
     */
    private static boolean isReachable(String addr, int openPort, int timeOutMillis) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(addr, openPort), timeOutMillis);
            return true;
        } catch (IOException ex) {
            return false;
       }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
