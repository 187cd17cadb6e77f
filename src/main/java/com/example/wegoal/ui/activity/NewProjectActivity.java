/*
 * Collects a new group, project or goal through a form of rows, each of which opens a choice
 * dialog. The choices live in public static fields so the dialog classes can write them. onCreate
 * resets them all, each dismissal re-renders the rows through getView, and createProject copies
 * them into a ProjectBean. NewFolderActivity and ModeProjectListActivity also call several static
 * helpers here, above all send, which queues offline or posts to the server and then closes the
 * calling page with result 1.
 */
package com.example.wegoal.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogColor;
import com.example.wegoal.utils.CenterDialogFolderProject2;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a group/project/goal (extra type "1"/"2"/"3"). While this page is open, CenterDialogGeneral, CenterDialogColor (type 1)
 * and CenterDialogFolderProject2 (type 1) write the choices into the static fields below, which are written into the project on finishing.
 */
public class NewProjectActivity extends AppCompatActivity implements View.OnClickListener {
    public static int type = 1;          //1 group 2 project 3 goal
    public static int color = 0;         //index into Config.color
    public static String folder = "0";   //parent folder
    public static String project = "0";  //parent project
    public static String order = "1";    //SeqType: 0 sequential 1 parallel
    public static String active = "0";   //1 paused (Status 3)
    public static String levelv = "0";   //PClass
    public static String reviewv = "0";  //ReviewRate
    public static String share = "0";    //AccessPermission

    /**
     * Option labels: a field's value is the index into its array, except type, which is offset by
     * one (type 2 shows 项目).
     */
    static final String[] typestr = {"分组", "项目", "目标"};
    static final String[] colorstr = {"绿松石", "红色", "蓝色", "琥珀色", "紫色", "绿色", "粉色", "青色", "棕色", "青柠色", "靛蓝色", "黑色"};
    static final String[] orderstr = {"顺序", "平行"};
    static final String[] activestr = {"激活", "暂停"};
    static final String[] levelstr = {"无", "低", "高"};
    static final String[] reviewstr = {"不回顾", "每天", "每周", "每月"};
    static final String[] sharestr = {"仅自己", "联系人可见"};

