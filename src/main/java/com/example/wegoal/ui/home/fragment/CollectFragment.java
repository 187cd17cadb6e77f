/*
 * Shows the collect box as a RecyclerView whose first row is a search row and whose other rows are
 * action cards and project cards, and handles the card buttons through CollectAdapter's listener
 * callbacks. Each change is written to the local SQL store and then either sent to the server or
 * queued as a SyncBean, and the list is rebuilt by syncChange. Choices made in the center dialogs
 * come back through the public static fields, which a dismiss listener reads once Config.click is
 * set. Pages opened from a card report back through onActivityResult, matched by request code,
 * with the card's action kept in actionBean or its project in projectBean.
 */
package com.example.wegoal.ui.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.dialog.FileSelectDialogNoAdd;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.activity.Activity_message;
import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.example.wegoal.ui.activity.CollectActionEditContactActivity;
import com.example.wegoal.ui.activity.NewProjectActivity2;
import com.example.wegoal.ui.adapter.CollectAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActionGroupBean;
import com.example.wegoal.utils.CenterDialogColor;
import com.example.wegoal.utils.CenterDialogFolderProject2;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.CenterDialogList3;
import com.example.wegoal.utils.CenterDialogSure;
import com.example.wegoal.utils.CenterDialogSure2;
import com.example.wegoal.utils.CollectItemBean;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.NetUtil;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集箱: every collect-box action as a card (CollectAdapter) that is processed where it stands:
 * given a time, contexts or a project, turned into a project, done, filed as a next action,
 * delegated, put off to someday, kept as reference or deleted. A card turned into a project stays
 * as a project card (colour, order, parent, auto-complete, a first action) until the box reloads.
 */
public class CollectFragment extends Fragment implements CollectAdapter.OnItemClickListener {
    /**
     * Preset from the project's seqType before the dialog opens and parsed back into it on
     * confirm, so a confirm without a change rewrites the same value.
     */
    public static String order = "0";       //CenterDialogGeneral 85
    /**
     * The same preset-then-read round trip, for the auto-complete flag and its 否/是 dialog.
     */
    public static int ifauto;               //CenterDialogGeneral 86
    /**
     * Read once the delete dialog is confirmed: 1 also deletes every action of the project before
     * the project itself.
     */
    public static int deleteProject;        //CenterDialogList3 16
    /**
     * Read on confirm: folder is parsed to an int folder id, while project is passed unparsed to
     * setFId as the parent project id string.
     */
    public static String folder = "0";      //CenterDialogFolderProject2 3
    public static String project = "0";
    /**
     * Set to the project's colour before the colour dialog shows; if it is unchanged on dismiss,
     * nothing is saved.
     */
    public static int color;                //CenterDialogColor 5

