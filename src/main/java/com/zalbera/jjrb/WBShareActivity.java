/*
 * Takes all its behavior from WBShareCallBackActivity and adds nothing.
 */
package com.zalbera.jjrb;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
