package com.dravator.xinhuasdk.imageloader.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @类描述: 图片加载入口，内部使用Glide。
 * <pre>
 * ImageLoader.with(context).placeholder(R.drawable.x).load(url).into(imageView);
 * </pre>
 * Every chain method only records a setting and returns this loader, so they may come in any
 * order; the Glide request is built in {@link #into(ImageView)}.
 * <p>
 * The app has a picture/text mode switch ({@link #setLoadMode}): in text mode ({@link #MODE_TEXT})
 * network pictures are not fetched while the phone is off Wi-Fi, and the view keeps its
 * placeholder. Loaders marked {@link #isIgnorePicTextMode(boolean)} (avatars, paper pages) load
 * anyway.
 */
public class ImageLoader {

    /**
     * Load modes stored by setLoadMode: 1 loads every picture, 2 is the text (data saving) mode.
     */
    public static final int MODE_IMAGE = 1;
    public static final int MODE_TEXT = 2;

    /**
     * Scale modes for scaleType()/scale()/mode()/transform(): 1 crops to fill the view, 2 fits
     * inside it, 3 centers without enlarging. 0 leaves the bitmap as Glide decodes it.
     */
    public static final int SCALE_NONE = 0;
    public static final int SCALE_CENTER_CROP = 1;
    public static final int SCALE_FIT_CENTER = 2;
    public static final int SCALE_CENTER_INSIDE = 3;

    private static final String PREFERENCES_NAME = "image_loader_config";
    private static final String KEY_LOAD_MODE = "image_load_mode";

    private final Context context;
    private Object model;
    private int placeholderValue;
    private boolean hasPlaceholder;
    private int errorValue;
    private boolean hasError;
    private boolean circle;
    private boolean centerCrop;
    private int scaleMode = SCALE_NONE;
    private int cornerRadiusDp;
    private boolean crossFade = true;
    private boolean asGif;
    private boolean ignorePicTextMode;
    private boolean onlyFromCache;
    private LoadCallback loadCallback;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * The picture to show: a url or path String, a drawable resource id, a File or a Uri.
     */
    public ImageLoader load(@Nullable Object model) {
        this.model = model;
        return this;
    }

    /**
     * A drawable or color resource id, or a plain ARGB color value (for example a live room's
     * primary color), shown until the picture arrives.
     */
    public ImageLoader placeholder(int placeholder) {
        this.placeholderValue = placeholder;
        this.hasPlaceholder = placeholder != 0;
        return this;
    }

    public ImageLoader placeHolder(int placeholder) {
        return placeholder(placeholder);
    }

    /**
     * Shown when the load fails; takes the same values as {@link #placeholder(int)}.
     */
    public ImageLoader error(int error) {
        this.errorValue = error;
        this.hasError = error != 0;
        return this;
    }

    public ImageLoader circleCrop() {
        this.circle = true;
        return this;
    }

    public ImageLoader circleCrop(boolean circle) {
        this.circle = circle;
        return this;
    }

    public ImageLoader asCircle() {
        return circleCrop();
    }

    public ImageLoader circle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public ImageLoader setCircle(boolean circle) {
        return circle(circle);
    }

    public ImageLoader setCircleCrop(boolean circle) {
        return circle(circle);
    }

    public ImageLoader centerCrop() {
        this.centerCrop = true;
        return this;
    }

    /**
     * One of the SCALE_* values.
     */
    public ImageLoader scaleType(int scaleMode) {
        this.scaleMode = scaleMode;
        return this;
    }

    public ImageLoader setScaleType(int scaleMode) {
        return scaleType(scaleMode);
    }

    public ImageLoader scale(int scaleMode) {
        return scaleType(scaleMode);
    }

    public ImageLoader mode(int scaleMode) {
        return scaleType(scaleMode);
    }

    public ImageLoader setImageType(int scaleMode) {
        return scaleType(scaleMode);
    }

    public ImageLoader transform(int scaleMode) {
        return scaleType(scaleMode);
    }

    /**
     * Rounds the picture's corners by the given radius in dp.
     */
    public ImageLoader cornerRadius(int radiusDp) {
        this.cornerRadiusDp = radiusDp;
        return this;
    }

    public ImageLoader setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
        return this;
    }

    public ImageLoader dontAnimate() {
        this.crossFade = false;
        return this;
    }

    public ImageLoader dontAnimate(boolean dontAnimate) {
        this.crossFade = !dontAnimate;
        return this;
    }

    /**
     * Decodes the model as an animated GIF.
     */
    public ImageLoader asGif() {
        this.asGif = true;
        return this;
    }

    /**
     * true loads the picture even in text mode off Wi-Fi.
     */
    public ImageLoader isIgnorePicTextMode(boolean ignore) {
        this.ignorePicTextMode = ignore;
        return this;
    }

    /**
     * true takes the picture from Glide's memory or disk cache only; nothing is downloaded.
     */
    public ImageLoader onlyFromCache(boolean onlyFromCache) {
        this.onlyFromCache = onlyFromCache;
        return this;
    }

    public ImageLoader listener(LoadCallback callback) {
        this.loadCallback = callback;
        return this;
    }

    /**
     * Kept for chains that end in build().into(view); the loader itself is the built request.
     */
    public ImageLoader build() {
        return this;
    }

    public void into(ImageView imageView) {
        if (imageView == null || isDestroyed(context)) {
            return;
        }
        RequestManager manager = Glide.with(context);
        if (!ignorePicTextMode && isNetworkModel(model) && isTextModeActive(context)) {
            // Text mode off Wi-Fi: nothing is fetched and any earlier picture is dropped.
            manager.clear(imageView);
            imageView.setImageDrawable(hasPlaceholder ? resolveDrawable(placeholderValue) : null);
            return;
        }
        RequestOptions options = buildOptions();
        if (asGif) {
            RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> gifRequest =
                    manager.asGif().load(model).apply(options);
            if (loadCallback != null) {
                gifRequest = gifRequest.listener(new CallbackListener<>(loadCallback));
            }
            gifRequest.into(imageView);
            return;
        }
        RequestBuilder<Drawable> request = manager.load(model).apply(options);
        if (crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (loadCallback != null) {
            request = request.listener(new CallbackListener<>(loadCallback));
        }
        request.into(imageView);
    }

    private RequestOptions buildOptions() {
        RequestOptions options = new RequestOptions();
        if (hasPlaceholder) {
            options = options.placeholder(resolveDrawable(placeholderValue));
        }
        if (hasError) {
            options = options.error(resolveDrawable(errorValue));
        } else if (hasPlaceholder) {
            options = options.error(resolveDrawable(placeholderValue));
        }
        if (!crossFade) {
            options = options.dontAnimate();
        }
        if (onlyFromCache) {
            options = options.onlyRetrieveFromCache(true);
        }
        List<Transformation<android.graphics.Bitmap>> transformations = new ArrayList<>();
        if (centerCrop || scaleMode == SCALE_CENTER_CROP) {
            transformations.add(new CenterCrop());
        } else if (scaleMode == SCALE_FIT_CENTER) {
            transformations.add(new FitCenter());
        } else if (scaleMode == SCALE_CENTER_INSIDE) {
            transformations.add(new CenterInside());
        }
        if (circle) {
            transformations.add(new CircleCrop());
        } else if (cornerRadiusDp > 0) {
            float density = context.getResources().getDisplayMetrics().density;
            transformations.add(new RoundedCorners(Math.max(1, (int) (cornerRadiusDp * density + 0.5f))));
        }
        if (transformations.size() == 1) {
            options = options.transform(transformations.get(0));
        } else if (transformations.size() > 1) {
            //noinspection unchecked
            options = options.transform(transformations.toArray(new Transformation[0]));
        }
        return options;
    }

    /**
     * A resource id (drawable or color) becomes its drawable; any other value is taken as a color.
     */
    private Drawable resolveDrawable(int value) {
        if (isResourceId(value)) {
            try {
                Drawable drawable = ContextCompat.getDrawable(context, value);
                if (drawable != null) {
                    return drawable;
                }
            } catch (Resources.NotFoundException ignored) {
                // Not a resource after all: fall through and use the value as a color.
            }
        }
        return new ColorDrawable(value);
    }

    private static boolean isResourceId(int value) {
        // Resource ids carry a package id of 0x01 (framework) up to 0x7f (app) in the top byte;
        // opaque colors have 0xff there.
        int packageId = value >>> 24;
        return packageId >= 0x01 && packageId <= 0x7f;
    }

    private static boolean isNetworkModel(Object model) {
        String value = null;
        if (model instanceof String) {
            value = (String) model;
        } else if (model instanceof Uri) {
            value = model.toString();
        }
        if (value == null) {
            return false;
        }
        String lower = value.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static boolean isDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static boolean isTextModeActive(Context context) {
        return getLoadMode(context) == MODE_TEXT && !isWifi(context);
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored picture/text mode, {@link #MODE_IMAGE} until the user changes it.
     */
    public static int getLoadMode(Context context) {
        return preferences(context).getInt(KEY_LOAD_MODE, MODE_IMAGE);
    }

    public static void setLoadMode(Context context, int mode) {
        preferences(context).edit().putInt(KEY_LOAD_MODE, mode).apply();
    }

    public static int getImageMode(Context context) {
        return getLoadMode(context);
    }

    public static void setImageMode(Context context, int mode) {
        setLoadMode(context, mode);
    }

    public static int getImageLoadMode(Context context) {
        return getLoadMode(context);
    }

    public static int getPictrueTextMode(Context context) {
        return getLoadMode(context);
    }

    public static int getWordMode(Context context) {
        return getLoadMode(context);
    }

    /**
     * Passes the system's trim level to Glide, which shrinks its memory cache and bitmap pool.
     */
    public static void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Clears the memory cache at once (it must be cleared on the main thread) and the disk cache
     * on a worker thread (Glide refuses that on the main thread).
     */
    public static void clearCache(Context context) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Glide.get(appContext).clearMemory());
        }
        Thread thread = new Thread(() -> Glide.get(appContext).clearDiskCache(), "image-cache-clear");
        thread.start();
    }

    /**
     * Size of Glide's disk cache, formatted like "0.00K", "12.50M" or "1.02G".
     */
    public static String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context.getApplicationContext());
        return formatSize(cacheDir == null ? 0 : folderSize(cacheDir));
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.ROOT, "%.2fK", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.ROOT, "%.2fM", mb);
        }
        return String.format(Locale.ROOT, "%.2fG", mb / 1024d);
    }

    /**
     * Told once per load whether the picture arrived.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFail();
    }

    private static class CallbackListener<T> implements RequestListener<T> {
        private final LoadCallback callback;

        CallbackListener(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            callback.onFail();
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            callback.onSuccess();
            return false;
        }
    }
}
