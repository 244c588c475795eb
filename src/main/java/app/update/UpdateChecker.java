/*
 * Declares two yes-or-no checks, canIgnore and canUpdate, each taking the update bean and the
 * current FragmentActivity.
 */
package app.update;

/**
 * 自定义检查更新器
 */
public interface UpdateChecker {
    boolean canIgnore(
            com.vector.update_app.UpdateAppBean updateAppEntity,
            androidx.fragment.app.FragmentActivity fragmentActivity
    );

    boolean canUpdate(
            com.vector.update_app.UpdateAppBean updateAppEntity,
            androidx.fragment.app.FragmentActivity fragmentActivity
    );
}
