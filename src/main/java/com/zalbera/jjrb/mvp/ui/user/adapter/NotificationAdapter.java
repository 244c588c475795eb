/*
 * Shows the user's notifications using two layouts registered by item type, with convert
 * dispatching on getItemType. Winning-result rows show a news title, a lottery name and a time,
 * each with a highlighted five-character prefix, plus a prize line. All other rows render as prize
 * notices with an unread dot, a title and content chosen by the received flag, and an image. The
 * context given to the constructor supplies every string and the image loader.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.NotificaitonItemData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class NotificationAdapter extends BaseMultiItemQuickAdapter<NotificaitonItemData, BaseViewHolder> {

    private Context context;

    public NotificationAdapter(Context context) {
        // Starts with no data; each item added later picks one of the two layouts registered below
        // by its type.
        super(null);
        addItemType(NotificaitonItemData.ITEM_TYPE_COMMON, R.layout.list_item_notification);
        addItemType(NotificaitonItemData.ITEM_TYPE_WINNING_RESULT, R.layout.recycler_item_winning_result);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificaitonItemData item) {
        int type = item.getItemType();
        if (type == NotificaitonItemData.ITEM_TYPE_WINNING_RESULT) {
            bindWinningResult(helper, item);
        } else {
            bindPrizeNotification(helper, item);
        }
    }


    private void bindPrizeNotification(BaseViewHolder helper, NotificaitonItemData item) {
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvContent = helper.getView(R.id.tvContent);
        View dotView = helper.getView(R.id.dotView);
        RCImageView ivHead = helper.getView(R.id.ivHead);
        // Set in both branches so a recycled row doesn't keep the dot state of an earlier notice.
        if (item.isRead()) {
            dotView.setVisibility(View.GONE);
        } else {
            dotView.setVisibility(View.VISIBLE);
        }

        String content;
        int titleRes;
        // Both branches format the lottery name and then the prize name into a template; only the
        // template and the title resource differ.
        if (item.isReceivePrize()) {
            content = String.format(context.getString(R.string.notify_receive_prize_content),
                    item.getLotteryName(), item.getPrizeName());
            titleRes = R.string.notify_receive_prize;
        } else {
            content = String.format(context.getString(R.string.already_receive_prize_content),
                    item.getLotteryName(), item.getPrizeName());
            titleRes = R.string.already_receive_prize;
        }

        tvTitle.setText(titleRes);
        tvContent.setText(content);

        tvDate.setText(item.getPublishTime());

        ImageLoader.with(context).load(item.getImage()).into(ivHead);
    }

    private void bindWinningResult(BaseViewHolder helper, NotificaitonItemData item) {
        // Each value goes through orEmpty first, so a null field formats as an empty string rather
        // than the text "null".
        helper.setText(R.id.tv_news_title,
                highlightText(context.getString(R.string.news_title, orEmpty(item.getNewsTitle()))));
        helper.setText(R.id.tv_lottery_title,
                highlightText(context.getString(R.string.lottery_title, orEmpty(item.getLotteryName()))));
        helper.setText(R.id.tv_lottery_time,
                highlightText(context.getString(R.string.lottery_time, orEmpty(item.getPublishTime()))));
        helper.setText(R.id.tv_awards,
                context.getString(R.string.awards, orEmpty(item.getPrizeName())));
    }

    private SpannableString highlightText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Colours a fixed range of characters 0 to 4, whatever the template looks like. setSpan
        // throws if the formatted string is shorter than five characters.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_black)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Maps both null and empty input to "".
     */
    private String orEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

}
