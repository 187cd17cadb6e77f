/*
 * Shows a dialog that lets the user pick one item from a tree of folders and items, with a search
 * box and an extra footer row. The caller passes the full list; the dialog copies its references
 * into a second list that the search box filters and the inner Adapter renders. Expanding and
 * collapsing folders, and marking the chosen item, change the shared bean objects, so the caller's
 * beans see those changes too. A row tap or a footer tap goes to the registered OnFilderClick and
 * closes the dialog. setOnFilderClick has to run before the dialog is first shown, because
 * onCreate hands the listener to the adapter only once.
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

public class FileSelectDialogNoAdd extends Dialog {

    private Context mContext;
    private OnFilderClick onFilderClick;
    /**
     * The caller's full, unfiltered list. The constructor stores this reference as given, and it
     * is the source for every filter pass and for status updates.
     */
    private List<ActionGroupBean> lastactionGroupBeans;
    /**
     * Each dialog instance keeps its own filtered list and adapter; initAdapter builds both.
     */
    private List<ActionGroupBean> actionGroupBeans;
    private Adapter adapter;
    private ListView listView;
    private EditText edit;
    private ImageView delete;
    private TextView clear,cancel;
    /**
     * Last text seen by the watcher's onTextChanged. It starts empty so afterTextChanged can trim
     * it safely.
     */
    private CharSequence temp = "";
    private RelativeLayout allcontent, top;


    /**
     * The context must be an Activity, because onCreate casts it to one to read the display size.
     */
    public FileSelectDialogNoAdd(Context context, List<ActionGroupBean> actionGroupBeans) {
        super(context, R.style.dialog_custom);
        mContext = context;
        this.lastactionGroupBeans = actionGroupBeans;
    }

    public FileSelectDialogNoAdd setOnFilderClick(OnFilderClick onFilderClick) {
        this.onFilderClick = onFilderClick;
        return this;
    }

    /**
     * Sizes the window to 70% of the display's height and 80% of its width, then moves it 50 px
     * from the default position. For a 1080x2340 display that gives 864x1638. The views have to be
     * found before initAdapter runs, because initAdapter uses them right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_select);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = display.getHeight() * 7 / 10;
        layoutParams.width = display.getWidth() * 4 / 5;
        layoutParams.y = -50;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        initView();
        initAdapter();
    }

    private void initView() {
        listView = findViewById(R.id.list);
        edit = findViewById(R.id.edit);
        allcontent = findViewById(R.id.allcontent);
        top = findViewById(R.id.top);
        clear = findViewById(R.id.clear);
        cancel = findViewById(R.id.cancel);
    }

    /**
     * Copies the bean references into the list the adapter reads. Both lists start with the same
     * beans in the same order.
     */
    private void initAdapter() {
        actionGroupBeans = new ArrayList<>();
        for (ActionGroupBean bean : lastactionGroupBeans) {
            actionGroupBeans.add(bean);
        }
        adapter = new Adapter();
        // The adapter keeps its own copy of the listener, so a listener set after this point never
        // reaches row clicks.
        adapter.setOnFilderClick(onFilderClick);
        listView.setAdapter(adapter);
        // The footer comes after the adapter rows and is not counted in getCount.
        listView.addFooterView(createFuturaView());
        edit.addTextChangedListener(watcher);
        delete = findViewById(R.id.delete);
        delete.setColorFilter(mContext.getColor(R.color.color_777777));
        delete.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
        // Theme values below 100 index Config.defaultcolor directly. Values of 100 and above use
        // the other pair of backgrounds and index the palette at value minus 100, except 111,
        // which uses gray. For example, 3 uses defaultcolor[3] and 105 uses defaultcolor[5].
        int themeID = HomeActivity.getRealThemeColor();
        if(themeID < 100){
            allcontent.setBackgroundResource(R.drawable.radius_5dpff);
            top.setBackgroundResource(R.drawable.radius_5dpfa);
            clear.setTextColor(Config.defaultcolor[themeID]);
        }else{
            allcontent.setBackgroundResource(R.drawable.radius_5dp00);
            top.setBackgroundResource(R.drawable.radius_5dp26);
            if(themeID == 111){
                clear.setTextColor(mContext.getColor(R.color.color_777777));
            }else{
                clear.setTextColor(Config.defaultcolor[themeID - 100]);
            }
        }
        clear.setVisibility(View.GONE);
        // Cancel closes the dialog only when a listener has been registered.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFilderClick != null){
                    dismiss();
                }
            }
        });
    }

    /**
     * 输入框检测
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Only stores the new text; the work happens in afterTextChanged, once the edit is
        // complete.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if ("".equals(temp.toString().trim())) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            listTo(temp.toString().trim());
        }
    };

    /**
     * Rebuilds the filtered list by keeping, in their original order, the beans whose name
     * contains the word. The match is case-sensitive. An empty word matches every name, because
     * indexOf("") returns 0, so clearing the box restores the full list.
     */
    private void listTo(String word) {
        actionGroupBeans.clear();
        for (ActionGroupBean bean : lastactionGroupBeans) {
            if (bean.getName().indexOf(word) != -1) {
                actionGroupBeans.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the footer row and colors its icon, tick and text for the current theme. In the dark
     * branch the icon is first set to gray and then changed to the palette color, unless the theme
     * is 111.
     */
    private View createFuturaView(){
        View futureView = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_select_future,null);
        ImageView tickgreen = futureView.findViewById(R.id.tickgreen);
        ImageView futureimg = futureView.findViewById(R.id.future_img);
        RelativeLayout markR = futureView.findViewById(R.id.markR);
        TextView futureText = futureView.findViewById(R.id.futuretext);
        int themeColor = HomeActivity.getRealThemeColor();
        if(themeColor < 100){
            futureimg.setColorFilter(mContext.getColor(R.color.color_777777));
            futureText.setTextColor(mContext.getColor(R.color.color_161616));
            tickgreen.setColorFilter(Config.defaultcolor[themeColor]);
        }else{
            futureimg.setColorFilter(mContext.getColor(R.color.color_777777));
            if(themeColor == 111){
                tickgreen.setColorFilter(mContext.getColor(R.color.color_777777));
            }else{
                futureimg.setColorFilter(Config.defaultcolor[themeColor - 100]);
                tickgreen.setColorFilter(Config.defaultcolor[themeColor - 100]);
            }
            futureText.setTextColor(mContext.getColor(R.color.color_d8d8d8));
        }
        // The footer's tick container is always hidden here, so the footer never shows a selection
        // mark.
        markR.setVisibility(View.GONE);
        futureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer reports future() and closes the dialog, but only when a
                // listener is set.
                if(onFilderClick != null){
                    onFilderClick.future();
                    dismiss();
                }
            }
        });
        return futureView;
    }

    /**
     * Collapses every descendant of folder fid, working depth-first. Each bean whose fid equals
     * the given id is closed, and the method then recurses with that bean's own id. Example: A(id
     * 1), B(id 2, fid 1), C(id 3, fid 2); collapsing A closes B and then C. Only beans in the
     * current filtered list are visited.
     */
    private void setCloseItem(int fid) {
        for (ActionGroupBean bean : actionGroupBeans) {
            if (bean.getFid() == fid) {
                bean.setOpenFolder(false);
                setCloseItem(bean.getId());
            }
        }
    }

    /**
     * 文件夹点击事件
     */
    public interface OnFilderClick {
        /**
         * Called with the bean the user chose from a row.
         */
        void onActionItem(ActionGroupBean bean);

        /**
         * Called when the footer row is tapped.
         */
        void future();
    }

    /**
     * Renders the filtered list, with indentation by level, folder arrows, a selection tick and
     * hiding of rows under a closed folder.
     */
    class Adapter extends BaseAdapter {

        private Context context;
        private OnFilderClick onFilderClick;

        public void setOnFilderClick(OnFilderClick onFilderClick) {
            this.onFilderClick = onFilderClick;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty.
            return actionGroupBeans == null ? 0 : actionGroupBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return actionGroupBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The context is taken lazily from the parent the first time a row is built.
            if (context == null) {
                context = parent.getContext();
            }
            ViewHolder viewHolder = null;
            // Reuses a recycled row's holder when there is one. Every visibility and listener
            // below is set on both paths so that a recycled row keeps nothing from its previous
            // bean.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_file_select_dialog, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ActionGroupBean bean = actionGroupBeans.get(position);
            viewHolder.name.setText(bean.getName());
            // Level controls how many indent spacers are shown. Level 0 shows none, 1 shows one
            // and 2 shows two. Any other value, including negative ones, shows all three.
            switch (bean.getLevel()) {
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
            // isClass 1 shows the bean's icon resource; any other value shows a round marker
            // tinted with the bean's color.
            if (bean.getIsClass() == 1) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.roundView.setVisibility(View.GONE);
                viewHolder.icon.setImageResource(bean.getIcon());
            } else {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.roundView.setVisibility(View.VISIBLE);
                viewHolder.roundView.setColorFilter(bean.getColor());
            }
            if (bean.isNext()) {
                viewHolder.next.setVisibility(View.VISIBLE);
                // The arrow points up for an open folder and down for a closed one. The row
                // position is stored under the view's own id so that nextClick can read it back.
                viewHolder.next.setImageResource(bean.isOpenFolder()?R.mipmap.baseline_arrow_drop_up_black_24dp:R.mipmap.baseline_arrow_drop_down_black_24dp);
                viewHolder.nextR.setTag(R.id.nextR, position);
                viewHolder.nextR.setOnClickListener(nextClick);
            } else {
                viewHolder.next.setVisibility(View.GONE);
                // The listener is cleared so a recycled row cannot toggle a bean it no longer
                // shows.
                viewHolder.nextR.setOnClickListener(null);
            }
            int themeColor = HomeActivity.getRealThemeColor();
            // Only the selected bean shows a tick, and only that row's tick area responds to taps.
            if (bean.isStatus()) {
                viewHolder.tickgreen.setVisibility(View.VISIBLE);
                if(themeColor == 111){
                    viewHolder.tickgreen.setColorFilter(context.getColor(R.color.color_777777));
                }else if(themeColor < 100){
                    viewHolder.tickgreen.setColorFilter(Config.defaultcolor[themeColor]);
                }else{
                    viewHolder.tickgreen.setColorFilter(Config.defaultcolor[themeColor - 100]);
                }
                viewHolder.markR.setTag(R.id.markR, position);
                viewHolder.markR.setOnClickListener(itemClick);
            } else {
                viewHolder.tickgreen.setVisibility(View.GONE);
                viewHolder.markR.setOnClickListener(null);
            }

            // The row is reset to visible first, because a recycled view may have been hidden for
            // an earlier bean.
            viewHolder.all.setVisibility(View.VISIBLE);
            viewHolder.nameL.setTag(R.id.nameL, position);
            viewHolder.nameL.setOnClickListener(itemClick);
            // hide items whose parent folder is collapsed
            for (ActionGroupBean groupBean : actionGroupBeans) {
                // Top-level beans (fid 0) are never hidden. A child is hidden when its direct
                // parent, a bean with isClass 2, is closed. Deeper rows are hidden because
                // setCloseItem also closed their own parents.
                if (bean.getFid() != 0) {
                    if (groupBean.getIsClass() == 2)
                        if (groupBean.getId() == bean.getFid()) {
                            if(!groupBean.isOpenFolder()){
                                viewHolder.all.setVisibility(View.GONE);
                                break;
                            }
                        }
                }
            }
            viewHolder.rootView.setTag(R.id.folder, position);
            viewHolder.icon.setColorFilter(context.getColor(R.color.color_777777));
            viewHolder.next.setColorFilter(context.getColor(R.color.color_777777));
            if(themeColor < 100){
                viewHolder.name.setTextColor(context.getColor(R.color.color_161616));
            }else{
                viewHolder.name.setTextColor(context.getColor(R.color.color_d8d8d8));
            }
            return convertView;
        }

        /**
         * 下一项点击事件
         */
        private View.OnClickListener nextClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.nextR:
                        int position = (int) v.getTag(R.id.nextR);
                        ActionGroupBean actionGroupBean = actionGroupBeans.get(position);
                        actionGroupBean.setOpenFolder(!actionGroupBean.isOpenFolder());
                        if (!actionGroupBean.isOpenFolder()) {
                            //关闭子项
                            setCloseItem(actionGroupBean.getId());
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        };

        /**
         * item的点击事件
         */
        private View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = 0;
                switch (v.getId()) {
                    case R.id.markR:
                        position = (int) v.getTag(R.id.markR);
                        break;
                    case R.id.nameL:
                        position = (int) v.getTag(R.id.nameL);
                        break;
                }
                // Only the first bean of the full, unfiltered list sets
                // Config.isActionInBox.
                if (actionGroupBeans.get(position) == lastactionGroupBeans.get(0)) {
                    Config.isActionInBox = true;
                }else{
                    Config.isActionInBox = false;
                }
                ActionGroupBean actionGroupBean = actionGroupBeans.get(position);
                // Marks the chosen bean as selected and clears the mark on every other bean, by
                // identity. This walks the full list, so beans hidden by the filter are cleared as
                // well.
                for (int i = 0; i < lastactionGroupBeans.size(); i++) {
                    lastactionGroupBeans.get(i).setStatus(lastactionGroupBeans.get(i) == actionGroupBean);
                }
                // The listener receives the bean and the dialog closes. Without a listener, the
                // dialog stays open and only the tick moves.
                if (onFilderClick != null) {
                    onFilderClick.onActionItem(actionGroupBean);
                    dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        };

    }

    /**
     * Holds one row's child views, looked up once per inflated row and stored in the row's tag so
     * that recycled rows skip the lookups.
     */
    class ViewHolder {

        private View rootView;
        private ImageView icon, next, tickgreen,roundView;
        private TextView name;

        private LinearLayout allcontent,nameL,all;

        private RelativeLayout dis1, dis2, dis3, markR, nextR;

        public ViewHolder(View itemView) {
            initView(itemView);
        }

        private void initView(View itemView) {
            rootView = itemView;
            icon = itemView.findViewById(R.id.icon);
            roundView = itemView.findViewById(R.id.roundView);
            name = itemView.findViewById(R.id.name);
            nameL = itemView.findViewById(R.id.nameL);
            next = itemView.findViewById(R.id.next);
            markR = itemView.findViewById(R.id.markR);
            tickgreen = itemView.findViewById(R.id.tickgreen);
            nextR = itemView.findViewById(R.id.nextR);
            dis1 = itemView.findViewById(R.id.dis1);
            dis2 = itemView.findViewById(R.id.dis2);
            dis3 = itemView.findViewById(R.id.dis3);
            all = itemView.findViewById(R.id.all);
            allcontent = itemView.findViewById(R.id.allcontent);
        }
    }

}