    private CollectAdapter adapter;
    /**
     * After the first syncChange, index 0 holds the search row (type 2); type 1 rows are project
     * cards that live only in this list, and type 0 rows are collect actions re-read from SQL.
     */
    private List<CollectItemBean> collectItemBeans = new ArrayList<>();
    /**
     * An empty search matches every name, since String.contains("") is true for any string.
     */
    private String search = "";
    //the action and project handled by the page a card opened
    private ActionBean actionBean;
    private ProjectBean projectBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collectlist, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this same list object, so syncChange edits it in place and reports the
        // changed ranges instead of passing in a new list.
        adapter = new CollectAdapter(getContext(), collectItemBeans);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume creates the search row the first time and picks up actions
        // that were changed on other screens.
        syncChange();
    }

    /**
     * The picture for an empty collect box, tinted with the theme
     */
    public static void changeNothingImg(ImageView imageView) {
        // Config.defaultcolor is indexed by THEME modulo 100, so the light and dark variants of
        // one theme get the same tint.
        imageView.setImageResource(R.mipmap.wait);
        imageView.setColorFilter(Config.defaultcolor[HomeActivity.getThemeColor()]);
    }

    /**
     * Rebuilds the cards below the search row (which stays bound, keeping its text): the project
     * cards made here, then the collect actions whose name holds the search text.
     */
    public void syncChange() {
        // Size before the rebuild; it becomes the end of the range of old card rows to drop after
        // the search row.
        int old = collectItemBeans.size();
        List<CollectItemBean> items = new ArrayList<>();
        // Project cards are carried over from the current list, because getActionCollect only
        // supplies actions.
        for (CollectItemBean item : collectItemBeans) {
            if (item.getType() == 1) {
                items.add(item);
            }
        }
        for (ActionBean bean : SQL.getInstance().getActionCollect()) {
            if (bean.getName().contains(search)) {
                items.add(new CollectItemBean(0, bean));
            }
        }
        // On the first call the list is empty, so the search row is added and old is set to 1,
        // which makes the clear and the removal notice cover zero rows. Example: later, with the
        // search row and 4 cards, old is 5, so rows 1 to 4 are cleared and 4 removals are
        // reported.
        if (old == 0) {
            collectItemBeans.add(new CollectItemBean(2, false));
            old = 1;
        }
        collectItemBeans.subList(1, old).clear();
        collectItemBeans.addAll(items);
        // Removals are reported before insertions, both starting at position 1, in the same order
        // the list itself was changed.
        adapter.notifyItemRangeRemoved(1, old - 1);
        adapter.notifyItemRangeInserted(1, items.size());
    }

    @Override
    public void onAction(ActionBean bean) {
        // Kept so a later result can refer to this action; the ActionsxActivity result itself
        // (request 1) only leads to a rebuild in onActivityResult.
        actionBean = bean;
        Intent intent = new Intent(getContext(), ActionsxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actionid", String.valueOf(bean.getId()));
        bundle.putString("idlocal", String.valueOf(bean.getId_Local()));
        bundle.putString("starttime", String.valueOf(bean.getStartTime()));
        bundle.putString("duetime", String.valueOf(bean.getDueTime()));
        bundle.putString("type", String.valueOf(bean.getType()));
        bundle.putLong("remindTime", bean.getRemindTime());
        bundle.putString("repeatno", "0");
        bundle.putString("from", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onProject(ProjectBean bean) {
        Intent intent = new Intent(getContext(), NewProjectActivity2.class);
        intent.putExtra("projectid", String.valueOf(bean.getId()));
        intent.putExtra("projectidlocal", String.valueOf(bean.getId_Local()));
        intent.putExtra("from", "");
        // This also uses request 1, so whatever the project page changes is picked up by the
        // rebuild in onActivityResult's final branch.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onTime(ActionBean bean) {
        actionBean = bean;
        Intent intent = new Intent(getContext(), ChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        // Times are stored in seconds and handed to the time page multiplied by 1000, as strings;
        // every extra is a string except the two remind flags.
        bundle.putString("starttime", bean.getStartTime() * 1000 + "");
        bundle.putString("duetime", bean.getDueTime() * 1000 + "");
        bundle.putString("durationtime", bean.getDurationTime() + "");
        bundle.putString("sfnls", bean.getLunarFlag() + "");
        bundle.putString("remindtime", bean.getRemindTime() + "");
        bundle.putString("cycle", bean.getCycle());
        bundle.putString("repeatevery", bean.getRepeat_every() + "");
        bundle.putString("repeatweek", bean.getRepeat_week());
        bundle.putString("repeatduetime", bean.getRepeat_Duetime() + "");
        bundle.putString("repeatnum", bean.getRepeat_num() + "");
        bundle.putBoolean("isRemind", false);
        bundle.putBoolean("isReminds", false);
        intent.putExtras(bundle);
        // When the time page returns, result code 1 applies the chosen time and result code 2
        // clears it; see onActivityResult.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onContext(final ActionBean bean) {
        // Every stored context is offered, with the action's current contexts ticked in advance.
        final List<ContextBean> contexts = SQL.getInstance().selectAllContexts();
        String[] names = new String[contexts.size()];
        final boolean[] checked = new boolean[contexts.size()];
        // Padding both ends with commas makes each match exact: with contextId "3,12" the string
        // is ",3,12,", so ",1," is not found but ",12," is.
        String ids = "," + bean.getContextId() + ",";
        for (int i = 0; i < contexts.size(); i++) {
            names[i] = contexts.get(i).getContextName();
            checked[i] = ids.contains("," + contexts.get(i).getId() + ",");
        }
        new AlertDialog.Builder(getContext()).setTitle("标签").setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // The dialog writes its ticks into checked, the same array the positive button
                // reads.
                checked[which] = isChecked;
            }
        }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ticked ids are joined in list order with commas; if nothing is ticked, "0" is
                // stored.
                String contextid = "";
                for (int i = 0; i < contexts.size(); i++) {
                    if (checked[i]) {
                        contextid += ("".equals(contextid) ? "" : ",") + contexts.get(i).getId();
                    }
                }
                bean.setContextId("".equals(contextid) ? "0" : contextid);
                syncAction(bean, "2");
            }
        }).setNegativeButton(getString(R.string.cancal), null).show();
    }

    @Override
    public void onActionProject(final ActionBean bean) {
        List<ActionGroupBean> groups = new ArrayList<>();
        // The tree starts at the top level (fid 0) at depth 0.
        addGroups(0, 0, bean.getProjectId(), groups);
        new FileSelectDialogNoAdd(getContext(), groups).setOnFilderClick(new FileSelectDialogNoAdd.OnFilderClick() {
            @Override
            public void onActionItem(ActionGroupBean actionGroupBean) {
                // Picking a project files the action under it; choosing future instead sets status
                // 5, as onFuture does.
                bean.setProjectId(actionGroupBean.getId());
                syncAction(bean, "2");
            }

            @Override
            public void future() {
                bean.setStatus(5);
                syncAction(bean, "2");
            }
        }).show();
    }

    /**
     * The visible project tree under fid, depth first, without mid 999; the action's project is
     * marked.
     */
    private void addGroups(int fid, int level, int projectId, List<ActionGroupBean> list) {
        // Each project is added before its children, so the list reads as a depth-first outline.
        for (ProjectBean p : SQL.getInstance().getShowProjectByFId(fid)) {
            if (p.getMid() == 999) {
                // Skipping here also skips that project's whole subtree, because the recursion
                // below is never reached for it.
                continue;
            }
            ActionGroupBean group = new ActionGroupBean();
            group.setColor(Config.color[p.getColor()]);
            group.setName(p.getName());
            group.setId(p.getId().intValue());
            group.setFid(fid);
            group.setIsClass(2);
            group.setLevel(level);
            // The int projectId is compared with the Long id by unboxing, so this is a numeric
            // comparison.
            group.setStatus(projectId == p.getId());
            list.add(group);
            // Size before the recursion: if the list is larger afterwards, at least one child was
            // added, and setNext records that.
            int size = list.size();
            addGroups(p.getId().intValue(), level + 1, projectId, list);
            group.setNext(list.size() > size);
        }
    }

    /**
     * 转为分组: the action becomes a new project of the same name, and its card a project card.
     */
    @Override
    public void ontoProject(CollectItemBean collectItemBean) {
        ActionBean bean = collectItemBean.getActionBean();
        ProjectBean p = new ProjectBean();
        p.setName(bean.getName());
        p.setDescription(bean.getDescription());
        p.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));
        // Local id and creation time both use the current time in seconds; the server id arrives
        // only when an online create succeeds.
        p.setId_Local(System.currentTimeMillis() / 1000);
        p.setCreateTime(System.currentTimeMillis() / 1000);
        p.setType(1);
        p.setDisplay2("1");
        // Type and project are set before any sync call, because syncAction ends in syncChange,
        // which keeps only type 1 rows as cards.
        collectItemBean.setType(1);
        collectItemBean.setProjectBean(p);
        // The project is created before the action is deleted with op 3, so the action's card
        // turns into the project card instead of disappearing.
        syncProject(p, "1");
        syncAction(bean, "3");
    }

    @Override
    public void onDone(int position) {
        // Status 9 with isLastOne 1, sent with op 4, is the completed state that the toast
        // reports.
        ActionBean bean = collectItemBeans.get(position).getActionBean();
        bean.setStatus(9);
        bean.setIsLastOne(1);
        syncAction(bean, "4");
        ToastUtil.showShort(getString(R.string.has_been_completed));
    }

    @Override
    public void onDoAction(int position) {
        // Status 0 files the action as a next action, the outcome that the success toast reports.
        ActionBean bean = collectItemBeans.get(position).getActionBean();
        bean.setStatus(0);
        syncAction(bean, "2");
        ToastUtil.showShort(getString(R.string.new_action_success));
    }

    @Override
    public void onContact(CollectItemBean collectItemBean) {
        // Kept in actionBean so that request 5's result can look the action up again by its id.
        actionBean = collectItemBean.getActionBean();
        Intent intent = new Intent(getContext(), CollectActionEditContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", actionBean.getContactId());
        bundle.putString("name", actionBean.getName());
        bundle.putString("starttime", String.valueOf(actionBean.getStartTime()));
        bundle.putString("duetime", String.valueOf(actionBean.getDueTime()));
        bundle.putString("type", "action");
        bundle.putString("actionid", String.valueOf(actionBean.getId()));
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onFuture(int position) {
        ActionBean bean = collectItemBeans.get(position).getActionBean();
        // Status 5 is the same someday state that FileSelectDialogNoAdd's future choice sets.
        bean.setStatus(5);
        syncAction(bean, "2");
    }

    @Override
    public void onInfo(int position) {
        ActionBean bean = collectItemBeans.get(position).getActionBean();
        // Status 0 with type 5 files the action as reference; Config.doUser is set before the
        // sync.
        bean.setStatus(0);
        bean.setType(5);
        Config.doUser = true;
        syncAction(bean, "2");
    }

    @Override
    public void onDelete(final int position) {
        final CollectItemBean item = collectItemBeans.get(position);
        // Type 0 is an action card: after the confirm dialog it is deleted with op 3, which also
        // removes it locally.
        if (item.getType() == 0) {
            new CenterDialogSure(getContext(), getString(R.string.sure), getString(R.string.cancal), getString(R.string.suredelete)).setOnFilderClick(new CenterDialogSure.OnFilderClick() {
                @Override
                public void onOk() {
                    syncAction(item.getActionBean(), "3");
                    ToastUtil.showShort(getString(R.string.has_been_deleted));
                }
            }).show();
            return;
        }
        // Project card: the dialog with code 16 sets deleteProject, and the deletion runs on
        // dismiss only if Config.click is set, which is cleared at once.
        CenterDialogList3 dialog = new CenterDialogList3(getContext(), 16);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (Config.click) {
                    Config.click = false;
                    ProjectBean p = item.getProjectBean();
                    //1 delete together with the actions in the project
                    if (deleteProject == 1) {
                        // Each action goes through syncAction with op 3, so each one is deleted
                        // locally and then sent or queued on its own.
                        for (ActionBean bean : SQL.getInstance().getAllActionByProjectId(p.getId())) {
                            syncAction(bean, "3");
                        }
                    }
                    // The flag is set before syncProject serialises the bean, so it is part of the
                    // sent or queued payload.
                    p.setDelFlag(1);
                    syncProject(p, "3");
                    // The card must be removed from the list before syncChange, which would
                    // otherwise carry the type 1 row over.
                    collectItemBeans.remove(item);
                    syncChange();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onColor(final ProjectBean bean) {
        CenterDialogColor dialog = new CenterDialogColor(getContext(), R.layout.dialog_color, new int[]{}, bean.getColor(), new String[Config.color.length], Config.color, 5);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only a different colour is saved; dismissing without a choice leaves color equal
                // to the preset, and nothing is sent.
                if (color != bean.getColor()) {
                    bean.setColor(color);
                    syncProject(bean, "2");
                }
            }
        });
        // The preset is set after the listener is attached but before show, so the comparison
        // starts from the project's own colour.
        color = bean.getColor();
        dialog.show();
    }

    @Override
    public void onOrder(final ProjectBean bean) {
        // Preset from seqType and also passed to the dialog as the current choice.
        order = String.valueOf(bean.getSeqType());
        CenterDialogGeneral dialog = new CenterDialogGeneral(getContext(), R.layout.general_item, new int[]{}, order, new String[]{"顺序", "平行"}, 85);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (Config.click) {
                    Config.click = false;
                    bean.setSeqType(Integer.parseInt(order));
                    syncProject(bean, "2");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onFid(final ProjectBean bean) {
        // Code 3 ties this dialog to the folder and project static fields, which are read as the
        // dialog left them.
        CenterDialogFolderProject2 dialog = new CenterDialogFolderProject2(getContext(), R.layout.dialog_folderproject, new int[]{}, getFolderProjectList(bean), 3);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (Config.click) {
                    Config.click = false;
                    // folder becomes the int folder id and project the parent project id string;
                    // both are saved together with one op 2.
                    bean.setFolderId(Integer.parseInt(folder));
                    bean.setFId(project);
                    syncProject(bean, "2");
                }
            }
        });
        dialog.show();
    }

    /**
     * The top-level folders and projects (this project itself excluded), the current parent ticked
     */
    private List<ProjectListBean> getFolderProjectList(ProjectBean bean) {
        List<ProjectListBean> list = new ArrayList<>();
        for (FolderBean f : SQL.getInstance().getFolderListByFId("0")) {
            // Each folder entry is ticked (1) when its id equals the project's folder id; the
            // project entries below are compared with its FId string.
            list.add(new ProjectListBean(f.getName(), 0, String.valueOf(f.getId()), 1, false, 0, f.getId() == bean.getFolderId() ? 1 : 0, false, "0", "0"));
        }
        for (ProjectBean p : SQL.getInstance().getShowProjectByFId(0)) {
            // The project itself is left out so that it cannot be chosen as its own parent.
            if (!p.getId().equals(bean.getId())) {
                list.add(new ProjectListBean(p.getName(), p.getColor(), String.valueOf(p.getId()), 2, false, 0, String.valueOf(p.getId()).equals(bean.getFId()) ? 1 : 0, false, "0", "0"));
            }
        }
        return list;
    }

    @Override
    public void onIfAuto(final ProjectBean bean) {
        // The preset is also passed as a string, so the dialog can show the current 否/是 choice.
        ifauto = bean.getIfAuto();
        CenterDialogGeneral dialog = new CenterDialogGeneral(getContext(), R.layout.general_item, new int[]{}, String.valueOf(ifauto), new String[]{"否", "是"}, 86);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (Config.click) {
                    Config.click = false;
                    bean.setIfAuto(ifauto);
                    syncProject(bean, "2");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onSearch(String s) {
        // The search row's open flag follows whether any text is present; the row is rebound only
        // when that flag flips, not on every character.
        search = s;
        boolean open = !"".equals(s);
        if (collectItemBeans.get(0).isOpen() != open) {
            collectItemBeans.get(0).setOpen(open);
            adapter.notifyItemChanged(0);
        }
        syncChange();
    }

    /**
     * 分组内新建行动: the text entry opens for the project card, and its text becomes a next action of
     * that project.
     */
    @Override
    public void onCreateAction(ProjectBean bean) {
        // Kept so that the text from request 12 can be filed under this project.
        projectBean = bean;
        Intent intent = new Intent(getContext(), Activity_message.class);
        intent.putExtra("text", "");
        // Passes View visibility constants to the text page: the voice input is hidden and the OK
        // button is shown.
        intent.putExtra("voiceVisible", View.GONE);
        intent.putExtra("okVisible", View.VISIBLE);
        startActivityForResult(intent, 12);
    }

    /**
     * An action imported from an SMS: shows the message's original text
     */
    @Override
    public void onMore(View view, ActionBean bean) {
        // The action's name is the dialog title and its description is the text shown.
        new CenterDialogSure2(getContext(), getString(R.string.sure), bean.getName(), bean.getDescription()).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 with result 1: each time field is copied from the time page's extras, some
        // read as longs and some as strings parsed here, and then saved with one op 2.
        if (requestCode == 3 && resultCode == 1) {
            actionBean.setStartTime(data.getLongExtra("starttime", 0));
            actionBean.setDueTime(data.getLongExtra("duetime", 0));
            actionBean.setDurationTime(data.getLongExtra("durationtime", 0));
            actionBean.setLunarFlag(data.getIntExtra("sfnls", 0));
            actionBean.setRemindTime(Long.parseLong(data.getStringExtra("remindtime")));
            actionBean.setCycle(data.getStringExtra("cycle"));
            actionBean.setRepeat_every(Integer.parseInt(data.getStringExtra("repeatevery")));
            actionBean.setRepeat_week(data.getStringExtra("repeatweek"));
            actionBean.setRepeat_Duetime(data.getLongExtra("repeatduetime", 0));
            actionBean.setRepeat_num(Integer.parseInt(data.getStringExtra("repeatnum")));
            syncAction(actionBean, "2");
        } else if (requestCode == 3 && resultCode == 2) {
            // Result 2 clears the start, due and remind times and the cycle, which leaves the
            // action untimed.
            actionBean.setStartTime(0);
            actionBean.setDueTime(0);
            actionBean.setRemindTime(0);
            actionBean.setCycle("");
            syncAction(actionBean, "2");
        } else if (requestCode == 5 && resultCode == 5) {
            //delegate: strip leading and trailing commas; once delegated it becomes a next action
            // the contact screen may have changed the stored action (a share files it under perspective 11)
            actionBean = SQL.getInstance().getAction(actionBean.getId());
            // Example: stored contact ids ",12,34," become "12,34"; the previous ids are kept in
            // ContactId_old next to the new ones.
            actionBean.setContactId_old(trim(actionBean.getContactId()));
            String userId = trim(data.getStringExtra("contactid"));
            // A contact id of "0" from the contact page means no contact and is stored as empty.
            actionBean.setContactId("0".equals(userId) ? "" : userId);
            // An action with no project (id 0) gets an empty project contact list; otherwise it
            // gets the project's own contact ids, trimmed the same way.
            actionBean.setProjectContactId(actionBean.getProjectId() == 0 ? "" : trim(SQL.getInstance().getProjectById(actionBean.getProjectId()).getContactId()));
            actionBean.setStatus(0);
            // Status 0 makes the delegated action a next action, and op 7 sends it as a
            // delegation.
            syncAction(actionBean, "7");
        } else if (requestCode == 12 && resultCode == 4 && !"".equals(data.getStringExtra("text").trim())) {
            createAction(data.getStringExtra("text"), projectBean);
        } else {
            // Every other result, including request 1 and cancelled pages, only rebuilds the list.
            syncChange();
        }
    }

    private static String trim(String ids) {
        // Removes at most one comma at each end: ",5," becomes "5", while ",,5" becomes ",5".
        return ids.replaceAll("^,|,$", "");
    }

    private void createAction(String name, ProjectBean p) {
        final ActionBean bean = new ActionBean();
        // UserId must be a numeric string; the Id_Local seconds value set below is what later
        // finds this row when the server id comes back.
        bean.setUserId(Long.parseLong(UserSharedPreferences.getString("UserId")));
        bean.setName(name);
        bean.setProjectId(p.getId().intValue());
        bean.setContextId("0");
        bean.setId_Local(System.currentTimeMillis() / 1000);
        bean.setCreateTimeLocal(System.currentTimeMillis() / 1000);
        bean.setUpdateTime(System.currentTimeMillis() / 1000);
        bean.setOp("1");
        // The action is inserted locally first, so it exists whether the request succeeds, fails
        // or is queued.
        SQL.getInstance().insertAction(bean);
        // Network state 1 takes the queue path, as in syncAction and syncProject; queue type 4
        // marks an action.
        if (NetUtil.getNetWorkStart(getContext()) == 1) {
            bean.setRoute("api/syncAction");
            queue(bean.toString(), 4);
        } else {
            BaseNetService.syncAction(bean.toString(), new MyObserver<String>() {
                @Override
                public void onNext(ResultEntity<String> resultEntity) {
                    if (resultEntity.isOk()) {
                        SyncDataBean dataBean = JSON.parseObject(resultEntity.getData(), SyncDataBean.class);
                        ActionBean ab = JSON.parseObject(dataBean.getData(), ActionBean.class);
                        // Writes the server id and creation time onto the local row found by
                        // Id_Local.
                        SQL.getInstance().updateAcrion(ab.getId(), ab.getCreateTime(), bean.getId_Local());
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request is queued like an offline change, with the route set first
                    // so that the queued payload names its endpoint.
                    bean.setRoute("api/syncAction");
                    queue(bean.toString(), 4);
                }
            });
        }
        // The toast is shown whichever path was taken, before any server reply arrives.
        ToastUtil.showShort(getString(R.string.new_action_success));
    }

    /**
     * Saves the action (op 3 deletes): offline it is queued for sync, online sent directly; then the collect box is read again
     */
    private void syncAction(final ActionBean bean, String op) {
        // op is set on the bean before toString, so both the sent and the queued payload carry it.
        bean.setOp(op);
        if ("3".equals(op)) {
            // Op 3 removes the row locally; every other op updates it in place.
            SQL.getInstance().deleteAction(bean);
        } else {
            SQL.getInstance().updateAction(bean);
        }
        if (NetUtil.getNetWorkStart(getContext()) == 1) {
            bean.setRoute("api/syncAction");
            queue(bean.toString(), 4);
        } else {
            BaseNetService.syncAction(bean.toString(), new MyObserver<String>() {
                @Override
                public void onNext(ResultEntity<String> resultEntity) {
                    // Hands the reply to the shared observer, which only reports refusals other
                    // than 404.
                    observer.onNext(resultEntity);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    bean.setRoute("api/syncAction");
                    queue(bean.toString(), 4);
                }
            });
        }
        // Runs straight after the local write, without waiting for the server, so the box shows
        // the change at once.
        syncChange();
    }

    /**
     * Saves the project: op 1 create, 2 edit, 3 delete. When created online, it is stored locally once the server gives the id
     */
    private void syncProject(final ProjectBean p, final String op) {
        p.setOp(op);
        // The route is set before any toString, so a queued copy also names its endpoint.
        p.setRoute("api/syncProject");
        boolean offline = NetUtil.getNetWorkStart(getContext()) == 1;
        // Edits and deletes are written locally first; a create is written first only when
        // offline, since online the local row waits for the server's id.
        if (offline || !"1".equals(op)) {
            saveProject(p, op);
        }
        if (offline) {
            queue(p.toString(), 1);
        } else {
            BaseNetService.syncProject(p.toString(), new MyObserver<String>() {
                @Override
                public void onNext(ResultEntity<String> resultEntity) {
                    if (resultEntity.isOk() && "1".equals(op)) {
                        SyncDataBean dataBean = JSON.parseObject(resultEntity.getData(), SyncDataBean.class);
                        ProjectBean projectBean = JSON.parseObject(dataBean.getData(), ProjectBean.class);
                        // The server id and creation time go onto the same bean the project card
                        // holds; the bean is then inserted and the list redrawn.
                        p.setId(projectBean.getId());
                        p.setCreateTime(projectBean.getCreateTime());
                        saveProject(p, op);
                        adapter.notifyDataSetChanged();
                    } else if (!resultEntity.isOk() && resultEntity.getCode() != 404) {
                        ToastUtil.showShort(resultEntity.getMsg());
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed create is stored locally here, because the early local write was
                    // skipped, and is then queued with type 1.
                    if ("1".equals(op)) {
                        saveProject(p, op);
                    }
                    queue(p.toString(), 1);
                }
            });
        }
        // Redraws at once; after an online create the callback redraws again when the id arrives.
        adapter.notifyDataSetChanged();
    }

    private static void saveProject(ProjectBean p, String op) {
        // Maps op to the SQL call: 1 inserts, 3 deletes, and any other value updates.
        if ("1".equals(op)) {
            SQL.getInstance().insertProject(p);
        } else if ("3".equals(op)) {
            SQL.getInstance().deleteProject(p);
        } else {
            SQL.getInstance().updateProject(p);
        }
    }

    private void queue(String data, int type) {
        // One queue row holds the serialised bean, the current user id and the kind (1 for a
        // project, 4 for an action); Welcome sends the queue at a process start when online.
        SyncBean bean = new SyncBean();
        bean.setDataArr(data);
        bean.setUserId(UserSharedPreferences.getString("UserId"));
        bean.setType(type);
        SQL.getInstance().insertSyncBean(bean);
    }

    /**
     * Shared by the online syncAction requests; its error and completion handlers do nothing,
     * because syncAction's own error path queues the change.
     */
    private MyObserver<String> observer = new MyObserver<String>() {
        @Override
        public void onNext(ResultEntity<String> resultEntity) {
            if (!resultEntity.isOk() && resultEntity.getCode() != 404) {
                ToastUtil.showShort(resultEntity.getMsg());
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };
}
