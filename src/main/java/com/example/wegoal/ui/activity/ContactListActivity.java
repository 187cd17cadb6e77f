/*
 * Shows the signed-in user's contacts from the local database as a swipeable list, with a search
 * box, a badge for pending friend requests, and taps that open a contact or delete one. onCreate
 * binds views and listeners and then calls getView(), which applies the light or dark palette,
 * fills plist from SQL and attaches the adapter and swipe menu. The same rebuild of plist from
 * contact rows happens in getView(), syncChange() and the search watcher. Network replies reach
 * the UI in two ways: the friend-request count goes through the handler, while deletes call DoSync
 * and edit plist and the adapter directly. The adapter and the row holder read the activity's
 * plist field, so both must see the same list instance.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqUpdate;
import com.example.wegoal.net.response.ReContactBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.JsonHelper;
import com.example.wegoal.utils.MyImageView4;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.ReboundScrollView;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.LogUtils;
import com.ht.baselib.utils.ToastUtil;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContactBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the contact list screen; it also handles its own clicks through onClick.
 */
public class ContactListActivity extends AppCompatActivity implements View.OnClickListener {

    private SwipeMenuListView list;
    private RelativeLayout newcontact;
    private TextView newcontact_value;
    private ImageView ifnew;
    private TextView newtext;
    /**
     * Rows the adapter displays, built from plists; row order matches the database order, and each
     * row's list index is passed to its constructor.
     */
    private List<ProjectListBean> plist;
    private RelativeLayout title;
    private ReboundScrollView scrll_View;
    private EditText edit;
    private ContactListAdapter contactListAdapter;

    private ImageView back;
    private TextView titlename;
    private ImageView addimg,delete;

    private ImageView id_img0;

    private ImageView newcontact_img;

