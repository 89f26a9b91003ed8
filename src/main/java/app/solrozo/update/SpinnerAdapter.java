/*
 * Adapts a list of Server objects to a RecyclerView through data binding. Each row inflates
 * item_app_spinner and binds the Server at its position as the layout's attribute variable.
 * addItems swaps in a new list and redraws every row, and a null list shows zero rows.
 */
package app.solrozo.update;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.solrozo.R;
import app.solrozo.databinding.ItemAppSpinnerBinding;
import app.solrozo.update.models.Server;

import java.util.List;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.ViewHolder> {
    private List<Server> mServerList;
    private SpinnerItemCheckListener spinnerItemCheckListener;
    private static RadioButton lastChecked = null;
    /**
     * Static, so this value is shared by every SpinnerAdapter and reset to 0 each time a new one
     * is constructed.
     */
    private static int lastCheckedPos = 0;

    public SpinnerAdapter(List<Server> serverList, SpinnerItemCheckListener spinnerItemCheckListener) {
        lastCheckedPos = 0;
        this.mServerList = serverList;
        this.spinnerItemCheckListener=spinnerItemCheckListener;
    }

    public void addItems(List<Server> serverList) {
        // Keeps the caller's list reference rather than copying it, so later changes to that list
        // appear after the next notify call.
        this.mServerList = serverList;
        notifyDataSetChanged();
    }

    @Override
    public SpinnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemAppSpinnerBinding itemAppSpinnerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_app_spinner, parent, false);
        return new SpinnerAdapter.ViewHolder(itemAppSpinnerBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(final SpinnerAdapter.ViewHolder holder, final int position) {
        Server server =mServerList.get(position);
        holder.mBinding.setAttribute(server);


    }

    @Override
    public int getItemCount() {
        return mServerList == null ? 0 : mServerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ItemAppSpinnerBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            // Fetches the binding already attached to the inflated view, so mBinding is the object
            // created in onCreateViewHolder.
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
