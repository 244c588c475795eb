package com.zalbera.jjrb.ui.adapter;

/**
 * A picture of the gallery in the picker: its file and whether it is chosen.
 */
public class ImageItem {
    public String path;
    public boolean selected;
}
