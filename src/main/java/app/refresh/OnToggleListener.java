/*
 * Reports an open or closed toggle with a flag for a small animation.
 */
package app.refresh;

public interface OnToggleListener {
	void onToggled(boolean open, boolean smallAnimation);
}
