/*
 * Displays a web page inside WapDetailFragment, either straight from a URL or by first resolving a
 * news id. With an id above 0, initData asks the presenter for a first result. Its url feeds a
 * second request, and the returned NewsData supplies the link and open type for the fragment. With
 * no id, the given URL is loaded directly. The fragment reports the page title through
 * OnTitleReceive, which sets the title and, when sharing is allowed, a share button. The presenter
 * is created in initWidget, used by initData and both result callbacks, and stopped in onDestroy.
 */
package com.dravator.edpaper.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.WelcomeActivity;
import com.dravator.edpaper.news.fragment.WapDetailFragment;
import com.dravator.edpaper.util.share.ShareUtil;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseWebViewFragment;

import net.dravator.mobile.model.core.detail.NewsDetailJsData;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.presenter.news.detail.WebNewsDetailPresenter;
import net.dravator.mobile.presenter.news.detail.WebNewsDetailWrapper;

public class WapDetailActivity extends HBaseTitleActivity
        implements WebNewsDetailWrapper.ViewModel, HBaseWebViewFragment.OnTitleReceiveLisenter {

    public static final String KEY_NEWS_URL = "KEY_NEWS_URL";
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    public static final String KEY_OPEN_TYPE = "KEY_OPEN_TYPE";
    public static final String KEY_IS_NEED_SHARE = "KEY_IS_NEED_SHARE";
    public static final String KEY_IS_PUSH = "KEY_IS_PUSH";
    private boolean isNeedShare;
    private boolean isPush;
    private String linkUrl;
    private long mNewsId;
    private NewsData mSimpleNews;
    private WebNewsDetailWrapper.Presenter mPresenter;

    /**
     * Id-based launches always allow sharing and expect no result, since requestCode 0 selects
     * plain startActivity.
     */
    public static void show(Context context, long newsId) {
        show(context, newsId, null, false, 0, true);
    }


    public static void show(Context context, long newsId, int requestCode) {
        show(context, newsId, null, false, requestCode, true);
    }

    /**
     * URL-based launches pass news id 0, so initData takes the direct-URL branch instead of the
     * presenter lookup.
     */
    public static void show(Context context, String url, int requestCode, boolean isNeedShare) {
        show(context, 0, url, false, requestCode, isNeedShare);
    }

    public static void show(Context context, String url, boolean isNeedShare) {
        show(context, 0, url, false, 0, isNeedShare);
    }

    private static void show(Context context, long newsID, String url, boolean isPush, int requestCode, boolean isNeedShare) {
        Intent intent = new Intent(context, WapDetailActivity.class);
        intent.putExtra(KEY_NEWS_ID, newsID);
        intent.putExtra(KEY_NEWS_URL, url);
        intent.putExtra(KEY_IS_PUSH, isPush);
        intent.putExtra(KEY_IS_NEED_SHARE, isNeedShare);
        // A non-zero requestCode requires the context to be an Activity, because it is cast to
        // call startActivityForResult; calling this from a non-Activity context with, say,
        // requestCode 5 throws ClassCastException.
        if (requestCode != 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            linkUrl = bundle.getString(KEY_NEWS_URL);
            // Missing extras fall back to id 0, which selects the URL branch, and to sharing
            // enabled.
            mNewsId = bundle.getLong(KEY_NEWS_ID, 0);
            isPush = bundle.getBoolean(KEY_OPEN_TYPE);
            isNeedShare = bundle.getBoolean(KEY_IS_NEED_SHARE, true);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wap_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mTitleBar.setLeftBtn(null, R.mipmap.ic_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToFinishActivity();
            }
        });
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // initData and both result handlers call mPresenter without a null check, so it has to
        // exist before initData runs.
        mPresenter = new WebNewsDetailPresenter(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Example: show(ctx, 42L) stores id 42, so the page is fetched through two presenter
        // calls; show(ctx, url, true) stores 0 and loads the URL at once.
        if (mNewsId > 0) {
            // loading state
            mEmptyLayout.setErrorType(2);
            mPresenter.getNewsDetailJsOne(mNewsId);
        } else {
            replaceFragment(R.id.llWapDetailfragment, WapDetailFragment.initialize(linkUrl));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When isPush is set and the application reports it has not been opened, WelcomeActivity
        // is started after the normal back handling.
        if (isPush && !((EDApp) EDApp.getInstance()).isHasOpenApp()) {
            Intent intent = new Intent();
            intent.setClass(this, WelcomeActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void handleNewsDetailJsOneResult(NewsDetailJsData ret) {
        if (ret != null) {
            String url = ret.url;
            // The first result only carries a url; the second request turns it into the NewsData
            // used for display and sharing.
            mPresenter.getNewsDetailJsTwo(url);
        } else {
            // error state
            mEmptyLayout.setErrorType(1);
        }
    }

    @Override
    public void handleNewsDetailJsTwoResult(NewsData ret) {
        if (ret != null) {
            // Stored before the fragment is created, so when the fragment later reports its title,
            // the share button can use this item's topic, summary, share URL and id.
            mSimpleNews = ret;
            mEmptyLayout.setVisibility(View.GONE);
            replaceFragment(R.id.llWapDetailfragment, WapDetailFragment.initialize(mSimpleNews.linkurl, mSimpleNews.opentype));
        } else {
            mEmptyLayout.setErrorType(1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is only set in initWidget, so it can still be null if the activity is
        // destroyed before that.
        if (mPresenter != null)
            mPresenter.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void OnTitleReceive(final String title) {
        mTitleBar.setTitle(title);
        // There are two share variants. With resolved news data, the topic, summary, share URL and
        // id are shared. Otherwise the received title, an empty summary, the launch URL and id 0
        // are shared. The button is set again each time a title arrives.
        if(isNeedShare){
            if (mSimpleNews != null) {
                mTitleBar.setRightBtn(null, R.mipmap.ic_share_normal, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.getInstance(WapDetailActivity.this, new ShareUtil.IShareCallBack() {
                            @Override
                            public void shareSuccess(SHARE_MEDIA platform) {

                            }
                        }).shareDefault(mSimpleNews.topic, mSimpleNews.summary, mSimpleNews.shareurl, null, mSimpleNews.id, 0);
                    }
                });
            } else {
                mTitleBar.setRightBtn(null, R.mipmap.ic_share_normal, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.getInstance(WapDetailActivity.this, new ShareUtil.IShareCallBack() {
                            @Override
                            public void shareSuccess(SHARE_MEDIA platform) {

                            }
                        }).shareDefault(title, "", linkUrl, null, 0, 0);
                    }
                });
            }
        }



    }
}
