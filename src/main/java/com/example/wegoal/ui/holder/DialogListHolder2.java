/*
 * Binds one row of a dialog list that has an icon: the label comes from the bean's name and the
 * icon from the drawable resource id the bean holds, with no colouring that depends on the theme.
 */
package com.example.wegoal.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.DialogListBean2;
import com.ht.uilib.base.BaseViewHolder;

public class DialogListHolder2 extends BaseViewHolder<DialogListBean2> {
    private TextView dialog_item;
    private ImageView dialog_itemimg;
    public DialogListHolder2(){
        super(R.layout.dialoglist_item2);
    }

    @Override
    protected void initView() {
        dialog_item = (TextView) findViewById(R.id.dialog_item);
        dialog_itemimg = (ImageView) findViewById(R.id.dialog_itemimg);
    }


    @Override
    protected void refreshView(DialogListBean2 data) {
        dialog_item.setText(data.getName());
        // getIcon must return a valid drawable resource id, since setImageResource loads it
        // directly.
        dialog_itemimg.setImageResource(data.getIcon());
    }
}
