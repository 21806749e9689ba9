/*
 * Resolves the row's text views once, when the holder is created, so binding only has to set text.
 * Each lookup is checked, so a layout missing an id fails here rather than at bind time.
 */
package screens.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import checks.RuntimeChecks;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

final public class AEPropertyViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public TextView description;

    public AEPropertyViewHolder(View view) {
        super(view);

        View containerView = view.findViewById(R.id.container);
        RuntimeChecks.checkExpressionNotNull(containerView, "findViewById(...)");
        LinearLayout container = (LinearLayout) containerView;
        // label receives the entry key and description the entry value, as set by
        // AEPropertiesAdapter.onBindViewHolder.
        View labelView = view.findViewById(R.id.label_text_view);
        RuntimeChecks.checkExpressionNotNull(labelView, "findViewById(...)");
        this.label = (TextView) labelView;
        View descriptionView = view.findViewById(R.id.description_text_view);
        RuntimeChecks.checkExpressionNotNull(descriptionView, "findViewById(...)");
        this.description = (TextView) descriptionView;
    }
}
