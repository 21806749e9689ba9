/*
 * Feeds a list of key/value rows into a RecyclerView. Each row inflates the properties layout into
 * an AEPropertyViewHolder, and binding puts the entry's key into the label and its value into the
 * description. The adapter holds the caller's list reference, so the count and rows always reflect
 * that list's current contents.
 */
package screens.ads;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import checks.RuntimeChecks;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

import java.util.ArrayList;

final public class AEPropertiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AEGeneralDataModel> items;

    public AEPropertiesAdapter(ArrayList<AEGeneralDataModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RuntimeChecks.checkParameterNotNull(viewGroup, "viewGroup");
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies layout parameters.
        View view =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ae_properties_layout, viewGroup, false);
        RuntimeChecks.checkExpressionNotNull(view, "inflate(...)");
        return new AEPropertyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AEPropertyViewHolder
        // instances.
        AEPropertyViewHolder propertyViewHolder = (AEPropertyViewHolder) holder;
        propertyViewHolder.label.setText(items.get(position).key);
        propertyViewHolder.description.setText(items.get(position).value);
    }
}
