/*
 * Builds a themed dialog whose layout holds a title, an optional select-all checkbox, a checkbox
 * list and up to two buttons. Callers set text, listeners and items on the nested Builder, then
 * call create(). create() inflates dialog_multichoice_layout, wires each button to run its
 * listener and then dismiss, and fills the list through CheckAdapter. Because create() stores the
 * ListView in the builder, getListView and getCheckedItems reflect the shown list only after it
 * has run. Each create() call inflates a fresh layout and replaces the stored ListView.
 */
package com.example.wegoal.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;

/**
 * Adds no behavior to Dialog; the themed constructor lets Builder apply R.style.Dialog.
 */
public class CustomMultiChoiceDialog extends Dialog {

    public CustomMultiChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomMultiChoiceDialog(Context context) {
        super(context);
    }

    /**
     * Collects settings in fields and applies them only in create(). Each setter returns the
     * builder for chaining and may be called in any order before create().
     */
    public static class Builder {

        private ListView listView;
        private Context context;
        private String positiveButtonText = null;
        private String negativeButtonText = null;
        private String title = null;
        private String message = null;
        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through
         * Dialog, so the String and int overloads of the button setters take the same listener
         * type.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ListView getListView() {
            return listView;
        }

        /**
         * After create() on a multi-choice builder, this overwrites checkedItems with the array
         * CheckAdapter reports, so later calls see that array. Before create(), it returns
         * whatever was passed to setMultiChoiceItems, or null.
         */
        public boolean[] getCheckedItems() {
            if (listView != null) {
                checkedItems = ((CheckAdapter) listView.getAdapter()).getCheckedItem();
            }
            return checkedItems;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        private String[] items;
        private boolean[] checkedItems;
        private AdapterView.OnItemClickListener onItemClickListener;
        private boolean showSelectAll;
        private boolean isMultiChoice = false;

        /**
         * Switches on the list part of create(), and checkedItems is handed to CheckAdapter. A
         * null listener makes create() install OnMultiItemClick instead. showSelectAll decides
         * whether the select-all checkbox stays visible.
         */
        public Builder setMultiChoiceItems(String[] items,
                                           boolean[] checkedItems, AdapterView.OnItemClickListener listener,
                                           boolean showSelectAll) {
            this.isMultiChoice = true;
            this.items = items;
            this.checkedItems = checkedItems;
            this.onItemClickListener = listener;
            this.showSelectAll = showSelectAll;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomMultiChoiceDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomMultiChoiceDialog dialog = new CustomMultiChoiceDialog(
                    context, R.style.Dialog);
            // Inflated with a null parent, so the root gets its layout params from the
            // addContentView call below.
            View layout = inflater.inflate(R.layout.dialog_multichoice_layout,
                    null);

            ((TextView) layout.findViewById(R.id.multichoic_title))
                    .setText(title);
            final CheckBox cb_selectall = (CheckBox) layout
                    .findViewById(R.id.chk_selectall);
            Button positive = (Button) layout.findViewById(R.id.positiveButton);
            Button negative = (Button) layout.findViewById(R.id.negativeButton);
            listView = (ListView) layout.findViewById(R.id.multichoiceList);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the positive button
            if (positiveButtonText != null) {
                positive.setText(positiveButtonText);
                // The theme value picks the positive text color: below 100 it indexes defaultcolor
                // directly, exactly 111 gives white, and any other value indexes defaultcolor at
                // value − 100. Examples: 4 → defaultcolor[4], 107 → defaultcolor[7]. With twelve
                // entries, the value must be 0–11 or 100–111 to stay in range.
                int colorInt = HomeActivity.getRealThemeColor();
                if(colorInt<100) {
                    positive.setTextColor(Config.defaultcolor[colorInt]);
                } else if(colorInt==111) {
                    positive.setTextColor(Color.WHITE);
                } else {
                    positive.setTextColor(Config.defaultcolor[colorInt - 100]);
                }
                // The caller's listener runs while the dialog is still showing, and dismiss()
                // follows whatever the listener did.
                if (positiveButtonClickListener != null) {
                    positive.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                } else {
                    positive.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // GONE rather than INVISIBLE, so a button without text takes no space in the row.
                positive.setVisibility(View.GONE);
            }
            // set the negative button
            if (negativeButtonText != null) {
                negative.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negative.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    });
                } else {
                    negative.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                negative.setVisibility(View.GONE);
            }

            if (isMultiChoice) {
                CheckAdapter listAdapter = new CheckAdapter(context, items,
                        checkedItems);
                listView.setAdapter(listAdapter);
                // Lets focusable children inside the rows take focus, rather than only the row as
                // a whole.
                listView.setItemsCanFocus(true);
                if (onItemClickListener != null) {
                    listView.setOnItemClickListener(onItemClickListener);
                } else {
                    listView.setOnItemClickListener(new OnMultiItemClick());
                }

                if (showSelectAll) {
                    cb_selectall
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(
                                        CompoundButton buttonView, boolean isChecked) {
                                    // Each row is created afresh with a null convertView and
                                    // parent rather than taken from the ListView. Whether ticking
                                    // these copies reaches the visible rows or the checked array
                                    // rests on how CheckAdapter's getView binds each checkbox. An
                                    // empty adapter gives count 0, and nothing changes.
                                    int count = listView.getAdapter().getCount();
                                    if (isChecked) {
                                        if (count > 0) {
                                            for (int i = 0; i < count; i++) {
                                                ((CheckBox) listView.getAdapter()
                                                        .getView(i, null, null)
                                                        .findViewById(
                                                                R.id.chk_selectone))
                                                        .setChecked(true);
                                            }
                                        }
                                    } else {
                                        if (count > 0) {
                                            for (int i = 0; i < count; i++) {
                                                ((CheckBox) listView.getAdapter()
                                                        .getView(i, null, null)
                                                        .findViewById(
                                                                R.id.chk_selectone))
                                                        .setChecked(false);
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    cb_selectall.setVisibility(View.GONE);
                }
            } else {
                // Builders that never called setMultiChoiceItems hide select-all, and their list
                // gets no adapter.
                cb_selectall.setVisibility(View.GONE);
            }

            // set the content view
            if (message == null && contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Sets the same inflated layout again. setContentView clears what addContentView
            // attached first, so the window ends up holding this one layout with no parent
            // conflict.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Default row click when no listener was given: it flips the checkbox in the clicked row
         * view. Any link from that checkbox to the checked array is up to CheckAdapter.
         */
        class OnMultiItemClick implements AdapterView.OnItemClickListener {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion,
                                    long id) {
                CheckBox checkBox = (CheckBox) view
                        .findViewById(R.id.chk_selectone);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        }
    }
}
