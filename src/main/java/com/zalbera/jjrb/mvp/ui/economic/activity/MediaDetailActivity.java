/*
 * Profile screen for one followable media account, reachable through an ARouter route. initBundle
 * reads the media id, onPostInit binds views and click listeners, and initWidget uses those views,
 * so onPostInit must run before initWidget. initWidget also sets up the collapsing header and
 * shows the loading page, and initData asks the presenter for the media info. handleMediaInfo
 * fills the expanded header and the collapsed title bar and builds one tab page per channel.
 * Follow clicks go to the presenter, handleFollow applies the result and broadcasts it, and a
 * login event reloads the whole profile.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.prirovel.base.utils.HtmlStripper;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.economic.MediaDetailActivityComponent;
import com.zalbera.jjrb.di.module.economic.FamousMediaModule;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.presenter.economic.FollowPresenter;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FamousColumnFragment;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import economic.contract.FamousMediaContract;

@Route(path = "/economic/MediaDetailActivity")
public class MediaDetailActivity extends JBaseActivity<FollowPresenter> implements FamousMediaContract.View2 {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private Toolbar toolbar;
    private AppBarLayout appBar;
    private TextView tvTitleFollow;
    private TextView tvFollow;
    private TextView tvTitleName;
    private TextView tvName;
    private ImageView ivTitleIcon;
    private ImageView ivMedia;
    private TextView tvFans;
    private TextView tvNumber;
    private TextView tvAuth;
    private TextView tvIntro;
    private ConstraintLayout clContainer;
    private ImageView ivBack;
    private ImageView ivShare;
    private RelativeLayout rlTitle;
    private LinearLayout llTab;
    private ImageView ivIconVip;
    private ImageView ivVip;

    /**
     * Read from the "KEY_MEDIA_ID" extra and stays null when there are no extras. It is used for
     * loading, following, each tab fragment and the FollowEvent key.
     */
    private String mediaId;
    /**
     * True while the user follows this media. It is set from the loaded details and from follow
     * results, and it picks both the button labels and the code sent on the next follow click.
     */
    private boolean mSubscribe;
    /**
     * Last non-null details received. It is null until the first successful load, and sharing does
     * nothing while it is null.
     */
    private FamousDetailData mMediaDetailData;

    /**
     * The loading, empty and error pages that the screen shows (emptyViewHelper) cover its content.
     */
    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().targetView(this).build();
    }

    @Override
    protected boolean initBundle(Bundle intentExtras) {
        // Missing extras leave mediaId null, but super's result is still returned either way.
        if (intentExtras != null) {
            mediaId = intentExtras.getString("KEY_MEDIA_ID");
        }
        return super.initBundle(intentExtras);
    }

    @Override
    protected void onPostInit() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar);
        tvTitleFollow = findViewById(R.id.tv_title_follow);
        tvFollow = findViewById(R.id.tv_follow);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvName = findViewById(R.id.tv_name);
        ivTitleIcon = findViewById(R.id.iv_title_icon);
        ivMedia = findViewById(R.id.iv_media);
        tvFans = findViewById(R.id.tv_fans);
        tvNumber = findViewById(R.id.tv_number);
        tvAuth = findViewById(R.id.tv_authentication);
        tvIntro = findViewById(R.id.tv_intro);
        clContainer = findViewById(R.id.cl_container);
        ivBack = findViewById(R.id.iv_back);
        ivShare = findViewById(R.id.iv_share);
        rlTitle = findViewById(R.id.rl_title);
        llTab = findViewById(R.id.ll_tab);
        ivIconVip = findViewById(R.id.iv_icon_vip);
        ivVip = findViewById(R.id.iv_vip);
        // The expanded header and the collapsed title bar each have back, share and follow
        // controls. Each pair shares one case in onViewClick, so both act the same.
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvTitleFollow.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.iv_title_share).setOnClickListener(this);
    }

    @Override
    public void handleFollow(int status) {
        // Only status 0 counts as followed; any other value is treated as not followed.
        mSubscribe = status == 0;
        refreshFollowState();
        FollowEvent followEvent = new FollowEvent();
        // Posts a one-entry map of mediaId to the new follow state, so FollowEvent subscribers get
        // the change without reloading.
        HashMap<String, Boolean> map = new HashMap<>(1);
        map.put(mediaId, status == 0);
        followEvent.setFollowMap(map);
        EventBus.getDefault().post(followEvent);
        // Counted by PointBuryUtils only on a new follow, not on an unfollow.
        if (mSubscribe) {
            PointBuryUtils.focusSubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent loginEvent) {
        // Reloading after login lets handleMediaInfo reset mSubscribe and the follow buttons for
        // the signed-in user.
        mPresenter.loadMediaInfo(mediaId);
    }

    /**
     * Keeps both follow buttons in step. The followed state dims their backgrounds to alpha 102 of
     * 255, about 40%, and the other state restores full opacity.
     */
    private void refreshFollowState() {
        if (mSubscribe) {
            tvFollow.setText(R.string.followed);
            tvTitleFollow.setText(R.string.followed);
            tvFollow.getBackground().setAlpha(102);
            tvTitleFollow.getBackground().setAlpha(102);
        } else {
            tvFollow.setText(R.string.add_recommend_empty);
            tvTitleFollow.setText(R.string.add_recommend_empty);
            tvTitleFollow.getBackground().setAlpha(255);
            tvFollow.getBackground().setAlpha(255);
        }
    }

    @Override
    public void handleMediaInfo(FamousDetailData detailData) {
        // A null reply shows the empty page and leaves the earlier details and mSubscribe as they
        // were.
        if (null == detailData) {
            emptyViewHelper.showEmpty();
            return;
        }
        emptyViewHelper.hideLoading();
        mMediaDetailData = detailData;
        // The title name may use the screen width minus the 118dp avatar allowance and the back
        // and share widths. If those views are not measured yet (width 0), 40dp and 32dp are used
        // instead. For example, a 360px screen at density 1 gives 360-118-40-32 = 170px.
        int avatarSize = (int) DensityUtils.dpToPx(this, 118);
        int backSize = ivBack.getWidth() == 0 ? (int) DensityUtils.dpToPx(this, 40) : ivBack.getWidth();
        int shareSize = ivShare.getWidth() == 0 ? (int) DensityUtils.dpToPx(this, 32) : ivShare.getWidth();
        tvTitleName.setMaxWidth((int) DensityUtils.getScreenWidth(this) - avatarSize - backSize - shareSize);
        tvTitleName.setText(detailData.getName());
        tvName.setText(detailData.getName());
        // Subscriber and content counts go through AppPreferences.formatCount before being placed
        // into their string resources.
        tvFans.setText(getString(R.string.fan_num, AppPreferences.formatCount(detailData.getSubscribeCount())));
        tvNumber.setText(getString(R.string.content_num, AppPreferences.formatCount(detailData.getContentCount())));
        // An empty signature hides its row. Nothing here makes the row visible again on a later
        // load.
        if (TextUtils.isEmpty(detailData.getPersonnalSign())) {
            tvAuth.setVisibility(View.GONE);
        } else {
            tvAuth.setText(getString(R.string.sign_text, detailData.getPersonnalSign()));
        }
        // HTML is stripped before the emptiness check, so a description made only of markup also
        // hides the intro.
        String description = HtmlStripper.strip(detailData.getDescription());
        if (TextUtils.isEmpty(description)) {
            tvIntro.setVisibility(View.GONE);
        } else {
            tvIntro.setText(getString(R.string.introduction_text, description));
        }

        // The server's follow flag replaces any local state, including one set earlier by
        // handleFollow.
        mSubscribe = detailData.isSubscrie();
        refreshFollowState();
        ImageLoader.with(this).placeholder(R.drawable.icon_subscribe_head).load(detailData.getLogo()).into(ivTitleIcon);
        ImageLoader.with(this).placeholder(R.drawable.icon_subscribe_head).load(detailData.getLogo()).into(ivMedia);

        // The VIP badge is shown or hidden in both the header and the title bar together.
        ivVip.setVisibility(mMediaDetailData.isVip() ? View.VISIBLE : View.GONE);
        ivIconVip.setVisibility(mMediaDetailData.isVip() ? View.VISIBLE : View.GONE);

        List<FamousChannelData> channelList = detailData.getChannelList();
        // With a null or empty channel list no adapter is set, so the pager stays empty.
        if (channelList != null && !channelList.isEmpty()) {
            // tab的viewpager
            FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

                @Override
                @NonNull
                public Fragment getItem(int position) {
                    // Each page is a new FamousColumnFragment for this media and the channel at
                    // that position.
                    return FamousColumnFragment.newInstance(mediaId, channelList.get(position).getId(), true);
                }

                @Override
                public int getCount() {
                    return channelList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // A null or empty channel name gives an empty tab title.
                    return TextUtils.isEmpty(channelList.get(position).getName()) ? "" :
                            channelList.get(position).getName();
                }
            };
            viewPager.setAdapter(adapter);
            // Tabs are bound and shown only when getIsHasChannel() is 1. Otherwise the pager is
            // still filled but the tab strip is hidden.
            if (detailData.getIsHasChannel() == 1) {
                llTab.setVisibility(View.VISIBLE);
                tabLayout.setViewPager(viewPager);
            } else {
                llTab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after super.initData and depends on mediaId already read in initBundle.
        mPresenter.loadMediaInfo(mediaId);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Pads the toolbar and the title bar below the translucent status bar. This needs the
        // views bound in onPostInit.
        StatusBarUtils.fitStatusBarPadding(toolbar, this);
        StatusBarUtils.fitStatusBarPadding(rlTitle, this);
        StatusBarUtils.setTranslucentStatus(this);
        applyRoundOutline();
        // The fraction collapsed is |offset| divided by the total scroll range. For example, a
        // range of 600 and an offset of -300 give 0.5, so the header fades to 0.5 and the toolbar
        // stays hidden. Above 0.9 the value snaps to 1: the header becomes fully transparent and
        // the toolbar appears.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            float abs = Math.abs((float) verticalOffset);
            float alpha = abs / (float) appBarLayout.getTotalScrollRange();
            if (alpha > 0.9f) {
                alpha = 1;
                // isShow makes the visibility change happen only when crossing the 0.9 threshold,
                // not on every scroll tick.
                if (!isShow) {
                    toolbar.setVisibility(View.VISIBLE);
                    isShow = true;
                }
            } else if (isShow) {
                toolbar.setVisibility(View.INVISIBLE);
                isShow = false;
            }
            clContainer.setAlpha(1 - alpha);
        });
        // The loading page stays until handleMediaInfo hides it or replaces it with the empty
        // page.
        emptyViewHelper.showLoading();
    }

    /**
     * Whether the collapsed toolbar is currently shown. It starts false to match the hidden state
     * set while expanded.
     */
    boolean isShow = false;

    private void applyRoundOutline() {
        ivMedia.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is a rounded rectangle over the full avatar bounds with a 64dp
                // corner radius.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPx(view.getContext(), 64));
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
            case R.id.tv_title_follow:
                // A follow request is sent only when AppPreferences.requireLogin returns true. The
                // code is 1 when already following and 0 otherwise.
                if (AppPreferences.requireLogin(this)) {
                    mPresenter.follow(mediaId, mSubscribe ? 1 : 0);
                }
                break;
            case R.id.iv_back:
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_title_share:
                // Ignored until details have loaded, since every share field comes from
                // mMediaDetailData.
                if (mMediaDetailData == null) {
                    return;
                }
                // Shares the media name as the title, the signature as the text, its visit URL,
                // logo and id.
                ShareUtil.showShare(this, mMediaDetailData.getName(), mMediaDetailData.getPersonnalSign(),
                        mMediaDetailData.getVisitUrl(), mMediaDetailData.getLogo(), 0, mMediaDetailData.getId(),
                        4);
                break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's Dagger component with the app component and a FamousMediaModule
        // bound to this view, then injects this activity.
        MediaDetailActivityComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new FamousMediaModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_media_detail;
    }

    @Override
    public void showMessage(String message) {
        // An empty or null message falls back to the net_error string.
        HToast.show(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
    }
}
