package scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnNode;

import java.util.List;

/**
 * Follows a sectioned list (a special topic's columns): whenever the section of the first visible
 * row changes, tells the title of that section, i.e. of the nearest column header row at or above
 * it.
 */
public abstract class SectionTitleScrollListener extends RecyclerView.OnScrollListener {

    private String currentTitle;

    public abstract void onSectionTitleChanged(String title);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                - adapter.getHeaderLayoutCount();
        List<?> data = adapter.getData();
        String title = null;
        for (int i = Math.min(first, data.size() - 1); i >= 0; i--) {
            Object item = data.get(i);
            if (item instanceof SpecialColumnNode && ((SpecialColumnNode) item).getSpecialColumnTitle() != null) {
                title = ((SpecialColumnNode) item).getSpecialColumnTitle();
                break;
            }
        }
        if (title != null && !title.equals(currentTitle)) {
            currentTitle = title;
            onSectionTitleChanged(title);
        }
    }
}
