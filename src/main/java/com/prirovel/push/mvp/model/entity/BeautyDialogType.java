/*
 * Names the three dialogs a beauty item can be grouped under; each item returns one through
 * beautyDialogType.
 */
package com.prirovel.push.mvp.model.entity;

import java.io.Serializable;

public enum BeautyDialogType implements Serializable {
    BeautyFace,
    BeautySetting,
    BeautyDefinition
}
