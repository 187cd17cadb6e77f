/*
 * Shows the top-level folders and projects from the local SQL store as rows in a RecyclerView.
 * From here the user can open a row, drag rows to reorder them, create new items from a popup
 * menu, or swipe a row to delete it. Rows are ProjectListBean objects where isClass 1 marks a
 * folder and 2 marks a project. When NetUtil.getNetWorkStart returns 1, a delete is applied to the
 * database at once and a SyncBean is queued; otherwise the request goes to the server first and
 * the database changes only on an ok response. The static deleteFolder and deleteProject values
 * pick the delete mode and are set back to 1 after each delete, and the list is rebuilt by
 * getView, reflshList, reflshList2 or syncChange.
 */
package com.example.wegoal.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.DeleteBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.adapter.ListAdapter;
import com.example.wegoal.ui.adapter.ProjectListAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogList3;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.OverScrollLayout;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.utils.recyclerviewHelper.MyItemTouchHelperCallback;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.LogUtils;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The adapter calls onStartDrag through the OnStartDragListener interface, and this activity hands
 * that request to its ItemTouchHelper. View clicks for the back and add buttons come through
 * onClick.
 */
public class ProjectListActivity extends AppCompatActivity implements View.OnClickListener, OnStartDragListener {
    private RecyclerView list;
    private RelativeLayout title;
    private PopupWindow popupWindow;
    private TextView text;
    private OverScrollLayout scroll_View;
    /**
     * Projects whose folder id is 0, reloaded from SQL each time the list is built.
     */
    private List<ProjectBean> plists = new ArrayList<>();
    /**
     * The rows on screen. Several methods set this to the adapter's own list before they read it,
     * so it can refer to the same list object the adapter draws.
     */
    private List<ProjectListBean> plist;
    private List<ProjectListBean> plistfinish;
    /**
     * Scratch list that syncChange fills, sorts and copies into plist.
     */
    private List<ProjectListBean> newplist;
    private List<FolderBean> flists = new ArrayList<>();
    private ProjectListAdapter projectListAdapter;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView.OnScrollListener listScrollListener;
    private MyLinearLayoutManager linearLayoutManager;
    private ImageView back;
    private ImageView addimg;
    private TextView title_value;
    /**
     * Used only inside changeText: projects of type 3 and type 1 among the current rows.
     */
    private int projectCount;
    private int projectCount2;
    /**
     * Filled by deleteFolderAll and deleteProjectAll during a mode 1 delete. The caller puts the
     * root folder or project at index 0, and reflshList and reflshList2 depend on that.
     */
    public List<FolderBean> deleteAllFolderId;
    public List<ProjectBean> deleteAllProjectId;
    public List<ActionBean> deleteAllActionId;
    private CenterDialogList3 centerDialogDeleteFolder;
    private CenterDialogList3 centerDialogDeleteProject;
    /**
     * Id of the row last swiped open, held here because the dialog dismiss callbacks read it after
     * the swipe ends. deleteFolderAll sets it back to "0", and deleteProjectAll parses it as an
     * int and compares it with the parent project's id.
     */
    private String editid = "0";
    private int isClass = 0;
    /**
     * Delete modes read when the dialogs close: 0 removes only the folder or project and moves its
     * contents to the top level, 1 also removes its contents. Each delete path sets the value back
     * to 1 when it finishes.
     */
    public static int deleteFolder = 1;
    public static int deleteProject = 1;
    public static int chooseseq = 2;

