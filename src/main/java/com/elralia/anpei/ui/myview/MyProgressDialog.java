/*
 * Creates progress dialogs from the layout_progressdialog layout with the progress_dialog style
 * and a transparent window background, and can also show a separate fixed notice. The static
 * factories return the dialog without showing it.
 */
package com.elralia.anpei.ui.myview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elralia.anpei.R;

public class MyProgressDialog extends Dialog {
    private AlertDialog mAlertDialog;

    public MyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static MyProgressDialog CreateDialog(Context context){
        MyProgressDialog dialog = new MyProgressDialog(context,R.style.progress_dialog);
        dialog.setContentView(R.layout.layout_progressdialog);
        // The dialog cannot be cancelled, for example with the back key, so the caller must
        // dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    public static MyProgressDialog CreateDialog(Context context, String message){
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.progress_dialog);
        // The layout is inflated here, not set by resource id, so the tv_told text can be filled
        // in before the view becomes the content.
        View view = View.inflate(context, R.layout.layout_progressdialog, null);
        TextView msg = (TextView) view.findViewById(R.id.tv_told);
        msg.setText(message);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;

    }

    public void alert(Context context) {

        // Each call builds a new AlertDialog in the given context and replaces the stored
        // reference. Its only button just logs, and the dialog then closes by AlertDialog's
        // default behaviour.
        mAlertDialog = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("由于不同的手机性能存在差异，识别性能存在差异。若未识别人脸，请您将脸对准摄像头。")
                .setIcon(R.mipmap.logo)
                .setPositiveButton("确定", (dialog, which) -> {
                            Log.d("QuestionActivity", "true");
                        }
                ).create();
        mAlertDialog.show();
    }

}
