/*
 * Handles Xiaomi push callbacks. When a notification arrives it plays the user's chosen reminder
 * sound; when one is tapped it turns the JSON content into a screen for the matching local action.
 * Each message callback saves the content plus the first non-empty value of topic, alias or user
 * account in instance fields. Command callbacks save the registration id, alias, topic or
 * accept-time window when the result code is 0. The tap path reads the action, its repeat record
 * and its schedule item from SQL before it builds the launch intent.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.baselib.share.UserSharedPreferences;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;

import java.util.List;

public class DemoMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    public String Id;
    public String aclass;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Saves the content and only one addressing field, checked in the order topic, alias, user
        // account; the other fields keep their earlier values.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // The content is parsed as a JSON object, and Id, StartTime and DueTime are read as
        // strings that may be null. An empty or missing Id, or an Id with no local action, ends
        // the method without starting anything.
        String Id = JSON.parseObject(mMessage).getString("Id");
        String startTime = JSON.parseObject(mMessage).getString("StartTime");
        String dueTime = JSON.parseObject(mMessage).getString("DueTime");
        if (Id != null && !"".equals(Id)) {
            ActionBean actionBean = SQL.getInstance().getAction(Long.parseLong(Id));
            if (actionBean != null) {
                Intent intent;
                // The screen depends on the action. An empty cycle with a type other than 4 opens
                // Activity_remessage in a cleared task. An empty cycle with type 4 opens
                // ActionActivity in a new task. Any non-empty cycle opens HomeActivity in a
                // cleared task.
                if ("".equals(actionBean.getCycle())) {
                    if (actionBean.getType() != 4) {
                        intent = new Intent(context, Activity_remessage.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent = new Intent(context, ActionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    intent = new Intent(context, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                Bundle bundle = new Bundle();
                bundle.putString("actionid", String.valueOf(actionBean.getId()));
                bundle.putString("localid", String.valueOf(actionBean.getId_Local()));
                bundle.putString("content", message.getDescription());
                // If a repeat record matches the action's id, its local id and the message times,
                // that record's start and due times replace the message's, and those are the
                // values put in the extras.
                ActionRepeatBean byActionId = SQL.getInstance().getActionRepeatByActionId(actionBean.getId(), actionBean.getId_Local(), startTime, dueTime);
                if (byActionId != null) {
                    startTime = byActionId.getStartTime();
                    dueTime = byActionId.getDueTime();
                }
                bundle.putString("starttime", startTime);
                bundle.putString("duetime", dueTime);
                bundle.putString("deleteno", "1");
                // repeatno is "0" for an action with an empty cycle; for a repeating one it is the
                // count of the schedule item that starts at startTime.
                if ("".equals(actionBean.getCycle())) {
                    bundle.putString("repeatno", "0");
                    bundle.putString("from", "home");
                } else {
                    ScheduleItemBean scheduleItemBean = SQL.getInstance().getScheduleItemByStartTime(actionBean.getId(), startTime);
                    // If no item matches, getCount on null throws, and the catch falls back to the
                    // count of the action's first schedule item.
                    try {
                        bundle.putString("repeatno", String.valueOf(scheduleItemBean.getCount()));
                    } catch (Exception e) {
                        bundle.putString("repeatno", String.valueOf(SQL.getInstance().getFirstScheduleItem(actionBean.getId()).getCount()));
                    }
                    bundle.putString("from", "home");
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        MediaPlayer mediaPlayer = null;
        // The REMINDSOUND preference selects a raw resource; a value with no case leaves
        // mediaPlayer null and nothing plays. Example: "notification9" plays R.raw.notification.
        switch (UserSharedPreferences.getString("REMINDSOUND")) {
            case "ring_1":
                mediaPlayer = MediaPlayer.create(context, R.raw.ring_1);
                break;
            case "ring_2":
                mediaPlayer = MediaPlayer.create(context, R.raw.ring_2);
                break;
            case "ring_3":
                mediaPlayer = MediaPlayer.create(context, R.raw.ring_3);
                break;
            case "ring_4":
                mediaPlayer = MediaPlayer.create(context, R.raw.ring_4);
                break;
            case "alert1":
                mediaPlayer = MediaPlayer.create(context, R.raw.alert1);
                break;
            case "alert2":
                mediaPlayer = MediaPlayer.create(context, R.raw.alert2);
                break;
            case "alert3":
                mediaPlayer = MediaPlayer.create(context, R.raw.alert3);
                break;
            case "success2":
                mediaPlayer = MediaPlayer.create(context, R.raw.success2);
                break;
            case "notification1":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification1);
                break;
            case "notification2":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification2);
                break;
            case "notification4":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification4);
                break;
            case "notification5":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification5);
                break;
            case "notification6":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification6);
                break;
            case "notification7":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification7);
                break;
            case "notification8":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification8);
                break;
            case "notification9":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification);
                break;
        }
        // MediaPlayer.create returns null if the resource cannot be prepared, hence the check;
        // each player releases itself when playback completes.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        }

        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The argument list may be null or short, so each argument is read only when the list has
        // enough entries; otherwise it is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Each branch saves values only when the result code is 0L; any other code leaves the
            // fields as they were.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

}
