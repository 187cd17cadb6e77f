/*
 * Builds the home screen: a drawer of reorderable perspectives and contexts, and a main list whose
 * content load() picks from the static view or, when that is -1, from HomeActivity.indexflag.
 * Perspective and context views list actions read from SQL, sorted by sort_value and shown through
 * DoActionAdapter. The day, three-day, week and month views first have DataUtil.createActionData
 * fill schedule items from a start day, then read them back one day at a time. Day rows open
 * ActionsxActivity through edit(), or open a time dialog that feeds postpone(), which rewrites the
 * action or one repeat, syncs it and rebuilds its rows. The statics showing, view and chosenId are
 * shared by every instance, so refresh calls on any HomeFragment redraw the one whose view
 * currently exists.
 */
package com.example.wegoal.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.dialog.ContractedTimeSelectDialog2;
import com.example.wegoal.dialog.ContractedTimeSelectDialog3;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.adapter.AlldayItemAdapter;
import com.example.wegoal.ui.home.adapter.ContextAdapter;
import com.example.wegoal.ui.home.adapter.DoActionAdapter;
import com.example.wegoal.ui.home.adapter.MonthAdapter;
import com.example.wegoal.ui.home.adapter.PerspectiveAdapter;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.CenterDialogProjectAction;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.recyclerviewHelper.MyItemTouchHelperCallback;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Home page: the view chosen by INDEXFLAG (0 perspective mid 7, 1 perspective mid 9, 2 day, 3 three days, 4 week, 5 month); the rows of the day, three-day, week and month views are
 * the schedule items DataUtil builds in the ScheduleItemBean table; the drawer holds the drag-sortable perspectives and contexts, and tapping one lists its actions.
 * Other pages call the refresh methods on a new HomeFragment(), so they all reach the one showing through the static showing.
 */
public class HomeFragment extends Fragment implements OnStartDragListener {

    /**
     * Read by showActions each time a perspective or context list is built; any value other than 1
     * or 2 keeps the order SQL returned.
     */
    public static int sort_value;   //CenterDialogGeneral 88: grouping of the perspective list, 0 none, 1 by project, 2 by context (DoActionAdapter's type)

    /**
     * The instance whose view was last created; onDestroyView clears it only while it still points
     * to that instance, so tearing down an older fragment cannot unregister a newer one.
     */
    private static HomeFragment showing;
    /**
     * Static so the choice outlives a recreated fragment; it goes back to -1 when the registered
     * instance's view is destroyed.
     */
    private static int view = -1;       //-1 follows HomeActivity.indexflag (from the push or the setting INDEXFLAG); 6 the drawer's perspective, 7 the drawer's context
    /**
     * Only read while view is 6 or 7: for 6 it is turned into a String for getPerspective, for 7
     * it is passed as a number to getContext and getActionByContextId.
     */
    private static long chosenId;       //the perspective or context tapped in the drawer

