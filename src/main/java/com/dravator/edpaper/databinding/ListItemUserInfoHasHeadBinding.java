/*
 * Binds the list_item_user_info_has_head layout, whose LinearLayout root includes
 * list_item_user_info_no_head. Besides the root, its only state is a nested
 * ListItemUserInfoNoHeadBinding. The constructor maps the root and the nested binding into two
 * slots and registers the child as contained. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding first and then pass through to the child, so the pair
 * is refreshed and checked as one unit. No variables are accepted.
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

import com.dravator.edpaper.R;

public class ListItemUserInfoHasHeadBinding extends ViewDataBinding {
    private final LinearLayout mboundView0;
    /**
     * The child binding for the included layout; it is held so that invalidation, pending checks
     * and rebinds can be forwarded to it.
     */
    private final ListItemUserInfoNoHeadBinding mboundView01;
    private long mDirtyFlags;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static ListItemUserInfoHasHeadBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ListItemUserInfoHasHeadBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        return (ListItemUserInfoHasHeadBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.list_item_user_info_has_head, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    public static ListItemUserInfoHasHeadBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ListItemUserInfoHasHeadBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.list_item_user_info_has_head, (ViewGroup)null, false), dataBindingComponent);
    }
    
    public static ListItemUserInfoHasHeadBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ListItemUserInfoHasHeadBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/list_item_user_info_has_head_0".equals(view.getTag())) {
            return new ListItemUserInfoHasHeadBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public ListItemUserInfoHasHeadBinding(final DataBindingComponent dataBindingComponent, final View view) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // sIncludes places the included layout in slot 1, under the root in slot 0, so mapBindings
        // returns a binding object there rather than a View.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 2, ListItemUserInfoHasHeadBinding.sIncludes, ListItemUserInfoHasHeadBinding.sViewsWithIds);
        this.mboundView01 = (ListItemUserInfoNoHeadBinding)mapBindings[1];
        // Registers the child as owned by this binding, so it shares this binding's lifecycle.
        this.setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Without this call, a full invalidation would leave the included views stale.
        this.mboundView01.invalidateAll();
        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is read under the lock, but the child is asked outside it. So the
            // result is true if either side has work, for example own 0 and child pending gives
            // true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Clears this binding's flags first, then lets the child run its own pending bindings.
        executeBindingsOn(this.mboundView01);
    }
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(2)).setIncludes(0, new String[] { "list_item_user_info_no_head" }, new int[] { 1 }, new int[] { R.layout.list_item_user_info_no_head });
        // No view is looked up by id; the only slots are the root and the included binding.
        sViewsWithIds = null;
    }
}
