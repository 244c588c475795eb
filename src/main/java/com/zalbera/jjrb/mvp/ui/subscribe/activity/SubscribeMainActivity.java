/*
 * Shows one subscription account's page. The header holds the icon, name, description, VIP and
 * original badges, the follower count and a follow button, and below it sits a tabbed pager of the
 * account's channels. onPostInit binds the views and clicks, initData asks the presenter to load
 * subscribeId, and the presenter answers through getSubscribeDetailSuccess, which stores
 * subscribeDetail and fills the header and pager. Follow and share clicks do nothing until that
 * detail is stored, and showMessage uses the full-screen error page until then. After a follow
 * change succeeds, subscribeSuccess flips the enable flag, records statistics and posts a
 * SubscribeStatusEvent.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.subscribe.SubscribeMainComponentImpl;
import com.zalbera.jjrb.di.module.subscribe.FourthSubscribeModule;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeDetailPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.adapter.SubscribePagerAdapter;
import com.prirovel.base.utils.StatusBarUtils;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import app.subscribe.SubscribeDetailContract;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅号主页
 */
@Route(path = "/subscribe/SubscribeMainActivity")
public class SubscribeMainActivity extends JBaseActivity<SubscribeDetailPresenter> implements SubscribeDetailContract.SubscribeDetailView {

    /**
     * Key for the subscription id, used as the routing extra in newInstance and when reading saved
     * instance state.
     */
    public static final String KEY_SUBSCRIBE_ID = "subscribe_id";

    /**
     * Null until getSubscribeDetailSuccess receives a non-null entity; subscribeSuccess later
     * changes its enable flag in place.
     */
    private SubscribeDetailEntity subscribeDetail;
    private SubscribePagerAdapter pagerAdapter;

    private ImageView backButton;
    private ImageView shareButton;
    private TextView numberText;
    private TextView titleText;
    private TextView contentText;
    private CircleImageView headImage;
    private TextView subscribeButton;
    private SlidingTabLayout tabLayout;
    private FixedViewPager viewPager;
    private RelativeLayout tabContainer;
    private ImageView vipIcon;
    private ImageView originalIcon;

    private String subscribeId;

    /**
     * Draws the button from enable. A value of 1 means followed, shown as white text on the
     * checked background; any other value shows the add-follow label in the main color.
     */
    private void updateSubscribeButton() {
        if (subscribeDetail.getEnable() == 1) {
            subscribeButton.setText(R.string.focused);
            subscribeButton.setTextColor(Color.parseColor("#FFFFFF"));
            subscribeButton.setBackgroundResource(R.drawable.background_subscribe_button_checked);
        } else {
            subscribeButton.setText(R.string.add_focus);
            subscribeButton.setTextColor(getResources().getColor(R.color.main_color));
            subscribeButton.setBackgroundResource(R.drawable.background_subscribe_button_uncheck);
        }
    }

    public static void newInstance(String subscribeId) {
        ARouter.getInstance().build("/subscribe/SubscribeMainActivity").withString(KEY_SUBSCRIBE_ID, subscribeId).navigation();
    }


