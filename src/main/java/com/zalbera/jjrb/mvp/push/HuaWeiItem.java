/*
 * Plain holder, with getters and setters, for a push message's id, a byte rom type, and a
 * notification title and content.
 */
package com.zalbera.jjrb.mvp.push;

public class HuaWeiItem {

    private String msg_id;
    private byte rom_type;
    private String n_title;
    private String n_content;

    /**
     * The extras are typed as JPushItem, so they carry the same fields and BasePushItem flags as a
     * JPush payload.
     */
    private JPushItem n_extras;

    public String getMsg_id() {
        return msg_id;
    }

    public String getN_content() {
        return n_content;
    }

    public JPushItem getN_extras() {
        return n_extras;
    }

    public String getN_title() {
        return n_title;
    }

    public byte getRom_type() {
        return rom_type;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public void setN_extras(JPushItem n_extras) {
        this.n_extras = n_extras;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public void setRom_type(byte rom_type) {
        this.rom_type = rom_type;
    }
}
