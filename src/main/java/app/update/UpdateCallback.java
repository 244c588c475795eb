/*
 * Single-method callback that receives an UpdateAppBean through onUpdate.
 */
package app.update;

public interface UpdateCallback {
    void onUpdate(com.vector.update_app.UpdateAppBean updateApp);
}
