/*
 * Runs the selector screen itself. onCreate reads PictureSelectionConfig from the intent, builds
 * the grid and calls loadMedia, which fills medias from MediaLoader and maps the preselected items
 * into selected. GridAdapter shows medias behind an optional camera cell and routes taps to
 * onMediaClick or startCamera. A camera shot comes back through onActivityResult, is prepended to
 * medias and may be selected at once. onComplete numbers the selection, passes it through
 * MediaProcessor.process and returns it as the RESULT_OK intent, while the back key and the back
 * arrow return RESULT_CANCELED.
 */
package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.config.PictureSelectionConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.picture_library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The selector screen: a grid of the device's media (camera cell first when asked). In single mode a tap picks
 * and returns; in multiple mode taps check up to maxSelectNum and "完成" returns them. The picked media (cropped and
 * compressed as configured) come back as the RESULT_OK intent, read with PictureSelector.obtainMultipleResult.
 */
public class PictureSelectorActivity extends Activity {

    private PictureSelectionConfig config;
    /**
     * Holds the listed media in grid order. The adapter shifts every position by one when the
     * camera cell is shown.
     */
    private final List<LocalMedia> medias = new ArrayList<>();
    /**
     * Holds the checked media in tap order; an item's index plus one is the number shown on its
     * cell. Lookups go through LocalMedia.equals, which compares paths only.
     */
    private final List<LocalMedia> selected = new ArrayList<>();
    private TextView tvOk;
    private TextView tvImgNum;
    private TextView tvEmpty;
    private GridAdapter adapter;
    /**
     * Target file of the pending camera capture. It is saved in onSaveInstanceState, so
     * onActivityResult still finds it if the activity was recreated while the camera was open.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra(PictureConfig.EXTRA_CONFIG);
        // Without a config from the intent, the defaults of PictureSelectionConfig apply: multiple
        // images, up to 9.
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        setContentView(R.layout.picture_library_selector);
        TextView title = findViewById(R.id.picture_title);
        title.setText(config.chooseMode == PictureMimeType.ofAudio() ? getString(R.string.picture_library_all_audio)
                : getString(R.string.picture_library_camera_roll));
        findViewById(R.id.picture_left_back).setOnClickListener(v -> finishCancel());
        tvOk = findViewById(R.id.picture_tv_ok);
        tvImgNum = findViewById(R.id.picture_tv_img_num);
        tvEmpty = findViewById(R.id.tv_empty);
        tvOk.setOnClickListener(v -> onComplete());

        RecyclerView recyclerView = findViewById(R.id.picture_recycler);
        // GridLayoutManager rejects a span count below 1, so an imageSpanCount of 0 or less
        // becomes one column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, Math.max(1, config.imageSpanCount)));
        adapter = new GridAdapter();
        recyclerView.setAdapter(adapter);

        // The file is restored before loadMedia, so a capture result that arrives after recreation
        // can still be matched to it.
        if (savedInstanceState != null) {
            String camera = savedInstanceState.getString("cameraFile");
            cameraFile = camera == null ? null : new File(camera);
        }
        // This call has to run last, because it uses the adapter, tvEmpty and the count views set
        // up above.
        loadMedia();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    private void loadMedia() {
        medias.clear();
        medias.addAll(MediaLoader.load(this, config.chooseMode, config.isGif));
        selected.clear();
        // Each preselected item is replaced by its equal instance from medias, so the indexOf in
        // onBindViewHolder finds it. An item that is not in the list is kept only if its file
        // still exists; otherwise it is dropped.
        if (config.selectionMedias != null) {
            for (LocalMedia pre : config.selectionMedias) {
                int index = medias.indexOf(pre);
                if (index >= 0) {
                    selected.add(medias.get(index));
                } else if (pre.getPath() != null && new File(pre.getPath()).exists()) {
                    // picked earlier from a place the list does not show (e.g. a camera shot): keep it
                    medias.add(0, pre);
                    selected.add(pre);
                }
            }
        }
        // The empty text is shown only when there is neither any media nor a camera cell.
        tvEmpty.setVisibility(medias.isEmpty() && !showCamera() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    private boolean showCamera() {
        // Audio mode never offers the camera cell, whatever isCamera says.
        return config.isCamera && config.chooseMode != PictureMimeType.ofAudio();
    }

    /** The media listed, in grid order (without the camera cell). */
    public List<LocalMedia> getMedias() {
        // Returns a copy, so callers cannot change the grid's list; getSelected below does the
        // same.
        return new ArrayList<>(medias);
    }

