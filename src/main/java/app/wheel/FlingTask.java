/*
 * Runs one timer step of a WheelView fling. Each run moves the wheel's total scroll offset by a
 * hundredth of the velocity, clamps it at the ends of a non-looping wheel, and brings the velocity
 * 20 closer to zero. It then posts code 1000. Once the velocity's magnitude is 20 or less, it
 * cancels the wheel's future task and posts code 2000 instead.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    private final float initialVelocity;

    private final WheelView wheelView;

    private float velocity;

    public FlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // 哨兵值，表示首次运行时尚未用初速度初始化
        velocity = 2.14748364E9f;
    }

    @Override
    public final void run() {
        // Only the first run sees the sentinel, so the initial velocity is clamped just once, for
        // example 3000 to 2000 or -5000 to -2000.
        if (velocity == 2.14748364E9f) {
            // 初速度限制在 ±2000 以内
            if (Math.abs(initialVelocity) > 2000f) {
                velocity = initialVelocity <= 0.0f ? -2000f : 2000f;
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0f && Math.abs(velocity) <= 20f) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            int i = (int) ((velocity) / 100f);
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
            float maxY;
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float minY = (float) -wheelView.getInitPosition() * itemHeight;
                maxY = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;                   //条目数-1-开始默认选中索引=底部选中item的上边的Y坐标
                // Within a quarter item of an end, the bound becomes the offset from before this
                // step, so the wheel stops where it was.
                if (wheelView.getTotalScrollY() - itemHeight * 0.25D < (double) minY) {
                    minY = (float) wheelView.getTotalScrollY() + (float) i;
                } else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > maxY) {
                    maxY = (float) wheelView.getTotalScrollY() + (float) i;
                }
                //到顶部了
                if (wheelView.getTotalScrollY() <= minY) {
                    // A bounce of 40 drops to 20 in this same run, so the next run ends the fling.
                    velocity = 40.0f;
                    wheelView.setTotalScrollY((int) minY);
                } else if (wheelView.getTotalScrollY() >= maxY) {
                    //到底了
                    wheelView.setTotalScrollY((int) maxY);
                    velocity = -40.0f;
                }
            }
            if (velocity < 0f) {
                velocity += 20;
            } else {
                velocity = velocity - 20;
            }
            wheelView.getHandler().sendEmptyMessage(1000);
        }
    }

}
