/*
 * Sets out the click callbacks for a news list item. Button callbacks receive the clicked View and
 * its NoahNewsNode, item-level callbacks receive the INoahNewsEntity, and subscription callbacks
 * pass only ids. The implementer decides what each click does; the interface keeps no state and
 * sets no order of calls.
 */
package com.zalbera.jjrb.mvp.model.entity.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

public interface NoahUiBottomButtonClickListener {
  void onClickCarouselItemClick(INoahNewsEntity iNoahNewsEntity);

  void onClickCommentButton(View view, NoahNewsNode noahNewsNode);

  void onClickLikeButton(View view, NoahNewsNode noahNewsNode);

  void onClickRollingTextViewItem(INoahNewsEntity iNoahNewsEntity);

  void onClickShareButton(View view, NoahNewsNode noahNewsNode);

  void onClickSubscribeButton(String subscribeId, int position, boolean subscribe);

  void onClickThemeCollectionItem(String themeId, String title);

  /**
   * Also gets the adapter and the position, so the handler can reach that row of the list.
   */
  void onClickTopTextItem(INoahNewsEntity iNoahNewsEntity, BaseQuickAdapter adapter, int position);

  void onClickVoiceBoradcastButton(View view, NoahNewsNode noahNewsNode);

  void onInnerItemClick(INoahNewsEntity iNoahNewsEntity);

  void onPlayVrOrArVideoClick(INoahNewsEntity iNoahNewsEntity, JJRBGSYVideoPlayer videoPlayer, int position);

  void onSubscribeHeadClick(String subscribeId);
}
