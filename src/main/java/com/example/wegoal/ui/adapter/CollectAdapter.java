/*
 * Renders a mixed RecyclerView list of action cards, project cards and a search box from a list of
 * CollectItemBean. Each bean's type picks the layout and the binder: 0 for an action, 1 for a
 * project, 2 for the search row. Each bind picks colors from the theme value and fills text from
 * the beans and from SQL lookups. It also stores the item position as a view tag keyed by that
 * view's own id. The adapter is itself the click listener: onClick reads that tag back and
 * forwards the bean or position to an OnItemClickListener. The public helpers changeTime and
 * ChangeCycle format timestamps and repeat rules as display strings.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.CollectItemBean;
import com.example.wegoal.utils.Config;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ProjectBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One shared View.OnClickListener serves every tagged child view, so a single onClick dispatches
 * all card actions by view id.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * setData replaces this list wholesale, and the position tags set at bind time index into it.
     * After it changes, a notify call must follow before the next tap.
     */
    public List<CollectItemBean> collectItemBeans;//所有数据
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the text passed to the watcher's onTextChanged; afterTextChanged reads it right after,
     * so it holds the text of the edit that just happened.
     */
    private CharSequence temp;
    /**
     * One watcher instance is shared by every search row, and afterTextChanged sends the trimmed
     * text to onSearch. That includes the empty string sent after the clear button calls
     * setText("").
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            mOnItemClickListener.onSearch(temp.toString().trim());
        }
    };

    /**
     * Two-digit minute labels in 5-minute steps; changeTime indexes them with minute / 5, so
     * minute 35 gives index 7 and "35".
     */
    private String[] minuts = new String[]{"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};


    public CollectAdapter(Context mContext, List<CollectItemBean> collectItemBeans) {
        this.mContext = mContext;
        this.collectItemBeans = collectItemBeans;

    }

    /**
     * Swaps the backing list without notifying RecyclerView. Callers must call a notify method
     * afterwards, or the old rows and old position tags stay on screen.
     */
    public void setData(List<CollectItemBean> collectItemBeans){
        this.collectItemBeans=collectItemBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //返回一个实例化的布局View
        View view = null;
        // Type 2 inflates the search row and 1 the project card; every other value, including 0,
        // gets the action card. ViewHolder looks up its fields with the same type split.
        if (viewType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.collectsearch, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.collectcard2, parent, false);
        } else  {
            view = LayoutInflater.from(mContext).inflate(R.layout.collectcard, parent, false);
        }
        ViewHolder viewholder = new ViewHolder(view, viewType);
        return viewholder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's own type, so the values 0, 1 and 2 must match the branches in
        // onCreateViewHolder and onBindViewHolder.
        return collectItemBeans.get(position).getType();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The theme value is read once per bind; each config method compares it with 100 to pick
        // one of two sets of backgrounds and text colors.
        int color = HomeActivity.getRealThemeColor();
        CollectItemBean collectItemBean = collectItemBeans.get(position);
        int Type = collectItemBean.getType();
        // A type outside 0 to 2 still gets the action layout from onCreateViewHolder but is left
        // unbound here.
        switch (Type) {
            case 0:
                configActionView(holder, collectItemBean, color, position);
                break;
            case 1:
                configProjectView(holder, collectItemBean, color, position);
                break;
            case 2:
                configSearchView(holder, collectItemBean, color, position);
                break;
            default:
                break;
        }

    }

    /**
     * Binds an action card: colors, expand switch, creation time, schedule text, tag names, owning
     * project, and a position tag on every button. The SQL lookups for tag and project names run
     * again on every bind.
     */
    private void configActionView(ViewHolder holder, CollectItemBean collectItemBean, int color, int position) {
        int color161616 = mContext.getColor(R.color.color_161616);
        int color707070 = mContext.getColor(R.color.color_707070);
        int color7e7e7e = mContext.getColor(R.color.color_7e7e7e);
        int color8e8e8e = mContext.getColor(R.color.color_8e8e8e);
        int colora0a0a0 = mContext.getColor(R.color.color_a0a0a0);
        int colord8d8d8 = mContext.getColor(R.color.color_d8d8d8);
        int coloreeeeee = mContext.getColor(R.color.color_eeeeee);
        // Below 100 selects the first set of drawables and text colors, and any other value
        // selects the second set. The icon tints after this if/else are the same in both cases.
        if (color < 100) {

            //几个背景 6个文字 1个线
            holder.card_view.setBackgroundResource(R.drawable.radius_10dpf5);
            holder.textR.setBackgroundResource(R.drawable.radius_3dpe8);
            holder.text.setBackgroundResource(R.drawable.radius_3dpff);
            holder.dotext.setTextColor(color7e7e7e);
            holder.dotext2.setTextColor(color7e7e7e);
            holder.name.setTextColor(color161616);
            holder.settimeR.setBackgroundResource(R.drawable.radius_3dpff);
            holder.contextR.setBackgroundResource(R.drawable.radius_3dpff);
            holder.projectR.setBackgroundResource(R.drawable.radius_3dpff);
            holder.changeprojectR.setBackgroundResource(R.drawable.radius_3dpff);

            holder.settimetext.setTextColor(color7e7e7e);
            holder.contexttext.setTextColor(color7e7e7e);
            holder.projecttext.setTextColor(color7e7e7e);
            holder.changeprojecttext.setTextColor(color7e7e7e);

            holder.line.setBackgroundColor(coloreeeeee);

            holder.donetext.setTextColor(color161616);
            holder.doactiontext.setTextColor(color161616);
            holder.contacttext.setTextColor(color161616);
            holder.deletetext.setTextColor(color161616);
            holder.futuretext.setTextColor(color161616);
            holder.infotext.setTextColor(color161616);

        } else {
            //几个背景 6个文字 1个线
            holder.card_view.setBackgroundResource(R.drawable.radius_10dp26);
            holder.textR.setBackgroundResource(R.drawable.radius_3dp50);
            holder.text.setBackgroundResource(R.drawable.radius_3dp50);
            holder.dotext.setTextColor(colord8d8d8);
            holder.dotext2.setTextColor(colord8d8d8);
            holder.name.setTextColor(colord8d8d8);
            holder.settimeR.setBackgroundResource(R.drawable.radius_3dp36);
            holder.contextR.setBackgroundResource(R.drawable.radius_3dp36);
            holder.projectR.setBackgroundResource(R.drawable.radius_3dp36);
            holder.changeprojectR.setBackgroundResource(R.drawable.radius_3dp36);

            holder.settimetext.setTextColor(colord8d8d8);
            holder.contexttext.setTextColor(colord8d8d8);
            holder.projecttext.setTextColor(colord8d8d8);
            holder.changeprojecttext.setTextColor(colord8d8d8);

            holder.line.setBackgroundColor(color707070);

            holder.donetext.setTextColor(colord8d8d8);
            holder.doactiontext.setTextColor(colord8d8d8);
            holder.contacttext.setTextColor(colord8d8d8);
            holder.deletetext.setTextColor(colord8d8d8);
            holder.futuretext.setTextColor(colord8d8d8);
            holder.infotext.setTextColor(colord8d8d8);
        }
        holder.moreimg.setColorFilter(color8e8e8e);
        holder.settimeimg.setColorFilter(colora0a0a0);
        holder.contextimg.setColorFilter(colora0a0a0);
        holder.projectimg.setColorFilter(colora0a0a0);
        holder.changeprojectimg.setColorFilter(colora0a0a0);

        holder.doneimg.setColorFilter(colora0a0a0);
        holder.doactionimg.setColorFilter(colora0a0a0);
        holder.contactimg.setColorFilter(colora0a0a0);
        holder.deleteimg.setColorFilter(colora0a0a0);
        holder.futureimg.setColorFilter(colora0a0a0);
        holder.infoimg.setColorFilter(colora0a0a0);
        ActionBean actionBean = collectItemBean.getActionBean();
        holder.name.setText(actionBean.getName());
        // onClick's change case toggles isOpen. When true, the switch image follows the theme
        // number (1 to 10; any other value keeps the turquoise default) and the doaction rows
        // replace the nodoaction rows. When false, the off image and the nodoaction rows show.
        if (collectItemBean.isOpen()) {
            int colorId = R.mipmap.switchturquoise;
            switch (HomeActivity.getThemeColor()) {
                case 1:
                    colorId = R.mipmap.switchred;
                    break;
                case 2:
                    colorId = R.mipmap.switchblue;
                    break;
                case 3:
                    colorId = R.mipmap.switchamber;
                    break;
                case 4:
                    colorId = R.mipmap.switchpurple;
                    break;
                case 5:
                    colorId = R.mipmap.switchgreen;
                    break;
                case 6:
                    colorId = R.mipmap.switchpink;
                    break;
                case 7:
                    colorId = R.mipmap.switchcyan;
                    break;
                case 8:
                    colorId = R.mipmap.switchbrown;
                    break;
                case 9:
                    colorId = R.mipmap.switchlime;
                    break;
                case 10:
                    colorId = R.mipmap.switchindigo;
                    break;
            }
            holder.changeimg.setImageResource(colorId);
            holder.actionoperation2.setVisibility(View.VISIBLE);
            holder.doaction1.setVisibility(View.VISIBLE);
            holder.doaction2.setVisibility(View.VISIBLE);
            holder.nodoaction1.setVisibility(View.GONE);
            holder.nodoaction2.setVisibility(View.GONE);
            holder.dotext.setText("付诸");
        } else {
            holder.changeimg.setImageResource(R.mipmap.switchoff);
            holder.actionoperation2.setVisibility(View.GONE);
            holder.doaction1.setVisibility(View.GONE);
            holder.doaction2.setVisibility(View.GONE);
            holder.nodoaction1.setVisibility(View.VISIBLE);
            holder.nodoaction2.setVisibility(View.VISIBLE);
            holder.dotext.setText("不需");
        }

        //创建时间2个
        if (actionBean.getCreateTime() > 0L) {
            holder.ctime.setVisibility(View.VISIBLE);
            holder.ctime2.setVisibility(View.VISIBLE);
            Date date = null;
            // For type 87 the shown time comes from getBookPage. It must then hold a decimal count
            // of seconds, or Long.parseLong throws NumberFormatException.
            if (actionBean.getType() == 87) {
                date = new Date(Long.parseLong(actionBean.getBookPage()) * 1000L);
            } else {
                date = new Date(actionBean.getCreateTime() * 1000L);
            }
            String minute = "";
            // Pads minutes to two digits while month, day and hour stay unpadded, so minute 5 of
            // hour 9 shows as "9:05".
            if (date.getMinutes() > 9)
                minute = "" + date.getMinutes();
            else
                minute = "0" + date.getMinutes();

            // Date.getMonth is 0-based, hence the + 1; this label carries no year, unlike the
            // project card.
            holder.ctime.setText((date.getMonth() + 1) + "-" + date.getDate() + " " + date.getHours() + ":" + minute);
            String text = getWeek(date);
            if (actionBean.getType() == 87) {
                text = text + " 来自短信";
            }
            holder.ctime2.setText(text);
        } else {
            holder.ctime.setVisibility(View.GONE);
            holder.ctime2.setVisibility(View.GONE);
        }
        //时间(可以复用)
        if (actionBean.getStartTime() == 0 && actionBean.getDueTime() == 0) {
            holder.settimetext.setText("设定时间");
        } else {
            Date date = new Date(actionBean.getStartTime() * 1000L);
            Date date1 = new Date(actionBean.getDueTime() * 1000L);
            String minute = "";

            if (date.getMinutes() > 9)
                minute = "" + date.getMinutes();
            else
                minute = "0" + date.getMinutes();
            String minuteDue = "";
            if (date1.getMinutes() > 9)
                minuteDue = "" + date1.getMinutes();
            else
                minuteDue = "0" + date1.getMinutes();
            String text = "";
            boolean isLunar = false;
            // Any exception from getLunarFlag leaves isLunar false, so the Gregorian branch is
            // used.
            try {
                isLunar = actionBean.getLunarFlag() != 0;
            } catch (Exception e) {
            }

            if (isLunar == false) {
                if (actionBean.getStartTime() > 0 && actionBean.getDueTime() == 0) {
                    text = (date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate();
                } else if (actionBean.getDueTime() > 0 && actionBean.getStartTime() == 0) {
                    text = (date1.getYear() + 1900) + "-" + (date1.getMonth() + 1) + "-" + date1.getDate();
                } else if (actionBean.getStartTime() > 0 && actionBean.getDueTime() > 0) {
                    text = (date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate();
                }
            } else {
                // Picks the same source time as the Gregorian branch and converts its Gregorian
                // day through ChinaDate.calElement. Elements 0, 1 and 2 give the year, month and
                // day names; element 6 decides the leap prefix.
                Calendar calendar = Calendar.getInstance();
                if (actionBean.getStartTime() > 0 && actionBean.getDueTime() == 0) {
                    calendar.setTimeInMillis(actionBean.getStartTime() * 1000L);
                } else if (actionBean.getDueTime() > 0 && actionBean.getStartTime() == 0) {
                    calendar.setTimeInMillis(actionBean.getDueTime() * 1000L);
                } else if (actionBean.getStartTime() > 0 && actionBean.getDueTime() > 0) {
                    calendar.setTimeInMillis(actionBean.getStartTime() * 1000L);
                }
                long[] nc1 = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                String year = (int) nc1[0] + mContext.getResources().getString(R.string.year);
                if ((int) nc1[6] == 1) {//是闰月
                    year += "闰" + Util.getLunarNameOfMonth((int) nc1[1]) + mContext.getResources().getString(R.string.mouth);
                } else {
                    year += Util.getLunarNameOfMonth((int) nc1[1]) + mContext.getResources().getString(R.string.mouth);
                }
                year += Util.getLunarNameOfDay((int) nc1[2]) ;
                text=year;
            }


            // Appends the time part. Start-only uses the start hour and the start suffix; due-only
            // uses the due hour and the due suffix. With both set, a durationTime of -1 to -4
            // replaces the clock range with a fixed label, and any other value shows start~due,
            // e.g. 9:05 to 10:30 gives " 9:05~10:30  ".
            if (actionBean.getStartTime() > 0 && actionBean.getDueTime() == 0) {
                text += " " + date.getHours() + ":" + minute + mContext.getResources().getString(R.string.start) + "  ";
            } else if (actionBean.getDueTime() > 0 && actionBean.getStartTime() == 0) {
                text += " " + date1.getHours() + ":" + minuteDue + mContext.getResources().getString(R.string.due) + "  ";
            } else if (actionBean.getStartTime() > 0 && actionBean.getDueTime() > 0) {
                if (actionBean.getDurationTime() == -1) {
                    text += " " + mContext.getResources().getString(R.string.qt) + "  ";
                } else if (actionBean.getDurationTime() == -2) {
                    text += " 上午  ";
                } else if (actionBean.getDurationTime() == -3) {
                    text += " 下午  ";
                } else if (actionBean.getDurationTime() == -4) {
                    text += " 晚间  ";
                } else
                    text += " " + date.getHours() + ":" + minute + "~" + date1.getHours() + ":" + minuteDue + "  ";
            }
            holder.settimetext.setText(text);
        }
        //标签
        if ("".equals(actionBean.getContextId()) || "0".equals(actionBean.getContextId())) {
            holder.contexttext.setText("标签");
        } else {
            String context = SQL.getInstance().getContextName(actionBean.getContextId());
            if (!"".equals(context)) {
                //最多显示三个 每个多于三个字就截取两个字加..
                String[] ls = context.split(",");
                SpannableStringBuilder contextstr = new SpannableStringBuilder();
                int count = 0;
                for (String s : ls) {
                    if (!"".equals(s)) {
                        count++;
                        if (count > 3) {
                            break;
                        }
                        if (s.length() > 3) {
                            //截取两个字加上..点
                            s = s.substring(0, 2) + "..";
                        }
                        contextstr.append(s);
                        contextstr.append("  ");
                    }
                }
                holder.contexttext.setText(contextstr);
            } else {
                holder.contexttext.setText("标签");
            }
        }
        //所属分组

        if (actionBean.getProjectId() > 0) {
            ProjectBean projectBean2 = SQL.getInstance().getProjectById2(actionBean.getProjectId());
            if (projectBean2 == null) {
                holder.projecttext.setText("所属分组");
            } else {
                holder.projecttext.setText(projectBean2.getName());
            }
        } else
            holder.projecttext.setText("所属分组");


        // Each tag is keyed by the view's own id because onClick reads it back with
        // view.getTag(view.getId()); under any other key that read would return null.
        holder.name.setTag(R.id.name, position);
        holder.name.setOnClickListener(this);
        holder.change.setTag(R.id.change, position);
        holder.change.setOnClickListener(this);
        holder.settime.setTag(R.id.settime, position);
        holder.settime.setOnClickListener(this);
        holder.context.setTag(R.id.context, position);
        holder.context.setOnClickListener(this);
        holder.project.setTag(R.id.project, position);
        holder.project.setOnClickListener(this);
        holder.changeproject.setTag(R.id.changeproject, position);
        holder.changeproject.setOnClickListener(this);
        holder.done.setTag(R.id.done, position);
        holder.done.setOnClickListener(this);
        holder.doaction.setTag(R.id.doaction, position);
        holder.doaction.setOnClickListener(this);
        holder.contact.setTag(R.id.contact, position);
        holder.contact.setOnClickListener(this);
        holder.delete.setTag(R.id.delete, position);
        holder.delete.setOnClickListener(this);
        holder.future.setTag(R.id.future, position);
        holder.future.setOnClickListener(this);
        holder.info.setTag(R.id.info, position);
        holder.info.setOnClickListener(this);
        //短信导入的事项显示更多按钮
        if (actionBean.getType() == 87) {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setTag(holder.more);
            holder.more.setTag(R.id.more, position);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads both tags at click time, so onMore gets the button view and the
                    // ActionBean at the position tagged by the latest bind.
                    mOnItemClickListener.onMore((View) (v.getTag()), collectItemBeans.get((int) (v.getTag(R.id.more))).getActionBean());

                }
            });
        } else {
            holder.more.setVisibility(View.GONE);
        }


    }

    /**
     * Binds a project card: colors, creation time with year, color swatch, name, order type,
     * parent folder or project, auto-complete flag, and a position tag on every button.
     */
    private void configProjectView(ViewHolder holder, CollectItemBean collectItemBean, int color, int position) {
        int color161616 = mContext.getColor(R.color.color_161616);
        int color707070 = mContext.getColor(R.color.color_707070);
        int color7e7e7e = mContext.getColor(R.color.color_7e7e7e);
        int colora0a0a0 = mContext.getColor(R.color.color_a0a0a0);
        int colord8d8d8 = mContext.getColor(R.color.color_d8d8d8);
        int coloreeeeee = mContext.getColor(R.color.color_eeeeee);
        if (color < 100) {
            holder.card_view.setBackgroundResource(R.drawable.radius_10dpf5);

            holder.name.setTextColor(color161616);
            holder.ordertext.setBackgroundResource(R.drawable.radius_3dpff);
            holder.folderorprojecttext.setBackgroundResource(R.drawable.radius_3dpff);
            holder.autotext.setBackgroundResource(R.drawable.radius_3dpff);

            holder.ordertext.setTextColor(color7e7e7e);
            holder.folderorprojecttext.setTextColor(color7e7e7e);
            holder.autotext.setTextColor(color7e7e7e);

            holder.line.setBackgroundColor(coloreeeeee);

            holder.createactiontext.setTextColor(color161616);
            holder.deletetext.setTextColor(color161616);

        } else {
            holder.card_view.setBackgroundResource(R.drawable.radius_10dp26);

            holder.name.setTextColor(colord8d8d8);
            holder.ordertext.setBackgroundResource(R.drawable.radius_3dp36);
            holder.folderorprojecttext.setBackgroundResource(R.drawable.radius_3dp36);
            holder.autotext.setBackgroundResource(R.drawable.radius_3dp36);

            holder.ordertext.setTextColor(colord8d8d8);
            holder.folderorprojecttext.setTextColor(colord8d8d8);
            holder.autotext.setTextColor(colord8d8d8);

            holder.line.setBackgroundColor(color707070);

            holder.createactiontext.setTextColor(colord8d8d8);
            holder.deletetext.setTextColor(colord8d8d8);
        }


        //创建时间 2个
        ProjectBean projectBean = collectItemBean.getProjectBean();
        // Same seconds-to-Date conversion as the action card, but this label prepends getYear() +
        // 1900 to month and day.
        if (projectBean.getCreateTime() > 0) {
            holder.ctime.setVisibility(View.VISIBLE);
            holder.ctime2.setVisibility(View.VISIBLE);
            Date date = new Date(projectBean.getCreateTime() * 1000L);
            String minute = "";
            if (date.getMinutes() > 9)
                minute = "" + date.getMinutes();
            else
                minute = "0" + date.getMinutes();

            holder.ctime.setText((date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate() + " " + date.getHours() + ":" + minute);
            String text = getWeek(date);
            holder.ctime2.setText(text);
        } else {
            holder.ctime.setVisibility(View.GONE);
            holder.ctime2.setVisibility(View.GONE);
        }
        //颜色选择 名字
        holder.colorimg.setColorFilter(Config.color[projectBean.getColor()]);
        holder.name.setText(projectBean.getName());
        //排序类型
        String[] strings = new String[]{"顺序", "平行"};
        // getSeqType must be 0 or 1, the two indices of this label array.
        holder.ordertext.setText(strings[projectBean.getSeqType()]);
        //所属文件夹或分组
        String text = "所属文件夹或分组";
        // A FId other than "0" is parsed as an int project id and that project's name shown.
        // Otherwise a non-zero folder id shows the folder name, and with neither the placeholder
        // stays. A non-"0" FId must be numeric, or Integer.parseInt throws NumberFormatException.
        if(!"0".equals(projectBean.getFId())){
            //是分组
            text = "  "+SQL.getInstance().getProjectName(Integer.parseInt(projectBean.getFId()))+"  ";
        }else{
            if(projectBean.getFolderId()!=0){
                //是文件夹
                text = "  "+SQL.getInstance().getFolderById(String.valueOf(projectBean.getFolderId())).getName()+"  ";
            }
        }
        holder.folderorprojecttext.setText(text);
        String[] str2 = new String[]{"否", "是"};
        //是否自动完成
        holder.autotext.setText("是否自动完成：" + str2[projectBean.getIfAuto()]);

        holder.createactionimg.setColorFilter(colora0a0a0);
        holder.deleteimg.setColorFilter(colora0a0a0);
        holder.tocolor.setTag(R.id.tocolor, position);
        holder.tocolor.setOnClickListener(this);
        holder.name.setTag(R.id.name, position);
        holder.name.setOnClickListener(this);
        holder.order.setTag(R.id.order, position);
        holder.order.setOnClickListener(this);
        holder.folderorproject.setTag(R.id.folderorproject, position);
        holder.folderorproject.setOnClickListener(this);
        holder.auto.setTag(R.id.auto, position);
        holder.auto.setOnClickListener(this);
        holder.createaction.setTag(R.id.createaction, position);
        holder.createaction.setOnClickListener(this);
        holder.delete.setTag(R.id.delete, position);
        holder.delete.setOnClickListener(this);


    }

    /**
     * Binds the search row: colors, clear-button visibility from isOpen, the shared watcher, and
     * click tags that carry the EditText itself rather than a position.
     */
    private void configSearchView(ViewHolder holder, CollectItemBean collectItemBean, int color, int position) {
        int color161616 = mContext.getColor(R.color.color_161616);
        int color777777 = mContext.getColor(R.color.color_777777);
        int colord8d8d8 = mContext.getColor(R.color.color_d8d8d8);
        if (color < 100) {
            holder.search.setBackgroundResource(R.drawable.radius_5dpf5);
            holder.searchimg.setColorFilter(color777777);
            holder.edit.setTextColor(color161616);
            holder.edit.setHintTextColor(color777777);
        } else {
            holder.search.setBackgroundResource(R.drawable.radius_5dp26);
            holder.searchimg.setColorFilter(colord8d8d8);
            holder.edit.setTextColor(colord8d8d8);
            holder.edit.setHintTextColor(colord8d8d8);
        }
        // The clear button follows the bean's isOpen. The deleteimg click in onClick hides it
        // without changing isOpen, so a later rebind restores visibility from the bean.
        if (collectItemBean.isOpen()) {
            holder.deleteimg.setVisibility(View.VISIBLE);
        } else {
            holder.deleteimg.setVisibility(View.GONE);
        }


        // Removing first keeps a recycled EditText from holding the watcher twice, which would
        // call onSearch more than once per edit.
        holder.edit.removeTextChangedListener(watcher);
        holder.edit.addTextChangedListener(watcher);
        holder.edit.setTag(R.id.edit, holder.edit);
        holder.edit.setOnClickListener(this);
        // Both tags hold the EditText, so the edit and deleteimg branches of onClick reach the
        // field without a position.
        holder.deleteimg.setTag(R.id.deleteimg, holder.edit);
        holder.deleteimg.setOnClickListener(this);


    }


    @Override
    public int getItemCount() {
        return collectItemBeans.size();
    }

    /**
     * The watcher calls onSearch directly, so the listener must be set before a search row
     * receives input; onClick instead returns early while it is null.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener == null) {
            return;
        }
        // Tapping the search field focuses it, shows the cursor at the end of the current text and
        // forces the soft keyboard open.
        if (view.getId() == R.id.edit) {
            EditText editText = (EditText) view.getTag(view.getId());
            editText.setFocusable(true);
            editText.requestFocus();
            editText.setCursorVisible(true);
            editText.setSelection(editText.getText().toString().length());
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
            return;
        }

        // The clear button hides itself and empties the field; that fires the watcher, which sends
        // "" to onSearch.
        if (view.getId() == R.id.deleteimg) {
            EditText editText = (EditText) view.getTag(view.getId());
            view.setVisibility(View.GONE);
            editText.setText("");
            return;
        }

        // All other ids carry an Integer position tag set at bind time. Both beans are fetched,
        // and each case uses the one that matches its card type.
        int pos = (int) (view.getTag(view.getId()));
        ActionBean actionBean = collectItemBeans.get(pos).getActionBean();
        ProjectBean projectBean = collectItemBeans.get(pos).getProjectBean();
        switch (view.getId()) {
            case R.id.name:
                // The name view exists on both card types, so the bean type decides between
                // onAction and onProject.
                if (collectItemBeans.get(pos).getType() == 0)
                    mOnItemClickListener.onAction(actionBean);
                else
                    mOnItemClickListener.onProject(projectBean);
                break;
            // Toggles the expanded state and rebinds every row, which makes configActionView show
            // or hide the action rows.
            case R.id.change:
                boolean open = collectItemBeans.get(pos).isOpen();
                collectItemBeans.get(pos).setOpen(!open);
                notifyDataSetChanged();
                break;
            case R.id.settime:
                mOnItemClickListener.onTime(actionBean);
                break;
            case R.id.context:
                mOnItemClickListener.onContext(actionBean);
                break;
            case R.id.project:
                mOnItemClickListener.onActionProject(actionBean);
                break;
            case R.id.changeproject:
                mOnItemClickListener.ontoProject(collectItemBeans.get(pos));
                break;
            // These cases pass the position rather than a bean, so the listener resolves the item
            // itself. delete is bound on both card types.
            case R.id.done:
                mOnItemClickListener.onDone(pos);
                break;
            case R.id.doaction:
                mOnItemClickListener.onDoAction(pos);
                break;
            case R.id.contact:
                mOnItemClickListener.onContact(collectItemBeans.get(pos));
                break;
            case R.id.future:
                mOnItemClickListener.onFuture(pos);
                break;
            case R.id.info:
                mOnItemClickListener.onInfo(pos);
                break;
            case R.id.delete:
                mOnItemClickListener.onDelete(pos);
                break;
            case R.id.tocolor:
                mOnItemClickListener.onColor(projectBean);
                break;
            case R.id.order:
                mOnItemClickListener.onOrder(projectBean);
                break;
            case R.id.folderorproject:
                mOnItemClickListener.onFid(projectBean);
                break;
            case R.id.auto:
                mOnItemClickListener.onIfAuto(projectBean);
                break;
            case R.id.createaction:
                mOnItemClickListener.onCreateAction(projectBean);
                break;



        }
    }

    /**
     * Formats a seconds timestamp rounded up to the next multiple of 5 minutes. Flag 1 gives a
     * lunar year, month and day followed by HH:mm, and any other flag gives yyyy-MM-dd HH:mm. The
     * rounding runs before the date is read, so 23:58 becomes 00:00 of the next day and that day
     * is shown.
     */
    public String changeTime(long time, int flag) {
        Calendar calendar = Calendar.getInstance();

        //时间戳转换成时间
        calendar.setTimeInMillis(time * 1000);
        // Example: minute 12 has remainder 2, so 3 minutes are added to reach 15. Minute 57 also
        // adds 3 and rolls into the next hour.
        int rem = calendar.get(Calendar.MINUTE) % 5;
        if (rem != 0) {
            calendar.add(Calendar.MINUTE, 5 - rem);
        }
        long[] nc1 = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        boolean isLeapMouth = false;
        if ((int) nc1[6] == 1) {
            isLeapMouth = true;
        }

        StringBuffer time1 = new StringBuffer();
        String mouth = "";
        String year = "";
        String day = "";
        if (flag == 1) {
            if ((int) nc1[6] == 1) {//是闰月
                mouth = "闰" + Util.getLunarNameOfMonth((int) nc1[1]) + mContext.getResources().getString(R.string.mouth);
            } else {
                mouth = Util.getLunarNameOfMonth((int) nc1[1]) + mContext.getResources().getString(R.string.mouth);
            }
            year = ((int) nc1[0]) + mContext.getResources().getString(R.string.year);
            day = Util.getLunarNameOfDay((int) nc1[2]);
        } else {
            // Only this branch writes the date into time1; the flag 1 result is built from year,
            // mouth and day instead.
            time1.append(String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));

        }
        time1.append(" ");
        String hour = "";
        // Hours are padded to two digits, so hour 9 appends "09:" to time1 and sets hour to the
        // same.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
            time1.append("0");
            time1.append(calendar.get(Calendar.HOUR_OF_DAY));
            time1.append(":");
            hour = "0" + calendar.get(Calendar.HOUR_OF_DAY) + ":";

        } else {
            time1.append(calendar.get(Calendar.HOUR_OF_DAY));
            time1.append(":");
            hour = calendar.get(Calendar.HOUR_OF_DAY) + ":";
        }
        //分钟向上取整到5的倍数
        int a = 0;
        // Turns the rounded minute into an index into minuts, e.g. minute 15 gives 3 and so "15".
        if (calendar.get(Calendar.MINUTE) % 5 == 0) {
            a = calendar.get(Calendar.MINUTE) / 5;
        } else {
            a = calendar.get(Calendar.MINUTE) / 5 + 1;
        }
        // The calendar is already rounded up to a multiple of five minutes, so the index stays
        // below 12; this wrap only keeps the table index in range.
        if (a == 12) {
            a = 0;
        }
        time1.append(minuts[a]);
        if (flag == 1) {
            return year + mouth + day + " " + hour + minuts[a];
        } else
            return time1.toString();

    }

    //更改重复规则显示处理--------------------------------------------------------------------------------------------start-
    public String ChangeCycle(String str, int n, String weekN, int lunarFlag) {
        // str must be non-null, and so must weekN for the "w" and "m" codes, since equals is
        // called on both.
        if (str.equals("")) {
            str = mContext.getResources().getString(R.string.norepeat);
        } else if (str.equals("d")) {
            if (n == 0 || n == 1) {
                str = mContext.getResources().getString(R.string.everyday);
            } else
                str = mContext.getResources().getString(R.string.every) + n + mContext.getResources().getString(R.string.day) + mContext.getResources().getString(R.string.repeat);
        } else if (str.equals("w")) {
            if (n == 0 || n == 1) {
                if (!weekN.equals("") && !weekN.equals(null) && !weekN.equals("-1")) {
                    // weekN is a "|"-separated list of day digits ending in a separator. Digits
                    // become day names (0 maps to Sunday), separators become commas and the last
                    // character is dropped, so "1|3|" becomes "周一,周三". The inserted names hold no
                    // digits, so later replacements leave earlier ones intact, and a value with no
                    // "|" past its first character becomes empty.
                    if (weekN.indexOf("|") > 0) {
                        weekN = weekN.replaceAll("0", "周日");
                        weekN = weekN.replaceAll("1", "周一");
                        weekN = weekN.replaceAll("2", "周二");
                        weekN = weekN.replaceAll("3", "周三");
                        weekN = weekN.replaceAll("4", "周四");
                        weekN = weekN.replaceAll("5", "周五");
                        weekN = weekN.replaceAll("6", "周六");
                        weekN = weekN.replaceAll("\\|", ",");
                        weekN = weekN.substring(0, weekN.length() - 1);
                    } else
                        weekN = "";
                }
                str = "每周重复     " + weekN;
            } else {
                // Same mapping without the "|" check, so the last character is always removed:
                // "2|" becomes "周二".
                if (!weekN.equals("") && !weekN.equals(null) && !weekN.equals("-1")) {
                    weekN = weekN.replaceAll("0", "周日");
                    weekN = weekN.replaceAll("1", "周一");
                    weekN = weekN.replaceAll("2", "周二");
                    weekN = weekN.replaceAll("3", "周三");
                    weekN = weekN.replaceAll("4", "周四");
                    weekN = weekN.replaceAll("5", "周五");
                    weekN = weekN.replaceAll("6", "周六");
                    weekN = weekN.replaceAll("\\|", ",");
                    weekN = weekN.substring(0, weekN.length() - 1);
                }
                str = "每" + n + "周重复 " + weekN;
            }
        } else if (str.equals("m")) {
            // For intervals of 0 or 1 a lunar flag of 1 takes precedence over the "-1" month-end
            // marker; for larger intervals the lunar flag is not consulted.
            if (n == 0 || n == 1) {
                if (lunarFlag == 1) {//是农历
                    str = "农历每月";
                } else if (weekN.equals("-1")) {//如果是-1代表月底
                    str = "每月    月底重复";
                } else {//标准公历
                    str = "每月";
                }
            } else {
                if (weekN.equals("-1")) {
                    str = "每" + n + "月    月底重复";
                } else
                    str = "每" + n + "月重复";
            }
        } else if (str.equals("y")) {
            // Yearly rules consult lunarFlag only when the interval is 0 or 1.
            if (n == 0 || n == 1) {
                if (lunarFlag == 1) {//是农历
                    str = "农历每年";
                } else {
                    str = "每年";
                }
            } else {
                str = "每" + n + "年重复";
            }
        }
        return str;
    }
    //更改重复规则显示处理----------------------------------------------------------------------------------------end-

    private String getWeek(Date date) {
        // The "EEEE" pattern gives the full weekday name in the default locale.
        String week = new SimpleDateFormat("EEEE")
                .format(date);
        return week;
    }


    /**
     * Holds every view that any of the three layouts needs. The constructor fills only those for
     * its type and leaves the rest null, so each config method must touch only its own layout's
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout card_view;
        private TextView ctime;
        private TextView ctime2;
        private TextView name;


        //换色 操作
        private RelativeLayout tocolor;
        private ImageView colorimg;
        //排序类型
        private LinearLayout order;
        private TextView ordertext;

        private LinearLayout auto;
        private TextView folderorprojecttext;
        private TextView autotext;

        private LinearLayout createaction;
        private ImageView createactionimg;
        private TextView createactiontext;
        private LinearLayout folderorproject;
        private LinearLayout delete;
        private ImageView deleteimg;
        private TextView deletetext;

        //搜索框
        private RelativeLayout search;
        private ImageView searchimg;
        private EditText edit;

        private View line;

        private TextView dotext;
        private TextView dotext2;
        private RelativeLayout change;
        private ImageView changeimg;//切换
        private LinearLayout settime;
        private LinearLayout context;
        private LinearLayout project;
        private LinearLayout changeproject;
        private LinearLayout done;
        private LinearLayout doaction;
        private LinearLayout contact;
        private LinearLayout future;
        private LinearLayout info;

        private LinearLayout actionoperation2;
        private LinearLayout doaction1;
        private LinearLayout doaction2;
        private LinearLayout nodoaction1;
        private LinearLayout nodoaction2;

        //左边字
        private RelativeLayout textR;
        private LinearLayout text;
        //设定时间
        private LinearLayout settimeR;
        private ImageView settimeimg;
        private TextView settimetext;
        //标签
        private LinearLayout contextR;
        private ImageView contextimg;
        private TextView contexttext;
        //所属分组
        private LinearLayout projectR;
        private ImageView projectimg;
        private TextView projecttext;
        //切换分组
        private LinearLayout changeprojectR;
        private ImageView changeprojectimg;
        private TextView changeprojecttext;

        private RelativeLayout more;
        private ImageView moreimg;

        private ImageView doneimg;
        private ImageView doactionimg;
        private ImageView contactimg;
        private ImageView futureimg;
        private ImageView infoimg;

        private TextView donetext;
        private TextView doactiontext;
        private TextView contacttext;
        private TextView futuretext;
        private TextView infotext;


        public ViewHolder(View view, int type) {
            super(view);
            //获取控件

            deleteimg = (ImageView) view.findViewById(R.id.deleteimg);
            if (type == 2) {
                //获取控件 搜索框
                search = (RelativeLayout) view.findViewById(R.id.search);
                searchimg = (ImageView) view.findViewById(R.id.searchimg);
                edit = (EditText) view.findViewById(R.id.edit);
            } else {
                ctime = (TextView) view.findViewById(R.id.ctime);
                ctime2 = (TextView) view.findViewById(R.id.ctime2);
                card_view = (LinearLayout) view.findViewById(R.id.card_view);
                name = (TextView) view.findViewById(R.id.name);


                line = view.findViewById(R.id.line);

                delete = (LinearLayout) view.findViewById(R.id.delete);

                deletetext = (TextView) view.findViewById(R.id.deletetext);


                // Type 1 adds the project-only views, and any other non-search type gets the
                // action-only views, matching the layout chosen in onCreateViewHolder.
                if (type == 1) {
                    //换色 操作
                    tocolor = (RelativeLayout) view.findViewById(R.id.tocolor);
                    colorimg = (ImageView) view.findViewById(R.id.colorimg);
                    //排序类型
                    order = (LinearLayout) view.findViewById(R.id.order);
                    ordertext = (TextView) view.findViewById(R.id.ordertext);

                    auto = (LinearLayout) view.findViewById(R.id.auto);
                    folderorprojecttext = (TextView) view.findViewById(R.id.folderorprojecttext);
                    autotext = (TextView) view.findViewById(R.id.autotext);

                    createaction = (LinearLayout) view.findViewById(R.id.createaction);
                    createactionimg = (ImageView) view.findViewById(R.id.createactionimg);
                    createactiontext = (TextView) view.findViewById(R.id.createactiontext);
                    folderorproject = (LinearLayout) view.findViewById(R.id.folderorproject);

                } else {

                    more = (RelativeLayout) view.findViewById(R.id.more);
                    moreimg = (ImageView) view.findViewById(R.id.moreimg);

                    textR = (RelativeLayout) view.findViewById(R.id.textR);
                    text = (LinearLayout) view.findViewById(R.id.text);

                    dotext = (TextView) view.findViewById(R.id.dotext);
                    dotext2 = (TextView) view.findViewById(R.id.dotext2);

                    change = (RelativeLayout) view.findViewById(R.id.change);
                    changeimg = (ImageView) view.findViewById(R.id.changeimg);

                    //设定时间
                    settimeR = (LinearLayout) view.findViewById(R.id.settimeR);
                    contextR = (LinearLayout) view.findViewById(R.id.contextR);
                    projectR = (LinearLayout) view.findViewById(R.id.projectR);
                    changeprojectR = (LinearLayout) view.findViewById(R.id.changeprojectR);

                    settimeimg = (ImageView) view.findViewById(R.id.settimeimg);
                    contextimg = (ImageView) view.findViewById(R.id.contextimg);
                    projectimg = (ImageView) view.findViewById(R.id.projectimg);
                    changeprojectimg = (ImageView) view.findViewById(R.id.changeprojectimg);

                    settimetext = (TextView) view.findViewById(R.id.settimetext);
                    contexttext = (TextView) view.findViewById(R.id.contexttext);
                    projecttext = (TextView) view.findViewById(R.id.projecttext);
                    changeprojecttext = (TextView) view.findViewById(R.id.changeprojecttext);

                    done = (LinearLayout) view.findViewById(R.id.done);
                    doaction = (LinearLayout) view.findViewById(R.id.doaction);
                    contact = (LinearLayout) view.findViewById(R.id.contact);
                    future = (LinearLayout) view.findViewById(R.id.future);
                    info = (LinearLayout) view.findViewById(R.id.info);


                    doneimg = (ImageView) view.findViewById(R.id.doneimg);
                    doactionimg = (ImageView) view.findViewById(R.id.doactionimg);
                    contactimg = (ImageView) view.findViewById(R.id.contactimg);
                    futureimg = (ImageView) view.findViewById(R.id.futureimg);
                    infoimg = (ImageView) view.findViewById(R.id.infoimg);

                    donetext = (TextView) view.findViewById(R.id.donetext);
                    doactiontext = (TextView) view.findViewById(R.id.doactiontext);
                    contacttext = (TextView) view.findViewById(R.id.contacttext);
                    futuretext = (TextView) view.findViewById(R.id.futuretext);
                    infotext = (TextView) view.findViewById(R.id.infotext);

                    actionoperation2 = (LinearLayout) view.findViewById(R.id.actionoperation2);
                    doaction1 = (LinearLayout) view.findViewById(R.id.doaction1);
                    doaction2 = (LinearLayout) view.findViewById(R.id.doaction2);
                    nodoaction1 = (LinearLayout) view.findViewById(R.id.nodoaction1);
                    nodoaction2 = (LinearLayout) view.findViewById(R.id.nodoaction2);

                    settime = (LinearLayout) view.findViewById(R.id.settime);
                    context = (LinearLayout) view.findViewById(R.id.context);
                    project = (LinearLayout) view.findViewById(R.id.project);
                    changeproject = (LinearLayout) view.findViewById(R.id.changeproject);

                }

            }


        }
    }

    /**
     * Callbacks fired from onClick, the more button and the search watcher. Position arguments are
     * indices into collectItemBeans as tagged at the latest bind.
     */
    public interface OnItemClickListener {
        void onAction(ActionBean actionBean);//点击事项

        void onProject(ProjectBean projectBean);//点击分组

        /**
         * Fired when the action card's time row is tapped.
         */
        void onTime(ActionBean actionBean);

        /**
         * Fired when the action card's tag row is tapped.
         */
        void onContext(ActionBean actionBean);

        /**
         * Fired by the action card's project row with just the ActionBean, unlike ontoProject,
         * which receives the whole item.
         */
        void onActionProject(ActionBean actionBean);

        void ontoProject(CollectItemBean collectItemBean);//事项切换分组

        void onDone(int position);//事项完成

        void onDoAction(int position);//事项付诸行动

        void onContact(CollectItemBean collectItemBean);//事项联系人

        void onFuture(int position);//推迟

        void onInfo(int position);//备注

        void onDelete(int position);//删除

        void onColor(ProjectBean projectBean);//分组换色

        void onOrder(ProjectBean projectBean);//分组排序

        void onFid(ProjectBean projectBean);//分组切换文件夹或分组

        void onIfAuto(ProjectBean projectBean);//分组自动完成

        /**
         * Receives the trimmed search text after every edit, including "" after the clear button.
         */
        void onSearch(String s);//搜索

        /**
         * Fired when the project card's createaction row is tapped.
         */
        void onCreateAction(ProjectBean projectBean);

        /**
         * Only type 87 action cards fire this, passing the more button view.
         */
        void onMore(View view, ActionBean actionBean);
    }
}
