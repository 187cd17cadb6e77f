/*
 * Shows a centered dialog listing folders and groups, and writes the user's pick into the static
 * `folder` and `project` fields of the screen selected by `type`. A tapped row with id "0" resets
 * both fields to "0". A row whose `isClass` is 1 fills `folder` and a row whose `isClass` is 2
 * fills `project`, and the other field is set to "0". The clear button resets both fields to "0".
 * Row taps and the clear button both set `Config.click` and then dismiss. The theme value from
 * `HomeActivity.getRealThemeColor()` picks the background, the title color and the clear-button
 * color.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.activity.NewProjectActivity;
import com.example.wegoal.ui.activity.NewProjectActivity2;
import com.example.wegoal.ui.adapter.FolderProjectAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.CollectFragment;

import java.util.List;

public class CenterDialogFolderProject2 extends Dialog{
    private int[] listenedItems = {};
    private String[] namestr = {};
    private Context context;
    private int layoutResID;
    /**
     * Rows shown by the adapter, in adapter order, because a click position is used directly as an
     * index into this list.
     */
    private List<ProjectListBean> mList;
    private FolderProjectAdapter folderProjectAdapter;
    private ListView general_list;
    /**
     * Picks which screen's static fields get the choice: 1 NewProjectActivity, 2
     * NewProjectActivity2, 3 CollectFragment, 4 HomeActivity. Any other value writes nothing, but
     * a click still sets Config.click and dismisses.
     */
    private int type;


    /**
     * 中间弹出框构造方法
     * <p>
     *
     * @param context      上下文，一般为Activity
     * @param layoutResID  弹出框的布局文件的资源ID
     */
    public CenterDialogFolderProject2(Context context, int layoutResID, int[] listenedItems, List<ProjectListBean> mList, int type) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.mList = mList;
        this.type = type;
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

        LinearLayout general = (LinearLayout) findViewById(R.id.general);

        // Values below 100 are light themes that index Config.defaultcolor directly. Values of 100
        // and above are dark themes that use the table offset by 100. For example, 3 and 103 both
        // use defaultcolor[3].
        int themeColor = HomeActivity.getRealThemeColor();
        if (themeColor < 100) {
            general.setBackgroundResource(R.drawable.radius_white_8dp);
        } else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
        }

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("所属文件夹或分组");
        if(themeColor < 100){
            title.setTextColor(0xFF212121);
        }
        else {
            title.setTextColor(context.getColor(R.color.black_text));
        }

        // The adapter and the click handler share the same mList, so row positions and list
        // indices match.
        folderProjectAdapter = new FolderProjectAdapter(context, mList);
        general_list = (ListView) findViewById(R.id.general_list);
        general_list.setAdapter(folderProjectAdapter);
        general_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked row's position indexes mList directly, so mList must hold at least
                // as many items as the adapter shows.
                ProjectListBean bean = mList.get(position);
                switch (type){
                    case 1:
                        // An id of "0" marks the "none" row and clears both fields, whatever its
                        // isClass is.
                        if("0".equals(bean.getId())){
                            NewProjectActivity.folder = "0";
                            NewProjectActivity.project = "0";
                        }else{
                            // Folder and project are kept mutually exclusive: choosing one sets
                            // the other to "0". An isClass other than 1 or 2 leaves both fields as
                            // they were.
                            if(bean.getIsClass() == 1){
                                NewProjectActivity.folder = bean.getId();
                                NewProjectActivity.project = "0";
                            }else if(bean.getIsClass() == 2){
                                NewProjectActivity.folder = "0";
                                NewProjectActivity.project = bean.getId();
                            }
                        }
                        break;
                    case 2:
                        if("0".equals(bean.getId())){
                            NewProjectActivity2.folder = "0";
                            NewProjectActivity2.project = "0";
                        }else{
                            if(bean.getIsClass() == 1){
                                NewProjectActivity2.folder = bean.getId();
                                NewProjectActivity2.project = "0";
                            }else if(bean.getIsClass() == 2){
                                NewProjectActivity2.folder = "0";
                                NewProjectActivity2.project = bean.getId();
                            }
                        }
                        break;
                    case 3:
                        if("0".equals(bean.getId())){
                            CollectFragment.folder = "0";
                            CollectFragment.project = "0";
                        }else{
                            if(bean.getIsClass() == 1){
                                CollectFragment.folder = bean.getId();
                                CollectFragment.project = "0";
                            }else if(bean.getIsClass() == 2){
                                CollectFragment.folder = "0";
                                CollectFragment.project = bean.getId();
                            }
                        }
                        break;
                    case 4:
                        if("0".equals(bean.getId())){
                            HomeActivity.folder = "0";
                            HomeActivity.project = "0";
                        }else{
                            if(bean.getIsClass() == 1){
                                HomeActivity.folder = bean.getId();
                                HomeActivity.project = "0";
                            }else if(bean.getIsClass() == 2){
                                HomeActivity.folder = "0";
                                HomeActivity.project = bean.getId();
                            }
                        }
                        break;
                }
                // Set after every row tap, including a type with no matching case, and just before
                // the dialog closes.
                Config.click = true;
                dismiss();
            }
        });

        // The clear button is forced visible here and resets both fields of the chosen screen to
        // "0", the same as picking the id "0" row.
        Button clear = (Button) findViewById(R.id.clear);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type){
                    case 1:
                        NewProjectActivity.folder = "0";
                        NewProjectActivity.project = "0";
                        break;
                    case 2:
                        NewProjectActivity2.folder = "0";
                        NewProjectActivity2.project = "0";
                        break;
                    case 3:
                        CollectFragment.folder = "0";
                        CollectFragment.project = "0";
                        break;
                    case 4:
                        HomeActivity.folder = "0";
                        HomeActivity.project = "0";
                        break;
                }
                Config.click = true;
                dismiss();
            }
        });
        // The clear button uses the theme's accent color. Theme 111 is handled before the offset
        // lookup and gets plain white; other dark themes use defaultcolor[themeColor - 100], so
        // 105 gives defaultcolor[5].
        if(themeColor < 100){
            clear.setTextColor(Config.defaultcolor[themeColor]);
        }else{
            if(themeColor == 111){
                clear.setTextColor(Color.WHITE);
            }else{
                clear.setTextColor(Config.defaultcolor[themeColor-100]);
            }
        }
    }
}
