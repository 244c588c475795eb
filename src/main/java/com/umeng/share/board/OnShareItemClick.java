package com.umeng.share.board;

import com.umeng.share.config.ShareItemInfo;

/**
 * A share item picked on a board page.
 */
public interface OnShareItemClick {
    void onShareItemClick(ShareItemInfo shareItemInfo);
}
