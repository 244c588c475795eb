/*
 * Callback interface that reports when saving an edited picture finishes.
 */
package com.lantavel.picture_edit;

import java.io.File;

import androidx.annotation.NonNull;

public interface PictureSaveListener {

    void onCompletion();//完成保存图片

    void onFileSaved(@NonNull File file);//返回保存的图片文件
}
