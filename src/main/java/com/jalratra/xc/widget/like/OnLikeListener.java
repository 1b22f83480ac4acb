/*
 * Callback for when a user toggles a LikeButton's liked state.
 */
package com.jalratra.xc.widget.like;

/**
 * 点赞状态被用户切换时回调
 */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