    private TextView title;
    private RecyclerView list;
    private ListView allday;
    private View calendar;
    private RecyclerView perspectivelist, contextlist;
    private ItemTouchHelper perspectiveHelper, contextHelper;
    /**
     * Replaced as a whole by showDays and read by ItemAdapter by position; showDays always sets a
     * new ItemAdapter after replacing it, so the two stay in step.
     */
    private List<ScheduleItemBean> rows = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_home, container, false);
        title = mView.findViewById(R.id.title);
        list = mView.findViewById(R.id.list);
        allday = mView.findViewById(R.id.allday);
        calendar = mView.findViewById(R.id.calendar);
        // Config.toptime is the day the time-based views work from; 0 means none was chosen yet,
        // so it is seeded from the current time before any view reads it.
        if (Config.toptime == 0) {
            Config.toptime = DataUtil.timeToNowTime(System.currentTimeMillis());
        }

        perspectivelist = mView.findViewById(R.id.perspectivelist);
        perspectivelist.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is passed in; its onStartDrag later picks the right helper from the
        // holder's parent list.
        final PerspectiveAdapter perspectiveAdapter = new PerspectiveAdapter(this, SQL.getInstance().selectAllPerspectives());
        perspectiveAdapter.setOnItemClickListener(new PerspectiveAdapter.OnItemClickListener() {
            @Override
            public void onPerspective(int position) {
                // The id is read from the adapter's list at tap time, so it still matches after
                // onResume swaps in a newly read list.
                show(6, perspectiveAdapter.getProjectListBeanList().get(position).getId());
            }

            @Override
            public void onItem() {
            }
        });
        perspectivelist.setAdapter(perspectiveAdapter);
        // Each drawer list has its own ItemTouchHelper, and a drag has to be started on the helper
        // attached to the holder's own RecyclerView.
        perspectiveHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(perspectiveAdapter));
        perspectiveHelper.attachToRecyclerView(perspectivelist);

        contextlist = mView.findViewById(R.id.contextlist);
        contextlist.setLayoutManager(new LinearLayoutManager(getContext()));
        final ContextAdapter contextAdapter = new ContextAdapter(this, SQL.getInstance().selectAllContexts());
        contextAdapter.setOnItemClickListener(new ContextAdapter.OnItemClickListener() {
            @Override
            public void onItem() {
            }

            @Override
            public void onPerspective(int position) {
                show(7, contextAdapter.getProjectListBeanList().get(position).getId());
            }
        });
        contextlist.setAdapter(contextAdapter);
        contextHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(contextAdapter));
        contextHelper.attachToRecyclerView(contextlist);

        // Registered as the visible instance before the first load; every refresh method reaches
        // the screen through showing.
        showing = this;
        load();
        return mView;
    }

    /**
     * Shown again: what other screens changed (the Config.do* flags they set) is read again. A change
     * of actions rebuilds the schedule rows from the actions, from this week on as createActionData
     * builds them; the drawer lists and the shown view are read again; then the flags are cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        // With no flag set by another screen, what is already drawn is kept and the schedule rows
        // are not rebuilt on every resume.
        if (!(Config.doAction || Config.doAction2 || Config.doProject || Config.doContext || Config.doPerspective || Config.doUser)) {
            return;
        }
        if (Config.doAction) {
            // Class 2 schedule rows and the action-time table are cleared first, so
            // createActionData rebuilds from the current time without the earlier rows remaining
            // beside the new ones.
            SQL.getInstance().deleteScheduleItemByClass(2);
            SQL.getInstance().clearActionTimeBean();
            DataUtil.createActionData(System.currentTimeMillis());
        }
        ((PerspectiveAdapter) perspectivelist.getAdapter()).setProjectListBeanList(SQL.getInstance().selectAllPerspectives());
        perspectivelist.getAdapter().notifyDataSetChanged();
        ((ContextAdapter) contextlist.getAdapter()).setProjectListBeanList(SQL.getInstance().selectAllContexts());
        contextlist.getAdapter().notifyDataSetChanged();
        // The flags are cleared after both drawer lists are read again and before load(), so the
        // next resume does nothing unless another screen sets a flag again.
        Config.doAction = Config.doAction2 = Config.doProject = Config.doContext = Config.doPerspective = Config.doUser = false;
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the registered instance resets the shared state; view returns to -1 so the next
        // created fragment starts from the home-page setting.
        if (showing == this) {
            showing = null;
            view = -1;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The holder's parent tells which drawer list it belongs to; any holder not in the
        // perspective list goes to the context helper.
        if (viewHolder.itemView.getParent() == perspectivelist) {
            perspectiveHelper.startDrag(viewHolder);
        } else {
            contextHelper.startDrag(viewHolder);
        }
    }

    /**
     * The day tapped in the month calendar (already put in Config.toptime by HomeActivity.onChangeTime): day view
     */
    public void showDay() {
        // Forces the day view whatever the home-page setting; it stays until
        // listViewNotifyDataSetChanged3, a drawer tap or the view's destruction changes view.
        view = 2;
        listViewNotifyDataSetChanged();
    }

    /**
     * Used by the drawer taps: stores the choice in the shared statics, closes the drawer (the
     * cast requires the fragment's root view to be the DrawerLayout) and redraws.
     */
    private void show(int newView, long id) {
        view = newView;
        chosenId = id;
        ((DrawerLayout) getView()).closeDrawers();
        load();
    }

    /**
     * After an action changed (saved by ActionsxActivity)
     */
    public void listViewNotifyDataSetChanged() {
        // Other screens call this on new instances, so it redraws the registered instance rather
        // than this one; with no view shown it does nothing, and the next onCreateView loads
        // anyway.
        if (showing != null) {
            showing.load();
        }
    }

    /**
     * After the settings changed (GeneralActivity2: home page, week start, lunar calendar, show finished), the view is chosen again by INDEXFLAG
     */
    public void listViewNotifyDataSetChanged3() {
        // Dropping the drawer or day choice makes load() read HomeActivity.indexflag again.
        view = -1;
        listViewNotifyDataSetChanged();
    }

    /**
     * After actions were created or finished in the collect box (CollectActivity)
     */
    public void listViewNotifyDataSetChanged4() {
        listViewNotifyDataSetChanged();
    }

    /**
     * Rebuilds an action's schedule rows: deletes its occurrences and, if still in progress (status 0, 2), builds them again from the current time and repeat
     */
    public void syncChangeItem(Long actionId) {
        // Each schedule row found for the action from time 0 has its occurrence removed by its
        // repeat count before the rows are rebuilt.
        for (ScheduleItemBean item : SQL.getInstance().getScheduleListByActionIdAndTime(actionId, 0)) {
            SQL.getInstance().deleteScheduleItemListBycount(actionId, item.getCount());
        }
        ActionBean action = SQL.getInstance().getAction(actionId);
        // An action that no longer exists, or has any status other than 0 or 2, is left with no
        // rows.
        if (action != null && (action.getStatus() == 0 || action.getStatus() == 2)) {
            DataUtil.initAction(action);
        }
    }

    private void load() {
        // The static is copied so the fallback to the setting does not overwrite it; view stays -1
        // and keeps following the setting.
        int v = view;
        // An empty indexflag falls back to the day view: "" gives 2, while "4" gives the week
        // view.
        if (v == -1) {
            //with no home page ever set, the day view
            v = "".equals(HomeActivity.indexflag) ? 2 : Integer.parseInt(HomeActivity.indexflag);
        }
        // Both extras are hidden first and only showDays turns them back on, so the action lists
        // and the month view never show the calendar or the all-day strip.
        allday.setVisibility(View.GONE);
        calendar.setVisibility(View.GONE);
        switch (v) {
            case 0:
            case 1:
            case 6:
                // Views 0 and 1 look up fixed perspectives by mid "7" and "9", view 6 the tapped
                // one; a missing perspective gives an empty title and null is passed on to
                // getActionByPerspectiveId.
                PerspectiveBean perspective = v == 6 ? SQL.getInstance().getPerspective(String.valueOf(chosenId))
                        : SQL.getInstance().getPerspectiveByMid(v == 0 ? "7" : "9");
                title.setText(perspective == null ? "" : perspective.getName());
                showActions(SQL.getInstance().getActionByPerspectiveId(perspective));
                break;
            case 7:
                ContextBean contextBean = SQL.getInstance().getContext(chosenId);
                title.setText(contextBean == null ? "" : contextBean.getContextName());
                showActions(SQL.getInstance().getActionByContextId(chosenId));
                break;
            case 5:
                showMonth();
                break;
            default:
                // The remaining values map to day counts: 2 gives one day, 3 gives three days, and
                // 4 or any other value gives seven days from the week's first day.
                showDays(v == 2 ? 1 : v == 3 ? 3 : 7);
        }
    }

    private void showActions(final List<ActionBean> actions) {
        // Sorting works in place on the list SQL returned, which the adapter and the click handler
        // both hold, so a clicked position points to the same action.
        if (sort_value == 1) {
            Collections.sort(actions, new Comparator<ActionBean>() {
                @Override
                public int compare(ActionBean a, ActionBean b) {
                    // Status 1 sorts before every other status, then project id ascending; for
                    // example status 1 with project 9 goes before status 0 with project 2, because
                    // inbox is 0 - 1 = -1.
                    int inbox = (a.getStatus() == 1 ? 0 : 1) - (b.getStatus() == 1 ? 0 : 1);
                    return inbox != 0 ? inbox : a.getProjectId() - b.getProjectId();
                }
            });
        } else if (sort_value == 2) {
            Collections.sort(actions, new Comparator<ActionBean>() {
                @Override
                public int compare(ActionBean a, ActionBean b) {
                    // false sorts before true, so actions whose context name is blank after
                    // trimming come first; Collections.sort is stable, so each group keeps its
                    // earlier order.
                    return Boolean.compare(!"".equals(SQL.getInstance().getContextName(a.getContextId()).trim()),
                            !"".equals(SQL.getInstance().getContextName(b.getContextId()).trim()));
                }
            });
        }
        // The same sort_value is handed to the adapter as its type.
        DoActionAdapter adapter = new DoActionAdapter(getContext(), actions, sort_value);
        adapter.setmOnItemClickListener(new DoActionAdapter.OnItemLongClickListener() {
            @Override
            public void onAction(int pos) {
                ActionBean action = actions.get(pos);
                // Actions from this list are opened with count 0, so edit sends repeatno "0".
                edit(action.getId(), action.getId_Local(), action.getStartTime(), action.getDueTime(), 0L);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    /**
     * Month view: 42 cells, each with its day's schedule items; tapping a cell shows that day, tapping an item edits it
     */
    private void showMonth() {
        // The calendar is moved to the 1st of the chosen month (the time of day is kept); that
        // date names the title and anchors the 42-cell grid.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Config.toptime);
        calendar.set(Calendar.DATE, 1);
        final Date monthDate = calendar.getTime();
        title.setText(DataUtil.getYear(monthDate) + getString(R.string.yearofhome) + getResources().getStringArray(R.array.month)[DataUtil.getMonth(monthDate)]);
        // first is the week start on or before the 1st, at most 6 days back, so the 42 cells (six
        // weeks) always reach past a 31-day month; schedule data is built from there.
        final long first = firstCell(calendar.getTimeInMillis());
        DataUtil.createActionData(first);
        // The third argument is 90 dp converted to pixels.
        MonthAdapter adapter = new MonthAdapter(first, monthDate, (int) DataUtil.dpToPx(getResources(), 90f));
        adapter.setOnItemClickListener(new MonthAdapter.OnItemClickListener() {
            @Override
            public void onDay(long time) {
                ((HomeActivity) getActivity()).onChangeTime(time);
            }

            @Override
            public void onAction(long actionId) {
                // The tapped item is found again by scanning all 42 days' items for a matching id;
                // the first match opens the editor with that occurrence's times and count, and no
                // match does nothing.
                for (int i = 0; i < 42; i++) {
                    for (ScheduleItemBean item : SQL.getInstance().getScheduleItemListByTimeStampMonth(first + i * DataUtil.DAY_MS)) {
                        if (item.getId() == actionId) {
                            edit(item.getActionid(), item.getActionidlocal(), item.getStartTime(), item.getEndTime(), item.getCount());
                            return;
                        }
                    }
                }
            }
        });
        // Seven columns make each grid row one week of cells.
        list.setLayoutManager(new GridLayoutManager(getContext(), 7));
        list.setAdapter(adapter);
    }

    /**
     * Day, three-day and week views: the month calendar of the month on top, below it each day's schedule items, an empty day as one blank row; all-day items listed separately above the list
     */
    private void showDays(int count) {
        // The week view starts at the week's first day; the day and three-day views start at the
        // chosen day itself.
        long start = count == 7 ? firstCell(Config.toptime) : Config.toptime;
        DataUtil.createActionData(start);
        calendar.setVisibility(View.VISIBLE);
        // The calendar child fragment is replaced on every load and committed at once, so it shows
        // the month offset from today and that month's items before the list is filled.
        getChildFragmentManager().beginTransaction().replace(R.id.calendar, new CalendarViewFragment(monthOffset(), monthItems())).commitNowAllowingStateLoss();
        // The title is a range only for more than one day; for count 3 starting at day D it shows
        // D and D plus two days.
        title.setText(DataUtil.getYearMouthDay(start) + (count > 1 ? " - " + DataUtil.getYearMouthDay(start + (count - 1) * DataUtil.DAY_MS) : ""));
        rows = new ArrayList<>();
        List<ScheduleItemBean> alldays = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            long day = start + i * DataUtil.DAY_MS;
            // A week row, when the table has one for that day, goes first; the size is taken after
            // it, so only the day's own items decide whether the day is empty.
            ScheduleItemBean week = SQL.getInstance().getWeekScheduleItem(day);
            if (week != null) {
                rows.add(week);
            }
            int size = rows.size();
            for (ScheduleItemBean item : SQL.getInstance().getScheduleItemListByTimeStampMonth(day)) {
                // All-day items go to the separate strip and do not count for the day, so a day
                // with only all-day items still gets the blank row below.
                if (item.isDay()) {
                    alldays.add(item);
                } else {
                    rows.add(item);
                }
            }
            if (rows.size() == size) {
                rows.add(DataUtil.createNotActionBeans(day));
            }
        }
        allday.setAdapter(new AlldayItemAdapter(alldays));
        // The strip is hidden when no day in the range has an all-day item.
        allday.setVisibility(alldays.size() > 0 ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ItemAdapter());
    }

    /**
     * The first day of the week containing day (from Monday with WEEKSTART "1", else Sunday)
     */
    private static long firstCell(long day) {
        // getWeek gives the days back to Sunday; with a Monday start (lead + 6) % 7 shifts it, so
        // lead 0 (Sunday) becomes 6 and lead 1 (Monday) becomes 0.
        int lead = DataUtil.getWeek(day);
        if ("1".equals(UserSharedPreferences.getString("WEEKSTART"))) {
            lead = (lead + 6) % 7;
        }
        // Goes back whole DAY_MS steps, and the result is passed through timeToNowTime like
        // Config.toptime.
        return DataUtil.timeToNowTime(day - lead * DataUtil.DAY_MS);
    }

    private static int monthOffset() {
        // Months from today to the chosen day: today in month 11 and toptime in month 2 of the
        // next year gives 12 + 2 - 11 = 3; earlier months give negative values.
        Calendar now = Calendar.getInstance();
        Calendar top = Calendar.getInstance();
        top.setTimeInMillis(Config.toptime);
        return (top.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + top.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    /**
     * The schedule items around the month of the chosen day, for the month calendar's dots
     */
    private static List<ScheduleItemBean> monthItems() {
        List<ScheduleItemBean> items = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Config.toptime);
        calendar.set(Calendar.DATE, 1);
        // Uses the same 42-cell window as showMonth, so the items also cover the days shown from
        // the neighbouring months.
        long first = firstCell(calendar.getTimeInMillis());
        for (int i = 0; i < 42; i++) {
            items.addAll(SQL.getInstance().getScheduleItemListByTimeStampMonth(first + i * DataUtil.DAY_MS));
        }
        return items;
    }

    /**
     * Every value travels as a string; a null actionId or idLocal becomes "null" through
     * String.valueOf, while a null count is sent as "0".
     */
    private void edit(Long actionId, Long idLocal, long startTime, long dueTime, Long count) {
        Intent intent = new Intent(getContext(), ActionsxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actionid", String.valueOf(actionId));
        bundle.putString("idlocal", String.valueOf(idLocal));
        bundle.putString("starttime", String.valueOf(startTime));
        bundle.putString("duetime", String.valueOf(dueTime));
        bundle.putString("repeatno", String.valueOf(count == null ? 0 : count));
        bundle.putString("from", "home");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Postpones one schedule occurrence: a non-repeating one (or the first repeat) changes the action itself, later repeats are saved as that occurrence's ActionRepeatBean;
     * then, as ActionsxActivity does, it is saved locally, queued offline or sent to the server, and its schedule rows are rebuilt.
     * time 0 clears the date (no date); status 5 is someday
     */
    private void postpone(ScheduleItemBean item, long time, int status) {
        // A null count is treated as 0, a non-repeating item; counts 1 and up number the repeats,
        // and count 1 is handled like the action itself.
        ActionBean action = SQL.getInstance().getAction(item.getActionid());
        long count = item.getCount() == null ? 0 : item.getCount();
        long start = 0, due = 0;
        // The new times keep the item's shape: a set start moves to time and a set end keeps the
        // old length, so start 1000, end 4600 and time 9000 give 9000 and 12600. End-only gives
        // due = time, neither gives start = time, and time 0 leaves both 0.
        if (time > 0) {
            start = item.getStartTime() > 0 ? time : 0;
            due = item.getEndTime() > 0 ? time + (item.getStartTime() > 0 ? item.getEndTime() - item.getStartTime() : 0) : 0;
            if (start == 0 && due == 0) {
                start = time;
            }
        }
        // The old times, op "2", the repeat number and ModifyAll "0" are set before anything is
        // saved, because this same action object is serialized for the sync in both branches.
        action.setFormer_StartTime(item.getStartTime());
        action.setFormer_DueTime(item.getEndTime());
        action.setOp("2");
        action.setRepeatNo(String.valueOf(count));
        action.setActionId(String.valueOf(action.getId()));
        action.setModifyAll("0");
        // Later repeats and deletions (status 4) are kept as an ActionRepeatBean for that count;
        // an existing one is updated, and a new one first records the occurrence's original times.
        if (count > 1 || status == 4) {
            ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(action, count);
            if (actionRepeatBean == null) {
                actionRepeatBean = new ActionRepeatBean();
                actionRepeatBean.setFormer_StartTime(String.valueOf(item.getStartTime()));
                actionRepeatBean.setFormer_DueTime(String.valueOf(item.getEndTime()));
            }
            actionRepeatBean.setActionId(String.valueOf(action.getId()));
            actionRepeatBean.setStartTime(String.valueOf(start));
            actionRepeatBean.setDueTime(String.valueOf(due));
            actionRepeatBean.setCycle(action.getCycle());
            actionRepeatBean.setRepeatNo((int) count);
            actionRepeatBean.setModifyAll("0");
            actionRepeatBean.setUserId(UserSharedPreferences.getString("UserId"));
            actionRepeatBean.setStatus(String.valueOf(status));
            SQL.getInstance().insertOrReplaceActionRepeat(actionRepeatBean);
        }
        // The action object always carries the new status and times for the sync payload, but the
        // local action row is updated only for count 0 or 1 when status is not 4.
        action.setStatus(status);
        action.setStartTime(start);
        action.setDueTime(due);
        if (count <= 1 && status != 4) {
            SQL.getInstance().updateAction(action);
        }
        action.setRoute("api/syncAction");
        // The payload is the action's toString parsed as JSON, with the user name added.
        final JSONObject json = JSONObject.parseObject(action.toString());
        json.put("UserName", UserSharedPreferences.getString("name"));
        // A network state of 1 queues the payload as a type 4 SyncBean; otherwise it is sent at
        // once, and a failed send is queued the same way so the change is kept for a later sync.
        if (NetUtil.getNetWorkStart(getContext()) == 1) {
            SyncBean syncBean = new SyncBean();
            syncBean.setDataArr(json.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(4);
            SQL.getInstance().insertSyncBean(syncBean);
        } else {
            BaseNetService.syncAction(json.toString(), new MyObserver<String>() {
                @Override
                public void onNext(ResultEntity<String> resultEntity) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(json.toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(4);
                    SQL.getInstance().insertSyncBean(syncBean);
                }
            });
        }
        // Rows are rebuilt and the view redrawn right away, without waiting for the server's
        // reply.
        syncChangeItem(action.getId());
        load();
    }

    /**
     * A schedule row: the day's first row carries the date; tapping the name edits, tapping the time postpones, a long press lists the actions of its project
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final ScheduleItemBean item = rows.get(position);
            // A week header row (isClass 0) shows the week number, and the first row of the day after it the date
            boolean week = item.getIsClass() == 0;
            // For rows [week, 9:00 on day D, 11:00 on day D, blank row of day D+1] the header
            // shows on the first, second and fourth rows.
            boolean first = week || position == 0 || rows.get(position - 1).getTimeStamp() != item.getTimeStamp()
                    || rows.get(position - 1).getIsClass() == 0;
            holder.day.setVisibility(first ? View.VISIBLE : View.GONE);
            // getWeek's result indexes R.array.weeksa for the weekday name shown after the date.
            holder.day.setText(week ? item.getWeekCount() : DataUtil.getYearMouthDay(item.getTimeStamp()) + " " + getResources().getStringArray(R.array.weeksa)[DataUtil.getWeek(item.getTimeStamp())]);
            holder.name.setText(item.isAction() ? item.getContent() : "");
            holder.time.setText(item.isAction() ? time(item.getStartTime()) + (item.getEndTime() > 0 ? " - " + time(item.getEndTime()) : "") : "");
            // Holders are recycled, so rows that are not actions have their listeners cleared to
            // drop handlers left from an earlier action.
            if (!item.isAction()) {
                holder.name.setOnClickListener(null);
                holder.time.setOnClickListener(null);
                holder.name.setOnLongClickListener(null);
                return;
            }
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit(item.getActionid(), item.getActionidlocal(), item.getStartTime(), item.getEndTime(), item.getCount());
                }
            });
            holder.time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    // Non-repeating items get ContractedTimeSelectDialog2, which can also clear
                    // the date; repeating ones get ContractedTimeSelectDialog3.
                    if (item.getCount() == null || item.getCount() == 0) {
                        ContractedTimeSelectDialog2 dialog = new ContractedTimeSelectDialog2(getActivity(), now, item.getStartTime(), item.getEndTime(), false, item.isDay());
                        dialog.setOnItemClick(new ContractedTimeSelectDialog2.OnItemClick() {
                            @Override
                            public void onItemClick(ContractedTimeSelectDialog2.Bean bean) {
                                // The dialog's timestamp is divided by 1000 to match the item
                                // times, which time() reads as seconds; tag 7 moves the action to
                                // someday (status 5), any other tag keeps status 0.
                                postpone(item, bean.getTimeStamp() / 1000, bean.getTag() == 7 ? 5 : 0);
                            }
                        });
                        dialog.setOnClear(new ContractedTimeSelectDialog2.OnClear() {
                            @Override
                            public void onClear(ContractedTimeSelectDialog2.Bean bean) {
                                // Clearing passes time 0, so postpone sets both start and due to 0
                                // with status 0.
                                postpone(item, 0, 0);
                            }
                        });
                        dialog.show();
                    } else {
                        ContractedTimeSelectDialog3 dialog = new ContractedTimeSelectDialog3(getActivity(), now, item.getStartTime(), item.getEndTime(), false, item.isDay());
                        dialog.setOnItemClick(new ContractedTimeSelectDialog3.OnItemClick() {
                            // Tag 8 keeps the occurrence's own start time with status 4, which
                            // postpone saves only as that repeat's record and not on the action
                            // row.
                            @Override
                            public void onItemClick(ContractedTimeSelectDialog3.Bean bean) {
                                //8 deletes this occurrence
                                postpone(item, bean.getTag() == 8 ? item.getStartTime() : bean.getTimeStamp() / 1000, bean.getTag() == 8 ? 4 : 0);
                            }
                        });
                        dialog.show();
                    }
                }
            });
            holder.name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Items without a project (id 0) ignore the long press; returning true
                    // consumes the press in both cases.
                    if (item.getProjectId() != 0) {
                        new CenterDialogProjectAction(getActivity(), R.layout.dialog_projectaction, new int[0], item.getProjectId()).show();
                    }
                    return true;
                }
            });
        }

        /**
         * Times are seconds since the epoch; 0 means unset and gives an empty string, other values
         * give zero-padded hours and minutes, such as 9 and 5 giving 09:05.
         */
        private String time(long seconds) {
            if (seconds == 0) {
                return "";
            }
            Date date = new Date(seconds * 1000);
            return (date.getHours() < 10 ? "0" : "") + date.getHours() + ":" + (date.getMinutes() < 10 ? "0" : "") + date.getMinutes();
        }

        @Override
        public int getItemCount() {
            // Reads the field on every call, so the count follows whichever rows list showDays
            // built last.
            return rows.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            private TextView day;
            private TextView name;
            private TextView time;

            ItemHolder(View view) {
                super(view);
                day = view.findViewById(R.id.day);
                name = view.findViewById(R.id.name);
                time = view.findViewById(R.id.time);
            }
        }
    }
}
