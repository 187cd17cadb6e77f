/*
 * Shows an information dialog with a title, a message and a single confirm button, all filled from
 * the constructor strings. onCreate inflates sure_item2 and then calls init, getView and
 * setListener, so the views exist before they are filled and wired. Theme colouring follows the
 * same rules as the two-button confirmation dialog. Pressing ok or touching outside only
 * dismisses, and no result is passed back to the caller.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;

public class CenterDialogSure2 extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout general;
    private TextView sure, title, message;
    /**
     * messageName is shown in the title view, and messageContent in the message body.
     */
    private String surtName, messageName, messageContent;


    public CenterDialogSure2(Context context, String surtName, String messageName, String messageContent) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.surtName = surtName;
        this.messageName = messageName;
        this.messageContent = messageContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setContentView(R.layout.sure_item2);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);
        init();
        getView();
        setListener();
    }

    private void init() {
        general = (LinearLayout) findViewById(R.id.general);
        message = (TextView) findViewById(R.id.message);
        title = (TextView) findViewById(R.id.title);
        sure = (TextView) findViewById(R.id.sure);
    }

    private void getView() {
        sure.setText(surtName);
        title.setText(messageName);
        message.setText(messageContent);

        int nowThemeColor = HomeActivity.getRealThemeColor();
        // Themes below 100 use the white background with 0xFF212121 text. Other themes use the
        // black background with the black_text resource.
        if (nowThemeColor<100){
            general.setBackgroundResource(R.drawable.radius_white_8dp);
            message.setTextColor(0xFF212121);
            title.setTextColor(0xFF212121);
        }else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
            message.setTextColor(context.getColor(R.color.black_text));
            title.setTextColor(context.getColor(R.color.black_text));
        }

        // For theme values from 100, except 111, subtracting 100 gives the palette index, so 105
        // maps to defaultcolor[5].
        if (nowThemeColor<100){
            sure.setTextColor(Config.defaultcolor[nowThemeColor]);
        }else if (nowThemeColor ==111){
            sure.setTextColor(0xFFFFFFFF);
        } else {
            sure.setTextColor(Config.defaultcolor[nowThemeColor-100]);
        }
    }

    private void setListener() {
        // Only ok is wired, so touching outside is the other way to close the dialog.
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                dismiss();
                break;
        }
    }

}
