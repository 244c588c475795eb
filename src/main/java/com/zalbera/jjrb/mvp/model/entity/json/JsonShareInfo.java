/*
 * Holds five private string fields with no accessor methods.
 */
package com.zalbera.jjrb.mvp.model.entity.json;

public class JsonShareInfo {

    private String desc;
    private String imgUrl;
    private String link;
    private String title;
    private String type;

}
