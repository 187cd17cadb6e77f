/*
 * Shows a confirmation dialog with a message and two buttons whose labels come from the
 * constructor. onCreate inflates sure_item and then calls init, getView and setListener in that
 * order, because getView and setListener use the views that init looks up. Confirming runs the
 * OnFilderClick callback and then closes the dialog. Cancelling or touching outside only closes
 * it. The callback must be set through the chaining setter before the user can press ok, because
 * onClick calls it directly.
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

public class CenterDialogSure extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout general;
    private TextView sure, cancelname, message;
    private String surtName, cancelName, messageContent;
    private OnFilderClick onFilderClick;

    /**
     * Returns this so it can be chained after the constructor and before show().
     */
    public CenterDialogSure setOnFilderClick(OnFilderClick onFilderClick) {
        this.onFilderClick = onFilderClick;
        return this;
    }

    public CenterDialogSure(Context context, String surtName, String cancelName, String messageContent) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.surtName = surtName;
        this.cancelName = cancelName;
        this.messageContent = messageContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setContentView(R.layout.sure_item);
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
        cancelname = (TextView) findViewById(R.id.cancelname);
        sure = (TextView) findViewById(R.id.sure);
    }

    private void getView() {
        sure.setText(surtName);
        cancelname.setText(cancelName);
        message.setText(messageContent);

        int nowThemeColor = HomeActivity.getRealThemeColor();
        // Below 100 the dialog gets a white background with 0xFF212121 text. Otherwise it gets a
        // black background with the black_text colour resource.
        if (nowThemeColor<100){
            general.setBackgroundResource(R.drawable.radius_white_8dp);
            message.setTextColor(0xFF212121);
            cancelname.setTextColor(0xFF212121);
        }else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
            message.setTextColor(context.getColor(R.color.black_text));
            cancelname.setTextColor(context.getColor(R.color.black_text));
        }

        // The confirm colour indexes Config.defaultcolor directly below 100. Exactly 111 gives
        // white. Other values subtract 100, so 103 uses defaultcolor[3] and must stay inside the
        // array.
        if (nowThemeColor<100){
            sure.setTextColor(Config.defaultcolor[nowThemeColor]);
        }else if (nowThemeColor ==111){
            sure.setTextColor(0xFFFFFFFF);
        } else {
            sure.setTextColor(Config.defaultcolor[nowThemeColor-100]);
        }

    }

    private void setListener() {
        // The ok and cancel containers take the clicks, while the sure and cancelname text views
        // only show the labels.
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // The callback runs before dismiss, so it sees the dialog still showing.
                onFilderClick.onOk();
                dismiss();
                break;
        }
    }

    //声明自定义接口
    public interface OnFilderClick {
        /**
         * Called once for each press of the confirm button.
         */
        void onOk();

    }

}
