/*
 * Supplies a layout resource to the LoadCallback base and overrides nothing else.
 */
package com.zalbera.jjrb.mvp.ui.widget.empty;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadCallback;

public class LiveMenuEmptyCallback extends LoadCallback {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_menu_empty;
    }
}
