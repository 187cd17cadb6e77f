/*
 * Expands repeating actions into occurrences inside a time window that starts at fromTime and ends
 * before toTime. For each occurrence it appends a JSON object string to Config.repeatActions and
 * its millisecond timestamp to Config.dayTime. The repeatBy methods pick dates by day, month, year
 * or chosen weekdays. Variants taking an ActionBean read the rule from the action; variants taking
 * an ActionRepeatBean read it from a repeat record with string fields and receive name, flag,
 * type, context, project, mid and location as parameters. Add and Add3 write an occurrence from
 * the rule, and Add2 and Add4 write it from a stored per-occurrence record matched by its count. A
 * record whose modifyAll is "1" hands the rest of the window to DataUtil.createRepeatActionList or
 * createRepeatActionList3, and the walk then stops.
 */
package com.example.wegoal.ui.home.util;

import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionCrossdayseqBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.preferences.SQLSharePreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Holds no fields and every method is static. Each call reads the SQL.getInstance() database and
 * shared preferences as they are at that moment, and reports its results only by appending to
 * Config's shared lists, so a caller reads those lists after the call.
 */
public class RepeatClass {

    /**
     * 按天重复
     * @param actionBean 得到一个需要重复的action对象
     * @param fromTime  开始时间
     * @param toTime    结束时间
     * @param startTime 相对时间开始时间
     * @param endTime   相对时间结束时间
     * @param timeNewStart 修改时间时，最新开始时间
     */
    public static void repeatByDay(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart
            ,long w,String t,boolean picbool,boolean fjbool){
        // projectIsShow is a ready-made JSON member, "isShow":true or "isShow":false, and it is
        // appended as the last field of every event. For a project (id above 0) it is true when
        // the project's display value is "0" or "2". Without a project it is true only when the
        // stored other-action status is "0".
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }

        // Walks the window one day (86,400,000 ms) at a time starting from timeNewStart rather
        // than fromTime, so the day span below is always measured from the series start. Each step
        // keeps timeNewStart's time of day, and days before fromTime are tested but produce
        // nothing.
        for(long time = timeNewStart; time < toTime; time = time + 3600*24*1000)
        {
            long timeSpan = time - timeNewStart;
            // timeSpan is whole days since timeNewStart, rounded down by integer division: 3.5
            // days gives 3.
            timeSpan = timeSpan/1000/24/3600;

            //大于截止时间时终止循环
            if(actionBean.getRepeat_Duetime() > 0 && (time/1000) > actionBean.getRepeat_Duetime())
            {
                // Repeat_Duetime is in seconds, hence time/1000. A value of 0 or below means the
                // series has no end date; otherwise the walk ends at the first day past it.
                break;
            }else{
                // A day is an occurrence when no interval is set (0 acts as every day), when it is
                // the start day, or when the span is a multiple of the interval. With repeat_every
                // 3, spans 0, 3 and 6 match, and spans 1, 2, 4 and 5 do not.
                if(actionBean.getRepeat_every() == 0 || timeSpan == 0 || (timeSpan%actionBean.getRepeat_every() == 0))
                {
                    // Matching days before fromTime are passed over without advancing w. The first
                    // occurrence emitted in the window therefore carries the count that was passed
                    // in as w.
                    if(time >= fromTime){
                        //判断修改数据库中是否有数据，有则修改数据
                        ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(actionBean,w);
                        // A non-null record stored for count w is written through Add2 in place of
                        // the generated occurrence. A null result falls through to Add in the else
                        // branch.
                        if(actionRepeatBean != null){
                            // The count moves before the branches, so Add2 and
                            // deleteScheduleItemListBycount receive w-1 (this occurrence).
                            w = w + 1;
                            // A status "4" record writes no event, but w has already advanced, so
                            // this occurrence is skipped and later ones keep their numbers.
                            if (!("4").equals(actionRepeatBean.getStatus())){
                                Add2(actionBean, actionRepeatBean,w-1,projectIsShow, t, picbool, fjbool);
                            }else{
                                // Only when mid is 999 does a status "4" record also delete
                                // schedule items, by action id and this occurrence's count.
                                if(actionBean.getMid() == 999){
                                    SQL.getInstance().deleteScheduleItemListBycount(actionBean.getId(),w-1);
                                }
                            }
                            if(("1").equals(actionRepeatBean.getModifyAll())){
                                //本次及后面所有相同
                                ActionBean action = new ActionBean(actionBean);
                                // Long.parseLong and Integer.parseInt throw NumberFormatException
                                // on a non-numeric record field, and nothing in this method
                                // catches it.
                                action.setStartTime(Long.parseLong(actionRepeatBean.getStartTime()));
                                action.setDueTime(Long.parseLong(actionRepeatBean.getDueTime()));
                                action.setDurationTime(Long.parseLong(actionRepeatBean.getDurationTime()));
                                action.setCycle(actionRepeatBean.getCycle());
                                action.setRepeat_every(Integer.parseInt(actionRepeatBean.getRepeat_every()));
                                action.setRepeat_week(actionRepeatBean.getRepeat_week());
                                action.setRepeat_Duetime(Long.parseLong(actionRepeatBean.getRepeat_Duetime()));
                                action.setRepeat_num(Integer.parseInt(actionRepeatBean.getRepeat_num()));
                                action.setDescription(actionRepeatBean.getDescription());
                                // Generation restarts one day after the record's start. Its start
                                // is in seconds, so 86,400 is added before the ×1000 conversion to
                                // milliseconds. w has already moved past this occurrence, so the
                                // continued series numbers on from the next count.
                                DataUtil.createRepeatActionList(action
                                        ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                        ,toTime,w,t,picbool,fjbool);
                                // The break ends this walk, so the old rule writes nothing after
                                // the hand-off.
                                break;
                            }
                        }else{
                            // Without a record, Add builds the event from the action's own fields
                            // at this day's time. startTime and endTime are millisecond offsets
                            // added to that time.
                            Add(actionBean, startTime, endTime, time,w,projectIsShow,t,picbool, fjbool);
                            //递增 重复次数
                            w = w + 1;
                        }
                    }
                    // The count limit is tested on every matching day, including those before
                    // fromTime. With repeat_num 3 and counting from 1, w reaches 4 after the third
                    // occurrence and the walk ends. A repeat_num of 0 or less sets no limit.
                    if(actionBean.getRepeat_num() > 0 && (w == actionBean.getRepeat_num()+1))
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Emits every occurrence of an every-N-days rule in the window without looking up stored
     * records. Instead of walking day by day, it jumps straight to the first aligned day and
     * numbers occurrences from w plus the intervals skipped.
     */
    public static void repeatByDay2(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,long w,String t,
                                   boolean picbool,boolean fjbool){
        // An interval of 0 is treated as 1, which also keeps the divisions and remainders below
        // from dividing by zero.
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();
        long timeSpan2 = 0;
        if(fromTime>timeNewStart){
            long timeSpan = fromTime - timeNewStart;
            timeSpan = timeSpan/1000/24/3600;
            // When fromTime falls after the start, it is pushed forward to the next whole multiple
            // of the interval. Example: interval 3 and fromTime 7 days after timeNewStart give 7 %
            // 3 = 1, so fromTime becomes timeNewStart plus (7/3 + 1)·3 = 9 days. With remainder 0,
            // fromTime is kept exactly as passed.
            if(timeSpan % ac_Repeat_every !=0){
                fromTime = (timeSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 +timeNewStart;
            }
        }else{
            // A window starting at or before the series start begins at timeNewStart itself.
            fromTime = timeNewStart;
        }
        timeSpan2 = (fromTime-timeNewStart);
        timeSpan2 = timeSpan2/1000/24/3600/ac_Repeat_every;
        // timeSpan is the occurrence count: intervals skipped plus w. In the example above, 9 days
        // / 3 = 3 skipped intervals, so with w = 1 the first emitted occurrence has count 4.
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }
        // Continues while inside the window, not past the due time (seconds; 0 or less means
        // none), and while the count has not passed repeat_num (0 or less means no limit). A
        // repeat_num of 5 allows counts up to 5 inclusive.
        while(fromTime<toTime && (actionBean.getRepeat_Duetime()<=0 || (fromTime/1000)<=actionBean.getRepeat_Duetime()) &&
                (actionBean.getRepeat_num() <= 0 || (actionBean.getRepeat_num() > 0 && timeSpan<=actionBean.getRepeat_num())))
        {
            Add(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,t,picbool, fjbool);

            timeSpan ++;
            // Each step adds one full interval in milliseconds. ac_Repeat_every is a long, so the
            // product is computed in long arithmetic.
            fromTime = fromTime + ac_Repeat_every*1000*3600*24;
        }
    }

    //按天，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByDay3(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                    long w,List<ActionRepeatBean> actionRepeatBeans,String t,boolean picbool,boolean fjbool){
        // Uses the same alignment and counting as repeatByDay2. When the current count equals the
        // repeat number of the head record in actionRepeatBeans, that record is written instead of
        // the generated occurrence. Only the head is compared, so the list is consumed front to
        // back and must be in ascending repeat-number order for each record to match. Matched
        // records are removed from the caller's list itself.
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();
        long timeSpan2 = 0;
        if(fromTime>timeNewStart){
            long timeSpan = fromTime - timeNewStart;
            timeSpan = timeSpan/1000/24/3600;
            if(timeSpan % ac_Repeat_every !=0){
                fromTime = (timeSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 +timeNewStart;
            }
        }else{
            fromTime = timeNewStart;
        }
        timeSpan2 = (fromTime-timeNewStart);
        timeSpan2 = timeSpan2/1000/24/3600/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }
        while(fromTime<toTime && (actionBean.getRepeat_Duetime()<=0 || (fromTime/1000)<=actionBean.getRepeat_Duetime()) &&
                (actionBean.getRepeat_num() <= 0 || (actionBean.getRepeat_num() > 0 && timeSpan<=actionBean.getRepeat_num())))
        {
            if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){
                ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                actionRepeatBeans.remove(actionRepeatBean);

                // The count moves before Add2, so timeSpan-1 below is this record's own count.
                timeSpan ++;
                // A status "4" record writes nothing. Unlike repeatByDay, no schedule items are
                // deleted here.
                if(!("4").equals(actionRepeatBean.getStatus())){
                    Add2(actionBean, actionRepeatBean,timeSpan-1,projectIsShow, t, picbool, fjbool);
                }
                if(("1").equals(actionRepeatBean.getModifyAll())){
                    //本次及后面所有相同
                    DataUtil.createRepeatActionList3(actionRepeatBean
                            ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                            ,toTime,timeSpan-1, new Date(), new Date(), actionRepeatBeans,actionBean.getName(), actionBean.getFlag(), actionBean.getType(), SQL.getInstance().getContextName(actionBean.getContextId()), actionBean.getProjectId(), actionBean.getMid(), actionBean.getLocationName(), t, picbool, fjbool);
                    // createRepeatActionList3 receives the record, a restart one day after its
                    // start (seconds plus 86,400, then milliseconds), this record's count, the
                    // remaining list, and the action's name, flag, type, context name, project,
                    // mid and location. The break leaves everything after this point to that call.
                    break;
                }
            }else{
                // Counts with no matching record get a generated occurrence from the action's own
                // rule.
                Add(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,t,picbool, fjbool);

                timeSpan ++;
            }
            // The date advances by one interval on both branches, so a matched record still takes
            // its slot in the series.
            fromTime = fromTime + ac_Repeat_every*1000*3600*24;
        }
    }

    //按天，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByDay4(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                    long w,String name, int flag, int type, String context, int projectId, int mid, String locationName,
                                    String t,boolean picbool,boolean fjbool){
        // Performs the plain every-N-days generation of repeatByDay2, but the rule comes from a
        // repeat record with string fields and the display fields arrive as parameters. Each
        // occurrence is written by Add3.
        long ac_Repeat_every = 1;
        try{
            // If repeat_every fails to parse, the interval stays at 1; a parsed 0 also becomes 1.
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }
        long timeSpan2 = 0;
        if(fromTime>timeNewStart){
            long timeSpan = fromTime - timeNewStart;
            timeSpan = timeSpan/1000/24/3600;
            if(timeSpan % ac_Repeat_every !=0){
                fromTime = (timeSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 +timeNewStart;
            }
        }else{
            fromTime = timeNewStart;
        }
        timeSpan2 = (fromTime-timeNewStart);
        timeSpan2 = timeSpan2/1000/24/3600/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        // Project visibility here is keyed on the projectId parameter, not on a field of the
        // record.
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }
        // Repeat_Duetime and repeat_num are parsed again on every loop test without a catch, so a
        // non-numeric value throws NumberFormatException out of the method. Numeric values follow
        // the same limits as in repeatByDay2.
        while(fromTime<toTime && (Long.parseLong(actionBean.getRepeat_Duetime())<=0 || (fromTime/1000)<=Long.parseLong(actionBean.getRepeat_Duetime())) &&
                (Long.parseLong(actionBean.getRepeat_num()) <= 0 || (Long.parseLong(actionBean.getRepeat_num()) > 0 && timeSpan<=Long.parseLong(actionBean.getRepeat_num()))))
        {
            Add3(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

            timeSpan ++;
            fromTime = fromTime + ac_Repeat_every*1000*3600*24;
        }
    }

    //按天，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByDay5(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                    long w,List<ActionRepeatBean> actionRepeatBeans,
                                    String name, int flag, int type, String context, int projectId, int mid, String locationName,String t,
                                    boolean picbool,boolean fjbool){
        // Combines repeatByDay4's record-based rule with repeatByDay3's override list. When a head
        // record's repeat number equals the current count, it is written by Add4 and removed from
        // the list; all other counts are written by Add3.
        long ac_Repeat_every = 1;
        try{
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }
        long timeSpan2 = 0;
        if(fromTime>timeNewStart){
            long timeSpan = fromTime - timeNewStart;
            timeSpan = timeSpan/1000/24/3600;
            if(timeSpan % ac_Repeat_every !=0){
                fromTime = (timeSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 +timeNewStart;
            }
        }else{
            fromTime = timeNewStart;
        }
        timeSpan2 = (fromTime-timeNewStart);
        timeSpan2 = timeSpan2/1000/24/3600/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }
        while(fromTime<toTime && (Long.parseLong(actionBean.getRepeat_Duetime())<=0 || (fromTime/1000)<=Long.parseLong(actionBean.getRepeat_Duetime())) &&
                (Long.parseLong(actionBean.getRepeat_num()) <= 0 || (Long.parseLong(actionBean.getRepeat_num()) > 0 && timeSpan<=Long.parseLong(actionBean.getRepeat_num()))))
        {
            // Only the head of the list is compared, so the records need to arrive in ascending
            // repeat-number order.
            if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){

                ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                actionRepeatBeans.remove(actionRepeatBean);

                timeSpan ++;
                if(!("4").equals(actionRepeatBean.getStatus())){
                    // Add4 receives both the rule record and the matched record. A status "4"
                    // record writes nothing, but the count has already moved.
                    Add4(actionBean, actionRepeatBean,timeSpan-1,projectIsShow,name, flag, type, context, projectId, mid, locationName,t, picbool, fjbool);
                }
                if(("1").equals(actionRepeatBean.getModifyAll())){
                    //本次及后面所有相同
                    DataUtil.createRepeatActionList3(actionRepeatBean
                            ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                            ,toTime,timeSpan-1, new Date(), new Date(), actionRepeatBeans,name, flag, type, context, projectId, mid, locationName,t,picbool,fjbool);
                    // After handing off to createRepeatActionList3 with the remaining list and the
                    // parameter fields, the walk stops.
                    break;
                }
            }else{
                Add3(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

                timeSpan ++;
            }

            fromTime = fromTime + ac_Repeat_every*1000*3600*24;
        }
    }

