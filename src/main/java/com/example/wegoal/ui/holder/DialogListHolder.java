/*
 * Binds one text row of a dialog list: the label comes from the bean's name, and the text colour
 * is a fixed colour when HomeActivity's real theme value is below 100, otherwise the black_text
 * resource.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.DialogListBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.uilib.base.BaseViewHolder;

public class DialogListHolder extends BaseViewHolder<DialogListBean> {
    private TextView dialog_item;
    private Context context;

    /**
     * The context is kept only to resolve the black_text colour resource in refreshView.
     */
    public DialogListHolder(Context context){
        super(R.layout.dialoglist_item);
        this.context = context;
    }

    @Override
    protected void initView() {
        dialog_item = (TextView) findViewById(R.id.dialog_item);
    }

    @Override
    protected void refreshView(DialogListBean data) {
        dialog_item.setText(data.getName());
        if (HomeActivity.getRealThemeColor() < 100) {
            dialog_item.setTextColor(0xff212121);
        } else {
            dialog_item.setTextColor(context.getColor(R.color.black_text));
        }
    }
}