    private RelativeLayout title;
    private EditText name;
    private TextView titlename, finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.newproject);
        // The extra is required; a missing or non-numeric type makes parseInt throw.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        // The fields are static, so without this reset a new page would start from the previous
        // visit's choices.
        color = 0;
        folder = "0";
        project = "0";
        order = "1";
        active = "0";
        levelv = "0";
        reviewv = "0";
        share = "0";
        // init binds the views before getView writes to them.
        init();
        getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void init() {
        title = findViewById(R.id.title);
        name = findViewById(R.id.name);
        titlename = findViewById(R.id.titlename);
        finish = findViewById(R.id.finish);
        finish.setOnClickListener(this);
        for (int id : new int[]{R.id.back, R.id.typeR, R.id.color, R.id.folderproject, R.id.order, R.id.active, R.id.levelv, R.id.reviewv, R.id.share}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void getView() {
        // The theme value recolours the status bar, title bar, title text and finish button.
        initTheme(this, title, titlename, finish, HomeActivity.getRealThemeColor());
        // For example, type 3 gives the title "新建目标".
        titlename.setText("新建" + name(typestr, type - 1));
        showValues(this, type, color, folder, project, order, active, levelv, reviewv, share);
    }

    /**
     * Each row shows the current choice.
     */
    static void showValues(AppCompatActivity a, int type, int color, String folder, String project, String order, String active, String levelv, String reviewv, String share) {
        ((TextView) a.findViewById(R.id.typeR_value)).setText(name(typestr, type - 1));
        ((TextView) a.findViewById(R.id.color_value)).setText(name(colorstr, color));
        ((ImageView) a.findViewById(R.id.colorimg)).setColorFilter(Config.color[color]);
        ((TextView) a.findViewById(R.id.folderproject_value)).setText(getFolderProjectName(folder, project));
        ((TextView) a.findViewById(R.id.order_value)).setText(name(orderstr, Integer.parseInt(order)));
        ((TextView) a.findViewById(R.id.active_value)).setText(name(activestr, Integer.parseInt(active)));
        ((TextView) a.findViewById(R.id.levelv_value)).setText(name(levelstr, Integer.parseInt(levelv)));
        ((TextView) a.findViewById(R.id.reviewv_value)).setText(name(reviewstr, Integer.parseInt(reviewv)));
        ((TextView) a.findViewById(R.id.share_value)).setText(name(sharestr, Integer.parseInt(share)));
    }

    /**
     * A value brought by the server or a calendar may not be among the options; then nothing is shown.
     */
    private static String name(String[] names, int i) {
        // For example, color 12 against the 12 colour names is out of range and shows nothing.
        return i >= 0 && i < names.length ? names[i] : "";
    }

    /**
     * A row's choice dialog; it closes once the choice is written into the static fields, and closing refreshes the rows.
     */
    static void showChoice(Dialog dialog, DialogInterface.OnDismissListener listener) {
        // The listener is set before show so the refresh runs on every dismissal.
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /**
     * As on the other pages: below 100 is light, 100 and above dark, 111 has no accent colour.
     */
    static void initTheme(AppCompatActivity activity, View title, TextView titlename, TextView finish, int themeColor) {
        // Below 100 the value indexes Config.defaultcolor directly; from 100 on it is offset by
        // 100, so 103 uses defaultcolor[3], while 111 uses the dark text colour.
        if (themeColor < 100) {
            StatusBarUtils.setWindowStatusBarColor(activity, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(activity, true);
            title.setBackgroundColor(0xffffffff);
            titlename.setTextColor(0xff212121);
            finish.setTextColor(Config.defaultcolor[themeColor]);
        } else {
            StatusBarUtils.setWindowStatusBarColor(activity, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(activity, false);
            title.setBackgroundColor(activity.getColor(R.color.black_bar));
            titlename.setTextColor(activity.getColor(R.color.black_text));
            finish.setTextColor(themeColor == 111 ? activity.getColor(R.color.black_text) : Config.defaultcolor[themeColor - 100]);
        }
    }

    /**
     * As in CollectAdapter: the parent project first, then the parent folder.
     */
    static String getFolderProjectName(String folder, String project) {
        // A chosen project wins over a folder: with folder "5" and project "7" the project's name
        // shows; with both at "0" the row is blank.
        if (!"0".equals(project)) {
            return SQL.getInstance().getProjectName(Integer.parseInt(project));
        } else if (!"0".equals(folder)) {
            return SQL.getInstance().getFolderById(folder).getName();
        }
        return "";
    }

    /**
     * CenterDialogFolderProject2's list: folders and the projects under them, expanded level by level; the chosen row has status 1, self and those below it are not listed.
     */
    static List<ProjectListBean> getFolderProjectList(String self, String folder, String project) {
        List<ProjectListBean> list = new ArrayList<>();
        // Starts at the root folder "0" at level 0.
        addFolder(list, "0", 0, self, folder, project);
        return list;
    }

    private static void addFolder(List<ProjectListBean> list, String fid, int level, String self, String folder, String project) {
        // Each folder row (kind 1) is followed at once by its subtree; the projects directly in
        // this folder come after all its subfolders, at the same level as the folders.
        for (FolderBean f : SQL.getInstance().getFolderListByFId(fid)) {
            String id = String.valueOf(f.getId());
            // Folders are not filtered by self; only projects are.
            list.add(new ProjectListBean(f.getName(), 0, id, f.getId_Local(), 1, level, id.equals(folder) ? 1 : 0));
            addFolder(list, id, level + 1, self, folder, project);
        }
        // Projects are looked up by the folder id as an int, so fid must be a numeric string.
        for (ProjectBean p : SQL.getInstance().getShowProjectByFolderId(Integer.parseInt(fid))) {
            addProject(list, p, level, self, project);
        }
    }

    private static void addProject(List<ProjectListBean> list, ProjectBean p, int level, String self, String project) {
        String id = String.valueOf(p.getId());
        // Returning here also leaves out the project's sub-projects, since the recursion below
        // never runs; rows with status 9 are dropped the same way.
        if (id.equals(self) || p.getStatus() == 9) {
            return;
        }
        list.add(new ProjectListBean(p.getName(), p.getColor(), id, String.valueOf(p.getId_Local()), 2, level, id.equals(project) ? 1 : 0));
        // Sub-projects are found by their FId and sit one level deeper.
        for (ProjectBean c : SQL.getInstance().getProjectByFId(p.getId().intValue())) {
            addProject(list, c, level + 1, self, project);
        }
    }

    /**
     * Writes this page's choices into the project.
     */
    private void setValue(ProjectBean bean) {
        bean.setName(name.getText().toString().trim());
        bean.setType(type);
        bean.setColor(color);
        // folder and project must be numeric strings, with "0" meaning none.
        bean.setFolderId(Integer.parseInt(folder));
        bean.setFId(project);
        bean.setSeqType(Integer.parseInt(order));
        // Only "1" pauses, stored as status 3; any other value becomes status 0.
        bean.setStatus("1".equals(active) ? 3 : 0);
        bean.setPClass(Integer.parseInt(levelv));
        bean.setReviewRate(Integer.parseInt(reviewv));
        bean.setAccessPermission(Integer.parseInt(share));
    }

    /**
     * Checks the name, builds a create request with Op "1" from the current choices, and hands it
     * to send as sync type 1.
     */
    private void createProject() {
        if ("".equals(name.getText().toString().trim())) {
            ToastUtil.showShort("请输入名称");
            return;
        }
        // 收集箱 is the collect box's name, so it is refused here.
        if ("收集箱".equals(name.getText().toString().trim())) {
            ToastUtil.showShort("分组名称不能为收集箱");
            return;
        }
        ProjectBean bean = new ProjectBean();
        bean.setOp("1");
        // The local id is the creation time in seconds.
        bean.setId_Local(System.currentTimeMillis() / 1000);
        bean.setRoute("api/syncProject");
        bean.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));
        setValue(bean);
        // The bean's JSON is parsed back into an object so UserName can be added alongside its
        // fields.
        JSONObject jsonObject = JSONObject.parseObject(bean.toString());
        jsonObject.put("UserName", UserSharedPreferences.getString("name"));

        send(this, 1, jsonObject.toString(), new Save() {
            @Override
            public void save(String data) {
                // Offline, the bean built here is stored; online, the server's row parsed from the
                // reply is stored.
                SQL.getInstance().insertProject(data == null ? bean : JSON.parseObject(data, ProjectBean.class));
            }
        });
    }

    /**
     * Writes locally: data is the row the server replied with, null when offline.
     */
    interface Save {
        void save(String data);
    }

    /**
     * As on the other pages: offline, write locally first, then queue the request in SyncBean (type 0 folder, 1 project); online, go through the server,
     * and write locally on success. Either way this page closes with result 1.
     */
    static void send(final AppCompatActivity a, int type, String json, final Save save) {
        // A network state of 1 takes the offline path: the row is written at once, the request
        // JSON is queued in SyncBean with this type, and the page closes without waiting.
        if (NetUtil.getNetWorkStart(a) == 1) {
            save.save(null);
            SyncBean syncBean = new SyncBean();
            // The queued entry holds the same JSON that would have been posted, tagged with the
            // user and the sync kind.
            syncBean.setDataArr(json);
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(type);
            SQL.getInstance().insertSyncBean(syncBean);
            a.setResult(1);
            a.finish();
            return;
        }
        MyObserver<String> observer = new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // Only a successful reply writes locally and closes the page; a failure leaves the
                // form open for another try, and a 404 shows no message.
                if (resultEntity.isOk()) {
                    // The reply's data is a SyncDataBean whose own data field holds the stored row
                    // as JSON.
                    save.save(JSON.parseObject(resultEntity.getData(), SyncDataBean.class).getData());
                    a.setResult(1);
                    a.finish();
                } else if (resultEntity.getCode() != 404) {
                    ToastUtil.showShort(resultEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onCompleted() {
            }
        };
        // Here type is the sync kind (0 for a folder, anything else for a project), not the
        // project type.
        if (type == 0) {
            BaseNetService.syncFolder(json, observer);
        } else {
            BaseNetService.syncProject(json, observer);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves every row, so any dismissal re-renders all values.
        DialogInterface.OnDismissListener refresh = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getView();
            }
        };
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                createProject();
                break;
            case R.id.typeR:
                // The dialog gets the zero-based index, type - 1, as a string.
                showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, String.valueOf(type - 1), typestr, 89), refresh);
                break;
            case R.id.color:
                // The colour dialog gets the index and the Config.color table, which showValues
                // reads at the same index as colorstr.
                showChoice(new CenterDialogColor(this, R.layout.dialog_color, new int[]{}, color, colorstr, Config.color, 1), refresh);
                break;
            case R.id.folderproject:
                // Self is "0" because this project does not exist yet, so no project is left out
                // as self.
                showChoice(new CenterDialogFolderProject2(this, R.layout.dialog_folderproject, new int[]{}, getFolderProjectList("0", folder, project), 1), refresh);
                break;
            case R.id.order:
                // order and the other string fields already hold the index the dialog should mark.
                showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, order, orderstr, 9), refresh);
                break;
            case R.id.active:
                showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, active, activestr, 10), refresh);
                break;
            case R.id.levelv:
                showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, levelv, levelstr, 42), refresh);
                break;
            case R.id.reviewv:
                showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, reviewv, reviewstr, 43), refresh);
                break;
            case R.id.share:
                showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, share, sharestr, 50), refresh);
                break;
        }
    }
}
