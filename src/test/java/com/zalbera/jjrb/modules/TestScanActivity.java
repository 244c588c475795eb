package com.zalbera.jjrb.modules;

/** The scanner's base screen is abstract: a host gives it its layout, as the app would. */
public class TestScanActivity extends com.dravator.zxing.BaseScanActivity {
    @Override
    protected int getCustomLayoutId() {
        return com.dravator.zxing.R.layout.dravator_zxing_permission_inform;
    }
}
