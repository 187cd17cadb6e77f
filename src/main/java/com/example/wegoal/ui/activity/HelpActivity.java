/*
 * Shows the server's help pages in a WebView under a title bar themed to match the app. onCreate
 * registers the activity with ActivityManage, then runs initView, init, getView and addListener.
 * This order matters because init and getView use views that initView finds. Back and finish both
 * close the screen. The system back key only leaves the screen when the help index page is
 * showing.
 */
package com.example.wegoal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.StatusBarUtils;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    private RelativeLayout title;
    private ImageView back;
    private TextView titlename,finishtext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.evernote);
        initView();
        init();
        getView();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webView);
        title  = (RelativeLayout)findViewById(R.id.title);
        back  = (ImageView) findViewById(R.id.back);
        titlename  = (TextView)findViewById(R.id.titlename);
        finishtext  = (TextView) findViewById(R.id.finishtext);
    }

    private void init() {
        // A real theme color below 100 selects the light bar: white background, dark icons and
        // text, and a light status bar. Any other value uses the black_* color resources and a
        // dark status bar.
        if(HomeActivity.getRealThemeColor() < 100){
            HomeActivity.initWindows(this,R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,true);
            title.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            back.setColorFilter(Color.parseColor("#FF212121"));
            titlename.setTextColor(Color.parseColor("#FF212121"));
            finishtext.setTextColor(Color.parseColor("#FF212121"));
        }else{
            HomeActivity.initWindows(this,R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
            finishtext.setTextColor(getColor(R.color.black_text));
        }
    }

    /**
     * Runs again from onBackPressed, which resets the title, the WebView client and the finish
     * button, and reloads the index page.
     */
    private void getView() {
        titlename.setText("帮助文档");
        //使用JavaScriptEnabled
        webView.getSettings().setJavaScriptEnabled(true);
        //重写WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            // Loads every followed link inside this WebView rather than handing it to another app,
            // so in-page navigation stays on this screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // The index URL is built the same way in onBackPressed. Both must change together, or back
        // would never match the index page.
        String url = getString(R.string.server_url) + "help/index.html";
        webView.loadUrl(url);

        findViewById(R.id.finish).setVisibility(View.GONE);
    }

    private void addListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Compares with the page currently shown. From any other help page, back reloads the index
        // instead of leaving, so a second back press exits.
        if ((getString(R.string.server_url) + "help/index.html").equals(webView.getUrl())) {
            super.onBackPressed();
        } else {
            getView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
            case R.id.finish:
                this.finish();
                break;
        }
    }
}
