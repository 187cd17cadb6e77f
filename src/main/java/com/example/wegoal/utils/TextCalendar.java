package com.example.wegoal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.ht.baselib.share.UserSharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone calendars: each calendar on the device is read as a type 88 project (Id_Local is the calendar's id), its events as actions in that project
 * (Id_Local is the event's id, times in seconds). Stored only locally, not synced. Each read rebuilds the actions from the device, keeping the projects' display switches;
 * calendars no longer on the device are deleted together with their actions. Call off the main thread, with the calendar permission.
 */
public class TextCalendar {

    public static void getAction(Context context) {
        SQL sql = SQL.getInstance();
        ContentResolver resolver = context.getContentResolver();
        Map<Long, ProjectBean> old = new HashMap<>();
        for (ProjectBean bean : sql.getProjectByType(88)) {
            old.put(bean.getId_Local(), bean);
        }
        Map<Long, ProjectBean> projects = new HashMap<>();
        Cursor calendars = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME}, null, null, null);
        try {
        while (calendars != null && calendars.moveToNext()) {
            ProjectBean bean = old.remove(calendars.getLong(0));
            if (bean == null) {
                bean = new ProjectBean();
                bean.setType(88);
                bean.setId_Local(calendars.getLong(0));
                bean.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));
            }
            // An existing project is written back only when renamed, so as not to overwrite a display switch just toggled on the page
            if (bean.getId() == null || !calendars.getString(1).equals(bean.getName())) {
                bean.setName(calendars.getString(1));
                sql.insertProject(bean);
            }
            sql.deleteCalendarAction(bean.getId());
            projects.put(bean.getId_Local(), bean);
        }
        } finally {
            if (calendars != null) calendars.close();
        }
        for (ProjectBean gone : old.values()) {
            sql.deleteCalendarAction(gone.getId());
            sql.deleteProject(gone);
        }
        Cursor events = resolver.query(Events.CONTENT_URI, new String[]{Events._ID, Events.CALENDAR_ID, Events.TITLE, Events.DESCRIPTION,
                Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND}, Events.DELETED + "=0", null, null);
        try {
        while (events != null && events.moveToNext()) {
            ProjectBean project = projects.get(events.getLong(1));
            if (project == null) continue;
            ActionBean action = new ActionBean();
            action.setId_Local(events.getLong(0));
            action.setProjectId(project.getId().intValue());
            action.setUserId(project.getUserId());
            action.setName(events.getString(2));
            action.setDescription(events.isNull(3) ? "" : events.getString(3));
            action.setLocationName(events.isNull(4) ? "" : events.getString(4));
            action.setStartTime(events.getLong(5) / 1000);
            // Repeating events have no DTEND
            action.setDueTime((events.isNull(6) ? events.getLong(5) : events.getLong(6)) / 1000);
            sql.insertAction(action);
        }
        } finally {
            if (events != null) events.close();
        }
        Config.doAction = true;
    }
}
