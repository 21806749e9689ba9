/*
 * Builds a list of battery properties once in onCreate. The latest battery broadcast is turned
 * into label and value rows, and missing or out-of-range extras fall back to the unknown string or
 * to the first name in a string array. The rows are then shown through an adapter on the
 * properties RecyclerView.
 */
package com.example.bluetoothapp;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

import java.util.ArrayList;

import screens.ads.AEGeneralDataModel;
import screens.ads.AEPropertiesAdapter;
import screens.ads.ScreenClickListener;

/**
 * Level, status, health and temperature from the last battery broadcast.
 */
public class AEBatteryInfoActivity extends Activity {
    public final ArrayList<AEGeneralDataModel> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae_battery_info);
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery broadcast, or null if there is none.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // An empty intent makes every extra below read its default, so each row shows its
            // fallback.
            battery = new Intent();
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer.MIN_VALUE marks a missing extra, and a reading of 287 shows 28.7 °C.
        int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        // The percentage uses integer division: level 45 of scale 50 gives 90 %, and level 1 of
        // scale 3 gives 33 %. A negative level or a zero scale shows unknown.
        rows.add(new AEGeneralDataModel(getString(R.string.battery_level),
                level >= 0 && scale > 0 ? level * 100 / scale + " %" : getString(R.string.unknown)));
        rows.add(new AEGeneralDataModel(getString(R.string.battery_status), named(R.array.battery_statuses,
                battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0))));
        rows.add(new AEGeneralDataModel(getString(R.string.battery_health), named(R.array.battery_healths,
                battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0))));
        // The broadcast gives tenths of a degree Celsius.
        rows.add(new AEGeneralDataModel(getString(R.string.battery_temperature),
                temperature == Integer.MIN_VALUE ? getString(R.string.unknown) : temperature / 10f + " °C"));

        RecyclerView list = findViewById(R.id.properties_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AEPropertiesAdapter(rows));
        findViewById(R.id.back_button).setOnClickListener(new ScreenClickListener(this, 0));
    }

    private String named(int namesId, int value) {
        String[] names = getResources().getStringArray(namesId);
        // The value indexes the array, and a negative or too-large value gives entry 0, so the
        // array needs at least one entry.
        return value >= 0 && value < names.length ? names[value] : names[0];
    }
}
