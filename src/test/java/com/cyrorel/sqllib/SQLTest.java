/*
 * Robolectric tests of the SQL singleton's queries. Each test writes beans, built by the action
 * and project helpers, through SQL's insert methods, then asserts what its lookups return. They
 * cover context names, project lists, cascading action deletes, server-id rewrites, the schedule
 * window, built time ranges and the sync queue.
 */
package com.cyrorel.sqllib;

import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.ActionTimeBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.cyrorel.sqllib.bean.SyncBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SQLTest {
    private SQL sql;

    @Before
    public void setUp() {
        // init with the test application has to run before getInstance, whose instance every test
        // then uses.
        SQL.init(RuntimeEnvironment.getApplication());
        sql = SQL.getInstance();
    }

    /**
     * id may be null for a row known only by its Id_Local, as in localRowIsRewrittenWithServerId;
     * an empty cycle marks a one-off action and a non-empty one a repeating action.
     */
    private static ActionBean action(Long id, long idLocal, int status, long start, long due, String cycle) {
        ActionBean a = new ActionBean();
        a.setId(id);
        a.setId_Local(idLocal);
        a.setStatus(status);
        a.setStartTime(start);
        a.setDueTime(due);
        a.setCycle(cycle);
        return a;
    }

    /**
     * An FId of "0" puts the project at the top level; "1" makes it a child of project 1, as
     * projectListsShowTopLevelOpenProjectsBySeq asserts.
     */
    private static ProjectBean project(long id, String fid, int folderId, int status, int seq) {
        ProjectBean p = new ProjectBean();
        p.setId(id);
        p.setFId(fid);
        p.setFolderId(folderId);
        p.setStatus(status);
        p.setSeq(seq);
        p.setName("p" + id);
        return p;
    }

    @Test
    public void contextNamesFromIdList() {
        for (long id : new long[]{3, 5}) {
            ContextBean c = new ContextBean();
            c.setId(id);
            c.setContextName(id == 3 ? "家" : "电脑");
            sql.insertContext(c);
        }
        // Ids are read from the comma list in order; the empty entry and the unknown id 99 add
        // nothing, so "3,,99,5" yields "家,电脑", and "0" matches no context.
        assertEquals("家,电脑", sql.getContextName("3,,99,5"));
        assertEquals("", sql.getContextName("0"));
        ActionBean a = action(1L, 0, 0, 0, 0, "");
        a.setContextId("13,5");
        sql.insertAction(a);
        ActionBean b = action(2L, 0, 0, 0, 0, "");
        b.setContextId("3");
        sql.insertAction(b);
        // Matching is on whole ids in the list, so "13,5" does not count as containing 3, and only
        // action 2 is found.
        assertEquals(1, sql.getActionByContextId(3L).size());
    }

    @Test
    public void projectColourIndexAndName() {
        ProjectBean p = project(7, "0", 0, 0, 0);
        p.setColor(4);
        sql.insertProject(p);
        assertEquals(4, sql.getProjectColor(7));
        // A missing project gives colour 0, an empty name and a null bean, not an error.
        assertEquals(0, sql.getProjectColor(8));
        assertEquals("", sql.getProjectName(8));
        assertNull(sql.getProjectById(8));
    }

    @Test
    public void projectListsShowTopLevelOpenProjectsBySeq() {
        sql.insertprojectlist(Arrays.asList(project(1, "0", 2, 0, 5), project(2, "0", 2, 0, 1),
                project(3, "1", 2, 0, 0), project(4, "0", 2, 9, 0)));
        List<ProjectBean> shown = sql.getShowProjectByFolderId(2);
        // Only projects 1 and 2 qualify, because 3 is a child of 1 and 4 has status 9; they come
        // back by ascending seq, so project 2 (seq 1) precedes project 1 (seq 5).
        assertEquals(2, shown.size());
        assertEquals(Long.valueOf(2), shown.get(0).getId());
        assertEquals(Long.valueOf(3), sql.getProjectByFId(1).get(0).getId());
        assertEquals(Long.valueOf(4), sql.getDoneProjectList().get(0).getId());
    }

    @Test
    public void deletingAnActionTakesItsChildren() {
        // Each of actions 10 and 11 gets one sub-item, one repeat with RepeatNo 2 and one schedule
        // item, so the asserts can show that only 10's children go.
        sql.insertactionlist(Arrays.asList(action(10L, 0, 0, 0, 0, ""), action(11L, 0, 0, 0, 0, "")));
        for (long id : new long[]{10, 11}) {
            ActionSubBean sub = new ActionSubBean();
            sub.setActionId(String.valueOf(id));
            sql.insertActionSub(sub);
            ActionRepeatBean r = new ActionRepeatBean();
            r.setActionId(String.valueOf(id));
            r.setRepeatNo(2);
            sql.insertOrReplaceActionRepeat(r);
            ScheduleItemBean s = new ScheduleItemBean();
            s.setActionid(id);
            s.setCycle("");
            sql.insertScheduleItemBeanList(Collections.singletonList(s));
        }
        sql.deleteAction(sql.getAction(10));
        assertNull(sql.getAction(10));
        assertEquals(0, sql.getActionSubList(10L).size());
        assertNull(sql.getActionRepeatByCount(action(10L, 0, 0, 0, 0, ""), 2));
        assertNull(sql.getFirstScheduleItem(10L));
        assertEquals(1, sql.getActionSubList(11L).size());
        assertEquals(Long.valueOf(11), sql.getFirstScheduleItem(11L).getActionid());
    }

    @Test
    public void localRowIsRewrittenWithServerId() {
        ActionBean a = action(null, 123, 1, 0, 0, "");
        sql.insertAction(a);
        // The second insert of the same bean, with its null id, adds no row, as the count of one
        // shows.
        sql.insertAction(a);
        assertEquals(1, sql.getActionCollect().size());
        // The row with Id_Local 123 takes server id 9001 and create time 555 and stays the only
        // row.
        sql.updateAcrion(9001, 555, 123);
        assertEquals(555, sql.getAction(9001).getCreateTime());
        assertEquals(Long.valueOf(9001), sql.getActionByIdlocal(123).getId());
        assertEquals(1, sql.selectAllActions().size());

        FolderBean f = new FolderBean();
        f.setId_Local("77");
        sql.insertfolderlist(Collections.singletonList(f));
        // The folder whose Id_Local is "77" takes id 600 and keeps its Id_Local.
        sql.updateFolder(600, 1, 77);
        assertEquals("77", sql.getFolderById("600").getId_Local());
    }

    @Test
    public void scheduleWindowTakesOneOffActionsOnly() {
        sql.insertactionlist(Arrays.asList(action(1L, 0, 0, 1000, 2000, ""), action(2L, 0, 0, 0, 5000, ""),
                action(3L, 0, 0, 1500, 1600, "FREQ=DAILY"), action(4L, 0, 0, 9000, 9500, "")));
        // Two of the four come back, and selectRepeatActions lists only the repeating action 3.
        List<ActionBean> list = sql.selectActions(1_900_000, 6_000_000);
        assertEquals(2, list.size());
        assertEquals(1, sql.selectRepeatActions().size());
    }

    @Test
    public void builtRangesNarrowTheNextBuild() {
        // The ranges are inserted out of order and read back by start time; 150 finds 100–200, 350
        // finds 300–400, and 50, below every range, finds none.
        sql.insertActionTimeList(Arrays.asList(new ActionTimeBean(300, 400), new ActionTimeBean(100, 200)));
        List<ActionTimeBean> list = sql.getActionTimeList();
        assertEquals(100, list.get(0).getStartTime());
        assertEquals(200, sql.getMaxActionTimeBean(150).getDueTime());
        assertEquals(300, sql.getMinActionTimeBean(350).getStartTime());
        assertNull(sql.getMaxActionTimeBean(50));
    }

    @Test
    public void queueIsReadOldestFirstAndSentRowsRemoved() {
        // Rows of types 4, 1 and 6 come back in insertion order, and deleting the first leaves
        // type 1 at the head.
        for (int type : new int[]{4, 1, 6}) {
            SyncBean s = new SyncBean();
            s.setType(type);
            s.setDataArr("{}");
            sql.insertSyncBean(s);
        }
        List<SyncBean> queue = sql.getSyncBeanList();
        assertEquals(4, queue.get(0).getType());
        assertEquals(6, queue.get(2).getType());
        sql.deleteSyncBean(queue.get(0));
        assertEquals(1, sql.getSyncBeanList().get(0).getType());
    }
}