    /** The media checked so far. */
    public List<LocalMedia> getSelected() {
        return new ArrayList<>(selected);
    }

    private void updateSelectedCount() {
        boolean any = !selected.isEmpty();
        // With nothing checked, the complete button is enabled only when no minimum is set.
        // onComplete still checks the minimum on its own.
        tvOk.setEnabled(any || config.minSelectNum <= 0);
        tvImgNum.setVisibility(any ? View.VISIBLE : View.INVISIBLE);
        tvImgNum.setText(String.valueOf(selected.size()));
        // In multiple mode with items checked, the button shows the count: with 3 checked and
        // maxSelectNum 9 it reads the completed text followed by (3/9). In every other case it
        // shows the completed text alone.
        tvOk.setText(config.selectionMode == PictureConfig.MULTIPLE && any
                ? String.format(Locale.CHINA, "%s(%d/%d)", getString(R.string.picture_library_completed), selected.size(), config.maxSelectNum)
                : getString(R.string.picture_library_completed));
    }

    /** A tap on a media cell. */
    void onMediaClick(LocalMedia media) {
        // In single mode a tap replaces the selection and returns at once.
        if (config.selectionMode == PictureConfig.SINGLE) {
            selected.clear();
            selected.add(media);
            onComplete();
            return;
        }
        if (selected.contains(media)) {
            selected.remove(media);
        } else {
            // At the cap the tap only shows a toast and adds nothing.
            if (selected.size() >= config.maxSelectNum) {
                Toast.makeText(this, getString(R.string.picture_library_message_max_num, config.maxSelectNum), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(media);
        }
        // The whole grid is rebound because removing one item renumbers the later ones. With A, B
        // and C checked, removing B makes C show 2.
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    private void onComplete() {
        // For example, minSelectNum 2 with one item checked shows a toast and keeps the screen
        // open.
        if (selected.size() < config.minSelectNum) {
            Toast.makeText(this, getString(R.string.picture_library_min_img_num, config.minSelectNum), Toast.LENGTH_SHORT).show();
            return;
        }
        // Items get a 0-based position and a 1-based num in selection order. They are the same
        // instances as in medias, so these fields change there too.
        List<LocalMedia> result = new ArrayList<>(selected);
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setChecked(true);
            result.get(i).setPosition(i);
            result.get(i).setNum(i + 1);
        }
        // Processing runs before the intent is built, so whatever MediaProcessor.process sets on
        // the items goes into the result. result is an ArrayList, so putIntentResult does not copy
        // it.
        MediaProcessor.process(this, config, result);
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    private void finishCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishCancel();
    }

    /** The camera cell: a picture (or a video when only videos are listed) into the selector's cache folder. */
    void startCamera() {
        // The camera records video only when just videos are listed; ofAll and ofImage take a
        // picture.
        boolean video = config.chooseMode == PictureMimeType.ofVideo();
        cameraFile = PictureFileUtils.createCameraFile(this, video ? PictureMimeType.MP4 : PictureMimeType.JPEG);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".luckProvider", cameraFile)
                : Uri.fromFile(cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write access to fill the target file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (video) {
            // The quality and time limit come straight from config.videoQuality and
            // config.recordVideoSecond.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.videoQuality);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.recordVideoSecond);
        }
        try {
            startActivityForResult(intent, PictureConfig.REQUEST_CAMERA);
        } catch (android.content.ActivityNotFoundException e) {
            // This is thrown when no app handles the capture intent. The capture is then abandoned
            // with a toast, and cameraFile stays set.
            Toast.makeText(this, R.string.picture_library_jurisdiction, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results are handled here.
        if (requestCode != PictureConfig.REQUEST_CAMERA) {
            return;
        }
        // A cancel, a missing file or a zero-length file all count as no shot, and any leftover
        // file is deleted.
        if (resultCode != RESULT_OK || cameraFile == null || !cameraFile.exists() || cameraFile.length() == 0) {
            if (cameraFile != null) {
                cameraFile.delete();
            }
            return;
        }
        // The type comes from the file name. A .mp4 shot gives video/mp4 and kind ofVideo, while a
        // .jpg falls to image/jpeg and ofImage. The duration stays 0.
        String mime = PictureMimeType.createImageType(cameraFile.getName());
        LocalMedia media = new LocalMedia(cameraFile.getAbsolutePath(), 0, PictureMimeType.isPictureType(mime), mime);
        media.setSize(cameraFile.length());
        // Inserted at index 0, the shot sits right after the camera cell.
        medias.add(0, media);
        tvEmpty.setVisibility(View.GONE);
        if (config.selectionMode == PictureConfig.SINGLE) {
            selected.clear();
            selected.add(media);
            onComplete();
            return;
        }
        // In multiple mode the shot is checked only while there is room. At the cap it is listed
        // but left unchecked.
        if (selected.size() < config.maxSelectNum) {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * View types of the grid: the camera cell and a media cell.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_MEDIA = 2;

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // When the camera cell is shown it takes position 0, and every media cell moves one
            // place down.
            return showCamera() && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
        }

        @Override
        public int getItemCount() {
            return medias.size() + (showCamera() ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_CAMERA) {
                View view = inflater.inflate(R.layout.picture_library_item_camera, parent, false);
                TextView tvCamera = view.findViewById(R.id.tv_title_camera);
                tvCamera.setText(config.chooseMode == PictureMimeType.ofVideo()
                        ? getString(R.string.picture_library_record_video) : getString(R.string.picture_library_take_picture));
                view.setOnClickListener(v -> startCamera());
                // The camera cell has nothing to bind, and onBindViewHolder skips any holder that
                // is not a MediaHolder, so a bare ViewHolder is enough.
                return new RecyclerView.ViewHolder(view) {
                };
            }
            return new MediaHolder(inflater.inflate(R.layout.picture_library_image_grid_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (!(holder instanceof MediaHolder)) {
                return;
            }
            // Removes the camera cell offset: with the camera shown, position 3 is medias index 2.
            final LocalMedia media = medias.get(position - (showCamera() ? 1 : 0));
            MediaHolder h = (MediaHolder) holder;
            int index = selected.indexOf(media);
            h.check.setSelected(index >= 0);
            // Cells are numbered only in multiple mode; in single mode the check view is hidden
            // anyway.
            h.check.setText(index >= 0 && config.selectionMode == PictureConfig.MULTIPLE ? String.valueOf(index + 1) : "");
            h.check.setVisibility(config.selectionMode == PictureConfig.SINGLE ? View.GONE : View.VISIBLE);
            h.tvGif.setVisibility(PictureMimeType.isGif(media.getPictureType()) ? View.VISIBLE : View.GONE);
            // The duration is shown for video and audio, judged by the int kind rather than the
            // mime string.
            boolean timed = media.getMimeType() == PictureMimeType.ofVideo() || media.getMimeType() == PictureMimeType.ofAudio();
            h.tvDuration.setVisibility(timed ? View.VISIBLE : View.GONE);
            if (timed) {
                // The duration is treated as milliseconds: 125000 gives 125 s and shows 02:05.
                long s = media.getDuration() / 1000;
                h.tvDuration.setText(String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60));
            }
            RequestOptions options = new RequestOptions().centerCrop();
            // The thumbnail is resized only when both sizes are set; otherwise Glide chooses the
            // size itself.
            if (config.overrideWidth > 0 && config.overrideHeight > 0) {
                options = options.override(config.overrideWidth, config.overrideHeight);
            }
            Glide.with(PictureSelectorActivity.this).load(new File(media.getPath())).apply(options).into(h.ivPicture);
            // The listener captures this item, so a recycled cell always reports the media it
            // currently shows.
            h.itemView.setOnClickListener(v -> onMediaClick(media));
        }
    }

    /**
     * Holds the views of one media cell, looked up once per inflated view.
     */
    private static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final TextView check;
        final TextView tvDuration;
        final TextView tvGif;

        MediaHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            check = itemView.findViewById(R.id.check);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvGif = itemView.findViewById(R.id.tv_isGif);
        }
    }
}
