/*
 * Builds the parameter map that goes with a network request. get() encrypts the payload and
 * derives a nonce and an MD5 signature from the time, device fingerprint, stored token and route,
 * then returns everything as string pairs. md5() is the hashing step used for both the nonce and
 * the signature. The device-id helpers try telephony, Wi-Fi MAC and ANDROID_ID lookups in turn,
 * with a random fallback. One shared instance comes from a lazily created holder, and the key
 * strings are static and common to every call.
 */
package com.example.wegoal.net;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.example.wegoal.utils.AESUtil;
import com.example.wegoal.utils.PhoneInformation;
import com.ht.baselib.share.UserSharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestDataUtil {
    /**
     * Used only inside the signature string; it is never placed in the returned map.
     */
    private static String security_key = "YOUR_SECURITY_KEY";
    private static String clientKey = "YOUR_CLIENT_KEY";
    private static String phoneModel = "android";

    /**
     * Names of the entries in the returned map; whoever reads the map must use these exact
     * strings.
     */
    private static final String CLIENT_KEY = "clientKey";
    private static final String CLIENT_NO = "clientNo";
    private static final String NONCE = "nonce";
    private static final String PHONE_MODEL = "phoneModel";
    private static final String SIGN = "sign";
    private static final String TIMESTRAP = "timestrap";
    private static final String TOKEN = "token";
    private static final String DATA = "data";


    /**
     * The holder class is initialized only on the first getInstance() call, and JVM class
     * initialization runs once, so exactly one instance is created even across threads.
     */
    private static class RequestDataUtilHolder {
        public static RequestDataUtil requestDataUtil = new RequestDataUtil();
    }

    public static RequestDataUtil getInstance() {
        return RequestDataUtilHolder.requestDataUtil;
    }

    /**
     * route is only hashed into sign and is not sent as its own entry, and data is sent only in
     * encrypted form. Each call takes a fresh timestamp, so repeating a call with the same inputs
     * gives a different nonce and sign.
     */
    public Map<String, String> get(String route, String data) {
        Map<String, String> rqdata = new HashMap<>();
        String timestrap = String.valueOf(Calendar.getInstance().getTimeInMillis());

        String clientNo = PhoneInformation.fingerprint;
        // Example: timestrap "123" and clientNo "abc" give nonce = md5("123abc").
        String nonce = this.md5(timestrap + clientNo);
        // If this returns null, the concatenation below inserts the text "null" into signStr,
        // while the map stores null under token.
        String token = UserSharedPreferences.getString(TOKEN);
        // Encrypting before signing means the signature covers the exact ciphertext stored under
        // data.
        String enData = AESUtil.encrypt(data);

        // The order of these eight parts is part of the signature: moving any part or changing any
        // value gives a different sign.
        String signStr = nonce + security_key + token + route +
                timestrap + clientKey + enData + clientNo;
        String sign = this.md5(signStr);

        rqdata.put(DATA, enData);
        rqdata.put(CLIENT_KEY, clientKey);
        rqdata.put(CLIENT_NO, clientNo);
        rqdata.put(NONCE, nonce);
        rqdata.put(PHONE_MODEL, phoneModel);
        rqdata.put(SIGN, sign);
        rqdata.put(TIMESTRAP, timestrap);
        rqdata.put(TOKEN, token);

        return rqdata;
    }

    //取MD5值
    private String md5(String data) {
        // Hashes the default-charset bytes of data and returns 32 lowercase hex characters. If MD5
        // is unavailable it returns "", and get() would then use "" as both nonce and sign.
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(data.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads bytes below 16 so each byte gives two digits: 0x0A gives "0a" rather than "a",
            // and b = -1 (masked to 255) gives "ff".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Stops at the first non-empty source: telephony id, then Wi-Fi MAC without colons, then
     * ANDROID_ID, then a new random UUID. A failure in the MAC or ANDROID_ID lookup is printed and
     * the next source is tried. A failure in the telephony lookup is not caught here.
     */
    private String getDeviceId(Context context) {
        String deviceId = getIMIEStatus(context);
        if (deviceId != null && !"".equals(deviceId)) {
            return deviceId;
        } else {
            if (deviceId == null || "".equals(deviceId)) {
                try {
                    // Example: "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
                    deviceId = getLocalMac(context).replace(":", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (deviceId == null || "".equals(deviceId)) {
                try {
                    deviceId = getAndroidId(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (deviceId == null || "".equals(deviceId)) {
            if (deviceId == null || "".equals(deviceId)) {
                // Not stored anywhere, so each call that reaches this point returns a different
                // 32-character value.
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        return deviceId;
    }

    private String getIMIEStatus(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    private String getLocalMac(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

}
