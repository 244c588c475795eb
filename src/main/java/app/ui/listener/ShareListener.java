/*
 * A share callback where only onShare must be implemented, and each per-platform method does
 * nothing by default.
 */
package app.ui.listener;

public interface ShareListener {

    void onShare();

    default void onShareWeChat() {

    }

    default void onShareFriendCircle() {

    }

    default void onShareQQ() {

    }

    default void onShareQQZone() {

    }

    default void onShareSina() {

    }
}
