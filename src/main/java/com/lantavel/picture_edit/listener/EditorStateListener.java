package com.lantavel.picture_edit.listener;

/**
 * The editing view asks its host to edit a text it shows (the text was tapped).
 */
public interface EditorStateListener {

    void onTextEditRequested();
}
