/*
 * Plain data holder that pairs a date string with an integer version number; the setters store
 * values as given, with no checks.
 */
package com.pritarel.model;

public class Version {

    private String date;
    private int lastVersion;

    public String getDate() {
        return date;
    }

    public int getLastVersion() {
        return lastVersion;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }
}
