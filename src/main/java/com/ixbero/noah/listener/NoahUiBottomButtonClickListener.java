/*
 * Callback interface for taps in news list items. The like, comment, share and voice-broadcast
 * buttons pass the view and its NoahNewsNode. Subscribe, carousel, inner-item, rolling-text,
 * subscription-head and VR/AR video taps pass only an id, an entity or a URL.
 */
package com.ixbero.noah.listener;

import android.view.View;

import com.ixbero.noah.entity.NoahNewsNode;

public interface NoahUiBottomButtonClickListener {
    void onClickLikeButton(View view, NoahNewsNode node);

    void onClickCommentButton(View view, NoahNewsNode node);

    void onClickShareButton(View view, NoahNewsNode node);

    void onClickVoiceBoradcastButton(View view, NoahNewsNode node);

    void onClickSubscribeButton(long id, int relType);

    void onClickCarouselItemClick(INoahNewsEntity node);

    void onInnerItemClick(INoahNewsEntity node);

    void onPlayVrOrArVideoClick(String videoUrl);

    void onSubscribeHeadClick(long id);

    void onClickRollingTextViewItem(INoahNewsEntity node);
}
