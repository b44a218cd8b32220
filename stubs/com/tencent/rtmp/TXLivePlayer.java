/*
 * Stand-in for Tencent LiteAV's TXLivePlayer: nothing decodes video; playback is a simulated
 * clock. startPlay reports PLAY_EVT_PLAY_BEGIN (2004), then PLAY_EVT_PLAY_PROGRESS (2005, Bundle
 * ints "EVT_PLAY_PROGRESS" and "EVT_PLAY_DURATION", in seconds) once a second while playing,
 * and PLAY_EVT_PLAY_END (2006) when the position reaches the duration. The duration is 600 s,
 * or N s when the URL has a query parameter duration=N. pause and resume stop and restart the
 * clock; seek moves it and reports 2004 again, as the player does when playback restarts at the
 * new point; stopPlay ends it. Events come on the main looper. An empty URL is refused (-1).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TXLivePlayer {

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int DEFAULT_DURATION = 600;
    private static final Pattern DURATION = Pattern.compile("[?&]duration=(\\d+)");

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private boolean mStarted;
    private boolean mPlaying;
    private int mPosition;
    private int mDuration;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(mPosition + 1, mDuration);
            Bundle param = new Bundle();
            param.putInt("EVT_PLAY_PROGRESS", mPosition);
            param.putInt("EVT_PLAY_DURATION", mDuration);
            report(PLAY_EVT_PLAY_PROGRESS, param);
            if (mPosition >= mDuration) {
                mStarted = false;
                mPlaying = false;
                report(PLAY_EVT_PLAY_END, new Bundle());
            } else if (mPlaying) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    /**
     * The render mode is ignored here because nothing is drawn; the LiteAV player uses it to scale
     * the video.
     */
    public void setRenderMode(int mode) {
    }

    /**
     * The view is ignored in this stub; the LiteAV player draws decoded video into it.
     */
    public void setPlayerView(TXCloudVideoView view) {
    }

    /**
     * Only onPlayEvent is ever called here; the LiteAV player also calls onNetStatus from time to
     * time while playing.
     */
    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        mHandler.removeCallbacksAndMessages(null);
        Matcher matcher = DURATION.matcher(playUrl);
        mDuration = matcher.find() ? Integer.parseInt(matcher.group(1)) : DEFAULT_DURATION;
        mPosition = 0;
        mStarted = true;
        mPlaying = true;
        mHandler.post(() -> report(PLAY_EVT_PLAY_BEGIN, new Bundle()));
        mHandler.postDelayed(mTick, 1000);
        return 0;
    }

    /**
     * isNeedClearLastImg is ignored because no frame is ever drawn.
     */
    public int stopPlay(boolean isNeedClearLastImg) {
        mHandler.removeCallbacksAndMessages(null);
        mStarted = false;
        mPlaying = false;
        return 0;
    }

    public void pause() {
        if (mStarted && mPlaying) {
            mPlaying = false;
            mHandler.removeCallbacks(mTick);
        }
    }

    public void resume() {
        if (mStarted && !mPlaying) {
            mPlaying = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public int seek(int time) {
        if (!mStarted) {
            return -1;
        }
        mPosition = Math.max(0, Math.min(time, mDuration));
        mHandler.post(() -> report(PLAY_EVT_PLAY_BEGIN, new Bundle()));
        return 0;
    }

    private void report(int event, Bundle param) {
        if (mListener != null) {
            mListener.onPlayEvent(event, param);
        }
    }
}
