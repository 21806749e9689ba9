/*
 * Reads the resource display metrics and the window's default display once in onCreate. It formats
 * size, density and refresh rate into rows and shows them through an adapter on the properties
 * RecyclerView.
 */
package com.example.bluetoothapp;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder.R;

import java.util.ArrayList;

import screens.ads.AEGeneralDataModel;
import screens.ads.AEPropertiesAdapter;
import screens.ads.ClearTextListener;

/**
 * Size in pixels, density and refresh rate of the display this screen is on.
 */
public class AEDisplayInfoActivity extends Activity {
    public final ArrayList<AEGeneralDataModel> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae_display_info);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        rows.add(new AEGeneralDataModel(getString(R.string.display_size),
                metrics.widthPixels + " x " + metrics.heightPixels));
        rows.add(new AEGeneralDataModel(getString(R.string.display_density), metrics.densityDpi + " dpi"));
        // The rate is rounded to whole hertz, so 59.94 shows 60 Hz.
        rows.add(new AEGeneralDataModel(getString(R.string.display_refresh_rate),
                Math.round(getWindowManager().getDefaultDisplay().getRefreshRate()) + " Hz"));

        RecyclerView list = findViewById(R.id.properties_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AEPropertiesAdapter(rows));
        findViewById(R.id.back_button).setOnClickListener(new ClearTextListener(this, 0));
    }
}
