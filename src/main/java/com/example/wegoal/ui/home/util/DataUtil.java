/*
 * Turns stored actions, repeat rules and calendar weeks into ScheduleItemBean rows for the home
 * timeline, and adds date and dp/px helpers. Each builder writes items as JSON object text into a
 * StringBuilder, each object followed by a comma. It then drops the last comma, closes the array,
 * parses it with fastjson and inserts the list through SQL. Occurrences of repeating actions are
 * handed to RepeatClass and RepeatClassChinaDate; the builders clear Config.repeatActions first,
 * then parse its text as a second JSON array and clear it again. ActionTimeBean rows record which
 * time ranges are already built, so createActionData only fills the gaps between them.
 */
package com.example.wegoal.ui.home.util;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionCrossdayseqBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.ActionTimeBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.cyrorel.sqllib.preferences.SQLSharePreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * All members are static. The builders keep no instance state; they work through the SQL
 * singleton, the Config collections and the two preference stores.
 */
public class DataUtil {
    /**
     * Milliseconds per day: 24*60*60*1000 = 86,400,000. It is computed in int arithmetic and fits.
     * Every day step in this class adds this fixed amount to a millisecond timestamp.
     */
    public static final long DAY_MS = 24 * 60 * 60 * 1000;
    /**
     * Days per week, used by creatWeekItemBean to look one week back when it sets isFristWeek.
     */
    public static final long WEEK_COUNT = 7;
    private static int mActionBeansIndex = 0;
    /**
     * Value for getStartDay's type argument. It is also passed as the weekday when getDayOfWeek
     * returns 0, so a Sunday counts as day 7 and getStartDay steps back a full week.
     */
    public static final int START_SUNDAY = 7;
    private static final int START_SATURDAY = 6;
    private static final int START_MONDAY = 1;


