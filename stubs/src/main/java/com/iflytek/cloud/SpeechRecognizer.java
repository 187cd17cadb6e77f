package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK: the one shared recognizer, which holds the parameters that
 * the dictation dialog (com.iflytek.cloud.ui.RecognizerDialog) uses.
 */
public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private final Map<String, String> params = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** PARAMS with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /** The stand-in's recognizer never listens by itself (the dialog does), so there is nothing to stop. */
    public void cancel() {
    }

    /** Releases the shared recognizer; the next createRecognizer makes a new one. */
    public boolean destroy() {
        if (recognizer == this) {
            recognizer = null;
        }
        return true;
    }
}
