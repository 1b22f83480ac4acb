// Stand-in for YC video player: the base of a controller view that sits on top of a VideoPlayer and is
// told about its play state changes.
package com.yc.video.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.yc.video.player.VideoPlayer;

public abstract class BaseVideoController extends FrameLayout {

    private VideoPlayer mVideoPlayer;
    private boolean mEnableOrientation;

    public BaseVideoController(Context context) {
        super(context);
    }

    /**
     * Whether turning the phone switches to fullscreen. Kept as a setting: the stand-in player has no
     * fullscreen mode, so it never rotates.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public boolean isEnableOrientation() {
        return mEnableOrientation;
    }

    /** Called by VideoPlayer.setController. */
    public void setVideoPlayer(VideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    protected VideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    /** One of VideoPlayer's STATE_* values. */
    public abstract void onPlayStateChanged(int playState);
}
