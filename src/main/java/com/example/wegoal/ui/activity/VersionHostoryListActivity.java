/*
 * Lists version history entries fetched from the server. onCreate binds the views, then init
 * applies one of two color sets and posts the UserId to BaseNetService.getUpdate_list. A
 * successful reply replaces the contents of the static mList with parsed Hostory objects, and
 * onCompleted calls getView to attach a HostoryAdapter. A ReboundScrollView listener raises or
 * lowers the title bar's elevation as the content moves.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.Hostory;
import com.example.wegoal.ui.adapter.HostoryAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.ReboundScrollView;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.view.ListViewForScrollView;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;

public class VersionHostoryListActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private TextView titlename;
    private ReboundScrollView scrll_View;
    private RelativeLayout title;
    private LinearLayout allcontent;
    private ListViewForScrollView feedbacklist;


    /**
     * Static, so every instance shares this list and its entries outlive the activity until the
     * next successful reply clears them; a reply that is not ok leaves the older entries for
     * getView to show.
     */
    private static List<Hostory> mList = new ArrayList<>();
    private HostoryAdapter feedbackAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.hostory);
        initView();
        init();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void initView() {
        feedbacklist = (ListViewForScrollView) findViewById(R.id.feedbacklist);
        back = (ImageView) findViewById(R.id.back);
        titlename = (TextView) findViewById(R.id.titlename);
        allcontent = (LinearLayout) findViewById(R.id.allcontent);
        scrll_View = (ReboundScrollView) findViewById(R.id.scrll_View);
        title = (RelativeLayout) findViewById(R.id.title);

    }

    private void init() {
        // The same threshold as the other screens: a value below 100 gives literal light colors,
        // and 100 or more gives the black_* color resources.
        if(HomeActivity.getRealThemeColor()<100){
            HomeActivity.initWindows(this,R.color.color_fafafa);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.color_fafafa);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            title.setBackgroundColor(0xfffafafa);
            scrll_View.setBackgroundColor(0xfffafafa);
            back.setColorFilter(0xff000000);
            titlename.setTextColor(0xff000000);
        }else {
            HomeActivity.initWindows(this,R.color.black_body);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.black_body);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            title.setBackgroundColor(getColor(R.color.black_body));
            scrll_View.setBackgroundColor(getColor(R.color.black_body));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
        }



        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        BaseNetService.getUpdate_list(data.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // Success is judged by isOk here. A failure with code 404 is silent, and any other
                // failure shows the server's message as a toast.
                if (resultEntity.isOk()) {

                    // Clearing before addAll replaces the entries instead of appending a second
                    // copy to the shared list on each load.
                    mList.clear();
                    mList.addAll(JSON.parseArray(resultEntity.getData(), Hostory.class));
                } else {
                    if (resultEntity.getCode() != 404) {
                        ToastUtil.showShort(resultEntity.getMsg());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("数据获取失败");
            }

            @Override
            public void onCompleted() {
                // The list view is filled only from here, after the stream completes, so it shows
                // whatever mList holds at that moment.
                getView();
            }
        });
    }

    private void getView() {
        // An empty list sets no adapter, so the list view stays blank. A non-empty list gets a new
        // HostoryAdapter over the shared mList each time.
        if (mList.size() > 0) {
            feedbackAdapter=new HostoryAdapter(this,mList);
            feedbacklist.setAdapter(feedbackAdapter);
        }
    }



    private void addListener() {

        //  返回
        findViewById(R.id.back).setOnClickListener(this);

        // Elevation drops to 0 only after a rebound settles at the top; any move, or settling at
        // the bottom, sets it to 20, which lifts the title while the content is away from the top.
        scrll_View.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                title.setElevation(0);
            }

            @Override
            public void onReboundBottomComplete() {
                title.setElevation(20);
            }

            @Override
            public void onMove() {
                title.setElevation(20);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result reruns init, which reapplies the colors and requests the history
        // list again.
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 返回
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }

}
