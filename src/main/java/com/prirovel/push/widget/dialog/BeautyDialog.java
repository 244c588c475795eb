/*
 * A beauty-adjustment panel built on BaseBottomDialog that lists face items from BeautyItemManager
 * in a vertical RecyclerView and shows a vertical seek bar for the selected item. Clicking an item
 * of action type 0 reloads the items and calls applyBeauty on the controller. Any other item
 * becomes the single selection, and its stored value sets the seek bar. Moving the bar stores the
 * value on the selected item and forwards it to the controller method for the item's action type.
 * Dismissing clears the selection flags and hides the bar.
 */
package com.prirovel.push.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovel.push.beauty.BeautyControl;
import com.prirovel.push.beauty.BeautyItemManager;
import com.prirovel.push.mvp.model.entity.BaseBeautyItem;
import com.prirovel.push.mvp.model.entity.BeautyDialogType;
import com.prirovel.push.mvp.ui.adapter.BeautyItemAdapter;
import com.prirovel.pushlibrary.R;
import com.lukelorusso.verticalseekbar.VerticalSeekBar;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

import kotlin.Unit;

public class BeautyDialog extends BaseBottomDialog {
    private List<BaseBeautyItem> items;
    private BeautyItemAdapter adapter;
    private RecyclerView recyclerView;
    private VerticalSeekBar seekBar;

    /**
     * Target of seek bar changes, set in selectItem, including when the item ends up unselected.
     */
    private BaseBeautyItem selectedItem;
    /**
     * May be null; every controller call is guarded, so without one the dialog only updates item
     * values.
     */
    private BeautyControl controller;

    @Override
    protected int getContentLayoutId() {
        return R.layout.push_layout_dialog_beauty_right;
    }

    public BeautyDialog() {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Selection flags are reset and the bar is hidden, so the next show starts with nothing
        // selected.
        clearSelection();
        hideSeekBar();
    }

    @Override
    protected float getDimAmount() {
        // A dim amount of zero leaves the content behind the panel undarkened.
        return 0.0f;
    }

    @Override
    protected int getBackgroundColor() {
        return ContextCompat.getColor(context, R.color.dialog_background_color);
    }

    @Override
    protected GradientDrawable createBackground() {
        GradientDrawable drawable = super.createBackground();
        float dialogRadius = DensityUtils.dp2px(context, 10F);
        // Replaces the base radii: the top-left and bottom-left corners are rounded by 10dp and
        // the right corners stay square, matching a panel against the right edge.
        float[] rids = {dialogRadius, dialogRadius, 0, 0, 0, 0, dialogRadius, dialogRadius};
        drawable.setCornerRadii(rids);
        return drawable;
    }

    @Override
    protected void onInitContent(Bundle savedInstanceState) {
        super.onInitContent(savedInstanceState);
        LinearLayout contentContainer = view.findViewById(R.id.fl_content_container);
        contentContainer.setBackground(createBackground());
        recyclerView = view.findViewById(R.id.rv_beauty_action);
        seekBar = view.findViewById(R.id.beauty_seek_bar);
        seekBar.setOnProgressChangeListener(this::onSeekBarProgressChanged);
        // The bar stays hidden until an item is selected.
        hideSeekBar();
        setupRecyclerView();
    }

    private void onItemClicked(BaseBeautyItem vm, int pos) {
        // Action type 0 is not selectable; it reloads the list and asks the controller to apply
        // beauty.
        if (vm.beautyActionType() == 0) {
            refreshItems();
            if (controller != null) {
                controller.applyBeauty();
            }
        } else {
            selectItemAt(pos);
        }
    }

    private void setupRecyclerView() {
        items = BeautyItemManager.getInstance().getItems(BeautyDialogType.BeautyFace);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Transparent dividers, including one after the last item, add spacing only.
        RecyclerView.ItemDecoration itemDecoration = (RecyclerView.ItemDecoration) (new ItemDivider.Builder(context)).sizeResId(com.dravator.xinhuasdk.R.dimen.size_16).colorResId(R.color.Transparent).showLastDivider().build();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new BeautyItemAdapter(R.layout.push_list_item_beauty_vertical, items);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            BaseBeautyItem vm = (BaseBeautyItem) adapter1.getItem(position);
            onItemClicked(vm, position);
        });
        recyclerView.setAdapter(adapter);
    }

    private Unit onSeekBarProgressChanged(Integer progress) {
        // Progress is used unscaled; a bar at 35 sends 35.0f.
        float value = progress * 1.0f;
        if (selectedItem != null) {
            applyBeautyValue(selectedItem, value);
        }
        return null;
    }

    public static BeautyDialog newInstance(BeautyControl controller) {
        BeautyDialog dialog = new BeautyDialog();
        dialog.setController(controller);
        return dialog;
    }

    private void refreshItems() {
        // Does nothing before onInitContent has created the adapter.
        if (adapter == null) return;
        items = BeautyItemManager.getInstance().refreshItems(BeautyDialogType.BeautyFace);
        adapter.replaceData(items);
        // The bar is hidden after every reload.
        hideSeekBar();
    }

    private void selectItemAt(int position) {
        if (adapter == null) {
            return;
        }
        // Always passes exists=true, so a click makes the selection exclusive.
        selectItem(adapter.getData(), position, true);
    }

    private void selectItem(List<BaseBeautyItem> list, int pos, boolean exists) {
        if (list == null || list.isEmpty()) {
            return;
        }
        BaseBeautyItem item = list.get(pos);
        // Items that disallow selection change, and items of action type 27, are ignored; the
        // selection and the bar stay as they were.
        if (!item.enableSelectChange() || item.beautyActionType() == 27) {
            return;
        }
        // With exists true every item is cleared and then the chosen one is selected, so tapping
        // position 2 leaves only item 2 selected; with false the item's flag toggles.
        if (exists) {
            for (BaseBeautyItem k : list) {
                k.setSelect(false);
            }
        }
        if (exists) {
            item.setSelect(true);
        } else {
            item.setSelect(!item.hasSelect());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectedItem = item;
        if (item.hasSelect()) {
            // The bar starts at the item's stored value cast to int, so 42.7 shows as 42.
            showSeekBar((int) item.beautyValue());
        } else {
            hideSeekBar();
        }
    }

    private void clearSelection() {
        // Works on the items field, which refreshItems replaces, so it clears the list currently
        // shown.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (BaseBeautyItem item : items) {
            item.setSelect(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showSeekBar(int progress) {
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(progress);
    }

    private void hideSeekBar() {
        seekBar.setVisibility(View.GONE);
    }

    private void applyBeautyValue(BaseBeautyItem item, float value) {
        // The value is stored on the item before dispatch, so reselecting the item restores it.
        // Types 1, 2, 3, 4, 5 and 9 have controller setters; any other type only stores the value.
        item.setBeautyValue(value);
        switch (item.beautyActionType()) {
            case 1:
                if (controller != null) {
                    controller.setBuffing(value);
                }
                break;
            case 2:
                if (controller != null) {
                    controller.setWhite(value);
                }
                break;
            case 3:
                if (controller != null) {
                    controller.setRuddy(value);
                }
                break;
            case 4:
                if (controller != null) {
                    controller.setSlimFace(value);
                }
                break;
            case 5:
                if (controller != null) {
                    controller.setBigEye(value);
                }
                break;
            case 9:
                if (controller != null) {
                    controller.setShortenFace(value);
                }
                break;
        }
    }

    public void setController(BeautyControl controller) {
        this.controller = controller;
    }
}
