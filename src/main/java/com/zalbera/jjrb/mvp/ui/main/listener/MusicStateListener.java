/*
 * Callback interface that listeners implement to learn of playback metadata and playlist changes.
 */
package com.zalbera.jjrb.mvp.ui.main.listener;

public interface MusicStateListener {
    /**
     * 更新艺术家、专辑等信息
     */
    void onMetaChanged();

    /**
     * 更新播放列表
     */
    void onPlaylistChanged();

    void restartLoader();
}
