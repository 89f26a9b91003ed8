/*
 * Drives the main VPN screen: it shows the selected server, toggles the tunnel on a button tap,
 * and mirrors the service's connection state in the bound layout. The selected server lives in two
 * places, UserPreferences through saveServer and getServer, and Realm rows flagged IsSelected,
 * Reachable and connectionfail. A tap runs makeConnection, then handleNewVPNEntry, then startVPN.
 * A server that is unreachable, or an "Error" broadcast, runs RemoveServerAndReconnect instead,
 * which flags the row and retries with the next usable one. Service callbacks reach updateUI
 * through VPNConnector, and the connecting, connected and disconnected helpers share the
 * isConnecting and isConnected flags. Realm is open from onCreate to onDestroy, and the binding
 * and connector must exist before onViewCreated.
 */
package app.solrozo.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.solrozo.CommonUtlites;
import app.solrozo.R;
import app.solrozo.VpnProfile;
import app.solrozo.api.GrantPermissionsActivity;
import app.solrozo.core.FragCache;
import app.solrozo.core.OpenVpnService;
import app.solrozo.core.ProfileManager;
import app.solrozo.core.VPNConnector;
import app.solrozo.databinding.ConnectivityScrGuruBinding;
import app.solrozo.fragments.AllFragment;
import app.solrozo.fragments.FeedbackFragment;
import app.solrozo.update.models.Server;
import app.solrozo.update.models.States;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that also serves as the click listener for the connect button and the best-location
 * button; onClick tells them apart by view id.
 */
public class ConnectFragment extends Fragment implements View.OnClickListener {
    public final static String TAG = ConnectFragment.class.getSimpleName();
    private Context mContext = null;
    private String mServerName = null;
    private String mServerIp = null;
    private String mUserName = null;
    private String mPassword = null;
    /**
     * Icon id read from pre_server_icon; onActivityCreated only looks up the serverId argument
     * when this is greater than zero.
     */
    private int mServerIcon;

    private int mServerPosition = 0;
    private static final String default_notification_channel_id = "default";
    /**
     * Mirrors the stored pre_is_connected flag and decides whether a connect-button tap starts a
     * connection or stops one.
     */
    private boolean isConnected = false;
    /**
     * Shared UserPreferences instance; it holds the selected server object and the string, integer
     * and boolean keys that this screen reads and writes.
     */
    private UserPreferences cache;
    /**
     * Fallback server fields, read in onViewCreated and used only when no server has been stored
     * yet.
     */
    private String best_srv_name = "";
    private String best_srv_config = "";
    private int best_srv_flag;
    private String best_srv_country = "";




    private Boolean mIsActive = false;
    private int mDaysLeft = 0;
    private int mTotalDays = 0;
    private String mUserNameFireBase = null;
    private String mPasswordFireBase = null;
    private String mUUID = null;


    protected DatabaseReference rootRef;
    /**
     * Set in onCreateView; setBestServer and onViewCreated use it without a null check.
     */
    public ConnectivityScrGuruBinding mBinding;

    /**
     * Bound helper created in onCreateView; its onUpdate forwards each service update to updateUI,
     * and onDestroyView unbinds it.
     */
    private VPNConnector mConn;
    private AlertDialog mDialog;
    private EditText mDialogEntry;
    /**
     * Bound to the layout through setState; updateUI writes the session time, speeds and volumes
     * into it while connected.
     */
    private States connectionStates;

    /**
     * Realm instance opened in onCreate and closed in onDestroy; every server query and
     * transaction in this fragment goes through it, so none may run outside that window.
     */
    public Realm GuruDbPublic;
    final List<Server> serverList = new ArrayList<>();


    List<VpnProfile> allvpn = null;
    private Dialog dialog;
    ImageView menuic;
    TextView txtusername,txt_expiry_date;
    DrawerLayout drawer;
    NavigationView navigationView;
    ImageView closeicon,closepopup;
    View popUpView;
    PopupWindow mpopup ;
    Button ivConnectDesConnect;
    Context ctx;

