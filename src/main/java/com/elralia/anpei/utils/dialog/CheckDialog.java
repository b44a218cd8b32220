/*
 * Shows a fixed two-button dialog from dialog_check whose choices reach an optional listener.
 */
package com.elralia.anpei.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.elralia.anpei.R;

/**
 * Tells the user that the identity check is still to be done. Either button closes the dialog and
 * then tells the listener.
 */
public class CheckDialog extends Dialog {
    private OnClickListener mListener;

    public CheckDialog(Context context) {
        super(context);
        // Must come before setContentView; asking for a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check);
        // Transparent window background so only the layout's own shape shows, without the default
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.check_dialog_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the dialog closes even when no listener is set.
                dismiss();
                if (mListener != null) {
                    mListener.clickCheck();
                }
            }
        });
        findViewById(R.id.check_dialog_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.clickBack();
                }
            }
        });
    }

    /**
     * May be set any time before a click; with none, clicks only close the dialog.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void clickCheck();

        void clickBack();
    }
}
