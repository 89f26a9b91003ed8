/*
 * Shows the server list screen: it groups the servers stored in Realm by country into parent
 * entries for a RecyclerView, and lets the user go back to the connect screen or choose the cached
 * best server. A Realm instance is opened in onCreateView and closed in onDestroyView, and every
 * query here runs on it, so it is usable only between those two calls. Choosing the best server
 * writes it to UserPreferences, moves the IsSelected mark in Realm to it, disconnects the VPN
 * through the hosting RegistrationActivity and then opens the connect screen.
 */
package app.solrozo.fragments;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solrozo.Adapter.AdapterLocations;
import app.solrozo.Adapter.Parent_Adapter;
import app.solrozo.R;
import app.solrozo.update.ConnectFragment;
import app.solrozo.update.RegistrationActivity;
import app.solrozo.update.SpinnerItemCheckListener;
import app.solrozo.update.UserPreferences;
import app.solrozo.update.models.Parent_Server_Model;
import app.solrozo.update.models.Server;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AllFragment extends Fragment  implements AdapterLocations.ServerClickListener {
    private static SpinnerItemCheckListener spinnerItemCheckListener;
    ArrayList<Server> lstAllServers, lstRecentServers, lstSmartServers;
    CheckBox auto_Select;
    RecyclerView recyclerViewrecomended;
    TextView txt_bestname;
    ImageButton imgback;
    UserPreferences cache;
    boolean isAutoSelect;
    String bestServer;
    public List<Server> serverList;
    Call<JsonObject> apiCall;

    ConstraintLayout BestLocation;
    ConnectFragment connectFragment;
    LinearLayout linearLayout;
    public Realm GuruDB;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.serverlist_scr_guru, container, false);
           RegistrationActivity.connectScreenShown = false;
        cache = UserPreferences.getInstance(getActivity());
        GuruDB = Realm.getDefaultInstance();
        lstRecentServers = new ArrayList<>();
        lstSmartServers = new ArrayList<>();
        lstAllServers = new ArrayList<>();
        imgback = rootView.findViewById(R.id.imgbackbtn);
        auto_Select = rootView.findViewById(R.id.chkboxAutoSelect);
        BestLocation = rootView.findViewById(R.id.BestLocation);
        linearLayout = rootView.findViewById(R.id.LinearLayout);
        txt_bestname = rootView.findViewById(R.id.txtBestLocation);
        serverList = new ArrayList<>();
        connectFragment = new ConnectFragment();
        // The best server's name is read from the cache with an empty default and shown in the
        // best-location row.
        bestServer = cache.getString("pre_server_config","");

        if (bestServer != null) {
            txt_bestname.setText(bestServer);
        }
        imgback.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new ConnectFragment is made on each click; the following cast depends on the
                // host being a RegistrationActivity, otherwise it throws ClassCastException.
                ConnectFragment fragment = new ConnectFragment();
                ((RegistrationActivity)getActivity()).openFragment(fragment);
            }
        });

        // Defaults to true when the key was never saved, so the checkbox starts checked on first
        // use.
        isAutoSelect = cache.getBoolean("auto_select_server",true);
        if (isAutoSelect) {
            auto_Select.setChecked(true);
        } else {
            auto_Select.setChecked(false);
        }


        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Auto_select_srv();
            }
        });

        for(Server s: GuruDB.where(Server.class).findAll()){
            lstAllServers.add(s);
        }

        AdapterLocations.ServerClickListener serverClickListener = new AdapterLocations.ServerClickListener() {
            @Override
            public void onServerClick(String cFId) {
            }
        };
        // Must be found before bindLocalDBGrouping runs, since that method sets its layout manager
        // and adapter.
        recyclerViewrecomended = rootView.findViewById(R.id.recommendedloclist);



        bindLocalDBGrouping();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // Closes the Realm opened in onCreateView; results read from it are no longer usable
        // afterwards.
        GuruDB.close();
        super.onDestroyView();
    }

    private void bindLocalDBGrouping() {

        // distinct keeps one Server per country name, which supplies that group's name and flag.
        RealmResults<Server> result = GuruDB.where(Server.class)
                .distinct("countryName")
                .findAll();

        List<Parent_Server_Model> parent_server_models = new ArrayList<>();
        for (Server item: result  ) {
            // One more query per country gathers its servers; e.g. two servers in one country and
            // one in another give two parents with counts 2 and 1.
            RealmResults<Server> child = GuruDB.where(Server.class)
                    .equalTo("countryName",item.getCountryName())
                    .findAll();
            parent_server_models.add( new Parent_Server_Model(item.getCountryName(),child.size(),item.getFlagID(), child));

        }
        Parent_Adapter parent_adapter = new Parent_Adapter(parent_server_models,getContext());
        recyclerViewrecomended.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewrecomended.setAdapter(parent_adapter);
    }
    public void onServerClick(String cfId) {
    }
    private void Auto_select_srv(){
        Server server = new Server();
        String srvname= cache.getString("pre_server_config","");
        String Best_srvip = cache.getString("pre_best_server_config","");
        int flag = cache.getInteger("pre_best_server_flag",0);
        String countryName = cache.getString("pre_server_best_country","");
        cache.saveString("pre_server_name_selected", countryName);


        // The connected flag is cleared before the VPN is disconnected below.
        UserPreferences.getInstance(getContext()).saveBoolean("pre_is_connected", false);
        /* Selected server is saved to cache */
        server.setIp(Best_srvip);
        server.setServerName(srvname);
        // CFId is set to the best server's IP, and the Realm lookup below uses that same IP to
        // find the row to select.
        server.setCFId(Best_srvip);
        server.setSelected(true);
        server.setFlagID(flag);
        server.setCountryName(countryName);
        server.setReachable(true);
        cache.saveServer(server);
        try {
            // executeTransaction commits only when the block finishes; if anything inside throws,
            // the changes are rolled back and the exception reaches the empty catch, so the method
            // still disconnects and navigates.
            GuruDB.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The previous selection is cleared before the new one is set, so when both
                    // are the same row it still ends up selected.
                    Server prevServer = GuruDB.where(Server.class)
                            .equalTo("IsSelected", true).findFirst();

                    if (prevServer != null) {
                        prevServer.setSelected(false);
                        GuruDB.insertOrUpdate(prevServer);
                    }

                    Server currentSelectedServer = GuruDB.where(Server.class).equalTo("CFId", Best_srvip).findFirst();

                    currentSelectedServer.setSelected(true);
                    cache.saveBoolean("pre_selected", true);
                    GuruDB.insertOrUpdate(currentSelectedServer);

                }
            });
        } catch (Exception e) {

        }
        ((RegistrationActivity) getActivity()).disconnectVPN();
        ((RegistrationActivity) getActivity()).openFragment(connectFragment);
        cache.saveBoolean("pre_is_connected_by_user", true);
    }
}
