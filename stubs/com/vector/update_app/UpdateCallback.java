// Stand-in for com.qianwen:update-app 3.5.2 (com.vector.update_app.UpdateCallback), which the registry does not
// serve: the answers of UpdateAppManager.checkNewApp. By default a new version shows the library's dialog.
package com.vector.update_app;

public class UpdateCallback {

    /** A newer version is there. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /** The check answered; there is no newer version. */
    protected void noNewApp() {
    }

    /** The check failed (the reason, when known). */
    protected void noNewApp(String error) {
    }
}
