/*
 * Click handler that finishes an AEStorageInfoActivity; target must be one, or the cast throws
 * ClassCastException, and a null target fails the parameter check.
 */
package screens.ads;

import android.app.Activity;
import android.view.View;

import checks.RuntimeChecks;

import com.example.bluetoothapp.AEStorageInfoActivity;

final public class StorageInfoCloseListener implements View.OnClickListener {
    public final Object target;

    public StorageInfoCloseListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (AEStorageInfoActivity) this.target;
        RuntimeChecks.checkParameterNotNull(activity, "this$0");
        activity.finish();
    }
}
