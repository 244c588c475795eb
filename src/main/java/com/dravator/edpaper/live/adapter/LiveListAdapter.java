/*
 * Binds Live items to rows that all use one layout. Only rows of type VIEW_TYPE_LIVE get their
 * cover, counts, topic, remark, date and state icon filled. When hasHistory is set, the last
 * position becomes a history row that bindData leaves unfilled. The state icon is chosen from
 * Live.state, and any state not matched falls through to the living icon.
 */
package com.dravator.edpaper.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

import net.dravator.mobile.model.sense.live.Live;

public class LiveListAdapter extends BaseRecyclerAdapter<Live> {

	protected static final int VIEW_TYPE_LIVE = 1;
	protected static final int VIEW_TYPE_HISTORY = 2;

	/**
	 * Set by the caller. When true, the last list entry is reserved for the history row.
	 */
	protected boolean hasHistory = false;

	public LiveListAdapter(Context ctx) {
		super(ctx);
	}

	public LiveListAdapter(Context ctx, List<Live> list) {
		super(ctx, list);
	}

	public void setHasHistory(boolean hasHistory) {
		this.hasHistory = hasHistory;
	}

	public boolean isHasHistory() {
		return this.hasHistory;
	}

	@Override
	public int getItemViewType(int position) {
		// With 5 items and hasHistory true, position 4 is VIEW_TYPE_HISTORY and 0 to 3 are
		// VIEW_TYPE_LIVE; with hasHistory false every row is live.
		return (hasHistory && position == mData.size() - 1) ? VIEW_TYPE_HISTORY : VIEW_TYPE_LIVE;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		// Both view types share this layout, so a history row shows it without any of the fields
		// below being set.
		return R.layout.item_list_sense_live;
	}

	@Override
	public void bindData(RecyclerViewHolder holder, int position, Live item) {
		int viewType = getItemViewType(position);
		if (viewType == VIEW_TYPE_LIVE) {
			SimpleDraweeView ivCover = (SimpleDraweeView) holder.getView(R.id.ivCover);
			TextView tvNum = (TextView) holder.getTextView(R.id.tvNum);
			TextView tvTitle = (TextView) holder.getTextView(R.id.tvTitle);
			ImageView ivState = (ImageView) holder.getImageView(R.id.ivState);
			TextView tvContent = (TextView) holder.getTextView(R.id.tvContent);
			TextView tvDate = (TextView) holder.getTextView(R.id.tvDate);

			if (item != null) {
				HFresco.with(ivCover).load(item.cover);
				tvNum.setText(item.numOfPartakeString);
				tvTitle.setText(item.topic);

				// VISIBLE is set again in the else branch because a recycled holder may still be
				// GONE from an earlier row with no remark.
				if (TextUtils.isEmpty(item.remark)) {
					tvContent.setVisibility(View.GONE);
				} else {
					tvContent.setVisibility(View.VISIBLE);
					tvContent.setText(item.remark);
				}
				tvDate.setText(item.jjrbGmtGreate);

				// OVER, UN_APPROVE and HERALD each get their own icon; every other state shows the
				// living icon.
				if (item.state == Live.OVER) {
					ivState.setImageResource(R.mipmap.ic_live_review);
				} else if (item.state == Live.UN_APPROVE) {
					ivState.setImageResource(R.mipmap.ic_live_auditing);
				} else if (item.state == Live.HERALD) {
					ivState.setImageResource(R.mipmap.ic_live_herald);
				} else {
					ivState.setImageResource(R.mipmap.ic_live_living);
				}
			}
		}
	}

}
