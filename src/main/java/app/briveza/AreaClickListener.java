/*
 * Receives press, release and click events for the hot areas of an e-paper page.
 */
package app.briveza;

public interface AreaClickListener {
    /** 手按在热区上 */
    void onAreaPressed();
    /** 手抬起/取消*/
    void onAreaReleased();
    /** 真正点击了某个热区 */
    void onAreaClick(int index);
}
