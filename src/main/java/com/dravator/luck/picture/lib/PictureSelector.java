/*
 * Starts the media selector and carries its results back. A PictureSelector holds its Activity or
 * Fragment only through weak references, and openGallery hands it to a PictureSelectionModel. The
 * picked LocalMedia travel back as a parcelable ArrayList under
 * PictureConfig.EXTRA_RESULT_SELECTION. putIntentResult writes that list, and obtainMultipleResult
 * or obtainSelectorList read it. The two external methods open a full-screen preview or the
 * phone's video player for media the caller already has.
 */
package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the picture selector: create(activity or fragment).openGallery(kind)...forResult(requestCode) opens
 * PictureSelectorActivity; the picked media come back in onActivityResult, read with obtainMultipleResult(data).
 */
public final class PictureSelector {

    /**
     * Both references are weak, so a selector kept by the caller does not hold the screen alive.
     * getActivity and getFragment return null once the referent is collected.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity) {
        this(activity, null);
    }

    /**
     * The activity is taken from the fragment when the selector is created, so both references are
     * filled.
     */
    private PictureSelector(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /**
     * @param chooseMode PictureMimeType.ofAll(), ofImage(), ofVideo() or ofAudio()
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        // The model gets this selector and the chosen kind. Through the package-private
        // getActivity and getFragment it can reach the screen the selector was created for.
        return new PictureSelectionModel(this, chooseMode);
    }

    /** The media picked, from the result intent of the selector; an empty list when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // A null intent and an intent without the extra both end in a new empty list, so callers
        // never get null.
        List<LocalMedia> result = null;
        if (data != null) {
            result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    public static Intent putIntentResult(List<LocalMedia> data) {
        // The extra needs an ArrayList. A list that already is one is passed as it is; any other
        // List is copied into a new ArrayList.
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                data instanceof ArrayList ? (ArrayList<LocalMedia>) data : new ArrayList<>(data));
    }

    public static List<LocalMedia> obtainSelectorList(Bundle bundle) {
        // Uses the same key as the result intent. A null bundle or a missing entry gives an empty
        // list.
        List<LocalMedia> result = bundle == null ? null : bundle.<LocalMedia>getParcelableArrayList(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** Shows the media full screen, starting at position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Activity activity = getActivity();
        // The weak reference may already be cleared, and then nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST,
                medias instanceof ArrayList ? (ArrayList<LocalMedia>) medias : new ArrayList<>(medias));
        intent.putExtra(PictureConfig.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /** Plays a video (a file, content or http path) in the phone's video player. */
    public void externalPictureVideo(String path) {
        Activity activity = getActivity();
        // The method also returns without starting anything when DoubleUtils.isFastDoubleClick()
        // reports true.
        if (activity == null || path == null || DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Uri uri = PictureMimeType.isContent(path) || PictureMimeType.isHttp(path) ? Uri.parse(path)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".luckProvider", new File(path));
        // The read grant lets the player open the FileProvider content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no video player on the phone
        }
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
