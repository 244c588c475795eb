/*
 * Holds one process-wide boolean, false until set, in a single lazily created instance.
 */
package app.flags;

/**
 * 单例的布尔开关
 */
public class FlagHolder {
    private static volatile FlagHolder instance;

    public static FlagHolder getInstance() {
        if (instance == null) {
            synchronized (FlagHolder.class) {
                // Checking again under the lock stops two threads that both saw null from creating
                // two instances.
                if (instance == null) {
                    instance = new FlagHolder();
                }
            }
        }
        return instance;
    }

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
