/*
 * Wraps the video_player_cover_default_view layout: a RelativeLayout root holding two ImageViews,
 * bigStart and playerCover. inflate and inflateAttach inflate the layout and pass it to bind. bind
 * finds iv_big_start and then iv_player_cover, and throws a NullPointerException naming the first
 * one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

/**
 * View binding for the video_player_cover_default_view layout.
 */
public final class VideoPlayerCoverDefaultViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView bigStart;

    @NonNull
    public final ImageView playerCover;

    private VideoPlayerCoverDefaultViewBinding(@NonNull RelativeLayout root,
            @NonNull ImageView bigStart, @NonNull ImageView playerCover) {
        this.root = root;
        this.bigStart = bigStart;
        this.playerCover = playerCover;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoPlayerCoverDefaultViewBinding bind(@NonNull View view) {
        int id;
        // id tracks the lookup in progress, so when one returns null the break keeps that id. For
        // example, if iv_big_start is found but iv_player_cover is not, the message names
        // iv_player_cover.
        missingId: {
            id = R.id.iv_big_start;
            ImageView bigStart = ViewBindings.findChildViewById(view, id);
            if (bigStart != null) {
                id = R.id.iv_player_cover;
                ImageView playerCover = ViewBindings.findChildViewById(view, id);
                if (playerCover != null) {
                    // The cast requires the bound view to be a RelativeLayout; otherwise it throws
                    // ClassCastException.
                    return new VideoPlayerCoverDefaultViewBinding((RelativeLayout) view, bigStart, playerCover);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoPlayerCoverDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the cover view gets no container layout params and is returned
        // unattached.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerCoverDefaultViewBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot false lets a non-null parent set the layout params without the inflater
        // adding the view. The addView below does the attaching, so parent must be non-null when
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.video_player_cover_default_view, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
