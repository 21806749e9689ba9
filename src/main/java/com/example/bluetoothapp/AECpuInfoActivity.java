/*
 * Fills rows with the processor count, the first supported ABI and the hardware name, then lists
 * them through an adapter on the properties RecyclerView. Every value is read once in onCreate and
 * never refreshed.
 */
package com.example.bluetoothapp;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

import java.util.ArrayList;

import screens.ads.AEGeneralDataModel;
import screens.ads.AEPropertiesAdapter;
import screens.ads.PasswordToggleListener;

/**
 * Core count, main ABI and hardware name.
 */
public class AECpuInfoActivity extends Activity {
    public final ArrayList<AEGeneralDataModel> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae_cpu_info);
        // availableProcessors gives the processors open to the VM at this moment, which can be
        // fewer than the device has.
        rows.add(new AEGeneralDataModel(getString(R.string.cpu_cores),
                String.valueOf(Runtime.getRuntime().availableProcessors())));
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the ABI the device prefers.
        rows.add(new AEGeneralDataModel(getString(R.string.cpu_abi), Build.SUPPORTED_ABIS[0]));
        rows.add(new AEGeneralDataModel(getString(R.string.cpu_hardware), Build.HARDWARE));

        RecyclerView list = findViewById(R.id.properties_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AEPropertiesAdapter(rows));
        findViewById(R.id.back_button).setOnClickListener(new PasswordToggleListener(this, 0));
    }
}
