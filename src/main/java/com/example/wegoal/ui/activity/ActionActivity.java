package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Opened from a reminder push (type 4): edits this reminder in ActionsxActivity.
 * The push router passes localid, ActionsxActivity reads idlocal; CenterDialogList type 13 writes fjno,
 * CenterDialogGeneral type 78 writes position_update.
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
