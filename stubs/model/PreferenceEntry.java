/*
 * Stand-in for the background-work library's preference row.
 */
package model;

public final class PreferenceEntry {
    public final String key;
    public final long value;

    public PreferenceEntry(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
