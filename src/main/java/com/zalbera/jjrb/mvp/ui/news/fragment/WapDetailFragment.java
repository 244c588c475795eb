/*
 * Shows a wap page in the JavaScript-enabled web view. It is created either from a url with a news
 * id and flags or from a channel id alone. initBundle restores the arguments. initWidget sets the
 * bottom bar and, for a channel, asks the presenter for the external link, whose success callback
 * stores and loads the url. The back key first leaves fullscreen video, then steps back through
 * web history. When the page asks for login, a logged-in user gets the auto-login url loaded, and
 * other users are sent to the phone login screen for a result.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirovel.base.utils.ActivityRouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.app.AppPreferences;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.zalbera.jjrb.app.util.AutoLoginUtils;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.core.RyLoginData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;

public class WapDetailFragment extends JsWapFragment {

    public static final String KEY_LINK_URl = "KEY_LINK_URl";
    public static final String KEY_NEWS_ITEMS = "KEY_NEWS_ITEMS";
    public static final String KEY_CHANEL_ID = "KEY_CHANEL_ID";
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";

    private String linkUrl;
    private NoahNewsEntity newsItem;
    private long channelId;
    private boolean needBottom;
    private boolean loginRequested;

    /**
     * Shows the loading state before the auto-login url starts; nothing happens while the web view
     * is still null.
     */
    private void loadAutoLoginUrl(RyLoginData loginData) {
        if (mWebView != null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            mWebView.loadUrl(AutoLoginUtils.getAutoLoginUrl(loginData));
        }
    }

    /**
     * 新建wap fragment
     *
     * @param url          wap url
     * @param newsId       新闻id
     * @param needBottom   是否显示底部
     * @param needsRefresh 是否从兑吧跳转过来
     */
    public static WapDetailFragment newInstance(String url, String newsId, boolean needBottom, boolean needsRefresh) {
        // Delegates with a null news item, so getSimpleNews returns null for fragments made this
        // way.
        return newInstance(url, newsId, needBottom, needsRefresh, null);
    }

    /**
     * 新建wap fragment
     *
     * @param url          wap url
     * @param newsId       新闻id
     * @param needBottom   是否显示底部
     * @param needsRefresh 是否从兑吧跳转过来
     * @param newsItem     news item
     */
    public static WapDetailFragment newInstance(String url, String newsId, boolean needBottom, boolean needsRefresh, NoahNewsEntity newsItem) {
        WapDetailFragment fragment = new WapDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LINK_URl, url);
        bundle.putString(KEY_NEWS_ID, newsId);
        // These two flags use literal keys, and initBundle has to read them back with exactly the
        // same strings.
        bundle.putBoolean("KEY_IS_NEED_BOTTOM", needBottom);
        bundle.putBoolean("KEY_FROM_DUIBA", needsRefresh);
        bundle.putParcelable(KEY_NEWS_ITEMS, newsItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores only the channel id, so linkUrl stays null and getWapLoadUrl returns an empty string
     * until getExternalLinkSuccess supplies a url.
     */
    public static WapDetailFragment newInstanceForChannel(long channelId) {
        WapDetailFragment fragment = new WapDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CHANEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getExternalLinkSuccess(ChanelItem chanelItem) {
        // The fetched url replaces linkUrl, so later getWapLoadUrl calls return it as well.
        linkUrl = chanelItem.getExternalUrl();
        mWebView.loadUrl(linkUrl);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        linkUrl = savedInstanceState.getString(KEY_LINK_URl);
        // newsId and needsRefresh are superclass fields filled from the same bundle.
        newsId = savedInstanceState.getString(KEY_NEWS_ID);
        needBottom = savedInstanceState.getBoolean("KEY_IS_NEED_BOTTOM");
        needsRefresh = savedInstanceState.getBoolean("KEY_FROM_DUIBA");
        newsItem = savedInstanceState.getParcelable(KEY_NEWS_ITEMS);
        // getLong returns 0 when the key is absent, as with the url-based factory, and initWidget
        // reads 0 as no channel.
        channelId = savedInstanceState.getLong(KEY_CHANEL_ID);
    }

    @Override
    public NoahNewsEntity getSimpleNews() {
        return newsItem;
    }

    @Override
    public String getWapLoadUrl() {
        if (!TextUtils.isEmpty(linkUrl)) {
            return linkUrl;
        }
        return "";
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Lets media in the page start playing without a tap.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        if (needBottom) {
            setShowBottom(true);
        } else {
            setShowBottom(false);
        }
        // A non-zero id means the fragment came from newInstanceForChannel, so the url is fetched
        // from the presenter instead of coming from the bundle.
        if (channelId != 0) {
            mPresenter.getExternalLink(channelId);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A host activity that implements the title listener receives the page titles.
        if (mContext instanceof HBaseX5WebViewFragment.TitleReceiveListener) {
            setOnTitleReceiveLisenter((HBaseX5WebViewFragment.TitleReceiveListener) mContext);
        }
    }

    @Override
    public boolean onBackPressed() {
        // When GSYVideoManager.B returns true, the back press is consumed and nothing else is done. Otherwise
        // web history is walked back before the host handles it.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        } else if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void ryLogin(RyLoginData data) {
        loginRequested = true;
        if (AppPreferences.isLoggedIn(mContext)) {
            // The web view is touched through runOnUiThread, whatever thread calls ryLogin.
            requireActivity().runOnUiThread(() -> loadAutoLoginUrl(data));
        } else {
            // A user who is not logged in is sent to the login screen for a result under request
            // code 105, and no auto-login url is loaded here.
            ActivityRouter.navigateForResult((Activity) mContext, "/login/PhoneLoginActivity", null, 105);
        }
    }
}
