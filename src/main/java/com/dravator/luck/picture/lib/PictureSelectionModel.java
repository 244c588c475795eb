/*
 * Collects one selector run's options into a PictureSelectionConfig through chained setters, each
 * of which writes a field and returns this. forResult then adjusts the config and passes it in an
 * intent to PictureSelectorActivity. That activity is started from the selector's fragment when
 * there is one, otherwise from its activity. No setter checks its value.
 */
package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureSelectionConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one selector run; forResult(requestCode) starts the selector.
 */
public class PictureSelectionModel {

    /**
     * Supplies the activity and the optional fragment that forResult starts from.
     */
    private final PictureSelector selector;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        // chooseMode is set only here and has no setter, so a model stays bound to one kind of
        // media.
        config.chooseMode = chooseMode;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        // forResult overrides this to 1 in single mode.
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        config.enablePreview = enablePreview;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enPreviewVideo) {
        config.enPreviewVideo = enPreviewVideo;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        config.enablePreviewAudio = enablePreviewAudio;
        return this;
    }

    /** Shows the camera cell first in the grid. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        config.zoomAnim = zoomAnim;
        return this;
    }

    /** Crops a single picked picture to the aspect ratio (withAspectRatio). */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        // MediaProcessor skips the crop when more than one item comes back.
        config.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(float aspectRatioX, float aspectRatioY) {
        // Zero or negative values make MediaProcessor keep the whole picture.
        config.aspectRatioX = aspectRatioX;
        config.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel compress(boolean enableCompress) {
        config.enableCompress = enableCompress;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        config.compressMode = compressMode;
        return this;
    }

    /** Pictures smaller than this (KB) are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        // MediaProcessor compares this times 1024 with the file length in bytes, so 0 compresses
        // every non-empty file.
        config.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        config.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        config.hideBottomControls = hideBottomControls;
        return this;
    }

    /** Lists gif pictures too. */
    public PictureSelectionModel isGif(boolean isGif) {
        config.isGif = isGif;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        config.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        config.openClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        config.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        config.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        config.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        config.scaleEnabled = scaleEnabled;
        return this;
    }

    /** Size the grid loads its thumbnails at. */
    public PictureSelectionModel glideOverride(int width, int height) {
        config.overrideWidth = width;
        config.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        config.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        config.recordVideoSecond = recordVideoSecond;
        return this;
    }

    /** Media already picked: they start checked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        // Copies the list, so later changes to the caller's list do not reach the config; null
        // becomes an empty list.
        config.selectionMedias = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    /** Starts the selector; its result comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        // Without an activity the call does nothing, and no result will arrive.
        if (activity == null) {
            return;
        }
        // Single mode forces a maximum of 1 at launch, so maxSelectNum(9) with SINGLE still allows
        // only one.
        if (config.selectionMode == PictureConfig.SINGLE) {
            config.maxSelectNum = 1;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureConfig.EXTRA_CONFIG, config);
        Fragment fragment = selector.getFragment();
        // Starting from the fragment sends the result to the fragment's onActivityResult instead
        // of the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
