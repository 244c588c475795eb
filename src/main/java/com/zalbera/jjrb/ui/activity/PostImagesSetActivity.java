/*
 * Shows a post's images in a swipeable full-screen pager and can save the current image to the
 * device. onCreate reads the serialized PostItem "post" and the start index "index". It uses the
 * thumbs array when it is non-null, or else the original images. The pager is built 200 ms later.
 * Each page is a PageFragment that looks up its url by position in the host activity's urls array.
 * Download takes the bitmap from AQuery's cache file if one exists, or else fetches it. It then
 * saves the bitmap as a timestamp-named PNG and toasts the path.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.FileUtils;
import com.zalbera.jjrb.utils.Logger;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("ResourceAsColor")
public class PostImagesSetActivity extends BaseActivity {

    protected static final String TAG = PostImagesSetActivity.class.getSimpleName();

    String urls[];

    PostItem item;

    ImagePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private AQuery holder;
    int tag = 0;// 当前点击的图片的索引序号

    boolean isPlaying = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_images);
        item = (PostItem) getIntent().getSerializableExtra("post");
        tag = getIntent().getIntExtra("index", 0);
        // The original images are used only when getThumbs returns null.
        urls = item.getThumbs() == null ? item.getOriginalImgs() : item.getThumbs();
        Logger.log(TAG, item.toString());
        // Until initPager runs, holder, viewPager and pagerAdapter are still null, so the download
        // button has no handler yet.
        com.androidquery.util.AQUtility.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPager();
            }
        }, 200L);
    }

    private void initPager() {
        holder = new AQuery(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        // This keeps at most one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        holder.id(R.id.btn_pic_download).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downloadImage(viewPager.getCurrentItem());

            }
        });
        // This is set after the adapter so that the pager opens on the tapped image.
        viewPager.setCurrentItem(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager = null;
        System.gc();
    }

    protected void downloadImage(int id) {
        if (urls != null) {
            // id comes from the pager's current item, and the page count equals urls.length, so
            // the index matches a url.
            String url = urls[id];
            // The cache file is located by url inside AQuery's cache directory; on a hit, the
            // bitmap is decoded from disk without using the network.
            File imgFile = com.androidquery.util.AQUtility.getCacheFile(com.androidquery.util.AQUtility.getCacheDir(this), url);
            if (imgFile != null && imgFile.exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                saveBitmap(bmp);
            } else {
                // The callback saves whatever bitmap the fetch delivers.
                BitmapAjaxCallback callback = new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bmp, AjaxStatus info) {
                        saveBitmap(bmp);
                    }
                };
                callback.url(url);
                // This local AQuery is bound to the activity, and it shadows the holder field.
                AQuery holder = new AQuery(this);
                holder.image(callback);
            }

        }
    }

    void saveBitmap(Bitmap bmp) {
        // The file is named with the current milliseconds plus ".png" and goes into the app's
        // image directory. The toast is shown only when the callback receives a non-null file.
        FileUtils.saveBitmap(bmp, AppSession.getDirectory(AppConstants.IMAGE_DIR), System.currentTimeMillis() + ".png", new FileUtils.SaveCallback() {
            @Override
            public void onSaved(final File imgFile) {
                if (imgFile != null) {
                    ToastUtils.showText(PostImagesSetActivity.this, "文件保存在：" + imgFile.getAbsolutePath());
                }
            }
        });
    }

    class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null urls array gives zero pages.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment that keeps its position in its arguments and reads urls
            // by it.
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

    }

    /***
     * viewPage页面对应的Fragment对象
     */
    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.item_pic, container, false);
            PhotoView view = (PhotoView) v.findViewById(R.id.photoview_item_picset);
            view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo closes the whole viewer.
                    getActivity().finish();
                }
            });
            AQuery viewfinder = new AQuery(v);
            // The url is read through a cast to the host activity, so this fragment only works
            // inside PostImagesSetActivity; the position comes from the arguments set in getItem.
            String url = ((PostImagesSetActivity) getActivity()).urls[getArguments().getInt("position")];
            // The progress view is shown while the image loads. The memory and file cache flags
            // are off, the image is downsampled to a target width of 1080 with no fallback image,
            // and it fades in when it arrives from the network.
            viewfinder.progress(R.id.progress_item_picset).id(R.id.photoview_item_picset)
                    .image(url, false, false, 1080, 0, null, AQuery.FADE_IN_NETWORK);
            return v;
        }

    }

    /**
     * Network state changes are ignored on this screen.
     */
    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int type) {

    }

}
