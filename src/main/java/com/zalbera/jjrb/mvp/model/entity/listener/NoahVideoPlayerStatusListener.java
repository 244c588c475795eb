/*
 * Receives video playback events: completion, a play click carrying its URL, and pauses.
 */
package com.zalbera.jjrb.mvp.model.entity.listener;

public interface NoahVideoPlayerStatusListener {
  void autoComplete();

  void playClick(String url);

  void videoPause();

  void videoPauseFullScreen();
}
