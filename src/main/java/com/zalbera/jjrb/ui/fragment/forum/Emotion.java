package com.zalbera.jjrb.ui.fragment.forum;

import java.io.Serializable;

/**
 * One emotion: its label as typed in the text (e.g. "[微笑]"), the name of its picture and the
 * picture's drawable id.
 */
public class Emotion implements Serializable {

    private String imageName;
    private String label;
    private int resId;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
