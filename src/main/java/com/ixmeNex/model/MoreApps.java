/*
 * Holds one app entry, with its name, icon and link. Home1Activity opens app_url when an entry is
 * tapped.
 */
package com.ixmeNex.model;

public class MoreApps {

    public String app_icon;
    public String app_name;
    public String app_url;

    public MoreApps() {
    }

    public MoreApps(String app_name, String app_icon, String app_url) {
        this.app_icon = app_icon;
        this.app_name = app_name;
        this.app_url = app_url;
    }


}
