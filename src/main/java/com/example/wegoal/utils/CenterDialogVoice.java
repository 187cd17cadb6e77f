/*
 * Shows a recording timer that counts the seconds since Config.voicestarttime. It closes itself at
 * 60 seconds or when the record button is pressed. A Timer task fires every 500 ms after a 1 s
 * delay and posts an empty message, and the Handler then computes the elapsed seconds and updates
 * the text view. onStop cancels the timer and clears queued messages, so no tick reaches a closed
 * dialog. Config.voicestarttime is read as seconds and has to be set before the dialog shows.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.wegoal.R;
import com.ht.baselib.utils.ToastUtil;
import com.melnykov.fab.FloatingActionButton;

import java.util.Timer;
import java.util.TimerTask;

public class CenterDialogVoice extends Dialog implements View.OnClickListener {
    private Context context;
    private int layoutResID;
    private TextView text;
    private FloatingActionButton btnRecord;

    private int[] listenedItems = new int[0];

    public CenterDialogVoice(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog_custom);
        this.context = context;
        // A layout id of 0 selects the default fragment_record layout.
        if (layoutResID==0){
            layoutResID = R.layout.fragment_record;
        }
        this.layoutResID = layoutResID;
    }

    /**
     * One Timer per dialog instance. Once cancelled, it accepts no new tasks.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setContentView(layoutResID);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window is 4/5 of the display width, so a display 1080 wide gives 864. A y of -50
        // moves the window 50 pixels up from the centred position.
        p.width = d.getWidth() * 4 / 5;
        p.y = -50;
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);

        text = findViewById(R.id.text);
        btnRecord = (FloatingActionButton) findViewById(R.id.btnRecord);

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                handler.sendMessage(message);
            }
        };

        btnRecord.setOnClickListener(this);
        // The first tick comes after 1000 ms and then every 500 ms, so the shown second changes
        // within half a second.
        timer.schedule(task,1000,500);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long timell = System.currentTimeMillis()/1000;
            // At 60 seconds or more the dialog shows a toast, stops the timer and closes. The text
            // below is still set once, for example to 60.
            if (timell-Config.voicestarttime>=60){
                ToastUtil.showLong("录音最长60秒！");
                timer.cancel();
                dismiss();
            }
            // Values below 10 get a leading zero, so 7 shows as 07 and 42 shows as 42.
            if (timell-Config.voicestarttime<10){
                text.setText("0"+String.valueOf(timell-Config.voicestarttime));
            }else {
                text.setText(String.valueOf(timell-Config.voicestarttime));
            }
        }
    };


    @Override
    public void onClick(View v) {
        // btnRecord is the only view wired to this listener, so pressing it stops the count and
        // closes the dialog.
        timer.cancel();
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // However the dialog closes, stop the ticks and drop any queued ones.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }


}