    /**
     * The loading, empty and error pages that the screen shows (emptyViewHelper) cover its content.
     */
    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().targetView(this).build();
    }

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // On recreation the id comes from the saved bundle; on a fresh start the bundle is null
        // and subscribeId is left as it was.
        if (null != savedInstanceState) {
            subscribeId = savedInstanceState.getString(KEY_SUBSCRIBE_ID);
        }
        return super.initBundle(savedInstanceState);
    }

    @Override
    public void getSubscribeDetailSuccess(SubscribeDetailEntity subscribeDetail) {
        // A null result is ignored, so any earlier detail and views stay unchanged.
        if (subscribeDetail == null)
            return;
        this.subscribeDetail = subscribeDetail;
        ImageLoader.with(this)
                .dontAnimate(true)
                .placeholder(R.drawable.icon_subscribe_head)
                .load(subscribeDetail.getIcon())
                .into(headImage);
        titleText.setText(subscribeDetail.getName());
        contentText.setText(subscribeDetail.getDescribe());
        if (subscribeDetail.isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        if (subscribeDetail.isOriginal()) {
            originalIcon.setVisibility(View.VISIBLE);
        } else {
            originalIcon.setVisibility(View.GONE);
        }

        String number;
        // Counts above 10000 are divided by 10000, printed as a float and given the 万订阅 suffix.
        // Exactly 10000 and anything lower are printed as the plain count followed by 订阅.
        if (subscribeDetail.getNumber() > 10000) {
            number = (float) (subscribeDetail.getNumber() / 10000) + "万订阅";
        } else {
            number = subscribeDetail.getNumber() + "订阅";
        }


        // With no channels the tab strip is hidden; the adapter still gets the null list and
        // reports zero pages.
        if (subscribeDetail.getChannels() == null) {
            tabContainer.setVisibility(View.GONE);
        }

        numberText.setText(number);
        updateSubscribeButton();
        // Each successful load builds a new adapter, so a reload replaces every channel page.
        pagerAdapter = new SubscribePagerAdapter(getSupportFragmentManager(), subscribeDetail.getChannels(), subscribeDetail.getType());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onPostInit() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        numberText = (TextView) findViewById(R.id.tv_subscribe_number);
        titleText = (TextView) findViewById(R.id.tv_subscribe_title);
        contentText = (TextView) findViewById(R.id.tv_subscribe_content);
        headImage = (CircleImageView) findViewById(R.id.iv_subscribe_head);
        subscribeButton = (TextView) findViewById(R.id.tv_subscribe_btn);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_subscribe_tab);
        viewPager = (FixedViewPager) findViewById(R.id.viewpager_subscribe);
        tabContainer = (RelativeLayout) findViewById(R.id.rl_subscribe_tab);
        vipIcon = (ImageView) findViewById(R.id.ivIsVip);
        originalIcon = (ImageView) findViewById(R.id.ivIsOriginal);
        // All three buttons go to onViewClick, which switches on the view id.
        subscribeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the detail request; the result comes back through getSubscribeDetailSuccess or
        // showMessage.
        mPresenter.loadSubscribeDetail(subscribeId);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subscribe_btn:
                // Ignored until details are loaded. The requested state is the inverse of
                // isSubscribe().
                if (subscribeDetail != null)
                    mPresenter.subscribe(subscribeId, !subscribeDetail.isSubscribe());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs the loaded name, description, share URL and icon, so it is skipped
                // until the details arrive.
                if (subscribeDetail == null)
                    return;
                ShareUtil.showShare(SubscribeMainActivity.this, subscribeDetail.getName(), subscribeDetail.getDescribe(),
                        subscribeDetail.getSubscribeShareUrl(), subscribeDetail.getIcon(), 0, "", 4);
                break;
        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's Dagger component from the app component and a module given this
        // view, then injects this activity.
        SubscribeMainComponentImpl.newBuilder().appComponent(appComponent).fourthSubscribeModule(new FourthSubscribeModule(this)).build().inject(this);

    }

    @Override
    public void showMessage(String message) {
        // Before the details load, the message goes into the full-screen error page, which keeps
        // its default text when the message is empty. After they load, the overlay is hidden and
        // the message is toasted, falling back to net_error when it is null.
        if (subscribeDetail == null) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorMessage(message);
            }
        } else {
            emptyViewHelper.hide();
            HToast.show(message == null ? getString(R.string.net_error) : message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void subscribeSuccess() {
        // enable still holds the state from before the request. A value of 2 means the user just
        // followed; anything else means the follow was cancelled. Example: enable 2 records a
        // focus, then becomes 1, and the button shows the followed style.
        if (subscribeDetail.getEnable() == 2) {
            PointBuryUtils.focusSubscribe();
            //埋点：关注
            StatisticsManager.getInstance().focus(subscribeDetail.getId());
        } else {
            //埋点：取消关注
            StatisticsManager.getInstance().cancelFocus(subscribeDetail.getId());
        }

        subscribeDetail.setEnable(subscribeDetail.getEnable() == 1 ? 2 : 1);
        updateSubscribeButton();
        // Tells other screens that this subscription's state changed, keyed by its id.
        EventBus.getDefault().post(new SubscribeStatusEvent(subscribeDetail.getId()));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_subscribe_main;
    }

}
