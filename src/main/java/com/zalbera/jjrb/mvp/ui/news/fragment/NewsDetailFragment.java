/*
 * Shows one news article in the JavaScript-enabled web view and links it to its host screen. The
 * article entity and an optional extra user agent arrive through the arguments bundle. initBundle
 * restores them, copies the article id into newsId and stores the entity's own Gson JSON in its
 * content field. The load url comes from the article's detail url. Requests from the page for
 * economic comments or famous info are forwarded to the host activity, and the loadEconomic
 * methods push the JSON results back into the page's webJSBridge. In fullscreen video, the player
 * title is set after a delay.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.economic.activity.EconomicNewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;

public class NewsDetailFragment extends JsWapFragment {

    public static final String KEY_NEWS_ITEMS = "KEY_NEWS_ITEMS";
    public static final String KEY_USER_AGENT = "KEY_USER_AGENT";

    /**
     * Bound to the main looper so delayed title updates run on the UI thread; onDestroyView
     * removes its pending callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NoahNewsEntity newsEntity;
    private String userAgent;

    private void setPlayerTitle(JJRBGSYVideoPlayer player) {
        // The delayed call can fire after the fragment is detached or its view is gone, so it
        // stops here rather than touch a dead view.
        if (!isAdded() || getView() == null) {
            return;
        }

        if (player.getTitleTextView() == null || newsEntity == null) {
            return;
        }
        player.getTitleTextView().setText(newsEntity.getTitleW());
    }

    public static NewsDetailFragment newInstance(NoahNewsEntity newsEntity) {
        // Passes an empty user agent, which getExtraUserAgent then returns unchanged.
        return newInstance(newsEntity, "");
    }

    public static NewsDetailFragment newInstance(NoahNewsEntity newsEntity, String userAgent) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NEWS_ITEMS, newsEntity);
        bundle.putString(KEY_USER_AGENT, userAgent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getExtraUserAgent() {
        return userAgent;
    }

    @Override
    protected void onVideoEnterFullscreen(JJRBGSYVideoPlayer player) {
        super.onVideoEnterFullscreen(player);
        if (player.getTitleTextView() != null && newsEntity != null) {
            // The title is set 1000 ms later, and setPlayerTitle checks the view and entity again
            // at that time.
            handler.postDelayed(() -> setPlayerTitle(player), 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // A missing key leaves newsEntity null, and then newsId and the content are left as they
        // were.
        newsEntity = savedInstanceState.getParcelable(KEY_NEWS_ITEMS);
        userAgent = savedInstanceState.getString(KEY_USER_AGENT);
        if (newsEntity != null) {
            newsId = newsEntity.getId();
            // The whole entity is serialized with the app's Gson and written into its own content
            // field, so getSimpleNews returns an entity whose content holds its JSON form.
            String json = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson()
                    .toJson(newsEntity);
            newsEntity.setContent(json);
        }
    }

    public void economicRefreshSubscribe() {
        mWebView.loadUrl("javascript: webJSBridge.economicRefreshSubscribe()");
    }

    @Override
    public void getEconomicCommentList() {
        super.getEconomicCommentList();
        // Only an EconomicNewsDetailActivity host is forwarded the request; other hosts get just
        // the base behaviour.
        if (mContext instanceof EconomicNewsDetailActivity) {
            ((EconomicNewsDetailActivity) mContext).getEconomicCommentList();
        }
    }

    @Override
    public void getEconomicFamousInfo() {
        super.getEconomicFamousInfo();
        if (mContext instanceof EconomicNewsDetailActivity) {
            ((EconomicNewsDetailActivity) mContext).getEconomicFamousInfo();
        }
    }

    @Override
    public NoahNewsEntity getSimpleNews() {
        return newsEntity;
    }

    @Override
    public String getWapLoadUrl() {
        // Gives an empty string when there is no entity or its detail url is empty.
        if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getDetailUrlW())) {
            return newsEntity.getDetailUrlW();
        }
        return "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (mContext instanceof HBaseX5WebViewFragment.TitleReceiveListener) {
            setOnTitleReceiveLisenter((HBaseX5WebViewFragment.TitleReceiveListener) mContext);
        }
    }

    public void loadEconomicCommentList(String jsonString) {
        // jsonString is spliced straight into the JavaScript call, so it has to be a valid
        // JavaScript expression such as a JSON object.
        mWebView.loadUrl("javascript: webJSBridge.economicCommentList(" + jsonString + ")");
    }

    public void loadEconomicFamousInfo(String jsonString) {
        mWebView.loadUrl("javascript: webJSBridge.economicFamousInfo(" + jsonString + ")");
    }
}
