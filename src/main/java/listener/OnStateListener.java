/*
 * Callback receiving a boolean state change as its old and new values.
 */
package listener;

public interface OnStateListener {
   void onStateChanged(boolean oldState, boolean newState);
}
