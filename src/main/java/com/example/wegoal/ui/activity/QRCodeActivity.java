/*
 * Shows the signed-in user's id as a QR code. It builds a one-key JSON object from the stored
 * UserId and has ZXing's BarcodeEncoder turn it into a bitmap for the qrcode view. The back button
 * only closes the page, and ActivityManage holds the page from onCreate until onDestroy.
 */
package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.utils.ActivityManage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.ht.baselib.share.UserSharedPreferences;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * My QR code: {"UserId": my id}; someone who scans it with ContactDActivity can open my card
 */
public class QRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.qrcode);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        JSONObject json = new JSONObject();
        json.put("UserId", UserSharedPreferences.getString("UserId"));
        // The code is drawn at 600 by 600 pixels; if encoding fails, the stack trace is printed
        // and the image view stays empty.
        try {
            ((ImageView) findViewById(R.id.qrcode)).setImageBitmap(new BarcodeEncoder().encodeBitmap(json.toString(), BarcodeFormat.QR_CODE, 600, 600));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
}
