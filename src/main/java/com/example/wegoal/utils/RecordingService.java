/*
 * Records audio from the microphone into an MPEG-4 file under external storage, then uploads that
 * file as Base64 and stores the attachment records that come back. Starting the service calls
 * startRecording, which picks a unique file path through setFileNameAndPath and starts the
 * MediaRecorder. stopRecording, which also runs from onDestroy while a recorder exists, finalizes
 * the file, encodes it with file2Base64, builds the request with getRqTransFileBean and sends it.
 * The file name and the upload outcome are shared through the static fields Config.filename and
 * Config.voicesuccess, and the action being recorded for is read from Config.actionId.
 */
package com.example.wegoal.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqTransFileBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.AttatchBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音服务功能
 * 1.创建录音的文件名和文件路径
 * 2.提供录音开始录音和停止录音方法
 * 3.将停止录音的文件音频文件编码为base64字符串并转换为请求服务器参数实体对象
 */
public class RecordingService extends Service {
    private static final String LOG_TAG = "RecordingService";

    private String mFileName = null;
    private String mFilePath = null;

    private MediaRecorder mRecorder = null;

    private long mStartingTimeMillis = 0;
    private long mElapsedMillis = 0;
    private int mElapsedSeconds = 0;
    private OnTimerChangedListener onTimerChangedListener = null;
    private Timer mTimer = null;
    private TimerTask mIncrementTimerTask = null;

    private static final SimpleDateFormat mTimerFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

