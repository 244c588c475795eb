/*
 * Builds its view in code as a FrameLayout holding one full-size VideoView with a MediaController.
 * The video path comes from the arguments Bundle that initialize fills. onPause saves the playback
 * position and pauses, and onResume seeks back to that position and starts. Because of this,
 * playback first begins at the first resume. A completion listener restarts the video from zero.
 */
package com.dravator.edpaper.vrplay;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Plays one video (the path or URL given to {@link #initialize}) full screen, with the system's
 * play controls. It starts on its own and plays again from the start when it ends.
 */
public class PlayerFragment extends Fragment {

    private static final String ARG_PATH = "path";

    private VideoView videoView;
    /**
     * Playback position in milliseconds; it stays 0 until the first pause, so the first resume
     * plays from the start.
     */
    private int position;

    public static PlayerFragment initialize(String path) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        videoView = new VideoView(inflater.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(videoView, lp);
        videoView.setMediaController(new MediaController(inflater.getContext()));
        String path = getArguments() == null ? null : getArguments().getString(ARG_PATH);
        // A null or empty path leaves the view with no source.
        if (path != null && !path.isEmpty()) {
            videoView.setVideoURI(Uri.parse(path));
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding before start makes each completion play again from the beginning.
                videoView.seekTo(0);
                videoView.start();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is null until onCreateView has run.
        if (videoView != null) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            // Read before pausing and before the superclass call, so the next resume continues
            // from this point.
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
        super.onPause();
    }

    /** Stops the video and lets go of the player. */
    public void releasePlayer() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /** The path or URL being played. */
    public String getPath() {
        // Read from the arguments on each call; this is null for a fragment made without
        // initialize.
        return getArguments() == null ? null : getArguments().getString(ARG_PATH);
    }
}
