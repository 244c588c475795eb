/*
 * Gathers fixed, read-only sets of ZXing formats: QR codes only, the linear formats, or
 * everything. None of the sets can be modified, and the class itself cannot be instantiated.
 */
package com.dravator.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * Sets of code formats for AnalyzerConfigBuilder.setFormats.
 */
public final class DecodeFormats {

    public static final Collection<BarcodeFormat> QR_CODE_FORMATS =
            Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    public static final Collection<BarcodeFormat> ONE_D_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.ITF, BarcodeFormat.CODABAR));

    /**
     * complementOf takes every BarcodeFormat except UPC_EAN_EXTENSION, so this set follows
     * whatever the ZXing BarcodeFormat enum contains.
     */
    public static final Collection<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableSet(EnumSet.complementOf(EnumSet.of(BarcodeFormat.UPC_EAN_EXTENSION)));

    private DecodeFormats() {
    }
}
