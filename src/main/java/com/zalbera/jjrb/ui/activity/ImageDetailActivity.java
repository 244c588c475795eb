/*
 * Shows one image, taken from the "image.url" intent extra, in a zoomable PhotoView that closes
 * the screen when tapped, with a button that hands the same URL to FileDownloader. A URL
 * containing ".gif" is fetched as raw bytes through AQuery and decoded into a GifDrawable, kept in
 * a field so onDestroy can stop it; any other URL goes through AQuery's image loading. A missing
 * or empty URL leaves the view blank and makes the save button do nothing.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.FileDownloader;
import com.zalbera.jjrb.utils.Logger;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("ResourceAsColor")
public class ImageDetailActivity extends BaseActivity {
    String imageUrl;
    GifDrawable gifDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        imageUrl = getIntent().getStringExtra("image.url");
        AQuery viewFinder = new AQuery(this);
        Logger.log("imageDetail", "imageUrl:" + imageUrl);
        final PhotoView photoView = (PhotoView) findViewById(R.id.photoView_detail);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        photoView.setMaximumScale(7);
        if (!TextUtils.isEmpty(imageUrl)) {
            // lastIndexOf matches ".gif" anywhere in the URL, so "a.gif?w=1" takes this path too.
            if (imageUrl.lastIndexOf(".gif") != -1) {
                viewFinder
                        .<AQuery>b(R.id.progress_image_detail)
                        .ajax(imageUrl, byte[].class, 30L*24*60*60*1000, new AjaxCallback<byte[]>() {
                            @Override
                            public void callback(String url, Object byteData,
                                                 AjaxStatus status) {
                                onBytesLoaded(url, (byte[]) byteData, status);
                            }

                            public void onBytesLoaded(String url,
                                                      byte[] byteData, AjaxStatus status) {
                                super.callback(url, byteData, status);
                                try {
                                    // Any exception from decoding, such as bytes that are null or
                                    // not a GIF, is caught and printed, leaving the photo view
                                    // empty.
                                    gifDrawable = new GifDrawable(byteData);
                                    photoView.setImageDrawable(gifDrawable);
                                    gifDrawable.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                // The image call asks for memory and file caching with a target width of 300.
                viewFinder.a(R.id.photoView_detail)
                        .b(R.id.progress_image_detail)
                        .image(imageUrl, true, true, 300,
                                0, null, -1)
                        .b();
            }
        }
        AQuery bottomFinder = viewFinder.a(R.id.btn_pic_download);
        bottomFinder.clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

    }

    private void saveImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            FileDownloader.getInstance().download(this, imageUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running animation when the screen goes away; the field stays null when no GIF
        // was decoded.
        if (gifDrawable != null) {
            gifDrawable.stop();
            gifDrawable = null;
        }
    }

    @Override
    public void onNetworkDisconnect() {
    }

    @Override
    public void onNetworkConnected(int connectionCode) {
    }
}
