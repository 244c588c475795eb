package com.dravator.xinhuasdk.widget.titlebar;

/** The screen's lifecycle as a title bar hears it through its headless TitleBarFragment. */
public interface TitleBarCallbacks {

    void onStart();

    void onStop();

    void onDestroy();
}
