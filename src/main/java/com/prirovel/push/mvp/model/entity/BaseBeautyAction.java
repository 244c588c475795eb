/*
 * Concrete beauty-panel entry that backs every abstract accessor of BaseBeautyItem with a field:
 * two icons and two name colours for the normal and selected states, the text size, the selection
 * flags, the owning dialog, an action code and a float strength. The abstract overrides and the
 * bean-style getters and setters read and write the same fields, so a change made through one is
 * visible through the other.
 */
package com.prirovel.push.mvp.model.entity;

public class BaseBeautyAction extends BaseBeautyItem {
    /**
     * Current selection state, read by both hasSelect and isSelect.
     */
    private boolean isSelect;

    private int iconNormalRes;
    private int iconSelectRes;

    private String name;
    private int nameNormalColorRes;
    private int nameSelectColorRes;

    /**
     * Reported only through enableSelectChange and isEnableSelect.
     */
    private boolean enableSelect;

    private BeautyDialogType dialogType;

    /**
     * Nothing here checks this value; any int is stored as given, including values outside
     * BaseBeautyItem's ACTION_TYPE_ constants.
     */
    private int actionType;

    /**
     * Adjustable strength. It is 0 when the ten-argument constructor is used, otherwise the float
     * that was passed, with no range check.
     */
    private float beautyValue;

    private int textSize;

    /**
     * Delegates to the eleven-argument constructor with value 0, so beautyValue() returns 0f until
     * setBeautyValue is called.
     */
    public BaseBeautyAction(int iconNormalRes,
                            int iconSelectRes,
                            String name,
                            int nameNormalColorRes,
                            int nameSelectColorRes,
                            int textSize,
                            boolean isSelect,
                            boolean enableSelect,
                            BeautyDialogType dialogType,
                            int actionType) {
        this(iconNormalRes, iconSelectRes, name, nameNormalColorRes,
                nameSelectColorRes, textSize, isSelect, enableSelect, dialogType, actionType, 0);
    }

    /**
     * textSize comes sixth, between the colour references and the two booleans. All the leading
     * int parameters share one type, so swapped arguments still compile.
     */
    public BaseBeautyAction(int iconNormalRes,
                            int iconSelectRes,
                            String name,
                            int nameNormalColorRes,
                            int nameSelectColorRes,
                            int textSize,
                            boolean isSelect,
                            boolean enableSelect,
                            BeautyDialogType dialogType,
                            int actionType,
                            float value) {

        this.iconNormalRes = iconNormalRes;
        this.iconSelectRes = iconSelectRes;

        this.name = name;
        this.nameNormalColorRes = nameNormalColorRes;
        this.nameSelectColorRes = nameSelectColorRes;

        this.isSelect = isSelect;
        this.enableSelect = enableSelect;

        this.dialogType = dialogType;
        this.actionType = actionType;
        this.textSize = textSize;
        this.beautyValue = value;
    }

    @Override
    public boolean enableSelectChange() {
        return enableSelect;
    }

    public boolean isEnableSelect() {
        return enableSelect;
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
    }

    /**
     * Stores the new state without consulting enableSelect, so an item whose enableSelect is false
     * can still change selection through this call.
     */
    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean hasSelect() {
        return isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public int normalIconResources() {
        return iconNormalRes;
    }

    @Override
    public int selectIconResources() {
        return iconSelectRes;
    }

    @Override
    public int normalNameColorResources() {
        return nameNormalColorRes;
    }

    @Override
    public int selectNameColorResources() {
        return nameSelectColorRes;
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * Returns the same field as getTextSize.
     */
    @Override
    public int nameSize() {
        return textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public BeautyDialogType beautyDialogType() {
        return dialogType;
    }

    public void setDialogType(BeautyDialogType dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public int beautyActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public float beautyValue() {
        return beautyValue;
    }

    /**
     * No clamping is done; for example, 1.5f is stored and returned as 1.5f.
     */
    @Override
    public void setBeautyValue(float value) {
        this.beautyValue = value;
    }

    public float getBeautyValue() {
        return beautyValue;
    }

    public void setIconNormalRes(int iconNormalRes) {
        this.iconNormalRes = iconNormalRes;
    }

    public void setIconSelectRes(int iconSelectRes) {
        this.iconSelectRes = iconSelectRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameNormalColorRes(int nameNormalColorRes) {
        this.nameNormalColorRes = nameNormalColorRes;
    }

    public void setNameSelectColorRes(int nameSelectColorRes) {
        this.nameSelectColorRes = nameSelectColorRes;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getIconNormalRes() {
        return iconNormalRes;
    }

    public int getIconSelectRes() {
        return iconSelectRes;
    }

    public String getName() {
        return name;
    }

    public int getNameNormalColorRes() {
        return nameNormalColorRes;
    }

    public int getNameSelectColorRes() {
        return nameSelectColorRes;
    }

    public BeautyDialogType getDialogType() {
        return dialogType;
    }

    public int getActionType() {
        return actionType;
    }
}
