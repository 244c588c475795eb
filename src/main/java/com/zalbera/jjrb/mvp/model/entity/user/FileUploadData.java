package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * An uploaded file as the report server answers it: where it is stored.
 */
public class FileUploadData {

    private String path;

    public String getPath() {
        return path;
    }
}
