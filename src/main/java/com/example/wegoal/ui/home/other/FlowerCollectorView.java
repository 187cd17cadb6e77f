/*
 * Runs iFlytek dictation for the collect box. showVoice records an analytics event, clears the
 * text field, gives the one RecognizerDialog made in the constructor a fresh listener and shows
 * it. Recognised fragments are appended to the field as they arrive. When text exists, the final
 * callback swaps the record key for the send key; errors only show a toast.
 */
package com.example.wegoal.ui.home.other;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wegoal.utils.JsonParser;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 收集箱语音录入: dictates into the collect box's text field; once words arrive the mic hides and
 * the send key shows, as typing does.
 */
public class FlowerCollectorView {
    private Activity activity;
    private TextView mCollectEdit;      //text field
    private ImageView mVoiceIm;         //record key
    private ImageView mSendIm;          //send key
    private RecognizerDialog mIatDialog;

    public FlowerCollectorView(Activity activity, TextView edit, ImageView voice, ImageView send) {
        this.activity = activity;
        this.mCollectEdit = edit;
        this.mVoiceIm = voice;
        this.mSendIm = send;
        // Built once here and reused by every showVoice call, which replaces its listener each
        // time; the null argument means no init listener is passed.
        mIatDialog = new RecognizerDialog(activity, null);
    }

    public void showVoice() {
        FlowerCollector.onEvent(activity, "iat_recognize");
        mCollectEdit.setText("");
        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                mCollectEdit.append(JsonParser.parseIatResult(results.getResultString()));
                // The keys change only on the last fragment and only if the field is non-empty, so
                // a dictation that yields no text leaves the record key showing.
                if (isLast && mCollectEdit.length() > 0) {
                    mVoiceIm.setVisibility(View.GONE);
                    mSendIm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(SpeechError error) {
                Toast.makeText(activity, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
            }
        });
        mIatDialog.show();
    }
}
