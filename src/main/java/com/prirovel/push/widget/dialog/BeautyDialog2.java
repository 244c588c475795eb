/*
 * Bottom-sheet dialog that shows one list of beauty items and sends taps and seek-bar changes to a
 * BeautyControl callback; the dialog type in the arguments picks which list is shown.
 * onInitContent binds the views, builds the list through setupList and attaches one click
 * listener. That listener routes each tap by the tapped item's own type to handleFace,
 * handleSetting or applyDefinition. Selection is kept as flags on the item objects:
 * updateSelection marks them, refreshes the active adapter and, for the face type, shows the seek
 * bar and records the item in selectedItem. Seek-bar drags then write their value into
 * selectedItem and call the matching setter on the callback.
 */
package com.prirovel.push.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.push.beauty.BeautyControl;
import com.prirovel.push.beauty.BeautyItemManager;
import com.prirovel.push.mvp.model.entity.BaseBeautyAction;
import com.prirovel.push.mvp.model.entity.BaseBeautyItem;
import com.prirovel.push.mvp.model.entity.BeautyDialogType;
import com.prirovel.push.mvp.ui.adapter.BeautyDefinitionAdapter;
import com.prirovel.push.mvp.ui.adapter.BeautyItemAdapter;
import com.prirovel.push.widget.seekbar.DiscreteSeekBar;
import com.prirovel.pushlibrary.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class BeautyDialog2 extends BaseSheetDialog {
    /**
     * Bundle key under which newInstance stores the serializable dialog type and onReadArguments
     * reads it back.
     */
    public static final String BUNDLE_KEY_DIALOG_TYPE = "BUNDLE_KEY_DIALOG_TYPE";
    /**
     * 对话框标题栏
     */
    private LinearLayout mTitleLayout;
    /**
     * 标题
     */
    private ImageView mIcon;
    private TextView mName;
    /**
     * Hidden until a face item is selected; its progress minus its minimum becomes the selected
     * item's beauty value.
     */
    private DiscreteSeekBar mSeekBar;
    /**
     * 功能列表
     */
    private RecyclerView actionList;
    private BeautyItemAdapter actionAdapter;
    private BeautyDefinitionAdapter definitionAdapter;

    /**
     * Every call on this callback is null-checked, so without one a tap still changes the list
     * state but has no other effect.
     */
    private BeautyControl beautyCallback;
    /**
     * Stays BeautyFace until onReadArguments replaces it with the argument value; it decides the
     * layout manager, the adapter and the selection mode.
     */
    private BeautyDialogType dialogType = BeautyDialogType.BeautyFace;
    /**
     * Holds 1 or 0 and is flipped by action type 28. Example: starting at 1, one tap sets 0, calls
     * enableSkinDetection(false) and makes the first setting item selectable.
     */
    private int toggleState = 1;

    private OnItemClickListener itemClickListener;
    /**
     * The list last loaded from BeautyItemManager, handed directly to the adapter, so setSelect on
     * these objects changes what the adapter draws after a notify.
     */
    private List<BaseBeautyItem> items;
    /**
     * The item last passed through updateSelection; it stays set after that item is deselected,
     * and seek-bar changes are written to it.
     */
    private BaseBeautyItem selectedItem;

    /**
     * Marks the tapped definition item, then passes its action type and its stored value to
     * setBeautyValue.
     */
    private void applyDefinition(BaseBeautyItem changeItem, int position) {
        selectItem(position);
        if (beautyCallback != null) {
            beautyCallback.setBeautyValue(changeItem.beautyActionType(), changeItem.beautyValue());
        }
    }

    /**
     * Action type 0 reloads the whole face list and asks the callback to apply; any other type
     * only changes the selection, which shows or hides the seek bar.
     */
    private void handleFace(BaseBeautyItem changeItem, int position) {
        if (changeItem.beautyActionType() == 0) {
            resetFaceList();
            if (beautyCallback != null) {
                beautyCallback.applyBeauty();
            }
        } else {
            selectItem(position);
        }
    }

    /**
     * selectItem runs first for every type in toggle mode without clearing, but updateSelection
     * ignores type 27 and items whose selection cannot change.
     */
    private void handleSetting(BaseBeautyItem changeItem, int position) {
        int actionType = changeItem.beautyActionType();
        selectItem(position);
        switch (actionType) {
            case 28:
                if (toggleState == 1) {
                    toggleState = 0;
                } else {
                    toggleState = 1;
                }
                if (beautyCallback != null) {
                    beautyCallback.enableSkinDetection(toggleState == 1);
                }
                // The first setting item is selectable only while toggleState is 0, the same rule
                // setupList applies when the list is first built.
                BaseBeautyAction skinItem = (BaseBeautyAction) actionAdapter.getItem(0);
                if (skinItem != null) {
                    skinItem.setEnableSelect(toggleState == 0);
                }
                actionAdapter.notifyDataSetChanged();
                break;
            case 29:
                // For types 29 and 30 the dialog closes before the callback runs; onDismiss clears
                // selection only for the face type.
                dismiss();
                if (beautyCallback != null) {
                    beautyCallback.reset();
                }
                break;
            case 30:
                dismiss();
                if (beautyCallback != null) {
                    beautyCallback.release();
                }
                break;
            case 27:
                // Type 27 is flipped here because updateSelection skips it. Example: hasSelect
                // false gives enable true, so enableBeauty(true) is called and the item is marked
                // selected.
                if (changeItem.enableSelectChange()) {
                    boolean enable = !changeItem.hasSelect();
                    if (beautyCallback != null) {
                        beautyCallback.enableBeauty(enable);
                    }
                    BaseBeautyAction mirrorItem = (BaseBeautyAction) changeItem;
                    mirrorItem.setSelect(enable);
                    actionAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sets both the type argument and the callback before the dialog is shown; the type is read
     * back later in onReadArguments.
     */
    public static BeautyDialog2 newInstance(BeautyDialogType dialogType, BeautyControl beautyCallback) {
        Bundle bundle = new Bundle();
        BeautyDialog2 dialog = new BeautyDialog2();
        bundle.putSerializable(BUNDLE_KEY_DIALOG_TYPE, dialogType);
        dialog.setArguments(bundle);
        dialog.setBeautyCallback(beautyCallback);
        return dialog;
    }

    /**
     * Does nothing before setupList has created the adapter. Reassigning items keeps
     * clearSelection working on the same list the adapter now shows.
     */
    private void resetFaceList() {
        if (actionAdapter == null) {
            return;
        }
        items = BeautyItemManager.getInstance().refreshItems(BeautyDialogType.BeautyFace);
        actionAdapter.replaceData(items);
        hideSeekBar();
    }

    /**
     * Definition and face lists are single-choice and clear the other marks; the setting list
     * toggles only the tapped item.
     */
    private void selectItem(int position) {
        if (dialogType == BeautyDialogType.BeautyDefinition) {
            if (definitionAdapter != null) {
                updateSelection(definitionAdapter.getData(), position, true);
            }
        } else {
            if (actionAdapter != null) {
                if (dialogType == BeautyDialogType.BeautySetting) {
                    updateSelection(actionAdapter.getData(), position, false);
                } else {
                    updateSelection(actionAdapter.getData(), position, true);
                }
            }
        }
    }

    /**
     * Example: clearLast true at position 2 of four items sets all four unselected, then item 2
     * selected; with clearLast false only item 2's flag flips. A null or empty list returns at
     * once.
     */
    private void updateSelection(List<BaseBeautyItem> list, int position, boolean clearLast) {
        if (list == null || list.isEmpty()) {
            return;
        }
        BaseBeautyItem item = list.get(position);
        if (!item.enableSelectChange() || item.beautyActionType() == 27) {
            return;
        }

        // 清空其他已选项
        if (clearLast) {
            for (BaseBeautyItem beautyItem : list) {
                beautyItem.setSelect(false);
            }
        }

        if (clearLast) {
            item.setSelect(true);
        } else {
            item.setSelect(!item.hasSelect());
        }

        if (dialogType == BeautyDialogType.BeautyDefinition) {
            if (definitionAdapter != null) {
                definitionAdapter.notifyDataSetChanged();
            }
        } else {
            if (actionAdapter != null) {
                actionAdapter.notifyDataSetChanged();
            }
        }
        // Only face items drive the seek bar; the cast truncates the value, so 37.8 shows as 37.
        if (dialogType == BeautyDialogType.BeautyFace) {
            if (item.hasSelect()) {
                showSeekBar((int) item.beautyValue());
            } else {
                hideSeekBar();
            }
        }
        // Recorded even when the tap just deselected the item.
        selectedItem = item;
    }

    /**
     * Works on items rather than on the adapter's data; after setupList or resetFaceList the two
     * are the same list.
     */
    private void clearSelection() {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (BaseBeautyItem item : items) {
            item.setSelect(false);
        }
        if (actionAdapter != null) {
            actionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs mSeekBar, which is bound in onInitContent.
     */
    private void showSeekBar(int progress) {
        mSeekBar.setVisibility(View.VISIBLE);
        mSeekBar.setProgress(progress);
    }

    private void hideSeekBar() {
        mSeekBar.setVisibility(View.GONE);
    }

    /**
     * The value is stored on the item first so that the next showSeekBar starts from it. Action
     * types 1, 2, 3, 4, 5 and 9 go to their own setters; any other type only stores the value.
     */
    private void applyBeautyValue(BaseBeautyItem beautyItem, float progress) {
        beautyItem.setBeautyValue(progress);
        int actionType = beautyItem.beautyActionType();
        switch (actionType) {
            case 1:
                if (beautyCallback != null) {
                    beautyCallback.setBuffing(progress);
                }
                break;
            case 2:
                if (beautyCallback != null) {
                    beautyCallback.setWhite(progress);
                }
                break;
            case 3:
                if (beautyCallback != null) {
                    beautyCallback.setRuddy(progress);
                }
                break;
            case 4:
                if (beautyCallback != null) {
                    beautyCallback.setBigEye(progress);
                }
                break;
            case 5:
                if (beautyCallback != null) {
                    beautyCallback.setSlimFace(progress);
                }
                break;
            case 9:
                if (beautyCallback != null) {
                    beautyCallback.setShortenFace(progress);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each dialog type gets its own layout manager and adapter. The divider is added only when the
     * list has none, so building the face list again does not stack spacing; the final branch
     * matches the face layout but adds no divider.
     */
    private void setupList() {
        if (dialogType == BeautyDialogType.BeautyFace) {
            items = BeautyItemManager.getInstance().getItems(dialogType);
            actionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            if (actionList.getItemDecorationCount() == 0) {
                actionList.addItemDecoration(new ItemDivider.Builder(context).sizeResId(R.dimen.beauty_decoration_size)
                        .colorResId(R.color.Transparent).showFirstDivider().showLastDivider().build());
            }
            actionAdapter = new BeautyItemAdapter(R.layout.push_list_item_beauty, items);
            actionList.setAdapter(actionAdapter);
        } else if (dialogType == BeautyDialogType.BeautySetting) {
            items = BeautyItemManager.getInstance().getItems(dialogType);
            actionList.setLayoutManager(new GridLayoutManager(context, 6));
            actionAdapter = new BeautyItemAdapter(R.layout.push_list_item_beauty_setting, items);
            actionList.setAdapter(actionAdapter);
            BaseBeautyAction skinItem = (BaseBeautyAction) items.get(0);
            if (skinItem != null) {
                skinItem.setEnableSelect(toggleState == 0);
            }
            actionAdapter.notifyDataSetChanged();
        } else if (dialogType == BeautyDialogType.BeautyDefinition) {
            items = BeautyItemManager.getInstance().getItems(dialogType);
            actionList.setLayoutManager(new GridLayoutManager(context, 3));
            definitionAdapter = new BeautyDefinitionAdapter(items);
            actionList.setAdapter(definitionAdapter);
        } else {
            items = BeautyItemManager.getInstance().getItems(dialogType);
            actionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            actionAdapter = new BeautyItemAdapter(R.layout.push_list_item_beauty, items);
            actionList.setAdapter(actionAdapter);
        }
    }

    /**
     * Routes by the item's type, not the dialog's. Exceptions thrown by the handlers are printed
     * and swallowed, so a failing tap leaves the dialog open.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseBeautyItem changeItem = (BaseBeautyItem) adapter.getItem(position);
        BeautyDialogType type = changeItem.beautyDialogType();
        try {
            if (type == BeautyDialogType.BeautyFace) {
                handleFace(changeItem, position);
            } else if (type == BeautyDialogType.BeautySetting) {
                handleSetting(changeItem, position);
            } else if (type == BeautyDialogType.BeautyDefinition) {
                applyDefinition(changeItem, position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public BeautyControl getBeautyCallback() {
        return beautyCallback;
    }

    public void setBeautyCallback(BeautyControl beautyCallback) {
        this.beautyCallback = beautyCallback;
    }

    public void setToggleState(int toggleState) {
        this.toggleState = toggleState;
    }

    /**
     * The dialog type's name serves as the fragment tag.
     */
    public void showDialog(FragmentManager fm) {
        super.show(fm, dialogType.name());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.push_layout_dialog_beauty;
    }

    @Override
    protected int getBackgroundColor() {
        return ContextCompat.getColor(context, R.color.dialog_background_color);
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        if (null != arguments) {
            dialogType = (BeautyDialogType) arguments.getSerializable(BUNDLE_KEY_DIALOG_TYPE);
        }
    }

    /**
     * For the face type only, clears every mark and hides the seek bar, so the next opening starts
     * with nothing selected.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogType == BeautyDialogType.BeautyFace) {
            clearSelection();
            hideSeekBar();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onInitContent() {
        mTitleLayout = view.findViewById(R.id.ll_dialog_title);
        mIcon = view.findViewById(R.id.iv_dialog_icon);
        mName = view.findViewById(R.id.iv_dialog_name);
        actionList = view.findViewById(R.id.rv_beauty_action);
        mSeekBar = view.findViewById(R.id.beauty_seek_bar);
        mSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    // 必须用户进行了操作
                    return;
                }
                // Example: with minimum 0 a value of 60 gives 60.0; with minimum 10 it gives 50.0.
                float resultProgress = (value - seekBar.getMin()) * 1.0f;
                if (selectedItem != null) {
                    applyBeautyValue(selectedItem, resultProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        hideSeekBar();
        if (dialogType == BeautyDialogType.BeautyFace) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }
        // Only the face type sets an icon and a title; for other types -1 and null leave the
        // layout's own values, and the title bar is hidden anyway.
        int iconId = -1;
        String title = null;
        if (dialogType == BeautyDialogType.BeautyFace) {
            iconId = R.drawable.push_dialog_icon_beauty;
            title = "美颜";
        }
        if (iconId > 0) {
            mIcon.setImageResource(iconId);
        }
        if (!TextUtils.isEmpty(title)) {
            mName.setText(title);
        }
        setupList();
        // One listener serves both adapters; only the adapters that setupList created receive it.
        itemClickListener = (adapter, view, position) -> {
            onItemClick(adapter, view, position);
        };
        if (actionAdapter != null) {
            actionAdapter.setOnItemClickListener(itemClickListener);
        }
        if (definitionAdapter != null) {
            definitionAdapter.setOnItemClickListener(itemClickListener);
        }
    }

}
