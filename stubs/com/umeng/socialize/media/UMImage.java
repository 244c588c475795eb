// Stand-in for the Umeng social SDK's image (com.umeng.socialize.media.UMImage, not served): an image from a file,
// bitmap, bytes, resource or url.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private File file;
    private Bitmap bitmap;
    private byte[] bytes;
    private int resourceId;

    public UMImage(Context context, File file) {
        super(file == null ? null : file.getAbsolutePath());
        this.file = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, byte[] bytes) {
        this.bytes = bytes;
    }

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    public UMImage(Context context, String url) {
        super(url);
    }

    public File asFileImage() {
        return file;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public byte[] asBinImage() {
        return bytes;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String asUrlImage() {
        return file == null ? mText : null;
    }
}
