/*
 * Shows the user's contexts, the items titled 标签, as a list the user can drag and swipe, and lets
 * them open, add or delete one. onCreate binds the views in init. getView then turns every stored
 * ContextBean into a ProjectListBean row, builds the adapter and touch helper, and only after that
 * wires the listeners, because they need the adapter and the layout manager. A delete marks the
 * bean, either stores it as a SyncBean or posts it to the server, removes it locally and rebuilds
 * the list through syncChange. Each return from NewContextActivity also calls syncChange, so the
 * list reloads from the database after an edit.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.net.sync.SyncDataBean2;
import com.example.wegoal.ui.adapter.ContextAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogSure;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.OverScrollLayout;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.utils.recyclerviewHelper.MyItemTouchHelperCallback;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnStartDragListener so drag requests reach the ItemTouchHelper built in getView, and
 * View.OnClickListener to handle the back and add buttons.
 */
public class ContextListActivity extends AppCompatActivity implements View.OnClickListener, OnStartDragListener {

    private RecyclerView list;
    private TextView title_value;
    private ItemTouchHelper itemTouchHelper;
    private OverScrollLayout scroll_View;
    private RelativeLayout title;
    private ImageView back;
    private ImageView addimg;
    private MyLinearLayoutManager linearLayoutManager;
    private ContextAdapter projectListAdapter;
    /**
     * Rows shown by the adapter; this same list instance is passed to ContextAdapter and later
     * cleared and refilled in place by syncChange.
     */
    private List<ProjectListBean> plist;
    /**
     * Raw ContextBean rows from the last database read; each reload replaces the whole list
     * instead of changing it.
     */
    private List<ContextBean> plists = new ArrayList<>();
    /**
     * Id of the row whose swipe opened the delete dialog; it is set before the dialog shows and
     * read by deleteContext when OK is pressed.
     */
    private String editid;

