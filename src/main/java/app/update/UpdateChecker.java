package app.update;

/**
 * 自定义检查更新器
 */
public interface UpdateChecker {
    /**
     * Both methods take the same entity and activity pair.
     */
    boolean canIgnore(
            com.vector.update_app.c_2 updateAppEntity,
            androidx.fragment.app.c_2 fragmentActivity
    );

    boolean canUpdate(
            com.vector.update_app.c_2 updateAppEntity,
            androidx.fragment.app.c_2 fragmentActivity
    );
}
