/*
 * Reuses the newproject layout to create or edit one folder, hiding the rows that only projects
 * have. onCreate picks the bean from the folderid extra and builds the list of possible parents.
 * It then maps the bean's FId to an index in the static folder, which the choice dialog (type 17)
 * overwrites and getView reads back when the dialog closes. Saving writes the name and the parent
 * id into the bean and hands it to NewProjectActivity.send as a folder request (sync type 0).
 */
package com.example.wegoal.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.FolderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates (extra folderid "0") or edits a folder: name and parent folder.
 */
public class NewFolderActivity extends AppCompatActivity implements View.OnClickListener {
    public static int folder;// written by CenterDialogGeneral type 17: the parent folder's position in folders, or the length of folders (top level) when cleared

    private EditText name;
    private TextView titlename, finish, folderproject_value;
    /**
     * The folder being created (Op "1") or edited (Op "2").
     */
    private FolderBean bean;
    /**
     * Possible parents, each followed by its subfolders; the folder index points into this list.
     */
    private List<FolderBean> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.newproject);
        name = findViewById(R.id.name);
        titlename = findViewById(R.id.titlename);
        finish = findViewById(R.id.finish);
        folderproject_value = findViewById(R.id.folderproject_value);
        // These rows set project-only values, so a folder has no use for them.
        for (int id : new int[]{R.id.typeR, R.id.color, R.id.order, R.id.active, R.id.levelv, R.id.reviewv, R.id.share}) {
            findViewById(id).setVisibility(View.GONE);
        }
        findViewById(R.id.folderproject).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        finish.setOnClickListener(this);
        NewProjectActivity.initTheme(this, findViewById(R.id.title), titlename, finish, HomeActivity.getRealThemeColor());

        String folderid = getIntent().getStringExtra("folderid");
        if ("0".equals(folderid)) {
            bean = new FolderBean();
            bean.setOp("1");
            // The local id is the creation time in seconds.
            bean.setId_Local(String.valueOf(System.currentTimeMillis() / 1000));
            bean.setUserId(UserSharedPreferences.getString("UserId"));
            titlename.setText("新建文件夹");
        } else {
            bean = SQL.getInstance().getFolderById(folderid);
            // Editing keeps the stored row and its ids; Op "2" marks the request as an edit, not a
            // create.
            bean.setOp("2");
            titlename.setText(bean.getName());
            name.setText(bean.getName());
        }
        // Built before the index search below, since the index has meaning only within this list.
        addFolders("0", folderid);
        // Starting at the list's length means top level: with 3 candidates folder = 3, the label
        // is empty and saving writes FId "0".
        folder = folders.size();
        for (int i = 0; i < folders.size(); i++) {
            // Ids are compared as strings; a top-level folder's FId "0" matches no entry and keeps
            // the top-level index.
            if (String.valueOf(folders.get(i).getId()).equals(bean.getFId())) {
                folder = i;
            }
        }
        getView();
    }

    /**
     * The folders that can be the parent: every folder except this one and those below it.
     */
    private void addFolders(String fid, String self) {
        // Depth first from the root. A folder equal to self is skipped together with its whole
        // subtree, because the recursion into it never runs, so a folder cannot be moved under
        // itself or its own subfolders.
        for (FolderBean f : SQL.getInstance().getFolderListByFId(fid)) {
            if (!String.valueOf(f.getId()).equals(self)) {
                folders.add(f);
                addFolders(String.valueOf(f.getId()), self);
            }
        }
    }

    private void getView() {
        // The top-level index, one past the end, shows an empty label.
        folderproject_value.setText(folder < folders.size() ? folders.get(folder).getName() : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void saveFolder() {
        // Only whitespace counts as no name; the page stays open and nothing is sent.
        if ("".equals(name.getText().toString().trim())) {
            ToastUtil.showShort("请输入名称");
            return;
        }
        bean.setName(name.getText().toString().trim());
        // An index past the end maps back to "0", the top level.
        bean.setFId(folder < folders.size() ? String.valueOf(folders.get(folder).getId()) : "0");
        bean.setRoute("api/syncFolder");
        NewProjectActivity.send(this, 0, bean.toString(), new NewProjectActivity.Save() {
            @Override
            public void save(String data) {
                SQL.getInstance().insertfolderlist(Collections.singletonList(data == null ? bean : JSON.parseObject(data, FolderBean.class)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                saveFolder();
                break;
            case R.id.folderproject:
                String[] folderstr = new String[folders.size()];
                for (int i = 0; i < folders.size(); i++) {
                    folderstr[i] = folders.get(i).getName();
                }
                // The current index goes in as a string so the dialog can mark it; closing the
                // dialog refreshes the label from the index it wrote.
                NewProjectActivity.showChoice(new CenterDialogGeneral(this, R.layout.general_item, new int[]{}, String.valueOf(folder), folderstr, 17, true), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getView();
                    }
                });
                break;
        }
    }
}
