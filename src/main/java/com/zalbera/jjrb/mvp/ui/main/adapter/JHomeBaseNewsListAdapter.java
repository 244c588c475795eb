package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.news.adapter.OrderCommendAdapter;
import com.zalbera.jjrb.mvp.ui.speek.util.SpeechPlaybackManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.ixbero.noah.ui.adapter.NoahBaseNewsListAdapter;

/**
 * 新闻列表adapter基类，扩展了订阅列表
 */
public class JHomeBaseNewsListAdapter extends NoahBaseNewsListAdapter {

    /**
     * Holds the adapter of the most recently bound 131 row. Each bind of such a row replaces it.
     */
    private OrderCommendAdapter adapter;
    private OrderCommendAdapter.OnClickSubscribeButtonListener subscribeButtonListener;
    /**
     * The item listener that taps reach, the last one dropped, and the time of the last accepted listener change. It
     * starts at 0, so the first listener always passes.
     */
    private OnItemClickListener accepted;
    private OnItemClickListener dropped;
    private long currentTime;

    public JHomeBaseNewsListAdapter(Context context) {
        super(context);
        addItemType(AppFunctionItemType.LISTITEM_SUBSCRIBE, R.layout.list_item_recommend_focus);
    }

    /**
     * 订阅item 卡片的监听回调
     */
    public void setSubscribeButtonListener(OrderCommendAdapter.OnClickSubscribeButtonListener subscribeButtonListener) {
        this.subscribeButtonListener = subscribeButtonListener;
    }

    public OrderCommendAdapter getOrderCommendAdapter() {
        return adapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        // Recommend-subscribe rows are built entirely here and never reach the inherited binding.
        if (item.getShowType() == AppFunctionItemType.LISTITEM_SUBSCRIBE) {
            adapter = new OrderCommendAdapter();
            adapter.setOnClickSubscribeButtonListener(subscribeButtonListener);
            RecyclerView rv_orderCommends = (RecyclerView) helper.getView(R.id.rv_orderCommend);
            rv_orderCommends.setFocusableInTouchMode(false);
            rv_orderCommends.requestFocus();
            rv_orderCommends.setLayoutManager(new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false));
            rv_orderCommends.setAdapter(adapter);
            // A null or empty subscribe list leaves the new adapter empty.
            if (item.getSubscribeList() != null && item.getSubscribeList().size() != 0) {
                adapter.setList(item.getSubscribeList());
            }
        } else {
            super.convert(helper, item);
            // Only layouts that contain this view get the played or unplayed voice icon.
            if (null != helper.getViewOrNull(R.id.iv_bottom_right)) {
                ImageView voiceIv = (ImageView) helper.getView(R.id.iv_bottom_right);
                // The item id must parse as a long, or Long.parseLong throws
                // NumberFormatException.
                if (SpeechPlaybackManager.isAlreadPlay(Long.parseLong(item.getId()))) {
                    voiceIv.setBackgroundResource(R.drawable.noah_ui_ic_default_voice_checked);
                } else {
                    voiceIv.setBackgroundResource(R.drawable.noah_ui_ic_default_voice);
                }
            }

        }
    }

    /**
     * A listener set within 1000 ms of the last accepted one is dropped. Set at t=0 and again at t=500, the second is
     * ignored. BRVAH 3's setOnItemClickListener is final, so the rule wraps the listener where a tap reaches it: a new
     * listener is judged at the first tap that meets it.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        OnItemClickListener listener = getOnItemClickListener();
        if (listener != accepted && listener != dropped) {
            if (System.currentTimeMillis() - currentTime > 1000) {
                accepted = listener;
                currentTime = System.currentTimeMillis();
            } else {
                dropped = listener;
            }
        }
        if (accepted != null) {
            accepted.onItemClick(this, v, position);
        }
    }
}
