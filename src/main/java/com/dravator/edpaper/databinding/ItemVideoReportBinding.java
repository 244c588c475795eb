/*
 * Holds typed references to the views of the item_video_report layout: a head image, reporter and
 * content text views and a JCVideoPlayerStandard2, inside two LinearLayouts. Each inflate overload
 * either hands the layout id to DataBindingUtil, or inflates without a parent and passes the root
 * to bind. bind builds the binding only when the root's tag matches. The constructor maps the view
 * tree into six slots, stores them in fields and marks the binding dirty. No variables or
 * observable fields are bound, so a rebind only resets mDirtyFlags.
 */
package com.dravator.edpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

public class ItemVideoReportBinding extends ViewDataBinding {
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    public final SimpleDraweeView ivHeadImg;
    public final JCVideoPlayerStandard2 jcVideoplayerReportVideo;
    public final TextView tvContent;
    public final TextView tvReporter;
    /**
     * Pending-change bits. The constructor's -1 is replaced by 1 through invalidateAll before it
     * returns, and executeBindings resets it to 0, so 1 and 0 are the only values seen afterward.
     */
    private long mDirtyFlags;
    /**
     * Maps a view id to its slot in the array built by mapBindings; filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static ItemVideoReportBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemVideoReportBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        return (ItemVideoReportBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.item_video_report, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    public static ItemVideoReportBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemVideoReportBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // A null parent with attachToRoot false leaves the root unattached and without parent
        // layout params; bind then checks it.
        return bind(layoutInflater.inflate(R.layout.item_video_report, (ViewGroup)null, false), dataBindingComponent);
    }
    
    public static ItemVideoReportBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ItemVideoReportBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // The root must carry exactly this tag. A view with no tag makes equals return false, so
        // the RuntimeException message ends in null.
        if ("layout/item_video_report_0".equals(view.getTag())) {
            return new ItemVideoReportBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public ItemVideoReportBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The 0 is the number of observed fields, so onFieldChange has nothing to react to.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Views whose ids are listed in sViewsWithIds land in slots 2 to 5, matching the casts
        // below. Slots 0 and 1 have no id entry; they hold the two LinearLayouts, whose tags are
        // cleared right after.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 6, ItemVideoReportBinding.sIncludes, ItemVideoReportBinding.sViewsWithIds);
        this.ivHeadImg = (SimpleDraweeView)mapBindings[2];
        this.jcVideoplayerReportVideo = (JCVideoPlayerStandard2)mapBindings[5];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)mapBindings[1];
        this.mboundView1.setTag((Object)null);
        this.tvContent = (TextView)mapBindings[4];
        this.tvReporter = (TextView)mapBindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // The lock is shared with hasPendingBindings and executeBindings so all three see one
            // value; requestRebind runs outside it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // There are no layout variables, so every variable id is refused.
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock without touching any view, so
            // hasPendingBindings reports false until the next invalidateAll.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    static {
        // There are no included layouts here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ItemVideoReportBinding.sViewsWithIds.put(R.id.iv_head_img, 2);
        ItemVideoReportBinding.sViewsWithIds.put(R.id.tv_reporter, 3);
        ItemVideoReportBinding.sViewsWithIds.put(R.id.tv_content, 4);
        ItemVideoReportBinding.sViewsWithIds.put(R.id.jc_videoplayer_report_video, 5);
    }
}
