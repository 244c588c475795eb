/*
 * Opens the picker activity with preset Boxing configs. Three single-image modes crop the picture
 * and differ only in crop shape, outline and size; one multi-image mode takes a count and
 * already-selected media; one plain video mode adds no options. Every method casts the context to
 * Activity, so any other context throws ClassCastException. The requestCode is passed to start so
 * the caller can tell results apart.
 */
package com.dravator.xinhuasdk.bilibili;

import android.app.Activity;
import android.content.Context;

import com.dravator.xinhuasdk.bilibili.boxing.Boxing;
import com.dravator.xinhuasdk.bilibili.boxing.model.config.BoxingConfig;
import com.dravator.xinhuasdk.bilibili.boxing.model.config.BoxingCropOption;
import com.dravator.xinhuasdk.bilibili.boxing.model.entity.BaseMedia;
import com.dravator.xinhuasdk.bilibili.boxing_impl.ui.BoxingActivity;

import java.util.ArrayList;

public class BoxingUtil {


    public static void showImageForCircleHead(Context context,  int requestCode) {

        BoxingCropOption boxingCropOption = new BoxingCropOption();
        boxingCropOption.setCircle(true);
        boxingCropOption.setShowOutLine(false);
        boxingCropOption.setAspectRatioX(1.0f);
        boxingCropOption.setAspectRatioY(1.0f);
        // Sets a square 1:1 crop capped at 400 by 400, drawn as a circle with no outline.
        boxingCropOption.setMaxWidth(400);
        boxingCropOption.setMaxHeight(400);

        // Uses single-image mode with the camera option and the crop settings above.
        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera().withCropOption(boxingCropOption);

        Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start((Activity) context, requestCode);
    }

    public static void showImageForSquareHead(Context context,  int requestCode) {

        BoxingCropOption boxingCropOption = new BoxingCropOption();
        boxingCropOption.setCircle(false);
        boxingCropOption.setShowOutLine(false);
        boxingCropOption.setAspectRatioX(1.0f);
        boxingCropOption.setAspectRatioY(1.0f);
        boxingCropOption.setMaxWidth(400);
        boxingCropOption.setMaxHeight(400);

        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera().withCropOption(boxingCropOption);

        Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start((Activity) context, requestCode);
    }

    public static void showImageForCropCover(Context context,  int requestCode) {

        BoxingCropOption boxingCropOption = new BoxingCropOption();
        boxingCropOption.setCircle(false);
        boxingCropOption.setShowOutLine(true);
        // A 16:9 crop with an 800 by 450 cap keeps the same ratio (800 / 16 = 450 / 9 = 50), so
        // both limits match the crop box.
        boxingCropOption.setAspectRatioX(16.0f);
        boxingCropOption.setAspectRatioY(9.0f);
        boxingCropOption.setMaxWidth(800);
        boxingCropOption.setMaxHeight(450);

        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera().withCropOption(boxingCropOption);

        Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start((Activity) context, requestCode);
    }

    public static void showImageForAlbum(Context context,  int selectCount, ArrayList<? extends BaseMedia> selectedMedias, int requestCode) {
        // Allows the camera and GIFs, limits picks to selectCount and passes selectedMedias along
        // with the intent.
        BoxingConfig multiImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera().needGif().withMaxCount(selectCount);
        Boxing.of(multiImgConfig).withIntent(context, BoxingActivity.class, selectedMedias).start((Activity) context, requestCode);
    }


    public static void showImageForVideo(Context context,  int requestCode) {
        // Video mode adds neither the camera nor a crop option.
        BoxingConfig multiImgConfig = new BoxingConfig(BoxingConfig.Mode.VIDEO);
        Boxing.of(multiImgConfig).withIntent(context, BoxingActivity.class).start((Activity) context, requestCode);
    }
}
