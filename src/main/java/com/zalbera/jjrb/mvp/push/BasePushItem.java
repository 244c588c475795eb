/*
 * Abstract serializable push payload. Subclasses supply the title, image, content, news type and
 * the flags that decide dialog, notification and multi-item handling.
 */
package com.zalbera.jjrb.mvp.push;

import java.io.Serializable;

public abstract class BasePushItem implements Serializable {
    public abstract String getTitle();

    public abstract String getImageUrl();

    public abstract String getContent();

    public abstract boolean isShowBigPictrue();

    public abstract int getNewsType();

    public abstract boolean isShowGetuiDialog();
    public abstract boolean isNewsNotification();
    public abstract boolean isMulti();
}
