/*
 * Shows a searchable, indented folder tree of ActionGroupBean rows in a dialog sized to the
 * screen, and reports the user's choice through OnFilderClick. onCreate sizes the window, then
 * initView finds the views, and initAdapter copies the caller's list into a filtered list, wires
 * the search box, adds two footer rows and applies theme colors. Typing rebuilds the filtered list
 * from the full one, and arrow taps open or close folders. Tapping a row marks it as the only
 * selected bean in the full list, updates Config.isActionInBox, calls back and dismisses. The
 * beans are the caller's own objects, so open and selected flags stay set on them after the dialog
 * closes.
 */
package com.example.wegoal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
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

/**
 * Call setOnFilderClick before the dialog is first shown, because onCreate hands the listener to
 * the adapter once; a later call reaches the footer rows but not the list rows.
 */
public class FileSelectDialogNoClear extends Dialog {
    private Context mContext;
    /**
     * The caller's full list, which is never reordered or resized here: filtering reads from it,
     * and a row tap writes the selected status onto every bean in it.
     */
    private List<ActionGroupBean> lastactionGroupBeans;
    /**
     * Each dialog instance keeps its own filtered list and adapter; initAdapter builds both.
     */
    private List<ActionGroupBean> actionGroupBeans;
    private Adapter adapter;