    public static ConnectFragment newInstance() {
        return new ConnectFragment();
    }

    public ConnectFragment() {
        connectionStates = new States();
    }

    boolean mSubscribedToOnion = false;
    /**
     * Only ever cleared, in disconnected.
     */
    boolean isMarkedConnected = false;
    boolean mAutoRenewEnabled = false;

    /**
     * Starts at STATE_DISCONNECTED so that a first service update reporting it counts as no change
     * and does not run the disconnect path.
     */
    protected int mConnectionState = OpenVpnService.STATE_DISCONNECTED;
    private String mDeviceId = "";
    /**
     * True from a connect tap until the service reports STATE_CONNECTED or the user cancels; while
     * true, a change to STATE_DISCONNECTED is not treated as a disconnect.
     */
    private boolean isConnecting = false;
    /**
     * Incremented on every STATE_CONNECTED update, not once per connection, because updateUI calls
     * connected on each update in that state.
     */
    private int counter = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Paired with the close in onDestroy; Realm instances are confined to the thread that
        // opened them, here the main thread.
        GuruDbPublic = Realm.getDefaultInstance();
        cache = UserPreferences.getInstance(getActivity());
        rootRef = FirebaseDatabase.getInstance().getReference();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Listens only for OpenVpnService.VPN_ERRORS local broadcasts; errorReceiver is created in
        // onViewCreated, which runs before onStart.
        if (getContext() != null)
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(errorReceiver, new IntentFilter(OpenVpnService.VPN_ERRORS));
    }
    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registration made in onStart, under the same context check.
        if (getContext() != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(errorReceiver);
    }
    public void setBestServer(Server server) {
        // Fills the labels only when nothing real is shown yet, meaning empty text or the "Select
        // Server" placeholder, so a server the user picked is not overwritten; the stored server
        // is replaced in the same case.
        if (mBinding.serverName.getText().toString().equals("") || mBinding.serverName.getText().toString().equals("Select Server")) {
            mBinding.serverName.setText(server.getServerName());
            mBinding.serverImage.setImageResource(server.getFlagID());
            mBinding.srvcountryname.setText(server.getCountryName());
            cache.saveServer(server);
        }
    }
    /**
     * Fallback after a failed or unreachable server. It flags the current server's stored row as
     * failed, selects the first reachable row not flagged as failed and retries. If there is none,
     * it shows a toast and resets to the disconnected state.
     */
    private void RemoveServerAndReconnect() {
        final Server server = cache.getServer();

        // The failure flag is set only when the stored server has a non-empty CFId to find its
        // Realm row by.
        if (server != null && server.getCFId() != null && !server.getCFId().equals("")) {
            final Server cServer = GuruDbPublic.where(Server.class).equalTo("CFId", server.getCFId()).findFirst();
            // Realm writes must happen inside a transaction; setting connectionfail here keeps
            // this row out of the query below.
            GuruDbPublic.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    GuruDbPublic.insertOrUpdate(cServer);
                    cServer.setConnectionfail(true);
                }
            });
        }

        // Failed rows keep their flag, so repeated failures walk down the list. For example, with
        // rows A (failed), B and C all reachable, the current server A is skipped and B is chosen;
        // if B fails too, C is next.
        final Server nxtServer = GuruDbPublic.where(Server.class).equalTo("Reachable", true).equalTo("connectionfail", false).findFirst(); //find next reachable server from cache

        if (nxtServer != null) {   /* get reachable server available */
            // Saved first because makeConnection reads the server back through cache.getServer().
            cache.saveServer(nxtServer);
            ivConnectDesConnect.setBackgroundResource(R.drawable.btn_vpn_connect);

            // Moves the IsSelected flag from the old row to the new one inside one transaction, so
            // the two changes are stored together.
            GuruDbPublic.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    final Server oldSelected = GuruDbPublic.where(Server.class).equalTo("IsSelected", true).findFirst();
                    if (oldSelected != null) {
                        oldSelected.setSelected(false);
                        GuruDbPublic.insertOrUpdate(oldSelected);
                    }

                    final Server newSelected = GuruDbPublic.where(Server.class).equalTo("CFId", nxtServer.getIp()).findFirst();
                    newSelected.setSelected(true);
                    cache.saveBoolean("pre_selected", true);
                    GuruDbPublic.insertOrUpdate(newSelected);
                }
            });

            // Retries with the newly chosen server through the normal connect path.
            makeConnection();
        } else {
            // No row is left that is reachable and unflagged, so the flags are cleared and the
            // disconnected UI is shown.
            Util.showToastMsg(getContext(),"Something went wrong, please try again"); // some error
            disconnected();
            MarkDisconnected();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Created here rather than in onStart so the instance exists before onStart registers it.
        errorReceiver = new ErrorReceiver();
        ctx=getContext();
        mBinding.btnBestLocation.setOnClickListener(this);
        ivConnectDesConnect=v.findViewById(R.id.ivConnectDesConnect);

        ivConnectDesConnect.setOnClickListener(this);
        // Fallback server values saved under these keys; they are used further down when no server
        // has been stored.
        best_srv_name = UserPreferences.getInstance(getActivity()).getString("pre_server_config","");
        best_srv_config = UserPreferences.getInstance(getActivity()).getString("pre_best_server_config","");
        best_srv_flag = UserPreferences.getInstance(getActivity()).getInteger("pre_best_server_flag",0);
        best_srv_country = UserPreferences.getInstance(getActivity()).getString("pre_server_best_country","");
        drawer = v.findViewById(R.id.drawer);
        navigationView = v.findViewById(R.id.nav_view);
        closeicon=v.findViewById(R.id.imgclose);

    // Drawer menu entries; terms and contact only show a toast, and logout closes the drawer
    // before asking for confirmation.
    final TextView txtTermsCondition = v.findViewById(R.id.txttemscondition);
   final TextView txtcontact = v.findViewById(R.id.txtContact);
   final TextView btnlogout = v.findViewById(R.id.txtLogout);
   txtusername = v.findViewById(R.id.txtusername);
   txt_expiry_date=v.findViewById(R.id.txt_expiry_date);


        txtTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Not Found", Toast.LENGTH_LONG).show();
            }
        });
        txtcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Not Found", Toast.LENGTH_LONG).show();
            }
        });
        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                showlogout();
            }
        });

        // Undoes the focus changes the menu button makes when it opens the drawer, giving focus
        // back to the main screen controls.
        closeicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                mBinding.imgmenu.requestFocus();
                mBinding.ivConnectDesConnect.setFocusable(true);
                mBinding.ivConnectDesConnect.setFocusableInTouchMode(true);
                mBinding.btnBestLocation.setFocusable(true);
                mBinding.btnBestLocation.setFocusableInTouchMode(true);
            }
        });


        Server cServer =  UserPreferences.getInstance(getActivity()).getServer();
        // A stored server with a non-empty IP fills the labels and copies its fields into the
        // string keys that onActivityCreated and handleNewVPNEntry read.
        if (cServer != null && !cServer.getIp().equals("")) {
            mBinding.serverName.setText(cServer.getServerName());
            mBinding.serverImage.setImageResource(cServer.getFlagID());
            mBinding.srvcountryname.setText(cServer.getCountryName());
            cache.saveString("pre_server_name", cServer.getServerName());
            cache.saveString("pre_server_ip", cServer.getIp());
            cache.saveString("server_country_name", cServer.getCountryName());
            cache.saveString("pre_server_name_selected", cServer.getCountryName());
        }

        // With no stored server, one is built from the fallback keys for display only; it is not
        // saved back through saveServer here.
        if (cServer == null) {
            cServer = new Server();
            cache.saveString("pre_server_name_selected",best_srv_country);

            cServer.setIp(best_srv_config);
            cServer.setServerName(best_srv_name);
            cServer.setCFId(best_srv_config);
            cServer.setSelected(true);
            cServer.setFlagID(best_srv_flag);
            cServer.setCountryName(best_srv_country);
            mBinding.serverName.setText(best_srv_name);
            mBinding.serverImage.setImageResource(best_srv_flag);
            mBinding.srvcountryname.setText(best_srv_country);


            // executeTransaction cancels the transaction when its body throws, for example when no
            // row's CFId equals best_srv_config; the old selection then stays, and the exception
            // is ignored.
            try {
                GuruDbPublic.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Server oldSelected = GuruDbPublic.where(Server.class).equalTo("IsSelected", true).findFirst();
                        if (oldSelected != null) {
                            oldSelected.setSelected(false);
                            GuruDbPublic.insertOrUpdate(oldSelected);
                        }

                        Server preselectedServer = GuruDbPublic.where(Server.class).equalTo("CFId", best_srv_config).findFirst();
                        preselectedServer.setSelected(true);
                        cache.saveBoolean("pre_selected", true);
                        GuruDbPublic.insertOrUpdate(preselectedServer);
                    }
                });
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Writes the version key and then reads it straight back for the label.
        cache.saveString("pre_version_num", "1.0.1");
        mBinding.txtvvevrsion.setText("Version " + cache.getString("pre_version_num",""));
        mUUID = UserPreferences.getInstance(getActivity()).getString("pre_uuid","");
        mUserNameFireBase = UserPreferences.getInstance(getActivity()).getString("pre_user_name_firebase","");
        mPasswordFireBase = UserPreferences.getInstance(getActivity()).getString("pre_password_firebase","");
        mPassword = UserPreferences.getInstance(getActivity()).getString("pre_password","");
        mServerName = UserPreferences.getInstance(getActivity()).getString("pre_server_name", "Select Server");
        mServerIcon = UserPreferences.getInstance(getActivity()).getInteger("pre_server_icon",0);

        mServerPosition = UserPreferences.getInstance(getActivity()).getInteger("pre_server_position",0);
        isConnected = UserPreferences.getInstance(getActivity()).getBoolean("pre_is_connected",false);
        mDeviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        final String createdDate = UserPreferences.getInstance(getActivity()).getString("pre_created_date", "0");
        final String userName = cache.getString("pre_user_name", "");
        final String serverName = cache.getString("pre_server_name", "");
        final String expiryDate = cache.getString("pre_expiry_date", "");
        final String serverCountryName = cache.getString("server_country_name", "");
        final int serverFlag = cache.getInteger("pre_flag", 0);
        // Labels are replaced only when both a name and a positive flag resource id are stored.
        if (!serverName.equals("") && serverFlag > 0) {
            mBinding.serverName.setText(serverName);
            mBinding.serverImage.setImageResource(serverFlag);
            mBinding.srvcountryname.setText(serverCountryName);
        }


        txtusername.setText("Welcome " + userName);
        txt_expiry_date.setText("Expiry Date: " + expiryDate );

        // Runs after onViewCreated, so a serverId passed in the arguments overrides the labels set
        // there; onResume can still replace them again afterwards.
        if (mServerIcon > 0 && getArguments()!=null) {
            String serverID = getArguments().getString("serverId");

            Server selectServer = GuruDbPublic.where(Server.class).equalTo("CFId", serverID).findFirst();
            if(selectServer != null) {
                mBinding.serverName.setText(selectServer.getServerName());
                mBinding.serverImage.setImageResource(selectServer.getFlagID());
            }
        }
    }


    @Override
    public void onResume() {  // runs every time the fragment is resumed
        super.onResume();

        // Refreshed on every resume, so a server chosen on another screen is shown on return, and
        // its fields are copied into the string keys again.
        Server cServer = cache.getServer();

        if(cServer != null) {
            mBinding.serverName.setText(cServer.getServerName());
            mBinding.serverImage.setImageResource(cServer.getFlagID());
            cache.saveString("pre_server_name", cServer.getServerName());
            cache.saveString("pre_server_ip", cServer.getIp());
            cache.saveString("server_country_name", cServer.getCountryName());
        }

        Util.hideSoftKeyboard(getActivity());
    }
    @Override
    public void onPause() {
        super.onPause();
        Util.hideSoftKeyboard(getActivity());
        // Any pending dialog text is saved to FragCache under "VPNProfileList" before the dialog
        // is dismissed; otherwise the entry is cleared to null.
        if (mDialog != null) {

            FragCache.put("VPNProfileList", "mDialogEntry", mDialogEntry.getText().toString());
            mDialog.dismiss();
            mDialog = null;
        } else {
            FragCache.put("VPNProfileList", "mDialogEntry", null);
        }
    }
    @Override
    public void onDestroyView() {  //when user leaves fragment
        // Ends the service binding made by the connector; no updateUI calls are expected after
        // this.
        mConn.unbind();

        mConn.stopActiveDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in onCreate; any query after this point fails.
        GuruDbPublic.close();
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

            // Created before the binding so service updates have a place to go; each one is passed
            // to updateUI.
            mConn =
                    new VPNConnector(getActivity(), false) {
                        @Override
                        public void onUpdate(final OpenVpnService service) {
                            updateUI(service);
                        }
                    };


        // Must run before onViewCreated, which reads the binding.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.connectivity_scr_guru, viewGroup, false);
            RegistrationActivity.connectScreenShown = true;


        // Opening the drawer moves focus to its close icon and makes the main controls
        // non-focusable, so D-pad navigation stays inside the drawer; closeicon is set in
        // onViewCreated before any tap can arrive.
        mBinding.imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeicon.requestFocus();
                closeicon.setFocusableInTouchMode(true);
                closeicon.setFocusable(true);
                drawer.openDrawer(Gravity.LEFT);
                mBinding.btnConnectDisconnect.setFocusable(false);
                mBinding.btnConnectDisconnect.setFocusableInTouchMode(false);
                mBinding.btnBestLocation.setFocusable(false);
                mBinding.btnBestLocation.setFocusableInTouchMode(false);
            }
        });


        // Hooks connectionStates into the layout so its setters update the bound views.
        mBinding.setState(connectionStates);
            return mBinding.getRoot();

    }

    public void stopVPN() {
        // Does nothing while the connector is not bound to the service.
        if (mConn != null && mConn.service != null)
            mConn.service.stopVPN();
    }

    protected void updateUI(final OpenVpnService service) {
        final int connState = service.getConnectionState();

        // Called on every update, whatever the state.
        service.startActiveDialog(getActivity());

        // connected() runs on every update in this state, not only on the transition.
        if (connState == OpenVpnService.STATE_CONNECTED) {
            /* mark connected */
            String sessionTime = OpenVpnService.formatElapsedTime(service.startTime.getTime());
            // Session time comes from the service start time; the speeds come from the connector's
            // per-interval delta byte counts, and the volumes from the service's running totals,
            // all formatted as human-readable byte counts.
            connectionStates.setSessionTime(sessionTime);
            connectionStates.setDownloadSpeed(OpenVpnService.humanReadableByteCount(mConn.deltaStats.rxBytes,true));
            connectionStates.setUploadSpeed(OpenVpnService.humanReadableByteCount(mConn.deltaStats.txBytes,true));
            connectionStates.setDownloadVolume(OpenVpnService.humanReadableByteCount(service.getStats().rxBytes,true));
            connectionStates.setUploadedVolume(OpenVpnService.humanReadableByteCount(service.getStats().txBytes,true));
            cache.saveBoolean("pre_is_connected_by_user",true);
            connected();
        }


        // The branches below handle only transitions, so repeated updates in an unchanged state do
        // nothing here.
        if (mConnectionState != connState) {

            // A STATE_DISCONNECTED that arrives after a connect tap is ignored. mConnectionState is
            // still set to it below, so a later one will not trigger a disconnect either.
            if (connState == OpenVpnService.STATE_DISCONNECTED && isConnecting == false) {
                disconnected();
                MarkDisconnected();

                isConnected = false;
            } else if (connState == OpenVpnService.STATE_CONNECTED) {
                cache.saveBoolean("pre_is_connected_by_user",true);
              connected();

            } else if (connState == OpenVpnService.STATE_CONNECTING) {
                connecting();
            } else if (connState == OpenVpnService.STATE_AUTHENTICATING) {
                // Only the button text changes while authenticating; the flags stay untouched.
                mBinding.btnConnectDisconnect.setText(getString(R.string.authentication));
            }
            mConnectionState = connState;
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnBestLocation:
                showBestLocation();
                break;
            case R.id.ivConnectDesConnect:
                // A tap while connecting cancels the attempt; clearing isConnecting means the next
                // STATE_DISCONNECTED update resets the UI through updateUI.
                if (isConnecting == true) {
                    /* disconnect */
                    disconnected();
                   return;
                }
                if (isConnected ==false ) {
                    // Set before makeConnection, so an interim STATE_DISCONNECTED from the service
                    // does not undo the tap.
                    isConnecting = true;
                    makeConnection();
                } else {
                    // Connected already, so the tap stops the tunnel.
                    disconnected();
                }
                break;
        }
    }
    /**
     * Visual part of the connected state; the flags are set separately in connected.
     */
    private void MarkConnected() {
        if (mBinding != null) {
            mBinding.tvStatus.setTextColor(getResources().getColor(R.color.PrimaryLightcolor));
            mBinding.tvStatus.setText("Connected");
        }
        ivConnectDesConnect.setBackgroundResource(R.drawable.btn_vpn_disconnect);
    }

    /**
     * Resets the status and placeholder statistics; pair it with disconnected, which clears the
     * flags.
     */
    private void MarkDisconnected() {
        if (mBinding != null) {
            mBinding.tvStatus.setTextColor(getResources().getColor(R.color.colorAppBlack));
            mBinding.tvStatus.setText("Disconnected");
            mBinding.tvUploadSpeed.setText("0 kb/s");
            mBinding.txtSessiontime.setText("_ _:_ _");
            mBinding.tvDownloadSpeed.setText("0 kb/s");
        }
        ivConnectDesConnect.setBackgroundResource(R.drawable.btn_vpn_connect);
    }
    private boolean isNetworkConnected() {
        // True only when an active network exists and reports itself connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    /**
     * Resolves a host name; any exception during resolution gives false.
     */
    public boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("www.google.com");

            return !ipAddr.equals("");

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Persists pre_is_connected as false, since a tunnel that is still connecting does not count
     * as connected.
     */
    private void connecting() {
        try {
            isConnecting = true;
            mBinding.tvStatus.setText("Connecting...");
            isConnected = false;
            UserPreferences.getInstance(getActivity()).saveBoolean("pre_is_connected", isConnected);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void connected() {
        try {

            // Counts updates received in STATE_CONNECTED, not distinct connections.
            counter++;

            // Clearing isConnecting here lets a later STATE_DISCONNECTED take the disconnect path
            // in updateUI.
            isConnected = true;
            isConnecting = false;
            MarkConnected();
            UserPreferences.getInstance(getActivity()).saveBoolean("pre_is_connected", isConnected);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the service if bound and clears all connection flags, persisting pre_is_connected as
     * false. The UI is reset separately by MarkDisconnected, or by updateUI once the state becomes
     * STATE_DISCONNECTED.
     */
    private void disconnected() {
        try {

            // Stops the tunnel only when the connector is bound; the flags below are cleared
            // either way.
            if (mConn.service != null)
                mConn.service.stopVPN();

            isMarkedConnected = false;
            isConnected = false;
            isConnecting = false;
            UserPreferences.getInstance(getActivity()).saveBoolean("pre_is_connected", isConnected);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Assumes the host activity is a RegistrationActivity; it opens the server list and selects
     * the location tab.
     */
    private void showBestLocation(){
        AllFragment all_frag = new AllFragment();
        ((RegistrationActivity) getActivity()).openFragment(all_frag);
        ((RegistrationActivity) getActivity()).setNavTab(R.id.navLocation);
    }



    private void makeConnection() {
         handleNewVPNEntry();
    }

    private void handleNewVPNEntry() {
      // A missing or unreachable stored server goes straight to the fallback in
      // RemoveServerAndReconnect.
      Server cServer = cache.getServer();
      if(cServer != null && cServer.isReachable()) {
          String name = "";
          String ip = "";
          try {
              String countryName = cServer.getCountryName();
              ip = cServer.getIp();
              name = cServer.getServerName();
              // All whitespace is removed, so a value like " a b\n" becomes "ab".
              ip = ip.replaceAll("\\s", "");
              mBinding.srvcountryname.setText(countryName);
              cache.saveString("pre_server_name_selected", countryName);
          } catch (Exception ex) {

          }
          // If reading the fields threw, ip stays empty and no connection is started.
          if (!ip.equals("")) {
              FeedbackFragment.recordProfileAdd(getActivity());

              // An existing profile with the same name is reused, so repeated taps do not create
              // duplicates; otherwise one is created from the ip and name.
              VpnProfile profile = ProfileManager.getProfileByName(name);
              if (profile == null) { /* create the profile if not saved already */
                  profile = ProfileManager.createWithName(ip, name);
              }
              startVPN(profile);
          }
        }else {
          RemoveServerAndReconnect();
        }
    }
    private void startVPN(VpnProfile profile) {
        // Passes the profile UUID under the package name plus ".UUID"; nothing here waits for a
        // result, and state changes arrive later through updateUI.
        final Intent intent = new Intent(getActivity(), GrantPermissionsActivity.class);
        intent.putExtra(getActivity().getPackageName() + ".UUID", profile.getUUID().toString());
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
    }
    @Override
    public void onDetach()
    {
        super.onDetach();
        try
        {
            // Clears Fragment's private mChildFragmentManager field by reflection once detached;
            // if the field is missing or not accessible, the failure is rethrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
    protected ErrorReceiver errorReceiver;
    /**
     * Handles error broadcasts from the VPN service while the fragment is started.
     */
    protected class ErrorReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: ");

            if(OpenVpnService.VPN_ERRORS.equals(intent.getAction()))
            {
                // Defaults to 2 when the extra is absent; the type is only logged.
                int type = intent.getIntExtra(OpenVpnService.EXTRA_TYPE,2);

                String message = intent.getStringExtra(OpenVpnService.EXTRA_MESSAGE);
                Log.i(TAG, "onReceive: Handle errors: "+message+" TYPE: "+type);


                // Only "Error" triggers the fallback to the next server; "Success" and any other
                // message are ignored.
                switch (message){
                    case "Success":
                        break;
                    case "Error":
                        RemoveServerAndReconnect();
                         break;
                }


            }
        }

    }

    private void showlogout()
    {
        // Dialog built from the logout layout; the focus listeners below enlarge the focused
        // choice from 15 to 20 for D-pad users.
        dialog = CommonUtlites.getDialog(getContext(), R.layout.dialog_logout);
        final TextView tvYes = dialog.findViewById(R.id.tvYes);
        final TextView tvNo = dialog.findViewById(R.id.tvNo);
        final TextView tv_sure = dialog.findViewById(R.id.tvAreYouSure);
        tvNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvNo.setTextSize(20);

                } else {
                    tvNo.setTextSize(15);

                }
            }
        });
        tvYes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvYes.setTextSize(20);
                } else {
                    tvYes.setTextSize(15);

                }
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Clears the login flag before opening the login screen and finishing this
                // activity; the tunnel is then stopped and the connection flags cleared.
                cache.saveBoolean("pre_user_is_login",false);
                Intent intent = new Intent(getContext(), ActivityLogin.class);
                startActivity(intent);
                getActivity().finish();
                disconnected();
            }
        });


        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog and leaves the login state unchanged.
                dialog.dismiss();

            }
        });
        dialog.show();
    }

}
