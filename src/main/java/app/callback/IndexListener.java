package app.callback;

/**
 * The index passed is the wheel's item index in both callbacks.
 */
public interface IndexListener {

    /**
     * 选中当前条目回调
     *
     * @param index 条目索引
     */
    void onItemSelected(int index);

    /**
     * 滚动过程中回调
     *
     * @param index 条目索引
     */
    void onItemScrolled(int index);
}
