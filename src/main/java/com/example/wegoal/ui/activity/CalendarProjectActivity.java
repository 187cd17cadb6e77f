/*
 * Shows the projects returned by SQL.getInstance().getProjectByType(88) as a list, and lets the
 * user toggle each one's display value, which is saved back through SQL. onCreate finds the views
 * first. If both calendar permissions are already held, it applies the theme, builds the list and
 * runs TextCalendar.getAction on a worker thread. Otherwise it asks for them, and a grant
 * recreates the activity so onCreate runs again. The ProjectBean list plists and the
 * ProjectListBean list plist are built in the same order, so one adapter position indexes both.
 */
package com.example.wegoal.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.adapter.CalendarProjectListAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.utils.TextCalendar;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CalendarProjectActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private RelativeLayout title;
    private ImageView back;
    private TextView titlename;

    private RecyclerView list;
    private MyLinearLayoutManager linearLayoutManager;

    /**
     * The empty list is only a placeholder; getListView replaces it with the query result before
     * any click can read it.
     */
    private List<ProjectBean> plists = new ArrayList<>();
    private List<ProjectListBean> plist;
    private CalendarProjectListAdapter calendarProjectListAdapter;

    private LinearLayout allcontent;

    /**
     * Requested together, and hasPermissions is true only when every entry is granted.
     */
    private String[] permissions = {Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so ActivityManage holds this instance only
        // while it lives.
        ActivityManage.addActivity(this);
        setContentView(R.layout.calendarprojectlist);

        init();

        if (EasyPermissions.hasPermissions(this, permissions)) {
            getView();
            getAction();
        } else {
            // Request code 1; the outcome reaches onPermissionsGranted or onPermissionsDenied
            // through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this,"需要获取您的日历权限",1,permissions);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void init(){
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        titlename = findViewById(R.id.titlename);
        allcontent = findViewById(R.id.allcontent);
        list = findViewById(R.id.list);
    }

    private void setOnClickListener(){
        findViewById(R.id.back).setOnClickListener(this);

        calendarProjectListAdapter.setOnChildListener(new CalendarProjectListAdapter.OnChildListener() {
            @Override
            public void onCheck(int position) {
                // The same position is valid for both lists because getListView adds one
                // ProjectListBean per ProjectBean, in order.
                ProjectBean bean = plists.get(position);
                ProjectListBean bean1 = plist.get(position);
                // A display of "1" or "3" becomes "0"; any other value, such as "0" or null,
                // becomes "1". The ProjectBean gets the value in both display fields, and the row
                // bean gets it too.
                if ("1".equals(bean.getDisplay()) || "3".equals(bean.getDisplay())){
                    bean.setDisplay("0");
                    bean.setDisplay2("0");
                    bean1.setDisplay("0");
                } else {
                    bean.setDisplay("1");
                    bean.setDisplay2("1");
                    bean1.setDisplay("1");
                }
                // Only the ProjectBean is written to the database; the row bean is edited in place
                // so notifyDataSetChanged redraws without a new query.
                SQL.getInstance().updateProject(bean);
                Config.doAction = true;
                calendarProjectListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getView() {
        // Below 100 the light palette is used with dark status bar icons; otherwise the black
        // palette with light icons.
        if (HomeActivity.getRealThemeColor() < 100){
            HomeActivity.initWindows(this,R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,true);
            allcontent.setBackgroundColor(0xFFFFFFFF);
            title.setBackgroundColor(0xFFFFFFFF);
            back.setColorFilter(0xFF212121);
            titlename.setTextColor(0xFF212121);
        } else {
            HomeActivity.initWindows(this,R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,false);
            allcontent.setBackgroundColor(getColor(R.color.black_body));
            title.setBackgroundColor(getColor(R.color.black_bar));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
        }

        // Must run before setOnClickListener, which attaches its callback to the adapter created
        // here and would otherwise hit a null adapter.
        getListView();

        linearLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);

        setOnClickListener();
    }

    private void getListView(){
        plist = new ArrayList<>();

        plists = SQL.getInstance().getProjectByType(88);
        for (ProjectBean bean: plists){
            // The color number is used as an index into Config.color, so a stored value outside
            // that array throws. The row starts from display2, while onCheck tests display.
            ProjectListBean projectmanagelistbean = new ProjectListBean(bean.getName(),R.mipmap.oval , Config.color[bean.getColor()],String.valueOf(bean.getId()),bean.getDisplay2());
            plist.add(projectmanagelistbean);
        }

        calendarProjectListAdapter = new CalendarProjectListAdapter(plist);

        list.setAdapter(calendarProjectListAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    private void getAction(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                TextCalendar.getAction(CalendarProjectActivity.this);
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this,"相关权限获取成功",Toast.LENGTH_SHORT).show();
        // recreate reruns onCreate, where the permission check now passes and the list is built.
        recreate();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial only shows a message; the theme, list and worker thread are skipped until the
        // activity starts again with the permissions held.
        Toast.makeText(this,"请同意相关权限，否则功能无法使用",Toast.LENGTH_SHORT).show();
    }
}
