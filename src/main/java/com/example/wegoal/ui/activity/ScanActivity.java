/*
 * Hosts a full-screen barcode scanner built on the ZXing embedded library. onCreate inflates the
 * layout, wires a torch toggle and a back button, then hands the scanner view to a CaptureManager
 * that reads its settings from the launching Intent and starts decoding. Each lifecycle,
 * permission and key callback is forwarded to the manager or the view, so scanning pauses, resumes
 * and is released together with the activity.
 */
package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.wegoal.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity extends AppCompatActivity {

    private DecoratedBarcodeView barcodeScannerView;  //自定义二维码扫描布局
    private CaptureManager capture;     //二维码扫描管理
    private RelativeLayout buttonLed;   //手电筒控件
    /**
     * Only the torch listener changes this after onCreate, so the button always acts on the state
     * the view last reported.
     */
    private boolean bTorch;             //手电筒当前检测标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bTorch = false;

        // Must run first: initializeContent sets the content view, and every findViewById below
        // would return null without it.
        barcodeScannerView = initializeContent();
        buttonLed = findViewById(R.id.button_led);
        //记录手电筒开关状态
        barcodeScannerView.setTorchListener(new DecoratedBarcodeView.TorchListener()
        {
            @Override
            public void onTorchOn()
            {
                bTorch = true;
            }

            @Override
            public void onTorchOff()
            {
                bTorch = false;
            }
        });
        buttonLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Torch on means turn it off, and the reverse; the flag itself is updated
                // afterwards by the listener, not here.
                if (bTorch) {
                    barcodeScannerView.setTorchOff();
                } else {
                    barcodeScannerView.setTorchOn();
                }
            }
        });

        capture = new CaptureManager(this, barcodeScannerView);
        // savedInstanceState is passed so that a restored activity gets back the state the manager
        // wrote in onSaveInstanceState.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //Create the ContentView
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.scan);
        return (DecoratedBarcodeView)findViewById(R.id.dbv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
        // Turning the torch off when leaving the foreground keeps the light from staying lit while
        // paused; the listener then clears bTorch.
        barcodeScannerView.setTorchOff();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
      * 按键事件先交给扫描视图处理
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the scanner view consumes the key, the default activity handling is skipped.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
