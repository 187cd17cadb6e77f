/*
 * Builder collects a title, an optional content view and up to two button labels with listeners.
 * create inflates the dialog layout, fills it from those values and returns a new CustomDialog
 * with the Dialog style. Setters return the builder for chaining and take effect only on the next
 * create, which is where the values are read.
 */
package com.example.wegoal.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wegoal.R;

/**
 * A dialog with a title, custom content (e.g. a date picker) and two buttons, assembled by Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Callers all pass 1 (set date/time). The buttons' listeners close the dialog themselves; a button without text is not shown.
         */
        public CustomDialog create(int type) {
            // A new dialog each call, so one Builder can create several, each with the values set
            // at that moment.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // Without a content view the content area stays empty; with one, addView throws if
            // that view already has a parent, so a given view can go into only one created dialog.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView);
            }
            // Passing BUTTON_POSITIVE or BUTTON_NEGATIVE lets one listener tell which button was
            // tapped.
            setButton(layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, dialog, DialogInterface.BUTTON_POSITIVE);
            setButton(layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, dialog, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void setButton(Button button, String text, final DialogInterface.OnClickListener listener,
                               final Dialog dialog, final int which) {
            // Only a null label hides the button, and no click listener is attached to it then.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        // With no listener given, a tap falls back to dismissing the dialog.
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
