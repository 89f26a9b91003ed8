/*
 * Shows a list of Server records as rows with a flag, a name and a check box that mirrors each
 * server's selected flag, and turns a row tap into a server choice. A tap calls setSelectedServer.
 * It finds the currently selected Server in the default Realm and moves the selected flag to the
 * tapped server in one transaction. It then starts RegistrationActivity and records in
 * UserPreferences that the user made the choice. Focus changes on rows are tracked in a field that
 * getAdapterPosition returns.
 */
package app.solrozo.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solrozo.R;
import app.solrozo.update.ConnectFragment;
import app.solrozo.update.RegistrationActivity;
import app.solrozo.update.UserPreferences;
import app.solrozo.update.models.Server;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AdapterLocations extends RecyclerView.Adapter<AdapterLocations.viewholder> {

    private final ServerClickListener listener;

    ArrayList<Server> data;
    int selectedItem = 0;
    /**
     * Position of the row that last gained focus, as captured when that row was bound; starts at
     * 0.
     */
    int focusedItem = 0;
    UserPreferences cache;
    Activity context;

    public Realm GuruDB;

    public class viewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView countryimage;
        TextView countryname;
        public CheckBox checkBox;
        public RelativeLayout relativeLayout;
        /**
         * Weak, so a holder does not keep the listener alive; get() yields null once the listener
         * has been collected.
         */
        private WeakReference<ServerClickListener> listenerRef;
        ImageView ivLetancy;

        @Override
        public void onClick(View v) {
            listenerRef.get().onServerClick(data.get(getAdapterPosition()).getCFId());
        }

        public viewholder(View views, ServerClickListener listener) {
            super(views);
            listenerRef = new WeakReference<>(listener);
            countryimage = views.findViewById(R.id.rcountryimg);
            countryname = views.findViewById(R.id.rcountrynamebox);
            checkBox = views.findViewById(R.id.checkBox);


            relativeLayout = views.findViewById(R.id.ConstarinMain);
            // The click listener set here is replaced when onBindViewHolder sets its own listener
            // on the same itemView, so a bound row's taps reach setSelectedServer rather than
            // onClick.
            views.setOnClickListener(this);
        }


    }

    public AdapterLocations(ArrayList<Server> data, Activity context, ServerClickListener listener) {

        this.data = data;
        this.listener = listener;
        cache = UserPreferences.getInstance(context);
        GuruDB = Realm.getDefaultInstance();
        this.context = context;
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the root view's layout_ attributes are not turned into layout
        // parameters.
        View views = LayoutInflater.from(context).inflate(R.layout.recentloclayout, null);
        return new viewholder(views, listener);
    }


    @Override
    public void onBindViewHolder(final viewholder holder, final int position) {
        final int pos = position;
        holder.countryimage.setImageResource(data.get(position).getFlagID());
        holder.countryname.setText(data.get(position).getServerName());
        // Each bind sets the check state both ways, since a recycled holder may still show another
        // server's state; only the selected row asks for focus on its container.
        if (data.get(position).getIsSelected() == true) {
            holder.checkBox.setChecked(true);
            holder.relativeLayout.requestFocus();
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // pos is fixed at bind time, so if rows shift without a rebind the stored position
                // can name a different row.
                if (hasFocus) focusedItem = pos;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                setSelectedServer(pos);


            }
        });


    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    public int getAdapterPosition() {
        return focusedItem;
    }


    public void setSelectedServer(int pos) {
        // Takes the first Server flagged IsSelected before the change; findFirst returns null when
        // none is flagged, as on a first pick.
        final Server oldSelected = GuruDB.where(Server.class).equalTo("IsSelected", true).findFirst();
        final Server currentSlected=data.get(pos);

        // Tapping the server that is already selected skips the transaction and the preference
        // write and just opens RegistrationActivity.
        if (oldSelected!=null && oldSelected.getCFId().equals(currentSlected.getCFId())){
            Intent startVpn = new Intent(context, RegistrationActivity.class);
            context.startActivity(startVpn);
            return;
        }

        final Bundle bundle = new Bundle();
        ConnectFragment fragment = new ConnectFragment();
        bundle.putString("servername", data.get(pos).getServerName());
        bundle.putString("flag", data.get(pos).getFlag());
        bundle.putString("ServerIp", data.get(pos).getIp());



        // Realm requires a write transaction to change managed objects; doing both flag changes
        // here commits them together.
        GuruDB.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                if (oldSelected != null) {
                    oldSelected.setSelected(false);
                    GuruDB.insertOrUpdate(oldSelected);
                }

                currentSlected.setSelected(true);
                GuruDB.insertOrUpdate(currentSlected);

            }
        });


        Intent startVpn = new Intent(context, RegistrationActivity.class);
        context.startActivity(startVpn);

        cache.saveBoolean("pre_is_connected_by_user", true);


    }

    // Maps a speed value to a latency level from 0 to 5.
    private int calculateLetancy(float speed) {
        // The speed is taken as a share of 2000, so 1000 gives 50 and level 3. Zero, negative
        // speeds and any share exactly on 20, 40, 60 or 80 return 0, because every test is strict.
        float percentage = speed / 2000 * 100;
        if (percentage > 0 & percentage < 20) {
            return 1;
        } else if (percentage > 20 & percentage < 40) {
            return 2;
        } else if (percentage > 40 & percentage < 60) {
            return 3;
        } else if (percentage > 60 & percentage < 80) {
            return 4;
        } else if (percentage > 80) {
            return 5;
        }
        return 0;
    }


    public interface ServerClickListener {
        void onServerClick(String serverid);
    }


}
