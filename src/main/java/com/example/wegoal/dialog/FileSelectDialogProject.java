/*
 * Shows a list of action groups in a pop-up dialog and reports the row the user picks. onCreate
 * sizes the window, then initAdapter copies the constructor's list into the static
 * actionGroupBeans and binds an Adapter. The Adapter draws each bean with indentation by level, an
 * icon or a coloured dot, and a tick on the selected one. Tapping a row's name, or the tick of the
 * selected row, selects that bean alone, sets Config.isActionInBox, passes the bean to the
 * OnFilderClick listener and dismisses. setOnFilderClick must be called before the dialog is first
 * shown, because initAdapter hands the listener to the adapter only once.
 */
package com.example.wegoal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActionGroupBean;
import com.example.wegoal.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class FileSelectDialogProject extends Dialog {
    private Context mContext;
    private ListView listView;
    /**
     * The list is static, so every instance shares one list; each instance has its own adapter.
     * Each onCreate replaces both, and nextClick refreshes this dialog's adapter.
     */
    private Adapter adapter;
    private static List<ActionGroupBean> actionGroupBeans;
    private OnFilderClick onFilderClick;
    private RelativeLayout top,allcontent;
    /**
     * Caller's list. initAdapter copies only its references, so setStatus calls made on selection
     * change the caller's own bean objects.
     */
    private List<ActionGroupBean> lastactionGroupBeans;
    private TextView clear,cancel;

    public FileSelectDialogProject(Context context, List<ActionGroupBean> newActionGroupList) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
        this.lastactionGroupBeans = newActionGroupList;
    }

    /**
     * Returns this so it can be chained after the constructor. The adapter receives the listener
     * only in initAdapter, so a later call reaches the cancel button but not row taps.
     */
    public FileSelectDialogProject setOnFilderClick(OnFilderClick onFilderClick) {
        this.onFilderClick = onFilderClick;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_select);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.height = d.getHeight()/2; // 高度设置为屏幕高度的1/2
        l.width = d.getWidth()*4/5; // 宽度设置为屏幕宽度的4/5
        // Offsets the window 50 pixels along the y axis from its gravity position.
        l.y = -50;
        getWindow().setAttributes(l);
        // A touch outside the window closes the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);
        initView();
        initAdapter();
    }

    private void initView() {
        listView = findViewById(R.id.list);
        top = findViewById(R.id.top);
        allcontent = findViewById(R.id.allcontent);
        clear = findViewById(R.id.clear);
        cancel = findViewById(R.id.cancel);
    }

    private void initAdapter() {
        // A new list is built each time, so a newly created dialog replaces whatever an earlier
        // instance left in the shared static list.
        actionGroupBeans = new ArrayList<>();
        for (ActionGroupBean actionGroupBean : lastactionGroupBeans) {
            actionGroupBeans.add(actionGroupBean);
        }
        adapter = new Adapter();
        adapter.setOnFilderClick(onFilderClick);
        listView.setAdapter(adapter);
        top.setVisibility(View.GONE);
        int color = HomeActivity.getRealThemeColor();
        // Values below 100 index Config.defaultcolor directly. Values of 100 and above switch to
        // the other background drawables and index defaultcolor at color-100, so 103 gives
        // defaultcolor[3]. The single value 111 uses grey instead.
        if (color < 100) {
            allcontent.setBackgroundResource(R.drawable.radius_5dpff);
            top.setBackgroundResource(R.drawable.radius_5dpfa);
            clear.setTextColor(Config.defaultcolor[color]);
        } else {
            allcontent.setBackgroundResource(R.drawable.radius_5dp00);
            top.setBackgroundResource(R.drawable.radius_5dp26);
            if (color == 111) {
                clear.setTextColor(mContext.getColor(R.color.color_777777));
            } else {
                clear.setTextColor(Config.defaultcolor[color-100]);
            }
        }
        clear.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses only when a selection listener has been set; otherwise the tap
                // does nothing.
                if (onFilderClick != null) {
                    dismiss();
                }
            }
        });
    }

    // 递归收起该文件夹下的所有子文件夹
    private void setCloseItem(int fid) {
        // Clears the open flag on every bean whose fid matches, then repeats with that bean's id.
        // Closing folder 5 closes its children, then the children whose fid equals those
        // children's ids, and so on down the tree.
        for (ActionGroupBean actionGroupBean : actionGroupBeans) {
            if (actionGroupBean.getFid() == fid) {
                actionGroupBean.setOpenFolder(false);
                setCloseItem(actionGroupBean.getId());
            }
        }
    }

    class Adapter extends BaseAdapter {
        private Context context;
        private OnFilderClick onFilderClick;
        public void setOnFilderClick(OnFilderClick onFilderClick) {
            this.onFilderClick = onFilderClick;
        }

        @Override
        public int getCount() {
            // Returns 0 while the static list is still null, before any initAdapter has run.
            return actionGroupBeans == null ? 0 : actionGroupBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return actionGroupBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The context is taken from the parent on the first call and reused for inflating and
            // colour lookups.
            if (context == null) {
                context = viewGroup.getContext();
            }
            ViewHolder viewHolder = null;
            // A recycled row keeps its ViewHolder in its tag, so findViewById runs only once per
            // inflated row.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_file_select_dialog,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ActionGroupBean actionGroupBean = actionGroupBeans.get(i);
            viewHolder.name.setText(actionGroupBean.getName());
            // Level sets the number of indentation spacers. Level 0 shows none, 1 shows dis1, 2
            // shows dis1 and dis2, and any higher level shows all three.
            switch (actionGroupBean.getLevel()) {
                case 0:
                    viewHolder.dis1.setVisibility(View.GONE);
                    viewHolder.dis2.setVisibility(View.GONE);
                    viewHolder.dis3.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.dis1.setVisibility(View.VISIBLE);
                    viewHolder.dis2.setVisibility(View.GONE);
                    viewHolder.dis3.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.dis1.setVisibility(View.VISIBLE);
                    viewHolder.dis2.setVisibility(View.VISIBLE);
                    viewHolder.dis3.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.dis1.setVisibility(View.VISIBLE);
                    viewHolder.dis2.setVisibility(View.VISIBLE);
                    viewHolder.dis3.setVisibility(View.VISIBLE);
                    break;
            }
            // An isClass of 1 shows the bean's drawable icon. Any other value shows the round view
            // tinted with the bean's colour.
            if (actionGroupBean.getIsClass() == 1) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.roundView.setVisibility(View.GONE);
                viewHolder.icon.setImageResource(actionGroupBean.getIcon());
            } else {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.roundView.setVisibility(View.VISIBLE);
                viewHolder.roundView.setColorFilter(actionGroupBean.getColor());
            }
            viewHolder.next.setVisibility(View.GONE);
            int color = HomeActivity.getRealThemeColor();
            // The tick uses the same colour mapping as the clear text. Only the selected row's
            // tick is clickable. An unselected row drops the listener, so a recycled view cannot
            // keep an old row's position.
            if (actionGroupBean.isStatus()) {
                viewHolder.tickgreen.setVisibility(View.VISIBLE);
                if (color == 111) {
                    viewHolder.tickgreen.setColorFilter(context.getColor(R.color.color_777777));
                }
                else if (color < 100) {
                    viewHolder.tickgreen.setColorFilter(Config.defaultcolor[color]);
                } else {
                    viewHolder.tickgreen.setColorFilter(Config.defaultcolor[color-100]);
                }
                viewHolder.markR.setTag(R.id.markR,i);
                viewHolder.markR.setOnClickListener(itemClick);
            } else {
                viewHolder.tickgreen.setVisibility(View.GONE);
                viewHolder.markR.setOnClickListener(null);
            }
            viewHolder.all.setVisibility(View.VISIBLE);
            // The position is stored under the key R.id.nameL, and itemClick reads it back with
            // that same key.
            viewHolder.nameL.setTag(R.id.nameL,i);
            viewHolder.nameL.setOnClickListener(itemClick);
            viewHolder.rootView.setTag(R.id.folder,i);
            viewHolder.icon.setColorFilter(context.getColor(R.color.color_777777));
            viewHolder.next.setColorFilter(context.getColor(R.color.color_777777));
            // Name text is dark below 100 and light otherwise, matching the background chosen in
            // initAdapter.
            if (color < 100) {
                viewHolder.name.setTextColor(context.getColor(R.color.color_161616));
            } else {
                viewHolder.name.setTextColor(context.getColor(R.color.color_d8d8d8));
            }
            return view;
        }
        /**
         * Flips the folder's open flag. When the folder becomes closed, setCloseItem also closes
         * every descendant, and then the list is redrawn.
         */
        private View.OnClickListener nextClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.nextR:
                        int poss  = (int) view.getTag(R.id.nextR);
                        ActionGroupBean actionGroupBean1 = actionGroupBeans.get(poss);
                        actionGroupBean1.setOpenFolder(!(actionGroupBean1.isOpenFolder()));
                        if (!(actionGroupBean1.isOpenFolder())) {
                            setCloseItem(actionGroupBean1.getId());
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        };
        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays 0 for any view id other than markR or nameL, which selects the first row.
                int poss  = 0;
                switch (view.getId()) {
                    case R.id.markR:
                        poss = (int) view.getTag(R.id.markR);
                        break;
                    case R.id.nameL:
                        poss = (int) view.getTag(R.id.nameL);
                        break;
                }
                // Only the first row sets isActionInBox to true. Every other position clears it.
                if (poss == 0) {
                    Config.isActionInBox = true;
                } else {
                    Config.isActionInBox = false;
                }
                ActionGroupBean actionGroupBean = actionGroupBeans.get(poss);
                // Leaves exactly one bean with status true, the tapped one, so the next redraw
                // moves the tick to it.
                for (int j = 0;j<actionGroupBeans.size();j++) {
                    actionGroupBeans.get(j).setStatus(poss==j);
                }
                // The listener is called before dismissal. With no listener the dialog stays open
                // and only redraws with the new tick.
                if (onFilderClick != null) {
                    onFilderClick.onActionItem(actionGroupBean);
                    dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's child views, looked up once at inflation, so that getView can rebind them.
     */
    class ViewHolder {

        private View rootView;
        private LinearLayout all,allcontent;
        private ImageView icon;
        private ImageView roundView;
        private TextView name;
        private LinearLayout nameL;
        private ImageView next;
        private RelativeLayout nextR,dis1,dis2,dis3,markR;
        private ImageView tickgreen;

        public ViewHolder(View rootView) {
            super();
            this.initView(rootView);
        }

        private void initView(View rootView) {
            this.rootView = rootView;
            this.icon = (ImageView) rootView.findViewById(R.id.icon);
            this.roundView = (ImageView) rootView.findViewById(R.id.roundView);
            this.name = (TextView) rootView.findViewById(R.id.name);
            this.nameL = (LinearLayout)rootView.findViewById(R.id.nameL);
            this.next = (ImageView) rootView.findViewById(R.id.next);
            this.markR = (RelativeLayout) rootView.findViewById(R.id.markR);
            this.tickgreen = (ImageView) rootView.findViewById(R.id.tickgreen);
            this.nextR = (RelativeLayout) rootView.findViewById(R.id.nextR);
            dis1 = (RelativeLayout) rootView.findViewById(R.id.dis1);
            dis2 = (RelativeLayout) rootView.findViewById(R.id.dis2);
            dis3 = (RelativeLayout) rootView.findViewById(R.id.dis3);
            all = (LinearLayout) rootView.findViewById(R.id.all);
            allcontent = (LinearLayout) rootView.findViewById(R.id.allcontent);
        }
    }

    /**
     * Receives the bean chosen in the list. The dialog dismisses itself right after this call
     * returns.
     */
    public interface OnFilderClick{
        void onActionItem(ActionGroupBean actionGroupBean);
    }
}