    //定义一个时间接口
   public interface OnTimerChangedListener {
        void onTimerChanged(int seconds);
    }


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        // Each start request begins a new recording. START_STICKY asks the system to restart the
        // service if it is killed, which would then start another recording.
        startRecording();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The recorder is null when prepare or start failed, or after stopRecording has already
        // run, so stop is skipped in those cases.
        if (mRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        setFileNameAndPath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(192000);
        // The upload flag is cleared here and is set back to true only when the server accepts the
        // upload in stopRecording.
        Config.voicesuccess=false;
        try {
            mRecorder.prepare();
            mRecorder.start();
            mStartingTimeMillis = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            Log.e(LOG_TAG, "prepare() failed");
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 赋值录音名和文件名
     */
    public void setFileNameAndPath() {
        File f;
        do {
            // The name is the current time in whole seconds plus "_00_" plus the user id. For
            // example, at 1234567 ms the name is "1234_00_" followed by the id and then ".mp4".
            // Because the time is in seconds, a name that is already taken is retried until the
            // clock reaches the next second.
            Config.filename= System.currentTimeMillis()/1000+"_00_"+ UserSharedPreferences.getString("UserId");
            mFileName = Config.filename+".mp4";
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            mFilePath += "/wegoal/" + mFileName;
            f = new File(mFilePath);
        } while (f.exists() && !f.isDirectory());
        // This creates the wegoal folder if it is missing, so that MediaRecorder can open the
        // output file.
        f.getParentFile().mkdirs();
    }

    /**
     * 录音结束
     */
    public void stopRecording() {
        try {
            // stop throws a RuntimeException if the recorder captured no valid data, for example
            // when it is stopped right after starting. The error is only logged, and release still
            // runs after it.
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "stop() failed");
        }
        mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
        mRecorder.release();
        Toast.makeText(this, getString(R.string.toast_recording_finish) + " " + mFilePath, Toast.LENGTH_LONG).show();
        if (mIncrementTimerTask != null) {
            mIncrementTimerTask.cancel();
            mIncrementTimerTask = null;
        }

        mRecorder = null;
        try {//发送改变文件给服务器
            //把文件转化为base64编码
            File file = new File(mFilePath);
          String[] s=file2Base64(file);
            // file2Base64 returns an empty string when the file could not be read, so an empty
            // first element means there is nothing to upload.
            if (s[0].length()==0) {
                ToastUtil.showShort(getResources().getString(R.string.uploadfail));
                return;
            }
            // "2" is passed as the content type of the request for this audio upload.
            String json=getRqTransFileBean(s,"2").toString();
            BaseNetService.syncAction_TransFile(json, new MyObserver<String>() {
                @Override
                public void onError(Throwable e) {

                    ToastUtil.showShort(getResources().getString(R.string.www) );

                }

                @Override
                public void onNext(ResultEntity<String> resultEntity) {
                    if (resultEntity.isOk()) {
                        // The response data is a SyncDataBean whose own data is a JSON array of
                        // JSON strings. Each element whose "table" field is "wegoal_attatch" is
                        // parsed as an AttatchBean and inserted locally, and all other elements
                        // are skipped.
                        SyncDataBean syncDataBean = JSON.parseObject(resultEntity.getData(),SyncDataBean.class);
                        List<String> retData = JSON.parseArray(syncDataBean.getData(),String.class);
                        for (String item : retData){
                            if ("wegoal_attatch".equals(JSON.parseObject(item).getString("table"))){
                                AttatchBean attatchBean = JSON.parseObject(item,AttatchBean.class);
                                SQL.getInstance().insertAttatch(attatchBean);
                            }
                        }
                        Config.voicesuccess=true;
                        ToastUtil.showShort(getResources().getString(R.string.uploadsu));

                    } else {
                        ToastUtil.showShort(getResources().getString(R.string.uploadfail));
                    }
                }

                @Override
                public void onCompleted() {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
   /**
    * Fills the upload request from the stored user id and the action in Config.actionId. The first
    * element of s is the Base64 data and the second is the size in KB. The action is loaded from
    * the local database to get its contact ids and, if it has a project, that project's contact
    * ids.
    */
   public   RqTransFileBean getRqTransFileBean(String[] s,String contentType) {
        RqTransFileBean rqTransFileBean=new RqTransFileBean();
        rqTransFileBean.setUserId(UserSharedPreferences.getString("UserId"));
        rqTransFileBean.setObjectId(String.valueOf(Config.actionId));
        rqTransFileBean.setType(contentType);
        rqTransFileBean.setSource("3");

        rqTransFileBean.setFiledata(s[0]);
        rqTransFileBean.setSize(s[1]);
        //如果有父项目传父项目的联系人
        String projectContactId = "";
        ActionBean actionBean=SQL.getInstance().getAction(Config.actionId);
        // A project id of 0 means the action has no parent project, and then the project contact
        // id is sent as an empty string.
        if (actionBean.getProjectId()!=0) {
            projectContactId =SQL.getInstance().getProjectById((long) actionBean.getProjectId()).getContactId();
            // Only one comma is removed from each end of the list: ",12,34," becomes "12,34",
            // while ",,5" becomes ",5". The length checks keep substring from being called on an
            // empty string.
            if (projectContactId.length()>0&&projectContactId.substring(0,1).equals(",")){
                projectContactId = projectContactId.substring(1);
            }
            if (projectContactId.length()>0&&projectContactId.substring(projectContactId.length()-1).equals(",")){
                projectContactId = projectContactId.substring(0,projectContactId.length()-1);
            }
        }
        rqTransFileBean.setProjectContactId(projectContactId);
        //需要处理下联系人的Id
        String actionContactId = actionBean.getContactId();

        if (actionContactId.length()>0&&actionContactId.substring(0,1).equals(",")){
            actionContactId = actionContactId.substring(1);
        }
        if (actionContactId.length()>0&&actionContactId.substring(actionContactId.length()-1).equals(",")){
            actionContactId = actionContactId.substring(0,actionContactId.length()-1);
        }
        rqTransFileBean.setContactId(actionContactId);
        return rqTransFileBean;
    }

    public String[] file2Base64(File file) {

        FileInputStream inputFile = null;
        String base64 = "";
        try {
            inputFile = new FileInputStream(file);
            // The whole file is read in one read call into a buffer sized by available().
            // Base64.DEFAULT breaks the output into lines every 76 characters.
            byte[] buffer = new byte[inputFile.available()];
            inputFile.read(buffer);
            base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputFile != null) {

                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The first element is the Base64 text, which stays empty if reading failed. The second is
        // the size in KB as a double: 1536 bytes gives "1.5", and a missing file has length 0,
        // which gives "0.0".
        String[] s=new String[2];
        s[0]=base64;
        double fileSize=file.length();
        s[1]=String.valueOf(fileSize/1024);

        return s;
    }

}
