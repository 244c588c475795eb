/*
 * Receives the clicked area index and the touch down and up events.
 */
package photodraweeview.edpaper;

public interface OnAreaClickListener {
    void onAreaClick(int index);
    void onHandsUp();
    void onHandsDown();

}
