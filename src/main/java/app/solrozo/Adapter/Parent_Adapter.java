/*
 * Shows server groups, each with an image and a name, and marks the group whose name equals the
 * cached pre_server_name_selected as Connected or Selected depending on pre_is_connected. Tapping
 * a group's select button builds a dialog from the child_recycler_guru layout and fills it with a
 * Child_Adapter over that group's child servers. The dialog is passed along so a child tap can
 * close it, and a tap on the dialog's outer layout also closes it. Child_Adapter writes the
 * preferences this adapter reads, and they are read again each time a row is bound.
 */
package app.solrozo.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solrozo.CommonUtlites;
import app.solrozo.R;
import app.solrozo.update.UserPreferences;
import app.solrozo.update.models.Parent_Server_Model;

import io.realm.Realm;

import java.util.List;

public class Parent_Adapter extends RecyclerView.Adapter<Parent_Adapter.MyParentView> {

    List<Parent_Server_Model> Parentsrvlist;
    Context context;
    UserPreferences cache;
    int getpos;

    /**
     * Holds the dialog from the latest tap and is replaced by each new one.
     */
    public Dialog dialog;
    private Realm GuruDB;

    /**
     * Only this constructor sets the list and preferences that binding and item counting read.
     */
    public Parent_Adapter(List<Parent_Server_Model> Parentsrvlist, Context context) {
        this.Parentsrvlist = Parentsrvlist;
        this.context = context;
        cache = UserPreferences.getInstance(context);
        GuruDB = Realm.getDefaultInstance();
    }

    /**
     * Sets only the context; the list and preferences stay null, so getItemCount and
     * onBindViewHolder need the first constructor.
     */
    public Parent_Adapter(Context context, Dialog dialog) {
        this.context = context;

    }


    public Parent_Adapter() {
    }

    @Override
    public MyParentView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.server_layout_guru, parent, false);
        return new MyParentView(view);
    }

    @Override
    public void onBindViewHolder(final MyParentView holder, final int position) {
        final Parent_Server_Model model = Parentsrvlist.get(position);
        holder.psrvimg.setBackgroundResource(model.getServerimg());
        holder.psrvname.setText(model.getServername());

        // Child_Adapter stores the picked server's country name under this key, so a group matches
        // when its servername equals that country name; the empty default matches only a group
        // with an empty name.
        String name = cache.getString("pre_server_name_selected", "");
        boolean isConnected = cache.getBoolean("pre_is_connected", false);

        // A matching group reads "Connected" while pre_is_connected is true and "Selected"
        // otherwise. Both cases use the same color and icon; other groups get the layout's plain
        // label, color and icon back, since this holder may have shown another group.
        holder.txt_select_srv.setText("");
        holder.txt_select_srv.setTextColor(context.getResources().getColor(R.color.colorDarkLight));
        holder.ic_drop.setBackgroundResource(R.drawable.down_anchor);
        if (isConnected) {

            if (name.equals(model.getServername())) {
                holder.txt_select_srv.setText("Connected");
                holder.txt_select_srv.setTextColor(context.getResources().getColor(R.color.Light));
                holder.ic_drop.setBackgroundResource(R.drawable.down_anchor_active);

            }

        } else {
            if (!isConnected && name.equals(model.getServername())) {
                holder.txt_select_srv.setText("Selected  ");
                holder.txt_select_srv.setTextColor(context.getResources().getColor(R.color.Light));
                holder.ic_drop.setBackgroundResource(R.drawable.down_anchor_active);
            }
        }


        holder.imgSelectsrv.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {

                                                       dialog = CommonUtlites.getDialog(context, R.layout.child_recycler_guru);
                                                       RecyclerView dialog_child_recycler = dialog.findViewById(R.id.child_recycler);
                                                       LinearLayout ouside_layout = dialog.findViewById(R.id.LayoutOutside);
                                                       TextView textView = dialog.findViewById(R.id.txtsrvnamechild);

                                                       // The group at the bound position supplies the
                                                       // children, and the dialog goes to Child_Adapter so
                                                       // a child tap can close it.
                                                       Child_Adapter child_adapter = new Child_Adapter(Parentsrvlist.get(position).childServers, context, dialog);
                                                       LinearLayoutManager layoutManager = new LinearLayoutManager(context);

                                                       dialog_child_recycler.setLayoutManager(layoutManager);
                                                       // The title is the group name with Servers appended
                                                       // directly, so a group named Asia gives AsiaServers.
                                                       textView.setText(model.getServername() + "Servers");
                                                       // Tapping the dialog's outer layout closes it
                                                       // without changing any selection.
                                                       ouside_layout.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               dialog.dismiss();
                                                           }
                                                       });

                                                       dialog_child_recycler.setAdapter(child_adapter);
                                                       dialog.show();


                                                   }
                                               }

        );
    }


    public void shw() {
    }

    @Override
    public int getItemCount() {

        // Counts groups only; each group's children are counted by its own Child_Adapter.
        return Parentsrvlist.size();
    }

    public class MyParentView extends RecyclerView.ViewHolder {
        TextView psrvname, ptotalsrv, txt_select_srv;
        public ImageView psrvimg;
        RecyclerView precycler;
        ConstraintLayout Playout;
        ImageView parrow, ic_drop;
        ImageButton imgSelectsrv;
        boolean pisOpened = false;


        public MyParentView(final View itemView) {
            super(itemView);
            psrvimg = itemView.findViewById(R.id.imgparentsrv);
            psrvname = itemView.findViewById(R.id.txtsrvnameparent);
            Playout = itemView.findViewById(R.id.Main);
            precycler = itemView.findViewById(R.id.recycler_parent);
            imgSelectsrv = itemView.findViewById(R.id.imgSelectsrv);
            txt_select_srv = itemView.findViewById(R.id.txt_select_srv);
            ic_drop = itemView.findViewById(R.id.img_drop_ic);
            // Each holder's nested list gets its own vertical LinearLayoutManager built from the
            // adapter's context.
            precycler.setLayoutManager(new LinearLayoutManager(context));

        }
    }


}
