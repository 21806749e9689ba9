/*
 * Opens each device info screen and checks its rows through the shared helper. The helper compares
 * the row list with the RecyclerView's children and closes the screen with the back button. A
 * sticky battery broadcast goes out first, so the battery screen has values to show.
 */
package com.example.bluetoothapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;
import java.util.List;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import screens.ads.AEGeneralDataModel;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * Opens the screen as the home screen does, checks that each row is bound into the holder's
     * views, and that the back button closes the screen. Gives the rows.
     */
    private static <T extends Activity> List<AEGeneralDataModel> showsRowsAndCloses(
            Class<T> type, Function<T, List<AEGeneralDataModel>> rowsOf, int rowCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        List<AEGeneralDataModel> rows = rowsOf.apply(screen);
        // The list must lay out every row, so its child count equals the row count.
        assertEquals(rowCount, rows.size());
        RecyclerView list = screen.findViewById(R.id.properties_list);
        assertEquals(rowCount, list.getChildCount());
        for (int i = 0; i < rowCount; i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.label_text_view);
            TextView description = list.getChildAt(i).findViewById(R.id.description_text_view);
            assertEquals(rows.get(i).key, label.getText().toString());
            assertEquals(rows.get(i).value, description.getText().toString());
        }
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
        return rows;
    }

    @Test
    public void eachInfoScreenShowsItsRowsAndClosesWithBack() {
        // Level 40 on a scale of 50 gives 40 * 100 / 50 = 80 %, and a temperature of 315 tenths of
        // a degree gives 31.5 °C.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        List<AEGeneralDataModel> battery =
                showsRowsAndCloses(AEBatteryInfoActivity.class, screen -> screen.rows, 4);
        // Rows come in the order level, status, health, temperature, with status and health as
        // readable words.
        assertEquals(new AEGeneralDataModel("Level", "80 %"), battery.get(0));
        assertEquals(new AEGeneralDataModel("Status", "Charging"), battery.get(1));
        assertEquals(new AEGeneralDataModel("Health", "Good"), battery.get(2));
        assertEquals(new AEGeneralDataModel("Temperature", "31.5 °C"), battery.get(3));

        // The first CPU row is the processor count the runtime reports.
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()),
                showsRowsAndCloses(AECpuInfoActivity.class, screen -> screen.rows, 3).get(0).value);
        // Only the second display row is checked, for its dpi suffix, because the values depend on
        // the emulated screen.
        assertTrue(showsRowsAndCloses(AEDisplayInfoActivity.class, screen -> screen.rows, 3)
                .get(1).value.endsWith(" dpi"));
        // The storage screen is checked only for its two rows and its back button.
        showsRowsAndCloses(AEStorageInfoActivity.class, screen -> screen.rows, 2);
    }
}
