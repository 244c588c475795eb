// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view): Fresco's image pipeline needs its native
// libraries, which cannot load on this host. The stand-in is an ImageView that loads the uri it is given with Glide
// (served).
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends AppCompatImageView {

    private Uri uri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        this.uri = uri;
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        try {
            Glide.with(getContext()).load(uri).into(this);
        } catch (IllegalArgumentException e) {
            // the context's activity is gone: nothing to show
        }
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    /** The uri last set. */
    public Uri getUri() {
        return uri;
    }
}
