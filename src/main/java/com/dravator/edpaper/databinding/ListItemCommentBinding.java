/*
 * Gives typed access to the views of the list_item_comment layout under a RelativeLayout root.
 * These are a user head image, a name, a floor count, a phone-info row and its text, a date, a
 * love icon with count, a FloorView, the comment text, a display-full icon and an original-text
 * view. The inflate overloads either delegate to DataBindingUtil with the layout id, or inflate
 * without a parent and validate the root in bind. The constructor maps the tree into thirteen
 * slots, one per field, then marks itself dirty and requests a rebind. Nothing is bound to data:
 * setVariable refuses all ids, and executeBindings only clears mDirtyFlags.
 */
package com.dravator.edpaper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.edpaper.widget.floorview.FloorView;

public class ListItemCommentBinding extends ViewDataBinding {
    public final FloorView floorsParent;
    public final SimpleDraweeView ivCommentUserHead;
    public final ImageView ivDisplayFull;
    public final ImageView ivLove;
    public final LinearLayout llCommentPhoneInfo;
    private final RelativeLayout mboundView0;
    public final TextView tvCommentContent;
    public final TextView tvCommentDate;
    public final TextView tvCommnetUserName;
    public final TextView tvFloorCount;
    public final TextView tvLoveCount;
    public final TextView tvOriginalText;
    public final TextView tvPhoneInfo;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; hasPendingBindings reports whether it
     * is nonzero.
     */
    private long mDirtyFlags;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static ListItemCommentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ListItemCommentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        // The attachToRoot flag is passed through unchanged, and the result is cast to this
        // binding type.
        return (ListItemCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.list_item_comment, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    public static ListItemCommentBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ListItemCommentBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // Inflates detached from any parent, then relies on bind to confirm that the root carries
        // this layout's tag.
        return bind(layoutInflater.inflate(R.layout.list_item_comment, (ViewGroup)null, false), dataBindingComponent);
    }
    
    public static ListItemCommentBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ListItemCommentBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Any root whose tag is not exactly layout/list_item_comment_0 is rejected with a
        // RuntimeException that includes the tag it found.
        if ("layout/list_item_comment_0".equals(view.getTag())) {
            return new ListItemCommentBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public ListItemCommentBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Zero observed fields are registered, which is why onFieldChange can return false
        // unconditionally.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // The array has thirteen slots: 1 to 12 come from the ids in sViewsWithIds, and slot 0 is
        // the RelativeLayout root. For example, R.id.floors_parent maps to 9, so mapBindings[9] is
        // cast to FloorView below.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 13, ListItemCommentBinding.sIncludes, ListItemCommentBinding.sViewsWithIds);
        this.floorsParent = (FloorView)mapBindings[9];
        this.ivCommentUserHead = (SimpleDraweeView)mapBindings[1];
        this.ivDisplayFull = (ImageView)mapBindings[11];
        this.ivLove = (ImageView)mapBindings[7];
        this.llCommentPhoneInfo = (LinearLayout)mapBindings[4];
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        // Only the root has no id entry, and its tag is cleared once it has been mapped.
        this.mboundView0.setTag((Object)null);
        this.tvCommentContent = (TextView)mapBindings[10];
        this.tvCommentDate = (TextView)mapBindings[6];
        this.tvCommnetUserName = (TextView)mapBindings[3];
        this.tvFloorCount = (TextView)mapBindings[2];
        this.tvLoveCount = (TextView)mapBindings[8];
        this.tvOriginalText = (TextView)mapBindings[12];
        this.tvPhoneInfo = (TextView)mapBindings[5];
        this.setRootTag(view);
        // Runs last so that every field is assigned before the first rebind is requested.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Every change is collapsed into the single bit 1, because this binding has no
            // per-variable bits to track.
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
        // There are no variables in this layout, so any id gets false.
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Swaps the flags to 0 under the lock; no view properties are written.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    static {
        // No included layouts. The twelve id entries below fix the slot order that the
        // constructor's casts depend on, so reordering them without changing the casts would
        // mistype the fields.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ListItemCommentBinding.sViewsWithIds.put(R.id.ivCommentUserHead, 1);
        ListItemCommentBinding.sViewsWithIds.put(R.id.tvFloorCount, 2);
        ListItemCommentBinding.sViewsWithIds.put(R.id.tvCommnetUserName, 3);
        ListItemCommentBinding.sViewsWithIds.put(R.id.llCommentPhoneInfo, 4);
        ListItemCommentBinding.sViewsWithIds.put(R.id.tvPhoneInfo, 5);
        ListItemCommentBinding.sViewsWithIds.put(R.id.tvCommentDate, 6);
        ListItemCommentBinding.sViewsWithIds.put(R.id.ivLove, 7);
        ListItemCommentBinding.sViewsWithIds.put(R.id.tvLoveCount, 8);
        ListItemCommentBinding.sViewsWithIds.put(R.id.floors_parent, 9);
        ListItemCommentBinding.sViewsWithIds.put(R.id.tvCommentContent, 10);
        ListItemCommentBinding.sViewsWithIds.put(R.id.ivDisplayFull, 11);
        ListItemCommentBinding.sViewsWithIds.put(R.id.tvOriginalText, 12);
    }
}
