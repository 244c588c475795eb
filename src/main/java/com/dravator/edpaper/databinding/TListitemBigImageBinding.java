/*
 * Exposes the views of the t_listitem_big_image layout: a CheckBox, a title, a large
 * SimpleDraweeView image and a summary, held in three LinearLayouts. The inflate overloads either
 * delegate to DataBindingUtil with the layout id, or inflate without a parent and hand the root to
 * bind, which checks its tag. The constructor maps seven slots into the fields, clears the tags of
 * the three untagged-by-id layouts and schedules a rebind. Binding carries no data: no variables,
 * no observed fields, and executeBindings only resets the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;

public class TListitemBigImageBinding extends ViewDataBinding {
    public final CheckBox itemCheckBox;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    public final SimpleDraweeView tListitemBigimageImage;
    public final TextView tListitemCommonSummary;
    public final TextView tListitemCommonTitle;
    /**
     * Only 1 (pending) or 0 (clean) once construction finishes; the -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static TListitemBigImageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static TListitemBigImageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        // Hands the layout id to DataBindingUtil and casts the result to this type; attachToRoot
        // is passed as given.
        return (TListitemBigImageBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.t_listitem_big_image, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    public static TListitemBigImageBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static TListitemBigImageBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // The root is inflated with no parent and not attached, then validated by bind.
        return bind(layoutInflater.inflate(R.layout.t_listitem_big_image, (ViewGroup)null, false), dataBindingComponent);
    }
    
    public static TListitemBigImageBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static TListitemBigImageBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // A root with a different tag, or none, throws a RuntimeException naming the tag it found.
        if ("layout/t_listitem_big_image_0".equals(view.getTag())) {
            return new TListitemBigImageBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public TListitemBigImageBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Registers zero observed fields with the parent class.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: 3 to 6 come from sViewsWithIds, while 0, 1 and 2 are the nested
        // LinearLayouts with no id entry. For example, R.id.t_listitem_bigimage_image maps to 5
        // and is cast to SimpleDraweeView below.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 7, TListitemBigImageBinding.sIncludes, TListitemBigImageBinding.sViewsWithIds);
        this.itemCheckBox = (CheckBox)mapBindings[3];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Each layout with no id entry has its tag cleared right after mapping; the same is done
        // for slots 1 and 2.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)mapBindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (LinearLayout)mapBindings[2];
        this.mboundView2.setTag((Object)null);
        this.tListitemBigimageImage = (SimpleDraweeView)mapBindings[5];
        this.tListitemCommonSummary = (TextView)mapBindings[6];
        this.tListitemCommonTitle = (TextView)mapBindings[4];
        this.setRootTag(view);
        // Schedules the first rebind only after all fields are set.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // The lock is shared with hasPendingBindings and executeBindings; requestRebind is
            // called after it is released.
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
        // No variable ids are recognised, so every call returns false.
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and zeroes the flags under the lock; nothing is written to the views.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    static {
        // No included layouts. The ids below are assigned slots 3 to 6 in the order the
        // constructor casts them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        TListitemBigImageBinding.sViewsWithIds.put(R.id.itemCheckBox, 3);
        TListitemBigImageBinding.sViewsWithIds.put(R.id.t_listitem_common_title, 4);
        TListitemBigImageBinding.sViewsWithIds.put(R.id.t_listitem_bigimage_image, 5);
        TListitemBigImageBinding.sViewsWithIds.put(R.id.t_listitem_common_summary, 6);
    }
}
