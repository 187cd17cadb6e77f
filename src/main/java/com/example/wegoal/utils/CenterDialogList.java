/*
 * Shows a centered list dialog at three quarters of the screen width. When a row is tapped, it
 * writes the row's zero-based index into a static field of the screen selected by the `type` code,
 * then closes. Codes 1, 2, 3 and 12 target ProjectListActivity fields. Codes 8, 11 and 17 set a
 * `photofrom` field, codes 13 and 14 set `fjno`, and codes 15 and 16 set `deleteProject`. Views
 * listed in `listenedItems` close the dialog and then call the registered listener. The background
 * follows the light or dark theme.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.wegoal.R;
import com.example.wegoal.bean.DialogListBean;
import com.example.wegoal.ui.activity.ActionActivity;
import com.example.wegoal.ui.activity.CollectActivity2;
import com.example.wegoal.ui.activity.FeedbackGoActivity;
import com.example.wegoal.ui.activity.MyInfoActivity;
import com.example.wegoal.ui.activity.MyInfoContextActivity;
import com.example.wegoal.ui.activity.NewProjectActivity2;
import com.example.wegoal.ui.activity.ProjectListActivity;
import com.example.wegoal.ui.adapter.DialogListAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.CollectFragment;

import java.util.List;

public class CenterDialogList extends Dialog implements View.OnClickListener{
    private OnCenterItemClickListener listener;
    private int[] listenedItems = {};
    private Context context;
    private int layoutResID;
    private DialogListAdapter listAdapter;
    private ListView listView;
    private List<DialogListBean> mList;
    private LinearLayout general;
    /**
     * A code not matched in the click switch writes nothing, but the row tap still dismisses the
     * dialog.
     */
    private int type;


    /**
     * 中间弹出框构造方法
     * <p>
     *
     * @param context      上下文，一般为Activity
     * @param layoutResID  弹出框的布局文件的资源ID
     * @param listenedItems 弹出框中监听点击事件的控件ID，可多个
     */
    public CenterDialogList(Context context, int layoutResID, int[] listenedItems, List<DialogListBean> mList, int type) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.mList = mList;
        this.type = type;
    }


    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialogList dialog, View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置中间弹出
        getWindow().setGravity(Gravity.CENTER);
        // 设置弹出框的布局
        setContentView(layoutResID);

        // 获取当前Activity所在的窗体
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 把窗口宽度改为手机屏幕宽度的3/4
        p.width = d.getWidth() * 3 / 4;

        // 设置属性
        getWindow().setAttributes(p);
        // 设置点击外围消失
        setCanceledOnTouchOutside(true);

        // 监听控件点击事件
        for (int itemId : listenedItems) {
            // Each id must exist in the layout, and the listener must be set before these views
            // can be tapped.
            findViewById(itemId).setOnClickListener(this);
        }

        general = (LinearLayout) findViewById(R.id.general);

        // Themes below 100 get the white rounded background; 100 and above get the black one.
        int themeColor = HomeActivity.getRealThemeColor();
        if (themeColor < 100) {
            general.setBackgroundResource(R.drawable.radius_white_8dp);
        } else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
        }

        listAdapter = new DialogListAdapter(context, mList);
        listView = (ListView) findViewById(R.id.dialoglist);
        listView.setAdapter(listAdapter);
        // The written value is the tapped row's zero-based position, so row order in mList decides
        // what each index means to the receiving screen. Unlike the other dialogs here, this one
        // does not set Config.click.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 按调用方类型把选中位置写回对应页面
                switch (type){
                    case 1:
                        ProjectListActivity.newIntent = i;
                        break;
                    case 2:
                        ProjectListActivity.editFolder = i;
                        break;
                    case 3:
                        ProjectListActivity.deleteFolder = i;
                        break;
                    case 8:
                        MyInfoContextActivity.photofrom = i;
                        break;
                    case 11:
                        FeedbackGoActivity.photofrom = i;
                        break;
                    case 12:
                        ProjectListActivity.deleteProject = i;
                        break;
                    case 13:
                        ActionActivity.fjno = i;
                        break;
                    case 14:
                        CollectActivity2.fjno = i;
                        break;
                    case 15:
                        NewProjectActivity2.deleteProject = i;
                        break;
                    case 16:
                        CollectFragment.deleteProject = i;
                        break;
                    case 17:
                        MyInfoActivity.photofrom = i;
                        break;
                }
                dismiss();
            }
        });

    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The dialog closes first, then the listener is called without a null check.
        listener.OnCenterItemClick(this, view);
    }
}
