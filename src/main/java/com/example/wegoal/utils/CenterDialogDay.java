/*
 * Shows a dialog for choosing either one of the preset day options or a start/due time range, and
 * hands the result to NewPerspectiveActivity through its static fields. Each exit that reports a
 * choice also sets Config.click. onCreate calls init before getView and setListener because both
 * of those use the views init looks up. The switch flips between the preset list with its button
 * bar and the time-range panel. startTime and dueTime are static, and setTime rereads them
 * whenever a nested CenterDialogTime closes.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.customview.MaxHeightView;
import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.example.wegoal.ui.activity.NewPerspectiveActivity;
import com.example.wegoal.ui.adapter.GeneralAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CenterDialogDay extends Dialog implements View.OnClickListener {
	private Context context;
	private ListView general_list;
	private RelativeLayout starttime, duetime, ok, cancel;// 开始时间，截至时间
	private ImageView switchbox;
	private MaxHeightView maxview;
	private LinearLayout choosetime, dialog_bt;
	private TextView starttimetext, duetimetext, sure;
	/**
	 * Seconds since the epoch (setTime multiplies by 1000); 1 and 0 are flags for "has a time" and
	 * "no time", and other values below 1 leave the label empty so its hint shows.
	 */
	public static long startTime, dueTime;// 开始时间的值，截至时间的值
	private GeneralAdapter generalAdapter;
	private List<GeneralBean> mList;
	private CenterDialogTime centerDialogStart, centerDialogDue;
	/**
	 * Zero-based index of the preselected row; a tap reports it one-based.
	 */
	private int day;// 选中了哪一项
	private String[] daystr;// 选项显示的文字
	/**
	 * True shows the time-range panel and hides the list and buttons; false does the reverse.
	 */
	private boolean kgzt;
	private Button clear;

	public CenterDialogDay(Context context, long starttime, long duetime, int day, String[] daystr, boolean kgzt) {
		super(context, R.style.dialog_custom);
		this.context = context;
		CenterDialogDay.startTime = starttime;
		CenterDialogDay.dueTime = duetime;
		this.day = day;
		this.daystr = daystr;
		this.kgzt = kgzt;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		setContentView(R.layout.day_item);
		((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		getWindow().setAttributes(p); // 设置生效
		setCanceledOnTouchOutside(true);//点击外部可以取消
		init();
		getView();
		setListener();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		general_list = (ListView) findViewById(R.id.general_list);
		starttime = (RelativeLayout) findViewById(R.id.starttime);
		duetime = (RelativeLayout) findViewById(R.id.duetime);
		ok = (RelativeLayout) findViewById(R.id.ok);
		cancel = (RelativeLayout) findViewById(R.id.cancel);
		switchbox = (ImageView) findViewById(R.id.switchbox);
		maxview = (MaxHeightView) findViewById(R.id.maxview);
		choosetime = (LinearLayout) findViewById(R.id.choosetime);
		starttimetext = (TextView) findViewById(R.id.starttimetext);
		duetimetext = (TextView) findViewById(R.id.duetimetext);
		sure = (TextView) findViewById(R.id.sure);
		dialog_bt = (LinearLayout) findViewById(R.id.dialog_bt);
		clear = (Button) findViewById(R.id.clear);
	}

	/**
	 * 获取视图
	 */
	private void getView() {
		mList = new ArrayList<GeneralBean>();
		for (int i = 0; i < daystr.length; i++) {
			if (day == i) {
				mList.add(new GeneralBean(daystr[i], View.VISIBLE));
			} else {
				mList.add(new GeneralBean(daystr[i], View.GONE));
			}
		}
		generalAdapter = new GeneralAdapter(context, mList);
		general_list.setAdapter(generalAdapter);

		setTime();

		if (kgzt) {
			ChooseTimeActivity.changeSwitchOn(switchbox);
			maxview.setVisibility(View.GONE);
			dialog_bt.setVisibility(View.GONE);
			choosetime.setVisibility(View.VISIBLE);
		} else {
			HomeActivity.switchOff(switchbox);
			maxview.setVisibility(View.VISIBLE);
			dialog_bt.setVisibility(View.VISIBLE);
			choosetime.setVisibility(View.GONE);
		}

		int realThemeColor = HomeActivity.getRealThemeColor();
		// Theme codes below 100 index Config.defaultcolor directly, 111 uses white, and other
		// codes index it at the code minus 100, e.g. 104 uses defaultcolor[4].
		if (realThemeColor < 100) {
			sure.setTextColor(Config.defaultcolor[realThemeColor]);
			clear.setTextColor(Config.defaultcolor[realThemeColor]);
		} else if (realThemeColor == 111) {
			sure.setTextColor(Color.WHITE);
			clear.setTextColor(Color.WHITE);
		} else {
			sure.setTextColor(Config.defaultcolor[realThemeColor - 100]);
			clear.setTextColor(Config.defaultcolor[realThemeColor - 100]);
		}
	}

	/**
	 * 设置控件监听
	 */
	private void setListener() {
		switchbox.setOnClickListener(this);
		starttime.setOnClickListener(this);
		duetime.setOnClickListener(this);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		clear.setOnClickListener(this);

		general_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListAdapter adapter = general_list.getAdapter();
				// Updates the existing beans in place instead of rebuilding the list, since the
				// dialog closes right after.
				for (int i = 0; i < mList.size(); i++) {
					GeneralBean data = (GeneralBean) adapter.getItem(i);
					if (i == position) {
						data.setVisibility(View.VISIBLE);
					} else {
						data.setVisibility(View.GONE);
					}
				}
				// Stores day_value one-based (third row gives 3), distinct from 0 written by clear
				// and -1 written by ok, and drops any time range.
				NewPerspectiveActivity.day_value = position + 1;
				NewPerspectiveActivity.starttime = -1l;
				NewPerspectiveActivity.duetime = -1l;
				NewPerspectiveActivity.kgzt = false;
				Config.click = true;
				dismiss();
			}
		});
	}

	/**
	 * 设置时间文字
	 */
	private void setTime() {
		String sta = "";
		// getYear counts from 1900 and getMonth from 0, hence the offsets; month and day are not
		// zero-padded, so single digits appear as is.
		if (startTime > 1) {
			Date startday = new Date(startTime * 1000);
			sta = startday.getYear() + 1900 + "-" + (startday.getMonth() + 1) + "-" + startday.getDate() + "开始";
		} else if (startTime == 1) {
			sta = "有开始时间";
		} else if (startTime == 0) {
			sta = "没有开始时间";
		}
		starttimetext.setText(sta);
		starttimetext.setHint("设置开始时间");
		String du = "";
		if (dueTime > 1) {
			Date dueday = new Date(dueTime * 1000);
			du = dueday.getYear() + 1900 + "-" + (dueday.getMonth() + 1) + "-" + dueday.getDate() + "截至";
		} else if (dueTime == 1) {
			du = "有截至时间";
		} else if (dueTime == 0) {
			du = "没有截至时间";
		}
		duetimetext.setText(du);
		duetimetext.setHint("设置截至时间");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes without touching NewPerspectiveActivity or Config.click, so the caller sees no
		// new choice.
		case R.id.cancel:
			dismiss();
			break;

		case R.id.ok:
			// -1 marks a time-range choice, which passes on the current static times with kgzt
			// true.
			NewPerspectiveActivity.day_value = -1;
			NewPerspectiveActivity.starttime = startTime;
			NewPerspectiveActivity.duetime = dueTime;
			NewPerspectiveActivity.kgzt = true;
			Config.click = true;
			dismiss();
			break;
		case R.id.clear:
			// Resets to no day option (0) and no times (-1).
			NewPerspectiveActivity.day_value = 0;
			NewPerspectiveActivity.starttime = -1l;
			NewPerspectiveActivity.duetime = -1l;
			NewPerspectiveActivity.kgzt = false;
			Config.click = true;
			dismiss();
			break;
		case R.id.starttime:
			// Opens the time picker with the current value and 1 for start (2 for due); its
			// dismissal refreshes the labels from the static fields.
			centerDialogStart = new CenterDialogTime(context, startTime, 1);
			centerDialogStart.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					setTime();
				}
			});
			centerDialogStart.show();
			break;
		case R.id.duetime:
			centerDialogDue = new CenterDialogTime(context, dueTime, 2);
			centerDialogDue.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					setTime();
				}
			});
			centerDialogDue.show();
			break;
		case R.id.switchbox:
			// Applies the same layout swap as getView for the new switch state.
			kgzt = !kgzt;
			if (kgzt) {
				ChooseTimeActivity.changeSwitchOn(switchbox);
				maxview.setVisibility(View.GONE);
				dialog_bt.setVisibility(View.GONE);
				choosetime.setVisibility(View.VISIBLE);
			} else {
				HomeActivity.switchOff(switchbox);
				maxview.setVisibility(View.VISIBLE);
				dialog_bt.setVisibility(View.VISIBLE);
				choosetime.setVisibility(View.GONE);
			}
			break;
		}
	}

}
