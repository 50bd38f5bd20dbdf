/*
 * A Gson TypeToken subclass that captures ArrayList<MoreApps>, so its getType() gives the full
 * generic type for deserialization.
 */
package com.melrivel.videochat.activity;

import com.google.gson.reflect.TypeToken;
import com.melrivel.videochat.modeldata.MoreApps;

import java.util.ArrayList;

public class MoreAppsListType extends TypeToken<ArrayList<MoreApps>> {
    public final OtherAppsActivity activity;

    public MoreAppsListType(OtherAppsActivity activity) {
        this.activity = activity;
    }
}