    /**
     * Raw contact rows last read from SQL; plist is always rebuilt from this list.
     */
    private List<ContactBean> plists = new ArrayList<>();

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread and network callbacks can post UI changes here. 5 carries an int count in obj and
     * shows the red badge; 6 hides it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    ifnew.setVisibility(View.VISIBLE);
                    newtext.setText(String.valueOf(((int)msg.obj)));
                    break;
                case 6:
                    ifnew.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * init() must run before getView(), because getView() tints and fills the views that init()
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.contactlist);
        init();
        getView();
    }

    /**
     * Asks the server on every resume for pending friend requests, sending the user id and this
     * app's version name. A reply code of 0 with FriendApply 3 posts message 5, so the badge shows
     * "3". A reply of 0 posts message 6, which hides it. Errors and other codes leave the badge as
     * it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", UserSharedPreferences.getString("UserId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("Version",getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseNetService.getUpdate_new(obj.toString(), new MyObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResultEntity<String> entity) {
                if(entity.getCode()==0){
                    RqUpdate response = JSON.parseObject(entity.getData(), RqUpdate.class);
                    if(response.getFriendApply()>0){
                        handler.sendMessage(handler.obtainMessage(5, response.getFriendApply()));
                    }else {
                        handler.sendMessage(handler.obtainMessage(6));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
    /**
     * Looks up every view field by id; setOnClickListener() needs these fields to be set first.
     */
    private void init() {
        list = (SwipeMenuListView) findViewById(R.id.list);
        newcontact = (RelativeLayout) findViewById(R.id.newcontact);
        newcontact_value = (TextView) findViewById(R.id.newcontact_value);
        ifnew = (ImageView) findViewById(R.id.ifnew);
        newtext = (TextView) findViewById(R.id.newtext);
        title = (RelativeLayout) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        titlename = (TextView) findViewById(R.id.titlename);
        addimg = (ImageView) findViewById(R.id.addimg);
        id_img0 = (ImageView) findViewById(R.id.id_img0);
        newcontact_img = (ImageView) findViewById(R.id.newcontact_img);
        delete = (ImageView)findViewById(R.id.delete);
        scrll_View = (ReboundScrollView) findViewById(R.id.scrll_View);
        edit = (EditText) findViewById(R.id.edit);
        setOnClickListener();
    }

    /**
     * Routes the back, add, new-contact, search and clear buttons to onClick, and wires row taps,
     * scroll elevation and the search watcher.
     */
    private void setOnClickListener() {
        back.setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        newcontact.setOnClickListener(this);
        edit.setOnClickListener(this);
        delete.setOnClickListener(this);

        // A tap first asks the server whether the person is still a contact (Op "1"), and only
        // then decides whether to open their detail screen.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The tapped row is captured when the row is tapped and used again when the
                // response arrives.
                final ProjectListBean tapped = plist.get(position);
                final String uid = String.valueOf(tapped.getUserid());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("UserId", UserSharedPreferences.getString("UserId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    obj.put("ContactUserId", uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    obj.put("Op", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseNetService.userinfo(obj.toString(), new MyObserver<String>() {
                    @Override
                    public void onNext(ResultEntity<String> entity) {
                        LogUtils.info(entity.toString());
                        // The parsed reply is kept in the shared Config.reContactBean, so the
                        // screen that opens next can read it.
                        Config.reContactBean = JSON.parseObject(JsonHelper.getJsonStrFromNetData(entity.getData()),ReContactBean.class);
                        // Only an ifContact value of 0 opens the detail screen. A null parse or
                        // any other value is treated as a removed contact.
                        if(Config.reContactBean!=null&&Config.reContactBean.getIfContact()==0){
                            Intent intent = new Intent(ContactListActivity.this,Activitylianxiren.class);
                            startActivity(intent);
                        }else {
                            ToastUtil.showLong("此联系人已删除！");
                            deleteContact(tapped.getId(),"31");
                            // remove(Object) drops that exact bean, not whatever row now sits at
                            // the tapped index. The row leaves plist right away, without waiting
                            // for the server reply.
                            plist.remove(tapped);
                            contactListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

            }
        });
        // Flattens the title bar when the scroll view settles at the top, and raises it to
        // elevation 20 while it moves or rests at the bottom.
        scrll_View.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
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

    /**
     * Rebuilds the whole screen state: theme colours, a fresh plist and adapter, and the swipe
     * menu. onActivityResult calls it again, so it must be safe to repeat.
     */
    private void getView() {
        // A theme value below 100 takes the white palette with dark status-bar icons. Any other
        // value takes the black palette.
        if(HomeActivity.getRealThemeColor()<100){
            HomeActivity.initWindows(this,R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,true);
            scrll_View.setBackgroundColor(Color.WHITE);
            title.setBackgroundColor(Color.WHITE);
            back.setColorFilter(0xFF212121);
            addimg.setColorFilter(0xFF212121);
            titlename.setTextColor(getColor(R.color.color_000000));
            newcontact_img.setColorFilter(getColor(R.color.color_777777));
            newcontact_value.setTextColor(getColor(R.color.color_161616));
        }else {
            HomeActivity.initWindows(this,R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,false);
            scrll_View.setBackgroundColor(getColor(R.color.color_000000));
            title.setBackgroundColor(getColor(R.color.color_000000));
            back.setColorFilter(getColor(R.color.color_f5f5f5));
            newcontact_img.setColorFilter(getColor(R.color.color_f5f5f5));
            addimg.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.color_d8d8d8));
            newcontact_value.setTextColor(getColor(R.color.color_d8d8d8));
        }
        // These tints apply in both themes. addimg ends up with the grey set here whichever branch
        // ran.
        ifnew.setColorFilter(0xFFF44336);
        delete.setColorFilter(getColor(R.color.color_777777));
        id_img0.setColorFilter(getColor(R.color.color_777777));
        addimg.setColorFilter(getColor(R.color.color_777777));
        newcontact.setVisibility(View.VISIBLE);
        newcontact_value.setText("新的联系人");
        titlename.setText("联系人");
        // A new list is created here rather than cleared, and the adapter made just below is bound
        // to this new instance.
        plist = new ArrayList<>();
        plists= SQL.getInstance().selectAllUserContacts();
        for(int i=0;i<plists.size();i++){
            ContactBean bean = plists.get(i);
            try {
                // contactId is parsed to an int for two of the constructor's arguments. If it is
                // "abc" or null, parsing throws and the catch adds the same row with 0 in both
                // places.
                plist.add(new ProjectListBean(bean.getContactName(),Integer.parseInt(bean.getContactId()),String.valueOf(bean.getId()),bean.getFirstName(),i,Integer.parseInt(bean.getContactId())));
            }catch (Exception e){
                plist.add(new ProjectListBean(bean.getContactName(),0,String.valueOf(bean.getId()),bean.getFirstName(),i,0));
            }
        }
        contactListAdapter = new ContactListAdapter(plist);
        list.setAdapter(contactListAdapter);
        // Every row gets a single red delete item as wide as the screen, so a swipe reveals only
        // the delete action.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF4, 0x43,
                        0x36)));
                openItem.setWidth(width);
                openItem.setIcon(R.mipmap.baseline_delete_white_24);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        list.setMenuCreator(creator);
        // Opening the swipe menu counts as a delete request and asks for confirmation straight
        // away; closing it does nothing.
        list.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(final int position) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(ContactListActivity.this).setMessage(getResources().getString(R.string.suredelete))
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes with op "3" and removes the row by index. The index is
                                // the one captured when the menu opened.
                                deleteContact(plist.get(position).getId(),"3");
                                plist.remove(position);
                                contactListAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton(getString(R.string.cancal), null);
                // Refreshes the list after either button, so the swiped row is redrawn whether the
                // delete went ahead or not.
                builder2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        contactListAdapter.notifyDataSetChanged();
                    }
                });
                builder2.show();
            }

            @Override
            public void onMenuClose(int position) {
            }
        });
        // The clear button starts hidden, and the search watcher shows it once the box holds
        // non-blank text.
        delete.setVisibility(View.GONE);
    }

    /**
     * Sends one contact change to the server, using op as the operation code. When the device is
     * offline it only shows a toast and sends nothing.
     */
    private void deleteContact(String id, final String op) {
        // getNetWorkStart returning 1 is the offline case here; any other value goes ahead with
        // the request.
        if (NetUtil.getNetWorkStart(ContactListActivity.this) == 1) {
            ToastUtil.showLong("此操作需在有网情况下操作！");
        } else {
            // id is the local row id held as a string, so it must parse as a long. The contact is
            // reloaded from SQL and sent as its string form with op set.
            ContactBean contactBean = SQL.getInstance().getContact(Long.parseLong(id));
            contactBean.setOp(op);
            BaseNetService.syncContact(contactBean.toString(), new MyObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    ToastUtil.showShort("网络异常，请稍后重试");
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(ResultEntity<String> entity) {
                    LogUtils.info(entity.toString());
                    // On success, four Config flags are raised and the returned sync data is
                    // applied through DoSync. A 404 is ignored without a message; any other
                    // failure shows the server's message.
                    if(entity.isOk()){
                        Config.doAction = true;
                        Config.doProject = true;
                        Config.doAction2 = true;
                        Config.doUser = true;
                        DoSync.doSync(JSON.parseObject(entity.getData(), SyncDataBean.class).getData());
                    }else if(entity.getCode()!=404){
                        ToastUtil.showShort(entity.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Reloads contacts after a sync. It clears and refills plist in place instead of replacing it,
     * so the current adapter, which holds that same list, only needs notifyDataSetChanged.
     */
    public void syncChange(){
        plist.clear();
        plists= SQL.getInstance().selectAllUserContacts();
        for(int i=0;i<plists.size();i++){
            ContactBean bean = plists.get(i);
            try {
                plist.add(new ProjectListBean(bean.getContactName(),Integer.parseInt(bean.getContactId()),String.valueOf(bean.getId()),bean.getFirstName(),i,Integer.parseInt(bean.getContactId())));
            }catch (Exception e){
                plist.add(new ProjectListBean(bean.getContactName(),0,String.valueOf(bean.getId()),bean.getFirstName(),i,0));
            }
        }
        contactListAdapter.notifyDataSetChanged();
    }
    /**
     * Handles clicks for the views registered in setOnClickListener.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.edit:
                // Gives the search box focus, puts the cursor at the end of its text and forces
                // the soft keyboard open.
                edit.setFocusable(true);
                edit.requestFocus();
                edit.setSelection(edit.getText().toString().length());
                edit.setCursorVisible(true);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.delete:
                // Clearing the text fires the watcher, which reloads the unfiltered list and hides
                // this button.
                edit.setText("");
                break;
            case R.id.newcontact:
                intent = new Intent(ContactListActivity.this,NewContactListActivity.class);
                // Both child screens start with request code 0. Their result is not checked;
                // returning to this screen simply triggers a full getView() rebuild.
                startActivityForResult(intent,0);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.add:
                intent = new Intent(ContactListActivity.this,ContactDActivity.class);
                startActivityForResult(intent,0);
                break;
        }
    }

    /**
     * Any result, from either child screen and with any code, rebuilds the screen so added or
     * accepted contacts appear.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getView();
    }

    /**
     * Adapter over plist that gives each row a fresh ProjectListHolder.
     */
    class ContactListAdapter extends BaseAdapter<ProjectListBean> {

        private List<ProjectListBean> data;

        public ContactListAdapter(List<ProjectListBean> data) {
            super(ContactListActivity.this, data);
            this.data = data;
        }

        @Override
        protected BaseViewHolder<ProjectListBean> getViewHolder(int position, List<ProjectListBean> objects) {
            return new ProjectListHolder();
        }
    }

    /**
     * Binds one contact row: its name, its hidden id, an avatar or coloured initial, theme colours
     * and the divider.
     */
    public class ProjectListHolder extends BaseViewHolder<ProjectListBean> {

        private TextView name,id;

        private MyImageView4 img;
        private TextView text;
        private ImageView background;

        private View line;

        private ImageView goc;

        private LinearLayout item;

        public ProjectListHolder(){
            super(R.layout.contactlist_item);
        }

        @Override
        protected void initView() {
            name = (TextView) findViewById(R.id.name);
            id = (TextView) findViewById(R.id.id);
            img = (MyImageView4) findViewById(R.id.img);
            text = (TextView) findViewById(R.id.text);
            background = (ImageView) findViewById(R.id.background);

            line = findViewById(R.id.line);
            goc = (ImageView)findViewById(R.id.goc);
            item = (LinearLayout)findViewById(R.id.item);

        }

        /**
         * An icon of 0, or an icon whose file is missing, falls back to a coloured circle with the
         * contact's first letter. Otherwise the cached jpg under wegoal/user on external storage
         * is decoded and shown.
         */
        @Override
        protected void refreshView(ProjectListBean bean) {
            name.setText(bean.getName());
            id.setText(bean.getId());
            if(bean.getIcon()==0){
                img.setVisibility(View.GONE);
                background.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                String name = SQL.getInstance().getContactNameByContactId(bean.getUserid());
                // If the stored name is empty, substring(0,1) would throw, so the letter is left
                // blank instead.
                if(name.length() > 0){
                    text.setText(name.substring(0,1));
                }else {
                    text.setText("");
                }
                // The circle colour comes from the user id modulo 11. For example, user id 25
                // gives 25 % 11 = 3, so it uses Config.color[3].
                background.setColorFilter(Config.color[bean.getUserid()%11]);
            }else{
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"wegoal/user/" + bean.getIcon() + ".jpg");
                if(file.exists()){
                    img.setVisibility(View.VISIBLE);
                    background.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    Bitmap bitmap = BitmapFactory.decodeFile(
                            Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"wegoal/user/" + bean.getIcon() + ".jpg");
                    img.setImageBitmap(bitmap);
                }else {
                    img.setVisibility(View.GONE);
                    background.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    String name = SQL.getInstance().getContactNameByContactId(bean.getUserid());
                    if(name.length() > 0){
                        text.setText(name.substring(0,1));
                    }else {
                        text.setText("");
                    }
                    background.setColorFilter(Config.color[bean.getUserid()%11]);
                }
            }
            // Row colours follow the same below-100 theme test as getView(), so the rows and the
            // page switch palettes together.
            if(HomeActivity.getRealThemeColor()<100){
                item.setBackgroundColor(Color.WHITE);
                line.setBackgroundColor(0xFFEEEEEE);
                name.setTextColor(0xFF161616);
            }else {
                item.setBackgroundColor(Color.BLACK);
                line.setBackgroundColor(0xFF707070);
                name.setTextColor(0xFFD8D8D8);
            }
            goc.setColorFilter(0xFF777777);
            // Only the row that is last in the list hides its divider.
            if(bean != plist.get(plist.size()-1)){
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
            }
        }
    }

    //获取版本名,获取不到返回1.0
    public String getVersion() {
        // getVersion() supplies the Version field sent in onResume. Any exception while reading
        // the package info falls through to the default.
        try {
            String pkName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0";
    }

    /**
     * Holds the latest text seen by onTextChanged, so afterTextChanged can read it.
     */
    private CharSequence temp = "";// 当前输入的文本

    /**
     * Filters the list as the user types. Each change queries SQL with the trimmed text and shows
     * or hides the clear button.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Whitespace-only input counts as empty, so "   " hides the clear button.
            if("".equals(temp.toString().trim())){
                delete.setVisibility(View.GONE);
            }else {
                delete.setVisibility(View.VISIBLE);
            }
            plist = new ArrayList<>();
            // The query receives the trimmed text. For example, typing " an " searches for "an".
            plists= SQL.getInstance().selectAllUserContacts(temp.toString().trim());
            for(int i=0;i<plists.size();i++){
                ContactBean bean = plists.get(i);
                try {
                    plist.add(new ProjectListBean(bean.getContactName(),Integer.parseInt(bean.getContactId()),String.valueOf(bean.getId()),bean.getFirstName(),i,Integer.parseInt(bean.getContactId())));
                }catch (Exception e){
                    plist.add(new ProjectListBean(bean.getContactName(),0,String.valueOf(bean.getId()),bean.getFirstName(),i,0));
                }
            }
            // Unlike syncChange(), this replaces both plist and the adapter. Later code that uses
            // contactListAdapter or plist therefore works on this new pair.
            contactListAdapter = new ContactListAdapter(plist);
            list.setAdapter(contactListAdapter);
        }
    };

    /**
     * Set as a side effect by isShouldHideInput() and dispatchTouchEvent() to the EditText that
     * held focus.
     */
    EditText editText = null;
    /**
     * Closes the keyboard when a press lands outside the focused EditText. Only ACTION_DOWN is
     * checked; every other event goes to the window and then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // When the keyboard is hidden, the cursor is also hidden and focus cleared. The method
            // then returns false without dispatching, so that press reaches no view.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    editText = (EditText) v;
                    editText.setCursorVisible(false);
                    if (editText != null) {
                        editText.clearFocus();
                    }
                    return false;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the press falls outside it. The
     * press position is compared with the view's window location.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int[] location = {0, 0};
            // Only the left edge and the vertical span are checked. For a box at left 40, top 200
            // and height 100, a press at (50,250) keeps the keyboard, while (50,350) or (30,250)
            // hides it.
            if (event.getX() > left && event.getY() > top
                    && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件

                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
