package com.onesignal;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the OneSignal push service, which needs Google Play services and its cloud: it
 * keeps the app id and gives this device a push id once it has a context. No push is sent.
 */
public final class OneSignal {
    static Context context;
    static String appId;
    static String userId;

    public static void initWithContext(Context ctx) {
        context = ctx.getApplicationContext();
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** Null until initWithContext has given the service a context. */
    public static OSDeviceState getDeviceState() {
        return context == null ? null : new OSDeviceState(userId);
    }
}
