/*
 * Pushes face-beautification levels to an AlivcLivePusher: each setter forwards one float,
 * truncated to int, to the matching pusher call, and applyBeautyItems reads the shared BeautyFace
 * item list from BeautyItemManager and routes each item to a setter by its action type. The pusher
 * must be attached with setPusher before anything takes effect. Until then, and while the pusher
 * reports PAUSED, every setter returns silently and stores nothing. Subclasses supply the rest of
 * BeautyControl.
 */
package com.prirovel.push.beauty;

import android.content.Context;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.prirovel.push.mvp.model.entity.BaseBeautyItem;
import com.prirovel.push.mvp.model.entity.BeautyDialogType;

import java.util.List;

/**
 * @类名 AbstractBeautyController
 * @包名 com.prirovel.push.beauty
 * @说明 美颜功能父类，基础处理
 */
public abstract class AbstractBeautyController implements BeautyControl {
    /**
     * Stays null until setPusher is called; every setter checks it before touching the pusher.
     */
    private AlivcLivePusher pusher=null;
    /**
     * 上下文
     */
    protected Context context;

    public AbstractBeautyController(Context context) {
        this.context=context;

    }
    /**
     * 设置磨皮磨皮值
     */
    @Override
    public void setBuffing(float value) {
        if(pusher==null || context==null)return;
        if(pusher.getCurrentStatus()==AlivcLivePushStats.PAUSED)return;
        // The cast truncates toward zero, so 40.9 becomes 40. A skipped call is not remembered, so
        // values set while paused must be reapplied later, for example through applyBeauty.
        pusher.setBeautyBuffing((int) value);
    }

    /**
     * 设置红润值
     */
    @Override
    public void setRuddy(float value) {
        if(pusher==null || context==null)return;
        if(pusher.getCurrentStatus()==AlivcLivePushStats.PAUSED)return;
        pusher.setBeautyRuddy((int) value);
    }

    /**
     * 设置短脸值
     */
    @Override
    public void setShortenFace(float value) {
        if(pusher==null || context==null)return;
        if(pusher.getCurrentStatus()==AlivcLivePushStats.PAUSED)return;
        pusher.setBeautyShortenFace((int) value);
    }

    /**
     * 设置美白值
     */
    @Override
    public void setWhite(float value) {
        if(pusher==null || context==null)return;
        if(pusher.getCurrentStatus()==AlivcLivePushStats.PAUSED)return;
        pusher.setBeautyWhite((int) value);
    }

    /**
     * 设置瘦脸值
     */
    @Override
    public void setSlimFace(float value) {
        if(pusher==null || context==null)return;
        if(pusher.getCurrentStatus()==AlivcLivePushStats.PAUSED)return;
        pusher.setBeautySlimFace((int) value);
    }

    @Override
    public void setBigEye(float value) {
        if(pusher==null || context==null)return;
        if(pusher.getCurrentStatus()==AlivcLivePushStats.PAUSED)return;
        pusher.setBeautyBigEye((int) value);
    }

    @Override
    public void applyBeauty() {
        // Delegates so that both entry points reapply the whole face list in one pass.
        applyBeautyItems();
    }

    @Override
    public void applyBeautyItems() {
        // getItems also clears the select flag on every face item, so each apply resets that
        // selection state as a side effect.
        List<BaseBeautyItem> items = BeautyItemManager.getInstance().getItems(BeautyDialogType.BeautyFace);
        for (BaseBeautyItem beautyItem : items) {
            int beautyActionType = beautyItem.beautyActionType();
            float beautyValue = beautyItem.beautyValue();
            // Only codes 1 to 5 and 9 are handled; any other action type, such as 0, falls through
            // the switch and is ignored.
            switch (beautyActionType) {
                case 1:
                    //设置磨皮值
                    setBuffing(beautyValue);
                    break;
                case 2:
                    //设置美白值
                    setWhite(beautyValue);
                    break;
                case 3:
                    //设置红润值
                    setRuddy(beautyValue);
                    break;
                case 4:
                    //设置瘦脸值
                    setSlimFace(beautyValue);
                    break;
                case 5:
                    //设置大眼值
                    setBigEye(beautyValue);
                    break;
                case 9:
                    //设置短脸值
                    setShortenFace(beautyValue);
                    break;
            }
        }
    }

    public AlivcLivePusher getPusher() {
        return pusher;
    }

    /**
     * Passing null detaches the pusher and turns every setter back into a no-op.
     */
    public void setPusher(AlivcLivePusher pusher) {
        this.pusher = pusher;
    }
}
