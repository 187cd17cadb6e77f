/*
 * Binds one contact entry of an edit list: its name and id, a check mark that shows unless the
 * entry's type is 1, and an avatar. The avatar is a picture file named after the contact id in the
 * external-storage folder wegoal/user when that file exists. Otherwise it is the name's first
 * character over a tinted background. Colours follow the two theme values read from HomeActivity.
 * The separator line is hidden for the last entry, found by comparing the entry's count with the
 * size of the list given to the constructor.
 */
package com.example.wegoal.ui.holder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyImageView4;
import com.ht.uilib.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class CollectActionEditContactlistHolder extends BaseViewHolder<CollectActionEditContextListBean> {
    private LinearLayout item;
    private View line;
    private TextView name;
    private TextView id;
    private MyImageView4 img;
    private ImageView check;
    private TextView text;
    private ImageView background;
    /**
     * The same list the adapter shows; only its size is read, to recognise the last row.
     */
    private List<CollectActionEditContextListBean> mData;
    private RelativeLayout namef;

    public CollectActionEditContactlistHolder(List<CollectActionEditContextListBean> mData) {
        super(R.layout.collectactioncontact_edit_list);
        this.mData = mData;

    }


    @Override
    protected void initView() {
        name = (TextView) findViewById(R.id.name);
        id = (TextView) findViewById(R.id.id);
        img = (MyImageView4) findViewById(R.id.img);
        check = (ImageView) findViewById(R.id.check);
        text = (TextView) findViewById(R.id.text);
        background = (ImageView) findViewById(R.id.background);
        line = (View) findViewById(R.id.line);
        item = (LinearLayout) findViewById(R.id.item);
        namef = (RelativeLayout) findViewById(R.id.namef);
    }

    @Override
    protected void refreshView(CollectActionEditContextListBean data) {
        name.setText(data.getName());
        id.setText(data.getId());
        if (data.getType() == 1) {
            check.setVisibility(View.GONE);
        } else {
            // The value from getThemeColor indexes Config.defaultcolor directly, so it must be a
            // valid index of that array.
            int c = HomeActivity.getThemeColor();
            check.setColorFilter(Config.defaultcolor[c]);
            check.setVisibility(View.VISIBLE);
        }
        // An id of "0" or an empty id means there is no contact: a fixed placeholder picture and a
        // grey name are used, and the letter avatar is hidden.
        if ("0".equals(data.getId()) || "".equals(data.getId())) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.nopeople);
            name.setTextColor(0xffb9b9b9);
            namef.setVisibility(View.GONE);
        } else {
            // The same path is built again for decoding below, so a change to the folder or
            // extension must be made in both places.
            if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + data.getContactid() + ".jpg").exists()) {
                img.setVisibility(View.VISIBLE);
                namef.setVisibility(View.GONE);
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "wegoal/user/" + data.getContactid() + ".jpg");
                img.setImageBitmap(bitmap);
            } else {
                img.setVisibility(View.GONE);
                namef.setVisibility(View.VISIBLE);
                // An empty name leaves the letter avatar blank instead of taking a substring of
                // nothing.
                if (data.getName().length() > 0) {
                    text.setText(data.getName().substring(0, 1));
                } else {
                    text.setText("");
                }

                // The contact id must parse as an integer; its remainder by 11 picks the tint,
                // e.g. id 25 gives 25 % 11 = 3, which selects Config.color[3].
                background.setColorFilter(Config.color[Integer.parseInt(data.getContactid())%11]);
            }
            name.setTextColor(0xff212121);
        }
        // Values below 100 choose the first set of colours and values of 100 or more the second.
        // The name colour set in the next check runs last, so it is the one that stays.
        int c = HomeActivity.getRealThemeColor();
        if (c < 100) {
            name.setTextColor(0xff212121);
        } else {
            name.setTextColor(0xff8d8d8d);
        }
        if (c < 100) {
            item.setBackgroundColor(Color.parseColor("#ffffff"));
            line.setBackgroundColor(Color.parseColor("#eeeeee"));
            name.setTextColor(0xff161616);
        } else {
            item.setBackgroundColor(Color.parseColor("#000000"));
            line.setBackgroundColor(Color.parseColor("#707070"));
            name.setTextColor(0xffd8d8d8);
        }
        // getCount is compared with the last index: with 5 items, counts 0 to 3 keep the line and
        // count 4 hides it.
        if (data.getCount() < mData.size() - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }


    }
}
