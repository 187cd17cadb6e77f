/*
 * Shows a centered list dialog of named colors, cancelled by a touch outside it, and marks the row
 * picked by the passed-in index. When a row is tapped, the dialog writes the row's position into a
 * static field of the screen that type selects, then closes. The rows are built in onCreate from
 * the parallel arrays namestr and valuestr, so valuestr needs at least as many entries as namestr.
 * For type 4, the night flag is computed after the click listener is registered but before any tap
 * can reach it. When that flag is set, the stored theme is shifted by 100.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.wegoal.R;
import com.example.wegoal.bean.ColorBean;
import com.example.wegoal.ui.activity.GeneralActivity;
import com.example.wegoal.ui.activity.NewProjectActivity;
import com.example.wegoal.ui.activity.NewProjectActivity2;
import com.example.wegoal.ui.activity.NewProjectActivity3;
import com.example.wegoal.ui.adapter.ColorAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.CollectFragment;
import com.ht.baselib.share.UserSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class CenterDialogColor extends Dialog {
	private Context context;
	/**
	 * Selects the receiver of the chosen position: 1 to 3 the three project screens, 4
	 * GeneralActivity.theme, 5 CollectFragment.color; any other value stores nothing.
	 */
	private int type;
	private int layoutResID;// 布局文件id
	private int[] listenedItems = new int[0];// 监听的控件id
	/**
	 * Preselected row index; a value of 100 or more marks the row at the value minus 100.
	 */
	private int item;
	private String[] namestr = new String[0];// 选项显示的名称
	private int[] valuestr = new int[0];// 选项对应的颜色值
	private List<ColorBean> mList;
	private ColorAdapter colorAdapter;
	private ListView color_list;
	/**
	 * Only computed when type is 4; while true, a chosen position is stored with 100 added.
	 */
	private boolean isnight;

	public CenterDialogColor(Context context, int layoutResID, int[] listenedItems, int item, String[] namestr, int[] valuestr, int type) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.layoutResID = layoutResID;
		this.listenedItems = listenedItems;
		this.item = item;
		this.namestr = namestr;
		this.valuestr = valuestr;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setGravity(Gravity.CENTER_VERTICAL);

		setContentView(layoutResID);
		((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		getWindow().setAttributes(p); // 设置生效
		setCanceledOnTouchOutside(true);//点击外部可以取消
		LinearLayout general = (LinearLayout) findViewById(R.id.general);
		int realThemeColor = HomeActivity.getRealThemeColor();
		// Theme codes below 100 use the white rounded background, codes of 100 and above the black
		// one.
		if (realThemeColor < 100 ) {
			general.setBackgroundResource(R.drawable.radius_white_8dp);
		} else {
			general.setBackgroundResource(R.drawable.radius_black_8dp);
		}

		mList = new ArrayList<ColorBean>();
		for (int i = 0; i < namestr.length; i++) {
			// Both item 2 and item 102 mark row 2 as selected, so day and night theme codes share
			// one row.
			if (item == i || item - 100 == i || (i == 0 && "".equals(item))) {
				mList.add(new ColorBean(valuestr[i], namestr[i], View.VISIBLE));
			} else {
				mList.add(new ColorBean(valuestr[i], namestr[i], View.GONE));
			}
		}
		colorAdapter = new ColorAdapter(context, mList);
		color_list = (ListView) findViewById(R.id.general_list);
		color_list.setAdapter(colorAdapter);
		color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListAdapter adapter = color_list.getAdapter();
				ColorBean data = (ColorBean) adapter.getItem(position);

				// For type 4 with isnight set, tapping row 2 stores "102"; without it, "2".
				switch (type) {
				case 1:
					NewProjectActivity.color = position;
					break;
				case 2:
					NewProjectActivity2.color = position;
					break;
				case 3:
					NewProjectActivity3.color = position;
					break;
				case 4:
					if (isnight) {
						GeneralActivity.theme = String.valueOf(position + 100);
					} else {
						GeneralActivity.theme = String.valueOf(position);
					}
					break;
				case 5:
					CollectFragment.color = position;
					break;
				}
				//重新初始化mList和adapter
				mList = new ArrayList<ColorBean>();
				// Rebuilds the rows so that only the tapped position is marked, just before the
				// dialog closes.
				for (int i = 0; i < namestr.length; i++) {
					if (position == i) {
						mList.add(new ColorBean(valuestr[i], namestr[i], View.VISIBLE));
					} else {
						mList.add(new ColorBean(valuestr[i], namestr[i], View.GONE));
					}
				}
				colorAdapter = new ColorAdapter(context, mList);
				color_list = (ListView) findViewById(R.id.general_list);
				color_list.setAdapter(colorAdapter);
				dismiss();
			}
		});
		// THEMEAUTO "0" or empty derives night mode from the incoming item (at least 100 means
		// night); "3" forces night; any other value leaves isnight false.
		if (type == 4) {
			String THEMEAUTO = UserSharedPreferences.getString("THEMEAUTO");
			if ("0".equals(THEMEAUTO) || "".equals(THEMEAUTO)) {
				if (item >= 100) {
					isnight = true;
				} else {
					isnight = false;
				}
			} else if ("3".equals(THEMEAUTO)) {
				isnight = true;
			}
		}
		LinearLayout dialog_bt = (LinearLayout) findViewById(R.id.dialog_bt);
		// The button bar is hidden, so tapping a row is the only way to choose; cancelling by an
		// outside touch stores nothing.
		dialog_bt.setVisibility(View.GONE);
	}
}
