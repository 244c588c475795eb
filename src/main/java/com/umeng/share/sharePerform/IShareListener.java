package com.umeng.share.sharePerform;

import com.umeng.socialize.UMShareListener;

/**
 * The share outcome: start, result, error and cancel for the chosen platform.
 */
public interface IShareListener extends UMShareListener {
}
