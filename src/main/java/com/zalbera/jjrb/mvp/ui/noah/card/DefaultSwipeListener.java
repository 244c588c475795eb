package com.zalbera.jjrb.mvp.ui.noah.card;

/**
 * Swipe rules used when the CardStack user sets none: any drag may start a swipe, and a card
 * released further than swipeOutDistance pixels from where the drag began leaves the stack;
 * otherwise it springs back.
 */
public class DefaultSwipeListener implements CardStack.SwipeListener {
    private final float swipeOutDistance;

    public DefaultSwipeListener(float swipeOutDistance) {
        this.swipeOutDistance = swipeOutDistance;
    }

    @Override
    public boolean canStartSwipe(int swipeDirection, float swipeDistance) {
        return true;
    }

    @Override
    public boolean isSwipeOut(int swipeDirection, float swipeDistance) {
        return swipeDistance > swipeOutDistance;
    }

    @Override
    public boolean onDragMove(int swipeDirection, float swipeDistanceX, float swipeDistanceY) {
        return true;
    }

    @Override
    public void onDragReset() {
    }

    @Override
    public void onSwipeComplete(int cardIndex, int swipeDirection) {
    }
}
