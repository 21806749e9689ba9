/*
 * Queries StatFs on the data directory once in onCreate. It lists the total and available bytes as
 * formatted sizes through an adapter on the properties RecyclerView.
 */
package com.example.bluetoothapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

import java.util.ArrayList;

import screens.ads.AEGeneralDataModel;
import screens.ads.AEPropertiesAdapter;
import screens.ads.StorageInfoCloseListener;

/**
 * Total and free space of the internal data partition.
 */
public class AEStorageInfoActivity extends Activity {
    public final ArrayList<AEGeneralDataModel> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae_storage_info);
        // StatFs reads the partition's block counts when it is constructed, so both rows are a
        // snapshot and are not refreshed while the screen is open.
        StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
        // formatFileSize picks the unit and formats the number for this context's locale.
        rows.add(new AEGeneralDataModel(getString(R.string.storage_total),
                Formatter.formatFileSize(this, stats.getTotalBytes())));
        // Available bytes are those usable by apps, which can be fewer than the total free blocks.
        rows.add(new AEGeneralDataModel(getString(R.string.storage_free),
                Formatter.formatFileSize(this, stats.getAvailableBytes())));

        RecyclerView list = findViewById(R.id.properties_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AEPropertiesAdapter(rows));
        findViewById(R.id.back_button).setOnClickListener(new StorageInfoCloseListener(this));
    }
}
