/*
 * Presents folders (isClass 1) and projects (isClass 2) from the local SQL store as a collapsible
 * tree flattened into one list, where each row carries its parent folder id (fid), its parent
 * project id (fpid) and a depth (level). Tapping a row's arrow either removes its descendants or
 * loads its direct children from SQL, sorts them by seq and inserts them right after it. A long
 * press collapses the row and starts a drag: onItemMove swaps rows and records the target in
 * Config, and onItemClear re-parents the moved row from its neighbours, renumbers seq for every
 * row, and stores or posts the new order. Structural changes are reported through
 * OnChildListener.onCheck, which has to be set before any tap or drag end because it is called
 * without a null check.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqSortActionBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;
import com.example.wegoal.view.swipe.MySwipeLayout3;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements IItemTouchHelperAdapter so a touch helper can call onItemMove while a row is dragged;
 * the holder's onItemSelected and onItemClear handle the start and the end of that drag.
 */
public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ProjectListHolder> implements IItemTouchHelperAdapter {

    private Context mContext;
    /**
     * Static, so every adapter instance and the holder's onItemClear share one list; the
     * constructor and setPlist replace it, and all bind, click, move and drag code mutates it in
     * place and indexes it by adapter position.
     */
    private static List<ProjectListBean> plist;
    private OnChildListener onChildListener;
    private OnSwipeListener onSwipeListener;
    /**
     * The last swipe layout that finished opening, kept so that opening another row can reset this
     * one and at most one row stays open.
     */
    private MySwipeLayout3 dynamicSwipeLayout;
    private final OnStartDragListener mDragListener;
    /**
     * Scratch buffer for an expand: it is cleared, filled by getProjectListBeans or
     * getProjectListBeans2, sorted by seq and then copied into plist, so its contents last only
     * until the next expand.
     */
    private List<ProjectListBean> projectListBeanLists = new ArrayList<>();

    public List<ProjectListBean> getPlist() {
        return plist;
    }

    public static void setPlist(List<ProjectListBean> plist) {
        ProjectListAdapter.plist = plist;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A move is refused when the target row is the project with id "0", which onBindViewHolder
        // draws as the fixed allcontent header instead of a swipe row; only the target row is
        // checked, not the source.
        if (plist.get(toPosition).getIsClass() == 2) {
            if ("0".equals(plist.get(toPosition).getId())) {
                return;
            }
        }
        Collections.swap(plist, fromPosition, toPosition);
        // Each step of a drag overwrites the target, so after dragging from 3 to 4 and then to 5,
        // Config.toPosition is 5 when onItemClear runs.
        Config.toPosition = toPosition;
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setOnChildListener(OnChildListener onChildListener) {
        this.onChildListener = onChildListener;
    }

    /**
     * Keeps the caller's list as the shared static plist rather than a copy, so later changes by
     * the caller or by this adapter affect the same list.
     */
    public ProjectListAdapter(List<ProjectListBean> list, OnStartDragListener dragListener) {
        plist = list;
        mDragListener = dragListener;
    }

    /**
     * One listener instance is shared by every row; it reads each row's position and bean back
     * from the tags set in onBindViewHolder.
     */
    private MySwipeLayout3.OnOpenListener onOpenListener = new MySwipeLayout3.OnOpenListener() {
        @Override
        public void onOpenLeft(MySwipeLayout3 swipeLayout) {
            // A swipe that opens the left side is reset at once, so only a right-side open reaches
            // onSwipeListener.
            swipeLayout.reset();
        }

        @Override
        public void onOpenRight(MySwipeLayout3 swipeLayout) {
            // The default tag holds the position set at the start of onBindViewHolder, and the
            // week_day_index tag holds the bean set near the end of it.
            int index = (int) swipeLayout.getTag();
            ProjectListBean listBean = (ProjectListBean) swipeLayout.getTag(R.id.week_day_index);
            if (onSwipeListener != null) {
                onSwipeListener.onOpenRight(index, listBean);
            }
        }

        @Override
        public void onClose(MySwipeLayout3 swipeLayout) {

        }

        @Override
        public void onOpenEnd(MySwipeLayout3 childState) {
            // When a different row finishes opening, the previously opened one is reset if it is
            // still open, and then the new row becomes the tracked one.
            if (dynamicSwipeLayout != null && dynamicSwipeLayout != childState) {
                if (dynamicSwipeLayout.isOpen()) {
                    dynamicSwipeLayout.reset();
                }
            }
            dynamicSwipeLayout = childState;
        }
    };

    @Override
    public ProjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and reused for every later inflate and for
        // the colour lookups in onBindViewHolder.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.projectlistinfo_item, parent, false);
        return new ProjectListHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ProjectListHolder holder, final int position) {
        // The position is stored on the view so the click, long-press and swipe callbacks read the
        // position the row was bound at, not one captured in the closure.
        holder.mySwipeLayout3.setTag(position);
        final ProjectListBean projectListBean = plist.get(position);
        holder.name.setText(projectListBean.getName());
        holder.name2.setText(projectListBean.getName());
        holder.id.setText(projectListBean.getId());
        holder.img.setImageResource(projectListBean.getIcon());
        holder.img2.setImageResource(projectListBean.getIcon());
        // Holders are recycled, so every visibility and tint is set again on each bind; these two
        // lines set the normal state that the id "0" case below overrides.
        holder.allcontent.setVisibility(View.GONE);
        holder.mySwipeLayout3.setVisibility(View.VISIBLE);
        // Project rows are tinted with their own colour unless their status is 9, which uses a
        // fixed ARGB tint; the theme block at the end of this method sets the hide and stop tints
        // again, so those later values are the ones that stay.
        if (projectListBean.getIsClass() == 2) {
            if (projectListBean.getStatus() == 9) {
                holder.img.setColorFilter(0xffBDBDBD);
                holder.img2.setColorFilter(0xffBDBDBD);
            } else {
                holder.img.setColorFilter(projectListBean.getColor());
                holder.img2.setColorFilter(projectListBean.getColor());
            }
            holder.check.setVisibility(View.GONE);
            holder.check2.setVisibility(View.GONE);

            if (projectListBean.isHide()) {
                holder.hide.setVisibility(View.VISIBLE);
                holder.hide.setColorFilter(0xffBDBDBD);
            } else {
                holder.hide.setVisibility(View.GONE);
            }

            if (projectListBean.isStop()) {
                holder.stop.setVisibility(View.VISIBLE);
                holder.stop.setColorFilter(0xffBDBDBD);
            } else {
                holder.stop.setVisibility(View.GONE);
            }
            // The project with id "0" shows only the allcontent header and hides the swipe row,
            // and onItemMove refuses to move rows onto it.
            if ("0".equals(projectListBean.getId())) {
                holder.allcontent.setVisibility(View.VISIBLE);
                holder.mySwipeLayout3.setVisibility(View.GONE);
            }
        } else {
            // Folder rows get a fully transparent tint, which leaves the icon with its own
            // colours, and never show the hide or stop markers.
            holder.img.setColorFilter(0x00000000);
            holder.img2.setColorFilter(0x00000000);
            holder.check.setVisibility(View.VISIBLE);
            holder.check2.setVisibility(View.VISIBLE);
            holder.hide.setVisibility(View.GONE);
            holder.stop.setVisibility(View.GONE);
        }

        // The arrow points up for an open row and down for a closed one; the same images are set
        // on both copies of the row (check and check2).
        if (projectListBean.isOpenFolder()) {
            holder.check.setImageResource(R.mipmap.baseline_arrow_drop_up_black_24dp);
            holder.check2.setImageResource(R.mipmap.baseline_arrow_drop_up_black_24dp);

        } else {
            holder.check.setImageResource(R.mipmap.baseline_arrow_drop_down_black_24dp);
            holder.check2.setImageResource(R.mipmap.baseline_arrow_drop_down_black_24dp);
        }

        // isNext overrides the check visibility set above, so a row shows an arrow only when a
        // child count was found for it when the row was built.
        if (projectListBean.isNext()) {
            holder.check.setVisibility(View.VISIBLE);
            holder.check2.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.check2.setVisibility(View.GONE);
        }

        holder.checkR.setVisibility(View.VISIBLE);
        holder.checkR2.setVisibility(View.VISIBLE);
        holder.item2.setTag(position);
        // item2 toggles the open flag. On the last row of plist it appends every project returned
        // by getDoneProjectList at level 1 with fid and fpid "0"; on any other row it removes
        // every row after it. With 10 rows, tapping index 9 appends, and tapping index 5 removes
        // indexes 6 to 9.
        holder.item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                ProjectListBean listBean = plist.get(index);
                listBean.setOpenFolder(!listBean.isOpenFolder());
                if (index == plist.size() - 1) {
                    List<ProjectBean> list = SQL.getInstance().getDoneProjectList();
                    for (ProjectBean projectBean : list) {
                        // Config.color is indexed by the project's colour number, so that number
                        // has to be a valid index into Config.color.
                        ProjectListBean listBean1 = new ProjectListBean(projectBean.getName(),
                                R.mipmap.project, Config.color[projectBean.getColor()],
                                String.valueOf(projectBean.getId()),
                                String.valueOf(projectBean.getId_Local()),
                                2,
                                false,
                                1,
                                projectBean.getStatus(),
                                false,
                                "0","0");
                        // A project is marked hidden when display2 is "1" or display is "3"; the
                        // same rule is repeated in getProjectListBeans and getProjectListBeans2.
                        if ("1".equals(projectBean.getDisplay2()) || "3".equals(projectBean.getDisplay())) {
                            listBean1.setHide(true);
                        } else {
                            listBean1.setHide(false);
                        }
                        if (projectBean.getStatus() == 3) {
                            listBean1.setStop(true);
                        } else {
                            listBean1.setStop(false);
                        }
                        if (projectBean.getStatus() == 9) {
                            listBean1.setIcon(R.mipmap.done);
                        } else if (projectBean.getType() == 3 && projectBean.getPClass() == 2) {
                            listBean1.setIcon(R.mipmap.target);
                        }
                        plist.add(listBean1);
                        // The project gets an arrow only when getProjectByFId finds at least one
                        // child project for its id.
                        int i = getProjectListBeansc2(String.valueOf(projectBean.getId()));
                        if (i > 0) {
                            listBean1.setNext(true);
                        }
                    }
                } else {
                    // The loop runs backwards so that each remove leaves the indexes still to be
                    // visited unchanged.
                    for (int i = plist.size() - 1; i > index; i--) {
                        plist.remove(i);
                    }
                }
                // No notify method is called here, so the listener has to refresh the view for the
                // added or removed rows to show.
                onChildListener.onCheck();
            }
        });

        // Scans plist for this row's parent and hides the row's swipe layout and arrow frames when
        // that parent is closed. Folders and root-level projects (fpid "0") look for a folder
        // whose id equals their fid; sub-projects look for a project whose id equals their fpid.
        // The first match ends the scan, and rows with no parent found stay visible.
        for (ProjectListBean listBean : plist) {
            if (projectListBean.getIsClass() == 1) {
                if (listBean.getIsClass() == 1) {
                    if (listBean.getId().equals(projectListBean.getFid())) {
                        if (!listBean.isOpenFolder()) {
                            holder.mySwipeLayout3.setVisibility(View.GONE);
                            holder.checkR.setVisibility(View.GONE);
                            holder.checkR2.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            } else {
                if ("0".equals(projectListBean.getFpid())) {
                    if (listBean.getIsClass() == 1) {
                        if (listBean.getId().equals(projectListBean.getFid())) {
                            if (!listBean.isOpenFolder()) {
                                holder.mySwipeLayout3.setVisibility(View.GONE);
                                holder.checkR.setVisibility(View.GONE);
                                holder.checkR2.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                } else {
                    if (listBean.getIsClass() == 2) {
                        if (listBean.getId().equals(projectListBean.getFpid())) {
                            if (!listBean.isOpenFolder()) {
                                holder.mySwipeLayout3.setVisibility(View.GONE);
                                holder.checkR.setVisibility(View.GONE);
                                holder.checkR2.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
            }
        }

        // The level picks how many indent spacers show: level n shows dis1 to dis n, so level 2
        // shows dis1 and dis2. Level 4 or more, and any negative level, reaches default and shows
        // all four.
        switch (projectListBean.getLevel()) {
            case 0:
                holder.dis1.setVisibility(View.GONE);
                holder.dis2.setVisibility(View.GONE);
                holder.dis3.setVisibility(View.GONE);
                holder.dis4.setVisibility(View.GONE);
                break;
            case 1:
                holder.dis1.setVisibility(View.VISIBLE);
                holder.dis2.setVisibility(View.GONE);
                holder.dis3.setVisibility(View.GONE);
                holder.dis4.setVisibility(View.GONE);
                break;
            case 2:
                holder.dis1.setVisibility(View.VISIBLE);
                holder.dis2.setVisibility(View.VISIBLE);
                holder.dis3.setVisibility(View.GONE);
                holder.dis4.setVisibility(View.GONE);
                break;
            case 3:
                holder.dis1.setVisibility(View.VISIBLE);
                holder.dis2.setVisibility(View.VISIBLE);
                holder.dis3.setVisibility(View.VISIBLE);
                holder.dis4.setVisibility(View.GONE);
                break;
            default:
                holder.dis1.setVisibility(View.VISIBLE);
                holder.dis2.setVisibility(View.VISIBLE);
                holder.dis3.setVisibility(View.VISIBLE);
                holder.dis4.setVisibility(View.VISIBLE);
                break;
        }

        holder.mySwipeLayout3.setOnMainClickListener(new MySwipeLayout3.OnMainClickListener() {
            @Override
            public void onItemClick(View view) {
                // The row's position is handed to the listener unchanged; what a plain tap does is
                // left to the listener.
                int index = (int) view.getTag();
                onChildListener.onItem(index);
            }

            @Override
            public void onCheckClick(View view) {
                // Toggles the open flag, then collapses when the next row is already a child of
                // this one, and expands otherwise. A folder's children are found by fid and a
                // project's children by fpid.
                int index = (int) view.getTag();
                ProjectListBean listBean = plist.get(index);
                listBean.setOpenFolder(!listBean.isOpenFolder());
                if (listBean.getIsClass() == 1) {
                    if (index < plist.size() - 1) {
                        // Collapse walks every later row to the end of plist. A row whose fid is
                        // in ids is a descendant of a folder: folders add their id to ids,
                        // projects to ids2. A row whose fpid is in ids2 is a sub-project and adds
                        // its own id to ids2. With folder A at 2, folder B (fid A) at 3, project P
                        // (fid B) at 4 and Q (fpid P) at 5, rows 3 to 5 are removed.
                        if (plist.get(index + 1).getFid().equals(listBean.getId())) {
                            List<ProjectListBean> listBeans = new ArrayList<>();
                            List<String> ids = new ArrayList<>();
                            List<String> ids2 = new ArrayList<>();
                            String id = listBean.getId();
                            ids.add(id);
                            for (int i = index + 1; i < plist.size(); i++) {
                                for (String idd : ids) {
                                    if (plist.get(i).getFid().equals(idd)) {
                                        listBeans.add(plist.get(i));
                                        if (plist.get(i).getIsClass() == 1) {
                                            ids.add(plist.get(i).getId());
                                        } else {
                                            ids2.add(plist.get(i).getId());
                                        }
                                        // Breaking right after adding to the list being iterated
                                        // ends the for-each before its iterator sees the change,
                                        // which would otherwise throw
                                        // ConcurrentModificationException.
                                        break;
                                    }
                                }
                                for (String idd : ids2) {
                                    if (plist.get(i).getFpid().equals(idd)) {
                                        listBeans.add(plist.get(i));
                                        ids2.add(plist.get(i).getId());
                                        break;
                                    }
                                }
                            }
                            plist.removeAll(listBeans);
                            onChildListener.onCheck();
                            // Returning here skips the onCheck at the end of this method, so a
                            // collapse reports only once.
                            return;
                        }
                    }
                    // Expanding loads only direct children at level + 1; deeper levels stay closed
                    // until their own arrows are tapped.
                    projectListBeanLists.clear();
                    getProjectListBeans(listBean.getId(), listBean.getLevel());
                    // Sorts by ascending seq; Collections.sort is stable, so rows with equal seq
                    // keep their load order, which puts subfolders before projects.
                    Collections.sort(projectListBeanLists, new Comparator<ProjectListBean>() {
                        @Override
                        public int compare(ProjectListBean o1, ProjectListBean o2) {
                            if (o1.getSeq() > o2.getSeq()) {
                                return 1;
                            } else if (o1.getSeq() == o2.getSeq()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    // Children are inserted directly after the tapped row, which is the position
                    // the collapse test and the bind visibility scan rely on.
                    plist.addAll(index + 1, projectListBeanLists);
                } else {
                    if (index < plist.size() - 1) {
                        // For a project the open test compares the next row's fpid, since
                        // sub-projects are built with fid "0" and fpid set to their parent's id.
                        if (plist.get(index + 1).getFpid().equals(listBean.getId())) {
                            List<ProjectListBean> listBeans = new ArrayList<>();
                            List<String> ids = new ArrayList<>();
                            String id = listBean.getId();
                            ids.add(id);
                            // Only fpid links are followed here, because the children loaded under
                            // a project are sub-projects only.
                            for (int i = index + 1; i < plist.size(); i++) {
                                for (String idd : ids) {
                                    if (plist.get(i).getFpid().equals(idd)) {
                                        listBeans.add(plist.get(i));
                                        ids.add(plist.get(i).getId());
                                        break;
                                    }
                                }
                            }
                            plist.removeAll(listBeans);
                            onChildListener.onCheck();
                            return;
                        }
                    }
                    projectListBeanLists.clear();
                    getProjectListBeans2(listBean.getId(), listBean.getLevel());
                    Collections.sort(projectListBeanLists, new Comparator<ProjectListBean>() {
                        @Override
                        public int compare(ProjectListBean o1, ProjectListBean o2) {
                            if (o1.getSeq() > o2.getSeq()) {
                                return 1;
                            } else if (o1.getSeq() == o2.getSeq()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    plist.addAll(index + 1, projectListBeanLists);
                }
                // Reached only after an expand; both collapse paths return earlier with their own
                // onCheck.
                onChildListener.onCheck();
            }
        });
        holder.mySwipeLayout3.setOnOpenListener(onOpenListener);
        holder.mySwipeLayout3.setTag(R.id.mySwipeLayout3, projectListBean);
        holder.mySwipeLayout3.setTag(R.id.week_index, holder);
        // Rows with status 9 cannot be dragged. Any other row is first collapsed, closing its flag
        // and removing its descendants when the next row is its child, so that it is dragged
        // alone. The start position is then recorded, the target is reset to -1, and the drag
        // starts on the holder stored under week_index.
        holder.mySwipeLayout3.setOnLongClickListener(new MySwipeLayout3.OnLongClickListener() {
            @Override
            public void onLongClick(View view) {
                ProjectListBean projectListBean = (ProjectListBean) view.getTag(R.id.mySwipeLayout3);
                if (projectListBean.getStatus() != 9) {
                    int index = (int) view.getTag();
                    plist.get(index).setOpenFolder(false);
                    if (index < plist.size() - 1) {
                        // Picks fid for a folder and fpid for a project to test whether the next
                        // row is a child of the pressed row.
                        if ((projectListBean.getIsClass() == 1 ? plist.get(index + 1).getFid() : plist.get(index + 1).getFpid()).equals(projectListBean.getId())) {
                            List<ProjectListBean> listBeans = new ArrayList<>();
                            List<String> ids = new ArrayList<>();
                            List<String> ids2 = new ArrayList<>();
                            String id = projectListBean.getId();
                            // Seeding ids for a folder and ids2 for a project lets one walk, the
                            // same as in onCheckClick, collapse either kind.
                            if (projectListBean.getIsClass() == 1) {
                                ids.add(id);
                            } else {
                                ids2.add(id);
                            }
                            for (int i = index + 1; i < plist.size(); i++) {
                                for (String idd : ids) {
                                    if (plist.get(i).getFid().equals(idd)) {
                                        listBeans.add(plist.get(i));
                                        if (plist.get(i).getIsClass() == 1) {
                                            ids.add(plist.get(i).getId());
                                        } else {
                                            ids2.add(plist.get(i).getId());
                                        }
                                        break;
                                    }
                                }
                                for (String idd : ids2) {
                                    if (plist.get(i).getFpid().equals(idd)) {
                                        listBeans.add(plist.get(i));
                                        ids2.add(plist.get(i).getId());
                                        break;
                                    }
                                }
                            }
                            plist.removeAll(listBeans);
                            // Unlike the click paths, this path refreshes the whole list directly
                            // before the drag begins.
                            notifyDataSetChanged();
                        }
                    }
                    Config.isItemMove = false;
                    // Only rows after the pressed row were removed, so its position from the tag
                    // is still valid as the drag start.
                    Config.fromPosition = (int) view.getTag();
                    // -1 marks that no move has happened yet; onItemClear skips re-parenting and
                    // saving while it stays -1 or equals fromPosition.
                    Config.toPosition = -1;
                    ProjectListHolder holder = (ProjectListHolder) view.getTag(R.id.week_index);
                    mDragListener.onStartDrag(holder);
                }
            }
        });
        // The same bean is stored under a second key: onOpenRight reads week_day_index, while the
        // long press reads the mySwipeLayout3 key.
        holder.mySwipeLayout3.setTag(R.id.week_day_index, projectListBean);
        holder.mySwipeLayout3.setOnOpenListener(onOpenListener);

        // A theme value below 100 picks the light palette with a fixed white background; any other
        // value uses the dark colours from resources. These tints run last, so they replace the
        // stop, hide and arrow tints set earlier in this method.
        int backgroundThemeColor = HomeActivity.getRealThemeColor();
        // Context.getColor(int) needs API level 23 or later.
        int blackTextColor = mContext.getColor(R.color.black_text);
        int blackBgColor = mContext.getColor(R.color.black_body);
        int blackImgColor = mContext.getColor(R.color.black_img);

        if (backgroundThemeColor < 100) {
            holder.allcontent.setBackgroundColor(0xffffffff);
            holder.allcontent2.setBackgroundColor(0xffffffff);
            holder.name.setTextColor(blackBgColor);
            holder.name2.setTextColor(blackBgColor);
            holder.stop.setColorFilter(0xFF757575);
            holder.hide.setColorFilter(0xFF757575);
            holder.check.setColorFilter(0xFF757575);
            holder.check2.setColorFilter(0xFF757575);
        }else {
            holder.allcontent.setBackgroundColor(blackBgColor);
            holder.allcontent2.setBackgroundColor(blackBgColor);
            holder.name.setTextColor(blackTextColor);
            holder.name2.setTextColor(blackTextColor);
            holder.stop.setColorFilter(blackImgColor);
            holder.hide.setColorFilter(blackImgColor);
            holder.check.setColorFilter(blackImgColor);
            holder.check2.setColorFilter(blackImgColor);
        }
    }

    /**
     * Builds the direct children of folder fid: subfolders from getFolderListByFId, then visible
     * projects from getShowProjectByFolderId, all at level + 1 with fid set to fid and fpid "0".
     * Folders are built with colour 0, and each child is flagged with isNext when it has children.
     * fid must parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    private void getProjectListBeans(String fid, int level) {
        int level2 = level + 1;
        List<FolderBean> list = SQL.getInstance().getFolderListByFId(fid);
        if (list.size() > 0) {
            for (FolderBean folderBean : list) {
                ProjectListBean listBean = new ProjectListBean(folderBean.getName(),
                        R.mipmap.folder, 0,
                        String.valueOf(folderBean.getId()),
                        folderBean.getId_Local(),
                        1,
                        false,
                        level2,
                        0,
                        false,
                        fid,"0");
                projectListBeanLists.add(listBean);
                // A subfolder's child count is its own subfolders plus its shown projects, so
                // building each folder row runs two more queries.
                int i = getProjectListBeansc(String.valueOf(folderBean.getId()));
                if (i > 0) {
                    listBean.setNext(true);
                }
            }
        }
        List<ProjectBean> list2 = SQL.getInstance().getShowProjectByFolderId(Integer.parseInt(fid));
        if (list2.size() > 0) {
            for (ProjectBean projectBean : list2) {
                ProjectListBean listBean = new ProjectListBean(projectBean.getName(),
                        R.mipmap.project, Config.color[projectBean.getColor()],
                        String.valueOf(projectBean.getId()),
                        String.valueOf(projectBean.getId_Local()),
                        2,
                        false,
                        level2,
                        projectBean.getStatus(),
                        false,
                        fid,"0");
                if ("1".equals(projectBean.getDisplay2()) || "3".equals(projectBean.getDisplay())) {
                    listBean.setHide(true);
                } else {
                    listBean.setHide(false);
                }
                if (projectBean.getStatus() == 3) {
                    listBean.setStop(true);
                } else {
                    listBean.setStop(false);
                }
                if (projectBean.getStatus() == 9) {
                    listBean.setIcon(R.mipmap.done);
                } else if (projectBean.getType() == 3 && projectBean.getPClass() == 2) {
                    listBean.setIcon(R.mipmap.target);
                }
                projectListBeanLists.add(listBean);
                int i = getProjectListBeansc2(String.valueOf(projectBean.getId()));
                if (i > 0) {
                    listBean.setNext(true);
                }
            }
        }
    }

    /**
     * Builds the sub-projects of project id from getProjectByFId at level + 1 with fid "0" and
     * fpid set to id, which is what the bind visibility scan and the collapse walks look for.
     */
    private void getProjectListBeans2(String id, int level) {
        int level2 = level + 1;

        List<ProjectBean> list2 = SQL.getInstance().getProjectByFId(Integer.parseInt(id));
        if (list2.size() > 0) {
            for (ProjectBean projectBean : list2) {
                ProjectListBean listBean = new ProjectListBean(projectBean.getName(),
                        R.mipmap.project, Config.color[projectBean.getColor()],
                        String.valueOf(projectBean.getId()),
                        String.valueOf(projectBean.getId_Local()),
                        2,
                        false,
                        level2,
                        projectBean.getStatus(),
                        false,
                        "0",id);
                if ("1".equals(projectBean.getDisplay2()) || "3".equals(projectBean.getDisplay())) {
                    listBean.setHide(true);
                } else {
                    listBean.setHide(false);
                }
                if (projectBean.getStatus() == 3) {
                    listBean.setStop(true);
                } else {
                    listBean.setStop(false);
                }
                if (projectBean.getStatus() == 9) {
                    listBean.setIcon(R.mipmap.done);
                } else if (projectBean.getType() == 3 && projectBean.getPClass() == 2) {
                    listBean.setIcon(R.mipmap.target);
                }
                projectListBeanLists.add(listBean);
                int i = getProjectListBeansc2(String.valueOf(projectBean.getId()));
                if (i > 0) {
                    listBean.setNext(true);
                }
            }
        }
    }

    /**
     * Returns the number of subfolders plus shown projects under fid; the callers only test
     * whether it is above zero.
     */
    private int getProjectListBeansc(String fid) {
        List<FolderBean> list = SQL.getInstance().getFolderListByFId(fid);
        List<ProjectBean> list2 = SQL.getInstance().getShowProjectByFolderId(Integer.parseInt(fid));
        return list.size() + list2.size();
    }

    /**
     * Returns the number of projects whose parent is id; a result above zero gives the row an
     * arrow.
     */
    private int getProjectListBeansc2(String id) {
        List<ProjectBean> list2 = SQL.getInstance().getProjectByFId(Integer.parseInt(id));
        return list2.size();
    }

    @Override
    public int getItemCount() {
        return plist.size();
    }

    /**
     * Recursively clears the open flag of every descendant of fid, matching fid links when isClass
     * is 1 and fpid links otherwise. It only changes flags: no row is removed and no notify method
     * is called.
     */
    private void setCloseItem(String fid, int isClass) {
        for (ProjectListBean projectListBean : plist) {
            if (isClass == 1) {
                if (fid.equals(projectListBean.getFid())) {
                    projectListBean.setOpenFolder(false);
                    setCloseItem(projectListBean.getId(), projectListBean.getIsClass());
                }
            } else {
                if (fid.equals(projectListBean.getFpid())) {
                    projectListBean.setOpenFolder(false);
                    setCloseItem(projectListBean.getId(), projectListBean.getIsClass());
                }
            }
        }
    }

    /**
     * Called when a row is swiped open on its right side, with the row's bound position and bean.
     */
    public interface OnSwipeListener {
        void onOpenRight(int pos, ProjectListBean projectListBean);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Resets the last opened row if it is still open; it does nothing when no row has been opened
     * yet.
     */
    public void closeSwipeLayout() {
        if (dynamicSwipeLayout != null) {
            if (dynamicSwipeLayout.isOpen()) {
                dynamicSwipeLayout.reset();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so after a swap an id follows the slot and not the bean.
        return position;
    }

    /**
     * onItem reports a tap on a row's main area; onCheck reports that plist changed through a
     * click path or that a drag ended, since those paths call no notify method themselves.
     */
    public interface OnChildListener {
        void onItem(int index);

        void onCheck();
    }

    class ProjectListHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {

        private TextView name, name2;
        private ImageView img, img2;
        private ImageView check, check2;
        private ImageView hide;
        private ImageView stop;
        private TextView id;
        private RelativeLayout dis1, dis2, dis3, dis4;
        private RelativeLayout checkR, checkR2;
        private RelativeLayout allcontent, allcontent2;
        private LinearLayout item2;
        private MySwipeLayout3 mySwipeLayout3;

        public ProjectListHolder(View itemView) {
            super(itemView);
            init(itemView);
        }

        /**
         * Every id looked up here has to exist in projectlistinfo_item, or the matching field
         * stays null and binding fails on it.
         */
        private void init(View itemView) {
            name = itemView.findViewById(R.id.name);
            name2 = itemView.findViewById(R.id.name2);
            id = itemView.findViewById(R.id.id);
            img = itemView.findViewById(R.id.img);
            img2 = itemView.findViewById(R.id.img2);
            check = itemView.findViewById(R.id.check);
            check2 = itemView.findViewById(R.id.check2);
            hide = itemView.findViewById(R.id.hide);
            stop = itemView.findViewById(R.id.stop);
            dis1 = itemView.findViewById(R.id.dis1);
            dis2 = itemView.findViewById(R.id.dis2);
            dis3 = itemView.findViewById(R.id.dis3);
            dis4 = itemView.findViewById(R.id.dis4);
            checkR = itemView.findViewById(R.id.checkR);
            checkR2 = itemView.findViewById(R.id.checkR2);
            item2 = itemView.findViewById(R.id.item2);
            mySwipeLayout3 = itemView.findViewById(R.id.mySwipeLayout3);
            allcontent = itemView.findViewById(R.id.allcontent);
            allcontent2 = itemView.findViewById(R.id.allcontent2);
        }

        /**
         * item被选中时触发
         * 注意：此方法回调的前提是必须在拖拽激活后
         */
        @Override
        public void onItemSelected() {
            // A fixed elevation of 10 draws the dragged row above its neighbours while it moves.
            itemView.setTranslationZ(10);
        }

        /**
         * item在拖拽结束后触发
         */
        @Override
        public void onItemClear() {
            // Restores the elevation and sets isItemMove, then re-parents and saves only when the
            // row really moved. The moved row's fid and level come from its neighbours: position 0
            // becomes root, and a drop between a folder and that folder's child, or right under a
            // folder at the end, makes the row a child of that folder.
            itemView.setTranslationZ(0);
            Config.isItemMove = true;
            if(Config.toPosition != -1 && Config.toPosition != Config.fromPosition) {
                if (Config.toPosition == 0) {
                    plist.get(Config.toPosition).setFid("0");
                    plist.get(Config.toPosition).setLevel(0);
                } else if (Config.toPosition < plist.size() - 1 && plist.get(Config.toPosition - 1).getIsClass() == 1 && plist.get(Config.toPosition - 1).getId().equals(plist.get(Config.toPosition + 1).getFid())) {
                    plist.get(Config.toPosition).setFid(plist.get(Config.toPosition - 1).getId());
                    plist.get(Config.toPosition).setLevel(plist.get(Config.toPosition - 1).getLevel() + 1);
                } else if (Config.toPosition == plist.size() - 1 && plist.get(Config.toPosition - 1).getIsClass() == 1) {
                    plist.get(Config.toPosition).setFid(plist.get(Config.toPosition - 1).getId());
                    plist.get(Config.toPosition).setLevel(plist.get(Config.toPosition - 1).getLevel() + 1);
                } else if (!"0".equals(plist.get(Config.toPosition - 1).getFid())) {
                    plist.get(Config.toPosition).setFid(plist.get(Config.toPosition - 1).getFid());
                    plist.get(Config.toPosition).setLevel(plist.get(Config.toPosition - 1).getLevel());
                } else {
                    plist.get(Config.toPosition).setFid("0");
                    plist.get(Config.toPosition).setLevel(0);
                }
                // Every row's seq becomes its index in plist: rows [F1, P1, F2] give seq 0, 1 and
                // 2. Each row is fetched from SQL by id. A project whose lookup throws is skipped
                // while the index still advances, so seq values can have gaps.
                final List<FolderBean> folderBeanList = new ArrayList<>();
                final List<ProjectBean> projectBeanList = new ArrayList<>();
                int index = 0;
                for (ProjectListBean listBean : plist) {
                    switch (listBean.getIsClass()) {
                        case 1:
                            FolderBean folderBean = SQL.getInstance().getFolderById(listBean.getId());
                            folderBean.setSeq(index);
                            folderBeanList.add(folderBean);
                            break;
                        case 2:
                            try {
                                ProjectBean projectBean = SQL.getInstance().getProjectById2(Long.parseLong(listBean.getId()));
                                projectBean.setSeq(index);
                                projectBeanList.add(projectBean);
                            } catch (Exception e) {
                            }
                            break;
                    }
                    ++index;
                }
                // When the network check returns 1, both lists are written to the database and two
                // type 8 sync records are queued. Otherwise the orders are posted directly and each
                // response's data array is replayed through DoSync. A failed post writes its list
                // to the database and queues its type 8 sync record instead.
                if (NetUtil.getNetWorkStart(mContext) == 1) {
                    SQL.getInstance().updateProjectList(projectBeanList);
                    SQL.getInstance().updateFolderList(folderBeanList);
                    SyncBean syncBean2 = new SyncBean();
                    syncBean2.setDataArr(getSortActionBean(folderBeanList).toString());
                    syncBean2.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean2.setType(8);
                    SQL.getInstance().insertSyncBean(syncBean2);

                    SyncBean syncBean3 = new SyncBean();
                    syncBean3.setDataArr(getSortActionBean2(projectBeanList).toString());
                    syncBean3.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean3.setType(8);
                    SQL.getInstance().insertSyncBean(syncBean3);
                } else {
                    // The folder post and the project post are independent, and each observer
                    // handles only its own list, so one can fail and be queued for sync while the
                    // other succeeds.
                    BaseNetService.syncFolder(getSortActionBean(folderBeanList).toString(), new MyObserver<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            SQL.getInstance().updateFolderList(folderBeanList);
                            SyncBean syncBean2 = new SyncBean();
                            syncBean2.setDataArr(getSortActionBean(folderBeanList).toString());
                            syncBean2.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean2.setType(8);
                            SQL.getInstance().insertSyncBean(syncBean2);
                        }

                        @Override
                        public void onNext(ResultEntity<String> result) {
                            // The response data is parsed as a SyncDataBean whose data field is a
                            // JSON array of strings, and each string is passed to DoSync.doSync in
                            // order.
                            SyncDataBean syncDataBean = JSON.parseObject(result.getData(), SyncDataBean.class);
                            for (String data : JSON.parseArray(syncDataBean.getData(), String.class)) {
                                DoSync.doSync(data);
                            }
                        }
                    });
                    BaseNetService.syncProject(getSortActionBean2(projectBeanList).toString(), new MyObserver<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            SQL.getInstance().updateProjectList(projectBeanList);
                            SyncBean syncBean3 = new SyncBean();
                            syncBean3.setDataArr(getSortActionBean2(projectBeanList).toString());
                            syncBean3.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean3.setType(8);
                            SQL.getInstance().insertSyncBean(syncBean3);
                        }

                        @Override
                        public void onNext(ResultEntity<String> result) {
                            SyncDataBean syncDataBean = JSON.parseObject(result.getData(), SyncDataBean.class);
                            for (String data : JSON.parseArray(syncDataBean.getData(), String.class)) {
                                DoSync.doSync(data);
                            }
                        }
                    });
                }
            }
            // Runs after every drag end, including ones where nothing moved, so the listener can
            // refresh the list.
            onChildListener.onCheck();
        }

        /**
         * Builds a sort request with op "11" and route api/syncFolder. seq_arry holds one "id:seq"
         * pair per folder, joined by "|": folders 5 and 7 with seq 0 and 2 give "5:0|7:2", and an
         * empty list gives an empty string.
         */
        private RqSortActionBean getSortActionBean(List<FolderBean> list) {
            RqSortActionBean rqSortActionBean = new RqSortActionBean();
            rqSortActionBean.setUserId(UserSharedPreferences.getString("UserId"));
            rqSortActionBean.setOp("11");
            rqSortActionBean.setRoute("api/syncFolder");
            String str = "";
            for (int i = 0; i < list.size(); i++) {
                str += list.get(i).getId().longValue() + ":" + list.get(i).getSeq();
                if (i != list.size() - 1) {
                    str += "|";
                }
            }
            rqSortActionBean.setSeq_arry(str);
            return rqSortActionBean;
        }

        /**
         * Same format as getSortActionBean but for projects and route api/syncProject; the pairs
         * keep the order of the list passed in, which is plist order.
         */
        private RqSortActionBean getSortActionBean2(List<ProjectBean> list) {
            RqSortActionBean rqSortActionBean = new RqSortActionBean();
            rqSortActionBean.setUserId(UserSharedPreferences.getString("UserId"));
            rqSortActionBean.setOp("11");
            rqSortActionBean.setRoute("api/syncProject");
            String str = "";
            for (int i = 0; i < list.size(); i++) {
                str += list.get(i).getId().longValue() + ":" + list.get(i).getSeq();
                if (i != list.size() - 1) {
                    str += "|";
                }
            }
            rqSortActionBean.setSeq_arry(str);
            return rqSortActionBean;
        }
    }
}
