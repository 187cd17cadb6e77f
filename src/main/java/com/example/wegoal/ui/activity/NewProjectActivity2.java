/*
 * Edits an existing project chosen by the "projectid" extra. onCreate copies the project row into
 * the public static fields, the choice dialogs overwrite them, and getView shows them again each
 * time a dialog closes. saveProject copies the fields back into the same bean, sends it, and
 * writes the local row in the send callback. Deleting sends a request built by
 * ProjectListActivity's helpers, then removes the project locally, either alone or with everything
 * under it. The statics are reset in every onCreate, so the values shared with the dialogs belong
 * to the instance created last.
 */
package com.example.wegoal.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.net.sync.DeleteBean;
import com.example.wegoal.ui.adapter.ActionAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.bean.ProjectItemBean;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogColor;
import com.example.wegoal.utils.CenterDialogFolderProject2;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.CenterDialogList3;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens an existing project (extra projectid): lists its actions, creates child projects, saves changes on finishing, or deletes it (CenterDialogList3 type 17 writes deleteProject:
 * 0 delete only this project, 1 delete it with everything under it). CenterDialogGeneral, CenterDialogColor (type 2) and
 * CenterDialogFolderProject2 (type 2) write the static fields below while this page is open.
 */
public class NewProjectActivity2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * The current choices, shared with the dialogs. type is 1-based, because the type chooser
     * opens with row type - 1 selected; the string fields are parsed back to int with
     * Integer.parseInt on save.
     */
    public static int type = 1;
    public static int color = 0;
    public static String folder = "0";
    public static String project = "0";
    public static String order = "1";
    /**
     * "1" when the loaded project's status is 3 and "0" for any other status; on save it maps back
     * to status 3 or 0.
     */
    public static String active = "0";
    public static String levelv = "0";
    public static String reviewv = "0";
    public static String share = "0";
    /**
     * Set back to 1 in every onCreate so a delete mode picked on an earlier page does not carry
     * over.
     */
    public static int deleteProject = 1;

    private RelativeLayout title;
    private EditText name;
    private TextView titlename, finish;
    private String projectid;
    /**
     * The database row read in onCreate; saveProject changes it in place and later passes the same
     * object to updateProject.
     */
    private ProjectBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.newproject);
        projectid = getIntent().getStringExtra("projectid");
        // projectid must be a numeric string; a missing or non-numeric extra makes Long.parseLong
        // throw before anything is shown.
        bean = SQL.getInstance().getProjectById(Long.parseLong(projectid));
        type = bean.getType();
        color = bean.getColor();
        folder = String.valueOf(bean.getFolderId());
        project = bean.getFId();
        order = String.valueOf(bean.getSeqType());
        active = bean.getStatus() == 3 ? "1" : "0";
        levelv = String.valueOf(bean.getPClass());
        reviewv = String.valueOf(bean.getReviewRate());
        share = String.valueOf(bean.getAccessPermission());
        deleteProject = 1;
        // init must run before name.setText and getView, because both use the views it looks up.
        init();
        name.setText(bean.getName());
        getView();
        getActionList();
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
        findViewById(R.id.delete).setVisibility(View.VISIBLE);
        findViewById(R.id.addchild).setVisibility(View.VISIBLE);
        // One listener serves every row; addchild and delete are shown here because they are
        // hidden in the shared layout.
        for (int id : new int[]{R.id.back, R.id.typeR, R.id.color, R.id.folderproject, R.id.order, R.id.active, R.id.levelv, R.id.reviewv, R.id.share, R.id.addchild, R.id.delete}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void getView() {
        NewProjectActivity.initTheme(this, title, titlename, finish, HomeActivity.getRealThemeColor());
        titlename.setText(bean.getName());
        // Fills each row's value text from the static fields, so calling it after a dialog closes
        // shows the new choice.
        NewProjectActivity.showValues(this, type, color, folder, project, order, active, levelv, reviewv, share);
    }

    private void getActionList() {
        List<ProjectItemBean> actions = new ArrayList<>();
        // The action list is read only here in onCreate, so actions added elsewhere appear the
        // next time the page opens.
        for (ActionBean a : SQL.getInstance().getAllActionByProjectId(bean.getId())) {
            // Each action becomes a row with kind 1; status 9 picks the check-circle icon and
            // every other status picks the empty circle.
            actions.add(new ProjectItemBean(a.getName(), 1, a.getContextId(), a.getStartTime(), a.getDueTime(), a.getCycle(),
                    a.getStatus() == 9 ? R.mipmap.baseline_check_circle_black_18 : R.mipmap.baseline_radio_button_unchecked_black_18, a.getDescription()));
        }
        RecyclerView list = findViewById(R.id.list);
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false));
        list.setAdapter(new ActionAdapter(this, actions));
    }

    private void saveProject() {
        // A blank or all-space name shows a toast and returns before the bean is touched.
        if ("".equals(name.getText().toString().trim())) {
            ToastUtil.showShort("请输入名称");
            return;
        }
        // The bean is sent as JSON parsed from its toString, so every setter below must run before
        // that parse to reach the request.
        bean.setOp("2");
        bean.setRoute("api/syncProject");
        bean.setName(name.getText().toString().trim());
        bean.setType(type);
        bean.setColor(color);
        bean.setFolderId(Integer.parseInt(folder));
        bean.setFId(project);
        bean.setSeqType(Integer.parseInt(order));
        // Finished or archived states are not changed here
        if (bean.getStatus() == 0 || bean.getStatus() == 3) {
            // For example, status 0 with active "1" becomes 3, and status 3 with active "0"
            // becomes 0.
            bean.setStatus("1".equals(active) ? 3 : 0);
        }
        bean.setPClass(Integer.parseInt(levelv));
        bean.setReviewRate(Integer.parseInt(reviewv));
        bean.setAccessPermission(Integer.parseInt(share));
        JSONObject jsonObject = JSONObject.parseObject(bean.toString());
        jsonObject.put("UserName", UserSharedPreferences.getString("name"));
        // The bean is already changed in memory here, but updateProject writes it to the database
        // only when send calls save.
        NewProjectActivity.send(this, 1, jsonObject.toString(), new NewProjectActivity.Save() {
            @Override
            public void save(String data) {
                SQL.getInstance().updateProject(bean);
            }
        });
    }

    /**
     * The request and the local delete both borrow ProjectListActivity's public methods, the same as swiping left to delete in the list.
     */
    private void deleteProject() {
        // ProjectListActivity reads its static deleteProject while building the request, so this
        // page's mode is copied in for that call only. It is then set back to 1 so the list screen
        // keeps its own default.
        ProjectListActivity.deleteProject = deleteProject;
        // Built with new only to reach its instance methods and lists; it is never started, so
        // none of its lifecycle methods run.
        final ProjectListActivity helper = new ProjectListActivity();
        ProjectBean p = helper.getRqSyncProjectBean(projectid);
        ProjectListActivity.deleteProject = 1;
        p.setRoute("api/syncProject");
        JSONObject object = JSONObject.parseObject(p.toString());
        object.put("UserName", UserSharedPreferences.getString("name"));
        final long id = p.getId();
        NewProjectActivity.send(this, 1, object.toString(), new NewProjectActivity.Save() {
            @Override
            public void save(String data) {
                // Without response data the local id is used. Otherwise the id comes from the
                // DeleteBean parsed from the response, so local removal follows the server's
                // answer.
                deleteLocal(helper, data == null ? id : Long.parseLong(JSON.parseObject(data, DeleteBean.class).getId()));
            }
        });
    }

    private void deleteLocal(ProjectListActivity helper, long id) {
        if (deleteProject == 0) {//delete only the project; its child projects move to the top level
            SQL.getInstance().deleteActionByProjectId(id);
            SQL.getInstance().deleteProjectById(id);
            // Children are found by parent id after the parent row is gone. Each child is moved to
            // the top level (FId "0"), its display flags are cleared, and it is written back with
            // insertprojectlist.
            List<ProjectBean> children = SQL.getInstance().getProjectByFId((int) id);
            for (ProjectBean child : children) {
                child.setFId("0");
                child.setDisplay("0");
                child.setDisplay2("0");
            }
            SQL.getInstance().insertprojectlist(children);
        } else {//delete every project under the project
            // Fresh lists so ids gathered by an earlier delete on the same helper cannot be
            // removed again; deleteProjectAll fills them starting from this project.
            helper.deleteAllProjectId = new ArrayList<>();
            helper.deleteAllActionId = new ArrayList<>();
            helper.deleteProjectAll(id, SQL.getInstance().getProjectById(id));
            // The project itself is read and put first before any row is deleted; deleteProjectAll
            // filled the list with what lies under it.
            helper.deleteAllProjectId.add(0, SQL.getInstance().getProjectById(id));
            SQL.getInstance().deleteProjectList(helper.deleteAllProjectId);
            SQL.getInstance().deleteActions(helper.deleteAllActionId);
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by every chooser: closing the dialog redraws all values from the static fields,
        // whether or not anything changed.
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
                saveProject();
                break;
            case R.id.typeR:
                NewProjectActivity.showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, String.valueOf(type - 1), NewProjectActivity.typestr, 90), refresh);
                break;
            case R.id.color:
                NewProjectActivity.showChoice(new CenterDialogColor(this, R.layout.dialog_color, new int[]{}, color, NewProjectActivity.colorstr, Config.color, 2), refresh);
                break;
            case R.id.folderproject:
                NewProjectActivity.showChoice(new CenterDialogFolderProject2(this, R.layout.dialog_folderproject, new int[]{}, NewProjectActivity.getFolderProjectList(projectid, folder, project), 2), refresh);
                break;
            case R.id.order:
                NewProjectActivity.showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, order, NewProjectActivity.orderstr, 55), refresh);
                break;
            case R.id.active:
                NewProjectActivity.showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, active, NewProjectActivity.activestr, 56), refresh);
                break;
            case R.id.levelv:
                NewProjectActivity.showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, levelv, NewProjectActivity.levelstr, 58), refresh);
                break;
            case R.id.reviewv:
                NewProjectActivity.showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, reviewv, NewProjectActivity.reviewstr, 59), refresh);
                break;
            case R.id.share:
                NewProjectActivity.showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, share, NewProjectActivity.sharestr, 60), refresh);
                break;
            case R.id.addchild:
                Intent intent = new Intent(this, NewProjectNameActivity.class);
                intent.putExtra("fId", projectid);
                // Opens the child-project name page with this project as parent; this class does
                // not handle the result.
                startActivityForResult(intent, 1);
                break;
            case R.id.delete:
                CenterDialogList3 centerDialogDelete = new CenterDialogList3(this, 17);
                centerDialogDelete.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Config.click decides whether closing the dialog deletes; it is cleared
                        // before show so a confirm from an earlier dialog cannot trigger a delete
                        // here.
                        if (Config.click) {
                            deleteProject();
                        }
                    }
                });
                Config.click = false;
                centerDialogDelete.show();
                break;
        }
    }
}
