package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Huawei HMS push agent's receiver base class (the SDK and its push server are
 * not served). A push reaches the app as a broadcast: REGISTRATION with the token, RECEIVE with a
 * pass-through message, PUSH_STATE with the connection state, EVENT for a tapped notification.
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
    public static final String EVENT = "com.huawei.android.push.intent.CLICK";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = intent.getAction();
        if (REGISTRATION.equals(action)) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (RECEIVE.equals(action)) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras);
        } else if (PUSH_STATE.equals(action)) {
            onPushState(context, extras.getBoolean("push_state"));
        } else if (EVENT.equals(action)) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
