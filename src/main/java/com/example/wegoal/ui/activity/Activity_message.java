/*
 * Works as a full-screen editor that round-trips its caller's state. The text and both icon
 * visibilities come in as extras and go back out through back() on every exit, so the caller can
 * restore exactly what was shown. A TextWatcher keeps one of the two icons visible at a time,
 * based on the current text. The result code tells the caller which exit was taken.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.wegoal.R;
import com.example.wegoal.utils.ActivityManage;

/**
 * 快速录入: the text entry of the collect box. It opens on the caller's "text" with the caller's mic
 * and send visibility, and every way out returns the text and both visibilities: result 4 to save,
 * 3 to record by voice, 1 (back) to keep the text.
 */
public class Activity_message extends AppCompatActivity implements View.OnClickListener {
    private EditText text;
    private ImageView voice;
    private ImageView ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.activity_message);
        text = findViewById(R.id.text);
        voice = findViewById(R.id.voice);
        ok = findViewById(R.id.ok);
        Intent intent = getIntent();
        text.setText(intent.getStringExtra("text"));
        // Puts the cursor after the restored text so typing continues at the end.
        text.setSelection(text.length());
        // The defaults used when the caller passes nothing match an empty box: mic shown, send
        // hidden.
        voice.setVisibility(intent.getIntExtra("voiceVisible", View.VISIBLE));
        ok.setVisibility(intent.getIntExtra("okVisible", View.GONE));
        voice.setOnClickListener(this);
        ok.setOnClickListener(this);
        findViewById(R.id.allcontent).setOnClickListener(this);
        // With text the send key shows, without text the mic
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone counts as empty, so typing "  " still shows the mic and hides
                // send.
                boolean empty = s.toString().trim().length() == 0;
                voice.setVisibility(empty ? View.VISIBLE : View.GONE);
                ok.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice:
                back(3);
                break;
            case R.id.ok:
                back(4);
                break;
            // Taps on allcontent land here, so touching the background leaves the same way as
            // back, with result 1.
            default:
                back(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same exit as a background tap, so the typed text is
        // still handed back.
        back(1);
    }

    private void back(int resultCode) {
        Intent intent = new Intent();
        // The text is returned as typed, not trimmed, so any surrounding spaces go back to the
        // caller too.
        intent.putExtra("text", text.getText().toString());
        intent.putExtra("voiceVisible", voice.getVisibility());
        intent.putExtra("okVisible", ok.getVisibility());
        setResult(resultCode, intent);
        finish();
        // Called after finish so the page closes without an exit animation.
        overridePendingTransition(0, 0);
    }
}
