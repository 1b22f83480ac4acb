package com.jalratra.xc.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.yc.video.controller.BaseVideoController;
import com.yc.video.player.VideoPlayer;

/**
 * Controller of the video detail player: the cover image fills the player, a play button sits in the
 * middle while the video is not playing, and a tap toggles play / pause.
 */
public class CustomVideoController extends BaseVideoController {

    private final ImageView thumb;
    private final ImageView playIv;

    public CustomVideoController(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playIv = new ImageView(context);
        playIv.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(playIv, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(v -> togglePlay());
    }

    /**
     * The cover image, loaded by the caller.
     */
    public ImageView getThumb() {
        return thumb;
    }

    private void togglePlay() {
        VideoPlayer player = getVideoPlayer();
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else if (player.getPlayState() == VideoPlayer.STATE_PAUSED) {
            player.resume();
        } else {
            player.start();
        }
    }

    /**
     * The cover stays visible in every state: the stand-in player renders no frames.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        playIv.setVisibility(playState == VideoPlayer.STATE_PLAYING ? View.GONE : View.VISIBLE);
    }
}
