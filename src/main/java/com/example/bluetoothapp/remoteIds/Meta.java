package com.example.bluetoothapp.remoteIds;

/**
 * The remote Meta node: a count that rises whenever the ad ids change.
 */
final public class Meta {
    private Integer count;
    private Integer version;

    public Integer getCount() {
        return count;
    }

    public Integer getVersion() {
        return version;
    }
}
