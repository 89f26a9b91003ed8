/*
 * Lists the servers of one group inside a dialog, each with a radio button that mirrors its
 * selected flag, and turns a tap on a row into the new selection. The tap updates the IsSelected
 * flags in the default Realm and has the hosting RegistrationActivity disconnect the VPN. It then
 * stores the chosen server's name, IP and country name in UserPreferences with pre_is_connected
 * set to false, closes the dialog and opens a ConnectFragment. Parent_Adapter reads
 * pre_server_name_selected and pre_is_connected back to label the matching group.
 */
package app.solrozo.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.solrozo.R;
import app.solrozo.update.ConnectFragment;
import app.solrozo.update.RegistrationActivity;
import app.solrozo.update.UserPreferences;
import app.solrozo.update.models.Server;

import io.realm.Realm;

import java.util.List;

public class Child_Adapter extends RecyclerView.Adapter<Child_Adapter.MyChildview> {
    public List<Server> srvlistchild;
    public Context context;
    Activity activity;
    UserPreferences cache;
    private Realm GuruDB;
    Dialog dialog;


    public Child_Adapter(List<Server> srvlistchild, Context context, final Dialog dialog) {
        this.srvlistchild = srvlistchild;
        this.context = context;
        cache = UserPreferences.getInstance(context);
        GuruDB = Realm.getDefaultInstance();
        this.dialog = dialog;
    }

    @Override
    public MyChildview onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.child_srv_layout_guru, viewGroup, false);
        return new MyChildview(view);
    }

    @Override
    public void onBindViewHolder(final MyChildview childview, final int pos) {
        final Server model = srvlistchild.get(pos);

        childview.CsrvName.setText(model.getServerName());
        if (model.getIsSelected() == true) {

            childview.checkBox.setChecked(true);
        } else if (model.getIsSelected() == false) {
            childview.checkBox.setChecked(false);
        }

        // The radio button only shows state; disabling it leaves taps to the row layout's
        // listener.
        childview.checkBox.setEnabled(false);
        childview.checkBox.setClickable(false);
        childview.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the steps below is caught and dropped, so a failure keeps
                // whatever already ran and skips the rest, including closing the dialog.
                try {
                    Intent nextPage = new Intent(context, RegistrationActivity.class);
                    ConnectFragment fragment = new ConnectFragment();

                    nextPage.putExtra("servername", model.getServerName());
                    nextPage.putExtra("ServerIp", model.getIp());
                    nextPage.putExtra("flag", model.getFlag());
                    nextPage.putExtra("country_name", model.getCountryName());

                    cache.saveServer(model);

                    GuruDB.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Server oldSelected = GuruDB.where(Server.class).equalTo("IsSelected", true).findFirst();
                            if (oldSelected != null) {
                                oldSelected.setSelected(false);
                                GuruDB.insertOrUpdate(oldSelected);
                            }
                            // The new selection is found by matching the CFId field to this row's
                            // IP, so the two must hold the same value. If nothing matches,
                            // findFirst returns null and the next call throws. Realm then cancels
                            // the transaction, and the catch ends the handler.
                            Server newSelected = GuruDB.where(Server.class).equalTo("CFId", srvlistchild.get(pos).getIp()).findFirst();
                            newSelected.setSelected(true);
                            cache.saveBoolean("pre_selected", true);
                            GuruDB.insertOrUpdate(newSelected);
                        }
                    });


                    ((RegistrationActivity) context).disconnectVPN();
                    // The cast above needs context to be a RegistrationActivity; pre_is_connected
                    // is cleared so Parent_Adapter labels the group Selected rather than
                    // Connected.
                    UserPreferences.getInstance(context).saveBoolean("pre_is_connected", false);


                    cache.saveString("pre_server_name", model.getServerName());
                    cache.saveString("pre_server_ip", model.getIp());
                    // Overwrites the pre_selected value set inside the transaction with the
                    // model's own flag.
                    cache.saveBoolean("pre_selected", model.getIsSelected());
                    // The country name, not the server name, is what Parent_Adapter compares
                    // against each group's name.
                    cache.saveString("pre_server_name_selected", model.getCountryName());
                    cache.saveBoolean("pre_is_connected_by_user", true);

                    // Closes the dialog that Parent_Adapter created and passed in, before the
                    // fragment is opened.
                    dialog.dismiss();

                    ((RegistrationActivity) context).openFragment(fragment);


                } catch (Exception e) {

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return srvlistchild.size();
    }

    class MyChildview extends RecyclerView.ViewHolder {
        TextView CsrvName;
        RadioButton checkBox;
        LinearLayout childLayout;

        public MyChildview(View itemView) {
            super(itemView);
            CsrvName = itemView.findViewById(R.id.txtChildSrvName);
            checkBox = itemView.findViewById(R.id.checkBox_child);
            childLayout = itemView.findViewById(R.id.LayoutChilds);
        }
    }


}
