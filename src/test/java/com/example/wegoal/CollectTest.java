package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.wegoal.ui.activity.Activity_message;
import com.example.wegoal.ui.activity.AddDescriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collect box's screens: each job ends in what the screen hands back to the collect box.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void descriptionComesBackAsResult3() {
        Activity desc = Robolectric.buildActivity(AddDescriptionActivity.class, new Intent().putExtra("desc", "在")).setup().get();
        ((EditText) desc.findViewById(R.id.desctext)).append("超市");
        desc.findViewById(R.id.finish).performClick();
        assertEquals(3, shadowOf(desc).getResultCode());
        assertEquals("在超市", shadowOf(desc).getResultIntent().getStringExtra("desc"));
    }

    @Test
    public void quickAddHandsBackTextToSaveOrRecord() {
        Intent intent = new Intent().putExtra("text", "").putExtra("voiceVisible", View.VISIBLE).putExtra("okVisible", View.GONE);
        Activity message = Robolectric.buildActivity(Activity_message.class, intent).setup().get();
        message.findViewById(R.id.voice).performClick();
        assertEquals(3, shadowOf(message).getResultCode());
        message = Robolectric.buildActivity(Activity_message.class, intent).setup().get();
        ((EditText) message.findViewById(R.id.text)).setText("买牛奶");
        assertEquals(View.GONE, message.findViewById(R.id.voice).getVisibility());
        message.findViewById(R.id.ok).performClick();
        assertEquals(4, shadowOf(message).getResultCode());
        assertEquals("买牛奶", shadowOf(message).getResultIntent().getStringExtra("text"));
        assertEquals(View.VISIBLE, shadowOf(message).getResultIntent().getIntExtra("okVisible", 0));
    }
}
