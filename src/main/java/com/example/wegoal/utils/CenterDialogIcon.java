/*
 * Shows an icon picker dialog built from Config.perspectiveimg, skipping indices 0 and 3 and
 * showing a check mark on the icon at index `item`. Tapping a row maps the list position back to
 * an icon index. When `type` is 1, it stores that index in NewPerspectiveActivity.icon_value and
 * then closes. Views whose ids are in `listenedItems` close the dialog and then forward the click
 * to the registered OnCenterItemClickListener.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.activity.NewPerspectiveActivity;
import com.example.wegoal.ui.adapter.IconAdapter;

import java.util.ArrayList;
import java.util.List;

public class CenterDialogIcon extends Dialog implements View.OnClickListener{
    private OnCenterItemClickListener listener;
    private int[] listenedItems = {};
    private Context context;
    private int layoutResID;
    private IconAdapter generalAdapter;
    private ListView general_list;
    private List<GeneralBean> mList;
    /**
     * Icon index into Config.perspectiveimg, not a list row; that icon's row gets the VISIBLE
     * check flag.
     */
    private int item;
    /**
     * Only the value 1 causes the chosen icon index to be written to
     * NewPerspectiveActivity.icon_value.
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
    public CenterDialogIcon(Context context, int layoutResID, int[] listenedItems, int item, int type) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.item = item;
        this.type = type;
    }


    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialogIcon dialog, View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置中间弹出
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // 设置弹出框的布局
        setContentView(layoutResID);

        // 获取当前Activity所在的窗体
        ((Activity) context).getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参值
        WindowManager.LayoutParams p = getWindow().getAttributes();

        // 设置属性
        getWindow().setAttributes(p);
        // 设置点击外围消失
        setCanceledOnTouchOutside(true);

        // 监听控件点击事件
        for (int itemId : listenedItems) {
            // Every id must exist in the layout, and a listener must be set with
            // setOnCenterItemClickListener before any of these views is tapped.
            findViewById(itemId).setOnClickListener(this);
        }

        // 跳过下标0和3的图标，选中项显示勾选
        mList = new ArrayList<>();
        // Indices 0 and 3 are never added. With a table of 6 images, the rows hold icons 1, 2, 4
        // and 5 in that order.
        for(int i = 0;i < Config.perspectiveimg.length;i++){
            if(i != 0 && i != 3) {
                if (item == i) {
                    mList.add(new GeneralBean(View.VISIBLE, Config.perspectiveimg[i]));
                }else{
                    mList.add(new GeneralBean(View.GONE, Config.perspectiveimg[i]));
                }
            }
        }
        generalAdapter = new IconAdapter(context, mList);
        general_list = (ListView) findViewById(R.id.general_list);
        general_list.setAdapter(generalAdapter);
        general_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GeneralBean bean = (GeneralBean)general_list.getAdapter().getItem(position);
                if(type == 1){
                    // 列表位置换算回图标下标
                    if(position < 2){
                        position += 1;
                    }else{
                        position += 2;
                    }
                    NewPerspectiveActivity.icon_value = position;
                }
                // The list is rebuilt with the check on the new position and set on a new adapter
                // just before the dialog is dismissed.
                mList = new ArrayList<>();
                for(int i = 0;i < Config.perspectiveimg.length;i++){
                    if(i != 0 && i != 3) {
                        if (position == i) {
                            mList.add(new GeneralBean(View.VISIBLE, Config.perspectiveimg[i]));
                        }else{
                            mList.add(new GeneralBean(View.GONE, Config.perspectiveimg[i]));
                        }
                    }
                }
                generalAdapter = new IconAdapter(context, mList);
                general_list = (ListView) findViewById(R.id.general_list);
                general_list.setAdapter(generalAdapter);
                dismiss();
            }
        });

        // The shared layout's bottom button area is hidden because a row tap alone makes the
        // choice.
        View dialogbt = findViewById(R.id.dialog_bt);
        dialogbt.setVisibility(View.GONE);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback runs; the listener field is used without a
        // null check.
        dismiss();
        listener.OnCenterItemClick(this, view);
    }
}
