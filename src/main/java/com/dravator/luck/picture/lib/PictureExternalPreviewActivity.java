/*
 * Shows a swipeable, full-screen view of a list of LocalMedia passed by intent, starting at the
 * given index. Pages come from an inner PagerAdapter that reads the activity's images list. Each
 * page loads the file chosen by displayPath with Glide, either as a URL or content string or as a
 * local File. A page-change listener keeps the title as "page/total", and tapping a page or the
 * back view closes the activity.
 */
package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.picture_library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen preview of picked media (extras "previewSelectList" and "position"): one page per picture, showing
 * its compressed, cropped or original file, with "n/total" in the title.
 */
public class PictureExternalPreviewActivity extends Activity {

    /**
     * Filled once in onCreate before the adapter is set. The adapter reads size and items from it
     * directly, so any later change would need notifyDataSetChanged.
     */
    private final List<LocalMedia> images = new ArrayList<>();
    private TextView tvTitle;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_library_activity_external_preview);
        List<LocalMedia> list = getIntent().getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
        // A missing extra leaves an empty pager and an empty title.
        if (list != null) {
            images.addAll(list);
        }
        int position = getIntent().getIntExtra(PictureConfig.EXTRA_POSITION, 0);
        tvTitle = findViewById(R.id.picture_title);
        findViewById(R.id.left_back).setOnClickListener(v -> finish());
        viewPager = findViewById(R.id.preview_pager);
        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                updateTitle(p);
            }
        });
        // An out-of-range position is ignored, and the pager stays on the first page.
        if (position >= 0 && position < images.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Needed for the first page: when position is 0 or out of range, no page change happens,
        // so the listener never sets the title.
        updateTitle(viewPager.getCurrentItem());
    }

    private void updateTitle(int position) {
        // The index is shown 1-based, so the third of five is "3/5".
        tvTitle.setText(images.isEmpty() ? "" : String.format(Locale.CHINA, "%d/%d", position + 1, images.size()));
    }

    /** The file a media shows: compressed, else cropped, else the original. */
    static String displayPath(LocalMedia media) {
        // A flag without a path falls through to the next choice; for example, a cut media with an
        // empty cutPath shows the original.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is its own key, because instantiateItem returns the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.picture_library_image_preview, container, false);
            ImageView image = page.findViewById(R.id.preview_image);
            String path = displayPath(images.get(position));
            // Remote and content strings go to Glide as they are. Anything else is taken as a file
            // path, and a null path leaves the image empty.
            if (PictureMimeType.isHttp(path) || PictureMimeType.isContent(path)) {
                Glide.with(PictureExternalPreviewActivity.this).load(path).into(image);
            } else if (path != null) {
                Glide.with(PictureExternalPreviewActivity.this).load(new File(path)).into(image);
            }
            // Tapping a page closes the preview, like the back view.
            page.setOnClickListener(v -> finish());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
