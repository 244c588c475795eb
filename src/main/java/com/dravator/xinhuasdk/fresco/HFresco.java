package com.dravator.xinhuasdk.fresco;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * @类描述: Fresco图片加载封装。
 * <pre>
 * HFresco.with(draweeView).load(url);
 * </pre>
 * A SimpleDraweeView is loaded through Fresco's pipeline (it needs Fresco.initialize at start).
 * Any other ImageView, such as a video player's thumbnail, is loaded through Glide, so the same
 * call works for both. Cache helpers act on Fresco's main disk cache.
 */
public class HFresco {

    private final ImageView imageView;

    private HFresco(ImageView imageView) {
        this.imageView = imageView;
    }

    public static HFresco with(ImageView imageView) {
        return new HFresco(imageView);
    }

    /**
     * Loads a url or local path; null or empty clears the view (a drawee then shows its
     * placeholder).
     */
    public void load(String url) {
        load(url, false);
    }

    /**
     * Loads a drawable resource.
     */
    public void load(@DrawableRes int resId) {
        if (imageView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) imageView).setActualImageResource(resId);
        } else if (imageView != null) {
            Glide.with(imageView).load(resId).into(imageView);
        }
    }

    /**
     * Loads a url decoded down to the view's size, for small pictures such as avatars.
     */
    public void loadXX(String url) {
        load(url, true);
    }

    private void load(String url, boolean resize) {
        if (imageView == null) {
            return;
        }
        Uri uri = TextUtils.isEmpty(url) ? null : toUri(url);
        if (imageView instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            if (uri == null) {
                draweeView.setImageURI((Uri) null);
                return;
            }
            int width = draweeView.getWidth() > 0 ? draweeView.getWidth() : draweeView.getLayoutParams() != null ? draweeView.getLayoutParams().width : 0;
            int height = draweeView.getHeight() > 0 ? draweeView.getHeight() : draweeView.getLayoutParams() != null ? draweeView.getLayoutParams().height : 0;
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true);
            if (resize && width > 0 && height > 0) {
                requestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }
            ImageRequest request = requestBuilder.build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(draweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            draweeView.setController(controller);
        } else {
            if (uri == null) {
                Glide.with(imageView).clear(imageView);
                imageView.setImageDrawable(null);
            } else {
                Glide.with(imageView).load(uri).into(imageView);
            }
        }
    }

    /**
     * Local paths ("/sdcard/x.jpg") become file uris; anything else is parsed as a uri.
     */
    private static Uri toUri(String url) {
        if (url.startsWith("/")) {
            return Uri.fromFile(new java.io.File(url));
        }
        return Uri.parse(url);
    }

    /**
     * Empties Fresco's memory and disk caches.
     */
    public static void clearCaches() {
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * Shrinks the main disk cache to its minimum size, so that getCacheSize reports what is left.
     */
    public static void trimToMinimum() {
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
    }

    /**
     * Size in bytes of the main disk cache; -1 while it has not been measured yet.
     */
    public static long getCacheSize() {
        return Fresco.getImagePipelineFactory().getMainFileCache().getSize();
    }
}
