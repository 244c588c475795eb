/*
 * Turns three message codes into WheelView actions: redraw, a smooth fling scroll, or an
 * item-selected notification. Any other code is ignored, and messages run on the Looper of the
 * thread that built the handler.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

//实际上使用了一个Handler来处理
public final class WheelHandler extends Handler {
    private final WheelView wheelView;

    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_CHECK_SCROLL = 3000;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // FlingTask sends codes 1000 and 2000 through wheelView.getHandler().
        switch (msg.what) {
            //启动刷新绘制
            case MSG_INVALIDATE:
                wheelView.invalidate();
                break;
            //自动滚动到动画
            case MSG_FLING:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case MSG_CHECK_SCROLL:
                wheelView.onItemSelected();
                break;
        }
    }
}
