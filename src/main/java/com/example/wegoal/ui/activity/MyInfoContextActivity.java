/*
 * Shows the signed-in user's profile fields from UserSharedPreferences and lets the user edit
 * them. onCreate must call initView first, because init, addListener and initTheme all use the
 * views and dialogs it creates. Real name and nickname are edited in MyInfoContextNameActivity,
 * which returns the new text through onActivityResult. Sex and birthday are edited in dialogs.
 * Each changed text field is saved back to preferences and then sent with
 * SettingActivity.changeUserInfo. The avatar comes from the camera or a gallery pick, goes to
 * uploadpic as a Bitmap, and is sent as Base64 JPEG.
 */
package com.example.wegoal.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.wegoal.R;
import com.example.wegoal.bean.DialogListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqUploadTouxiangBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.CenterDialogList;
import com.example.wegoal.utils.CustomDialog;
import com.example.wegoal.utils.MyImageView;
import com.example.wegoal.utils.ReboundScrollView;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyInfoContextActivity extends AppCompatActivity implements View.OnClickListener, CenterDialogGeneral.OnCenterItemClickListener {
    private RelativeLayout title;
    private ImageView back;
    private TextView titlename;
    private ReboundScrollView scrll_View;
    private TextView picturetext,userCounttext,userNametext,realnametext,sextext,birthdaytext;
    private TextView userCount_value,userName_value,realname_value,sex_value,birthday_value;
    private CenterDialogGeneral centerDialogSex;
    private CenterDialogList centerDialogList;
    /**
     * Passed as the int[] argument of the sex dialog; it holds no entries.
     */
    private int[] sexs=new int[]{};
    /**
     * The stored SEX string is an index into these labels, read through parseInt: "2" shows 女, and
     * "" shows 未知 because parseInt maps it to 0.
     */
    private String[] sexstr=new String[]{"未知","男","女"};
    /**
     * Request codes for the camera and gallery results; they differ from 2 and 3, which onClick
     * uses for the two name edits.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int PHOTO_PICKED_WITH_DATA = 1002;
    /**
     * Static, so every instance shares them; initView reloads them from preferences, and the edit
     * handlers overwrite them after each change. onClick passes these values to the name editor as
     * its starting text.
     */
    public static String userName,userCount,realName,sex,birthday;
    /**
     * Read when the photo dialog closes: 0 opens the camera, 1 opens the gallery chooser, and 2 or
     * any other value does nothing. It is set back to 2 then, so closing the dialog without a
     * pick does nothing.
     */
    public static int photofrom=2;
    /**
     * Created on the first upload and reused by later uploads.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the last image decoded from the gallery, so it can be recycled before the next pick
     * replaces it.
     */
    private Bitmap bitMap;
    private MyImageView img;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityManage; onDestroy removes the same entry.
        ActivityManage.addActivity(this);
        setContentView(R.layout.myinfo_context);
        initView();
        init();
        addListener();
        initTheme();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
    private void initView(){
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        titlename=findViewById(R.id.titlename);
        scrll_View=findViewById(R.id.scrll_View);
        userCount_value=findViewById(R.id.userCount_value);
        userName_value=findViewById(R.id.userName_value);
        realname_value=findViewById(R.id.realname_value);
        sex_value=findViewById(R.id.sex_value);
        birthday_value=findViewById(R.id.birthday_value);
        userCounttext=findViewById(R.id.userCounttext);
        userNametext=findViewById(R.id.userNametext);
        realnametext=findViewById(R.id.realnametext);
        sextext=findViewById(R.id.sextext);
        birthdaytext=findViewById(R.id.birthdaytext);
        picturetext=findViewById(R.id.picturetext);
        img=findViewById(R.id.img);
        // Loads the stored profile into the static fields; init and the dismiss and result
        // handlers depend on these being set.
        userName= UserSharedPreferences.getString("name");
        userCount=UserSharedPreferences.getString("UserCount");
        realName=UserSharedPreferences.getString("REALNAME");
        sex=UserSharedPreferences.getString("SEX");
        birthday=UserSharedPreferences.getString("BIRTHDAY");
        // Gets the current sex string so the dialog can start from the stored choice.
        centerDialogSex=new CenterDialogGeneral(this,R.layout.general_item,sexs,sex,sexstr,7);
        List<DialogListBean> bs=new ArrayList<>();
        bs.add(new DialogListBean("拍照"));
        bs.add(new DialogListBean("从相册中选取"));
        bs.add(new DialogListBean("取消"));
        // The three entries are in the same order as photofrom's cases: 0 camera, 1 gallery, 2
        // nothing.
        centerDialogList=new CenterDialogList(this,R.layout.dialoglist,new int[]{},bs,8);
    }
    private void init(){
        userName_value.setText(UserSharedPreferences.getString("name"));
        realname_value.setText(UserSharedPreferences.getString("REALNAME"));
        birthday_value.setText(UserSharedPreferences.getString("BIRTHDAY"));
        userCount_value.setText(userCount);
        // Turns the numeric sex string into its label; a value outside 0–2 would index past
        // sexstr.
        sex_value.setText(sexstr[parseInt(sex)]);
        // Loads the avatar by the file name UserId + ".jpg"; uploadpic repeats this call after a
        // successful upload to refresh the picture.
        img.setImageURL(UserSharedPreferences.getString("UserId")+".jpg",MyInfoContextActivity.this);
    }
    /**
     * Treats "" as 0 so an unset value shows the first label. Any other non-numeric text, or null,
     * reaches Integer.parseInt and throws NumberFormatException.
     */
    private int parseInt(String s){
        if ("".equals(s)){
            return 0;
        }
        return Integer.parseInt(s);
    }
    private void initTheme(){
        // A theme value below 100 selects the light look: dark grey 0xff212121 for labels and
        // icons, and lighter grey 0xff757575 for values and the avatar tint. Values of 100 and
        // above use the dark colour resources.
        if (HomeActivity.getRealThemeColor()<100) {
            HomeActivity.initWindows(this,R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,true);
            title.setBackgroundColor(Color.WHITE);
            scrll_View.setBackgroundColor(Color.WHITE);
            back.setColorFilter(0xff212121);
            img.setColorFilter(0xff757575);
            titlename.setTextColor(0xff212121);
            picturetext.setTextColor(0xff212121);
            userCounttext.setTextColor(0xff212121);
            userNametext.setTextColor(0xff212121);
            realnametext.setTextColor(0xff212121);
            sextext.setTextColor(0xff212121);
            birthdaytext.setTextColor(0xff212121);
            userCount_value.setTextColor(0xff757575);
            userName_value.setTextColor(0xff757575);
            realname_value.setTextColor(0xff757575);
            sex_value.setTextColor(0xff757575);
            birthday_value.setTextColor(0xff757575);
        }
        else {
            HomeActivity.initWindows(this,R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            scrll_View.setBackgroundColor(getColor(R.color.black_body));
            back.setColorFilter(getColor(R.color.black_img));
            img.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
            titlename.setTextColor(getColor(R.color.black_text));
            picturetext.setTextColor(getColor(R.color.black_text));
            userCounttext.setTextColor(getColor(R.color.black_text));
            userNametext.setTextColor(getColor(R.color.black_text));
            realnametext.setTextColor(getColor(R.color.black_text));
            sextext.setTextColor(getColor(R.color.black_text));
            birthdaytext.setTextColor(getColor(R.color.black_text));
            userCount_value.setTextColor(getColor(R.color.black_text));
            userName_value.setTextColor(getColor(R.color.black_text));
            realname_value.setTextColor(getColor(R.color.black_text));
            sex_value.setTextColor(getColor(R.color.black_text));
            birthday_value.setTextColor(getColor(R.color.black_text));
        }
    }
    private void addListener(){
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.birthday).setOnClickListener(this);
        findViewById(R.id.sex).setOnClickListener(this);
        findViewById(R.id.userName).setOnClickListener(this);
        findViewById(R.id.realname).setOnClickListener(this);
        findViewById(R.id.picture).setOnClickListener(this);
        centerDialogSex.setOnCenterItemClickListener(this);
        // When the sex dialog closes, it redraws the label, then saves and uploads only if sex now
        // differs from the stored SEX. Closing without a change sends nothing.
        centerDialogSex.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sex_value.setText(sexstr[parseInt(sex)]);
                if (!sex.equals(UserSharedPreferences.getString("SEX"))){
                    UserSharedPreferences.saveString("SEX",sex);
                    // A new SettingActivity is created only to call changeUserInfo, with this
                    // activity passed as the context; "1" is the same code used for real name and
                    // birthday.
                    new SettingActivity().changeUserInfo("1",MyInfoContextActivity.this);
                }
            }
        });
        centerDialogList.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                switch (photofrom){
                    case 0:
                        // Without EXTRA_OUTPUT, the camera returns a small Bitmap in the "data"
                        // extra, which onActivityResult reads under TAKE_PICTURE.
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, TAKE_PICTURE);
                        break;
                    case 1:
                        Intent intent1=new Intent();
                        intent1.setType("image/*");
                        intent1.setAction(Intent.ACTION_GET_CONTENT);
                        Intent intent2=Intent.createChooser(intent1,"选择图片");
                        startActivityForResult(intent2, PHOTO_PICKED_WITH_DATA);
                        break;
                    case 2:
                        break;
                }
                photofrom=2;
            }
        });
        // The title bar has no shadow when the scroll view settles at the top, and gets elevation
        // 20 once content moves or settles at the bottom.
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
    }

    @Override
    public void onClick(View v) {
        // The intent and bundle are built on every click but only used by the two name cases.
        Intent intent=new Intent(this,MyInfoContextNameActivity.class);
        Bundle bundle=new Bundle();
        switch (v.getId()){
            case R.id.back:finish();break;
            case R.id.realname:
                bundle.putString("title","真实姓名");
                bundle.putString("text",realName);
                intent.putExtras(bundle);
                // Request code 2 marks a real-name edit; onActivityResult applies it only when the
                // editor returns result code 2.
                startActivityForResult(intent,2);
                break;
            case R.id.userName:
                bundle.putString("title","昵称");
                bundle.putString("text",userName);
                intent.putExtras(bundle);
                // Request code 3 marks a nickname edit, handled the same way as real name but
                // uploaded with code "2".
                startActivityForResult(intent,3);
                break;
            case R.id.sex:centerDialogSex.show();break;
            case R.id.picture:centerDialogList.show();break;
            case R.id.birthday:chooseBirthday();break;
        }

    }
    /**
     * Reuses the date-time layout with the time picker and its extra rows hidden, so only a date
     * is chosen. The picker opens on the stored birthday.
     */
    private void chooseBirthday() {
        final DatePicker datePicker;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = View.inflate(this, R.layout.datetimepicker, null);
        datePicker = (DatePicker) view.findViewById(R.id.dpPicker);
        TimePicker timePicker = (TimePicker) view.findViewById(R.id.tpPicker);
        TextView dptext = (TextView) view.findViewById(R.id.dptext);
        LinearLayout nlxz = (LinearLayout) view.findViewById(R.id.nlxz);
        dptext.setVisibility(View.GONE);
        nlxz.setVisibility(View.GONE);
        timePicker.setVisibility(View.GONE);
        builder.setContentView(view);
        Calendar cal = Calendar.getInstance();
        // The stored birthday is "yyyy-MM-dd", and DatePicker months are 0-based: "1990-05-07"
        // becomes init(1990, 4, 7). "" and "0000-00-00" open on today instead.
        if (!birthday.equals("") && !birthday.equals(null) && !birthday.equals("0000-00-00")){
            String[] dates = birthday.split("-");
            datePicker.init(Integer.parseInt(dates[0]),
                    Integer.parseInt(dates[1])-1,
                    Integer.parseInt(dates[2]),
                    null);
        } else {
            datePicker.init(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH), null);
        }
        builder.setTitle("设置出生年月");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        // Writes the date back in the same form that split("-") reads: year 1990,
                        // month index 4, day 7 gives "1990-05-07".
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        birthday = sb.toString();
                        birthday_value.setText(birthday);
                        UserSharedPreferences.saveString("BIRTHDAY",birthday);
                        // The new birthday is saved to preferences before changeUserInfo is
                        // called.
                        new SettingActivity().changeUserInfo("1",MyInfoContextActivity.this);
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create(1).show();
    }

    /**
     * Required by the listener interface; picking an item does nothing here, and the sex change is
     * handled when the dialog is dismissed.
     */
    @Override
    public void OnCenterItemClick(CenterDialogGeneral dialog, View view) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Stays "" when data is null, so a cancelled editor or a failed read does not leave value
        // null.
        String value="";
        try {
            value=data.getStringExtra("value");
        }catch (Exception e){}//data为null时抛异常，value保持为""
        // Result code 2 comes only from the name editor's finish button. Camera and gallery
        // results arrive as RESULT_OK (-1). A cancel (0) falls through both branches and changes
        // nothing.
        if (resultCode==2){
            SettingActivity settingActivity=new SettingActivity();
            switch (requestCode){
                case 2://realname
                    realname_value.setText(value);
                    UserSharedPreferences.saveString("REALNAME",value);
                    // Code "1" is sent for real name, and code "2" for nickname below.
                    settingActivity.changeUserInfo("1",this);
                    // Keeps the static field in step so the next edit opens with the new text.
                    realName=value;
                    break;
                case 3://userName
                    userName_value.setText(value);
                    UserSharedPreferences.saveString("name",value);
                    settingActivity.changeUserInfo("2",this);
                    userName=value;
                    break;
            }
        }
        else if (resultCode==-1) {//resultCode==-1 is succss

        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // 获取相机返回的数据，并转换为图片格式
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    uploadpic(bitmap);
                }
                break;
            case PHOTO_PICKED_WITH_DATA:
                if (resultCode == RESULT_OK) {
                    //如果传入的Bitmap对象不为空，则清除原图片
                    if (bitMap != null && !bitMap.isRecycled()) {
                        bitMap.recycle();
                    }
                    Uri filePath = data.getData();
                    if (filePath != null) {
                        try {
                            InputStream in = getContentResolver().openInputStream(filePath);
                            try {
                                // decodeStream returns null when the content is not a decodable
                                // image; bitmapToBase64 then returns null and the request is sent
                                // without picture data.
                                bitMap = BitmapFactory.decodeStream(in);
                            } finally {
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Runs after the stream is closed, because the Bitmap is fully decoded
                            // by then.
                            uploadpic(bitMap);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                }
            }
        }

    /**
     * Shows an indeterminate progress dialog, then sends the bitmap as Base64 JPEG. onCompleted
     * closes the dialog, and onError closes it only if it is still showing.
     */
    private void uploadpic(Bitmap bitmap){
        if (progressDialog==null){
            progressDialog=new ProgressDialog(this);
        }
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setIndeterminate(true);
        if (!progressDialog.isShowing())progressDialog.show();

        // The bean's toString() result is what is passed to uploadTouxiang as the request.
        BaseNetService.uploadTouxiang(getRqUploadTouxiangBean(bitmap).toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> response) {
                if (response.isOk()){
                    // Success reloads the avatar from the same UserId + ".jpg" name so the new
                    // picture appears.
                    img.setImageURL(UserSharedPreferences.getString("UserId")+".jpg",MyInfoContextActivity.this);
                    ToastUtil.showShort("上传成功");
                }else if (response.getCode()==404){
                }
                else ToastUtil.showShort(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
                if (progressDialog.isShowing())progressDialog.dismiss();
            }

            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }
        });

    }
    /**
     * Pairs the stored UserId with the encoded picture; a null bitmap gives null picture data.
     */
    private RqUploadTouxiangBean getRqUploadTouxiangBean(Bitmap bitmap) {
        RqUploadTouxiangBean bean = new RqUploadTouxiangBean();
        bean.setUserId(UserSharedPreferences.getString("UserId"));
        bean.setPicdata(bitmapToBase64(bitmap));
        return bean;
    }
    /**
     * Compresses to JPEG at quality 50 and encodes with Base64.DEFAULT, which inserts line breaks
     * in the output. A null bitmap, or an IOException, returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // full buffer here, and the second close in finally is harmless.
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
