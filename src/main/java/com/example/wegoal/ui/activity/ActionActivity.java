package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 点开提醒（type 4）的推送后打开：在 ActionsxActivity 里编辑这条提醒。
 * 推送路由传 localid，ActionsxActivity 读 idlocal；CenterDialogList type 13 写 fjno，
 * CenterDialogGeneral type 78 写 position_update。
 */
public class ActionActivity extends ActionsxActivity {
    public static int fjno;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("idlocal") == null) {
            intent.putExtra("idlocal", intent.getStringExtra("localid"));
        }
        if (intent.getStringExtra("type") == null) {
            intent.putExtra("type", "4");
        }
        super.onCreate(savedInstanceState);
    }
}
