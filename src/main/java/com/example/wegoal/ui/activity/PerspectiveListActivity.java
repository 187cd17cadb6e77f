/*
 * Lists every perspective from selectAllPerspectives as rows (name, icon, id as text) in a list
 * the user can sort by dragging. syncChange refills the one list that the adapter holds and
 * notifies it. It runs on create, after a delete, and on any activity result, so returning from
 * the perspective kit always shows the current set. Swiping a row open asks for confirmation and
 * deletes it through ModePerspectiveListActivity.deletePerspective, except for perspectives with
 * Mid 7 or 9, which are left in place silently.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.adapter.PerspectiveAdapter;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogSure;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.recyclerviewHelper.MyItemTouchHelperCallback;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * My perspectives: listed by Seq, sorted by dragging (PerspectiveAdapter saves and syncs); the plus opens the perspective kit, and they are read again on return.
 */
public class PerspectiveListActivity extends AppCompatActivity implements View.OnClickListener, OnStartDragListener {

    private ItemTouchHelper itemTouchHelper;
    private PerspectiveAdapter perspectiveAdapter;
    /**
     * The same list object is handed to the adapter, so it must be cleared and refilled, never
     * replaced.
     */
    private List<ProjectListBean> plist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.contextlist);
        ((TextView) findViewById(R.id.title_value)).setText("透视");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false));
        // The activity is passed as the OnStartDragListener, so the adapter's drag handles reach
        // onStartDrag and the ItemTouchHelper below.
        perspectiveAdapter = new PerspectiveAdapter(plist, this);
        perspectiveAdapter.setOnChildListener(new PerspectiveAdapter.OnChildListener() {
            @Override
            public void onItem(int position) {
                // Perspectives have no edit page; tapping a row opens no other page
            }
        });
        perspectiveAdapter.setOnSwipeListener(new PerspectiveAdapter.OnSwipeListener() {
            @Override
            public void onOpenRight(int position, ProjectListBean data) {
                // The row carries only the id, so the full perspective is read again to check its
                // Mid and to pass it to the delete.
                final PerspectiveBean perspective = SQL.getInstance().getPerspective(data.getId());
                // The home views and the general settings read perspectives 7 and 9; like the
                // template screen, this one does not remove them.
                if ("7".equals(perspective.getMid()) || "9".equals(perspective.getMid())) {
                    return;
                }
                CenterDialogSure centerDialogSure = new CenterDialogSure(PerspectiveListActivity.this, getString(R.string.sure), getString(R.string.cancal), "您确认删除此透视吗？");
                centerDialogSure.setOnFilderClick(new CenterDialogSure.OnFilderClick() {
                    @Override
                    public void onOk() {
                        // After the delete finishes, the callback rebuilds the list from the
                        // database instead of removing the row by position.
                        ModePerspectiveListActivity.deletePerspective(PerspectiveListActivity.this, perspective, new Runnable() {
                            @Override
                            public void run() {
                                syncChange();
                            }
                        });
                    }
                });
                centerDialogSure.show();
            }
        });
        list.setAdapter(perspectiveAdapter);
        // The callback wraps the adapter, so the adapter handles moves while startDrag begins them
        // from a row's handle.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(perspectiveAdapter));
        itemTouchHelper.attachToRecyclerView(list);
        syncChange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void syncChange() {
        plist.clear();
        for (PerspectiveBean bean : SQL.getInstance().selectAllPerspectives()) {
            // The stored icon text is parsed as an index into Config.perspectiveimg; for example,
            // "2" shows the third image, and non-numeric text makes parseInt throw.
            plist.add(new ProjectListBean(bean.getName(), Config.perspectiveimg[Integer.parseInt(bean.getIcon())], String.valueOf(bean.getId())));
        }
        perspectiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                startActivityForResult(new Intent(this, ModePerspectiveListActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored; any return, including a cancel, reloads the
        // list.
        syncChange();
    }
}