    //按月重复
    public static void repeatByMonth(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart
            ,long w,String t,boolean picbool,boolean fjbool){
        // Walks the window day by day as repeatByDay does. A day is an occurrence when its month
        // is a multiple of the interval from the start month and it is either the last day of its
        // month (repeat_week "-1") or has the same day-of-month as the action's start. Stored
        // records are looked up by count as in repeatByDay.
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }

        for(long time = timeNewStart; time < toTime; time = time + 3600*24*1000)
        {
            Date dateStart = new Date(timeNewStart);
            Date date=new Date(time);
            // timeSpan counts calendar months between timeNewStart and this day using Date's
            // deprecated year and month getters, which read the default time zone. A November
            // start and a day in the following February give 3.
            int timeSpan = date.getYear()*12+date.getMonth()-(dateStart.getYear()*12+dateStart.getMonth());

            //大于截止时间时终止循环
            if(actionBean.getRepeat_Duetime() > 0 && (time/1000) > actionBean.getRepeat_Duetime())
            {
                break;
            }else{
                // The interval applies to months: with repeat_every 2, months 0, 2 and 4 from the
                // start match, and all days in the other months are rejected.
                if(actionBean.getRepeat_every() == 0 || timeSpan == 0 || (timeSpan%actionBean.getRepeat_every() == 0))
                {
                    if(time >= fromTime){
                        //只在每月最后一天生成日程
                        if("-1".equals(actionBean.getRepeat_week()))
                        {
                            // A day is the last of its month when adding 24 hours lands in a
                            // different month. 31 January matches because the next day is in
                            // February.
                            if(new Date(time+24*3600*1000l).getMonth() != new Date(time).getMonth())
                            {
                                //判断修改数据库中是否有数据，有则修改数据
                                ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(actionBean,w);
                                if(actionRepeatBean != null){
                                    w = w + 1;
                                    if (!("4").equals(actionRepeatBean.getStatus())){
                                        Add2(actionBean, actionRepeatBean,w-1, projectIsShow, t, picbool, fjbool);
                                    }else{
                                        if(actionBean.getMid() == 999){
                                            SQL.getInstance().deleteScheduleItemListBycount(actionBean.getId(),w-1);
                                        }
                                    }
                                    if(("1").equals(actionRepeatBean.getModifyAll())){
                                        //本次及后面所有相同
                                        ActionBean action = new ActionBean(actionBean);
                                        action.setStartTime(Long.parseLong(actionRepeatBean.getStartTime()));
                                        action.setDueTime(Long.parseLong(actionRepeatBean.getDueTime()));
                                        action.setDurationTime(Long.parseLong(actionRepeatBean.getDurationTime()));
                                        action.setCycle(actionRepeatBean.getCycle());
                                        action.setRepeat_every(Integer.parseInt(actionRepeatBean.getRepeat_every()));
                                        action.setRepeat_week(actionRepeatBean.getRepeat_week());
                                        action.setRepeat_Duetime(Long.parseLong(actionRepeatBean.getRepeat_Duetime()));
                                        action.setRepeat_num(Integer.parseInt(actionRepeatBean.getRepeat_num()));
                                        action.setDescription(actionRepeatBean.getDescription());
                                        DataUtil.createRepeatActionList(action
                                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                                ,toTime,w,t,picbool,fjbool);
                                        // The break leaves both the day walk and the month test;
                                        // the modified rule generates everything after this point.
                                        break;
                                    }
                                }
                                else{
                                    Add(actionBean, startTime, endTime, time,w,projectIsShow,t,picbool, fjbool);
                                    //递增 重复次数
                                    w = w + 1;
                                }
                            }
                        }
                        //每月中的特定日子生成日程
                        else{
                            // The day-of-month must equal that of the action's startTime (seconds,
                            // hence ×1000). A start on the 31st therefore produces nothing in
                            // shorter months, because no day there ever matches.
                            if(new Date(time).getDate() == new Date(actionBean.getStartTime()*1000l).getDate())
                            {
                                //判断修改数据库中是否有数据，有则修改数据
                                ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(actionBean,w);
                                if(actionRepeatBean != null){
                                    // The count moves before the branches, so Add2 and
                                    // deleteScheduleItemListBycount receive this occurrence's count.
                                    w = w + 1;
                                    if (!("4").equals(actionRepeatBean.getStatus())){
                                        Add2(actionBean, actionRepeatBean,w-1,projectIsShow,t,picbool, fjbool);
                                    }else{
                                        if(actionBean.getMid() == 999){
                                            SQL.getInstance().deleteScheduleItemListBycount(actionBean.getId(),w-1);
                                        }
                                    }
                                    if(("1").equals(actionRepeatBean.getModifyAll())){
                                        //本次及后面所有相同
                                        ActionBean action = new ActionBean(actionBean);
                                        action.setStartTime(Long.parseLong(actionRepeatBean.getStartTime()));
                                        action.setDueTime(Long.parseLong(actionRepeatBean.getDueTime()));
                                        action.setDurationTime(Long.parseLong(actionRepeatBean.getDurationTime()));
                                        action.setCycle(actionRepeatBean.getCycle());
                                        action.setRepeat_every(Integer.parseInt(actionRepeatBean.getRepeat_every()));
                                        action.setRepeat_week(actionRepeatBean.getRepeat_week());
                                        action.setRepeat_Duetime(Long.parseLong(actionRepeatBean.getRepeat_Duetime()));
                                        action.setRepeat_num(Integer.parseInt(actionRepeatBean.getRepeat_num()));
                                        action.setDescription(actionRepeatBean.getDescription());
                                        DataUtil.createRepeatActionList(action
                                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                                ,toTime,w,t,picbool,fjbool);
                                        break;
                                    }
                                }else{
                                    // A generated occurrence is written only on the matching day,
                                    // and w advances once for it.
                                    Add(actionBean, startTime, endTime, time,w,projectIsShow,t,picbool, fjbool);
                                    //递增 重复次数
                                    w = w + 1;
                                }
                            }
                        }
                    }
                    // The count limit is tested on every day whose month passes the interval
                    // check, so the walk ends on the first such day after the repeat_num-th
                    // occurrence.
                    if(actionBean.getRepeat_num() > 0 && (w == actionBean.getRepeat_num()+1))
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Finds the first aligned month at or after fromTime using Calendar month arithmetic, then
     * emits one occurrence per interval by adding whole months to the original start. It does not
     * consult stored records.
     */
    public static void repeatByMonth2(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,long w,String t,
                                    boolean picbool,boolean fjbool){
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();

        // cal2 and origin keep the series start; timeNewStart is overwritten below when the window
        // begins later.
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long months = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            // cal3 is the start moved into fromTime's year and month. If it is still before
            // fromTime it moves one month further, so cal3 is the first monthly date on or after
            // fromTime.
            cal3.add(Calendar.MONTH,(cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR))*12+cal.get(Calendar.MONTH)-cal3.get(Calendar.MONTH));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.MONTH,1);
            }
            if(cal3.get(Calendar.YEAR)==cal2.get(Calendar.YEAR)){
                months = cal3.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
            }else{
                // months is the number of calendar months from the start to cal3. The cross-year
                // formula reduces to yearDiff·12 + month3 − month2. Example: a November start (10)
                // and a February (1) one year later give 0·12 + 1 + 2 = 3.
                months = (cal3.get(Calendar.YEAR)-cal2.get(Calendar.YEAR)-1)*12+(12-cal2.get(Calendar.MONTH)-1)+(cal3.get(Calendar.MONTH) +1);
            }

            // When that month count is not a multiple of the interval, it is rounded up to the
            // next multiple and added to the start. With interval 3, 5 months becomes 6.
            if(months%ac_Repeat_every!=0){
                months = (months / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.MONTH,(int)months);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                // Otherwise cal3 is already aligned and becomes the first date.
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = months/ac_Repeat_every;
        // The count starts at intervals skipped plus w: 6 months at interval 3 with w = 1 gives
        // count 3.
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        // begin keeps the first pass at the aligned start itself. Every later pass counts its
        // months from the origin again, so a day that a short month lacks does not carry over.
        boolean begin = true;
        while (true){
            if(!begin){
                calendar.setTimeInMillis(origin);
                // (timeSpan − w) is the number of intervals from the origin, because timeSpan
                // already counts every occurrence emitted. Example: with interval 2 and w 1, the
                // pass after count 3 has timeSpan 4, so it adds (4−1)·2 = 6 months to the origin.
                calendar.add(Calendar.MONTH,(int)((timeSpan-w)*ac_Repeat_every));
            }
            if ("-1".equals(actionBean.getRepeat_week()))
            {
                //跳到当月最后一天
                calendar.add(Calendar.MONTH,1);
                calendar.set(Calendar.DATE,1);
                // In last-day mode, the date moves to day 1 of the following month and then back
                // 24 hours. 15 March becomes 1 April and then 31 March.
                calendar.setTimeInMillis(calendar.getTimeInMillis()-24*3600*1000l);
            }

            // Each candidate is tested against the window end, then the due time in seconds, then
            // the count limit. Failing any one of them ends generation.
            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(actionBean.getRepeat_Duetime()>0 && (calendar.getTimeInMillis()/1000)>actionBean.getRepeat_Duetime()){
                break;
            }else if(actionBean.getRepeat_num() > 0 && (timeSpan>actionBean.getRepeat_num())){
                break;
            }else{
                Add(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,t,picbool, fjbool);

                timeSpan ++;
            }
            begin = false;
            if("-1".equals(actionBean.getRepeat_week())){
                calendar.set(Calendar.DATE,28);
            }
        }
    }

    //按月，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByMonth3(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                      long w,List<ActionRepeatBean> actionRepeatBeans,String t,boolean picbool,boolean fjbool){
        // Month counterpart of repeatByDay3. It uses repeatByMonth2's alignment and stepping, and
        // writes the head of actionRepeatBeans through Add2 when that record's repeat number
        // equals the current count.
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long months = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            cal3.add(Calendar.MONTH,(cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR))*12+cal.get(Calendar.MONTH)-cal3.get(Calendar.MONTH));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.MONTH,1);
            }
            if(cal3.get(Calendar.YEAR)==cal2.get(Calendar.YEAR)){
                months = cal3.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
            }else{
                months = (cal3.get(Calendar.YEAR)-cal2.get(Calendar.YEAR)-1)*12+(12-cal2.get(Calendar.MONTH)-1)+(cal3.get(Calendar.MONTH) +1);
            }

            if(months%ac_Repeat_every!=0){
                months = (months / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.MONTH,(int)months);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = months/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        boolean begin = true;
        while (true){
            if(!begin){
                calendar.setTimeInMillis(origin);
                calendar.add(Calendar.MONTH,(int)((timeSpan-w)*ac_Repeat_every));
            }
            if ("-1".equals(actionBean.getRepeat_week()))
            {
                calendar.add(Calendar.MONTH,1);
                calendar.set(Calendar.DATE,1);
                calendar.setTimeInMillis(calendar.getTimeInMillis()-24*3600*1000l);
            }

            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(actionBean.getRepeat_Duetime()>0 && (calendar.getTimeInMillis()/1000)>actionBean.getRepeat_Duetime()){
                break;
            }else if(actionBean.getRepeat_num() > 0 && (timeSpan>actionBean.getRepeat_num())){
                break;
            }else{
                // Matching happens only after the window, due-time and count tests pass, so a
                // record beyond any of those limits stays in the list.
                if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){
                    ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                    actionRepeatBeans.remove(actionRepeatBean);

                    timeSpan ++;
                    if(!("4").equals(actionRepeatBean.getStatus())){
                        Add2(actionBean, actionRepeatBean,timeSpan-1,projectIsShow, t, picbool, fjbool);
                    }
                    if(("1").equals(actionRepeatBean.getModifyAll())){
                        //本次及后面所有相同
                        DataUtil.createRepeatActionList3(actionRepeatBean
                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                ,toTime,timeSpan-1, new Date(), new Date(), actionRepeatBeans,actionBean.getName(), actionBean.getFlag(), actionBean.getType(), SQL.getInstance().getContextName(actionBean.getContextId()), actionBean.getProjectId(), actionBean.getMid(), actionBean.getLocationName(), t, picbool, fjbool);
                        // The hand-off passes this record's count (timeSpan-1) and the action's
                        // display fields, then ends the month walk.
                        break;
                    }
                }else{
                    // Unmatched counts get a generated occurrence at the stepped calendar date.
                    Add(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,t,picbool, fjbool);

                    timeSpan ++;
                }
            }
            begin = false;
            if("-1".equals(actionBean.getRepeat_week())){
                calendar.set(Calendar.DATE,28);
            }
        }
    }

    //按月，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByMonth4(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                      long w,String name, int flag, int type, String context, int projectId, int mid, String locationName,
                                      String t,boolean picbool,boolean fjbool){
        // Runs repeatByMonth2's month stepping, driven by a repeat record with string fields. Each
        // occurrence is written by Add3 with the display fields taken from the parameters.
        long ac_Repeat_every = 1;
        try{
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long months = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            // The alignment of fromTime to the next active month is the same as in repeatByMonth2.
            cal3.add(Calendar.MONTH,(cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR))*12+cal.get(Calendar.MONTH)-cal3.get(Calendar.MONTH));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.MONTH,1);
            }
            if(cal3.get(Calendar.YEAR)==cal2.get(Calendar.YEAR)){
                months = cal3.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
            }else{
                months = (cal3.get(Calendar.YEAR)-cal2.get(Calendar.YEAR)-1)*12+(12-cal2.get(Calendar.MONTH)-1)+(cal3.get(Calendar.MONTH) +1);
            }

            if(months%ac_Repeat_every!=0){
                months = (months / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.MONTH,(int)months);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = months/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        boolean begin = true;
        while (true){
            if(!begin){
                calendar.setTimeInMillis(origin);
                calendar.add(Calendar.MONTH,(int)((timeSpan-w)*ac_Repeat_every));
            }
            if ("-1".equals(actionBean.getRepeat_week()))
            {
                calendar.add(Calendar.MONTH,1);
                calendar.set(Calendar.DATE,1);
                calendar.setTimeInMillis(calendar.getTimeInMillis()-24*3600*1000l);
            }

            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(Long.parseLong(actionBean.getRepeat_Duetime())>0 && (calendar.getTimeInMillis()/1000)>Long.parseLong(actionBean.getRepeat_Duetime())){
                break;
            }else if(Long.parseLong(actionBean.getRepeat_num())>0 && (timeSpan>Long.parseLong(actionBean.getRepeat_num()))){
                break;
            }else{
                Add3(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

                timeSpan ++;
            }
            begin = false;
            if("-1".equals(actionBean.getRepeat_week())){
                calendar.set(Calendar.DATE,28);
            }
        }
    }

    //按月，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByMonth5(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                      long w,List<ActionRepeatBean> actionRepeatBeans,
                                      String name, int flag, int type, String context, int projectId, int mid, String locationName,String t,boolean picbool,boolean fjbool){
        // Runs repeatByMonth4 with repeatByMonth3's override list. A matching head record is
        // written through Add4 and removed, and if its modifyAll is "1" it hands off the rest of
        // the series.
        long ac_Repeat_every = 1;
        try{
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long months = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            cal3.add(Calendar.MONTH,(cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR))*12+cal.get(Calendar.MONTH)-cal3.get(Calendar.MONTH));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.MONTH,1);
            }
            if(cal3.get(Calendar.YEAR)==cal2.get(Calendar.YEAR)){
                months = cal3.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
            }else{
                months = (cal3.get(Calendar.YEAR)-cal2.get(Calendar.YEAR)-1)*12+(12-cal2.get(Calendar.MONTH)-1)+(cal3.get(Calendar.MONTH) +1);
            }

            if(months%ac_Repeat_every!=0){
                months = (months / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.MONTH,(int)months);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = months/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        boolean begin = true;
        while (true){
            if(!begin){
                calendar.setTimeInMillis(origin);
                calendar.add(Calendar.MONTH,(int)((timeSpan-w)*ac_Repeat_every));
            }
            if ("-1".equals(actionBean.getRepeat_week()))
            {
                calendar.add(Calendar.MONTH,1);
                calendar.set(Calendar.DATE,1);
                calendar.setTimeInMillis(calendar.getTimeInMillis()-24*3600*1000l);
            }

            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(Long.parseLong(actionBean.getRepeat_Duetime())>0 && (calendar.getTimeInMillis()/1000)>Long.parseLong(actionBean.getRepeat_Duetime())){
                break;
            }else if(Long.parseLong(actionBean.getRepeat_num())>0 && (timeSpan>Long.parseLong(actionBean.getRepeat_num()))){
                break;
            }else{
                if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){
                    ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                    actionRepeatBeans.remove(actionRepeatBean);

                    timeSpan ++;
                    if(!("4").equals(actionRepeatBean.getStatus())){
                        // Add4 writes the matched record's own times, so its event may differ in
                        // date from the stepped calendar value.
                        Add4(actionBean, actionRepeatBean,timeSpan-1,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);
                    }
                    if(("1").equals(actionRepeatBean.getModifyAll())){
                        //本次及后面所有相同
                        DataUtil.createRepeatActionList3(actionRepeatBean
                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                ,toTime,timeSpan-1, new Date(), new Date(), actionRepeatBeans,name, flag, type, context, projectId, mid, locationName,t,picbool,fjbool);
                        // After createRepeatActionList3 takes over with the remaining records,
                        // this walk stops.
                        break;
                    }
                }else{
                    Add3(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

                    timeSpan ++;
                }
            }
            begin = false;
            if("-1".equals(actionBean.getRepeat_week())){
                calendar.set(Calendar.DATE,28);
            }
        }
    }

    //按年重复
    public static
    void repeatByYear(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart
            ,long w,String t,boolean picbool,boolean fjbool){
        // Walks the window day by day as repeatByDay does. A day is an occurrence when its year is
        // a multiple of the interval from the start year and its month and day both equal those of
        // the action's startTime. Stored records are consulted by count.
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }

        for(long time = timeNewStart; time < toTime; time = time + 3600*24*1000)
        {
            Date dateStart = new Date(timeNewStart);
            Date date=new Date(time);
            // timeSpan is the difference in calendar years only, so a start late in one year and a
            // day early in the next already differ by 1.
            int timeSpan = date.getYear()-dateStart.getYear();

            //大于截止时间时终止循环
            if(actionBean.getRepeat_Duetime() > 0 && (time/1000) > actionBean.getRepeat_Duetime())
            {
                break;
            }else{
                // An action starting on 29 February matches only in leap years, because other
                // years never have that date.
                if( (actionBean.getRepeat_every() == 0 || timeSpan == 0 || (timeSpan%actionBean.getRepeat_every() == 0))
                        && (new Date(time).getDate() == new Date(actionBean.getStartTime()*1000l).getDate()
                        && new Date(time).getMonth() == new Date(actionBean.getStartTime()*1000l).getMonth()))
                {
                    if(time >= fromTime){
                        //判断修改数据库中是否有数据，有则修改数据
                        ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(actionBean,w);
                        if(actionRepeatBean != null){
                            w = w + 1;
                            if (!("4").equals(actionRepeatBean.getStatus())){
                                Add2(actionBean, actionRepeatBean,w-1,projectIsShow, t, picbool, fjbool);
                            }else{
                                if(actionBean.getMid() == 999){
                                    SQL.getInstance().deleteScheduleItemListBycount(actionBean.getId(),w-1);
                                }
                            }
                            if(("1").equals(actionRepeatBean.getModifyAll())){
                                //本次及后面所有相同
                                ActionBean action = new ActionBean(actionBean);
                                action.setStartTime(Long.parseLong(actionRepeatBean.getStartTime()));
                                action.setDueTime(Long.parseLong(actionRepeatBean.getDueTime()));
                                action.setDurationTime(Long.parseLong(actionRepeatBean.getDurationTime()));
                                action.setCycle(actionRepeatBean.getCycle());
                                action.setRepeat_every(Integer.parseInt(actionRepeatBean.getRepeat_every()));
                                action.setRepeat_week(actionRepeatBean.getRepeat_week());
                                action.setRepeat_Duetime(Long.parseLong(actionRepeatBean.getRepeat_Duetime()));
                                action.setRepeat_num(Integer.parseInt(actionRepeatBean.getRepeat_num()));
                                action.setDescription(actionRepeatBean.getDescription());
                                DataUtil.createRepeatActionList(action
                                        ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                        ,toTime,w,t,picbool,fjbool);
                                // The break stops the yearly walk once the modified rule has taken
                                // over.
                                break;
                            }
                        }else{
                            Add(actionBean, startTime, endTime, time,w,projectIsShow,t,picbool, fjbool);
                            //递增 重复次数
                            w = w + 1;
                        }
                    }
                    // The count limit is tested on each matching day, as in repeatByDay.
                    if(actionBean.getRepeat_num() > 0 && (w == actionBean.getRepeat_num()+1))
                    {
                        break;
                    }
                }
            }
        }
    }

    public static void repeatByYear2(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                     long w,String t,boolean picbool,boolean fjbool){
        // Finds the first aligned year at or after fromTime, then adds whole years to the original
        // start and emits one occurrence per interval, without stored records.
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long years = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            // cal3 is the start moved into fromTime's year, plus one more year if it is still
            // before fromTime.
            cal3.add(Calendar.YEAR,cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.YEAR,1);
            }

            // years is the plain year difference from the start to cal3. With interval 2, a
            // difference of 3 is rounded up to 4 and added to the start.
            years = cal3.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);

            if(years%ac_Repeat_every!=0){
                years = (years / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.YEAR,(int)years);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = years/ac_Repeat_every;
        // The count starts at intervals skipped plus w: 4 years at interval 2 with w = 1 gives
        // count 3.
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        boolean begin = true;
        while (true){
            if(!begin){
                // Each date is counted from the origin, so 29 February falls on 28 February in a
                // non-leap year and on 29 February again in the next leap year.
                calendar.setTimeInMillis(origin);
                calendar.add(Calendar.YEAR,(int)((timeSpan-w)*ac_Repeat_every));
            }
            // Stops at the window end, after the due time (seconds), or once the count exceeds
            // repeat_num.
            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(actionBean.getRepeat_Duetime()>0 && (calendar.getTimeInMillis()/1000)>actionBean.getRepeat_Duetime()){
                break;
            }else if(actionBean.getRepeat_num() > 0 && (timeSpan>actionBean.getRepeat_num())){
                break;
            }else{
                Add(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,t,picbool, fjbool);

                timeSpan ++;
            }
            begin = false;
        }
    }

    //按年，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByYear3(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                     long w,List<ActionRepeatBean> actionRepeatBeans,String t,boolean picbool,boolean fjbool){

        // Year counterpart of the override-list walk. The head of actionRepeatBeans is consumed
        // when its repeat number equals the current count; other counts get a generated occurrence
        // from Add.
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long years = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            cal3.add(Calendar.YEAR,cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.YEAR,1);
            }

            years = cal3.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);

            if(years%ac_Repeat_every!=0){
                years = (years / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.YEAR,(int)years);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = years/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        boolean begin = true;
        while (true){
            if(!begin){
                calendar.setTimeInMillis(origin);
                calendar.add(Calendar.YEAR,(int)((timeSpan-w)*ac_Repeat_every));
            }
            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(actionBean.getRepeat_Duetime()>0 && (calendar.getTimeInMillis()/1000)>actionBean.getRepeat_Duetime()){
                break;
            }else if(actionBean.getRepeat_num() > 0 && (timeSpan>actionBean.getRepeat_num())){
                break;
            }else{
                // Only the head record is compared with the count, so records need to be in
                // ascending repeat-number order.
                if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){
                    ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                    actionRepeatBeans.remove(actionRepeatBean);

                    timeSpan ++;
                    if(!("4").equals(actionRepeatBean.getStatus())){
                        Add2(actionBean, actionRepeatBean,timeSpan-1,projectIsShow, t, picbool, fjbool);
                    }
                    if(("1").equals(actionRepeatBean.getModifyAll())){
                        //本次及后面所有相同
                        DataUtil.createRepeatActionList3(actionRepeatBean
                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                ,toTime,timeSpan-1, new Date(), new Date(), actionRepeatBeans,actionBean.getName(), actionBean.getFlag(), actionBean.getType(), SQL.getInstance().getContextName(actionBean.getContextId()), actionBean.getProjectId(), actionBean.getMid(), actionBean.getLocationName(), t, picbool, fjbool);
                        // The hand-off passes this record's count and the action's display fields,
                        // then stops the yearly walk.
                        break;
                    }
                }else{
                    Add(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,t,picbool, fjbool);

                    timeSpan ++;
                }
            }
            begin = false;
        }
    }

    //按年，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByYear4(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                     long w,String name, int flag, int type, String context, int projectId, int mid, String locationName,
                                     String t,boolean picbool,boolean fjbool){

        // Runs repeatByYear2 driven by a repeat record with string fields and writes each
        // occurrence through Add3.
        long ac_Repeat_every = 1;
        try{
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long years = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            cal3.add(Calendar.YEAR,cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.YEAR,1);
            }

            years = cal3.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);

            if(years%ac_Repeat_every!=0){
                years = (years / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.YEAR,(int)years);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = years/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        boolean begin = true;
        while (true){
            if(!begin){
                calendar.setTimeInMillis(origin);
                calendar.add(Calendar.YEAR,(int)((timeSpan-w)*ac_Repeat_every));
            }
            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(Long.parseLong(actionBean.getRepeat_Duetime())>0 && (calendar.getTimeInMillis()/1000)>Long.parseLong(actionBean.getRepeat_Duetime())){
                break;
            }else if(Long.parseLong(actionBean.getRepeat_num())>0 && (timeSpan>Long.parseLong(actionBean.getRepeat_num()))){
                break;
            }else{
                Add3(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

                timeSpan ++;
            }
            begin = false;
        }
    }

    //按年，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByYear5(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                     long w,List<ActionRepeatBean> actionRepeatBeans,
                                     String name, int flag, int type, String context, int projectId, int mid, String locationName,
                                     String t,boolean picbool,boolean fjbool){

        // Runs repeatByYear4 with the override list: matches are written through Add4 and removed
        // from the list, and unmatched counts go through Add3.
        long ac_Repeat_every = 1;
        try{
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeNewStart);
        long origin = timeNewStart;

        long years = 0;
        if(fromTime>timeNewStart){
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            cal.setTimeInMillis(fromTime);
            cal3.setTimeInMillis(timeNewStart);

            cal3.add(Calendar.YEAR,cal.get(Calendar.YEAR)-cal3.get(Calendar.YEAR));
            if(cal3.getTimeInMillis()<fromTime){
                cal3.add(Calendar.YEAR,1);
            }

            years = cal3.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);

            if(years%ac_Repeat_every!=0){
                years = (years / ac_Repeat_every + 1) * ac_Repeat_every ;
                cal2.add(Calendar.YEAR,(int)years);
                timeNewStart = cal2.getTimeInMillis();
            }else{
                timeNewStart = cal3.getTimeInMillis();
            }
        }

        long timeSpan2 = years/ac_Repeat_every;
        long timeSpan = timeSpan2 + w;
        String projectIsShow = "";
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeNewStart);
        boolean begin = true;
        while (true){
            if(!begin){
                calendar.setTimeInMillis(origin);
                calendar.add(Calendar.YEAR,(int)((timeSpan-w)*ac_Repeat_every));
            }
            if(calendar.getTimeInMillis()>=toTime)
            {
                break;
            }else if(Long.parseLong(actionBean.getRepeat_Duetime())>0 && (calendar.getTimeInMillis()/1000)>Long.parseLong(actionBean.getRepeat_Duetime())){
                break;
            }else if(Long.parseLong(actionBean.getRepeat_num())>0 && (timeSpan>Long.parseLong(actionBean.getRepeat_num()))){
                break;
            }else{
                if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){
                    ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                    actionRepeatBeans.remove(actionRepeatBean);

                    timeSpan ++;
                    if(!("4").equals(actionRepeatBean.getStatus())){
                        Add4(actionBean, actionRepeatBean,timeSpan-1,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);
                    }
                    if(("1").equals(actionRepeatBean.getModifyAll())){
                        //本次及后面所有相同
                        DataUtil.createRepeatActionList3(actionRepeatBean
                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                ,toTime,timeSpan-1, new Date(), new Date(), actionRepeatBeans,name, flag, type, context, projectId, mid, locationName,t,picbool,fjbool);
                        // After createRepeatActionList3 takes the remaining records and parameter
                        // fields, the yearly walk stops.
                        break;
                    }
                }else{
                    Add3(actionBean, startTime, endTime, calendar.getTimeInMillis(),timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

                    timeSpan ++;
                }
            }
            begin = false;
        }
    }

    //按周重复
    public static
    void repeatByWeek(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart
            ,long w,String t,boolean picbool,boolean fjbool){
        // Emits occurrences on the listed weekdays of every Nth 7-day block, walking day by day.
        // String.split treats "|" as a regular expression that matches the empty string, so the
        // list splits into single characters: "1|3|" becomes 1, |, 3, |. Membership tests below
        // therefore work for one-digit weekdays.
        String[] repeat_week= actionBean.getRepeat_week().split("|");
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }

        // Walks day by day from timeNewStart. Unlike repeatByDay, the due-time and count tests
        // below run only on days at or after fromTime.
        for(long time = timeNewStart; time < toTime; time = time + 3600*24*1000)
        {
            if(time >= fromTime){

                //大于截止时间时终止循环
                if(actionBean.getRepeat_Duetime() > 0 && (time/1000) > actionBean.getRepeat_Duetime())
                {
                    break;
                }

                // timeSpan counts whole 7-day blocks since timeNewStart, not calendar weeks: with
                // a Wednesday start, each block runs Wednesday to Tuesday.
                long timeSpan = (time - timeNewStart)/1000/24/3600/7;
                // Date.getDay gives 0 for Sunday through 6 for Saturday. Sunday is looked up as
                // "7" when the list contains 7 and as "0" otherwise, so either form of Sunday
                // matches.
                String week = (new Date(time).getDay() ==0 && Arrays.asList(repeat_week).contains("7"))?"7":(new Date(time).getDay())+"";

                // The interval applies to blocks: repeat_every 2 selects blocks 0, 2 and 4, and
                // every listed weekday inside them.
                if(actionBean.getRepeat_every() == 0 || timeSpan == 0 || (timeSpan%actionBean.getRepeat_every() == 0))
                {
                    if(Arrays.asList(repeat_week).contains(week + ""))
                    {
                        //判断修改数据库中是否有数据，有则修改数据
                        ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(actionBean,w);
                        if(actionRepeatBean != null){
                            w = w + 1;
                            if (!("4").equals(actionRepeatBean.getStatus())){
                                Add2(actionBean, actionRepeatBean,w-1,projectIsShow, t, picbool, fjbool);
                            }else{
                                if(actionBean.getMid() == 999){
                                    SQL.getInstance().deleteScheduleItemListBycount(actionBean.getId(),w-1);
                                }
                            }
                            if(("1").equals(actionRepeatBean.getModifyAll())){
                                //本次及后面所有相同
                                ActionBean action = new ActionBean(actionBean);
                                action.setStartTime(Long.parseLong(actionRepeatBean.getStartTime()));
                                action.setDueTime(Long.parseLong(actionRepeatBean.getDueTime()));
                                action.setDurationTime(Long.parseLong(actionRepeatBean.getDurationTime()));
                                action.setCycle(actionRepeatBean.getCycle());
                                action.setRepeat_every(Integer.parseInt(actionRepeatBean.getRepeat_every()));
                                action.setRepeat_week(actionRepeatBean.getRepeat_week());
                                action.setRepeat_Duetime(Long.parseLong(actionRepeatBean.getRepeat_Duetime()));
                                action.setRepeat_num(Integer.parseInt(actionRepeatBean.getRepeat_num()));
                                action.setDescription(actionRepeatBean.getDescription());
                                DataUtil.createRepeatActionList(action
                                        ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                        ,toTime,w,t,picbool,fjbool);
                                // The break ends the day walk once the modified rule has taken
                                // over.
                                break;
                            }
                        }else{
                            Add(actionBean, startTime, endTime, time,w,projectIsShow,t,picbool, fjbool);
                            //递增 重复次数
                            w = w + 1;
                        }
                    }
                }

                // Tested on every day from fromTime onward, so the walk ends as soon as w passes
                // repeat_num.
                if(actionBean.getRepeat_num() > 0 && (w == actionBean.getRepeat_num()+1))
                {
                    break;
                }
            }
        }
    }

    /**
     * Generates weekly occurrences on the listed weekdays every N weeks without stored records. It
     * jumps to the first active week at or after fromTime and walks day by day from there,
     * skipping inactive weeks.
     */
    public static void repeatByWeek2(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,long w,String t,
                                   boolean picbool,boolean fjbool){
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();

        // An empty weekday list, or a lone bar, falls back to the start day's weekday written as
        // "d|". It is written both onto the passed bean and into the stored action through
        // getAction and updateAction, so later calls find it set.
        if("".equals(actionBean.getRepeat_week())||"|".equals(actionBean.getRepeat_week())){
            actionBean.setRepeat_week(new Date(actionBean.getStartTime()*1000l).getDay()+"|");
            ActionBean action = SQL.getInstance().getAction(actionBean.getId());
            action.setRepeat_week(new Date(actionBean.getStartTime()*1000l).getDay()+"|");
            SQL.getInstance().updateAction(action);
        }

        // The list splits into single characters as in repeatByWeek; the bars fail
        // Integer.parseInt and are dropped by the empty catch. A 7 is stored as 0, and sorting
        // puts the earliest weekday first for weeks.get(0).
        String[] repeat_week= actionBean.getRepeat_week().split("|");
        List<Integer> weeks = new ArrayList<Integer>();
        for(String week : repeat_week){
            try{
                week = "7".equals(week)?"0":week;
                weeks.add(Integer.parseInt(week));
            }catch (Exception e){

            }
        }
        Collections.sort(weeks);

        long weekSpan = 0;
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal.setTimeInMillis(fromTime);
        cal2.setTimeInMillis(timeNewStart);
        long timeStart = 0;
        long timeStart2 = 0;
        // timeStart is fromTime moved back to the Sunday of its week, keeping the time of day.
        // Calendar.DAY_OF_WEEK is 1 for Sunday, so a Wednesday (4) goes back 3 days.
        timeStart = fromTime - 24*3600*1000l*(cal.get(Calendar.DAY_OF_WEEK)-1);
        // This moves timeNewStart back to the Sunday of its own week. weekSpan below is the
        // number of whole weeks between the two Sundays.
        timeStart2 = timeNewStart - 24*3600*1000l*(cal2.get(Calendar.DAY_OF_WEEK)-1);
        if(fromTime>timeNewStart){
            weekSpan = (timeStart - timeStart2);
            weekSpan = weekSpan/7/24/3600/1000;
            // When fromTime's week is not active, fromTime jumps to the next active week's Sunday
            // plus the first listed weekday. Example: weekSpan 5 and interval 2 give (5/2 + 1)·2 =
            // 6 weeks after the start's Sunday. When the week is active, fromTime stays where it
            // was.
            if(weekSpan % ac_Repeat_every == 0)
            {
                cal.add(Calendar.DATE,weeks.get(0));
            }else{
                fromTime = (weekSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 * 7 +timeStart2+weeks.get(0)*24*3600*1000l;
            }
        }else{
            // A window starting at or before timeNewStart begins at timeNewStart.
            fromTime = timeNewStart;

        }
        if(weekSpan > 0){
            // Skipped weeks are turned into a count of occurrences already passed: the active
            // weeks before fromTime's week (weekSpan/interval, rounded up), times the number of
            // selected weekdays. Example: weekSpan 5, interval 2 and three weekdays give 3*3 = 9.
            weekSpan = (weekSpan+ac_Repeat_every-1)/ac_Repeat_every*weeks.size();
        }
        long timeSpan = weekSpan + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        int day = 0;
        // The end conditions match repeatByDay2's, applied to the current day: window end, due
        // time in seconds, and count not beyond repeat_num.
        while(fromTime<toTime && (actionBean.getRepeat_Duetime()<=0 || (fromTime/1000)<=actionBean.getRepeat_Duetime()) &&
                (actionBean.getRepeat_num() <= 0 || (actionBean.getRepeat_num() > 0 && timeSpan<=actionBean.getRepeat_num())))
        {
            calendar.setTimeInMillis(fromTime);
            // DAY_OF_WEEK − 1 gives 0 for Sunday through 6 for Saturday, matching the list after 7
            // was mapped to 0.
            if(weeks.contains(calendar.get(Calendar.DAY_OF_WEEK)-1)){
                Add(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,t,picbool, fjbool);

                timeSpan ++;
            }

            //每过一周跳过间隔的周
            day ++;
            if(day == 7){
                // The 7-day counter starts at the first day walked, not at a week boundary. With
                // interval 2 and a Wednesday start, the walk covers Wednesday to Tuesday and then
                // skips the next 7 days.
                fromTime = fromTime + (ac_Repeat_every-1)*1000*3600*24*7;
                day = 0;
            }

            fromTime = fromTime + 1000*3600*24;
        }
    }

    //按周，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByWeek3(ActionBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                     long w,List<ActionRepeatBean> actionRepeatBeans,String t,boolean picbool,boolean fjbool){
        // Runs repeatByWeek2's weekly walk with the override list. On a listed weekday, the head
        // of actionRepeatBeans is written through Add2 and removed when its repeat number equals
        // the current count; other listed days go through Add.
        long ac_Repeat_every = actionBean.getRepeat_every()==0?1:actionBean.getRepeat_every();

        // As in repeatByWeek2, an empty list falls back to the start's weekday, and that weekday
        // is saved to the stored action.
        if("".equals(actionBean.getRepeat_week())||"|".equals(actionBean.getRepeat_week())){
            actionBean.setRepeat_week(new Date(actionBean.getStartTime()*1000l).getDay()+"|");
            ActionBean action = SQL.getInstance().getAction(actionBean.getId());
            action.setRepeat_week(new Date(actionBean.getStartTime()*1000l).getDay()+"|");
            SQL.getInstance().updateAction(action);
        }

        String[] repeat_week= actionBean.getRepeat_week().split("|");
        List<Integer> weeks = new ArrayList<Integer>();
        for(String week : repeat_week){
            try{
                week = "7".equals(week)?"0":week;
                weeks.add(Integer.parseInt(week));
            }catch (Exception e){

            }
        }
        Collections.sort(weeks);

        long weekSpan = 0;
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal.setTimeInMillis(fromTime);
        cal2.setTimeInMillis(timeNewStart);
        long timeStart = 0;
        long timeStart2 = 0;
        timeStart = fromTime - 24*3600*1000l*(cal.get(Calendar.DAY_OF_WEEK)-1);
        // This is the same pair of week anchors as in repeatByWeek2: fromTime and timeNewStart,
        // each moved to the Sunday of its week.
        timeStart2 = timeNewStart - 24*3600*1000l*(cal2.get(Calendar.DAY_OF_WEEK)-1);
        if(fromTime>timeNewStart){
            weekSpan = (timeStart - timeStart2);
            weekSpan = weekSpan/7/24/3600/1000;
            if(weekSpan % ac_Repeat_every == 0)
            {
                cal.add(Calendar.DATE,weeks.get(0));
            }else{
                fromTime = (weekSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 * 7 +timeStart2+weeks.get(0)*24*3600*1000l;
            }
        }else{
            fromTime = timeNewStart;

        }
        if(weekSpan > 0){
            // Skipped weeks become a starting count: the active weeks before fromTime's week
            // times the number of selected weekdays.
            weekSpan = (weekSpan+ac_Repeat_every-1)/ac_Repeat_every*weeks.size();
        }
        long timeSpan = weekSpan + w;
        String projectIsShow = "";
        if(actionBean.getProjectId()>0){
            String display = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        int day = 0;
        while(fromTime<toTime && (actionBean.getRepeat_Duetime()<=0 || (fromTime/1000)<=actionBean.getRepeat_Duetime()) &&
                (actionBean.getRepeat_num() <= 0 || (actionBean.getRepeat_num() > 0 && timeSpan<=actionBean.getRepeat_num())))
        {
            calendar.setTimeInMillis(fromTime);
            if(weeks.contains(calendar.get(Calendar.DAY_OF_WEEK)-1)){
                // Only listed weekdays reach the record check, so a record whose number falls on a
                // skipped day is never matched.
                if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){
                    ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                    actionRepeatBeans.remove(actionRepeatBean);

                    timeSpan ++;
                    if(!("4").equals(actionRepeatBean.getStatus())){
                        Add2(actionBean, actionRepeatBean,timeSpan-1,projectIsShow, t, picbool, fjbool);
                    }
                    if(("1").equals(actionRepeatBean.getModifyAll())){
                        //本次及后面所有相同
                        DataUtil.createRepeatActionList3(actionRepeatBean
                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                ,toTime,timeSpan, new Date(), new Date(), actionRepeatBeans,actionBean.getName(), actionBean.getFlag(), actionBean.getType(), SQL.getInstance().getContextName(actionBean.getContextId()), actionBean.getProjectId(), actionBean.getMid(), actionBean.getLocationName(), t, picbool, fjbool);
                        // This hand-off passes timeSpan, already advanced past the record, rather
                        // than timeSpan-1 as the day, month and year versions do, and then the
                        // walk stops.
                        break;
                    }
                }else{
                    Add(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,t,picbool, fjbool);

                    timeSpan ++;
                }
            }

            day ++;
            if(day == 7){
                // Inactive weeks are skipped by the same 7-day counter as in repeatByWeek2.
                fromTime = fromTime + (ac_Repeat_every-1)*1000*3600*24*7;
                day = 0;
            }

            fromTime = fromTime + 1000*3600*24;
        }
    }

    //按周，根据传进来的查询条件获取日程，进行比较虚拟生成日程
    public static void repeatByWeek4(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                     long w,String name, int flag, int type, String context,
                                     int projectId, int mid, String locationName,String t,boolean picbool,boolean fjbool){
        // Runs repeatByWeek2's weekly walk driven by a repeat record. The start time is a string,
        // so it is parsed before the fallback weekday is computed, and each occurrence goes
        // through Add3.
        long ac_Repeat_every = 1;
        try{
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }

        if("".equals(actionBean.getRepeat_week())||"|".equals(actionBean.getRepeat_week())){
            actionBean.setRepeat_week(new Date(Long.parseLong(actionBean.getStartTime())*1000l).getDay()+"|");
            // The fallback looks up the stored action by the record's getId() and saves the
            // derived weekday on it.
            ActionBean action = SQL.getInstance().getAction(actionBean.getId());
            action.setRepeat_week(new Date(Long.parseLong(actionBean.getStartTime())*1000l).getDay()+"|");
            SQL.getInstance().updateAction(action);
        }

        String[] repeat_week= actionBean.getRepeat_week().split("|");
        List<Integer> weeks = new ArrayList<Integer>();
        for(String week : repeat_week){
            try{
                week = "7".equals(week)?"0":week;
                weeks.add(Integer.parseInt(week));
            }catch (Exception e){

            }
        }
        Collections.sort(weeks);

        long weekSpan = 0;
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal.setTimeInMillis(fromTime);
        cal2.setTimeInMillis(timeNewStart);
        long timeStart = 0;
        long timeStart2 = 0;
        timeStart = fromTime - 24*3600*1000l*(cal.get(Calendar.DAY_OF_WEEK)-1);
        timeStart2 = timeNewStart - 24*3600*1000l*(cal2.get(Calendar.DAY_OF_WEEK)-1);
        if(fromTime>timeNewStart){
            weekSpan = (timeStart - timeStart2);
            weekSpan = weekSpan/7/24/3600/1000;
            if(weekSpan % ac_Repeat_every == 0)
            {
                cal.add(Calendar.DATE,weeks.get(0));
            }else{
                // The same jump to the next active week and first listed weekday as in
                // repeatByWeek2.
                fromTime = (weekSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 * 7 +timeStart2+weeks.get(0)*24*3600*1000l;
            }
        }else{
            fromTime = timeNewStart;

        }
        if(weekSpan > 0){
            weekSpan = (weekSpan+ac_Repeat_every-1)/ac_Repeat_every*weeks.size();
        }
        long timeSpan = weekSpan + w;
        String projectIsShow = "";
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        int day = 0;
        // The record's end date and count limit are parsed on every test without a catch, so a
        // non-numeric string throws NumberFormatException.
        while(fromTime<toTime && (Long.parseLong(actionBean.getRepeat_Duetime())<=0 || (fromTime/1000)<=Long.parseLong(actionBean.getRepeat_Duetime())) &&
                (Long.parseLong(actionBean.getRepeat_num()) <= 0 || (Long.parseLong(actionBean.getRepeat_num()) > 0 && timeSpan<=Long.parseLong(actionBean.getRepeat_num()))))
        {
            calendar.setTimeInMillis(fromTime);
            if(weeks.contains(calendar.get(Calendar.DAY_OF_WEEK)-1)){
            Add3(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

            timeSpan ++;
            }

            day ++;
            if(day == 7){
                fromTime = fromTime + (ac_Repeat_every-1)*1000*3600*24*7;
                day = 0;
            }

            fromTime = fromTime + 1000*3600*24;
        }
    }

    /**
     * Runs repeatByWeek4 with the override list. A matched head record is written through Add4,
     * and a record with modifyAll "1" hands off with the already advanced count.
     */
    public static void repeatByWeek5(ActionRepeatBean actionBean,long fromTime,long toTime,long startTime,long endTime,long timeNewStart,
                                     long w,List<ActionRepeatBean> actionRepeatBeans,
                                     String name, int flag, int type, String context,
                                     int projectId, int mid, String locationName,String t,boolean picbool,boolean fjbool){
        long ac_Repeat_every = 1;
        try{
            ac_Repeat_every = Integer.parseInt(actionBean.getRepeat_every())==0?1:Integer.parseInt(actionBean.getRepeat_every());
        }catch (Exception e){

        }

        if("".equals(actionBean.getRepeat_week())||"|".equals(actionBean.getRepeat_week())){
            actionBean.setRepeat_week(new Date(Long.parseLong(actionBean.getStartTime())*1000l).getDay()+"|");
            ActionBean action = SQL.getInstance().getAction(actionBean.getId());
            action.setRepeat_week(new Date(Long.parseLong(actionBean.getStartTime())*1000l).getDay()+"|");
            SQL.getInstance().updateAction(action);
        }

        String[] repeat_week= actionBean.getRepeat_week().split("|");
        List<Integer> weeks = new ArrayList<Integer>();
        for(String week : repeat_week){
            try{
                week = "7".equals(week)?"0":week;
                weeks.add(Integer.parseInt(week));
            }catch (Exception e){

            }
        }
        Collections.sort(weeks);

        long weekSpan = 0;
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal.setTimeInMillis(fromTime);
        cal2.setTimeInMillis(timeNewStart);
        long timeStart = 0;
        long timeStart2 = 0;
        timeStart = fromTime - 24*3600*1000l*(cal.get(Calendar.DAY_OF_WEEK)-1);
        timeStart2 = timeNewStart - 24*3600*1000l*(cal2.get(Calendar.DAY_OF_WEEK)-1);
        if(fromTime>timeNewStart){
            weekSpan = (timeStart - timeStart2);
            weekSpan = weekSpan/7/24/3600/1000;
            if(weekSpan % ac_Repeat_every == 0)
            {
                cal.add(Calendar.DATE,weeks.get(0));
            }else{
                fromTime = (weekSpan / ac_Repeat_every + 1) * ac_Repeat_every * 3600 * 1000 * 24 * 7 +timeStart2+weeks.get(0)*24*3600*1000l;
            }
        }else{
            fromTime = timeNewStart;

        }
        if(weekSpan > 0){
            weekSpan = (weekSpan+ac_Repeat_every-1)/ac_Repeat_every*weeks.size();
        }
        long timeSpan = weekSpan + w;
        String projectIsShow = "";
        if(projectId>0){
            String display = SQL.getInstance().getProjectById(projectId).getDisplay();
            try{
                projectIsShow = "\"isShow\":" + ((("0").equals(display) || ("2").equals(display)) ? true : false);
            }catch (Exception e){
                projectIsShow = "\"isShow\":false";
            }
        }else{
            String actionOtherStatus = SQLSharePreferences.getActionOtherStatus();
            projectIsShow = "\"isShow\":" + (("0").equals(actionOtherStatus) ? true : false);
        }


        Calendar calendar = Calendar.getInstance();
        int day = 0;
        while(fromTime<toTime && (Long.parseLong(actionBean.getRepeat_Duetime())<=0 || (fromTime/1000)<=Long.parseLong(actionBean.getRepeat_Duetime())) &&
                (Long.parseLong(actionBean.getRepeat_num()) <= 0 || (Long.parseLong(actionBean.getRepeat_num()) > 0 && timeSpan<=Long.parseLong(actionBean.getRepeat_num()))))
        {
            calendar.setTimeInMillis(fromTime);
            if(weeks.contains(calendar.get(Calendar.DAY_OF_WEEK)-1)){

                // The head record matches only on a listed weekday whose count equals its repeat
                // number.
                if(actionRepeatBeans.size()>0&&timeSpan==actionRepeatBeans.get(0).getRepeatNo()){

                    ActionRepeatBean actionRepeatBean = actionRepeatBeans.get(0);
                    actionRepeatBeans.remove(actionRepeatBean);

                    timeSpan ++;
                    if(!("4").equals(actionRepeatBean.getStatus())){
                        Add4(actionBean, actionRepeatBean,timeSpan-1,projectIsShow,name, flag, type, context, projectId, mid, locationName,t, picbool, fjbool);
                    }
                    if(("1").equals(actionRepeatBean.getModifyAll())){
                        //本次及后面所有相同
                        DataUtil.createRepeatActionList3(actionRepeatBean
                                ,(Long.parseLong(actionRepeatBean.getStartTime())+24*3600)*1000l
                                ,toTime,timeSpan, new Date(), new Date(), actionRepeatBeans,name, flag, type, context, projectId, mid, locationName,t,picbool,fjbool);
                        break;
                    }
                }else{
                    Add3(actionBean, startTime, endTime, fromTime,timeSpan,projectIsShow,name, flag, type, context, projectId, mid, locationName,t,picbool, fjbool);

                    timeSpan ++;
                }
            }

            day ++;
            if(day == 7){
                fromTime = fromTime + (ac_Repeat_every-1)*1000*3600*24*7;
                day = 0;
            }

            // The walk then moves one day forward, after any skip of inactive weeks.
            fromTime = fromTime + 1000*3600*24;
        }
    }




    /**
     * Builds the event JSON for one generated occurrence at time (ms) with count w, using the
     * action's own fields. startTime and endTime are millisecond offsets added to time, while the
     * JSON startTime and endTime are in seconds. The string is assembled by hand, so field order
     * and quoting are fixed here.
     */
    private static void Add(ActionBean actionBean, long startTime, long endTime, long time, long w, String projectIsShow,String t,boolean picbool,boolean fjbool) {
        boolean isCross = false;
        long timeStart = 0;
        long timeStart2 = 0;
        // An action spans several days when both its start and due times are set and
        // DataUtil.timeToNowTime maps them to different values; otherwise a single event is
        // written.
        if(actionBean.getStartTime() > 0 && actionBean.getDueTime() > 0){
            timeStart = DataUtil.timeToNowTime(actionBean.getStartTime()*1000l);
            timeStart2 = DataUtil.timeToNowTime(actionBean.getDueTime()*1000l);
            if(timeStart == timeStart2){
                isCross = false;
            }else{
                isCross = true;
            }
        }else{
            isCross = false;
        }
        if(isCross){
            int j = 0;
            // Writes one event per step from timeStart to timeStart2 inclusive, in steps of
            // 86,400,000 ms. Values two days apart give three events, each stamped with time plus
            // its day offset, and all sharing count w.
            for(long i = timeStart; i <= timeStart2; i = i + 3600 * 24 *1000){
                Config.dayTime.add(time+i-timeStart);
                // The per-day seq record is keyed by action id, day index j (0 on the first day)
                // and count w. When present, it overrides the action's seq.
                ActionCrossdayseqBean actionCrossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(actionBean.getId(), j, w);
                // endTime keeps the action's own length: occurrence start in seconds plus (dueTime
                // - startTime).
                String event = "{\"actionid\":"+actionBean.getId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"timeStamp\":"+ (time + i-timeStart)+",\"startTime\":"+( time + startTime)/1000+",\"content\":\""+actionBean.getName().replace("\"","\\\"")+"\",\"endTime\":"+ (( time + startTime)/1000-actionBean.getStartTime()+actionBean.getDueTime())+",\"flag\":"+actionBean.getFlag()+",\"type\":"+actionBean.getType()+",";
                j++;
                if(actionCrossdayseqBean == null){
                    // Seq values below 0, or 100,000 and above, are written unchanged. Smaller
                    // values are added to the occurrence's start in seconds, or to its end on the
                    // last day. Example: seq 5 with a start of 1,000 s gives 1,005.
                    if(actionBean.getSeq_Schedule()<0||actionBean.getSeq_Schedule()>=100000){
                        event = event +"\"seq\":"+ actionBean.getSeq_Schedule()+",";
                    }else{
                        if(i == timeStart2){
                            event = event +"\"seq\":"+ ((time + endTime)/1000+actionBean.getSeq_Schedule())+",";
                        }else{
                            event = event +"\"seq\":"+ ((time + startTime)/1000 + actionBean.getSeq_Schedule())+",";
                        }
                    }
                }else{
                    if(actionCrossdayseqBean.getSeq()<0||actionCrossdayseqBean.getSeq()>=100000){
                        event = event +"\"seq\":"+ actionCrossdayseqBean.getSeq()+",";
                    }else{
                        if(i == timeStart2){
                            event = event +"\"seq\":"+ ((time + endTime)/1000+actionCrossdayseqBean.getSeq())+",";
                        }else{
                            event = event +"\"seq\":"+ ((time + startTime)/1000+actionCrossdayseqBean.getSeq())+",";
                        }
                    }
                }
                event = event +"\"status\":"+actionBean.getStatus()+",\"cycle\":\""+actionBean.getCycle()+"\",\"subname\":\""+ t +"\",\"locationName\":\""+StringEscapeUtils.escapeJava(actionBean.getLocationName())+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId()))+"\",\"projectId\":"+actionBean.getProjectId()+",\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",\"isAction\":true,";
                // isDay is true only when durationTime is negative; 0 and above give false.
                if((actionBean.getDurationTime() < 0)){
                    event += "\"isDay\":true,";
                }else{
                    event += "\"isDay\":false,";
                }
                if(picbool){
                    event = event+"\"picbool\":true,";
                }else{
                    event = event+"\"picbool\":false,";
                }
                if(fjbool){
                    event = event+"\"fjbool\":true,";
                }else{
                    event = event+"\"fjbool\":false,";
                }
                // userId is inserted unquoted from the stored UserId preference, and mid is
                // inserted as a quoted string. The isShow fragment closes the object.
                event = event+ "\"count\":"+w+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",\"mid\":\""+actionBean.getMid()+"\","+projectIsShow+"}";
                Config.repeatActions.add(event);
            }
        }else{
            // In the single-day case, one timestamp and one event are appended, with endTime equal
            // to time plus the endTime offset.
            Config.dayTime.add(time);
            String event = "{\"actionid\":"+actionBean.getId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"timeStamp\":"+ time+ ",\"startTime\":"+( time + startTime)/1000+",\"content\":\""+actionBean.getName().replace("\"","\\\"")+"\",\"endTime\":"+ (time + endTime)/1000+",\"flag\":"+actionBean.getFlag()+",\"type\":"+actionBean.getType()+",";
            if(actionBean.getSeq_Schedule()<0||actionBean.getSeq_Schedule()>=100000){
                event = event + "\"seq\":"+ actionBean.getSeq_Schedule()+ ",";
            }else{
                // The seq rule here is the same as in the cross-day branch, without a per-day
                // record lookup.
                event = event + "\"seq\":"+ ((time + startTime)/1000 + actionBean.getSeq_Schedule()) + ",";
            }
            event = event + "\"status\":"+actionBean.getStatus()+",\"cycle\":\""+actionBean.getCycle()+"\",\"subname\":\""+ t +"\",\"locationName\":\""+StringEscapeUtils.escapeJava(actionBean.getLocationName())+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId()))+"\",\"projectId\":"+actionBean.getProjectId()+",\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",\"isAction\":true,";
            if((actionBean.getDurationTime() < 0)){
                event += "\"isDay\":true,";
            }else{
                event += "\"isDay\":false,";
            }
            if(picbool){
                event = event+"\"picbool\":true,";
            }else{
                event = event+"\"picbool\":false,";
            }
            if(fjbool){
                event = event+"\"fjbool\":true,";
            }else{
                event = event+"\"fjbool\":false,";
            }
            event = event+ "\"count\":"+w+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",\"mid\":\""+actionBean.getMid()+"\","+projectIsShow+"}";
            Config.repeatActions.add(event);
        }

    }

    /**
     * Builds the event for an occurrence that has a stored record. Times, status, seq and
     * description come from actionRepeatBean; id, name, flag, type, cycle, location, context and
     * project come from the action. The record's start and due times are seconds stored as strings
     * and go into the JSON unchanged.
     */
    private static void Add2(ActionBean actionBean, ActionRepeatBean actionRepeatBean,long w,String projectIsShow,String t,boolean picbool,boolean fjbool) {
        boolean isCross = false;
        long timeStart = 0;
        long timeStart2 = 0;
        // Cross-day detection uses the record's times, parsed from strings without a catch, so a
        // non-numeric value throws NumberFormatException.
        if(Long.parseLong(actionRepeatBean.getStartTime()) > 0 && Long.parseLong(actionRepeatBean.getDueTime()) > 0){
            timeStart = DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getStartTime())*1000l);
            timeStart2 = DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getDueTime())*1000l);
            if(timeStart == timeStart2){
                isCross = false;
            }else{
                isCross = true;
            }
        }else{
            isCross = false;
        }
        if(isCross){
            int j = 0;
            for(long i = timeStart; i <= timeStart2; i = i + 3600 * 24 *1000){
                String event = "{\"actionid\":"+actionBean.getId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"startTime\":"+ actionRepeatBean.getStartTime()+",\"content\":\""+actionBean.getName().replace("\"","\\\"")+"\",\"endTime\":"+ actionRepeatBean.getDueTime()+",\"flag\":"+actionBean.getFlag()+",\"type\":"+actionBean.getType()+",\"cycle\":\""+actionBean.getCycle()+"\",\"subname\":\""+ t +"\",\"locationName\":\""+StringEscapeUtils.escapeJava(actionBean.getLocationName())+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId()))+"\",\"projectId\":"+actionBean.getProjectId()+",";
                // An empty record description falls back to the action's description.
                if("".equals(actionRepeatBean.getDescription())){
                    event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",";
                }else{
                    event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionRepeatBean.getDescription())+"\",";
                }
                long durationTime = 0;
                // A durationTime that fails to parse counts as 0, so isDay becomes false.
                try{
                    durationTime = Long.parseLong(actionRepeatBean.getDurationTime());
                }catch (Exception e){

                }
                if((durationTime < 0)){
                    event += "\"isDay\":true,";
                }else{
                    event += "\"isDay\":false,";
                }

                if(picbool){
                    event = event+"\"picbool\":true,";
                }else{
                    event = event+"\"picbool\":false,";
                }
                if(fjbool){
                    event = event+"\"fjbool\":true,";
                }else{
                    event = event+"\"fjbool\":false,";
                }
                event = event + "\"isAction\":true,\"count\":"+w+",";
                ActionCrossdayseqBean actionCrossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(actionBean.getId(), j, w);
                j++;
                if(actionCrossdayseqBean == null){
                    // The range test reads the action's seq, but an out-of-range result writes the
                    // record's seq. An in-range seq is added to the record's start seconds, or to
                    // its due seconds on the last day.
                    if(actionBean.getSeq_Schedule()<0||actionBean.getSeq_Schedule()>=100000){
                        event = event +"\"seq\":"+ actionRepeatBean.getSeq_Schedule()+",";
                    }else{
                        if(i != timeStart2){
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getStartTime())+actionBean.getSeq_Schedule())+",";
                        }else{
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getDueTime())+actionBean.getSeq_Schedule())+",";
                        }

                    }
                }else{
                    if(actionCrossdayseqBean.getSeq()<0||actionCrossdayseqBean.getSeq()>=100000){
                        event = event +"\"seq\":"+ actionCrossdayseqBean.getSeq()+",";
                    }else{
                        if(i != timeStart2){
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getStartTime())+actionCrossdayseqBean.getSeq())+",";
                        }else{
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getDueTime())+actionCrossdayseqBean.getSeq())+",";
                        }
                    }
                }
                event = event +"\"status\":"+actionRepeatBean.getStatus()+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",\"mid\":\""+actionBean.getMid()+"\",";
                // timeStamp is derived through DataUtil.timeToNowTime from the record's start
                // time, or from its due time when the start is "0". It is then shifted by the day
                // offset, so each day of a span gets its own stamp.
                long timeStamp = ("0".equals(actionRepeatBean.getStartTime()))?
                        (DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getDueTime())*1000l)):(DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getStartTime())*1000l));

                timeStamp += (i - timeStart);
                event = event +"\"timeStamp\":"+(timeStamp)+",";
                Config.dayTime.add(timeStamp);
                event = event+ projectIsShow+"}";
                Config.repeatActions.add(event);

            }
        }else{
            String event = "{\"actionid\":"+actionBean.getId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"startTime\":"+ actionRepeatBean.getStartTime()+",\"content\":\""+actionBean.getName().replace("\"","\\\"")+"\",\"endTime\":"+ actionRepeatBean.getDueTime()+",\"flag\":"+actionBean.getFlag()+",\"type\":"+actionBean.getType()+",\"cycle\":\""+actionBean.getCycle()+"\",\"subname\":\""+ t +"\",\"locationName\":\""+StringEscapeUtils.escapeJava(actionBean.getLocationName())+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId()))+"\",\"projectId\":"+actionBean.getProjectId()+",";
            if("".equals(actionRepeatBean.getDescription())){
                event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",";
            }else{
                event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionRepeatBean.getDescription())+"\",";
            }
            long durationTime = 0;
            try{
                durationTime = Long.parseLong(actionRepeatBean.getDurationTime());
            }catch (Exception e){

            }
            if((durationTime < 0)){
                event += "\"isDay\":true,";
            }else{
                event += "\"isDay\":false,";
            }

            if(picbool){
                event = event+"\"picbool\":true,";
            }else{
                event = event+"\"picbool\":false,";
            }
            if(fjbool){
                event = event+"\"fjbool\":true,";
            }else{
                event = event+"\"fjbool\":false,";
            }
            event = event + "\"isAction\":true,\"count\":"+w+",";
            // The single-day seq uses only the record: out-of-range values are written as they
            // are, and others are added to its start seconds.
            if(actionRepeatBean.getSeq_Schedule()<0||actionRepeatBean.getSeq_Schedule()>=100000){
                event = event +"\"seq\":"+ actionRepeatBean.getSeq_Schedule()+",";
            }else{
                event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getStartTime())+actionRepeatBean.getSeq_Schedule())+",";
            }
            event = event +"\"status\":"+actionRepeatBean.getStatus()+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",\"mid\":\""+actionBean.getMid()+"\",";
            long timeStamp = ("0".equals(actionRepeatBean.getStartTime()))?
                    (DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getDueTime())*1000l)):(DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getStartTime())*1000l));
            event = event +"\"timeStamp\":"+(timeStamp)+",";
            Config.dayTime.add(timeStamp);
            event = event+ projectIsShow+"}";
            Config.repeatActions.add(event);
        }
    }

    /**
     * This has the same layout as Add, for records that carry their own timing. Name, flag, type,
     * context, project, mid and location come in as parameters. actionid is the record's action
     * id, which the per-day seq lookup uses too.
     */
    private static void Add3(ActionRepeatBean actionBean, long startTime, long endTime, long time, long w,String projectIsShow,String name, int flag, int type, String context,
                                   int projectId, int mid, String locationName,String t,boolean picbool,boolean fjbool) {
        // A durationTime that fails to parse counts as 0, which gives isDay false.
        long durationTime = 0;
        try{
            durationTime = Long.parseLong(actionBean.getDurationTime());
        }catch (Exception e){

        }

        boolean isCross = false;
        long timeStart = 0;
        long timeStart2 = 0;
        // The record's start and due times are parsed here without a catch, so a non-numeric
        // string throws NumberFormatException.
        if(Long.parseLong(actionBean.getStartTime()) > 0 && Long.parseLong(actionBean.getDueTime()) > 0){
            timeStart = DataUtil.timeToNowTime(Long.parseLong(actionBean.getStartTime())*1000l);
            timeStart2 = DataUtil.timeToNowTime(Long.parseLong(actionBean.getDueTime())*1000l);
            if(timeStart == timeStart2){
                isCross = false;
            }else{
                isCross = true;
            }
        }else{
            isCross = false;
        }
        if(isCross){
            int j = 0;
            for(long i = timeStart; i <= timeStart2; i = i + 3600 * 24 *1000){
                String event = "{\"actionid\":"+ actionBean.getActionId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"timeStamp\":"+ (time + i-timeStart)+",\"startTime\":"+( time + startTime)/1000+",\"content\":\""+name.replace("\"","\\\"")+"\",\"endTime\":"+ (( time + startTime)/1000-Long.parseLong(actionBean.getStartTime())+Long.parseLong(actionBean.getDueTime()))+",\"flag\":"+flag+",\"type\":"+type+",\"cycle\":\""+actionBean.getCycle()+"\",";
                ActionCrossdayseqBean actionCrossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(Long.parseLong(actionBean.getActionId()), j, w);
                j++;
                if(actionCrossdayseqBean == null){
                    if(actionBean.getSeq_Schedule()<0||actionBean.getSeq_Schedule()>=100000){
                        event = event +"\"seq\":"+ actionBean.getSeq_Schedule()+",";
                    }else{
                        if(i == timeStart2){
                            event = event +"\"seq\":"+ ((time + endTime)/1000+actionBean.getSeq_Schedule())+",";
                        }else{
                            event = event +"\"seq\":"+ ((time + startTime)/1000 + actionBean.getSeq_Schedule())+",";
                        }
                    }
                }else{
                    if(actionCrossdayseqBean.getSeq()<0||actionCrossdayseqBean.getSeq()>=100000){
                        event = event +"\"seq\":"+ actionCrossdayseqBean.getSeq()+",";
                    }else{
                        if(i == timeStart2){
                            event = event +"\"seq\":"+ ((time + endTime)/1000+actionCrossdayseqBean.getSeq())+",";
                        }else{
                            event = event +"\"seq\":"+ ((time + startTime)/1000+actionCrossdayseqBean.getSeq())+",";
                        }
                    }
                }
                event = event +"\"status\":"+(actionBean.getStatus())+",\"subname\":\""+t+"\",\"locationName\":\""+StringEscapeUtils.escapeJava(locationName)+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(context)+"\",\"projectId\":"+projectId+",\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",\"isAction\":true,";
                if((durationTime < 0)){
                    event += "\"isDay\":true,";
                }else{
                    event += "\"isDay\":false,";
                }

                if(picbool){
                    event = event+"\"picbool\":true,";
                }else{
                    event = event+"\"picbool\":false,";
                }
                if(fjbool){
                    event = event+"\"fjbool\":true,";
                }else{
                    event = event+"\"fjbool\":false,";
                }
                event = event+ "\"count\":"+w+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",\"mid\":\""+mid+"\","+projectIsShow+"}";
                // The timestamp is appended after the event is built, but each step still appends
                // exactly one timestamp and one event.
                Config.dayTime.add(time+i-timeStart);
                Config.repeatActions.add(event);
            }
        }else{
            String event = "{\"actionid\":"+ actionBean.getActionId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"timeStamp\":"+ time+ ",\"startTime\":"+( time + startTime)/1000+",\"content\":\""+name.replace("\"","\\\"")+"\",\"endTime\":"+ (time + endTime)/1000+",\"flag\":"+flag+",\"type\":"+type+",\"cycle\":\""+actionBean.getCycle()+"\",";
            if(actionBean.getSeq_Schedule()<0||actionBean.getSeq_Schedule()>=100000){
                event = event + "\"seq\":"+ actionBean.getSeq_Schedule()+ ",";
            }else{
                event = event + "\"seq\":"+ ((time + startTime)/1000 + actionBean.getSeq_Schedule()) + ",";
            }
            event = event +"\"status\":"+(actionBean.getStatus())+",\"subname\":\""+t+"\",\"locationName\":\""+StringEscapeUtils.escapeJava(locationName)+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(context)+"\",\"projectId\":"+projectId+",\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",\"isAction\":true,";
            if((durationTime < 0)){
                event += "\"isDay\":true,";
            }else{
                event += "\"isDay\":false,";
            }

            if(picbool){
                event = event+"\"picbool\":true,";
            }else{
                event = event+"\"picbool\":false,";
            }
            if(fjbool){
                event = event+"\"fjbool\":true,";
            }else{
                event = event+"\"fjbool\":false,";
            }
            event = event+ "\"count\":"+w+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",\"mid\":\""+mid+"\","+projectIsShow+"}";
            Config.dayTime.add(time);
            Config.repeatActions.add(event);
        }
    }

    /**
     * Counterpart of Add2 for a record-driven series. Ids and cycle come from the rule record;
     * name, flag, type, location, context, project and mid come from the parameters; times,
     * status, seq and description come from the matched record. Its JSON writes isAction, count,
     * isClass and userId before seq, and status and mid after it.
     */
    private static void Add4(ActionRepeatBean actionBean, ActionRepeatBean actionRepeatBean,long w,String projectIsShow,String name, int flag, int type, String context,
                             int projectId, int mid, String locationName,String t,boolean picbool,boolean fjbool) {
        boolean isCross = false;
        long timeStart = 0;
        long timeStart2 = 0;
        if(Long.parseLong(actionRepeatBean.getStartTime()) > 0 && Long.parseLong(actionRepeatBean.getDueTime()) > 0){
            timeStart = DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getStartTime())*1000l);
            timeStart2 = DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getDueTime())*1000l);
            if(timeStart == timeStart2){
                isCross = false;
            }else{
                isCross = true;
            }
        }else{
            isCross = false;
        }
        if(isCross){
            int j = 0;
            for(long i = timeStart; i <= timeStart2; i = i + 3600 * 24 *1000){
                String event = "{\"actionid\":"+actionBean.getActionId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"startTime\":"+ actionRepeatBean.getStartTime()+",\"content\":\""+name.replace("\"","\\\"")+"\",\"endTime\":"+ actionRepeatBean.getDueTime()+",\"flag\":"+flag+",\"type\":"+type+",\"cycle\":\""+actionBean.getCycle()+"\",\"subname\":\""+ t +"\",\"locationName\":\""+StringEscapeUtils.escapeJava(locationName)+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(context)+"\",\"projectId\":"+projectId+",";
                if("".equals(actionRepeatBean.getDescription())){
                    event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",";
                }else{
                    event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionRepeatBean.getDescription())+"\",";
                }
                long durationTime = 0;
                try{
                    durationTime = Long.parseLong(actionRepeatBean.getDurationTime());
                }catch (Exception e){

                }
                event = event + "\"isAction\":true,\"count\":"+w+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",";
                ActionCrossdayseqBean actionCrossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(Long.parseLong(actionBean.getActionId()), j, w);
                j++;
                if(actionCrossdayseqBean == null){
                    if(actionBean.getSeq_Schedule()<0||actionBean.getSeq_Schedule()>=100000){
                        // As in Add2, the range test uses the rule record's seq, an out-of-range
                        // result writes the matched record's seq, and an in-range seq is added to
                        // the matched record's start or due seconds.
                        event = event +"\"seq\":"+ actionRepeatBean.getSeq_Schedule()+",";
                    }else{
                        if(i != timeStart2){
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getStartTime())+actionBean.getSeq_Schedule())+",";
                        }else{
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getDueTime())+actionBean.getSeq_Schedule())+",";
                        }

                    }
                }else{
                    if(actionCrossdayseqBean.getSeq()<0||actionCrossdayseqBean.getSeq()>=100000){
                        event = event +"\"seq\":"+ actionCrossdayseqBean.getSeq()+",";
                    }else{
                        if(i != timeStart2){
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getStartTime())+actionCrossdayseqBean.getSeq())+",";
                        }else{
                            event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getDueTime())+actionCrossdayseqBean.getSeq())+",";
                        }
                    }
                }
                event = event +"\"status\":"+actionRepeatBean.getStatus()+",\"mid\":\""+mid+"\",";

                if((durationTime < 0)){
                    event += "\"isDay\":true,";
                }else{
                    event += "\"isDay\":false,";
                }

                if(picbool){
                    event = event+"\"picbool\":true,";
                }else{
                    event = event+"\"picbool\":false,";
                }
                if(fjbool){
                    event = event+"\"fjbool\":true,";
                }else{
                    event = event+"\"fjbool\":false,";
                }

                // The stamp comes from the matched record's start, or its due time when the start
                // is "0", shifted by the day offset for each day of a span.
                long timeStamp = ("0".equals(actionRepeatBean.getStartTime()))?
                        (DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getDueTime())*1000l)):(DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getStartTime())*1000l));
                timeStamp += (i - timeStart);
                event = event +"\"timeStamp\":"+(timeStamp)+",";
                Config.dayTime.add(timeStamp);
                event = event+ projectIsShow+"}";
                Config.repeatActions.add(event);

            }
        }else{
            String event = "{\"actionid\":"+actionBean.getActionId()+",\"actionidlocal\":"+actionBean.getId_Local()+",\"startTime\":"+ actionRepeatBean.getStartTime()+",\"content\":\""+name.replace("\"","\\\"")+"\",\"endTime\":"+ actionRepeatBean.getDueTime()+",\"flag\":"+flag+",\"type\":"+type+",\"cycle\":\""+actionBean.getCycle()+"\",\"subname\":\""+ t +"\",\"locationName\":\""+StringEscapeUtils.escapeJava(locationName)+"\",\"contextId\":\""+ StringEscapeUtils.escapeJava(context)+"\",\"projectId\":"+projectId+",";
            if("".equals(actionRepeatBean.getDescription())){
                event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionBean.getDescription())+"\",";
            }else{
                event = event + "\"desc\":\""+StringEscapeUtils.escapeJava(actionRepeatBean.getDescription())+"\",";
            }
            long durationTime = 0;
            try{
                durationTime = Long.parseLong(actionRepeatBean.getDurationTime());
            }catch (Exception e){

            }
            event = event + "\"isAction\":true,\"count\":"+w+",\"isClass\":2,\"userId\":"+UserSharedPreferences.getString("UserId")+",";
            // The single-day seq comes from the matched record alone.
            if(actionRepeatBean.getSeq_Schedule()<0||actionRepeatBean.getSeq_Schedule()>=100000){
                event = event +"\"seq\":"+ actionRepeatBean.getSeq_Schedule()+",";
            }else{
                event = event +"\"seq\":"+ (Long.parseLong(actionRepeatBean.getStartTime())+actionRepeatBean.getSeq_Schedule())+",";
            }
            event = event +"\"status\":"+actionRepeatBean.getStatus()+",\"mid\":\""+mid+"\",";

            if((durationTime < 0)){
                event += "\"isDay\":true,";
            }else{
                event += "\"isDay\":false,";
            }

            if(picbool){
                event = event+"\"picbool\":true,";
            }else{
                event = event+"\"picbool\":false,";
            }
            if(fjbool){
                event = event+"\"fjbool\":true,";
            }else{
                event = event+"\"fjbool\":false,";
            }
            long timeStamp = ("0".equals(actionRepeatBean.getStartTime()))?
                    (DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getDueTime())*1000l)):(DataUtil.timeToNowTime(Long.parseLong(actionRepeatBean.getStartTime())*1000l));
            event = event +"\"timeStamp\":"+(timeStamp)+",";
            Config.dayTime.add(timeStamp);
            event = event+ projectIsShow+"}";
            Config.repeatActions.add(event);

        }
    }
}
