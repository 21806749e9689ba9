package com.example.bluetoothapp.remoteIds;

/**
 * The remote AdIds node: the app id and one ad unit id per ad format.
 */
final public class AdIds {
    private String appId;
    private String intId;
    private String natId;
    private String banId;
    private String openId;
    private String splashId;

    public String getAppId() {
        return appId;
    }

    public String getIntId() {
        return intId;
    }

    public String getNatId() {
        return natId;
    }

    public String getBanId() {
        return banId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSplashId() {
        return splashId;
    }
}
