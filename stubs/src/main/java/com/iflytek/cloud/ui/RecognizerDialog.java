/*
 * Typed text stands in for speech: onCreate builds the field and the "完成" button, and finishSpeech
 * closes the dialog before it calls the listener. The trailing "。" piece depends on ASR_PTT from
 * the shared SpeechRecognizer, so that recognizer must be created and set first.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * Stand-in for the iFlytek dictation dialog. There is no speech engine here: the words that would be
 * spoken are typed into the dialog's field, and "完成" hands them to the listener in the SDK's
 * dictation JSON form ({"sn":1,"ls":true,"ws":[{"bg":0,"cw":[{"sc":0,"w":"..."}]}]}), followed by
 * a "。" piece when the shared recognizer's ASR_PTT is "1". An empty field reports an error.
 */
public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;
    private EditText words;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        words = new EditText(getContext());
        words.setHint("说话内容");
        Button done = new Button(getContext());
        done.setText("完成");
        done.setOnClickListener(v -> finishSpeech());
        layout.addView(words);
        layout.addView(done);
        setContentView(layout);
    }

    private void finishSpeech() {
        String text = words.getText().toString().trim();
        words.setText("");
        dismiss();
        if (text.isEmpty()) {
            listener.onError(new SpeechError(10118, "没有听到说话"));
            return;
        }
        SpeechRecognizer recognizer = SpeechRecognizer.getRecognizer();
        boolean ptt = recognizer != null && "1".equals(recognizer.getParameter(SpeechConstant.ASR_PTT));
        listener.onResult(new RecognizerResult(piece(1, !ptt, text)), !ptt);
        if (ptt) {
            listener.onResult(new RecognizerResult(piece(2, true, "。")), true);
        }
    }

    private static String piece(int sn, boolean last, String text) {
        JSONObject cw = new JSONObject();
        cw.put("sc", 0);
        cw.put("w", text);
        JSONObject word = new JSONObject();
        word.put("bg", 0);
        word.put("cw", new JSONArray().fluentAdd(cw));
        JSONObject result = new JSONObject();
        result.put("sn", sn);
        result.put("ls", last);
        result.put("bg", 0);
        result.put("ed", 0);
        result.put("ws", new JSONArray().fluentAdd(word));
        return result.toJSONString();
    }
}
