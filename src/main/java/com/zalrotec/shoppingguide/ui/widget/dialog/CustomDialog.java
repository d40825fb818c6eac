/*
 * Dialog subclass with a nested builder that assembles a simple message dialog in code. The
 * builder collects a message and two button labels with their listeners. create() then stacks the
 * message, the positive button and the negative button vertically and sets that stack as the
 * dialog's content view.
 */
package com.zalrotec.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * 搜索提示对话框：一段文字、确定和取消两个按钮
     */
    public static class SearchDialogBuilder {
        private Activity activity;
        private CharSequence message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public SearchDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public SearchDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public SearchDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public SearchDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Both buttons are always added, even when their text was never set, and the dialog is
         * returned without being shown.
         */
        public Dialog create() {
            final CustomDialog dialog = new CustomDialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView tvMessage = new TextView(activity);
            tvMessage.setText(message);
            layout.addView(tvMessage);
            layout.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
            layout.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Adapts a DialogInterface listener to a plain Button, so that a click calls it with this
         * dialog and the given which constant, such as BUTTON_POSITIVE.
         */
        private Button button(final Dialog dialog, String text, final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(activity);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener leaves the button inert, and nothing here dismisses the
                    // dialog, so a listener that wants it closed must dismiss it itself.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            return button;
        }
    }
}
