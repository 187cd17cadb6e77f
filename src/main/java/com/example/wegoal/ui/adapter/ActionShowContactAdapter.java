/*
 * ListView adapter that shows, for each CollectActionEditContextListBean, the first contact in its
 * comma-separated contact id list. If a photo file for that contact exists on external storage,
 * the photo is shown. Otherwise a colored badge shows the first character of the contact's name.
 * With no usable id, nothing is shown. Recycled row views keep their ViewHolder in the view tag.
 * The row background follows the theme value from HomeActivity.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.MyImageView4;
import com.cyrorel.sqllib.SQL;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActionShowContactAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private Context context;
    private List<CollectActionEditContextListBean> plist;
    class ViewHolder {
        TextView text;
        ImageView background;
        MyImageView4 peo;
        RelativeLayout allcontent;
    }
    public ActionShowContactAdapter(Context mContext, List<CollectActionEditContextListBean> list) {
        this.plist = list;
        this.context = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return plist.size();
    }

    @Override
    public Object getItem(int position) {
        return plist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new layout and holder are made only when no recycled view is given; otherwise the
        // holder saved in the tag is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.actionshowcontactitem, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView)convertView.findViewById(R.id.text);
            viewHolder.background = (ImageView)convertView.findViewById(R.id.background);
            viewHolder.peo = (MyImageView4) convertView.findViewById(R.id.peo);
            viewHolder.allcontent = (RelativeLayout) convertView.findViewById(R.id.allcontent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        CollectActionEditContextListBean plb = plist.get(position);
        // Entries equal to "0" and entries that fail to parse are skipped. For example,
        // "0,12,abc,7" yields [12, 7], and only 12 is used below.
        String ids[] = plb.getContactid().split(",");
        List<Integer> ints = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (!"0".equals(ids[i])) {
                try {
                    ints.add(Integer.parseInt(ids[i]));
                } catch (Exception e ) {

                }
            }
        }
        // f is null only when no usable id remains; that case hides photo, badge and letter alike.
        File f = ints.isEmpty() ? null : new File(Environment.getExternalStorageDirectory().getAbsolutePath() 
                + File.separator + "wegoal/user/" + ints.get(0) + ".jpg");
        if (f == null) {
            viewHolder.peo.setVisibility(View.GONE);
            viewHolder.background.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.GONE);
        } else if (!f.exists()) {
            viewHolder.peo.setVisibility(View.GONE);
            viewHolder.background.setVisibility(View.VISIBLE);
            viewHolder.text.setVisibility(View.VISIBLE);
            String name1 = SQL.getInstance().getContactNameByContactId(ints.get(0));
            if (name1.length() > 0) {
                // The badge letter is the first character of the stored name, or blank if the name
                // is empty.
                viewHolder.text.setText(name1.substring(0, 1));
            } else {
                viewHolder.text.setText("");
            }
            // The badge color is picked by contact id modulo 11, so id 25 uses Config.color[3].
            viewHolder.background.setColorFilter(Config.color[ints.get(0) % 11]);
        } else {
            viewHolder.peo.setVisibility(View.VISIBLE);
            viewHolder.background.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.GONE);


            // Decodes the same path that f was built from, which was just shown to exist.
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wegoal/user/" + ints.get(0) + ".jpg");
            viewHolder.peo.setImageBitmap(bitmap);
        }

        // Theme values below 100 get a white background; higher values get the black_body color.
        if (HomeActivity.getRealThemeColor() < 100) {
            viewHolder.allcontent.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.allcontent.setBackgroundColor(context.getColor(R.color.black_body));
        }

        return convertView;
    }
}
