package ui.cache;

import android.view.View;

import annotations.ViewThread;

public interface ViewProvider {
    @ViewThread
    View getView();
}
