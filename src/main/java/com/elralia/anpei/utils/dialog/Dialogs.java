/*
 * Builds a title-and-message confirm dialog from a caller-chosen layout and window size, sending
 * ok and cancel clicks to an optional listener.
 */
package com.elralia.anpei.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elralia.anpei.R;

/**
 * Confirm dialog on the given layout, which holds the views dialogs_title, dialogs_message,
 * dialogs_ok and dialogs_cancel. Either button closes the dialog and then tells the listener.
 */
public class Dialogs extends Dialog {
    private OnClickListener mListener;

    public Dialogs(Context context, int layoutRes, String title, String message, int width, int height) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layoutRes must contain all four ids, or the findViewById calls below return null and the
        // casts and setters throw.
        setContentView(layoutRes);
        ((TextView) findViewById(R.id.dialogs_title)).setText(title);
        ((TextView) findViewById(R.id.dialogs_message)).setText(message);
        // ok calls Click and cancel calls Cancle, each after closing.
        findViewById(R.id.dialogs_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.Click();
                }
            }
        });
        findViewById(R.id.dialogs_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.Cancle();
                }
            }
        });
        // width and height go straight into LayoutParams, so they are pixels or MATCH_PARENT (-1)
        // or WRAP_CONTENT (-2).
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        // The edited params only reach the window through setAttributes.
        window.setAttributes(params);
    }

    /**
     * With no listener set, both buttons only close the dialog.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void Click();

        void Cancle();
    }
}
