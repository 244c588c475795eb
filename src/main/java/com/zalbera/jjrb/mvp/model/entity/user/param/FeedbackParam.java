/*
 * Request body with one text field. The Context is only passed on to JBaseCommParam, and content
 * stays null until setContent is called.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * user/feedback/add: the feedback text.
 */
public class FeedbackParam extends JBaseCommParam {

    private String content;

    public FeedbackParam(Context context) {
        super(context);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
