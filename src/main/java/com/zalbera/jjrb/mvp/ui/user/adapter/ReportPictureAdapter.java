/*
 * Manages the media picked for a report: selected photos or videos plus at most one add tile.
 * clearPendingMedia trims the list to its first two entries and parks the rest in pendingMedia.
 * showPendingMedia appends the parked entries back and then adds the add tile if there is room.
 * Deletion is delegated to the listener with the row's adapter position, and getSelectedCount
 * excludes the add tile.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.report.upload.SelectedMediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Media picked for a report. TYPE_MEDIA entries are photos or videos with a delete button. TYPE_ADD is
 * the "add" tile.
 */
public class ReportPictureAdapter extends BaseQuickAdapter<SelectedMediaData, BaseViewHolder> {

    /**
     * Holds the entries removed by clearPendingMedia until showPendingMedia appends them back at
     * the end of the data.
     */
    private ArrayList<SelectedMediaData> pendingMedia = new ArrayList<>();

    private OnDeleteListener listener;

    public ReportPictureAdapter(List<SelectedMediaData> data) {
        super(R.layout.layout_report_picture_item, data);
    }

    public void showPendingMedia() {
        // Parked entries go to the end, after whatever stayed in the list, so an add tile kept
        // among the first two entries stays ahead of them.
        if (!pendingMedia.isEmpty()) {
            getData().addAll(pendingMedia);
            pendingMedia.clear();
            notifyDataSetChanged();
        }

        // The add tile is added only when there are fewer than four entries and none exists yet.
        // For example, three photos gain an add tile as a fourth entry, while four photos do not.
        if (getData().size() < 4 && !hasAddMedia()) {
            getData().add(new SelectedMediaData(SelectedMediaData.TYPE_ADD, null));
        }
        notifyDataSetChanged();
    }

    public void clearPendingMedia() {
        // Lists of two or fewer entries are left untouched. Otherwise, entries from index 2 onward
        // replace anything parked earlier and are removed from the data.
        int size = getData().size();
        if (size > 2) {
            pendingMedia.clear();
            pendingMedia.addAll(getData().subList(2, size));
            getData().removeAll(getData().subList(2, size));
            notifyDataSetChanged();
        }
    }

    public boolean hasAddMedia() {

        // Linear scan that returns true as soon as any entry has TYPE_ADD.
        for (SelectedMediaData media :
                getData()) {
            if (media.getMediaType() == SelectedMediaData.TYPE_ADD) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, SelectedMediaData item) {
        ImageView ivPhoto = helper.getView(R.id.pictureIv);
        ImageView ivDelete = helper.getView(R.id.deleteIv);

        //图片/视频
        if (item.getMediaType() == SelectedMediaData.TYPE_MEDIA) {
            ivDelete.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(item.getPhotoPath()).into(ivPhoto);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it reflects
                    // shifts from earlier removals.
                    int pos = helper.getAdapterPosition();
                    if (null != listener) {
                        listener.onDelete(pos);
                        // Parked media is discarded only when a listener received the delete.
                        pendingMedia.clear();
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else if (item.getMediaType() == SelectedMediaData.TYPE_ADD) {
            //添加按钮
            ivDelete.setVisibility(View.GONE);
            // The add tile shows a fixed drawable, and its delete button is hidden.
            ImageLoader.with(getContext()).load(R.drawable.report_upload_photo_icon).into(ivPhoto);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int pos);
    }


    /**
     * @return 当前选择的媒体数量
     */
    public int getSelectedCount() {
        int size = getData().size();

        // At most one is subtracted. For example, two photos plus the add tile give 2.
        if (hasAddMedia()) {
            size -= 1;
        }

        return size;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}
