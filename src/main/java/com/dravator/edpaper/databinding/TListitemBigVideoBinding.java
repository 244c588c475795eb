/*
 * Exposes the views of the t_listitem_big_video layout: a CheckBox, a title, a FrameLayout, a
 * SimpleDraweeView image, a JCVideoPlayerStandard2 player and a summary, under two LinearLayouts.
 * The inflate overloads either pass the layout id to DataBindingUtil, or inflate without a parent
 * and hand the root to bind. bind rejects any root whose tag does not match. The constructor maps
 * eight slots into the fields, clears the tags of the two LinearLayouts and requests a rebind. No
 * data is bound, so a rebind only resets mDirtyFlags to 0.
 */
package com.dravator.edpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

public class TListitemBigVideoBinding extends ViewDataBinding {
    public final CheckBox itemCheckBox;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    public final SimpleDraweeView tListitemBigvideoImage;
    public final FrameLayout tListitemBigvideoLay;
    public final JCVideoPlayerStandard2 tListitemBigvideoPlayer;
    public final TextView tListitemCommonSummary;
    public final TextView tListitemCommonTitle;
    /**
     * Pending-change flag: 1 after invalidateAll, 0 after executeBindings. The -1 from the
     * constructor never survives it.
     */
    private long mDirtyFlags;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static TListitemBigVideoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static TListitemBigVideoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil receives the layout id and the attachToRoot flag as given; its result is
        // cast to this type.
        return (TListitemBigVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.t_listitem_big_video, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    public static TListitemBigVideoBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static TListitemBigVideoBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // Inflating with a null parent and attachToRoot false gives an unattached root, which bind
        // validates.
        return bind(layoutInflater.inflate(R.layout.t_listitem_big_video, (ViewGroup)null, false), dataBindingComponent);
    }
    
    public static TListitemBigVideoBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static TListitemBigVideoBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a root tagged exactly layout/t_listitem_big_video_0 is accepted; otherwise a
        // RuntimeException reports the tag found, such as null for an untagged view.
        if ("layout/t_listitem_big_video_0".equals(view.getTag())) {
            return new TListitemBigVideoBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public TListitemBigVideoBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The 0 tells the parent there are no observed fields, matching the onFieldChange that
        // returns false.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: ids in sViewsWithIds fill 2 to 7, and slots 0 and 1 are the LinearLayouts
        // with no id entry. For example, R.id.t_listitem_bigvideo_player maps to 6, which is cast
        // to JCVideoPlayerStandard2 below.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 8, TListitemBigVideoBinding.sIncludes, TListitemBigVideoBinding.sViewsWithIds);
        this.itemCheckBox = (CheckBox)mapBindings[2];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Each LinearLayout without an id entry has its tag cleared once it is mapped; the same
        // happens for slot 1 next.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)mapBindings[1];
        this.mboundView1.setTag((Object)null);
        this.tListitemBigvideoImage = (SimpleDraweeView)mapBindings[5];
        this.tListitemBigvideoLay = (FrameLayout)mapBindings[4];
        this.tListitemBigvideoPlayer = (JCVideoPlayerStandard2)mapBindings[6];
        this.tListitemCommonSummary = (TextView)mapBindings[7];
        this.tListitemCommonTitle = (TextView)mapBindings[3];
        this.setRootTag(view);
        // Runs after every field is assigned, so the first rebind sees a complete binding.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same lock as hasPendingBindings and executeBindings, with
            // requestRebind left outside it.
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
        // This layout declares no variables, so any id is refused.
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock; no view is changed.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    static {
        // No included layouts. The six id entries below fix slots 2 to 7, and the constructor's
        // casts rely on that order, so changing one side alone would cast a view to the wrong
        // type.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        TListitemBigVideoBinding.sViewsWithIds.put(R.id.itemCheckBox, 2);
        TListitemBigVideoBinding.sViewsWithIds.put(R.id.t_listitem_common_title, 3);
        TListitemBigVideoBinding.sViewsWithIds.put(R.id.t_listitem_bigvideo_lay, 4);
        TListitemBigVideoBinding.sViewsWithIds.put(R.id.t_listitem_bigvideo_image, 5);
        TListitemBigVideoBinding.sViewsWithIds.put(R.id.t_listitem_bigvideo_player, 6);
        TListitemBigVideoBinding.sViewsWithIds.put(R.id.t_listitem_common_summary, 7);
    }
}
