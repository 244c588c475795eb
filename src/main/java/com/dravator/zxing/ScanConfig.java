/*
 * Holds the look of the scan frame as plain fields, set through chained setters and sent between
 * components as a Parcelable. The no-argument constructor leaves every field at 0, false or null.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a parcel has no field names and is read back purely by position. Booleans
 * travel as single bytes, verticalBias is the only float, and tipText is the only reference field.
 */
package com.dravator.zxing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the scan screen's frame looks (0 / false / null keep the ScanView's own defaults). Passed to the screen as
 * the parcelable extra "KEY_CONFIG".
 */
public class ScanConfig implements Parcelable {

    private int rectWidth;
    private String tipText;
    private int scanLineColor;
    private int scanLineResId;
    private int borderColor;
    private int maskColor;
    private int cornerColor;
    private int cornerLength;
    private int cornerSize;
    private boolean onlyDecodeScanBoxArea;
    private boolean showLocationPoint;
    private int animTime;
    private int borderSize;
    private int scanLineMargin;
    private float verticalBias;
    private boolean tipTextBelowRect;
    private int tipBackgroundRadius;

    public ScanConfig() {
    }

    /**
     * Rebuilds a config from a parcel by reading in exactly the order writeToParcel wrote. Adding
     * a field means adding it at the same position in both methods, or every later field is read
     * from the wrong bytes.
     */
    protected ScanConfig(Parcel in) {
        rectWidth = in.readInt();
        // readString returns null when a null tipText was written, so the null survives the round
        // trip.
        tipText = in.readString();
        scanLineColor = in.readInt();
        scanLineResId = in.readInt();
        borderColor = in.readInt();
        maskColor = in.readInt();
        cornerColor = in.readInt();
        cornerLength = in.readInt();
        cornerSize = in.readInt();
        // Each boolean was written as one byte, 1 for true, so any non-zero byte reads back as
        // true.
        onlyDecodeScanBoxArea = in.readByte() != 0;
        showLocationPoint = in.readByte() != 0;
        animTime = in.readInt();
        borderSize = in.readInt();
        scanLineMargin = in.readInt();
        // The one float among the values, read with readFloat to match writeFloat; reading it as
        // an int would shift all the fields after it.
        verticalBias = in.readFloat();
        tipTextBelowRect = in.readByte() != 0;
        tipBackgroundRadius = in.readInt();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, turning each boolean into
     * the byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rectWidth);
        dest.writeString(tipText);
        dest.writeInt(scanLineColor);
        dest.writeInt(scanLineResId);
        dest.writeInt(borderColor);
        dest.writeInt(maskColor);
        dest.writeInt(cornerColor);
        dest.writeInt(cornerLength);
        dest.writeInt(cornerSize);
        dest.writeByte((byte) (onlyDecodeScanBoxArea ? 1 : 0));
        dest.writeByte((byte) (showLocationPoint ? 1 : 0));
        dest.writeInt(animTime);
        dest.writeInt(borderSize);
        dest.writeInt(scanLineMargin);
        dest.writeFloat(verticalBias);
        dest.writeByte((byte) (tipTextBelowRect ? 1 : 0));
        dest.writeInt(tipBackgroundRadius);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks for a static field with exactly this name to rebuild
     * instances from a parcel.
     */
    public static final Creator<ScanConfig> CREATOR = new Creator<ScanConfig>() {
        @Override
        public ScanConfig createFromParcel(Parcel in) {
            return new ScanConfig(in);
        }

        @Override
        public ScanConfig[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new ScanConfig[size];
        }
    };

    public int getRectWidth() {
        return rectWidth;
    }

    /**
     * Each setter stores its value without checks and returns this, so calls chain, as in new
     * ScanConfig().setRectWidth(600).setTipText("Scan"). Negative or zero values are stored as
     * given.
     */
    public ScanConfig setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        return this;
    }

    public String getTipText() {
        return tipText;
    }

    public ScanConfig setTipText(String tipText) {
        this.tipText = tipText;
        return this;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public ScanConfig setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
        return this;
    }

    public int getScanLineResId() {
        return scanLineResId;
    }

    public ScanConfig setScanLineResId(int scanLineResId) {
        this.scanLineResId = scanLineResId;
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public ScanConfig setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public ScanConfig setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public ScanConfig setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
        return this;
    }

    public int getCornerLength() {
        return cornerLength;
    }

    public ScanConfig setCornerLength(int cornerLength) {
        this.cornerLength = cornerLength;
        return this;
    }

    public int getCornerSize() {
        return cornerSize;
    }

    public ScanConfig setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
        return this;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    public ScanConfig setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
        return this;
    }

    public boolean isShowLocationPoint() {
        return showLocationPoint;
    }

    public ScanConfig setShowLocationPoint(boolean showLocationPoint) {
        this.showLocationPoint = showLocationPoint;
        return this;
    }

    public int getAnimTime() {
        return animTime;
    }

    public ScanConfig setAnimTime(int animTime) {
        this.animTime = animTime;
        return this;
    }

    public int getBorderSize() {
        return borderSize;
    }

    public ScanConfig setBorderSize(int borderSize) {
        this.borderSize = borderSize;
        return this;
    }

    public int getScanLineMargin() {
        return scanLineMargin;
    }

    public ScanConfig setScanLineMargin(int scanLineMargin) {
        this.scanLineMargin = scanLineMargin;
        return this;
    }

    public float getVerticalBias() {
        return verticalBias;
    }

    /**
     * The float is stored unchecked; nothing here limits it to a range.
     */
    public ScanConfig setVerticalBias(float verticalBias) {
        this.verticalBias = verticalBias;
        return this;
    }

    public boolean isTipTextBelowRect() {
        return tipTextBelowRect;
    }

    public ScanConfig setTipTextBelowRect(boolean tipTextBelowRect) {
        this.tipTextBelowRect = tipTextBelowRect;
        return this;
    }

    public int getTipBackgroundRadius() {
        return tipBackgroundRadius;
    }

    public ScanConfig setTipBackgroundRadius(int tipBackgroundRadius) {
        this.tipBackgroundRadius = tipBackgroundRadius;
        return this;
    }
}
