// Stand-in for the maker's in-house image library com.ht.imglib (not served by any registry):
// shows a drawable resource in an ImageView.
package com.ht.imglib;

import android.content.Context;
import android.widget.ImageView;

public class ImgManager {

    public static void display(Context context, int resId, ImageView imageView) {
        imageView.setImageDrawable(context.getDrawable(resId));
    }
}
