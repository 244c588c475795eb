/*
 * Supplies a View on demand; getView is to be called on the UI thread.
 */
package ui.cache;

import android.view.View;

import androidx.annotation.UiThread;

public interface ViewProvider {
    @UiThread
    View getView();
}
