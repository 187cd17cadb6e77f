/*
 * Shows contact requests fetched from the server and lets the user accept the ones sent by others.
 * getView sends a sync request of type "6" and parses the nested JSON into ReNewContactListBean
 * rows. It then either fills the RecyclerView through ContactListAdapter or shows an empty notice.
 * Avatars are read from files under wegoal/user on external storage, named after the applicant's
 * id, and missing ones are fetched on background threads by load and download. Accepting a row
 * marks it locally, then sends a type "7" request and stores the returned contacts that belong to
 * the current user in the local database.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.bean.DialogListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqSyncContactBean;
import com.example.wegoal.net.response.ReNewContactListBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.setting.MyException;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyImageView4;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.view.RecyclerViewForScrollView;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContactBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class NewContactListActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerViewForScrollView list;
    private ContactListAdapter contactListAdapter;

    private TextView title_value, newcontact_value;
    private View line;
    private RelativeLayout add, move, newcontact;

    private MyLinearLayoutManager linearLayoutManager;

    /**
     * Rows from the last successful fetch; null until the first response arrives and replaced on
     * every reload.
     */
    private List<ReNewContactListBean> plist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManage.addActivity(this);
        setContentView(R.layout.projectlist);

        init();
        getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void init() {
        list = (RecyclerViewForScrollView) findViewById(R.id.list);
        newcontact = (RelativeLayout) findViewById(R.id.newcontact);
        title_value = (TextView) findViewById(R.id.title_value);
        newcontact_value = (TextView) findViewById(R.id.newcontact_value);
        line = (View) findViewById(R.id.line);
        add = (RelativeLayout) findViewById(R.id.add);
        move = (RelativeLayout) findViewById(R.id.move);

        List<DialogListBean> listBeans = new ArrayList<>();
        listBeans.add(new DialogListBean("编辑"));
        listBeans.add(new DialogListBean("删除"));
        setOnClickListener();
    }

    private void setOnClickListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
    }

    public void getView() {
        title_value.setText("新的联系人");
        // This screen reuses the projectlist layout, so the controls it does not need are hidden
        // here.
        line.setVisibility(View.GONE);
        add.setVisibility(View.GONE);
        move.setVisibility(View.GONE);
        findViewById(R.id.text).setVisibility(View.GONE);

        // The response data is a SyncDataBean whose own data field is a second JSON array, hence
        // the two parse steps below.
        BaseNetService.syncContact(new RqSyncContactBean("6").toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> value) {
                if(value.isOk()) {
                    SyncDataBean syncDataBean = JSON.parseObject(value.getData(), SyncDataBean.class);
                    plist = JSON.parseArray(syncDataBean.getData(), ReNewContactListBean.class);
                    // A new adapter and layout manager are created on each successful fetch; the
                    // old adapter is not updated.
                    if(plist.size() > 0) {
                        newcontact.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        contactListAdapter = new ContactListAdapter(plist);
                        linearLayoutManager = new MyLinearLayoutManager(NewContactListActivity.this, LinearLayoutManager.VERTICAL, false);
                        list.setLayoutManager(linearLayoutManager);
                        list.setAdapter(contactListAdapter);
                        // Downloads start only for applicants whose avatar file is absent, and
                        // each call starts its own thread. Nothing here rebinds the list when a
                        // download ends, so a fetched avatar shows on a later bind.
                        for(ReNewContactListBean url : plist) {
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + url.getApplyUserId() + ".jpg");
                            if(!file.exists()) {
                                load(url.getApplyUserId());
                            }
                        }
                    } else {
                        newcontact.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                        newcontact_value.setText("没有新的联系人");
                        newcontact_value.setTextColor(0xffbdbdbd);
                    }
                } else {
                    // A 404 code is passed over silently; other failure codes show the server
                    // message.
                    if(value.getCode() != 404) {
                        ToastUtil.showShort(value.getMsg());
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result, whatever its request or result code, triggers a full reload.
        getView();
    }

    /**
     * Binds contact-request rows. The list it holds is the same object as plist, so status changes
     * made here are also visible through plist.
     */
    class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {

        private List<ReNewContactListBean> groupBeans;
        private Context mContext;

        public ContactListAdapter(List<ReNewContactListBean> groupBeans) {
            this.groupBeans = groupBeans;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The context is taken from the first parent and reused for every later inflation.
            if(mContext == null) {
                mContext = parent.getContext();
            }

            View view = LayoutInflater.from(mContext).inflate(R.layout.newcontactlist_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            ReNewContactListBean bean = groupBeans.get(position);
            holder.name.setText(bean.getUserName());
            holder.id.setText(bean.getId());

            // This path matches the one download writes, wegoal/user/<applyUserId>.jpg, so a file
            // written there replaces the letter badge on the next bind.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + bean.getApplyUserId() + ".jpg");
            if(!file.exists()) {
                holder.img.setVisibility(View.GONE);
                holder.background.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.VISIBLE);
                // Without a photo, the badge shows the first character of the user name, or
                // nothing when the name is empty.
                if(bean.getUserName().length() > 0) {
                    holder.text.setText(bean.getUserName().substring(0, 1));
                } else {
                    holder.text.setText("");
                }
                // The badge colour is chosen by applicant id modulo 11: id "23" gives 23 % 11 = 1
                // and uses Config.color[1]. The id must be a numeric string, or Integer.parseInt
                // throws NumberFormatException.
                holder.background.setColorFilter(Config.color[Integer.parseInt(bean.getApplyUserId()) % 11]);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                holder.background.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + bean.getApplyUserId() + ".jpg");
                holder.img.setImageBitmap(bitmap);
            }

            // An empty description hides the description view entirely.
            if(bean.getDescription().length() > 0) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(bean.getDescription());
            } else {
                holder.description.setVisibility(View.GONE);
            }

            // IfOk "0" is pending, "1" is accepted and any other value is declined. Only a pending
            // request from someone else gets the click listener; a pending request sent by the
            // current user shows a different label and no listener.
            if("0".equals(bean.getIfOk())) {
                if(bean.getApplyUserId().equals(UserSharedPreferences.getString("UserId"))) {
                    holder.button.setText("未同意");
                } else {
                    holder.button.setText("同意");
                    // The adapter position is stored as the tag so that the shared listener can
                    // find the bean.
                    holder.button.setTag(position);
                    holder.button.setOnClickListener(onClickListener);
                }
            } else if("1".equals(bean.getIfOk())) {
                holder.button.setText("已同意");
            } else {
                holder.button.setText("已拒绝");
            }
        }

        /**
         * All rows share this one listener. Before acting, it re-checks that the tagged bean is
         * still pending and came from someone else, so a second tap after acceptance does nothing.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = (int) view.getTag();
                final ReNewContactListBean bean = groupBeans.get(position);
                switch(view.getId()) {
                    case R.id.button:
                        if("0".equals(bean.getIfOk()) && !bean.getApplyUserId().equals(UserSharedPreferences.getString("UserId"))) {
                            // The row is marked accepted and redrawn before the server answers;
                            // the change is not rolled back if the request fails.
                            groupBeans.get(position).setIfOk("1");
                            notifyDataSetChanged();
                            BaseNetService.syncContact(new RqSyncContactBean("7", bean.getId(), bean.getApplyUserId(), "1").toString(), new MyObserver<String>() {
                                @Override
                                public void onNext(ResultEntity<String> value) {
                                    if(value.isOk()) {
                                        // The reply holds a list of contact records; only those
                                        // whose userId equals the current user's id are inserted
                                        // locally.
                                        List<ContactBean> pListBeans1 = JSON.parseArray(JSON.parseObject(value.getData(), SyncDataBean.class).getData(), ContactBean.class);
                                        for(ContactBean contactBean : pListBeans1) {
                                            if(contactBean.getUserId().equals(UserSharedPreferences.getString("UserId"))) {
                                                SQL.getInstance().insertContact(contactBean);
                                            }
                                        }
                                    } else {
                                        if(value.getCode() != 404) {
                                            ToastUtil.showShort(value.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.showShort("网络异常，请稍后重试");
                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
                        }
                        break;
                }
            }
        };

        @Override
        public int getItemCount() {
            return groupBeans.size();
        }

        /**
         * Returns the position itself as the id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Holds the row views, looked up once at creation so that binding does not repeat
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            MyImageView4 img;
            TextView name, description, button, id;
            TextView text;
            ImageView background;

            public ViewHolder(View itemView) {
                super(itemView);
                init(itemView);
            }

            private void init(View itemView) {
                img = (MyImageView4) itemView.findViewById(R.id.img);
                name = (TextView) itemView.findViewById(R.id.name);
                description = (TextView) itemView.findViewById(R.id.description);
                button = (TextView) itemView.findViewById(R.id.button);
                id = (TextView) itemView.findViewById(R.id.id);
                text = (TextView) itemView.findViewById(R.id.text);
                background = (ImageView) itemView.findViewById(R.id.background);
            }
        }
    }

    /**
     * Runs download on a new thread so that network and file I/O stay off the UI thread; any
     * exception from it is only printed.
     */
    private void load(final String urlStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(urlStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //下载图片
    private void download(String url) throws Exception {
        // The id becomes a server URL: id "23" gives server_url + "user_photo/23.jpg".
        // isNetworkUrl accepts only http or https URLs.
        url = getString(R.string.server_url) + "user_photo/" + url + ".jpg";
        String fileName = "";
        if (!URLUtil.isNetworkUrl(url)) {
            throw new MyException("URL格式不正确");
        } else {
            String extName = url.substring(url.lastIndexOf(".") + 1, url.length()).toLowerCase();
            URL myURL = new URL(url);
            URLConnection conn = myURL.openConnection();
            conn.connect(); //联网
            InputStream is = conn.getInputStream();
            if (is == null) {
                throw new MyException("stream is null");
            }
            // The directory is created on each call; mkdirs does nothing when it already exists.
            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user").mkdirs();
            // The file name is the URL's last path segment, "23.jpg" in the example, which is the
            // name getView and onBindViewHolder look for.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + url.substring(url.lastIndexOf("/") + 1));
            fileName = file.getAbsolutePath();
            FileOutputStream fos = new FileOutputStream(file);
            // Copies in 128-byte chunks until read returns -1 at end of stream; a read of 0 also
            // ends the loop.
            byte[] buf = new byte[128];
            int ch;
            while (true) {
                ch = is.read(buf);
                if (ch <= 0) {
                    break;
                }
                fos.write(buf, 0, ch);
            }
            is.close();
        }
        throw new MyException(1, fileName);
    }
}
