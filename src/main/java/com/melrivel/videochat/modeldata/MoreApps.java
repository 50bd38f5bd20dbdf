/*
 * Four public string fields for one app entry, with no constructor or logic.
 */
package com.melrivel.videochat.modeldata;

public class MoreApps {
    public String app_name;
    public String label;
    public String logo_url;
    public String app_link;
}