    //-----------------------------begin-----------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with ActivityManage here and removed in onDestroy, so these two calls must
        // stay paired.
        ActivityManage.addActivity(this);
        setContentView(R.layout.contextlist);
        // init must run before getView, which uses the view fields that init assigns.
        init();
        getView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
    //-----------------------------init-----------------------------
    private void init() {
        list = findViewById(R.id.list);
        title_value = findViewById(R.id.title_value);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        addimg = findViewById(R.id.addimg);
        scroll_View = findViewById(R.id.scroll_View);
    }
    //-----------------------------Widget-----------------------------
    private void setOnClickListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        // A tap looks up the row in the adapter's current list and opens NewContextActivity with
        // that row's id under request code 1; onActivityResult reloads the list when it returns.
        projectListAdapter.setOnChildListener(new ContextAdapter.OnChildListener() {
            @Override
            public void onItem(int position) {
                ProjectListBean bean = projectListAdapter.getPlist().get(position);
                Intent intent = new Intent(ContextListActivity.this, NewContextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contextid", bean.getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
        // A right-side swipe saves the row id in editid and asks for confirmation; only the
        // dialog's OK path reaches deleteContext, so cancelling leaves the database as it was.
        projectListAdapter.setOnSwipeListener(new ContextAdapter.OnSwipeListener() {
            @Override
            public void onOpenRight(int position, ProjectListBean data) {
                editid = data.getId();
                CenterDialogSure centerDialogSure = new CenterDialogSure(ContextListActivity.this, getString(R.string.sure), getString(R.string.cancal), "您确认删除此标签吗？");
                centerDialogSure.setOnFilderClick(new CenterDialogSure.OnFilderClick() {
                    @Override
                    public void onOk() {
                        deleteContext();
                    }
                });
                centerDialogSure.show();
            }
        });
        // Title elevation tracks whether the list sits at its very top: 20f while the content is
        // scrolled or over-scrolled, and 0f when the first item is visible and its top is at 0.
        scroll_View.setScrollListener(new OverScrollLayout.ScrollListener() {
            @Override
            public void onScroll() {
                title.setElevation(20f);
            }

            @Override
            public void onStop() {
                // The shadow is cleared only when position 0 is the first visible item and sits
                // flush with the top; a stop anywhere else keeps the elevation set by onScroll.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if (list.getChildAt(0).getTop() == 0) {
                        title.setElevation(0f);
                    }
                }
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 10px leaves item 0 first visible with top -10, so the
                // inner else sets 20f; scrolling back until its top is 0 sets 0f.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if (list.getChildAt(0).getTop() == 0) {
                        title.setElevation(0f);
                    } else {
                        title.setElevation(20f);
                    }
                } else {
                    title.setElevation(20f);
                }
            }
        });
    }
    //-----------------------------Function Tools-----------------------------
    private void getView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        title_value.setText("标签");
        plist = new ArrayList<>();
        // Each context becomes one row. Only the first row (i == 0) gets VISIBLE and all others
        // get GONE. An ifDisplay of 1 marks the row hidden and any other value shows it.
        // syncChange repeats this mapping, so the two must change together.
        plists = SQL.getInstance().selectAllContexts();
        for (int i = 0; i < plists.size(); i++) {
            ContextBean bean = plists.get(i);
            int visibleFlag = View.GONE;
            if(i == 0){
                visibleFlag = View.VISIBLE;
            }
            // The numeric id is stored as a string; getContextBean later parses it back with
            // Long.parseLong.
            ProjectListBean b = new ProjectListBean(bean.getContextName(), R.mipmap.baseline_local_offer_black_24dp, visibleFlag, String.valueOf(bean.getId()), 0, false, 0, bean.getStatus(), false, "0", "0", bean.getDescription());
            if (bean.getIfDisplay() == 1) {
                b.setHide(true);
            } else {
                b.setHide(false);
            }
            plist.add(b);
        }
        //常规设置
        list.setHasFixedSize(true);//当item内容改变的时候能够提高性能
        list.setNestedScrollingEnabled(false);//让recyclerview不参与滑动的嵌套（recyclerview可能会与scrollview发生滑动冲突）
        linearLayoutManager = new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        //绑定适配器
        projectListAdapter = new ContextAdapter(plist, this);
        list.setAdapter(projectListAdapter);


        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(projectListAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(list);

        // Listeners are attached only after the adapter and linearLayoutManager exist, because
        // setOnClickListener uses both.
        setOnClickListener();
        initTheme();
        // Starts with no shadow because the list opens at its top.
        title.setElevation(0f);
    }

    /**
     * Picks a light or dark title bar from HomeActivity's theme value. A value below 100 gives
     * white with 0xff222222 icons and text and dark status-bar icons. A value of 100 or more gives
     * the black_bar colour set with light status-bar icons.
     */
    private void initTheme() {
        if (HomeActivity.getRealThemeColor() < 100) {
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            title.setBackgroundColor(0xffffffff);
            back.setColorFilter(0xff222222);
            addimg.setColorFilter(0xff222222);
            title_value.setTextColor(0xff222222);
        } else {
            HomeActivity.initWindows(this, R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            back.setColorFilter(getColor(R.color.black_img));
            addimg.setColorFilter(getColor(R.color.black_img));
            title_value.setTextColor(getColor(R.color.black_text));
        }
    }
    /**
     * Rebuilds the rows from the database with the same rules as getView and refreshes the whole
     * adapter. It reuses the existing plist, so it must run only after getView has created plist
     * and projectListAdapter.
     */
    public void syncChange() {
        plist.clear();
        plists = SQL.getInstance().selectAllContexts();
        for (int i = 0; i < plists.size(); i++) {
            ContextBean bean = plists.get(i);
            int visibleFlag = View.GONE;
            if(i == 0){
                visibleFlag = View.VISIBLE;
            }
            ProjectListBean b = new ProjectListBean(bean.getContextName(), R.mipmap.baseline_local_offer_black_24dp, visibleFlag, String.valueOf(bean.getId()), 0, false, 0, bean.getStatus(), false, "0", "0", bean.getDescription());
            if (bean.getIfDisplay() == 1) {
                b.setHide(true);
            } else {
                b.setHide(false);
            }
            plist.add(b);
        }
        projectListAdapter.setPlist(plist);
        projectListAdapter.notifyDataSetChanged();
    }


    /**
     * Both branches send the same ContextBean string, one later and one now. The local delete and
     * list refresh run right away, whatever the network result turns out to be.
     */
    private void deleteContext() {
        ContextBean contextBean = getContextBean(editid);
        // When the network state is 1, the delete is stored as a pending SyncBean instead of being
        // sent: type 2, with the route set on the bean and the current UserId attached.
        if (NetUtil.getNetWorkStart(this) == 1) {
            // 暂存为待同步记录
            SyncBean syncBean = new SyncBean();
            contextBean.setRoute("api/syncContext");
            syncBean.setDataArr(contextBean.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(2);
            SQL.getInstance().insertSyncBean(syncBean);
        } else {
            //发送联网请求
            BaseNetService.syncContext(contextBean.toString(), new MyObserver<String>() {
                @Override
                public void onNext(@NonNull ResultEntity<String> stringResultEntity) {
                    if (stringResultEntity.isOk()) {
                        SyncDataBean syncDataBean = JSON.parseObject(stringResultEntity.getData(), SyncDataBean.class);
                        SyncDataBean2 syncDataBean2 = JSON.parseObject(syncDataBean.getData(), SyncDataBean2.class);
                        List<String> datas = JSON.parseArray(syncDataBean2.getData(), String.class);
                        for (String data : datas) {
                            DoSync.doSync(data);
                        }
                    } else {
                        if (stringResultEntity.getCode() != 404) {
                            ToastUtil.showShort(stringResultEntity.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtil.showShort("网络异常，请稍后重试");
                }

                @Override
                public void onCompleted() {

                }
            });
        }
        // Runs before the network reply arrives, so the row disappears at once.
        SQL.getInstance().deleteContext(contextBean);
        syncChange();
    }

    /**
     * Loads the stored context by numeric id and sets its op to "3" before it is serialized for
     * the delete; contextid must parse as a long.
     */
    public ContextBean getContextBean(String contextid) {
        ContextBean bean = SQL.getInstance().getContext(Long.parseLong(contextid));
        bean.setOp("3");
        return bean;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Delegates to the helper attached in getView, so itemTouchHelper must already exist when
        // a drag starts.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Result code 2 goes back to the caller from both the back button and the hardware
                // back key.
                setResult(2);
                finish();
                break;
            case R.id.add:
                Bundle bundle = new Bundle();
                // "0" as contextid opens the create screen; existing rows open NewContextActivity
                // with their real id.
                bundle.putString("contextid", "0");
                Intent intent = new Intent(ContextListActivity.this, NewContextActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result 2, and the event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from the database after any return from NewContextActivity, whatever request or
        // result code comes back.
        syncChange();
    }
}
