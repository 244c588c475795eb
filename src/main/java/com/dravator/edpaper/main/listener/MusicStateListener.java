/*
 * Declares three no-argument callbacks that an implementing listener must provide.
 */
package com.dravator.edpaper.main.listener;

public interface MusicStateListener
{
    void restartLoader();


    void onPlaylistChanged();

    void onMetaChanged();
}
