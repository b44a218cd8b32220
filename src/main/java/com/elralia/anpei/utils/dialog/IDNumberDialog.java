/*
 * Builds a two-button dialog from dialog_id_number showing the caller's tip text and sending the
 * choice to an optional listener.
 */
package com.elralia.anpei.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elralia.anpei.R;

/**
 * Shows why the ID number was refused. Either button closes the dialog and then tells the
 * listener.
 */
public class IDNumberDialog extends Dialog {
    private OnClickListener mListener;

    public IDNumberDialog(Context context, String tips) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content goes in before the tip view is looked up; tips is shown exactly as given.
        setContentView(R.layout.dialog_id_number);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.id_number_dialog_tips)).setText(tips);
        // check calls clickCheck and back calls clickBack, each after closing.
        findViewById(R.id.id_number_dialog_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.clickCheck();
                }
            }
        });
        findViewById(R.id.id_number_dialog_back).setOnClickListener(new View.OnClickListener() {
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
     * With no listener set, both buttons only close the dialog.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void clickCheck();

        void clickBack();
    }
}
