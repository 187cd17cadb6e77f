/*
 * Lets the user search for a place by name within a city passed in the launching Intent, then
 * returns the chosen place to the caller. Each text change that is non-blank after trimming fires
 * a Baidu PoiSearch limited to that city. The asynchronous result listener rebuilds the list data
 * and a fresh adapter. Tapping a row finishes with result code 1 and the row's name and
 * coordinates, while the back button or back key finishes with code 0 and no data. onCreate must
 * run init before getView and initTheme, since both use the views that init looks up.
 */
package com.example.wegoal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.example.wegoal.R;
import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.ui.adapter.CollectActionEditContextAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAddActivity extends Activity {
    private RelativeLayout delete;      //删除控件布局
    private EditText searchname;        //搜索名称控件
    private ImageView fanhui;           //返回按钮控件
    /**
     * Rebuilt on every search result and read by the item click handler, so a clicked position
     * indexes the latest result list.
     */
    private static List<CollectActionEditContextListBean> plist;
    private ListView listview;          //搜索结果列表
    private CollectActionEditContextAdapter collectActionEditContextAdapter;    //目标地列表适配器
    /**
     * Raw results from the last search; initData skips the loop when this is null.
     */
    List<PoiInfo> poiInfos = new ArrayList<>();
    private PoiSearch mPoiSearch;       //PoiSearch 搜索

    private CharSequence temp;          //当前输入的文本
    private String city;                //搜索目标地所在城市

    private LinearLayout allcontent;    //页面布局
    private RelativeLayout title;       //标题界面布局
    private ImageView back, deleteimg;       //返回和删除图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityManage holds this activity only
        // while it lives.
        ActivityManage.addActivity(this);
        setContentView(R.layout.actionsearchadd);
        init();
        getView();
        initTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search instance created in getView; the null check covers teardown before
        // getView ran.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        ActivityManage.removeActivity(this);
    }

    /**
     * 初始化各个控件
     */
    private void init() {
        delete = findViewById(R.id.delete);
        searchname = findViewById(R.id.searchname);
        // fanhui and back are looked up by the same id, so they refer to one view: fanhui gets the
        // click listener and back gets the theme tint.
        fanhui = findViewById(R.id.back);
        listview = findViewById(R.id.search_list);
        allcontent = findViewById(R.id.allcontent);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        deleteimg = findViewById(R.id.deleteimg);
    }

    /**
     * 获取传入的所在城市并初始化搜索
     */
    private void getView() {
        // getStringExtra returns null when the extra is absent; the value is passed unchanged to
        // every search.
        city = this.getIntent().getStringExtra("city");
        mPoiSearch = PoiSearch.newInstance();
        // The text is cleared before addListener attaches the watcher, so no search fires on
        // start-up.
        searchname.setText("");
        addListener();
    }

    /**
     * 添加控件监听器
     */
    private void addListener() {
        //使用 addTextChangedListener(TextWatcher watcher) 监听输入
        searchname.addTextChangedListener(watcher);
        //返回键监听器
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(0);
                finish();
            }
        });
        //删除键监听器
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除文本区域内容，使用setText()
                searchname.setText("");
            }
        });
        // Starts hidden to match the empty field; afterTextChanged toggles it from then on.
        delete.setVisibility(View.GONE);
        // Results arrive only through this listener, so it must be set before the first search can
        // run.
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
        //ListView 的Item的监听事件处理
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //传递地址和经纬度信息
                intent.putExtra("address", plist.get(position).getName());
                intent.putExtra("locationY", plist.get(position).getLocationY());
                intent.putExtra("locationX", plist.get(position).getLocationX());
                setResult(1, intent);//结果code为1
                finish();
            }
        });
    }

    /**
     * 状态栏变色
     */
    private void initTheme() {
        // Values under 100 pick the light scheme. For example, 50 gives white bars and backgrounds
        // with dark icons and text and a light status bar, while 150 takes the dark colours from
        // resources.
        if (HomeActivity.getRealThemeColor() < 100) {
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            title.setBackgroundColor(Color.WHITE);
            allcontent.setBackgroundColor(Color.WHITE);
            back.setColorFilter(0xFF212121);
            deleteimg.setColorFilter(0xFF212121);
            searchname.setTextColor(0xFF212121);
            searchname.setHintTextColor(0xFFbdbdbd);
        } else {
            HomeActivity.initWindows(this, R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            allcontent.setBackgroundColor(getColor(R.color.black_body));
            back.setColorFilter(getColor(R.color.black_img));
            deleteimg.setColorFilter(getColor(R.color.black_img));
            searchname.setHintTextColor(getColor(R.color.black_text));
            searchname.setTextColor(getColor(R.color.black_text));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        finish();
    }

    //TextWatcher是一个接口，实现其三个方法即可
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //TextWatcher的 onTextChanged(CharSequence s, int start, int before, int count) 在文本 s 发生改变的时候调用。
            temp = s;//将原始数据赋值给temp
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //TextWatcher的beforeTextChanged(CharSequence s, int start, int count, int after)在文本 s 改变前调用
        }

        @Override
        public void afterTextChanged(Editable s) {
            //TextWatcher的 afterTextChanged(Editable s) 在文本发生改变后调用
            if ("".equals(temp.toString().trim())) {    //当文本去除空格后为空时，隐藏删除按钮
                delete.setVisibility(View.GONE);
            } else {
                //文本框有内容时显示删除按钮并搜索
                delete.setVisibility(View.VISIBLE);
                // The keyword is trimmed, so typing "  cafe " searches for "cafe" within city.
                mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).cityLimit(true).keyword(temp.toString().trim()));  //city当前城市，true城市范围内搜索， temp文字输入文本框数据
            }
        }
    };

    private void getListView() {
        // A new list and a new adapter are created for each result, rather than the old adapter
        // being updated.
        plist = new ArrayList<CollectActionEditContextListBean>();
        initData();
        collectActionEditContextAdapter = new CollectActionEditContextAdapter(this, plist);
        listview.setAdapter(collectActionEditContextAdapter);
    }

    private void initData() {
        plist.clear();
        if (poiInfos != null) {
            // plist was just cleared, so ids start at "0"; three results get ids "0", "1" and "2",
            // matching their list positions.
            int id = plist.size();
            for (PoiInfo j : poiInfos) {
                // Each point's longitude and then latitude are passed to the bean in that order;
                // the icon and the values 8 and 1 are the same for every row.
                plist.add(new CollectActionEditContextListBean(j.getName(), String.valueOf(id), R.mipmap.baseline_location_on_black_18, 8, 1, j.getLocation().longitude, j.getLocation().latitude));
                id++;
            }
        }
    }

    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Runs for each searchInCity request, and every result replaces the whole list shown.
            poiInfos = poiResult.getAllPoi();
            getListView();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

}