    /**
     * 初始化时间线日程数据
     */
    public static void createInitialData(int weekCount, Context context) {
        // These locals are reused across both time-zone loops and the build below. seqtime is only
        // written in the single-day seq branch.
        long startTime = 0;
        long dueTime = 0;
        long timeSubRawOffset = 0;
        long seqtime = 0;

        //将日程时间换算到当前时区
        List<ActionBean> selectAllActionresult = SQL.getInstance().selectAllActions();
        // Action times are Unix seconds: everywhere else in the class they are multiplied by 1000
        // before date math. So the millisecond zone difference below is divided by 1000 before it
        // is added.
        for (ActionBean temp : selectAllActionresult) {
            startTime = temp.getStartTime();
            dueTime = temp.getDueTime();
            timeSubRawOffset = 0;

            // No shift is applied when the stored zone is empty or equals the current zone.
            // Otherwise the shift is the stored zone's raw offset minus the current one, and the
            // row is relabelled with the current zone ID. A second run then finds the zones equal
            // and leaves the times alone.
            if ("".equals(temp.getTimezone()) || temp.getTimezone().equals(Config.timeZone.getID())) {
            } else {
                // Example: a stored zone at +8h (28,800,000 ms) and a current zone at +0h give
                // 28,800,000 ms, which is 28,800 s added. An item at 09:00 in the stored zone
                // therefore reads 09:00 on the current zone's clock.
                timeSubRawOffset = TimeZone.getTimeZone(temp.getTimezone()).getRawOffset() - Config.timeZone.getRawOffset();
                temp.setTimezone(Config.timeZone.getID());
            }

            // Converts the millisecond difference to seconds. When no shift applies the difference
            // stays 0 and both times come out unchanged.
            timeSubRawOffset = timeSubRawOffset / 1000;
            startTime = startTime + timeSubRawOffset;
            dueTime = dueTime + timeSubRawOffset;
            // A zero time is kept at zero rather than turned into the bare offset; the due time is
            // guarded the same way.
            if (temp.getStartTime() > 0) {
                temp.setStartTime(startTime);
            }
            if (temp.getDueTime() > 0) {
                temp.setDueTime(dueTime);
            }
        }
        // All shifted actions are written back in one batch before the range queries below read
        // actions again.
        SQL.getInstance().updateActions2(selectAllActionresult);

        //将重复日程时间换算到当前时区
        List<ActionRepeatBean> selectAllActionRepeats = SQL.getInstance().selectAllActionRepeats();

        // Repeat rows hold their times as decimal strings of seconds. They are parsed, shifted by
        // the same rule as the actions, and stored back as strings. Text that is not numeric makes
        // Long.parseLong throw and stops the whole build.
        for (ActionRepeatBean test : selectAllActionRepeats) {
            startTime = Long.parseLong(test.getStartTime());
            dueTime = Long.parseLong(test.getDueTime());
            timeSubRawOffset = 0;

            if ("".equals(test.getTimezone()) || test.getTimezone().equals(Config.timeZone.getID())) {
            } else {
                timeSubRawOffset = TimeZone.getTimeZone(test.getTimezone()).getRawOffset() - Config.timeZone.getRawOffset();
                test.setTimezone(Config.timeZone.getID());
            }

            timeSubRawOffset = timeSubRawOffset / 1000;
            startTime = startTime + timeSubRawOffset;
            dueTime = dueTime + timeSubRawOffset;
            // The string "0" is left untouched, matching the zero guard used for actions.
            if (!"0".equals(test.getStartTime())) {
                test.setStartTime(String.valueOf(startTime));
            }
            if (!"0".equals(test.getDueTime())) {
                test.setDueTime(String.valueOf(dueTime));
            }
        }
        SQL.getInstance().updateActionRepeats2(selectAllActionRepeats);
        long timeStamp = new Date().getTime();
        //得到当前时间是周几
        int week = getDayOfWeek(timeStamp);
        // Start of the current week at local midnight. Sunday maps to 7, so a Wednesday (3) steps
        // back 3 days to Sunday, while a Sunday steps back 7 days to the previous Sunday.
        long day = timeToNowTime(getStartDay(timeStamp, week == 0 ? START_SUNDAY : week, START_SUNDAY));
        // When WEEKSTART is "1" the week start moves one day later, from Sunday to Monday. The
        // literal 1000*60*60*24 is int arithmetic and equals DAY_MS.
        if ("1".equals(UserSharedPreferences.getString("WEEKSTART"))) {
            day = day + 1000 * 60 * 60 * 24;
        }
        //得到当前时间的起始日
        long startTimestamp = day - (weekCount * DataUtil.DAY_MS * 7) / 2;
        // 60,480,000,000 ms is 700 days, so past lies 100 weeks before the week start.
        long past = day - 60480000000L;
        // 211,680,000,000 ms is 2,450 days (350 weeks) after past, so future lies 250 weeks after
        // the week start.
        long future = past + 211680000000L;
        // All stored covered ranges are replaced by this single range. createActionData later
        // trims its own window against these rows, so actions in [past, future] are not built
        // twice.
        SQL.getInstance().clearActionTimeBean();
        //过去100周至未来250周
        SQL.getInstance().insertActionTime(new ActionTimeBean(past, future));
        // One Date instance is reused by every creatWeekItemBean call, and each call overwrites
        // its time.
        Date date = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Actions the database returns for [past, future]. Repeat rules are expanded later from
        // selectRepeatActions through the repeat generators.
        List<ActionBean> actionList = SQL.getInstance().selectActions(past, future);
        // Cleared because it is rebuilt in this loop and read after the build to decide which of
        // the next seven days need a placeholder.
        Config.dayTime.clear();
        for (ActionBean action : actionList) {
            boolean isshowAction = false;
            // Only statuses 0 and 2 are kept; SHOWDONE "1" also admits status 9. Every other
            // status continues the loop, so isshowAction is always true once the next block is
            // reached.
            if ("1".equals(UserSharedPreferences.getString("SHOWDONE"))) {
                if (!(action.getStatus() == 0 || action.getStatus() == 2 || action.getStatus() == 9)) {
                    continue;
                }
            } else {
                if (!(action.getStatus() == 0 || action.getStatus() == 2)) {
                    continue;
                }
            }
            isshowAction = true;


            if (isshowAction) {
                boolean isCrossDayAction = false;
                long startActionTimeStamp = 0;
                long dueActionTimeStamp = 0;
                // An action is split across days only when both times are set and fall on
                // different local dates. Example: start 22:00 Monday and due 08:00 Wednesday give
                // Monday midnight and Wednesday midnight. If either time is 0, the single-day
                // branch is used.
                if (action.getStartTime() > 0 && action.getDueTime() > 0) {
                    startActionTimeStamp = DataUtil.timeToNowTime(action.getStartTime() * 1000);
                    dueActionTimeStamp = DataUtil.timeToNowTime(action.getDueTime() * 1000);
                    if (startActionTimeStamp != dueActionTimeStamp) {
                        isCrossDayAction = true;
                    } else {
                        isCrossDayAction = false;
                    }
                }

                if (isCrossDayAction) {//跨天日程
                    int seqCount = 0;
                    // Emits one item per local day from the start date through the due date
                    // inclusive: three items in the Monday-to-Wednesday example. Each item has the
                    // same action fields but its own timeStamp and seq.
                    while (startActionTimeStamp <= dueActionTimeStamp) {
                        sb.append("{");

                        sb.append("\"actionid\":");
                        sb.append(action.getId());
                        sb.append(",");

                        sb.append("\"actionidlocal\":");
                        sb.append(action.getId_Local());
                        sb.append(",");

                        sb.append("\"userId\":");
                        // UserId must be stored as numeric text. Otherwise Long.parseLong throws
                        // and the whole build aborts before anything is inserted.
                        sb.append(Long.parseLong(UserSharedPreferences.getString("UserId")));
                        sb.append(",");

                        sb.append("\"timeStamp\":");
                        // Records that this day holds at least one item, for the seven-day
                        // placeholder pass at the end.
                        Config.dayTime.add(startActionTimeStamp);
                        boolean isDayAction = false;
                        // A negative duration sets isDay to true; any other duration gives false.
                        if (action.getDurationTime() < 0) {
                            isDayAction = true;
                        } else {
                            isDayAction = false;
                        }
                        sb.append(startActionTimeStamp);
                        sb.append(",");

                        sb.append("\"mid\":");
                        sb.append(action.getMid());
                        sb.append(",");

                        sb.append("\"content\":");
                        // Only double quotes are escaped in the name. The other text fields go
                        // through escapeJava, which also escapes backslashes and control
                        // characters, so the fastjson parse sees valid string literals.
                        sb.append("\"" + action.getName().replace("\"", "\\\"") + "\"");
                        sb.append(",");

                        sb.append("\"startTime\":");
                        sb.append(action.getStartTime());
                        sb.append(",");

                        sb.append("\"endTime\":");
                        sb.append(action.getDueTime());
                        sb.append(",");

                        sb.append("\"flag\":");
                        sb.append(action.getFlag());
                        sb.append(",");

                        sb.append("\"type\":");
                        sb.append(action.getType());
                        sb.append(",");

                        sb.append("\"locationName\":");
                        sb.append("\"" + StringEscapeUtils.escapeJava(action.getLocationName()) + "\"");
                        sb.append(",");

                        sb.append("\"contextId\":");
                        // The context is written as the name returned for the action's context id,
                        // escaped and quoted.
                        sb.append("\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(action.getContextId())) + "\"");
                        sb.append(",");

                        sb.append("\"subname\":");
                        // Uses the first sub item's name. An empty list throws on get(0), and that
                        // failure, or any other in the lookup, writes an empty string instead.
                        try {
                            List<ActionSubBean> actionSubList = SQL
                                    .getInstance().getActionSubList(action.getId());
                            sb.append("\"" + StringEscapeUtils.escapeJava(actionSubList.get(0).getName()) + "\"");
                        } catch (Exception e) {
                            sb.append("\"\"");
                        }
                        sb.append(",");
                        sb.append("\"projectId\":");
                        sb.append(action.getProjectId());
                        sb.append(",");

                        sb.append("\"desc\":");
                        sb.append("\"" + StringEscapeUtils.escapeJava(action.getDescription()) + "\"");
                        sb.append(",");

                        sb.append("\"contactId\":");
                        sb.append("\"" + action.getContactId() + "\"");
                        sb.append(",");

                        sb.append("\"isShowCycle\":");
                        sb.append(true);
                        sb.append(",");

                        sb.append("\"isAction\":");
                        sb.append(true);
                        sb.append(",");

                        sb.append("\"isDay\":");
                        sb.append(isDayAction);
                        sb.append(",");

                        sb.append("\"isClass\":");
                        sb.append(2);
                        sb.append(",");

                        sb.append("\"seq\":");
                        // The per-day seq override is the cross-day seq row for this action and
                        // day index (0 for the first day, 1 for the next, and so on). When no row
                        // exists, the action's own Seq_Schedule is used.
                        ActionCrossdayseqBean actionCrossdayseqByActionIdAndCount = SQL.getInstance()
                                .getActionCrossdayseqByActionIdAndCount(action.getId(), seqCount);
                        seqCount++;
                        if (actionCrossdayseqByActionIdAndCount == null) {
                            // A seq in [0, 100000) is added to a time in seconds: the due time on
                            // the last day, the start time on earlier days. Example: seq 5 with
                            // start 1,600,000,000 gives 1,600,000,005. A seq outside that range is
                            // written unchanged.
                            if (action.getSeq_Schedule() >= 0 && action.getSeq_Schedule() < 100000) {
                                if (startActionTimeStamp == dueActionTimeStamp) {
                                    sb.append(action.getSeq_Schedule() + action.getDueTime());
                                } else {
                                    sb.append(action.getSeq_Schedule() + action.getStartTime());
                                }
                            } else {
                                sb.append(action.getSeq_Schedule());
                            }
                        } else {
                            if (actionCrossdayseqByActionIdAndCount.getSeq() >= 0 && actionCrossdayseqByActionIdAndCount.getSeq() < 100000) {
                                if (startActionTimeStamp == dueActionTimeStamp) {
                                    sb.append(actionCrossdayseqByActionIdAndCount.getSeq() + action.getDueTime());
                                } else {
                                    sb.append(actionCrossdayseqByActionIdAndCount.getSeq() + action.getStartTime());
                                }
                            } else {
                                sb.append(actionCrossdayseqByActionIdAndCount.getSeq());
                            }
                        }
                        sb.append(",");

                        sb.append("\"status\":");
                        sb.append(action.getStatus());
                        sb.append(",");

                        sb.append("\"picbool\":");
                        // picbool and fjbool are true when the action's image or file attachment
                        // list is non-empty. Both lists are queried again for every day of the
                        // span.
                        sb.append(SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0);
                        sb.append(",");

                        sb.append("\"fjbool\":");
                        sb.append(SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                        sb.append(",");

                        sb.append("\"isShow\":");
                        // For an action in a project, isShow is true when the project's display
                        // value is "0" or "2", and also when the project lookup throws. Without a
                        // project, isShow is true only when ActionOtherStatus is "0".
                        if (action.getProjectId() > 0) {
                            try {
                                String display = SQL.getInstance()
                                        .getProjectById(action.getProjectId()).getDisplay();
                                sb.append("0".equals(display) || "2".equals(display));
                            } catch (Exception e) {
                                sb.append(true);
                            }
                        } else {
                            sb.append("0".equals(SQLSharePreferences.getActionOtherStatus()));
                        }
                        sb.append(",");

                        sb.append("\"count\":");
                        sb.append(0);
                        // Every object ends with a comma. The last one is removed once all items
                        // are appended, just before the array is closed.
                        sb.append("},");
                        // Advances by one fixed day. The loop ends after the item dated
                        // dueActionTimeStamp.
                        startActionTimeStamp += DataUtil.DAY_MS;
                    }
                } else {
                    sb.append("{");

                    sb.append("\"actionid\":");
                    sb.append(action.getId());
                    sb.append(",");

                    sb.append("\"actionidlocal\":");
                    sb.append(action.getId_Local());
                    sb.append(",");

                    sb.append("\"userId\":");
                    sb.append(Long.parseLong(UserSharedPreferences.getString("UserId")));
                    sb.append(",");

                    sb.append("\"timeStamp\":");
                    long TimeStamp2 = 0;
                    // A single-day item is dated by the local midnight of its start time, or of
                    // its due time when no start time is set.
                    if (action.getStartTime() == 0) {
                        TimeStamp2 = DataUtil.timeToNowTime(
                                action.getDueTime() * 1000);
                    } else {
                        TimeStamp2 = DataUtil.timeToNowTime(
                                action.getStartTime() * 1000);
                    }
                    // Adds the item's day for the placeholder pass, as in the cross-day branch.
                    Config.dayTime.add(TimeStamp2);

                    // 24h action
                    boolean isDayAction = false;
                    if (action.getDurationTime() < 0) {
                        isDayAction = true;
                    } else {
                        isDayAction = false;
                    }
                    sb.append(TimeStamp2);
                    sb.append(",");

                    sb.append("\"mid\":");
                    sb.append(action.getMid());
                    sb.append(",");

                    sb.append("\"content\":");
                    sb.append("\"" + action.getName().replace("\"", "\\\"") + "\"");
                    sb.append(",");

                    sb.append("\"startTime\":");
                    sb.append(action.getStartTime());
                    sb.append(",");

                    sb.append("\"endTime\":");
                    sb.append(action.getDueTime());
                    sb.append(",");

                    sb.append("\"flag\":");
                    sb.append(action.getFlag());
                    sb.append(",");

                    sb.append("\"type\":");
                    sb.append(action.getType());
                    sb.append(",");

                    sb.append("\"locationName\":");
                    sb.append("\"" + StringEscapeUtils.escapeJava(action.getLocationName()) + "\"");
                    sb.append(",");

                    sb.append("\"contextId\":");
                    sb.append("\"" + StringEscapeUtils.escapeJava(SQL.getInstance()
                            .getContextName(action.getContextId())) + "\"");
                    sb.append(",");

                    sb.append("\"subname\":");
                    try {
                        List<ActionSubBean> actionSubList = SQL
                                .getInstance().getActionSubList(action.getId());
                        sb.append("\"" + StringEscapeUtils.escapeJava(actionSubList.get(0).getName()) + "\"");
                    } catch (Exception e) {
                        sb.append("\"\"");
                    }
                    sb.append(",");
                    sb.append("\"projectId\":");
                    sb.append(action.getProjectId());
                    sb.append(",");

                    sb.append("\"desc\":");
                    sb.append("\"" + StringEscapeUtils.escapeJava(action.getDescription()) + "\"");
                    sb.append(",");

                    sb.append("\"contactId\":");
                    sb.append("\"" + action.getContactId() + "\"");
                    sb.append(",");

                    sb.append("\"isShowCycle\":");
                    sb.append(true);
                    sb.append(",");

                    sb.append("\"isAction\":");
                    sb.append(true);
                    sb.append(",");

                    sb.append("\"isDay\":");
                    sb.append(isDayAction);
                    sb.append(",");

                    sb.append("\"isClass\":");
                    sb.append(2);
                    sb.append(",");

                    sb.append("\"seq\":");
                    // Same seq rule as the cross-day branch, but with no per-day override. A seq
                    // in [0, 100000) is added to the start time, or to the due time when the start
                    // is 0.
                    if (action.getSeq_Schedule() >= 0 && action.getSeq_Schedule() < 100000) {
                        seqtime = action.getStartTime() > 0 ? action.getStartTime() : action.getDueTime();
                        sb.append(seqtime + action.getSeq_Schedule());
                    } else {
                        sb.append(action.getSeq_Schedule());
                    }
                    sb.append(",");

                    sb.append("\"status\":");
                    sb.append(action.getStatus());
                    sb.append(",");

                    sb.append("\"picbool\":");
                    sb.append(SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0);
                    sb.append(",");

                    sb.append("\"fjbool\":");
                    sb.append(SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                    sb.append(",");

                    sb.append("\"isShow\":");
                    if (action.getProjectId() > 0) {
                        try {
                            String display = SQL.getInstance().getProjectById(action.getProjectId())
                                    .getDisplay();
                            sb.append("0".equals(display) || "2".equals(display));
                        } catch (Exception e) {
                            sb.append(true);
                        }

                    } else {
                        sb.append("0".equals(SQLSharePreferences.getActionOtherStatus()));
                    }
                    sb.append(",");

                    sb.append("\"count\":");
                    sb.append(0);
                    sb.append("},");
                }

            }
        }
        // Week header items for weekCount weeks from startTimestamp, appended to the same array as
        // the action items.
        for (int i = 0; i < weekCount; i++) {
            sb = creatWeekItemBean(context, i, startTimestamp + (i * DataUtil.DAY_MS * 7), -1, date, sb);
        }
        // Repeating actions pass the same status filter. Their occurrences come from the repeat
        // generators, not from sb.
        List<ActionBean> repeatAction = SQL.getInstance().selectRepeatActions();
        Config.repeatActions.clear();
        for (ActionBean repeat : repeatAction) {
            boolean isshow = false;
            if ("1".equals(UserSharedPreferences.getString("SHOWDONE"))) {
                if (!(repeat.getStatus() == 0 || repeat.getStatus() == 2 || repeat.getStatus() == 9)) {
                    continue;
                }
            } else {
                if (!(repeat.getStatus() == 0 || repeat.getStatus() == 2)) {
                    continue;
                }
            }
            isshow = true;

            if (isshow) {
                // Both times must be later than 86,400 seconds after the epoch; otherwise the rule
                // is skipped and produces no occurrences.
                if (repeat.getStartTime() > (60 * 60 * 24)
                        && repeat.getDueTime() > (60 * 60 * 24)) {
                    // Occurrences run from the local midnight of the rule's start day up to
                    // future, with timeStampTag 1.
                    long time1 = DataUtil.timeToNowTime(
                            repeat.getStartTime() * 1000);

                    String contextIdprojectname = "";
                    List<ActionSubBean> repeatAction2 = null;
                    // Only the first sub item's name is passed on. An empty list gives an empty
                    // string, and so does any failure in the lookup.
                    try {
                        repeatAction2 = SQL.getInstance()
                                .getActionSubList(repeat.getId());
                        if (repeatAction2.size() > 0) {
                            contextIdprojectname = StringEscapeUtils.escapeJava(repeatAction2.get(0).getName());
                        } else {
                            contextIdprojectname = "";
                        }
                    } catch (Exception e) {
                        contextIdprojectname = "";
                    }

                    // LunarFlag 0 selects the Gregorian generators; any other value takes the
                    // lunar-date variant. Attachment flags are computed once and shared by every
                    // occurrence of the rule.
                    if (repeat.getLunarFlag() == 0) {
                        createRepeatActionList(repeat, time1, future, 1, contextIdprojectname,
                                SQL.getInstance().getAttatchImgByActionId(repeat.getId()).size() > 0,
                                SQL.getInstance().getAttatchFjByActionId(repeat.getId()).size() > 0);
                    } else {
                        createRepeatActionListChinaDate(repeat, time1, future, 1, contextIdprojectname,
                                SQL.getInstance().getAttatchImgByActionId(repeat.getId()).size() > 0,
                                SQL.getInstance().getAttatchFjByActionId(repeat.getId()).size() > 0);
                    }
                }
            }
        }

        // Drops the trailing comma of the last object. With nothing appended, sb is just "[" and
        // becomes "[]", which parses to an empty list.
        if (sb.length() > 2) sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String weekBeanString = sb.toString();
        // Action items and week headers come from sb. Repeat occurrences come from
        // Config.repeatActions, whose text form must be a JSON array of the same item shape.
        List<ScheduleItemBean> scheduleList = JSON.parseArray(weekBeanString, ScheduleItemBean.class);
        scheduleList.addAll(JSON.parseArray(Config.repeatActions.toString(), ScheduleItemBean.class));

        //未来7天中没有日程的日期补充空日程
        for (int i = 0; i < 7; i++) {
            long today = DataUtil.timeToNowTime(System.currentTimeMillis());
            // Day i is today's local midnight plus i fixed days. (24*i)*60*60*1000 is int
            // arithmetic and stays below 2^31 for i up to 6, where it reaches 518,400,000.
            long daystamp = (today + ((24 * i) * 60 * 60 * 1000));
            // Only days with no item recorded in Config.dayTime get a placeholder from
            // createNotActionBeans. contains compares the boxed Long values by value.
            if (!Config.dayTime.contains(daystamp)) {
                scheduleList.add(createNotActionBeans(daystamp));
            }
        }
        // All items are inserted in one batch. The shared repeat buffer is then emptied so the
        // next builder starts with no leftovers.
        SQL.getInstance().insertScheduleItemBeanList(scheduleList);
        Config.repeatActions.clear();
        // Today's local midnight is the cut-off passed to the discard cleanup.
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    /**
     * 根据日程时间线创建日程数据库数据，可创建1000周数据
     */
    public static void createInitialData(Context context, long timeStamp) {
        // Builds only week header items: 1000 consecutive weeks starting at timeStamp. It adds no
        // action items and does not touch the covered ranges.
        Date date = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // i * DAY_MS is long arithmetic, so 1000 weeks (604,800,000,000 ms, about 19 years past
        // timeStamp) do not overflow.
        for (int i = 0; i < 1000; i++) {
            sb = creatWeekItemBean(context, i, timeStamp + (i * DataUtil.DAY_MS * 7), -1, date, sb);
        }

        // Same trailing-comma removal as in the other builders.
        if (sb.length() > 2) sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String weekBeanString = sb.toString();
        List<ScheduleItemBean> scheduleList = JSON.parseArray(weekBeanString, ScheduleItemBean.class);
        SQL.getInstance().insertScheduleItemBeanList(scheduleList);
    }

    /**
     * 初始化周数据
     */
    public static void createInitialWeekData(int weekCount, Context context) {
        // Removes the existing week header items first (isClass 0, the value creatWeekItemBean
        // writes), so the rebuild does not duplicate them.
        SQL.getInstance().deleteScheduleItemByClass(0);
        long timeStamp = new Date().getTime();
        int week = getDayOfWeek(timeStamp);
        // Same week start as in createInitialData: the previous Sunday (a full week back on a
        // Sunday), normalised to local midnight, then one day later when WEEKSTART is "1".
        long day = getStartDay(timeStamp, week == 0 ? START_SUNDAY : week, START_SUNDAY);
        day = timeToNowTime(day);
        if ("1".equals(UserSharedPreferences.getString("WEEKSTART"))) {
            day = day + 1000 * 60 * 60 * 24;
        }
        // Headers begin half of weekCount weeks before the week start. An odd count leaves a
        // half-day offset, as described in createInitialData.
        long startTimestamp = day - (weekCount * DataUtil.DAY_MS * 7) / 2;
        SQL.getInstance().clearActionTimeBean();
        // Replaces the covered ranges with exactly the rebuilt span. Example: weekCount 10 gives
        // [week start − 5 weeks, week start + 5 weeks].
        SQL.getInstance().insertActionTime(new ActionTimeBean(startTimestamp, startTimestamp + (weekCount * DataUtil.DAY_MS * 7)));
        Date date = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < weekCount; i++) {
            sb = creatWeekItemBean(context, i, startTimestamp + (i * DataUtil.DAY_MS * 7), -1, date, sb);
        }

        if (sb.length() > 2) sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String weekBeanString = sb.toString();
        List<ScheduleItemBean> scheduleList = JSON.parseArray(weekBeanString, ScheduleItemBean.class);
        SQL.getInstance().insertScheduleItemBeanList(scheduleList);
        // Runs the discard cleanup with today's local midnight after the insert.
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    /**
     * 初始化数据
     */
    public static List<ScheduleItemBean> initAction(ActionBean action) {
        // An action with neither time set yields an empty list and writes nothing to the database.
        if (action.getStartTime() == 0 && action.getDueTime() == 0) {
            return new ArrayList<ScheduleItemBean>();
        }
        // week and day are only used in the repeat branch, where day becomes the same [past,
        // Future] window as in createInitialData.
        long timeStamp = new Date().getTime();
        int week = getDayOfWeek(timeStamp);
        long day = getStartDay(timeStamp, week == 0 ? START_SUNDAY : week, START_SUNDAY);

        // Clears the shared day set, so afterwards it holds only this action's dates.
        Config.dayTime.clear();
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        boolean isDayAction = false;
        // isDay is computed once here and shared by every item of this action.
        if (action.getDurationTime() < 0) {
            isDayAction = true;
        } else {
            isDayAction = false;
        }

        // An empty cycle marks a one-off action; any other cycle is expanded as a repeat rule. A
        // null cycle takes the repeat branch because "".equals(null) is false.
        if ("".equals(action.getCycle())) {
            boolean isCrossDayAction = false;
            long startActionTimeStamp = 0;
            long dueActionTimeStamp = 0;
            // Cross-day detection as in createInitialData: both times must be set and map to
            // different local midnights.
            if (action.getStartTime() > 0 && action.getDueTime() > 0) {
                startActionTimeStamp = DataUtil.timeToNowTime(action.getStartTime() * 1000);
                dueActionTimeStamp = DataUtil.timeToNowTime(action.getDueTime() * 1000);
                if (startActionTimeStamp != dueActionTimeStamp) {
                    isCrossDayAction = true;
                } else {
                    isCrossDayAction = false;
                }
            }

            if (isCrossDayAction) {//跨天日程
                int seqCount = 0;
                // One item per day from start date to due date inclusive. The fields match
                // createInitialData except that picbool and fjbool come before contextId, which
                // does not change the parsed bean.
                while (startActionTimeStamp <= dueActionTimeStamp) {
                    sb.append("{");

                    sb.append("\"actionid\":");
                    sb.append(action.getId());
                    sb.append(",");

                    sb.append("\"actionidlocal\":");
                    sb.append(action.getId_Local());
                    sb.append(",");

                    sb.append("\"userId\":");
                    // Same numeric UserId requirement as the other builders; a non-numeric value
                    // throws out of initAction.
                    sb.append(Long.parseLong(UserSharedPreferences.getString("UserId")));
                    sb.append(",");

                    sb.append("\"timeStamp\":");
                    // Each day of the span is added to the freshly cleared day set.
                    Config.dayTime.add(startActionTimeStamp);
                    sb.append(startActionTimeStamp);
                    sb.append(",");

                    sb.append("\"mid\":");
                    sb.append(action.getMid());
                    sb.append(",");

                    sb.append("\"content\":");
                    // Only double quotes are escaped in the name, as in the other builders.
                    sb.append("\"" + action.getName().replace("\"", "\\\"") + "\"");
                    sb.append(",");

                    sb.append("\"startTime\":");
                    sb.append(action.getStartTime());
                    sb.append(",");

                    sb.append("\"endTime\":");
                    sb.append(action.getDueTime());
                    sb.append(",");

                    sb.append("\"flag\":");
                    sb.append(action.getFlag());
                    sb.append(",");

                    sb.append("\"type\":");
                    sb.append(action.getType());
                    sb.append(",");

                    sb.append("\"locationName\":");
                    sb.append("\"" + StringEscapeUtils.escapeJava(action.getLocationName()) + "\"");
                    sb.append(",");

                    sb.append("\"picbool\":");
                    sb.append(SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0);
                    sb.append(",");

                    sb.append("\"fjbool\":");
                    sb.append(SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                    sb.append(",");

                    sb.append("\"contextId\":");
                    sb.append("\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(action.getContextId())) + "\"");
                    sb.append(",");


                    sb.append("\"subname\":");
                    // First sub item's name, or an empty string when the list is empty or the
                    // lookup fails.
                    try {
                        List<ActionSubBean> actionSubList = SQL
                                .getInstance().getActionSubList(action.getId());
                        sb.append("\"" + StringEscapeUtils.escapeJava(actionSubList.get(0).getName()) + "\"");
                    } catch (Exception e) {
                        sb.append("\"\"");
                    }
                    sb.append(",");

                    sb.append("\"projectId\":");
                    sb.append(action.getProjectId());
                    sb.append(",");

                    sb.append("\"desc\":");
                    sb.append("\"" + StringEscapeUtils.escapeJava(action.getDescription()) + "\"");
                    sb.append(",");

                    sb.append("\"contactId\":");
                    sb.append("\"" + action.getContactId() + "\"");
                    sb.append(",");

                    sb.append("\"isShowCycle\":");
                    sb.append(true);
                    sb.append(",");

                    sb.append("\"isAction\":");
                    sb.append(true);
                    sb.append(",");

                    sb.append("\"isDay\":");
                    sb.append(isDayAction);
                    sb.append(",");

                    sb.append("\"isClass\":");
                    sb.append(2);
                    sb.append(",");

                    sb.append("\"seq\":");
                    // The day index passed to the cross-day seq lookup starts at 0 and grows by
                    // one per emitted day.
                    ActionCrossdayseqBean actionCrossdayseqByActionIdAndCount = SQL.getInstance()
                            .getActionCrossdayseqByActionIdAndCount(action.getId(), seqCount);
                    seqCount++;
                    if (actionCrossdayseqByActionIdAndCount == null) {
                        // Seq in [0, 100000) plus the due time on the last day or the start time
                        // before it; otherwise the seq is written unchanged.
                        if (action.getSeq_Schedule() >= 0 && action.getSeq_Schedule() < 100000) {
                            if (startActionTimeStamp == dueActionTimeStamp) {
                                sb.append(action.getSeq_Schedule() + action.getDueTime());
                            } else {
                                sb.append(action.getSeq_Schedule() + action.getStartTime());
                            }
                        } else {
                            sb.append(action.getSeq_Schedule());
                        }
                    } else {
                        if (actionCrossdayseqByActionIdAndCount.getSeq() >= 0 && actionCrossdayseqByActionIdAndCount.getSeq() < 100000) {
                            if (startActionTimeStamp == dueActionTimeStamp) {
                                sb.append(actionCrossdayseqByActionIdAndCount.getSeq() + action.getDueTime());
                            } else {
                                sb.append(actionCrossdayseqByActionIdAndCount.getSeq() + action.getStartTime());
                            }
                        } else {
                            sb.append(actionCrossdayseqByActionIdAndCount.getSeq());
                        }
                    }
                    sb.append(",");

                    sb.append("\"status\":");
                    sb.append(action.getStatus());
                    sb.append(",");

                    sb.append("\"isShow\":");
                    // Project display "0" or "2" (or a failed project lookup) gives true. Without
                    // a project, the ActionOtherStatus preference decides.
                    if (action.getProjectId() > 0) {
                        try {
                            String display = SQL.getInstance().getProjectById(action.getProjectId())
                                    .getDisplay();
                            sb.append("0".equals(display) || "2".equals(display));
                        } catch (Exception e) {
                            sb.append(true);
                        }
                    } else {
                        sb.append("0".equals(SQLSharePreferences.getActionOtherStatus()));
                    }
                    sb.append(",");

                    sb.append("\"count\":");
                    sb.append(0);
                    sb.append("},");
                    // The next local day is one fixed DAY_MS later.
                    startActionTimeStamp += DataUtil.DAY_MS;
                }
            } else {//不跨天日程
                // A single-day item is dated by the start time, or by the due time when the start
                // is 0. Both being 0 returned early above.
                long startTimeStamp2 = 0;
                if (action.getStartTime() != 0) {
                    startTimeStamp2 = DataUtil.timeToNowTime(action.getStartTime() * 1000);
                } else {
                    startTimeStamp2 = DataUtil.timeToNowTime(action.getDueTime() * 1000);
                }
                sb.append("{");

                sb.append("\"actionid\":");
                sb.append(action.getId());
                sb.append(",");

                sb.append("\"actionidlocal\":");
                sb.append(action.getId_Local());
                sb.append(",");

                sb.append("\"userId\":");
                sb.append(Long.parseLong(UserSharedPreferences.getString("UserId")));
                sb.append(",");

                sb.append("\"timeStamp\":");
                // Adds the item's day to Config.dayTime, the same as the cross-day branch.
                Config.dayTime.add(startTimeStamp2);
                sb.append(startTimeStamp2);
                sb.append(",");

                sb.append("\"mid\":");
                sb.append(action.getMid());
                sb.append(",");

                sb.append("\"content\":");
                sb.append("\"" + action.getName().replace("\"", "\\\"") + "\"");
                sb.append(",");

                sb.append("\"startTime\":");
                sb.append(action.getStartTime());
                sb.append(",");

                sb.append("\"endTime\":");
                sb.append(action.getDueTime());
                sb.append(",");

                sb.append("\"flag\":");
                sb.append(action.getFlag());
                sb.append(",");

                sb.append("\"type\":");
                sb.append(action.getType());
                sb.append(",");

                sb.append("\"locationName\":");
                sb.append("\"" + StringEscapeUtils.escapeJava(action.getLocationName()) + "\"");
                sb.append(",");

                sb.append("\"picbool\":");
                sb.append(SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0);
                sb.append(",");

                sb.append("\"fjbool\":");
                sb.append(SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                sb.append(",");

                sb.append("\"contextId\":");
                sb.append("\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(action.getContextId())) + "\"");
                sb.append(",");

                sb.append("\"subname\":");
                try {
                    List<ActionSubBean> actionSubList = SQL
                            .getInstance().getActionSubList(action.getId());
                    sb.append("\"" + StringEscapeUtils.escapeJava(actionSubList.get(0).getName()) + "\"");
                } catch (Exception e) {
                    sb.append("\"\"");
                }
                sb.append(",");
                sb.append("\"projectId\":");
                sb.append(action.getProjectId());
                sb.append(",");

                sb.append("\"desc\":");
                sb.append("\"" + StringEscapeUtils.escapeJava(action.getDescription()) + "\"");
                sb.append(",");

                sb.append("\"contactId\":");
                sb.append("\"" + action.getContactId() + "\"");
                sb.append(",");

                sb.append("\"isShowCycle\":");
                sb.append(true);
                sb.append(",");

                sb.append("\"isAction\":");
                sb.append(true);
                sb.append(",");

                sb.append("\"isDay\":");
                sb.append(isDayAction);
                sb.append(",");

                sb.append("\"isClass\":");
                sb.append(2);
                sb.append(",");

                sb.append("\"seq\":");
                // Seq in [0, 100000) is offset by the start time in seconds, or by the due time
                // when there is no start. Other values are written unchanged.
                if (action.getSeq_Schedule() >= 0 && action.getSeq_Schedule() < 100000) {
                    long seqtime = action.getStartTime() > 0 ? action.getStartTime() : action.getDueTime();
                    sb.append(seqtime + action.getSeq_Schedule());
                } else {
                    sb.append(action.getSeq_Schedule());
                }
                sb.append(",");

                sb.append("\"status\":");
                sb.append(action.getStatus());
                sb.append(",");

                sb.append("\"isShow\":");
                // Same isShow rule as the cross-day branch.
                if (action.getProjectId() > 0) {
                    try {
                        String display = SQL.getInstance().getProjectById(action.getProjectId())
                                .getDisplay();
                        sb.append("0".equals(display) || "2".equals(display));
                    } catch (Exception e) {
                        sb.append(true);
                    }
                } else {
                    sb.append("0".equals(SQLSharePreferences.getActionOtherStatus()));
                }
                sb.append(",");

                sb.append("\"count\":");
                sb.append(0);
                sb.append("},");
            }
        } else {//重复日程
            // Emptied before the generator runs, so only this action's occurrences are read back
            // below.
            Config.repeatActions.clear();
            // Unless both times are past 86,400 seconds, nothing is generated. sb stays "[" and
            // the method returns an empty list.
            if (action.getStartTime() > (60 * 60 * 24) && action.getDueTime() > (60 * 60 * 24)) {

                long time1 = DataUtil.timeToNowTime(action.getStartTime() * 1000);

                String contextIdprojectname = "";
                List<ActionSubBean> repeatAction = null;
                try {
                    repeatAction = SQL.getInstance()
                            .getActionSubList(action.getId());
                    // An empty sub list throws on get(0) and falls back to an empty name.
                    contextIdprojectname = StringEscapeUtils.escapeJava(repeatAction.get(0).getName());
                } catch (Exception e) {
                    contextIdprojectname = "";
                }

                // Normalised to local midnight and shifted for WEEKSTART only here. past is then
                // 100 weeks before the week start and Future 250 weeks after it.
                day = timeToNowTime(day);
                if ("1".equals(UserSharedPreferences.getString("WEEKSTART"))) {
                    day = day + 1000 * 60 * 60 * 24;
                }
                long past = day - 60480000000L;
                long Future = past + 211680000000L;

                // LunarFlag 0 uses the Gregorian generator; any other value uses the lunar-date
                // one.
                if (action.getLunarFlag() == 0) {
                    createRepeatActionList(action, time1, Future, 1, contextIdprojectname,
                            SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0,
                            SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                } else {
                    createRepeatActionListChinaDate(action, time1, Future, 1, contextIdprojectname,
                            SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0,
                            SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                }
            }
        }

        if (sb.length() > 2) sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String actionBeanString = sb.toString();
        // One-off items come from sb, repeat occurrences from Config.repeatActions. The same list
        // that is inserted is returned to the caller.
        List<ScheduleItemBean> allActionScheduleList = JSON.parseArray(actionBeanString, ScheduleItemBean.class);
        allActionScheduleList.addAll(JSON.parseArray(Config.repeatActions.toString(), ScheduleItemBean.class));
        Config.repeatActions.clear();
        SQL.getInstance().insertScheduleItemBeanList(allActionScheduleList);
        return allActionScheduleList;
    }

    /**
     * 从最后一周之后或第一周之前创建150周的周数据
     */
    public static void createWeekData(Context context, boolean islast) {
        // 150 new weeks of header items are added in either direction.
        int weekCount = 150;
        // With islast, the base is the newest stored week header, so i = 1..150 gives the 150
        // weeks after it. Otherwise the base is the oldest header minus 91,324,800,000 ms (1,057
        // days, 151 weeks), so the new weeks run from 150 weeks before the oldest header to one
        // week before it.
        long lastScheduleTimestamp = islast ? SQL.getInstance().getLastScheduleWeekItem().getTimeStamp()
                : SQL.getInstance().getFirstScheduleWeekItem().getTimeStamp() - 91324800000L;
        Date date = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // i starts at 1, so the base week itself is never written again.
        for (int i = 1; i <= weekCount; i++) {
            sb = creatWeekItemBean(context, i, lastScheduleTimestamp + (i * DataUtil.DAY_MS * 7), -1, date, sb);
        }

        if (sb.length() > 2) sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String weekBeanString = sb.toString();
        List<ScheduleItemBean> scheduleList = JSON.parseArray(weekBeanString, ScheduleItemBean.class);
        SQL.getInstance().insertScheduleItemBeanList(scheduleList);
    }

    /**
     * 为尚未生成的时间区间构建日程，返回生成的日程条数。
     */
    public static int createActionData(long lastScheduleTimestamp) {
        // Starts from the week containing lastScheduleTimestamp, computed as in createInitialData:
        // previous Sunday at local midnight, plus one day when WEEKSTART is "1".
        int week = getDayOfWeek(lastScheduleTimestamp);
        long day = getStartDay(lastScheduleTimestamp, week == 0 ? START_SUNDAY : week, START_SUNDAY);
        day = timeToNowTime(day);
        if ("1".equals(UserSharedPreferences.getString("WEEKSTART"))) {
            day = day + 1000 * 60 * 60 * 24;
        }
        // 30,240,000,000 ms is 350 days, so the requested window spans 50 weeks from that week
        // start.
        long Future = day + 30240000000L;
        long startTimeStamp = day;
        long endTimeStamp = Future;
        List<ActionTimeBean> actionLists = null;
        // The window is trimmed against the stored covered ranges. A range found for the start
        // that ends later pushes the start to its end. A range found for the end that starts
        // earlier pulls the end back to its start. Example: requested [W, W+50w] with a stored
        // range ending at W+10w becomes [W+10w, W+50w].
        ActionTimeBean maxScheduleTime = SQL.getInstance().getMaxActionTimeBean(startTimeStamp);
        ActionTimeBean minScheduleTime = SQL.getInstance().getMinActionTimeBean(endTimeStamp);
        if (maxScheduleTime != null) {
            if (maxScheduleTime.getDueTime() > startTimeStamp) {
                startTimeStamp = maxScheduleTime.getDueTime();
            }
        }
        if (minScheduleTime != null) {
            if (minScheduleTime.getStartTime() < endTimeStamp) {
                endTimeStamp = minScheduleTime.getStartTime();
            }
        }
        // When trimming leaves an empty or inverted window, nothing is built and 0 is returned.
        if (startTimeStamp < endTimeStamp) {
            List<ActionBean> actionList = null;
            ActionTimeBean newActionTimeBean = new ActionTimeBean(startTimeStamp, endTimeStamp);
            // The new window is stored first; then all ranges are reloaded so they can be merged.
            SQL.getInstance().insertActionTime(newActionTimeBean);
            actionLists = SQL.getInstance().getActionTimeList();
            List<ActionTimeBean> actionTimes = new ArrayList<>();

            if (actionLists != null && actionLists.size() > 0) {
                long startActionTimeStamp = 0;
                long endActionTimeStamp = 0;
                // Joins runs of consecutive ranges where one ends exactly where the next starts:
                // [A,B],[B,C],[D,E] becomes [A,C],[D,E]. Only neighbours in list order are joined,
                // so the result depends on the order getActionTimeList returns.
                for (int i = 0; i < actionLists.size(); i++) {
                    ActionTimeBean actionTimeBean = actionLists.get(i);
                    //当actionTimes为空或者当前的startTimeStamp与上一个endTimeStamp不相同时，insert
                    //当相同时，将上一个的endTimeStamp更新
                    if (startActionTimeStamp == 0) {
                        // A start of 0 means no run is open yet, so this range opens one.
                        startActionTimeStamp = actionTimeBean.getStartTime();
                        endActionTimeStamp = actionTimeBean.getDueTime();
                    } else if (endActionTimeStamp == actionTimeBean.getStartTime()) {
                        endActionTimeStamp = actionTimeBean.getDueTime();
                    } else {
                        ActionTimeBean schedule = new ActionTimeBean(startActionTimeStamp, endActionTimeStamp);
                        actionTimes.add(schedule);
                        startActionTimeStamp = actionTimeBean.getStartTime();
                        endActionTimeStamp = actionTimeBean.getDueTime();
                    }
                    // The last entry always closes the open run, whichever branch handled it.
                    if (i == actionLists.size() - 1 && startActionTimeStamp != 0) {
                        ActionTimeBean schedule = new ActionTimeBean(startActionTimeStamp, endActionTimeStamp);
                        actionTimes.add(schedule);
                    }
                }
            }
            // The merged ranges replace every stored range.
            SQL.getInstance().clearActionTimeBean();
            SQL.getInstance().insertActionTimeList(actionTimes);
            if (startTimeStamp == endTimeStamp)
                return 0;
            SQL.getInstance().deleteScheduleItemNotActionList();
            // Two Date objects reused by every repeat generator call below; each call overwrites
            // their times.
            Date startDate = new Date();
            Date dueDate = new Date();
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            // Only actions in the trimmed window are built. The item JSON matches
            // createInitialData, except that userId comes before actionidlocal and no day is added
            // to Config.dayTime.
            actionList = SQL.getInstance().selectActions(startTimeStamp, endTimeStamp);
            for (int m = 0; m < actionList.size(); m++) {
                ActionBean action = actionList.get(m);
                boolean isshowAction = false;
                // Same status filter as the other builders: 0 and 2, plus 9 when SHOWDONE is "1".
                if ("1".equals(UserSharedPreferences.getString("SHOWDONE"))) {
                    if (!(action.getStatus() == 0 || action.getStatus() == 2 || action.getStatus() == 9)) {
                        continue;
                    }
                } else {
                    if (!(action.getStatus() == 0 || action.getStatus() == 2)) {
                        continue;
                    }
                }
                isshowAction = true;
                if (isshowAction) {
                    boolean isCrossDayAction = false;
                    long startActionTimeStamp = 0;
                    long dueActionTimeStamp = 0;
                    // Split across days only when both times are set and fall on different local
                    // dates.
                    if (action.getStartTime() > 0 && action.getDueTime() > 0) {
                        startActionTimeStamp = DataUtil.timeToNowTime(action.getStartTime() * 1000);
                        dueActionTimeStamp = DataUtil.timeToNowTime(action.getDueTime() * 1000);
                        if (startActionTimeStamp != dueActionTimeStamp) {
                            isCrossDayAction = true;
                        } else {
                            isCrossDayAction = false;
                        }
                    }

                    if (isCrossDayAction) {//跨天日程
                        int seqCount = 0;
                        // One item per local day through the due date, each with its own timestamp
                        // and per-day seq.
                        while (startActionTimeStamp <= dueActionTimeStamp) {
                            sb.append("{");

                            sb.append("\"actionid\":");
                            sb.append(action.getId());
                            sb.append(",");

                            sb.append("\"userId\":");
                            // UserId must parse as a long, as in every builder.
                            sb.append(Long.parseLong(UserSharedPreferences.getString("UserId")));
                            sb.append(",");

                            sb.append("\"actionidlocal\":");
                            sb.append(action.getId_Local());
                            sb.append(",");

                            sb.append("\"timeStamp\":");
                            // A negative duration marks the item with isDay true.
                            boolean isDayAction = false;
                            if (action.getDurationTime() < 0) {
                                isDayAction = true;
                            } else {
                                isDayAction = false;
                            }
                            sb.append(startActionTimeStamp);
                            sb.append(",");

                            sb.append("\"mid\":");
                            sb.append(action.getMid());
                            sb.append(",");

                            sb.append("\"content\":");
                            sb.append("\"" + action.getName().replace("\"", "\\\"") + "\"");
                            sb.append(",");

                            sb.append("\"startTime\":");
                            sb.append(action.getStartTime());
                            sb.append(",");

                            sb.append("\"endTime\":");
                            sb.append(action.getDueTime());
                            sb.append(",");

                            sb.append("\"flag\":");
                            sb.append(action.getFlag());
                            sb.append(",");

                            sb.append("\"type\":");
                            sb.append(action.getType());
                            sb.append(",");

                            sb.append("\"locationName\":");
                            sb.append("\"" + StringEscapeUtils.escapeJava(action.getLocationName()) + "\"");
                            sb.append(",");

                            sb.append("\"picbool\":");
                            sb.append(SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0);
                            sb.append(",");

                            sb.append("\"fjbool\":");
                            sb.append(SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                            sb.append(",");

                            sb.append("\"contextId\":");
                            sb.append("\"" + StringEscapeUtils.escapeJava(SQL.getInstance()
                                    .getContextName(action.getContextId())) + "\"");
                            sb.append(",");

                            sb.append("\"subname\":");
                            try {
                                List<ActionSubBean> actionSubList = SQL
                                        .getInstance().getActionSubList(action.getId());
                                sb.append("\"" + StringEscapeUtils.escapeJava(actionSubList.get(0).getName()) + "\"");
                            } catch (Exception e) {
                                sb.append("\"\"");
                            }
                            sb.append(",");

                            sb.append("\"projectId\":");
                            sb.append(action.getProjectId());
                            sb.append(",");

                            sb.append("\"desc\":");
                            sb.append("\"" + StringEscapeUtils.escapeJava(action.getDescription()) + "\"");
                            sb.append(",");

                            sb.append("\"contactId\":");
                            sb.append("\"" + action.getContactId() + "\"");
                            sb.append(",");

                            sb.append("\"isShowCycle\":");
                            sb.append(true);
                            sb.append(",");

                            sb.append("\"isAction\":");
                            sb.append(true);
                            sb.append(",");

                            sb.append("\"isDay\":");
                            sb.append(isDayAction);
                            sb.append(",");

                            sb.append("\"isClass\":");
                            sb.append(2);
                            sb.append(",");

                            sb.append("\"seq\":");
                            // Per-day seq row for this action and day index, falling back to
                            // Seq_Schedule when none exists.
                            ActionCrossdayseqBean actionCrossdayseqByActionIdAndCount = SQL.getInstance()
                                    .getActionCrossdayseqByActionIdAndCount(action.getId(), seqCount);
                            seqCount++;
                            if (actionCrossdayseqByActionIdAndCount == null) {
                                // Seq in [0, 100000) gets the due time added on the last day and
                                // the start time on earlier days; other values stay as they are.
                                if (action.getSeq_Schedule() >= 0 && action.getSeq_Schedule() < 100000) {
                                    if (startActionTimeStamp == dueActionTimeStamp) {
                                        sb.append(action.getSeq_Schedule() + action.getDueTime());
                                    } else {
                                        sb.append(action.getSeq_Schedule() + action.getStartTime());
                                    }
                                } else {
                                    sb.append(action.getSeq_Schedule());
                                }
                            } else {
                                if (actionCrossdayseqByActionIdAndCount.getSeq() >= 0 && actionCrossdayseqByActionIdAndCount.getSeq() < 100000) {
                                    if (startActionTimeStamp == dueActionTimeStamp) {
                                        sb.append(actionCrossdayseqByActionIdAndCount.getSeq() + action.getDueTime());
                                    } else {
                                        sb.append(actionCrossdayseqByActionIdAndCount.getSeq() + action.getStartTime());
                                    }
                                } else {
                                    sb.append(actionCrossdayseqByActionIdAndCount.getSeq());
                                }
                            }
                            sb.append(",");

                            sb.append("\"status\":");
                            sb.append(action.getStatus());
                            sb.append(",");

                            sb.append("\"isShow\":");
                            // isShow follows the project display value ("0" or "2", or true if the
                            // lookup throws); without a project it follows ActionOtherStatus.
                            if (action.getProjectId() > 0) {
                                try {
                                    String display = SQL.getInstance().getProjectById(action.getProjectId())
                                            .getDisplay();
                                    sb.append("0".equals(display) || "2".equals(display));
                                } catch (Exception e) {
                                    sb.append(true);
                                }
                            } else {
                                sb.append("0".equals(SQLSharePreferences.getActionOtherStatus()));
                            }
                            sb.append(",");

                            sb.append("\"count\":");
                            sb.append(0);
                            sb.append("},");
                            // Steps one fixed day forward until the due date's item is written.
                            startActionTimeStamp += DataUtil.DAY_MS;
                        }
                    } else {//不跨天日程
                        sb.append("{");

                        sb.append("\"actionid\":");
                        sb.append(action.getId());
                        sb.append(",");

                        sb.append("\"userId\":");
                        sb.append(Long.parseLong(UserSharedPreferences.getString("UserId")));
                        sb.append(",");

                        sb.append("\"actionidlocal\":");
                        sb.append(action.getId_Local());
                        sb.append(",");

                        sb.append("\"timeStamp\":");
                        long startTime2 = 0;
                        // Dated by the start time's local midnight, or the due time's when the
                        // start is 0.
                        if (action.getStartTime() != 0) {
                            startTime2 = DataUtil.timeToNowTime(action.getStartTime() * 1000);
                        } else {
                            startTime2 = DataUtil.timeToNowTime(action.getDueTime() * 1000);
                        }
                        boolean isDayAction = false;
                        if (action.getDurationTime() < 0) {
                            isDayAction = true;
                        } else {
                            isDayAction = false;
                        }
                        sb.append(startTime2);
                        sb.append(",");

                        sb.append("\"mid\":");
                        sb.append(action.getMid());
                        sb.append(",");

                        sb.append("\"content\":");
                        sb.append("\"" + action.getName().replace("\"", "\\\"") + "\"");
                        sb.append(",");

                        sb.append("\"startTime\":");
                        sb.append(action.getStartTime());
                        sb.append(",");

                        sb.append("\"endTime\":");
                        sb.append(action.getDueTime());
                        sb.append(",");

                        sb.append("\"flag\":");
                        sb.append(action.getFlag());
                        sb.append(",");

                        sb.append("\"type\":");
                        sb.append(action.getType());
                        sb.append(",");

                        sb.append("\"locationName\":");
                        sb.append("\"" + StringEscapeUtils.escapeJava(action.getLocationName()) + "\"");
                        sb.append(",");

                        sb.append("\"picbool\":");
                        sb.append(SQL.getInstance().getAttatchImgByActionId(action.getId()).size() > 0);
                        sb.append(",");

                        sb.append("\"fjbool\":");
                        sb.append(SQL.getInstance().getAttatchFjByActionId(action.getId()).size() > 0);
                        sb.append(",");

                        sb.append("\"contextId\":");
                        sb.append("\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(action.getContextId())) + "\"");
                        sb.append(",");

                        sb.append("\"subname\":");
                        try {
                            List<ActionSubBean> actionSubList = SQL
                                    .getInstance().getActionSubList(action.getId());
                            sb.append("\"" + StringEscapeUtils.escapeJava(actionSubList.get(0).getName()) + "\"");
                        } catch (Exception e) {
                            sb.append("\"\"");
                        }
                        sb.append(",");

                        sb.append("\"projectId\":");
                        sb.append(action.getProjectId());
                        sb.append(",");

                        sb.append("\"desc\":");
                        sb.append("\"" + StringEscapeUtils.escapeJava(action.getDescription()) + "\"");
                        sb.append(",");

                        sb.append("\"contactId\":");
                        sb.append("\"" + action.getContactId() + "\"");
                        sb.append(",");

                        sb.append("\"isShowCycle\":");
                        sb.append(true);
                        sb.append(",");

                        sb.append("\"isAction\":");
                        sb.append(true);
                        sb.append(",");

                        sb.append("\"isDay\":");
                        sb.append(isDayAction);
                        sb.append(",");

                        sb.append("\"isClass\":");
                        sb.append(2);
                        sb.append(",");

                        sb.append("\"seq\":");
                        // Same single-day seq rule: seq in [0, 100000) plus the start time, or the
                        // due time when there is no start.
                        if (action.getSeq_Schedule() >= 0 && action.getSeq_Schedule() < 100000) {
                            long seqtime = action.getStartTime() > 0 ? action.getStartTime() : action.getDueTime();
                            sb.append(seqtime + action.getSeq_Schedule());
                        } else {
                            sb.append(action.getSeq_Schedule());
                        }
                        sb.append(",");

                        sb.append("\"status\":");
                        sb.append(action.getStatus());
                        sb.append(",");

                        sb.append("\"isShow\":");
                        // Same isShow rule as the cross-day items above.
                        if (action.getProjectId() > 0) {
                            try {
                                String display = SQL.getInstance().getProjectById(action.getProjectId())
                                        .getDisplay();
                                sb.append("0".equals(display) || "2".equals(display));
                            } catch (Exception e) {
                                sb.append(true);
                            }
                        } else {
                            sb.append("0".equals(SQLSharePreferences.getActionOtherStatus()));
                        }
                        sb.append(",");

                        sb.append("\"count\":");
                        sb.append(0);
                        sb.append("},");
                    }
                }
            }

            List<ScheduleItemBean> scheduleList = null;
            List<ActionRepeatBean> actionRepeatList = null;
            // Each repeating action that passes the status and time checks is expanded by one of
            // three routes, chosen by its stored repeat rows inside the window.
            List<ActionBean> repeatAction = SQL.getInstance().selectRepeatActions();
            Config.repeatActions.clear();
            for (int m = 0; m < repeatAction.size(); m++) {
                ActionBean repeat = repeatAction.get(m);
                boolean isshow = false;
                if ("1".equals(UserSharedPreferences.getString("SHOWDONE"))) {
                    if (!(repeat.getStatus() == 0 || repeat.getStatus() == 2 || repeat.getStatus() == 9)) {
                        continue;
                    }
                } else {
                    if (!(repeat.getStatus() == 0 || repeat.getStatus() == 2)) {
                        continue;
                    }
                }
                isshow = true;

                if (isshow) {
                    if (repeat.getStartTime() > 60 * 60 * 24
                            && repeat.getDueTime() > 60 * 60 * 24) {
                        // Stored repeat rows for this action within [startTimeStamp,
                        // endTimeStamp].
                        actionRepeatList = SQL.getInstance().getActionRepeatByActionId(repeat.getId(), startTimeStamp, endTimeStamp);
                        // Only the get(0) call is inside the try, so an empty sub list gives an
                        // empty name.
                        List<ActionSubBean> repeatAction2 = SQL.getInstance().getActionSubList(repeat.getId());
                        String contextIdprojectname = "";
                        try {
                            contextIdprojectname = StringEscapeUtils.escapeJava(repeatAction2.get(0).getName());
                        } catch (Exception e) {
                            contextIdprojectname = "";
                        }

                        // Attachment flags are computed once per rule and shared by all of its
                        // occurrences in the window.
                        boolean isImg = SQL.getInstance().getAttatchImgByActionId(repeat.getId()).size() > 0;
                        boolean isFj = SQL.getInstance().getAttatchFjByActionId(repeat.getId()).size() > 0;

                        if (actionRepeatList.size() > 0) {
                            // Row times are seconds strings. When the first row starts before the
                            // window, it is removed and used as the seed. Generation continues
                            // from that row's times and repeat number, and the rule's name, flag,
                            // type, context name, project, mid and location are passed in
                            // directly.
                            if (Long.parseLong(actionRepeatList.get(0).getStartTime()) * 1000 < startTimeStamp) {
                                ActionRepeatBean actionRepeatBean = actionRepeatList.get(0);
                                actionRepeatList.remove(actionRepeatBean);

                                // LunarFlag 1 selects the lunar-date variant; any other value uses
                                // the Gregorian one.
                                if (repeat.getLunarFlag() == 1) {
                                    createRepeatActionListChinaDate3(actionRepeatBean, startTimeStamp, endTimeStamp,
                                            actionRepeatBean.getRepeatNo(), startDate, dueDate, actionRepeatList,
                                            repeat.getName().replace("\"", "\\\""), repeat.getFlag(),
                                            repeat.getType(), SQL.getInstance().getContextName(repeat.getContextId()),
                                            repeat.getProjectId(), repeat.getMid(), repeat.getLocationName(),
                                            contextIdprojectname, isImg, isFj);
                                } else {
                                    createRepeatActionList3(actionRepeatBean, startTimeStamp, endTimeStamp,
                                            actionRepeatBean.getRepeatNo(), startDate, dueDate, actionRepeatList,
                                            repeat.getName().replace("\"", "\\\""), repeat.getFlag(),
                                            repeat.getType(), SQL.getInstance().getContextName(repeat.getContextId()),
                                            repeat.getProjectId(), repeat.getMid(), repeat.getLocationName(),
                                            contextIdprojectname, isImg, isFj);
                                }

                            } else {
                                // Otherwise generation starts from the rule itself at number 1,
                                // and the rows found in the window are passed along.
                                if (repeat.getLunarFlag() == 1) {
                                    createRepeatActionListChinaDate3(repeat, startTimeStamp, endTimeStamp,
                                            1, startDate, dueDate, actionRepeatList, contextIdprojectname, isImg, isFj);
                                } else {
                                    createRepeatActionList3(repeat, startTimeStamp, endTimeStamp,
                                            1, startDate, dueDate, actionRepeatList, contextIdprojectname, isImg, isFj);
                                }
                            }
                        } else {
                            // With no rows in the window, the list-free generator variant is used.
                            if (repeat.getLunarFlag() == 1) {
                                createRepeatActionListChinaDate3(repeat, startTimeStamp, endTimeStamp,
                                        1, startDate, dueDate, contextIdprojectname, isImg, isFj);
                            } else {
                                createRepeatActionList3(repeat, startTimeStamp, endTimeStamp,
                                        1, startDate, dueDate, contextIdprojectname, isImg, isFj);
                            }
                        }

                    }
                }
            }
            // Closes the array; a window with no one-off items still parses as an empty list
            // before the repeat occurrences are added.
            if (sb.length() > 2) sb.deleteCharAt(sb.length() - 1);
            sb.append("]");
            String actionBeanString = sb.toString();
            scheduleList = JSON.parseArray(actionBeanString, ScheduleItemBean.class);
            scheduleList.addAll(JSON.parseArray(Config.repeatActions.toString(), ScheduleItemBean.class));

            // Inserted in one batch. The repeat buffer is cleared and the discard cleanup runs
            // with today's local midnight.
            SQL.getInstance().insertScheduleItemBeanList(scheduleList);
            Config.repeatActions.clear();
            SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
            // Returns the number of items inserted, counting both one-off items and repeat
            // occurrences.
            return scheduleList.size();
        }
        return 0;
    }

    /**
     * 构建周数据，追加到StringBuilder后返回
     *
     * @param position    第N周
     * @param timeStamp   该周时间戳
     * @param stringbuild 追加的目标
     * @return 追加后的StringBuilder
     */
    private static StringBuilder creatWeekItemBean(Context context, int position, long timeStamp, int status, Date date, StringBuilder stringbuild) {
        // Appends to the caller's builder and returns that same object, so reassigning sb in the
        // caller keeps the same builder.
        StringBuilder sb = stringbuild;
        // The shared Date is overwritten three times: with the week start, the week's last day,
        // and the day one week earlier.
        date.setTime(timeStamp);

        sb.append("{");
        sb.append("\"timeStamp\":");
        sb.append(timeStamp);

        // Month is 1-based and indexes R.array.month directly, so that array is read at positions
        // 1 to 12.
        int mouth = getMonth(date);
        sb.append(",");
        sb.append("\"mouth\":");
        sb.append(mouth);

        int yearDate = getYear(timeStamp);
        int weekOfYear = getWeekOfYear(timeStamp);
        sb.append(",");
        sb.append("\"weekCount\":");
        // A label built from the localized strings around Calendar's week-of-year for the week
        // start. The numbering follows the default locale's Calendar rules.
        sb.append("\"" + context.getResources().getString(R.string.weekofhome) + weekOfYear + context.getResources().getString(R.string.weekofhome2) + "\"");

        sb.append(",");
        sb.append("\"yearAndMonth\":");
        sb.append("\"" + yearDate + context.getResources().getString(R.string.yearofhome)
                + context.getResources().getStringArray(R.array.month)[mouth] + "\"");

        int day = getDay(date);
        //该周最后一天
        date.setTime(timeStamp + 6 * DataUtil.DAY_MS);
        int lastDay = getDay(date);
        int lastMouth = getMonth(date);
        sb.append(",");
        sb.append("\"intervalDay\":");

        // Only the start month's name is printed, followed by the first and last day numbers, each
        // with the localized day suffix.
        sb.append("\"" + context.getResources().getStringArray(R.array.month)[mouth] + day
                + context.getResources().getString(R.string.dayofhome) + " - "
                + lastDay + context.getResources().getString(R.string.dayofhome) + "\"");

        sb.append(",");
        sb.append("\"isClass\":");
        // isClass 0 marks week header items; action items and placeholders use 2.
        sb.append(0);

        // Looks one week back. If that date is in another month, isFristWeek is true. Example: a
        // week starting on the 3rd looks back to the previous month's 26th to 27th, so it is
        // flagged.
        date.setTime(timeStamp - DataUtil.WEEK_COUNT * DataUtil.DAY_MS);
        int perMouth = getMonth(date);

        sb.append(",");
        sb.append("\"userId\":");
        sb.append(Long.parseLong(UserSharedPreferences.getString("UserId")));

        sb.append(",");
        sb.append("\"isFristWeek\":");
        sb.append(perMouth != mouth);

        sb.append("},");
        return sb;
    }


    /**
     * 根据时间戳创建空日程数据
     */
    public static ScheduleItemBean createNotActionBeans(long time) {
        // Placeholder for a day without items: timeStamp in milliseconds and startTime in seconds
        // (time / 1000), with isAction false, isShow true and isClass 2. UserId must parse as a
        // long.
        ScheduleItemBean scheduleItemBean = new ScheduleItemBean();
        scheduleItemBean.setUserId(Long.parseLong(UserSharedPreferences.getString("UserId")));
        scheduleItemBean.setTimeStamp(time);
        scheduleItemBean.setStartTime(time / 1000);

        scheduleItemBean.setAction(false);
        scheduleItemBean.setShow(true);
        scheduleItemBean.setIsClass(2);
        return scheduleItemBean;
    }

    /**
     * 得到是星期几，从星期天(0)开始的计算方式
     */
    public static int getDayOfWeek(long timesStamp) {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the default time zone, so
        // the result is 0 to 6.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timesStamp));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getWeekOfYear(long timesStamp) {
        // WEEK_OF_YEAR depends on the default locale's first day of the week and minimal days in
        // the first week, so one timestamp can get different numbers in different locales.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timesStamp));
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }


    /**
     * Weekday of 1 January of the given year, with 0 for Sunday. The calendar's other fields keep
     * the current time of day.
     */
    private static int getFristDayOfWeek(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getYear(long timesStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timesStamp));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 得到是星期几，从星期天(0)开始的计算方式
     */
    public static int getWeek(long timesStamp) {
        return getDayOfWeek(timesStamp);
    }


    /**
     * Truncates a millisecond timestamp to local midnight of its date. It formats the value as
     * yyyy-MM-dd and parses it back in the default time zone, so 15:30 on a day returns 00:00 of
     * that day. If parsing fails, the stack trace is printed and 0 is returned.
     */
    public static long timeToNowTime(long timestamp) {
        long longTime = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String d = sdf.format(new Date(timestamp));
        try {
            longTime = sdf.parse(d).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return longTime;
    }

    /**
     * Returns 1 to 12, not Calendar's 0-based month.
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayDate(long timesStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timesStamp));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Year, month and day joined by dashes with no zero padding, so month 3 and day 7 appear as
     * -3-7.
     */
    public static String getYearMouthDay(long timesStamp) {
        return getYear(timesStamp) + "-" + getMonth(new Date(timesStamp)) + "-" + getDayDate(timesStamp);
    }

    /**
     * Today's local midnight plus (14 − weekday) days. A Wednesday (3) gives 11 days ahead, the
     * Sunday after next; a Sunday (0) gives 14 days ahead.
     */
    public static long getNextWeekEndTime(long timesStamp) {
        return (14 - getWeek(timesStamp)) * DAY_MS + timeToNowTime(timesStamp);
    }

    /**
     * Today's local midnight minus the weekday: the Sunday that starts the current week, or today
     * itself on a Sunday.
     */
    public static long getWeekStartTime(long timesStamp) {
        return (0 - getWeek(timesStamp)) * DAY_MS + timeToNowTime(timesStamp);
    }

    /**
     * 把dp转成px
     */
    public static int dpToPx(Resources resources, int value) {
        // Scales by densityDpi/160, so at 480 dpi 10 dp becomes 30 px. The cast truncates toward
        // zero.
        return (int) (value * (resources.getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * 把dp转成px
     */
    public static float dpToPx(Resources resources, float value) {
        // Float version of the same scale with no truncation: at 240 dpi, 2.5 dp becomes 3.75 px.
        return value * (resources.getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * 把px转成dp
     */
    public static int pxToDp(Resources resources, int value) {
        // Inverse of dpToPx: at 480 dpi, 30 px becomes 10 dp. The int cast truncates, so 31 px
        // also gives 10.
        return (int) (value / (resources.getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * 把px转成dp
     */
    public static float pxToDp(Resources resources, float value) {
        // Float inverse with no truncation: at 480 dpi, 31 px gives about 10.33 dp.
        return value / (resources.getDisplayMetrics().densityDpi / 160f);
    }


    /**
     * Expands a repeat rule from the local midnight of startTime up to endTime by dispatching on
     * its cycle. "y", "w", "m" and "d" go to the matching RepeatClass method; any other cycle
     * generates nothing. Beforehand it splits the rule's start into its day at midnight and its
     * time of day, and takes the due time's time of day, all in local time.
     */
    public static void createRepeatActionList(ActionBean actionBean, long startTime,
                                              long endTime, long timeStampTag, String projectName, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        Date startDate = new Date(actionBean.getStartTime() * 1000);
        Date endDate = new Date(actionBean.getDueTime() * 1000);
        // Time of day in ms, from the Date getters, which use the default zone. A 09:30:15 start
        // gives (9*3600 + 30*60 + 15) * 1000 = 34,215,000.
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        // Subtracting the start's time of day leaves the rule's first day at local midnight.
        long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

        switch (actionBean.getCycle()) {
            case "y":
                RepeatClass.repeatByYear(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "w":
                RepeatClass.repeatByWeek(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "m":
                RepeatClass.repeatByMonth(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "d":
                RepeatClass.repeatByDay(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
        }
    }

    /**
     * Same expansion as createRepeatActionList, but any exception is caught and printed. On
     * success, the discard cleanup runs with today's local midnight.
     */
    public static void createRepeatActionList2(ActionBean actionBean, long startTime,
                                               long endTime, long timeStampTag, String projectName, boolean picbool, boolean fjbool) {
        try {
            startTime = timeToNowTime(startTime);
            long Future = endTime;
            long startTimeStamp = startTime;
            long endTimeStamp = Future;
            Date startDate = new Date(actionBean.getStartTime() * 1000);
            Date endDate = new Date(actionBean.getDueTime() * 1000);
            long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                    + startDate.getSeconds()) * 1000;
            long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                    + endDate.getSeconds()) * 1000;
            long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

            switch (actionBean.getCycle()) {
                case "y":
                    RepeatClass.repeatByYear(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
                case "w":
                    RepeatClass.repeatByWeek(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
                case "m":
                    RepeatClass.repeatByMonth(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
                case "d":
                    RepeatClass.repeatByDay(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
            }
            SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the rule's times into the caller's two Date objects instead of allocating new ones,
     * so those objects change. It dispatches to the numbered-2 generators and then runs the
     * discard cleanup.
     */
    public static void createRepeatActionList3(ActionBean actionBean, long startTime,
                                               long endTime, long timeStampTag, Date startDate, Date endDate, String projectName, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        startDate.setTime(actionBean.getStartTime() * 1000);
        endDate.setTime(actionBean.getDueTime() * 1000);
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

        switch (actionBean.getCycle()) {
            case "y":
                RepeatClass.repeatByYear2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "w":
                RepeatClass.repeatByWeek2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "m":
                RepeatClass.repeatByMonth2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "d":
                RepeatClass.repeatByDay2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
        }
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    /**
     * Same as the previous overload, but passes the repeat rows already stored for the window to
     * the numbered-3 generators.
     */
    public static void createRepeatActionList3(ActionBean actionBean, long startTime,
                                               long endTime, long timeStampTag, Date startDate, Date endDate, List<ActionRepeatBean> actionRepeatList, String projectName, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        startDate.setTime(actionBean.getStartTime() * 1000);
        endDate.setTime(actionBean.getDueTime() * 1000);
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

        switch (actionBean.getCycle()) {
            case "y":
                RepeatClass.repeatByYear3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
            case "w":
                RepeatClass.repeatByWeek3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
            case "m":
                RepeatClass.repeatByMonth3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
            case "d":
                RepeatClass.repeatByDay3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
        }
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    /**
     * Seeded from a stored repeat row whose times are seconds strings; the rule's display fields
     * arrive as parameters. With no remaining rows it uses the numbered-4 generators, otherwise
     * the numbered-5 generators together with the rows.
     */
    public static void createRepeatActionList3(ActionRepeatBean actionBean, long startTime,
                                               long endTime, long timeStampTag, Date startDate, Date endDate, List<ActionRepeatBean> actionRepeatList, String projectName, int flag, int type, String contextid, int projectId, int mid, String locationName, String projectId2, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        // Non-numeric time text makes Long.parseLong throw before any occurrence is generated.
        startDate.setTime(Long.parseLong(actionBean.getStartTime()) * 1000);
        endDate.setTime(Long.parseLong(actionBean.getDueTime()) * 1000);
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        long actionStartTime = Long.parseLong(actionBean.getStartTime()) * 1000 - startRemainder;

        if (actionRepeatList.size() == 0) {
            switch (actionBean.getCycle()) {
                case "y":
                    RepeatClass.repeatByYear4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "w":
                    RepeatClass.repeatByWeek4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "m":
                    RepeatClass.repeatByMonth4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName,
                            projectId2, picbool, fjbool);
                    break;
                case "d":
                    RepeatClass.repeatByDay4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName,
                            projectId2, picbool, fjbool);
                    break;
            }
        } else {
            switch (actionBean.getCycle()) {
                case "y":
                    RepeatClass.repeatByYear5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type, contextid,
                            projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "w":
                    RepeatClass.repeatByWeek5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type, contextid,
                            projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "m":
                    RepeatClass.repeatByMonth5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type,
                            contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "d":
                    RepeatClass.repeatByDay5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type, contextid,
                            projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
            }
        }
        // Cleanup runs after either generator family, with today's local midnight as the cut-off.
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    /**
     * Lunar-date version of createRepeatActionList. Yearly and monthly rules go to
     * RepeatClassChinaDate; weekly and daily rules go to the same RepeatClass methods as the
     * Gregorian path.
     */
    public static void createRepeatActionListChinaDate(ActionBean actionBean, long startTime,
                                                       long endTime, long timeStampTag, String projectName, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        Date startDate = new Date(actionBean.getStartTime() * 1000);
        Date endDate = new Date(actionBean.getDueTime() * 1000);
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

        switch (actionBean.getCycle()) {
            case "y":
                RepeatClassChinaDate.repeatByYear(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "w":
                RepeatClass.repeatByWeek(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "m":
                RepeatClassChinaDate.repeatByMonth(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "d":
                RepeatClass.repeatByDay(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
        }
    }

    /**
     * Lunar version of createRepeatActionList2. It catches and prints any exception and runs the
     * discard cleanup only after a successful dispatch.
     */
    public static void createRepeatActionListChinaDate2(ActionBean actionBean, long startTime,
                                                        long endTime, long timeStampTag, String projectName, boolean picbool, boolean fjbool) {
        try {
            startTime = timeToNowTime(startTime);
            long Future = endTime;
            long startTimeStamp = startTime;
            long endTimeStamp = Future;
            Date startDate = new Date(actionBean.getStartTime() * 1000);
            Date endDate = new Date(actionBean.getDueTime() * 1000);
            long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                    + startDate.getSeconds()) * 1000;
            long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                    + endDate.getSeconds()) * 1000;
            long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

            switch (actionBean.getCycle()) {
                case "y":
                    RepeatClassChinaDate.repeatByYear(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
                case "w":
                    RepeatClass.repeatByWeek(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
                case "m":
                    RepeatClassChinaDate.repeatByMonth(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
                case "d":
                    RepeatClass.repeatByDay(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                    break;
            }
            SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lunar version of the Date-reusing overload: the caller's Date objects are overwritten, and
     * the yearly and monthly numbered-2 generators come from RepeatClassChinaDate.
     */
    public static void createRepeatActionListChinaDate3(ActionBean actionBean, long startTime,
                                                        long endTime, long timeStampTag, Date startDate, Date endDate, String projectName, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        startDate.setTime(actionBean.getStartTime() * 1000);
        endDate.setTime(actionBean.getDueTime() * 1000);
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

        switch (actionBean.getCycle()) {
            case "y":
                RepeatClassChinaDate.repeatByYear2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "w":
                RepeatClass.repeatByWeek2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "m":
                RepeatClassChinaDate.repeatByMonth2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
            case "d":
                RepeatClass.repeatByDay2(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, picbool, fjbool);
                break;
        }
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    /**
     * Lunar version of the overload that also receives the stored repeat rows for the window.
     */
    public static void createRepeatActionListChinaDate3(ActionBean actionBean, long startTime,
                                                        long endTime, long timeStampTag, Date startDate, Date endDate, List<ActionRepeatBean> actionRepeatList, String projectName, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        startDate.setTime(actionBean.getStartTime() * 1000);
        endDate.setTime(actionBean.getDueTime() * 1000);
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        long actionStartTime = actionBean.getStartTime() * 1000 - startRemainder;

        switch (actionBean.getCycle()) {
            case "y":
                RepeatClassChinaDate.repeatByYear3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
            case "w":
                RepeatClass.repeatByWeek3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
            case "m":
                RepeatClassChinaDate.repeatByMonth3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
            case "d":
                RepeatClass.repeatByDay3(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, picbool, fjbool);
                break;
        }
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    /**
     * Lunar version seeded from a stored repeat row. The empty-list test again selects numbered-4
     * or numbered-5 generators, with yearly and monthly cases routed to RepeatClassChinaDate.
     */
    public static void createRepeatActionListChinaDate3(ActionRepeatBean actionBean, long startTime,
                                                        long endTime, long timeStampTag, Date startDate, Date endDate, List<ActionRepeatBean> actionRepeatList, String projectName, int flag, int type, String contextid, int projectId, int mid, String locationName, String projectId2, boolean picbool, boolean fjbool) {
        startTime = timeToNowTime(startTime);
        long Future = endTime;
        long startTimeStamp = startTime;
        long endTimeStamp = Future;
        startDate.setTime(Long.parseLong(actionBean.getStartTime()) * 1000);
        endDate.setTime(Long.parseLong(actionBean.getDueTime()) * 1000);
        long startRemainder = (startDate.getHours() * 3600 + startDate.getMinutes() * 60
                + startDate.getSeconds()) * 1000;
        long endRemainder = (endDate.getHours() * 3600 + endDate.getMinutes() * 60
                + endDate.getSeconds()) * 1000;
        long actionStartTime = Long.parseLong(actionBean.getStartTime()) * 1000 - startRemainder;

        // No remaining rows means generation starts fresh from the seed row; otherwise the rows
        // are passed along to the numbered-5 generators.
        if (actionRepeatList.size() == 0) {
            switch (actionBean.getCycle()) {
                case "y":
                    RepeatClassChinaDate.repeatByYear4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "w":
                    RepeatClass.repeatByWeek4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "m":
                    RepeatClassChinaDate.repeatByMonth4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "d":
                    RepeatClass.repeatByDay4(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
            }
        } else {
            switch (actionBean.getCycle()) {
                case "y":
                    RepeatClassChinaDate.repeatByYear5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "w":
                    RepeatClass.repeatByWeek5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "m":
                    RepeatClassChinaDate.repeatByMonth5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
                case "d":
                    RepeatClass.repeatByDay5(actionBean, startTimeStamp, endTimeStamp, startRemainder, endRemainder, actionStartTime, timeStampTag, actionRepeatList, projectName, flag, type, contextid, projectId, mid, locationName, projectId2, picbool, fjbool);
                    break;
            }
        }
        SQL.getInstance().deleteDiscardScheduleItemList(timeToNowTime(System.currentTimeMillis()));
    }

    public static ActionBean createRepeatAction(ActionBean actionBean, long startTime, long endTime) {
        return null;
    }

    /**
     * Subtracts whole days from timeStamp and keeps its time of day, so callers normalise with
     * timeToNowTime. For START_SUNDAY, week is days since Sunday: Wednesday (3) goes back 3 days.
     * START_MONDAY and the default go back week − 1 days (Wednesday to Monday). START_SATURDAY
     * goes back week + 1 days (Wednesday to Saturday).
     */
    public static long getStartDay(long timeStamp, int week, int type) {
        long day = 0;
        switch (type) {
            case START_MONDAY:
                day = timeStamp - (week - 1) * DAY_MS;
                break;
            case START_SATURDAY:
                day = timeStamp - (week + 1) * DAY_MS;
                break;
            case START_SUNDAY:
                day = timeStamp - week * DAY_MS;
                break;
            default:
                day = timeStamp - (week - 1) * DAY_MS;
                break;
        }
        return day;
    }
}
