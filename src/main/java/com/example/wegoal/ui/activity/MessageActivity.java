/*
 * Routes a push message by its "msg" extra. "0" opens Activity_topmessage, while "1" and "2" open
 * HomeActivity with that same string as "indexflag". Any other value opens nothing. Every branch
 * then finishes with no transition.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.wegoal.ui.home.activity.HomeActivity;

/**
 * 推送消息转发路由
 */

public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is turned into a string with toString(), so a numeric 1 is handled the
            // same as the text "1".
            String idstr = intent.getExtras().get("msg").toString();
            if (idstr != null && !"".equals(idstr)) {
                Intent actionIntent = null;
                switch (idstr){
                    case "0":
                        actionIntent = new Intent(MessageActivity.this,Activity_topmessage.class);
                        break;
                    case "1":
                    case "2":
                        actionIntent = new Intent(MessageActivity.this,HomeActivity.class);
                        actionIntent.putExtra("indexflag",idstr);
                        break;
                    default:
                        break;
                }
                // For an unknown code actionIntent stays null, so nothing is started and the
                // router only closes.
                if(actionIntent!=null)
                    startActivity(actionIntent);
                finish();
                overridePendingTransition(0,0);
            } else {
                finish();
                overridePendingTransition(0,0);
            }
        }else{
            finish();
            overridePendingTransition(0,0);
        }

    }

}
