/*
 * Hosts an image editor that fetches the image named in the launch intent, shows it, and opens one
 * editing tool at a time as a fragment over the picture. Each tool gets the current bitmap as a
 * Uri written by bitmapToUri and answers through bitmapEditFinish or bitmapEditCancel. Accepted
 * edits are appended to bitmapHistory, and currentStep marks the shown entry, so the back and
 * forward buttons walk that list. A new edit made after going back drops the entries ahead of
 * currentStep. Save writes the current bitmap as a PNG and returns its path in the result intent,
 * and onDestroy recycles the bitmaps and passes every recorded Uri to BitmapUtils.deleteUri.
 */
package com.lantavel.picture_edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.lantavel.picture_edit.fragment.AddImageFragment;
import com.lantavel.picture_edit.fragment.AddTextFragment;
import com.lantavel.picture_edit.fragment.AdjustFragment;
import com.lantavel.picture_edit.fragment.CropFragment;
import com.lantavel.picture_edit.fragment.DoodleFragment;
import com.lantavel.picture_edit.fragment.FilterFragment;
import com.lantavel.picture_edit.fragment.MosaicFragment;
import com.lantavel.picture_edit.listener.BitmapEditListener;
import com.lantavel.picture_edit.utils.BitmapUtils;
import com.lantavel.picture_edit.utils.WindowInsetsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PictureEditActivity extends FragmentActivity implements View.OnClickListener, BitmapEditListener {
    private static final String TAG = "PictureEditActivity";
    /**
     * Intent extra key for the source image string, and also the argument key under which every
     * tool fragment receives its input Uri.
     */
    public static final String EXTRA_IMAGE_URI = "EXTRA_PIC_EDIT_IMAGE_URI";
    /**
     * Boolean intent extras that setToolVisibility reads with a default of false, so a tool button
     * shows only when the caller sets its flag to true.
     */
    public static final String PICTURE_EDIT_ADJUST = "PICTURE_EDIT_ADJUST";
    public static final String PICTURE_EDIT_WATERMARK = "PICTURE_EDIT_WATERMARK";
    public static final String PICTURE_EDIT_MOSAIC = "PICTURE_EDIT_MOSAIC";
    public static final String PICTURE_EDIT_DOODLE = "PICTURE_EDIT_DOODLE";
    public static final String PICTURE_EDIT_FILTER = "PICTURE_EDIT_FILTER";
    public static final String PICTURE_EDIT_CROP = "PICTURE_EDIT_CROP";
    public static final String PICTURE_EDIT_ADDTEXT = "PICTURE_EDIT_ADDTEXT";
    /**
     * The request and result codes carry the same value.
     */
    public static final int PICTURE_EDIT_REQUEST = 0x184;    //0x184
    public static final int PICTURE_EDIT_RESULT = 0X184;
    /**
     * Result extra key that holds the absolute path of the saved PNG.
     */
    public static final String PICTURE_EDIT_PATH = "XY_PICTURE_EDIT_RESULT";
    private FrameLayout frameLayout;
    private RelativeLayout topContainer;
    private LinearLayout bottomContainer;
    private ImageView pictureView;
    private ImageButton cancelButton;
    private ImageButton saveButton;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton adjustButton;
    private ImageButton watermarkButton;
    private ImageButton mosaicButton;
    private ImageButton doodleButton;
    private ImageButton textButton;
    private ImageButton cropButton;
    private ImageButton filterButton;
    View statusBarView;
    String imagePath;
    /**
     * Index into bitmapHistory of the bitmap on screen, where -1 means nothing is loaded yet; the
     * first pushEditedFile makes it 0.
     */
    private int currentStep = -1;
    /**
     * Bitmaps in edit order, where entries after currentStep are the states that forward can
     * return to.
     */
    private List<Bitmap> bitmapHistory;
    /**
     * Uris recorded during the session: the loaded file, each tool input and each accepted edit.
     * onDestroy hands them all to BitmapUtils for deletion.
     */
    private List<Uri> uriHistory;
    private Context context;
    private Fragment currentFragment;
    private AdjustFragment adjustFragment;
    private AddImageFragment watermarkFragment;
    private MosaicFragment mosaicFragment;
    private FilterFragment filterFragment;
    private Bitmap currentBitmap;
    private FragmentManager fragmentManager;
    private DoodleFragment doodleFragment;
    private CropFragment cropFragment;
    private AddTextFragment textFragment;
    /**
     * Crop options copied from the launch intent in onCreate and forwarded to CropFragment, with a
     * ratio of 0 when the caller passed none.
     */
    private boolean freeStyleCrop = true;
    private float cropRatio = 0;

    private void deleteUris(List<Uri> uriList, Context context) {
        if (uriList != null || uriList.size() > 0) {
            // Each Uri is deleted through BitmapUtils with the given context, and onDestroy passes
            // the application context here.
            for (Uri u : uriList) {
                BitmapUtils.deleteUri(u, context);
            }
        }
    }

    /**
     * Hides the tool fragment rather than removing it, so it stays in the FragmentManager. The
     * bars come back right away and do not wait for the commit, which runs asynchronously.
     */
    private void restoreFragment(Fragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
        setBarsVisible(true);
    }

    /**
     * Writes the bitmap through BitmapUtils.saveBitmap and records the resulting Uri for cleanup.
     * A null bitmap or a failed save gives null, and the tool fragment then receives that as its
     * argument.
     */
    private Uri bitmapToUri(Bitmap bitmap) {
        if (bitmap == null) return null;
        if (uriHistory == null) uriHistory = new ArrayList<>();

        Uri uri = BitmapUtils.saveBitmap(context, bitmap);

        if (uri != null) {
            uriHistory.add(uri);
        }
        return uri;
    }

    /**
     * Parses the string as a Uri without checking that anything exists behind it, and records it
     * for cleanup. A null or empty path returns null and records nothing.
     */
    private Uri pathToUri(String filepath) {
        if (filepath == null || filepath.length() == 0) {
            return null;
        }
        if (uriHistory == null) uriHistory = new ArrayList<>();
        Uri uri = Uri.parse(filepath);
        if (uri != null) {
            uriHistory.add(uri);
        }
        return uri;
    }

    /**
     * Nothing happens without an input path. The downloader callback decodes the saved file into
     * the next history entry (currentStep -1 becomes 0) and then reveals both bars. onCompletion
     * takes no action.
     */
    private void loadImage() {
        if (imagePath == null) return;

        FileDownloader.INSTANCE.download(this, imagePath, new PictureSaveListener() {

            @Override
            public void onFileSaved(@NonNull File file) {
                pushEditedFile(file);
                if (topContainer != null) {
                    topContainer.setVisibility(View.VISIBLE);
                }
                if (bottomContainer != null) {
                    bottomContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompletion() {
            }
        });
    }

    private void initViews() {
        statusBarView = findViewById(R.id.bg_status_bar);
        topContainer = findViewById(R.id.top_container);
        bottomContainer = findViewById(R.id.bottom_container);
        frameLayout = findViewById(R.id.frameLayout);
        pictureView = findViewById(R.id.iv_picture_edit);
        cancelButton = findViewById(R.id.ib_picture_edit_cancel);
        saveButton = findViewById(R.id.ib_picture_edit_save);
        backButton = findViewById(R.id.ib_picture_edit_back);
        forwardButton = findViewById(R.id.ib_picture_edit_forward);

        // Both start disabled, because there is nothing to move between until edits fill
        // bitmapHistory.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);

        adjustButton = findViewById(R.id.ib_picture_edit_adjust);
        watermarkButton = findViewById(R.id.ib_picture_edit_watermark);
        mosaicButton = findViewById(R.id.ib_picture_edit_mosaic);
        textButton = findViewById(R.id.ib_picture_edit_text);
        cropButton = findViewById(R.id.ib_picture_edit_crop);
        filterButton = findViewById(R.id.ib_picture_edit_filter);
        doodleButton = findViewById(R.id.ib_picture_edit_doodle);


        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        watermarkButton.setOnClickListener(this);
        mosaicButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        doodleButton.setOnClickListener(this);

        // Sizes the placeholder view to the system status bar height, because onCreate makes the
        // status bar translucent and the layout draws beneath it.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = getStatusBarHeight();

    }

    /**
     * 移除 index 之后的所有元素
     *
     * @param list
     * @param index
     * @param <T>
     * @return
     */
    private <T> List<T> truncateList(List<T> list, int index) {
        // Keeps entries 0 through index inclusive, removing from the end so the remaining indices
        // do not shift. Example: size 5 with index 2 removes indices 4 and then 3, which leaves 3
        // entries. A null list, a negative index or an index at or past the end returns the list
        // unchanged.
        if (list == null || index < 0 || list.size() <= index) return list;
        for (int i = list.size() - 1; i > index; i--) {
            list.remove(i);
        }
        return list;
    }

    private void setToolVisibility() {
        // A missing extra counts as false, so a tool stays hidden unless the launching intent
        // enables it.
        adjustButton.setVisibility(getIntent().getBooleanExtra(PICTURE_EDIT_ADJUST, false) ? View.VISIBLE : View.GONE);
        watermarkButton.setVisibility(getIntent().getBooleanExtra(PICTURE_EDIT_WATERMARK, false) ? View.VISIBLE : View.GONE);
        mosaicButton.setVisibility(getIntent().getBooleanExtra(PICTURE_EDIT_MOSAIC, false) ? View.VISIBLE : View.GONE);
        textButton.setVisibility(getIntent().getBooleanExtra(PICTURE_EDIT_ADDTEXT, false) ? View.VISIBLE : View.GONE);
        cropButton.setVisibility(getIntent().getBooleanExtra(PICTURE_EDIT_CROP, false) ? View.VISIBLE : View.GONE);
        filterButton.setVisibility(getIntent().getBooleanExtra(PICTURE_EDIT_FILTER, false) ? View.VISIBLE : View.GONE);
        doodleButton.setVisibility(getIntent().getBooleanExtra(PICTURE_EDIT_DOODLE, false) ? View.VISIBLE : View.GONE);
    }

    //水印效果
    private void showWatermarkFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new AddImageFragment is built on every opening, so it always starts from the current
        // bitmap, and the field points at the newest instance.
        if (watermarkFragment != null) watermarkFragment = null;
        watermarkFragment = new AddImageFragment();
        watermarkFragment.setCallback(this);
        Bundle bundle = new Bundle();
        // bitmapToUri writes currentBitmap out and records its Uri, so each opening of a tool adds
        // one entry to uriHistory.
        bundle.putParcelable(EXTRA_IMAGE_URI, bitmapToUri(currentBitmap));
        watermarkFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.frameLayout, watermarkFragment);
        currentFragment = watermarkFragment;
        fragmentTransaction.commit();
        setBarsVisible(false);
    }

    //添加文字效果
    private void showTextFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Like the watermark tool, the text tool is rebuilt on every opening from a fresh Uri of
        // currentBitmap.
        if (textFragment != null) textFragment = null;
        textFragment = new AddTextFragment();
        textFragment.setCallback(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_IMAGE_URI, bitmapToUri(currentBitmap));
        textFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.frameLayout, textFragment);
        currentFragment = textFragment;
        fragmentTransaction.commit();
        setBarsVisible(false);
    }

    //调整效果
    private void showAdjustFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The adjust fragment is created once and reused. Later openings push currentBitmap into
        // it directly with setBitmap and show it again, and no new Uri is written.
        if (adjustFragment == null) {
            adjustFragment = new AdjustFragment();
            adjustFragment.setCallback(this);
            Bundle bundle = new Bundle();

            bundle.putParcelable(EXTRA_IMAGE_URI, bitmapToUri(currentBitmap));
            adjustFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.frameLayout, adjustFragment);
        } else {
            adjustFragment.setBitmap(currentBitmap);
            fragmentTransaction.show(adjustFragment);
        }
        currentFragment = adjustFragment;
        fragmentTransaction.commit();
        setBarsVisible(false);
    }

    //裁剪效果
    private void showCropFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (cropFragment != null) cropFragment = null;
        cropFragment = new CropFragment();
        cropFragment.setEditListener(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_IMAGE_URI, bitmapToUri(currentBitmap));
        // The crop options travel under the same keys that onCreate read them from in the launch
        // intent.
        bundle.putBoolean("freeStyleCropEnabled", freeStyleCrop);
        bundle.putFloat("USE_RATION", cropRatio);
        cropFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.frameLayout, cropFragment);
        currentFragment = cropFragment;
        fragmentTransaction.commit();
        setBarsVisible(false);
    }

    //绘图
    private void showDoodleFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The doodle tool is rebuilt on every opening, like the watermark, text and mosaic tools.
        if (doodleFragment != null) doodleFragment = null;
        doodleFragment = new DoodleFragment();
        doodleFragment.setEditListener(this);

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_IMAGE_URI, bitmapToUri(currentBitmap));
        doodleFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.frameLayout, doodleFragment);

        currentFragment = doodleFragment;
        fragmentTransaction.commit();
        setBarsVisible(false);
    }

    
    //滤镜效果
    private void showFilterFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Like adjust, the filter fragment is created once. Later openings hand it the bitmap with
        // setEditBitmap and show it again.
        if (filterFragment == null) {
            filterFragment = new FilterFragment();
            filterFragment.setEditListener(this);
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_IMAGE_URI, bitmapToUri(currentBitmap));
            filterFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.frameLayout, filterFragment);
        } else {
            filterFragment.setEditBitmap(currentBitmap);
            fragmentTransaction.show(filterFragment);
        }
        currentFragment = filterFragment;
        fragmentTransaction.commit();
        setBarsVisible(false);
    }

    private void switchFragment(Fragment fragment) {
        setBarsVisible(false);

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            transaction.add(R.id.frameLayout, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    //马赛克效果
    private void showMosaicFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The mosaic tool is rebuilt on every opening from a fresh Uri of currentBitmap.
        if (mosaicFragment != null) mosaicFragment = null;
        mosaicFragment = new MosaicFragment();
        mosaicFragment.setEditListener(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_IMAGE_URI, bitmapToUri(currentBitmap));
        mosaicFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.frameLayout, mosaicFragment);
        currentFragment = mosaicFragment;
        fragmentTransaction.commit();
        setBarsVisible(false);
    }

    /**
     * Toggles both toolbars together. Opening a tool hides them, and the cancel, finish and
     * back-press paths show them again.
     */
    private void setBarsVisible(boolean visible) {
        if (visible) {
            topContainer.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            topContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /*以下两个函数实现Undo和futureUndo功能*/
    private void updateUndoRedo() {
        if (bitmapHistory == null && bitmapHistory.size() == 1) return;

        // Example: with 3 entries, step 2 enables only back, step 0 enables only forward, and step
        // 1 enables both.
        if (currentStep == bitmapHistory.size() - 1) {// you can undo
            forwardButton.setEnabled(false);
            backButton.setEnabled(true);
        } else if (currentStep == 0) { //you can redo and can't undo
            forwardButton.setEnabled(true);
            backButton.setEnabled(false);

        } else {        //you can undo, you can redo
            forwardButton.setEnabled(true);
            backButton.setEnabled(true);
        }
        Log.d("yyq", "mCurrentStep : " + currentStep + "           mBitmapListsize : " + bitmapHistory.size());
    }

    /**
     * Decodes the downloaded file, appends it as the next history step and shows it. The file's
     * own Uri is recorded so onDestroy deletes it with the rest.
     */
    private void pushEditedFile(File file) {
        currentBitmap = BitmapUtils.decodeFile(file);
        currentStep++; //每次有效修改后，currentStep加1
        bitmapHistory.add(currentBitmap); //保存每次修改的bitmap,用于后退与redo
        pictureView.setImageBitmap(currentBitmap);
        uriHistory.add(Uri.fromFile(file));
        Log.d("yyq", "mCurrentStep : " + currentStep + "           mBitmapListsize : " + bitmapHistory.size());
    }

    @Override
    public void bitmapEditCancel() {
        setBarsVisible(true);
    }

    @Override
    public void bitmapEditFinish(Bitmap bitmap) {
        setBarsVisible(true);
        // A null result, or the very Bitmap object already shown (compared by reference), counts
        // as no edit, so the history and step stay as they are.
        if (bitmap == null) return;
        if (bitmap == currentBitmap) {
            return;
        }
        // Example: with history [A, B, C] and currentStep 0 after two undos, finishing edit D
        // leaves [A, D] at step 1.
        bitmapHistory = truncateList(bitmapHistory, currentStep); //如果点击了后退后再修改，则将被覆盖的重做列表清掉
        currentBitmap = bitmap;
        pictureView.setImageBitmap(bitmap);
        currentStep++; //每次有效修改后，currentStep加1
        bitmapHistory.add(bitmap); //保存每次修改的bitmap,用于后退与redo
        // The accepted bitmap is also written out and its Uri recorded, so its file is deleted
        // with the others in onDestroy.
        Uri uri = bitmapToUri(bitmap);
        uriHistory.add(uri);

        // Refreshes the back and forward buttons for the new step, which is now the last entry.
        updateUndoRedo();
        Log.d("yyq", "mCurrentStep : " + currentStep + "           mBitmapListsize : " + bitmapHistory.size());
    }


    /**
     * Looks up the platform dimension named status_bar_height in the android package and returns
     * it in pixels.
     */
    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tool by hiding it and restoring the bars, and it leaves the
        // activity only when no tool is open.
        if (currentFragment != null) {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            restoreFragment(currentFragment);
            // Clearing it means the next back press falls through to finishing the activity.
            currentFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_picture_edit_cancel) {
            finish();
        } else if (id == R.id.ib_picture_edit_save) {
            File file = null;
            // With no bitmap loaded yet, save does nothing and the activity stays open.
            if (currentBitmap != null) {
                file = saveImage(currentBitmap);
                //将文件返回给调用的页面
                Intent intent = new Intent();
                intent.putExtra(PICTURE_EDIT_PATH, file.getAbsolutePath());
                // The caller receives RESULT_OK with the absolute path of the PNG under
                // PICTURE_EDIT_PATH.
                setResult(Activity.RESULT_OK, intent);
                Log.d("picture_edit", "file path : " + file.getAbsolutePath());
                finish();
            }
        } else if (id == R.id.ib_picture_edit_back) {
            // Undo moves currentStep down one and shows that entry. The entries ahead stay
            // available for forward until the next accepted edit truncates them.
            currentBitmap = bitmapHistory.get(--currentStep);
            pictureView.setImageBitmap(currentBitmap);
            updateUndoRedo();
        } else if (id == R.id.ib_picture_edit_forward) {
            // Redo moves currentStep up one and shows the entry kept there since the last undo.
            currentBitmap = bitmapHistory.get(++currentStep);
            pictureView.setImageBitmap(currentBitmap);
            updateUndoRedo();
        } else if (id == R.id.ib_picture_edit_adjust) {
            showAdjustFragment();
        } else if (id == R.id.ib_picture_edit_watermark) {
            showWatermarkFragment();
        } else if (id == R.id.ib_picture_edit_mosaic) {
            showMosaicFragment();
        } else if (id == R.id.ib_picture_edit_doodle) {
            showDoodleFragment();
        } else if (id == R.id.ib_picture_edit_text) {
            showTextFragment();
        } else if (id == R.id.ib_picture_edit_crop) {
            showCropFragment();
        } else if (id == R.id.ib_picture_edit_filter) {
            showFilterFragment();
        }
        // Every click is reported to the analytics click tracker after its branch has run.
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, so the
        // layout draws under the status bar and statusBarView covers that strip.
        int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        getWindow().addFlags(flag);
        super.onCreate(savedInstanceState);
        // setting content view
        setContentView(R.layout.activity_picture_edit);
        WindowInsetsHelper.setStatusBarMode(this, false, true);


        // When the caller passes no crop settings, free-style crop stays on and the ratio is 0.
        freeStyleCrop = getIntent().getBooleanExtra("freeStyleCropEnabled", true);
        cropRatio = getIntent().getFloatExtra("USE_RATION", 0);
        // get input image filePath
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_URI);
        // Both history lists must exist before loadImage, because its callback appends to them.
        bitmapHistory = new ArrayList<>();
        uriHistory = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        this.context = this;

        //init view
        initViews();
        // This runs after initViews because its callback writes into pictureView and the two bar
        // containers.
        loadImage();
        //setting visibility
        setToolVisibility();
    }

    @Override
    protected void onDestroy() {
        // currentBitmap is normally also in bitmapHistory, and the isRecycled checks stop the same
        // bitmap from being recycled twice.
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        if (bitmapHistory != null) {

            for (Bitmap b : bitmapHistory) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
        // Deletes the files behind the recorded Uris using the application context, because the
        // activity itself is being torn down.
        if (uriHistory != null && !uriHistory.isEmpty()) {
            deleteUris(uriHistory, getApplicationContext());
        }
        super.onDestroy();
    }

    @SuppressLint("WrongThread")
    public File saveImage(Bitmap bmp) {
        // The name carries the current time in milliseconds, for example picture_1000.png at time
        // 1000, so repeated saves land in separate files under the app's external pictures
        // directory.
        String filename = "picture_" + new Date().getTime() + ".png";
        File dir = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
        // Any existing file with that name is deleted before writing.
        if (dir.exists()) {
            dir.delete();
        }

        FileOutputStream out;
        try {
            out = new FileOutputStream(dir);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dir;
    }
}
