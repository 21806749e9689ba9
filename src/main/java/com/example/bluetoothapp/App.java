package com.example.bluetoothapp;

import android.app.Application;

import prefs.AppPreferences;

final public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Every screen and listener reads the preferences through this one instance.
        AppPreferences.instance = new AppPreferences(this);
    }
}
