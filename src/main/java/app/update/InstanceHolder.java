/*
 * Holds one process-wide UpdateHandler: the first non-null value passed to setInstance is kept and
 * later calls are ignored, and getInstance returns null until such a value is set.
 */
package app.update;

public class InstanceHolder {
    private static UpdateHandler instance;

    public static UpdateHandler getInstance() {
        return instance;
    }

    public static void setInstance(UpdateHandler updateHandler) {
        if (instance == null) {
            synchronized (InstanceHolder.class) {
                if (instance == null) {
                    instance = updateHandler;
                }
            }
        }
    }
}
