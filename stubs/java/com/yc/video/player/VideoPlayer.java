// Stand-in for YC video player: a FrameLayout that holds the controller view and keeps the url and the
// play state (idle, playing, paused, error). No video is decoded or rendered; the controller shows the
// thumbnail and gets every state change.
package com.yc.video.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.yc.video.controller.BaseVideoController;

public class VideoPlayer extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private BaseVideoController mController;
    private String mUrl;
    private int mPlayState = STATE_IDLE;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.onPlayStateChanged(mPlayState);
        }
    }

    public void setUrl(String url) {
        mUrl = url;
        setPlayState(STATE_IDLE);
    }

    public String getUrl() {
        return mUrl;
    }

    /** Starts from idle; without a url the player goes to the error state. */
    public void start() {
        if (mPlayState == STATE_PLAYING) return;
        setPlayState(TextUtils.isEmpty(mUrl) ? STATE_ERROR : STATE_PLAYING);
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public void pause() {
        if (mPlayState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    /** Continues only a paused playback. */
    public void resume() {
        if (mPlayState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void release() {
        setPlayState(STATE_IDLE);
    }

    public int getPlayState() {
        return mPlayState;
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        if (VideoViewManager.getConfig().isLogEnabled()) {
            Log.d("VideoPlayer", "state " + playState + " url " + mUrl);
        }
        if (mController != null) mController.onPlayStateChanged(playState);
    }
}