    public static int newIntent = 3;
    public static int editFolder = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must find the views before getView uses them. getView already ends with initTheme,
        // so the call after it applies the same theme a second time.
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.projectlistinfo);
        init();
        getView();
        initTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added to ActivityManage.
        ActivityManage.removeActivity(this);
    }

    private void init() {
        list = findViewById(R.id.list);
        title = findViewById(R.id.title);
        text = findViewById(R.id.text);
        scroll_View = findViewById(R.id.scroll_View);
        title_value = findViewById(R.id.title_value);
        back = findViewById(R.id.back);
        addimg = findViewById(R.id.addimg);
    }


    /**
     * Uses the light palette when HomeActivity.getRealThemeColor() returns less than 100 and the
     * dark palette otherwise. For example, 5 gives white bars with dark icons, while 120 gives
     * black_bar and black_body colors. getView sets a white status bar before this runs, so this
     * call must come after it for the dark theme to show.
     */
    private void initTheme() {
        if (HomeActivity.getRealThemeColor() < 100) {
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);

            title.setBackgroundColor(Color.WHITE);
            scroll_View.setBackgroundColor(Color.WHITE);

            back.setColorFilter(0xff212121);
            addimg.setColorFilter(0xff757575);
            title_value.setTextColor(0xff212121);
            text.setTextColor(0xffbdbdbd);
        } else {
            HomeActivity.initWindows(this, R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);

            title.setBackgroundColor(getColor(R.color.black_bar));
            scroll_View.setBackgroundColor(getColor(R.color.black_body));

            back.setColorFilter(getColor(R.color.black_img));
            addimg.setColorFilter(getColor(R.color.black_img));
            title_value.setTextColor(getColor(R.color.black_text));
            text.setTextColor(getColor(R.color.black_text));
        }
    }

    /**
     * Binds every listener to the current projectListAdapter. It must run again whenever a new
     * adapter is created, as in reflshList and reflshList2, or the new adapter has no click or
     * swipe handling. Before adding the RecyclerView scroll listener it removes the old one, so
     * repeated calls do not stack listeners.
     */
    private void setOnClickListener() {
        projectListAdapter.setOnChildListener(new ProjectListAdapter.OnChildListener() {
            @Override
            public void onItem(int position) {
                // Reads the row from the adapter's list, because drag and drop reorders that list
                // and positions refer to it.
                ProjectListBean bean = projectListAdapter.getPlist().get(position);
                Bundle bundle = new Bundle();
                // Folders open NewFolderActivity. Projects with status below 4 open
                // NewProjectActivity2. A project with status 4 or higher is not opened here: its
                // id goes into Config.doneProjectId, result 1 is returned, and this activity
                // closes.
                switch (bean.getIsClass()) {
                    case 1://分组文件夹CODE=1
                        Intent intent = new Intent(ProjectListActivity.this, NewFolderActivity.class);
                        bundle.putString("folderid", bean.getId());
                        bundle.putString("folderidlocal", bean.getIdlocal());
                        intent.putExtras(bundle);
                        // Request code 2. onActivityResult ignores the code and always calls
                        // syncChange.
                        startActivityForResult(intent, 2);
                        break;
                    case 2://项目or已归档项目CODE=2
                        ProjectBean p = SQL.getInstance().getProjectById(Long.parseLong(bean.getId()));
                        if (p.getStatus() < 4) {
                            Intent intent2 = new Intent(ProjectListActivity.this, NewProjectActivity2.class);
                            bundle.putString("projectid", bean.getId());
                            bundle.putString("projectidlocal", bean.getIdlocal());
                            bundle.putString("from", "");
                            intent2.putExtras(bundle);
                            startActivityForResult(intent2, 2);
                        } else {
                            mHandler.sendMessage(new Message());
                            Config.doneProjectId = Long.parseLong(bean.getId());
                            setResult(1);
                            finish();
                        }
                        break;
                }
            }

            @Override
            public void onCheck() {
                // Pulls the adapter's current rows back into plist and redraws, then recounts the
                // header text from them.
                plist = projectListAdapter.getPlist();//获取当前数据
                projectListAdapter.notifyDataSetChanged();
                changeText();
            }
        });

        projectListAdapter.setOnSwipeListener(new ProjectListAdapter.OnSwipeListener() {
            @Override
            public void onOpenRight(int pos, ProjectListBean bean) {
                // The dialogs are reused for every swipe, so the dismiss callbacks read editid
                // instead of capturing pos or bean.
                editid = bean.getId();
                if (bean.getIsClass() == 1) {
                    centerDialogDeleteFolder = new CenterDialogList3(ProjectListActivity.this, 3);
                    centerDialogDeleteFolder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Config.click is cleared just before show, so the delete runs only if
                            // the dialog set it to true. Modes 0 and 1 both call the delete
                            // method, and any other value does nothing.
                            if (Config.click == true) {
                                switch (deleteFolder) {
                                    case 0:
                                    case 1:
                                        deleteFolder(editid);
                                        break;
                                }
                            }
                        }
                    });
                    // Must be cleared before show, or a true left over from an earlier dialog
                    // would delete this row on any dismissal.
                    Config.click = false;
                    centerDialogDeleteFolder.show();
                } else {
                    centerDialogDeleteProject = new CenterDialogList3(ProjectListActivity.this, 12);
                    centerDialogDeleteProject.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (Config.click == true) {
                                switch (deleteProject) {
                                    case 0:
                                    case 1:
                                        deleteProject(editid);
                                        break;
                                }
                            }
                        }
                    });
                    Config.click = false;
                    centerDialogDeleteProject.show();
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);

        scroll_View.setScrollListener(new OverScrollLayout.ScrollListener() {
            @Override
            public void onScroll() {
                // Any over-scroll of the outer layout gives the title a shadow. onStop removes it
                // again only when the first item sits exactly at the top.
                title.setElevation(20);
            }

            @Override
            public void onStop() {
                // getChildAt(0) expects at least one laid-out row.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0 && list.getChildAt(0).getTop() == 0) {
                    title.setElevation(0);
                }
            }
        });

        // Removes the listener added by the previous call so only one is attached.
        if (listScrollListener != null) {
            list.removeOnScrollListener(listScrollListener);
        }
        listScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shadow rule: first visible position 0 with child top 0 gives elevation 0, and
                // anything else gives 20. For example, position 0 with top -15 gives 20, and
                // position 3 gives 20.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if (list.getChildAt(0).getTop() == 0) {
                        title.setElevation(0);
                    } else {
                        title.setElevation(20);
                    }
                } else {
                    title.setElevation(20);
                }
            }
        };
        list.addOnScrollListener(listScrollListener);
    }

    /**
     * Full rebuild: sets a new layout manager, loads rows and creates the adapter, then recounts
     * the text. changeText reads the adapter, so it must run after getListView. Mode 0 deletes
     * call this again because moved items appear as new top-level rows.
     */
    private void getView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        linearLayoutManager = new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        getListView();

        changeText();

        // Detaches the old helper before making a new one, so two helpers never handle drags on
        // the same list.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        // The callback wraps the adapter just created. It has to be rebuilt whenever the adapter
        // is replaced.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(projectListAdapter));
        itemTouchHelper.attachToRecyclerView(list);
        // Rebinds the listeners to the new adapter and replaces the scroll listener.
        setOnClickListener();
        title.setElevation(0);
        initTheme();
    }


    /**
     * Builds the rows: folders with parent "0" first, then projects in folder 0, then a stable
     * sort by seq, and last the archived entry. It then creates a fresh adapter over plist.
     */
    private void getListView() {
        plist = new ArrayList<>();
        plistfinish = new ArrayList<>();
        plists = SQL.getInstance().getShowProjectByFolderId(0);
        flists = SQL.getInstance().getFolderListByFId("0");
        for (FolderBean b : flists) {
            // Folder rows: isClass 1, color 0, status 0, with their own seq. setNext marks rows
            // that have something inside, and getFolderListBeans counts those children.
            ProjectListBean bean = new ProjectListBean(b.getName(), R.mipmap.folder, 0, String.valueOf(b.getId()), b.getId_Local(), 1, false, 0, 0, false, "0", "0", b.getSeq());
            plist.add(bean);
            if (getFolderListBeans(String.valueOf(b.getId())) > 0) {
                bean.setNext(true);
            }
        }
        for (ProjectBean p : plists) {
            // Project rows: isClass 2, color taken from Config.color indexed by the project's
            // color value, and status copied from the project.
            ProjectListBean bean = new ProjectListBean(p.getName(), R.mipmap.project, Config.color[p.getColor()], String.valueOf(p.getId()), String.valueOf(p.getId_Local()), 2, false, 0, p.getStatus(), false, "0", "0", p.getSeq());

            // Hidden when display2 is "1" or display is "3". Otherwise the flag is set to false
            // explicitly.
            if ("1".equals(p.getDisplay2()) || "3".equals(p.getDisplay())) {
                bean.setHide(true);
            } else {
                bean.setHide(false);
            }

            // Status 3 marks the row as stopped. Status 9 swaps in the done icon. Otherwise a
            // project with type 3 and pClass 2 gets the target icon, and all others keep the
            // project icon.
            if (p.getStatus() == 3) {
                bean.setStop(true);
            } else {
                bean.setStop(false);
            }
            if (p.getStatus() == 9) {
                bean.setIcon(R.mipmap.done);
            } else {
                if (p.getType() == 3 && p.getPClass() == 2) {
                    bean.setIcon(R.mipmap.target);
                }
            }
            plist.add(bean);
            // A project shows the next marker when at least one project has it as its parent.
            if (getProjectListBeans(p.getId()) > 0) {
                bean.setNext(true);
            }
        }
        // Sorts by seq in ascending order. Collections.sort is stable, so when a folder and a
        // project share a seq, the folder stays first. For example, folder seq 5 and project seq 2
        // end up as project then folder.
        Collections.sort(plist, new Comparator<ProjectListBean>() {
            @Override
            public int compare(ProjectListBean o1, ProjectListBean o2) {
                return (o1.getSeq() > o2.getSeq() ? 1 : (o1.getSeq() == o2.getSeq() ? 0 : -1));
            }
        });

        // Added after the sort so the archived entry always stays last, whatever the seq values
        // are.
        getDoneProjectList();

        projectListAdapter = new ProjectListAdapter(plist, this);
        list.setAdapter(projectListAdapter);
    }

    /**
     * Runs after a mode 1 folder delete. It drops every row whose id matches a folder in
     * deleteAllFolderId or a project in deleteAllProjectId. Row ids are strings, so they are
     * parsed to long before comparing.
     */
    private void reflshList() {
        plist = projectListAdapter.getPlist();//获取当前数据
        List<ProjectListBean> newlist = new ArrayList<>();
        for (ProjectListBean p : plist) {
            if (p.getIsClass() == 1) {
                for (FolderBean b : deleteAllFolderId) {
                    if (b.getId() == Long.parseLong(p.getId())) {
                        newlist.add(p);
                        break;
                    }
                }
                // Index 0 holds the deleted root folder, and its FId is that folder's parent. If
                // the parent is a visible row, its child count is checked again to update the next
                // marker.
                if (deleteAllFolderId.get(0).getFId().equals(p.getId())) {
                    FolderBean f = SQL.getInstance().getFolderById(p.getId());
                    if (f != null && getFolderListBeans(String.valueOf(f.getId())) > 0) {
                        p.setNext(true);
                    }
                }
            }
            if (p.getIsClass() == 2) {
                for (ProjectBean b : deleteAllProjectId) {
                    if (b.getId() == Long.parseLong(p.getId())) {
                        newlist.add(p);
                        break;
                    }
                }
            }
        }
        // Matches are gathered first and removed after the loop, because removing from plist while
        // iterating it would throw ConcurrentModificationException.
        plist.removeAll(newlist);
        // A new adapter is created, so the touch helper and listeners below are rebuilt to point
        // at it.
        projectListAdapter = new ProjectListAdapter(plist, this);
        list.setAdapter(projectListAdapter);
        changeText();

        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(projectListAdapter));
        itemTouchHelper.attachToRecyclerView(list);
        setOnClickListener();
    }

    /**
     * Same pruning after a mode 1 project delete, using deleteAllProjectId, whose index 0 is the
     * deleted root project.
     */
    private void reflshList2() {
        plist = projectListAdapter.getPlist();//获取当前数据
        List<ProjectListBean> newlist = new ArrayList<>();
        for (ProjectListBean p : plist) {
            if (p.getIsClass() == 2) {
                for (ProjectBean b : deleteAllProjectId) {
                    if (b.getId() == Long.parseLong(p.getId())) {
                        newlist.add(p);
                        break;
                    }
                }

            }
            // If a visible row is the root project's parent project, its child count is checked
            // again to update the next marker.
            if (!"0".equals(deleteAllProjectId.get(0).getFId()) && deleteAllProjectId.get(0).getFId().equals(p.getId())) {
                ProjectBean pb = SQL.getInstance().getProjectById2(Long.parseLong(p.getId()));
                if (pb != null && getProjectListBeans(pb.getId()) > 0) {
                    p.setNext(true);
                }
            }
            // Same check using the root project's folder id.
            if (!"0".equals(deleteAllProjectId.get(0).getFolderId()) && deleteAllProjectId.get(0).getFolderId() == Integer.parseInt(p.getId())) {
                ProjectBean pb = SQL.getInstance().getProjectById2(Long.parseLong(p.getId()));
                if (pb != null && getProjectListBeans(pb.getId()) > 0) {
                    p.setNext(true);
                }
            }
        }
        plist.removeAll(newlist);
        projectListAdapter = new ProjectListAdapter(plist, this);
        list.setAdapter(projectListAdapter);
        changeText();
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(projectListAdapter));
        itemTouchHelper.attachToRecyclerView(list);
        setOnClickListener();
    }

    /**
     * Adds one pseudo row for archived projects, shown only if SQL has at least one. It has id
     * "0", isClass 2 and status 9, and it always shows the next marker. It uses the constructor
     * without seq, and callers add it after sorting.
     */
    private void getDoneProjectList() {
        if (SQL.getInstance().getDoneProjectList().size() > 0) {
            ProjectListBean b = new ProjectListBean("已归档的分组", R.mipmap.folder, Config.color[11], "0", "0", 2, false, 0, 9, false, "0", "0");
            b.setHide(false);
            b.setStop(false);
            b.setNext(true);
            plist.add(b);
        }
    }

    /**
     * Number of direct children of a folder: its subfolders plus the projects shown in it. For
     * example, 2 subfolders and 1 project give 3, and any value above 0 shows the next marker. The
     * id must be numeric for Integer.parseInt.
     */
    private int getFolderListBeans(String id) {
        List<FolderBean> folderBean = SQL.getInstance().getFolderListByFId(id);
        List<ProjectBean> projectall = SQL.getInstance().getShowProjectByFolderId(Integer.parseInt(id));
        return folderBean.size() + projectall.size();
    }

    /**
     * Number of projects whose parent is this project. The id is narrowed to int for the query.
     */
    private int getProjectListBeans(long id) {
        List<ProjectBean> newALLProject = SQL.getInstance().getProjectByFId((int) id);
        return newALLProject.size();
    }

    /**
     * Rebuilds the rows after a child activity returns. plist is cleared and refilled rather than
     * replaced, so the list the adapter was built with gets the new rows before
     * notifyDataSetChanged. As in getListView, the rows are sorted by seq.
     */
    public void syncChange() {
        newplist = new ArrayList<>();
        plists = SQL.getInstance().getShowProjectByFolderId(0);
        flists = SQL.getInstance().getFolderListByFId("0");
        for (FolderBean b : flists) {
            ProjectListBean bean = new ProjectListBean(b.getName(), R.mipmap.folder, 0, String.valueOf(b.getId()), b.getId_Local(), 1, false, 0, 0, false, "0", "0", b.getSeq());
            newplist.add(bean);
            if (getNewFolderListBeans(String.valueOf(b.getId())) > 0) {
                bean.setNext(true);
            }
        }
        for (ProjectBean p : plists) {
            ProjectListBean bean = new ProjectListBean(p.getName(), R.mipmap.project, Config.color[p.getColor()], String.valueOf(p.getId()), String.valueOf(p.getId_Local()), 2, false, 0, p.getStatus(), false, "0", "0", p.getSeq());

            if ("1".equals(p.getDisplay2()) || "3".equals(p.getDisplay())) {
                bean.setHide(true);
            } else {
                bean.setHide(false);
            }

            if (p.getStatus() == 3) {
                bean.setStop(true);
            } else {
                bean.setStop(false);
            }
            if (p.getStatus() == 9) {
                bean.setIcon(R.mipmap.done);
            } else {
                if (p.getType() == 3 && p.getPClass() == 2) {
                    bean.setIcon(R.mipmap.target);
                }
            }

            newplist.add(bean);
            if (getNewProjectListBeans(p.getId()) > 0) {
                bean.setNext(true);
            }
        }
        Collections.sort(newplist, (o1, o2) -> Integer.compare(o1.getSeq(), o2.getSeq()));
        plist.clear();
        plist.addAll(newplist);
        // Added after the copy into plist, so the archived row ends up last just as in
        // getListView.
        getDoneProjectList();
        projectListAdapter.notifyDataSetChanged();
        changeText();
    }

    /**
     * Builds the header summary from the adapter's rows. Only projects with status 0 count, which
     * leaves out the archived pseudo row with status 9. Type 3 adds to the first count and type 1
     * to the second, and other types are ignored. For example, two type 3 projects and one type 1
     * project give the first label with 2 plus a space, followed by the second label with 1. A
     * count of 0 leaves its part empty, so with no matches the text is cleared.
     */
    private void changeText() {
        projectCount = 0;
        projectCount2 = 0;
        ProjectBean p;
        String text1 = "";
        String text2 = "";
        String text_final = "";
        List<ProjectListBean> finalList = projectListAdapter.getPlist();//获取当前数据
        for (ProjectListBean b : finalList) {
            if (b.getIsClass() == 2 && b.getStatus() == 0) {
                p = SQL.getInstance().getProjectById(Long.parseLong(b.getId()));
                if (p.getType() == 3) {
                    projectCount++;
                } else if (p.getType() == 1) {
                    projectCount2++;
                }
            }
        }

        if (projectCount > 0) {
            text1 = "目标" + projectCount + " ";
        }
        if (projectCount2 > 0) {
            text2 = "分组" + projectCount2;
        }
        text_final = text1 + text2;
        text.setText(text_final);
    }

    /**
     * Same count as getFolderListBeans, used by syncChange.
     */
    private int getNewFolderListBeans(String id) {
        List<FolderBean> folderBean = SQL.getInstance().getFolderListByFId(id);
        List<ProjectBean> projectall = SQL.getInstance().getShowProjectByFolderId(Integer.parseInt(id));
        return folderBean.size() + projectall.size();
    }

    /**
     * Same count as getProjectListBeans, used by syncChange.
     */
    private int getNewProjectListBeans(long id) {
        List<ProjectBean> newALLProject = SQL.getInstance().getProjectByFId((int) id);
        return newALLProject.size();
    }

    private void deleteFolder(String id) {//deleteFolder(0:删除文件夹 1:删除组) ;
        // A result of 1 takes the local branch: the database changes now and a SyncBean of type 0
        // holds the request for later. Any other result sends the request at once, and the
        // database changes only when the server answers ok.
        if (NetUtil.getNetWorkStart(this) == 1) {
            // Must be built before the rows are deleted, since it loads the folder from the
            // database.
            FolderBean f = getSyncFolderBean(id);
            switch (deleteFolder) {
                case 0://仅删除文件夹
                    // Mode 0: projects in the folder move to folder 0 and child folders get parent
                    // "0", so they come up to the top level. After that, only the folder itself is
                    // deleted.
                    List<ProjectBean> pPL = SQL.getInstance().getProjectByFolderId(f.getId().intValue());
                    for (ProjectBean p : pPL) {
                        p.setFolderId(0);
                    }
                    SQL.getInstance().insertprojectlist(pPL);
                    List<FolderBean> flistchange = SQL.getInstance().getFolderListByFId(String.valueOf(f.getId()));
                    for (FolderBean fl : flistchange) {
                        fl.setFId("0");
                    }
                    SQL.getInstance().insertfolderlist(flistchange);
                    SQL.getInstance().deleteFolder(SQL.getInstance().getFolderById(String.valueOf(f.getId())));
                    break;
                case 1://删除分组下所有项目
                    // Mode 1: the collectors are reset, and deleteFolderAll fills them
                    // recursively. The root folder is put at index 0, where reflshList expects it,
                    // and then folders, projects and actions are deleted in one pass each.
                    deleteAllFolderId = new ArrayList<>();
                    deleteAllProjectId = new ArrayList<>();
                    deleteAllActionId = new ArrayList<>();
                    deleteFolderAll(String.valueOf(f.getId()));
                    deleteAllFolderId.add(0, SQL.getInstance().getFolderById(String.valueOf(f.getId())));
                    SQL.getInstance().deleteFolderAll(deleteAllFolderId);
                    SQL.getInstance().deleteProjectList(deleteAllProjectId);
                    SQL.getInstance().deleteActions(deleteAllActionId);
                    break;
            }
            SyncBean s = new SyncBean();
            // The route is set on the bean, and f.toString() is the payload that gets queued.
            f.setRoute("api/syncFolder");
            s.setDataArr(f.toString());
            s.setUserId(UserSharedPreferences.getString("UserId"));
            s.setType(0);
            SQL.getInstance().insertSyncBean(s);
            // Mode 0 brings items up to the top level, so the whole list is rebuilt. Mode 1 only
            // removes rows, so the current list is pruned.
            if (deleteFolder == 0) {
                getView();
            } else {
                reflshList();
            }
            deleteFolder = 1;
        } else {
            FolderBean f = getSyncFolderBean(id);
            BaseNetService.syncFolder(f.toString(), new MyObserver<String>(){
                private boolean deleted;

                @Override
                public void onNext(ResultEntity<String> stringResultEntity) {
                    if (stringResultEntity.isOk()) {
                        String s = stringResultEntity.getData();
                        // The response data is parsed twice: first into SyncDataBean, then its
                        // data field into DeleteBean. The id the server returns chooses what is
                        // deleted locally.
                        SyncDataBean res = JSON.parseObject(s, SyncDataBean.class);
                        DeleteBean deleteBean = JSON.parseObject(res.getData(), DeleteBean.class);
                        switch (deleteFolder) {
                            case 0://仅删除文件夹
                                List<ProjectBean> pPL = SQL.getInstance().getProjectByFolderId(Integer.parseInt(deleteBean.getId()));
                                for (ProjectBean p : pPL) {
                                    p.setFolderId(0);
                                }
                                SQL.getInstance().insertprojectlist(pPL);
                                List<FolderBean> flistchange = SQL.getInstance().getFolderListByFId(deleteBean.getId());
                                for (FolderBean fl : flistchange) {
                                    fl.setFId("0");
                                }
                                SQL.getInstance().insertfolderlist(flistchange);
                                SQL.getInstance().deleteFolder(SQL.getInstance().getFolderById(deleteBean.getId()));
                                break;
                            case 1://删除分组下所有项目
                                deleteAllFolderId = new ArrayList<>();
                                deleteAllProjectId = new ArrayList<>();
                                deleteAllActionId = new ArrayList<>();
                                deleteFolderAll(deleteBean.getId());
                                deleteAllFolderId.add(0, SQL.getInstance().getFolderById(deleteBean.getId()));
                                SQL.getInstance().deleteFolderAll(deleteAllFolderId);
                                SQL.getInstance().deleteProjectList(deleteAllProjectId);
                                SQL.getInstance().deleteActions(deleteAllActionId);
                                break;
                        }
                        // Stays false unless the response was ok. onCompleted checks it before
                        // pruning, because reflshList reads collector lists that only this branch
                        // fills.
                        deleted = true;
                    } else if (stringResultEntity.getCode() != 404) {
                        ToastUtil.showShort(stringResultEntity.getMsg());
                    }
                }
                @Override
                public void onError(Throwable e) {
                    ToastUtil.showShort("网络异常，请稍后重试");
                }
                @Override
                public void onCompleted() {
                    // Mode 0 rebuilds from the database even when nothing was deleted. Mode 1
                    // prunes only after a successful local delete.
                    if (deleteFolder == 0) {
                        getView();
                    } else if (deleted) {
                        reflshList();
                    }
                    deleteFolder = 1;
                }
            });
        }
    }

    /**
     * Loads the folder and marks it for deletion with op "3". delFlag is set to the current mode,
     * so deleteFolder must have its final value before this is called.
     */
    public FolderBean getSyncFolderBean(String id) {
        FolderBean f = SQL.getInstance().getFolderById(id);
        f.setDelFlag(deleteFolder);
        f.setOp("3");
        return f;
    }

    /**
     * Depth first: child folders are handled before their parent, and each group of children is
     * added to deleteAllFolderId after its own subtree. The root itself is never added here. The
     * caller must create the three collector lists first.
     */
    public void deleteFolderAll(String id) {//删除文件夹下所有文件，包括递归删除，通联及接触人清理
        List<FolderBean> childrenfolder = SQL.getInstance().getFolderListByFId(id);
        if (childrenfolder.size() > 0) {
            for (FolderBean f : childrenfolder) {
                deleteFolderAll(String.valueOf(f.getId()));
            }
            deleteAllFolderId.addAll(childrenfolder);
        }
        // Projects directly in this folder. Those with no contact id ("", "0", ",", ",," or ",0,")
        // are deleted together with their subtree. Any other project, for example one with contact
        // ",12,", is kept and moved to folder 0.
        final List<ProjectBean> projectBeans = SQL.getInstance().getProjectByFolderId(Integer.parseInt(id));
        List<ProjectBean> pDeleteList;
        List<ProjectBean> pChangeList;
        pDeleteList = new ArrayList<>();
        pChangeList = new ArrayList<>();
        // With editid at "0", the parent id check in deleteProjectAll can match only a project
        // with id 0. For projects inside the folder, the contact id test is what decides.
        editid="0";
        if (projectBeans.size() > 0) {
            for (ProjectBean p : projectBeans) {
                if (("".equals(p.getContactId())) ||
                        ("0".equals(p.getContactId())) ||
                        (",".equals(p.getContactId())) ||
                        (",,".equals(p.getContactId())) ||
                        (",0,".equals(p.getContactId()))
                ) {
                    deleteProjectAll(p.getId(), p);
                    pDeleteList.add(p);
                } else {
                    p.setFolderId(0);
                    pChangeList.add(p);
                }
            }
            deleteAllProjectId.addAll(pDeleteList);
            SQL.getInstance().insertprojectlist(pChangeList);
        }
    }

    /**
     * Recurses into child projects before judging them. A child with no contact id is queued for
     * deletion. Otherwise it is detached only when its parent is the swiped project or has no
     * contact: its parent id and display fields become "0", and its own children get display "0"
     * and a schedule update. For example, when deleting project 7 with editid "7", child 8 with
     * contact ",3," moves to the top level and child 9 with contact "" is deleted.
     */
    public void deleteProjectAll(long id, ProjectBean projectBeanParent) {//删除项目下所有子项目，包括递归删除，通联及接触人清理
        List<ProjectBean> childrenProject = SQL.getInstance().getProjectByFId((int) id);
        if (childrenProject.size() > 0) {
            for (ProjectBean p : childrenProject) {
                deleteProjectAll(p.getId(), p);
                if (("".equals(p.getContactId()))||
                        (",".equals(p.getContactId()))||
                        (",,".equals(p.getContactId()))||
                        ("0".equals(p.getContactId()))||
                        (",0,".equals(p.getContactId()))
                ) {
                    deleteAllProjectId.add(p);
                } else {
                    // editid must be numeric here, or Integer.parseInt throws.
                    if (projectBeanParent.getId().intValue() == Integer.parseInt(editid)||
                            ("".equals(projectBeanParent.getContactId())) ||
                            ("0".equals(projectBeanParent.getContactId())) ||
                            (",".equals(projectBeanParent.getContactId())) ||
                            (",,".equals(projectBeanParent.getContactId())) ||
                            (",0,".equals(projectBeanParent.getContactId()))
                    ) {
                        p.setFId("0");
                        p.setDisplay("0");
                        p.setDisplay2("0");
                        List<ProjectBean> ll = SQL.getInstance().getProjectListByFId(p.getId());
                        for (ProjectBean pb : ll) {
                            pb.setDisplay("0");
                            SQL.getInstance().updateScheduleItem(pb.getId(), true);
                        }
                        SQL.getInstance().insertprojectlist(ll);
                        SQL.getInstance().updateProject(p);
                    }
                }
            }
        }
        //删除对应的Action
        if (projectBeanParent.getId().intValue() == Integer.parseInt(editid)||
                ("".equals(projectBeanParent.getContactId())) ||
                (",".equals(projectBeanParent.getContactId())) ||
                (",,".equals(projectBeanParent.getContactId())) ||
                ("0".equals(projectBeanParent.getContactId())) ||
                (",0,".equals(projectBeanParent.getContactId()))
        ) {
            List<ActionBean> allActionByProjectId = SQL.getInstance().getAllActionByProjectId(id);
            List<ActionBean> aDeleteList;
            List<ActionBean> aChangeList;
            aDeleteList = new ArrayList<>();
            aChangeList = new ArrayList<>();
            if (allActionByProjectId.size() > 0) {
                for (ActionBean a : allActionByProjectId) {
                    if (("".equals(a.getContactId())) ||
                            ("0".equals(a.getContactId())) ||
                            (",".equals(a.getContactId())) ||
                            (",,".equals(a.getContactId())) ||
                            (",0,".equals(a.getContactId()))
                    ) {
                        aDeleteList.add(a);
                    } else {
                        a.setProjectId(0);
                        aChangeList.add(a);
                    }
                }

                deleteAllActionId.addAll(aDeleteList);
                SQL.getInstance().insertactionlist(aChangeList);
            }
        }
    }

    /**
     * Builds the request before any local change, because getRqSyncProjectBean reads the project's
     * contact id from the database. UserName is added to the JSON, which is used both for the
     * queued SyncBean of type 1 and for the direct server call.
     */
    private void deleteProject(String id) {
        ProjectBean p = getRqSyncProjectBean(id);
        p.setRoute("api/syncProject");
        JSONObject object = JSONObject.parseObject(p.toString());
        object.put("UserName", UserSharedPreferences.getString("name"));
        if (NetUtil.getNetWorkStart(this) == 1) {
            switch (deleteProject) {
                case 0://仅删除项目
                    // Mode 0: deletes the project and its actions. Child projects are still found
                    // afterwards, since the query matches their parent id. They are moved to the
                    // top level with display reset, and their own children get display "0".
                    SQL.getInstance().deleteActionByProjectId(p.getId());
                    SQL.getInstance().deleteProjectById(p.getId());
                    List<ProjectBean> arealistparent = SQL.getInstance().getProjectByFId(p.getId().intValue());
                    for (ProjectBean s : arealistparent) {
                        s.setFId("0");
                        s.setDisplay("0");
                        s.setDisplay2("0");
                        List<ProjectBean> ll = SQL.getInstance().getProjectListByFId(s.getId());
                        for (ProjectBean pb : ll) {
                            pb.setDisplay("0");
                            SQL.getInstance().updateScheduleItem(pb.getId(), true);
                        }
                        SQL.getInstance().insertprojectlist(ll);
                    }
                    SQL.getInstance().insertprojectlist(arealistparent);
                    break;
                case 1://删除分组下所有项目
                    // Mode 1: the collectors are reset and filled by deleteProjectAll, and the
                    // root project is put at index 0 for reflshList2. The root is looked up before
                    // the batch delete removes it.
                    deleteAllProjectId = new ArrayList<>();
                    deleteAllActionId = new ArrayList<>();
                    deleteProjectAll(p.getId(), SQL.getInstance().getProjectById(p.getId()));
                    deleteAllProjectId.add(0, SQL.getInstance().getProjectById(p.getId()));
                    SQL.getInstance().deleteProjectList(deleteAllProjectId);
                    SQL.getInstance().deleteActions(deleteAllActionId);
                    break;
                default:
                    break;
            }
            SyncBean s = new SyncBean();
            s.setDataArr(object.toString());
            s.setUserId(UserSharedPreferences.getString("UserId"));
            s.setType(1);
            SQL.getInstance().insertSyncBean(s);
            // Mode 0 rebuilds the whole list, since it moves children to the top level. Mode 1
            // prunes the deleted rows.
            if (deleteProject == 0) {
                getView();
            } else {
                reflshList2();
            }
            deleteProject = 1;
        } else {
            LogUtils.info(object.toString());
            BaseNetService.syncProject(object.toString(), new MyObserver<String>(){
                // Set only when the server answers ok and the local delete has run, so that
                // reflshList2 never reads empty collector lists.
                private boolean deleted;

                @Override
                public void onNext(ResultEntity<String> stringResultEntity) {
                    if (stringResultEntity.isOk()) {
                        String s = stringResultEntity.getData();
                        SyncDataBean res = JSON.parseObject(s, SyncDataBean.class);
                        // The deleted project's id comes from the server response, not from
                        // editid.
                        DeleteBean deleteBean = JSON.parseObject(res.getData(), DeleteBean.class);
                        switch (deleteProject) {
                            case 0://仅删除项目
                                SQL.getInstance().deleteActionByProjectId(Long.parseLong(deleteBean.getId()));
                                SQL.getInstance().deleteProjectById(Long.parseLong(deleteBean.getId()));
                                List<ProjectBean> arealistparent = SQL.getInstance().getProjectByFId(Integer.parseInt(deleteBean.getId()));
                                for (ProjectBean child : arealistparent) {
                                    child.setFId("0");
                                    child.setDisplay("0");
                                    child.setDisplay2("0");
                                    List<ProjectBean> ll = SQL.getInstance().getProjectListByFId(child.getId());
                                    for (ProjectBean pb : ll) {
                                        pb.setDisplay("0");
                                        SQL.getInstance().updateScheduleItem(pb.getId(), true);
                                    }
                                    SQL.getInstance().insertprojectlist(ll);
                                }
                                SQL.getInstance().insertprojectlist(arealistparent);
                                break;
                            case 1://删除分组下所有项目
                                deleteAllProjectId = new ArrayList<>();
                                deleteAllActionId = new ArrayList<>();
                                deleteProjectAll(Long.parseLong(deleteBean.getId()), SQL.getInstance().getProjectById(Long.parseLong(deleteBean.getId())));
                                deleteAllProjectId.add(0, SQL.getInstance().getProjectById(Long.parseLong(deleteBean.getId())));
                                SQL.getInstance().deleteProjectList(deleteAllProjectId);
                                SQL.getInstance().deleteActions(deleteAllActionId);
                                break;
                            default:
                                break;
                        }
                        deleted = true;
                    } else if (stringResultEntity.getCode() != 404) {
                        ToastUtil.showShort(stringResultEntity.getMsg());
                    }
                }
                @Override
                public void onError(Throwable e) {
                    ToastUtil.showShort("网络异常，请稍后重试");
                }
                @Override
                public void onCompleted() {
                    // As in deleteFolder, mode 0 always rebuilds, while mode 1 prunes only after a
                    // successful delete.
                    if (deleteProject == 0) {
                        getView();
                    } else if (deleted) {
                        reflshList2();
                    }
                    deleteProject = 1;
                }
            });
        }
    }

    /**
     * Builds a minimal delete request holding only op "3", delFlag, id, contact id and user id.
     * One leading comma and one trailing comma are removed from the stored contact id, so ",12,5,"
     * becomes "12,5" and an empty string stays empty. The stored user id must be numeric.
     */
    public ProjectBean getRqSyncProjectBean(String id) {
        ProjectBean p = new ProjectBean();
        p.setOp("3");
        p.setDelFlag(deleteProject);
        p.setId(Long.parseLong(id));
        String c = SQL.getInstance().getProjectById(Long.parseLong(id)).getContactId();
        if (c.length() > 0 && c.substring(0,1).equals(",")) {
            c = c.substring(1);
        }
        if (c.length() > 0 && c.substring(c.length() - 1).equals(",")) {
            c = c.substring(0, c.length() - 1);
        }
        p.setContactId(c);
        p.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));
        return p;
    }

    /**
     * Every message goes to the default branch and does nothing. The messages sent before finish
     * have no effect here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Begins a drag on the helper currently attached to list. getView, reflshList and
        // reflshList2 replace that helper whenever the adapter changes.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back button: returns result 2 and closes the activity, the same as the hardware
                // back key in onKeyDown.
                mHandler.sendMessage(new android.os.Message());
                setResult(2);
                finish();
                break;
            case R.id.add:
                View view = getLayoutInflater().inflate(R.layout.poplist, null, false);
                view.setBackgroundResource(R.drawable.radius_white_3dp);
                // Focusable, so touches outside the popup and the back key close it. Size is set
                // to wrap content after the popup is created.
                popupWindow = new PopupWindow(view, 0, 0, true);
                popupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setElevation(40);

                WindowManager wm = this.getWindowManager();
                Display display = wm.getDefaultDisplay();
                // Anchored under the title bar. The x offset is the display width minus 172 passed
                // through DataUtil.dpToPx, which places the menu near the right edge.
                popupWindow.showAsDropDown(title, display.getWidth() - DataUtil.dpToPx(getResources(), 172), 0, Gravity.START);
                // Any touch on the popup view closes it and clears the reference. Returning false
                // leaves the event unconsumed.
                view.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                ListView listView = view.findViewById(R.id.poplist);
                // The list position is the index into these two arrays and the case in the switch
                // below, so labels, icons and cases must stay in the same order.
                String[] strings = new String[]{"新建文件夹", "新建分组", "新建项目", "新建目标", "从模板中新增"};
                int[] images = new int[]{R.mipmap.newfolder, R.mipmap.group_work_black_24dp_1, R.mipmap.newproject, R.mipmap.track_changes_black_24dp_1, R.mipmap.wysiwyg_black_24dp_1};
                ListAdapter listAdapter = new ListAdapter(this, strings, images);
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = null;
                        Bundle bundle = new Bundle();
                        // Positions 1 to 3 all open NewProjectActivity and differ only in the type
                        // extra, "1", "2" or "3". Position 4 starts ModeProjectListActivity with
                        // request 2. The others start with request 1.
                        switch (position) {
                            case 0:
                                bundle.putString("folderid", "0");
                                bundle.putString("folderidlocal", "0");
                                intent = new Intent(ProjectListActivity.this, NewFolderActivity.class);
                                intent.putExtras(bundle);
                                break;
                            case 1:
                                bundle.putString("type", "1");
                                bundle.putString("projectid", "0");
                                bundle.putString("projectidlocal", "0");
                                bundle.putString("from", "");
                                intent = new Intent(ProjectListActivity.this, NewProjectActivity.class);
                                intent.putExtras(bundle);
                                break;
                            case 2:
                                bundle.putString("type", "2");
                                bundle.putString("projectid", "0");
                                bundle.putString("projectidlocal", "0");
                                bundle.putString("from", "");
                                intent = new Intent(ProjectListActivity.this, NewProjectActivity.class);
                                intent.putExtras(bundle);
                                break;
                            case 3:
                                bundle.putString("type", "3");
                                bundle.putString("projectid", "0");
                                bundle.putString("projectidlocal", "0");
                                bundle.putString("from", "");
                                intent = new Intent(ProjectListActivity.this, NewProjectActivity.class);
                                intent.putExtras(bundle);
                                break;
                            case 4:
                                Intent intent2 = new Intent(ProjectListActivity.this, ModeProjectListActivity.class);
                                startActivityForResult(intent2, 2);
                                break;
                        }
                        if (intent != null) {
                            startActivityForResult(intent, 1);
                        }
                        // Closes the menu after any choice. Every request code comes back to
                        // onActivityResult.
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same as the back button, returning result 2. The event is still passed on to
                // super.
                mHandler.sendMessage(new Message());
                setResult(2);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and data are ignored. Any returning child activity
        // triggers a reload from the database into the existing list.
        syncChange();
    }
}
