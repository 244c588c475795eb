/*
 * Holds one entry of the list returned by NewsService.getVoiceList. It has no setters or
 * constructor, so fields only get non-default values through reflection, for example a JSON
 * converter.
 */
package com.zalbera.jjrb.mvp.model.entity.voice;

public class VoiceItem {
    private int isDisabled;
    private String id;
    private String name;
    private String model;
    private String paramValue;

    public String getId() {
        return id;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getParamValue() {
        return paramValue;
    }
}