    /**
     * The context must be an Activity, because onCreate casts it to read the display size.
     */
    public FileSelectDialogNoClear(Context context, List<ActionGroupBean> actionGroupBeans) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
        this.lastactionGroupBeans = actionGroupBeans;
    }

    private OnFilderClick onFilderClick;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public FileSelectDialogNoClear setOnFilderClick(OnFilderClick onFilderClick) {
        this.onFilderClick = onFilderClick;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_select);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Height is 70% and width 80% of the display, so a 1080x1920 display gives a window 864
        // wide and 1344 high.
        params.height = display.getHeight() * 7 / 10;
        params.width = display.getWidth() * 4 / 5;

        // A negative y moves the window 50 pixels up from the position its gravity gives it.
        params.y = -50;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        initView();
        initAdapter();
    }

    private ListView listView;
    private EditText edit;
    private TextView clear, cancel;
    //查询字符
    private CharSequence temp = "";
    private RelativeLayout allcontent, top;

    private void initView() {
        listView = findViewById(R.id.list);
        edit = findViewById(R.id.edit);
        allcontent = findViewById(R.id.allcontent);
        top = findViewById(R.id.top);
        clear = findViewById(R.id.clear);
        cancel = findViewById(R.id.cancel);
    }

    private void initAdapter() {
        // The new list holds the same bean references, so later filtering clears and refills it
        // without changing the caller's list.
        actionGroupBeans = new ArrayList<>();
        for (ActionGroupBean actionGroupBean : lastactionGroupBeans) {
            actionGroupBeans.add(actionGroupBean);
        }
        adapter = new Adapter();
        // The adapter keeps its own reference taken at this point, and its row clicks use only
        // that reference.
        adapter.setOnFilderClick(onFilderClick);
        listView.setAdapter(adapter);
        // Footers appear in call order, so the future row sits above the add-group row, below all
        // list items.
        listView.addFooterView(createFuturaView());
        listView.addFooterView(createFooterView());

        edit.addTextChangedListener(watcher);
        delete = findViewById(R.id.delete);
        delete.setColorFilter(mContext.getColor(R.color.color_777777));
        // Hidden at the start because the search box starts empty; tapping it empties the box, and
        // the watcher then hides it again and restores the full list.
        delete.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });

        // Theme values below 100 index Config.defaultcolor directly and use the first pair of
        // backgrounds. Values of 100 and above use the other pair and index at i - 100, so 104
        // picks defaultcolor[4], except 111, which uses grey.
        int i = HomeActivity.getRealThemeColor();
        if (i < 100) {
            allcontent.setBackgroundResource(R.drawable.radius_5dpff);
            top.setBackgroundResource(R.drawable.radius_5dpfa);
            clear.setTextColor(Config.defaultcolor[i]);
        } else {
            allcontent.setBackgroundResource(R.drawable.radius_5dp00);
            top.setBackgroundResource(R.drawable.radius_5dp26);
            if (i == 111) {
                clear.setTextColor(mContext.getColor(R.color.color_777777));
            } else {
                clear.setTextColor(Config.defaultcolor[i - 100]);
            }
        }


        clear.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilderClick != null) {
                    dismiss();
                }
            }
        });
    }

    private ImageView delete;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The new text is stored here and read in afterTextChanged, where both the delete
            // button and the filter depend on it.
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text made only of spaces counts as empty, so the delete button stays hidden and
            // listTo gets an empty string.
            if ("".equals(temp.toString().trim())) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            listTo(temp.toString().trim());
        }
    };

    /**
     * Rebuilds the filtered list from the full list on every keystroke, so deleting characters
     * brings rows back. The match is a case-sensitive substring test: "ork" matches "Work" but
     * "work" does not. An empty string matches every name, because indexOf("") returns 0.
     */
    private void listTo(String s) {
        actionGroupBeans.clear();
        for (ActionGroupBean actionGroupBean : lastactionGroupBeans) {
            if (actionGroupBean.getName().indexOf(s) != -1) {
                actionGroupBeans.add(actionGroupBean);
            }
        }
        // Redraws the rows from the rebuilt list, and the footers stay below them.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the future footer row. A tap calls future() and closes the dialog, and only does so
     * when a listener is set.
     */
    private View createFuturaView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_select_future, null, false);
        ImageView tickgreen, next;
        RelativeLayout markR;
        TextView name;
        tickgreen = view.findViewById(R.id.tickgreen);
        next = view.findViewById(R.id.future_img);
        markR = view.findViewById(R.id.markR);
        name = view.findViewById(R.id.futuretext);

        int i = HomeActivity.getRealThemeColor();
        if (i < 100) {
            // The arrow is grey by default and only takes the theme color for values of 100 and
            // above other than 111.
            next.setColorFilter(mContext.getColor(R.color.color_777777));
            name.setTextColor(mContext.getColor(R.color.color_161616));
            tickgreen.setColorFilter(Config.defaultcolor[i]);
        } else {
            next.setColorFilter(mContext.getColor(R.color.color_777777));
            if (i == 111) {
                tickgreen.setColorFilter(mContext.getColor(R.color.color_777777));
            } else {
                next.setColorFilter(Config.defaultcolor[i - 100]);
                tickgreen.setColorFilter(Config.defaultcolor[i - 100]);
            }
            name.setTextColor(mContext.getColor(R.color.color_d8d8d8));
        }
        // The mark area is hidden, so this row never shows a selection tick.
        markR.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilderClick != null) {
                    onFilderClick.future();
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Builds the add-group footer row. Its colors follow the same below-100 or from-100 split, and
     * a tap calls addGroup() and closes the dialog.
     */
    private View createFooterView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_select_footer, null, false);
        ImageView next;
        TextView name;
        next = view.findViewById(R.id.img);
        name = view.findViewById(R.id.text);
        int i = HomeActivity.getRealThemeColor();
        if (i < 100) {
            next.setColorFilter(mContext.getColor(R.color.color_777777));
            name.setTextColor(mContext.getColor(R.color.color_161616));
        } else {
            next.setColorFilter(mContext.getColor(R.color.color_777777));
            name.setTextColor(mContext.getColor(R.color.color_d8d8d8));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilderClick != null) {
                    onFilderClick.addGroup();
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Closes, in the filtered list, every child whose fid equals the given id, then recurses on
     * that child's id. Closing id 5 closes child 8 (fid 5), then any row with fid 8, and so on
     * down the tree.
     */
    private void setCloseItem(int fid) {
        for (int i = 0; i < actionGroupBeans.size(); i++) {
            ActionGroupBean actionGroupBean = actionGroupBeans.get(i);
            if (actionGroupBean.getFid() == fid) {
                actionGroupBean.setOpenFolder(false);
                setCloseItem(actionGroupBean.getId());
            }
        }
    }

    class Adapter extends BaseAdapter {
        private Context context;
        private OnFilderClick onFilderClick;

        @Override
        public int getCount() {
            // Counts only the filtered list; the two footer rows are added by the ListView on top
            // of this count.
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
            // Taken from the parent on the first bind and reused, because the adapter is built
            // without a context.
            if (context == null) {
                context = viewGroup.getContext();
            }
            ViewHolder viewHolder = null;
            // Recycled rows reuse their ViewHolder from the tag, so every visibility, listener and
            // tag below is set again on each bind to clear the last row's state.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_file_select_dialog, null, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ActionGroupBean actionGroupBean = actionGroupBeans.get(i);
            viewHolder.name.setText(actionGroupBean.getName());
            // The level sets how many indent spacers show: level 0 shows none, 1 shows one, 2
            // shows two, and any higher level shows all three.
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
            }

            // isClass 1 shows the bean's icon resource; any other value shows a round dot tinted
            // with the bean's color.
            if (actionGroupBean.getIsClass() == 1) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.roundView.setVisibility(View.GONE);
                viewHolder.icon.setImageResource(actionGroupBean.getIcon());
            } else {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.roundView.setVisibility(View.VISIBLE);
                viewHolder.roundView.setColorFilter(actionGroupBean.getColor());
            }

            if (actionGroupBean.isNext()) {
                viewHolder.next.setVisibility(View.VISIBLE);
                // The arrow points up for an open folder and down for a closed one. The position
                // is stored under the view id as its key, and nextClick reads it back.
                viewHolder.next.setImageResource(actionGroupBean.isOpenFolder() ? R.mipmap.baseline_arrow_drop_up_black_24dp : R.mipmap.baseline_arrow_drop_down_black_24dp);
                viewHolder.nextR.setTag(R.id.nextR, i);
                viewHolder.nextR.setOnClickListener(nextClick);
            } else {
                viewHolder.next.setVisibility(View.GONE);
                viewHolder.nextR.setOnClickListener(null);
            }

            int i1 = HomeActivity.getRealThemeColor();
            if (actionGroupBean.isStatus()) {
                viewHolder.tickgreen.setVisibility(View.VISIBLE);
                // 111 is tested first because it is also at least 100, and would otherwise index
                // defaultcolor[11].
                if (i1 == 111) {
                    viewHolder.tickgreen.setColorFilter(context.getColor(R.color.color_777777));
                } else if (i1 < 100) {
                    viewHolder.tickgreen.setColorFilter(Config.defaultcolor[i1]);
                } else {
                    viewHolder.tickgreen.setColorFilter(Config.defaultcolor[i1 - 100]);
                }
                viewHolder.markR.setTag(R.id.markR, i);
                viewHolder.markR.setOnClickListener(itemClick);
            } else {
                viewHolder.tickgreen.setVisibility(View.GONE);
                viewHolder.markR.setOnClickListener(null);
            }

            //设置文件夹内容显示
            viewHolder.all.setVisibility(View.VISIBLE);
            viewHolder.nameL.setTag(R.id.nameL, i);
            viewHolder.nameL.setOnClickListener(itemClick);
            // Only the direct parent is checked. Grandchildren still hide, because closing a
            // folder makes setCloseItem also close each child folder beneath it.
            for (ActionGroupBean abean : actionGroupBeans) {
                // fid 0 marks a top-level row, which is never hidden, so the loop stops at once.
                if (actionGroupBean.getFid() == 0) {
                    break;
                }
                // A hidden row still counts in getCount and keeps its place; only its content is
                // set to GONE. A row whose parent was filtered out stays visible.
                if (abean.getIsClass() == 2) {
                    if (abean.getId() == actionGroupBean.getFid()) {
                        if (!abean.isOpenFolder()) {
                            viewHolder.all.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            }

            viewHolder.rootView.setTag(R.id.folder, i);
            viewHolder.icon.setColorFilter(context.getColor(R.color.color_777777));
            viewHolder.next.setColorFilter(context.getColor(R.color.color_777777));
            if (i1 < 100) {
                viewHolder.name.setTextColor(context.getColor(R.color.color_161616));
            } else {
                viewHolder.name.setTextColor(context.getColor(R.color.color_d8d8d8));
            }
            return view;
        }

        public void setOnFilderClick(OnFilderClick onFilderClick) {
            this.onFilderClick = onFilderClick;
        }

        private View.OnClickListener nextClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the arrow area uses this listener, so the id test always passes for it.
                if (v.getId() == R.id.nextR) {
                    int position = (int) v.getTag(R.id.nextR);
                    ActionGroupBean actionGroupBean = actionGroupBeans.get(position);
                    actionGroupBean.setOpenFolder(!actionGroupBean.isOpenFolder());

                    if (!actionGroupBean.isOpenFolder()) {
                        //如果是合并文件夹，所有子文件夹都合并
                        setCloseItem(actionGroupBean.getId());
                    }
                    // Redraws every row, so the children of the toggled folder show or hide
                    // through the parent check in getView.
                    adapter.notifyDataSetChanged();
                }
            }
        };

        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position stays 0 only for an unknown view id; only markR and nameL are given
                // this listener.
                int position = 0;
                switch (v.getId()) {
                    case R.id.markR:
                        position = (int) v.getTag(R.id.markR);
                        break;
                    case R.id.nameL:
                        position = (int) v.getTag(R.id.nameL);
                        break;
                }

                // The first row of the full list sets Config.isActionInBox; any other row
                // clears it.
                if (actionGroupBeans.get(position) == lastactionGroupBeans.get(0)) {
                    Config.isActionInBox = true;
                } else {
                    Config.isActionInBox = false;
                }

                // Compares by reference, so exactly one bean in the full list ends up with status
                // true, even if it is filtered out of view.
                ActionGroupBean actionGroupBean = actionGroupBeans.get(position);
                for (int i = 0; i < lastactionGroupBeans.size(); i++) {
                    lastactionGroupBeans.get(i).setStatus(lastactionGroupBeans.get(i) == actionGroupBean);
                }
                // This is the adapter's copy of the listener. Without one, the selection still
                // changes but the dialog stays open.
                if (onFilderClick != null) {
                    onFilderClick.onActionItem(actionGroupBean);
                    dismiss();
                }
                // Redraws so the tick moves to the newly selected row while the dialog is still
                // showing.
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one row so recycled rows skip repeated findViewById lookups.
     */
    class ViewHolder {
        private View rootView;
        private ImageView icon, next, tickgreen, roundView;
        private TextView name;
        private RelativeLayout markR, nextR, dis1, dis2, dis3;
        private LinearLayout nameL, all, allcontent;


        public ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            rootView = view;
            icon = view.findViewById(R.id.icon);
            roundView = view.findViewById(R.id.roundView);
            name = view.findViewById(R.id.name);
            nameL = view.findViewById(R.id.nameL);
            next = view.findViewById(R.id.next);
            markR = view.findViewById(R.id.markR);
            tickgreen = view.findViewById(R.id.tickgreen);
            nextR = view.findViewById(R.id.nextR);
            dis1 = view.findViewById(R.id.dis1);
            dis2 = view.findViewById(R.id.dis2);
            dis3 = view.findViewById(R.id.dis3);
            all = view.findViewById(R.id.all);
            allcontent = view.findViewById(R.id.allcontent);

        }
    }

    /**
     * The future and add-group footer rows call future and addGroup; list rows call onActionItem
     * with the bean that was tapped.
     */
    public interface OnFilderClick {
        public void addGroup();

        public void onActionItem(ActionGroupBean actionGroupBean);

        public void future();
    }


}
