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

    /**
     * Views are looked up once per holder, so binding does not repeat findViewById.
     */
    public AEPropertyViewHolder(View view) {
        super(view);

        // Each lookup fails at once if the inflated layout lacks that id, container included.
        View findViewById = view.findViewById(R.id.container);
        RuntimeChecks.checkExpressionNotNull(findViewById, "findViewById(...)");
        LinearLayout container = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.label_text_view);
        RuntimeChecks.checkExpressionNotNull(findViewById2,  "findViewById(...)");
        this.label = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.description_text_view);
        RuntimeChecks.checkExpressionNotNull(findViewById3, "findViewById(...)");
        this.description =(TextView) findViewById3;
    }
}
