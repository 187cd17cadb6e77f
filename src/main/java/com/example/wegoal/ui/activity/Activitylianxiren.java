/*
 * Shows a contact's profile from the shared Config.reContactBean and lets the user send a friend
 * request with a note. onCreate binds the views in init, then getView applies a light color
 * scheme, fills in name, count and prestige, and picks the avatar. If a cached jpg exists under
 * wegoal/user on external storage, that image is shown; otherwise a colored circle with the name's
 * first character is shown while load fetches the photo on a background thread. The add-friend
 * control appears only when the local database has no contact with that id, and tapping it sends
 * syncContact and finishes with result 1 on completion.
 */
package com.example.wegoal.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqSyncContactBean;
import com.example.wegoal.setting.MyException;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyImageView4;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 联系人页面
 */

public class Activitylianxiren extends Activity implements View.OnClickListener {

    /**
     * These views are bound once in init, and getView and the click handlers use them, so init
     * must run first.
     */
    private RelativeLayout title,button;
    private ImageView back,background;
    private TextView ex,userCount,prestige,titlename,desc,text;
    private EditText description;
    private LinearLayout allcontent;
    private TextView userName;
    private MyImageView4 img;


    /**
     * Registering with ActivityManage here and removing in onDestroy keeps the two calls paired
     * over the activity's lifetime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.activity_activitylianxiren);
        // init comes before getView because getView dereferences the fields that init fills.
        init();
        getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void init() {
        title = (RelativeLayout) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        titlename = (TextView) findViewById(R.id.titlename);
        allcontent = (LinearLayout) findViewById(R.id.allcontent);
        desc = (TextView) findViewById(R.id.desc);
        ex = (TextView) findViewById(R.id.ex);
        img = (MyImageView4) findViewById(R.id.img);
 
        userName = (TextView) findViewById(R.id.userName);
        userCount = (TextView) findViewById(R.id.userCount);
        prestige = (TextView) findViewById(R.id.prestige);
        description = (EditText) findViewById(R.id.description);
        text = (TextView) findViewById(R.id.text);
        background = (ImageView) findViewById(R.id.background);
        button = (RelativeLayout) findViewById(R.id.button);

        addListener();
    }

    private void addListener() {
        // Only back and add_friend get this listener, and onClick dispatches on their ids.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add_friend).setOnClickListener(this);
    }

    private void getView() {

            // Colors are fixed to the light scheme here, with no check of the app's theme color.
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            title.setBackgroundColor(0xFFFFFFFF);
            allcontent.setBackgroundColor(0xFFFFFFFF);
            back.setColorFilter(0xFF212121);
            titlename.setTextColor(0xFF212121);
            userName.setTextColor(0xFF212121);
            userCount.setTextColor(0xFF212121);
            ex.setTextColor(0xFF212121);
            prestige.setTextColor(0xFF212121);
            desc.setTextColor(0xFF212121);
            description.setTextColor(0xFF212121);

        // The cache path is keyed by user id, so id "25" gives wegoal/user/25.jpg. download writes
        // to the same path, so a finished download is found here on a later visit.
        String contactPicture = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + Config.reContactBean.getUserId() + ".jpg";
        File file = new File(contactPicture);
        if (!file.exists()){
            // The download runs in the background and never touches the views, so this visit keeps
            // the placeholder avatar.
            load(Config.reContactBean.getUserId());
            img.setVisibility(View.GONE);
            background.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            String userName = Config.reContactBean.getUserName();
            // An empty name leaves the placeholder blank instead of calling substring(0,1), which
            // would throw on an empty string.
            if (userName.length()>0){
                text.setText(userName.substring(0,1));
            }else {
                text.setText("");
            }
            // The id picks the placeholder color: "25" gives 25 % 11 = 3, so Config.color[3] is
            // used. parseInt throws if the id is not numeric.
            background.setColorFilter(Config.color[Integer.parseInt(Config.reContactBean.getUserId()) % 11]);
        }else {
            img.setVisibility(View.VISIBLE);
            background.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            // Decodes the same path built above, at full size, since no decode options are passed.
            Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + Config.reContactBean.getUserId() + ".jpg");
            img.setImageBitmap(bm);
        }

        userName.setText(Config.reContactBean.getUserName());
        userCount.setText(Config.reContactBean.getUserCount());
        prestige.setText(Config.reContactBean.getPrestige());
        // The add-friend area shows only when the contact is not stored locally, so an existing
        // contact cannot be added again from here.
        if (SQL.getInstance().getContactByContactId(Config.reContactBean.getUserId()) == null) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_friend:
                addFriend();
                break;
        }
    }

    /**
     * The request is built from whatever the description field holds at the moment of the tap.
     */
    private void addFriend() {
        BaseNetService.syncContact(getSyncContactBean().toString(), new MyObserver<String>() {

            @Override
            public void onNext(ResultEntity<String> o) {
                // Success shows nothing, and codes 601 and 404 are also silent. Any other failure
                // code shows the server's message.
                if (o.isOk()){
                }else{
                    if (o.getCode() == 601) {
                    } else if (o.getCode() == 404) {

                    } else {
                        ToastUtil.showShort(o.getMsg());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
            }

            // Result 1 and finish are placed here rather than in onNext, so they do not depend on
            // o.isOk().
            @Override
            public void onCompleted() {
                setResult(1);
                finish();
            }
        });
    }

    /**
     * Runs download off the main thread because it does blocking network and file I/O. Failures
     * are only printed.
     */
    private void load(String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches server_url + "user_photo/<name>.jpg" and streams it into wegoal/user/<name>.jpg,
     * creating the folder first. complete marks a fully written file. If anything fails before
     * that point, finally closes both streams and deletes the partial file, so getView never
     * decodes a truncated image later.
     */
    private void download(String name) throws Exception {
        String urlstr = getString(R.string.server_url) + "user_photo/"+name+".jpg";

        InputStream is = null;
        FileOutputStream fos = null;
        File myDownloadFile = null;
        boolean complete = false;
        try {
            // isNetworkUrl accepts only http and https URLs, so a malformed server_url stops here
            // before any file is created.
            if (!URLUtil.isNetworkUrl(urlstr)) {
                throw new MyException("URL格式不正确");
            } else {
                URL myURL = new URL(urlstr);
                int pos = urlstr.lastIndexOf(".");
                String extentionName = urlstr.substring(pos + 1, urlstr.length());
                extentionName = extentionName.toLowerCase();
                URLConnection conn = myURL.openConnection();
                conn.connect();
                is = conn.getInputStream();
                if (is == null) {
                    throw new MyException("stream is null");
                }
                File localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user");
                // mkdirs returns false when the folder already exists. Its result is not needed,
                // because the FileOutputStream below fails if the folder is still missing.
                localFile.mkdirs();
                myDownloadFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user"+"/"+name+".jpg");
                String myDownloadMiniFileName = myDownloadFile.getAbsolutePath();
                fos = new FileOutputStream(myDownloadFile);
                byte[] buf = new byte[128];
                int ch = -1;
                // Copies in 128-byte chunks until read returns -1 at the end of the stream.
                while ((ch = is.read(buf)) > 0) {
                    fos.write(buf, 0, ch);
                }
                fos.close();
                fos = null;
                // complete is set before the following throw, so the catch only prints it and
                // finally keeps the file.
                complete = true;
                is.close();
                throw new MyException(1, myDownloadMiniFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (!complete && myDownloadFile != null) {
                myDownloadFile.delete();
            }
        }
    }

    /**
     * Op "5" and the contact id are fixed. The desc is whatever the user typed, possibly empty.
     */
    private RqSyncContactBean getSyncContactBean() {
        RqSyncContactBean rqSyncContactBean = new RqSyncContactBean();
        rqSyncContactBean.setContactId(Config.reContactBean.getUserId());
        rqSyncContactBean.setDesc(description.getText().toString());
        rqSyncContactBean.setOp("5");
        return rqSyncContactBean;
    }
}
