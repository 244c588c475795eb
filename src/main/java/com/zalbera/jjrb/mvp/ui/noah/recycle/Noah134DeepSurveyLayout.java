/*
 * Shows a titled stack of news cards for a special topic, using CardStack and
 * NoahContentCardAdapter. Construction only inflates the layout; the stack gets an adapter when
 * setData is called, and each call builds a fresh adapter over the given list. A card tap first
 * loads the whole list and the special id into the shared NewsCache, then forwards the tapped item
 * to the listener. The cache therefore holds whatever setData and setSpecialId last stored when
 * the tap happens.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.noah.card.CardAdapter;
import com.zalbera.jjrb.mvp.ui.noah.card.CardStack;
import com.zalbera.jjrb.mvp.ui.noah.card.NoahContentCardAdapter;

import java.util.List;

import app.news.NewsCache;

public class Noah134DeepSurveyLayout extends FrameLayout {

    private CardStack cardStack;
    private TextView titleTv;
    private List<NoahNewsEntity> newsList;
    private NoahUiBottomButtonClickListener clickListener;
    /**
     * Stored in NewsCache as the page token when a card is tapped.
     */
    private String specialId;

    public Noah134DeepSurveyLayout(@NonNull Context context) {
        this(context, null);
    }

    public Noah134DeepSurveyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah134DeepSurveyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.noah_134_deep_survey, this, true);
        cardStack = findViewById(R.id.cardStack);
        titleTv = findViewById(R.id.tv_special_name);
    }

    private static void onTopCardChanged(int oldTopIndex, FrameLayout newTopCard, Object tag) {
    }

    private void onCardItemClick(NoahNewsEntity item, int position) {
        if (clickListener != null) {
            // The shared cache is cleared and refilled on every tap with this stack's list, page 1
            // and the special id, replacing whatever was cached before. Without a listener, the
            // cache is left untouched.
            NewsCache cacheNews = NewsCache.getInstance();
            cacheNews.clear();
            cacheNews.setHeadlines(newsList);
            cacheNews.setPage(1);
            cacheNews.setPageToken(specialId);
            clickListener.onInnerItemClick(item);
        }
    }

    private void setupCardStack() {

        // A new adapter replaces the previous one on every setData call, and the click and
        // top-card listeners are registered again on it.
        CardAdapter<NoahNewsEntity> cardsAdapter = new NoahContentCardAdapter(getContext(), newsList);

        cardStack.setAdapter(cardsAdapter);

        cardsAdapter.setItemClickListener((item, position) -> {
            onCardItemClick(item, position);
        });

        cardStack.setOnTopCardChangeListener(((oldTopIndex, newTopCard, tag) -> {
            onTopCardChanged(oldTopIndex, newTopCard, tag);
        }));
    }

    public void setData(List<NoahNewsEntity> newslist) {
        this.newsList = newslist;
        setupCardStack();
    }

    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String title) {
        // The title view is checked for null before use, so a layout without tv_special_name is
        // tolerated.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }
}
