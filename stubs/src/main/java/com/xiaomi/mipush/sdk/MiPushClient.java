package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's client (the SDK and its push server are not served): there
 * is no push server to tell, so unsetting the account does nothing.
 */
public class MiPushClient {
    public static void unsetUserAccount(Context context, String userAccount, String category) {
    }
}
