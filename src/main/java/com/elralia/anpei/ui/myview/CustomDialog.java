/*
 * Builds a styled dialog from a fixed layout. The Builder setters only store a title, a message,
 * an optional content view, and the text and listener for each button, and each returns the
 * builder so calls can chain. create() reads these values once to inflate and fill the layout. It
 * returns the dialog without showing it, so the caller must call show. A button click hands the
 * dialog and the matching button constant to the stored listener.
 */
package com.elralia.anpei.ui.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elralia.anpei.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        /**
         * 上下文
         */
        private Context context;
        /**
         * 信息
         */
        private String message;
        /**
         * 标题
         */
        private String title;
        /**
         * 内容
         */
        private View contentView;
        /**
         * 取消按钮的点击事件
         */
        private DialogInterface.OnClickListener negativeButtonClickListenter;
        /**
         * 确定按钮的点击事件
         */
        private DialogInterface.OnClickListener positiveButtonClickListenter;
        /**
         * 确定按钮的文字
         */
        private String positiveButtonText;
        /**
         * 取消按钮的文字
         */
        private String negativeButtonText;


        /**
         * 设置信息
         *
         * @param message message text
         * @return builder
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 构造函数
         *
         * @param context context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置标题
         *
         * @param Title title text
         * @return builder
         */
        public Builder setTitle(String Title) {
            this.title = Title;
            return this;
        }

        /**
         * 设置内容视图
         *
         * @param v v
         * @return builder
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置确定按钮
         *
         * @param positiveButtonText         确定按钮
         * @param onClickListener dialog的点击事件
         * @return builder
         */
        public Builder setPositiveButton(String positiveButtonText,  DialogInterface.OnClickListener onClickListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListenter = onClickListener;
            return this;
        }

        /**
         * 设置取消按钮
         *
         * @param negativeButtonText         取消按钮
         * @param onClickListener dialog的点击事件
         * @return builder
         */
        public Builder setNegativeButton(String negativeButtonText,  DialogInterface.OnClickListener onClickListener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListenter = onClickListener;
            return this;
        }


        /**
         * 创建对话框
         *
         * @return dialog
         */
        public CustomDialog create() {
            // instantiate the dialog with the custom Theme
            final LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is inflated without a parent and then added with explicit size params, so
            // any layout params on its root element are not used.
            final CustomDialog mCustomDialog = new CustomDialog(context, R.style.CustomDialog);
            View layout = inflater.inflate(R.layout.view_custom_dialog, null);
            //获取屏幕宽度
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The content width is the display width minus 40 pixels (10 * 4), so a 1080 pixel
            // screen gives 1040. The height wraps the content.
            int widthPixels = display.getWidth();
            // 宽度
            mCustomDialog.addContentView(layout, new LinearLayout.LayoutParams(widthPixels - 10 * 4, LinearLayout.LayoutParams.WRAP_CONTENT));
            //设置布局

            TextView mtvTitle = (TextView) layout.findViewById(R.id.title) ;
            TextView mtvMessage = (TextView) layout.findViewById(R.id.message);
            TextView mtvConfrim = (TextView) layout.findViewById(R.id.confirm);
            TextView mtvCancel = (TextView) layout.findViewById(R.id.cancel);
            EditText etInput = (EditText) layout.findViewById(R.id.input);
            // A content view takes the input field's place. A null content view keeps the input.
            if (contentView != null) {
                ((LinearLayout) layout).addView(contentView, ((LinearLayout) layout).indexOfChild(etInput));
                ((LinearLayout) layout).removeView(etInput);
            }

            //设置显示文字
            mtvTitle.setText(title);
            // A null message leaves the message line hidden.
            if (message != null) {
                mtvMessage.setText(message);
                mtvMessage.setVisibility(View.VISIBLE);
            }
            // A button is shown only when its text was set. If it has text but no listener, it
            // stays visible and this code attaches no click handler to it.
            if (positiveButtonText != null) {
                mtvConfrim.setText(positiveButtonText);
                if (positiveButtonClickListenter != null) {
                    // The handler reads the builder's listener field when the click happens, not
                    // when create() runs. A later setPositiveButton on the same builder therefore
                    // changes what an existing dialog calls. Nothing here dismisses the dialog, so
                    // the listener must do that if it is needed.
                    mtvConfrim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveButtonClickListenter.onClick(mCustomDialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                //若无按钮，则不显示按钮，不设置点击事件
                mtvConfrim.setVisibility(View.GONE);
            }

            // The cancel button follows the same rules and reports BUTTON_NEGATIVE.
            if (negativeButtonText != null) {
                mtvCancel.setText(negativeButtonText);
                if (negativeButtonClickListenter != null) {
                    mtvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListenter.onClick(mCustomDialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                mtvCancel.setVisibility(View.GONE);
            }

            return mCustomDialog;
        }

    }
}
