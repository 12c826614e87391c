package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ByteDance ad SDK's manager: keeps every ad its loaders hand out, in order. */
public class TTAdManager {
    public final List<Object> ads = new ArrayList<Object>();

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, ads);
    }

    /** The stand-in needs no permission, so it asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
