package com.example.wegoal.utils;

import android.os.Build;

/**
 * The device's build fingerprint, sent as clientNo with every request.
 */
public class PhoneInformation {
    public static String fingerprint = Build.FINGERPRINT;
}
