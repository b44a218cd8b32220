/*
 * Shows a bottom sheet with three share choices and a cancel button, all handled by the one
 * onClick that closes the sheet and calls the matching listener method.
 */
package com.elralia.anpei.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elralia.anpei.R;

/**
 * Bottom sheet with the three WeChat share targets. A choice closes the sheet and then tells the
 * listener; 取消 only closes it.
 */
public class WxShareDialog extends Dialog implements View.OnClickListener {
    private OnClickListener mListener;

    public WxShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wx_share);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity with full width and wrapped height places it as a sheet along the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.wx_share_friend).setOnClickListener(this);
        findViewById(R.id.wx_share_friend_circle).setOnClickListener(this);
        findViewById(R.id.wx_share_favorite).setOnClickListener(this);
        // Cancel shares the same onClick; matching no branch there, it only closes the sheet.
        findViewById(R.id.wx_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closing comes before the null check, so every button closes the sheet even with no
        // listener.
        dismiss();
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.wx_share_friend) {
            mListener.shareToFriend();
        } else if (id == R.id.wx_share_friend_circle) {
            mListener.shareToFriendCircle();
        } else if (id == R.id.wx_share_favorite) {
            mListener.addToFavorite();
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void shareToFriend();

        void shareToFriendCircle();

        void addToFavorite();
    }
}
