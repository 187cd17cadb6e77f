/*
 * A contact picker that lists the user's stored contacts under a fixed first row whose contact id
 * is "0", ticks each contact whose id appears in the incoming comma-separated id, and returns the
 * chosen ids with result code 5. getBundleData reads and normalizes the extras before init wires
 * the views and getView fills the list through initData. Typing in the search box rebuilds the
 * list from a filtered query, and keepSelection first folds the on-screen ticks back into id so
 * that choices survive filtering. The share button sends the name with formatted start and due
 * times to WeChat; for an action it also binds the action to perspective "11", fetching and
 * creating that perspective first when it is not stored locally.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.adapter.CollectActionEditContactAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.ReboundScrollView;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ContactBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择联系人界面
 * */
public class CollectActionEditContactActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Rows are ticked when their type is 0 and unticked when it is 1; the adapter reads plist, and
     * keepSelection and finish read the type back.
     */
    private ListView list;
    private TextView finishtext;
    private ImageView shareimg,back,addimg;
    private TextView titlename;
    private RelativeLayout title;
    /**
     * Display rows: index 0 is always the fixed "0" row, followed by one row per ContactBean from
     * the last query, numbered from 1.
     */
    private List<CollectActionEditContextListBean> plist;
    private CollectActionEditContactAdapter collectActionEditContactAdapter;
    private ReboundScrollView scrll_View;
    private ImageView id_img0,delete;
    private EditText edit;
    /**
     * id holds the selected contact ids joined by commas without outer commas (for example "3,5"),
     * and keepSelection rewrites it from the current ticks.
     */
    private String id,name,starttime,duetime,type;
    private long actionid;
    /**
     * Static, and reassigned on every onCreate, so it holds the instance from the most recently
     * created screen.
     */
    public static IWXAPI WXapi;
    /**
     * Raw ContactBean rows from the latest database query, which is either the full list or a
     * search-filtered one.
     */
    private List<ContactBean> plists = new ArrayList<>();
    /**
     * Twelve five-minute labels; changeTime indexes them with a rounded minute from 0 to 11.
     */
    private String[] minuts = new String[]{"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityManage tracks this screen only
        // while it exists.
        ActivityManage.addActivity(this);
        setContentView(R.layout.collectactioncontact_edit);
        WXapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        WXapi.registerApp("YOUR_WECHAT_APP_ID");
        // Order matters: id must be parsed before getView calls initData, and init must find the
        // views before getView and initTheme use them.
        getBundleData();
        init();
        getView();
        initTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void getBundleData(){
        Intent intent = getIntent();
        // id.length() is used further down without a null check, so callers are expected to pass
        // the id extra.
        id = intent.getStringExtra("id");
        try{
            name = intent.getStringExtra("name"); // 分享之后的文案信息
        }catch (Exception e){
            name = ""; // 分享之后的文案信息
        }
        if (name == null){
            name = "";
        }
        try{
            starttime = intent.getStringExtra("starttime"); // 分享之后的文案信息
        }catch (Exception e){
            starttime = ""; // 分享之后的文案信息
        }
        try{
            duetime = intent.getStringExtra("duetime"); // 分享之后的文案信息
        }catch (Exception e){
            duetime = ""; // 分享之后的文案信息
        }
        try{
            type = intent.getStringExtra("type");
        }catch (Exception e){
            type = "";
        }
        try{
            // A missing or non-numeric actionid becomes 0, and the share button then skips
            // perspective binding.
            actionid = Long.parseLong(intent.getStringExtra("actionid"));
        }catch (Exception e){
            actionid = 0;
        }

        // Empty times become "0" so that Long.parseLong in the share handler always gets a number,
        // and a value of 0 adds no time to the message.
        if (starttime == null || "".equals(starttime)){
            starttime = "0";
        }
        if (duetime == null || "".equals(duetime)){
            duetime = "0";
        }

        // Strips one outer comma from each end, so ",3,5," becomes "3,5" and split(",") then
        // yields only real ids.
        if (id.length() > 0 && id.substring(0, 1).equals(",")) {
            id = id.substring(1);
        }
        if (id.length() > 0 && id.substring(id.length() - 1).equals(",")) {
            id = id.substring(0, id.length() - 1);
        }
    }

    private void init(){
        list = findViewById(R.id.list);
        finishtext = findViewById(R.id.finishtext);
        shareimg = findViewById(R.id.shareimg);
        back = findViewById(R.id.back);
        addimg = findViewById(R.id.addimg);
        titlename = findViewById(R.id.titlename);
        title = findViewById(R.id.title);
        id_img0 = findViewById(R.id.id_img0);
        delete = findViewById(R.id.delete);
        scrll_View = findViewById(R.id.scrll_View);
        edit = findViewById(R.id.edit);


        setOnClickListener();
    }

    private void setOnClickListener(){
        // Selecting the "0" row returns ",0," at once; any other row clears the "0" row's tick and
        // toggles its own, so the no-delegation choice and real contacts exclude each other.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CollectActionEditContextListBean bean = plist.get(i);
                if("0".equals(bean.getContactid())){
                    Intent intent = new Intent();
                    intent.putExtra("contactid",",0,");
                    setResult(5,intent);
                    finish();
                }
                plist.get(0).setType(1);
                if(bean.getType() == 0){
                    bean.setType(1);
                }else{
                    bean.setType(0);
                }
                collectActionEditContactAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);

        edit.setOnClickListener(this);
        delete.setOnClickListener(this);

        scrll_View.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // The title loses its shadow once the content has rebounded to the top, and
                // regains it as soon as the list moves or reaches the bottom.
                title.setElevation(0);
            }

            @Override
            public void onReboundBottomComplete() {
                title.setElevation(20);
            }

            @Override
            public void onMove() {
                title.setElevation(20);
            }
        });

        edit.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Stores the new text so afterTextChanged can read it; temp starts as "" so it is
            // never null.
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if ("".equals(temp.toString().trim())) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            // Must run before plist.clear(): it copies the ticks of the rows still on screen into
            // id, and the rebuilt rows then take their ticks from id.
            keepSelection();
            plist.clear();
            // The trimmed text filters the query, and clearing the box reloads every contact.
            plists = SQL.getInstance().selectAllUserContacts(temp.toString().trim());

            if ("0".equals(id) || "".equals(id)) {
                plist.add(new CollectActionEditContextListBean("不委托", "0", "0", 0, "#",0));
            } else {
                plist.add(new CollectActionEditContextListBean("不委托", "0", "0", 1, "#",0));
            }

            int j = 0;
            // For id "3,5" the contact whose getContactId() is "5" gets type 0 (ticked) and the
            // others get type 1.
            String[] split = id.split(",");
            if(plists.size() > 0) {
                for (ContactBean bean : plists) {
                    boolean bool = true;
                    for (String str : split) { // 找到对应的关系
                        if (bean.getContactId().equals(str)) {
                            bool = false;
                            break;
                        }
                    }
                    plist.add(new CollectActionEditContextListBean(bean.getContactName(), String.valueOf(bean.getId()), bean.getContactId(), bool ? 1 : 0, bean.getFirstName(),++j));
                }
            }
            // A new adapter is attached on every keystroke over the same plist.
            collectActionEditContactAdapter = new CollectActionEditContactAdapter(CollectActionEditContactActivity.this, plist);
            list.setAdapter(collectActionEditContactAdapter);
            collectActionEditContactAdapter.notifyDataSetChanged();
        }
    };

    private void getView(){

        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);

        titlename.setText("选择联系人");

        // initData fills this list in place; the adapter is then built over the same object, which
        // syncChange later refills and notifies.
        plist = new ArrayList<>();
        initData();

        collectActionEditContactAdapter = new CollectActionEditContactAdapter(this, plist);
        list.setAdapter(collectActionEditContactAdapter);

        delete.setVisibility(View.GONE);
    }

    private void initTheme(){
        // A value below 100 selects the light palette and anything else the dark one.
        if(HomeActivity.getRealThemeColor()<100){
            HomeActivity.initWindows(this,R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            scrll_View.setBackgroundColor(Color.WHITE);
            title.setBackgroundColor(Color.WHITE);
            back.setColorFilter(0xff212121);
            shareimg.setColorFilter(0xff212121);
            addimg.setColorFilter(0xff212121);
            titlename.setTextColor(getColor(R.color.color_000000));
            finishtext.setTextColor(0xff212121);
        }else{
            HomeActivity.initWindows(this,R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            scrll_View.setBackgroundColor(getColor(R.color.color_000000));
            title.setBackgroundColor(getColor(R.color.color_000000));
            back.setColorFilter(getColor(R.color.color_f5f5f5));
            addimg.setColorFilter(getColor(R.color.black_img));
            shareimg.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.color_d8d8d8));
            finishtext.setTextColor(getColor(R.color.black_text));
        }
        // These filters apply in both themes, so the addimg colour set in either branch is
        // replaced here.
        delete.setColorFilter(getColor(R.color.color_777777));
        id_img0.setColorFilter(getColor(R.color.color_777777));
        addimg.setColorFilter(getColor(R.color.color_777777));
    }

    /**
     * Rebuilds the rows from the full contact list using id alone, so ticks not yet copied by
     * keepSelection are reset.
     */
    public void syncChange(){
        initData();
        collectActionEditContactAdapter.notifyDataSetChanged();
    }

    private void keepSelection() {
        List<String> ids = new ArrayList<>();
        // Blank pieces are dropped, so an empty id starts from an empty list rather than from
        // [""].
        for (String str : id.split(",")) {
            if (str.length() > 0) {
                ids.add(str);
            }
        }
        // Each visible row's id is removed once and added back only if ticked, while ids hidden by
        // the current filter stay. Example: id "3,5", filtered view shows contact 5 unticked and
        // contact 7 ticked, which gives "3,7". With an empty id and no clicks the "0" row is
        // ticked, so id becomes "0".
        for (CollectActionEditContextListBean bean1 : plist) {
            ids.remove(bean1.getContactid());
            if (bean1.getType() == 0) {
                ids.add(bean1.getContactid());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String str : ids) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(str);
        }
        id = sb.toString();
    }

    private void initData() {
        plist.clear();
        // Unfiltered query; the search path in the watcher uses the overload that takes the search
        // text.
        plists = SQL.getInstance().selectAllUserContacts();

        // The "0" row starts ticked only when nothing is delegated, meaning id is "0" or empty.
        if("0".equals(id) || "".equals(id)){
            plist.add(new CollectActionEditContextListBean("不委托","0","0",0,"#",0));
        }else {
            plist.add(new CollectActionEditContextListBean("不委托","0","0",1,"#",0));
        }

        int j = 0;
        String[] split = id.split(",");
        if(plists.size() > 0) {
            for (ContactBean bean : plists) {
                boolean bool = true;
                for (String str : split) { // 找到对应的关系
                    if (bean.getContactId().equals(str)) {
                        bool = false;
                        break;
                    }
                }
                plist.add(new CollectActionEditContextListBean(bean.getContactName(), String.valueOf(bean.getId()), bean.getContactId(), bool ? 1 : 0, bean.getFirstName(),++j));
            }
        }
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // Whatever the outcome, onActivityResult calls syncChange, so contacts added on
                // that screen show up in the list.
                startActivityForResult(new Intent(this,ContactDActivity.class),0);
                break;
            case R.id.share:
                // Nothing happens when no name was passed, because getBundleData turns a missing
                // name into "".
                if(!"".equals(name)){
                    if("action".equals(type) && actionid > 0) {
                        // Perspective "11" is looked up by mid; when it is missing, the server's
                        // template list is fetched and the entry with id 11 is created through
                        // insertPerspective, which then binds the action.
                        PerspectiveBean perspective = SQL.getInstance().getPerspectiveByMid("11");
                        if(perspective == null) {
                            JSONObject data = new JSONObject();
                            data.put("UserId", UserSharedPreferences.getString("UserId"));
                            BaseNetService.syncModePerspective(data.toString(), new MyObserver<String>() {
                                @Override
                                public void onNext(ResultEntity<String> result) {
                                    if (result.isOk()) {
                                        List<PerspectiveBean> nsts = JSON.parseArray(result.getData(), PerspectiveBean.class);
                                        for (PerspectiveBean bean : nsts) {
                                            if (bean.getId().intValue() == 11) {
                                                insertPerspective(bean);
                                                break;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShort("网络异常，请稍后重试");
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                        }else{ // 找到模板进行绑定
                            updateAction(perspective.getId());
                        }
                    }
                    // The message is built and sent right away, without waiting for the
                    // perspective requests above. Result: name, then optional " <time>开始" and "
                    // <time>截止", with each time formatted by changeTime.
                    String share_msg = name;
                    if(Long.parseLong(starttime) > 0) {
                        share_msg += " " + changeTime(Long.parseLong(starttime)) + "开始";
                    }
                    if(Long.parseLong(duetime) > 0) {
                        share_msg += " " + changeTime(Long.parseLong(duetime)) + "截止";
                    }
                    shareTextToWx(share_msg, 0);
                }
                break;
            case R.id.finish:
                intent = new Intent();
                // The ticks on screen are copied into id first, and then the ids are wrapped in
                // outer commas: "3,7" returns ",3,7,", and an empty id returns ",".
                keepSelection();
                intent.putExtra("contactid",","+("".equals(id) ? "" : id+","));
                setResult(5,intent);
                finish();
                break;
            case R.id.edit:
                // Tapping the box forces focus, moves the cursor to the end and asks for the soft
                // keyboard; dispatchTouchEvent hides it again on a tap outside.
                edit.setFocusable(true);
                edit.requestFocus();
                edit.setSelection(edit.getText().toString().length());
                //想显示虚拟键盘
                edit.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm!=null)
                {
                    //主动打开input键盘，输入法
                    imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.delete:
                // Clearing the text fires the watcher, which hides this button and reloads the
                // full contact list.
                edit.setText("");
                break;
        }
    }

    /**
     * Last text seen by onTextChanged; afterTextChanged reads it.
     */
    private CharSequence temp = "";

    /**
     * Marks the action as changed (op "2") with the new perspective and commas trimmed from both
     * contact lists. It is then either queued as a type-4 SyncBean or sent directly, depending on
     * the network state value, and queued too when the send fails. The local row is updated in
     * both cases.
     */
    private void updateAction(long perspective_id) {
        // Called either with a local perspective id or, from insertPerspective, with the id
        // returned by the server.
        Config.doPerspective = true;
        final ActionBean bean = SQL.getInstance().getAction(actionid);
        bean.setPerspectiveId((int) perspective_id);
        bean.setOp("2");
        // A project id of 0 means no project, so the project contact list is sent empty; otherwise
        // the project's list is sent with its outer commas stripped, as the action's own list is
        // below.
        if (bean.getProjectId() != 0) {
            String projectContactId = SQL.getInstance().getProjectById((long) bean.getProjectId()).getContactId();
            if (projectContactId.length() > 0 && projectContactId.substring(0, 1).equals(",")) {
                projectContactId = projectContactId.substring(1);
            }
            if (projectContactId.length() > 0 && projectContactId.substring(projectContactId.length() - 1).equals(",")) {
                projectContactId = projectContactId.substring(0, projectContactId.length() - 1);
            }
            bean.setProjectContactId(projectContactId);
        }else{
            bean.setProjectContactId("");
        }
        String contactId = bean.getContactId();
        if(contactId.length() > 0 && contactId.substring(0, 1).equals(",")) {
            contactId = contactId.substring(1);
        }
        if(contactId.length() > 0 && contactId.substring(contactId.length() - 1).equals(",")) {
            contactId = contactId.substring(0, contactId.length() - 1);
        }
        bean.setContactId(contactId);
        if (NetUtil.getNetWorkStart(this) == 1) {
            SyncBean syncBean = new SyncBean();
            // The route is set on the bean before toString(), so the queued text includes it;
            // onError builds the same queued entry.
            bean.setRoute("api/syncAction");
            syncBean.setDataArr(bean.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(4);
            SQL.getInstance().insertSyncBean(syncBean);
        } else {
            BaseNetService.syncAction(bean.toString(), new MyObserver<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    SyncBean syncBean = new SyncBean();
                    bean.setRoute("api/syncAction");
                    syncBean.setDataArr(bean.toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(4);
                    SQL.getInstance().insertSyncBean(syncBean);
                }

                @Override
                public void onNext(ResultEntity<String> result) {

                }
            });
        }
        // Runs right after the send is started or queued, so the local row changes whether the
        // network call later succeeds or not.
        SQL.getInstance().updateAction(bean);
    }


    private void insertPerspective(PerspectiveBean perspectiveBean){
        // op "1" marks a creation; mid takes the server template id, and Id_Local is the current
        // time in whole seconds.
        perspectiveBean.setOp("1");
        perspectiveBean.setMid(String.valueOf(perspectiveBean.getId()));
        perspectiveBean.setUserId(UserSharedPreferences.getString("UserId"));
        perspectiveBean.setId_Local(String.valueOf(System.currentTimeMillis()/1000));
        BaseNetService.syncPerspective(perspectiveBean.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> result) {
                if (result.isOk()) {
                    // The response wraps the stored data: DoSync applies it locally, and the same
                    // data is parsed again to get the new perspective id for the action.
                    SyncDataBean json = JSON.parseObject(result.getData(), SyncDataBean.class);
                    DoSync.doSync(json.getData());
                    PerspectiveBean perspectiveBean1 = JSON.parseObject(json.getData(), PerspectiveBean.class);
                    updateAction(perspectiveBean1.getId());
                } else {
                    // A 404 result fails without a message; other failures show the server's text.
                    if (result.getCode() != 404) {
                        ToastUtil.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, including a plain back press from
        // ContactDActivity.
        syncChange();
    }

    /**
     * 分享内容到微信.
     */
    public void shareTextToWx(String text, int scene) {
        // Null or empty text sends nothing; the scene value is passed straight into the request.
        if(text != null && text.length() != 0) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            req.scene = scene;
            WXapi.sendReq(req);
        }
    }

    private String buildTransaction(String type) {
        // Prefixes the current milliseconds with the type, for example "text" followed by the
        // time, so each call produces a different transaction string.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Takes seconds since the epoch (multiplied by 1000 for Calendar) and returns "yyyy-MM-dd
     * HH:mm" in local time, with minutes rounded up to a five-minute mark. Example: minute 07
     * gives index 2, which prints "10". Minute 57 first adds 3 minutes, moving to the next hour at
     * minute 00.
     */
    public String changeTime(long times) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(times * 1000);
        // Carrying 56 to 59 into the next hour also updates the hour and, at midnight, the date
        // read below.
        if (c.get(Calendar.MINUTE) > 55) {
            c.add(Calendar.MINUTE, 60 - c.get(Calendar.MINUTE));
        }
        final int year = c.get(Calendar.YEAR);// 年
        final int month = c.get(Calendar.MONTH) + 1;// 月份从0开始
        final int day = c.get(Calendar.DATE);
        final int minute = c.get(Calendar.MINUTE);
        // 分钟向上取整到5分钟的刻度
        int index = (minute % 5 == 0) ? (minute / 5) : (minute / 5 + 1);
        // Minutes 56 to 59 were already carried into the next hour above, so index stays below
        // 12 here; 12 would wrap to 0.
        index = (index == 12) ? 0 : index;
        int lunarDay = (int) ChinaDate.calElement(year, month, day)[6];
        StringBuffer timeString = new StringBuffer();
        timeString.append(String.format("%d-%02d-%02d", year, month, day)).append(" ");
        timeString.append(c.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + c.get(Calendar.HOUR_OF_DAY) + ":")
                : (c.get(Calendar.HOUR_OF_DAY) + ":"));
        timeString.append(minuts[index]);
        return timeString.toString();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText the keyboard is hidden and focus cleared, and
        // returning false stops that press from reaching the views underneath.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)){
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager!=null){//获取InputMethodManager后判空
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    editText = (EditText) v;
                    editText.setCursorVisible(false);
                    if(editText != null){
                        editText.clearFocus();
                    }
                    return false;
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other events go to the window first and fall back to onTouchEvent when the window does
        // not consume them.
        if(getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }

    EditText editText = null;
    /**
     * True only when the focused view is an EditText and the touch lies outside it. Inside means x
     * greater than its left edge and y strictly between its top and bottom, in window coordinates;
     * the right edge is not tested.
     */
    public  boolean isShouldHideInput(View v, MotionEvent ev){
        if(v != null && (v instanceof EditText)){
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top+v.getHeight();
            if(ev.getX() > left && ev.getY() > top && ev.getY() < bottom){
                return false;
            }else{
                return true;
            }
        }
        return false;
    }
}
