/*
 * Shows one columnist's profile page. initBundle takes the id, initData asks the presenter for the
 * profile, and handleFamousInfo fills the header, cover image and a tab pager whose first tab is
 * an added introduction page. The follow button sends the current state to the presenter, and
 * handleFollow flips the followed flag and restyles the button. finish compares that flag with the
 * state loaded from the server and returns RESULT_OK when they differ, which the list screen uses
 * to refresh. An AppBarLayout offset listener fades in the collapsed title and its background as
 * the header scrolls away.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.economic.DaggerFamousDetailComponent;
import com.zalbera.jjrb.di.module.economic.FamousDetailModule;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.presenter.economic.FamousDetailPresenter;
import com.zalbera.jjrb.mvp.ui.economic.adapter.FamousDetailPagerAdapter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import economic.contract.FamousDetailContract;

import java.util.List;

@Route(path = "/economic/FamousDetailActivity")
public class FamousDetailActivity extends JBaseActivity<FamousDetailPresenter> implements FamousDetailContract.View2 {

    /**
     * 名家id
     */
    private String famousId;
    /**
     * 顶部导航栏
     */
    private Toolbar toolbar;
    /**
     * 返回
     */
    private ImageView ivBack;
    /**
     * 分享
     */
    private ImageView ivShare;
    /**
     * 导航栏
     */
    private SlidingTabLayout tabLayout;
    /**
     * 内容容器
     */
    private ViewPager viewPager;
    /**
     * 名称
     */
    private TextView tvName;
    /**
     * 职位
     */
    private TextView tvPost;
    /**
     * 个性签名
     */
    private TextView tvSign;
    /**
     * 展位图
     */
    private ImageView ivCover;
    /**
     * 折叠刘容器
     */
    private ConstraintLayout clContainer;
    /**
     * appBar
     */
    private AppBarLayout appBarLayout;
    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 顶部背景
     */
    private ImageView ivTitleBg;
    /**
     * 关注按钮
     */
    private MaterialButton followButton;
    /**
     * 折叠布局
     */
    private CollapsingToolbarLayout collapsingLayout;
    /**
     * 名记详情数据
     */
    private FamousDetailData famousDetail;
    /**
     * 是否已关注
     */
    private boolean followed;


    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // FollowFamousListActivity puts the id under this same key. If the bundle is null,
        // famousId stays null and is passed on unchanged to loadFamousInfo and follow.
        if (savedInstanceState != null) {
            famousId = savedInstanceState.getString("KEY_FAMOUS_ID");
        }
        return super.initBundle(savedInstanceState);

    }

    @Override
    public void finish() {
        //如果关注状态改变，则返回刷新
        if (null != famousDetail && followed != famousDetail.isSubscrie()) {
            // famousDetail.isSubscrie keeps the value loaded from the server, because handleFollow
            // changes only followed. Following and then unfollowing therefore returns no result,
            // and nothing is set before the profile loads.
            setResult(RESULT_OK);
        }
        super.finish();


    }

    @Override
    protected void onPostInit() {
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.iv_back);
        ivShare = findViewById(R.id.iv_share);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvName = findViewById(R.id.tv_name);
        tvPost = findViewById(R.id.tv_post);
        tvSign = findViewById(R.id.tv_sign);
        ivCover = findViewById(R.id.iv_img);
        clContainer = findViewById(R.id.cl_container);
        appBarLayout = findViewById(R.id.appbar);
        tvTitle = findViewById(R.id.tv_title);
        ivTitleBg = findViewById(R.id.iv_title_bg);
        followButton = findViewById(R.id.btn_follow);
        collapsingLayout = findViewById(R.id.collapsing_layout);

        // Clicks on back, share and follow all reach onViewClick through the activity's listener.
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this);
        //填充状态栏高度
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // Relies on the layout giving the toolbar an exact pixel height, which grows by the status
        // bar height, e.g. 132px plus a 60px bar gives 192px.
        layoutParams.height = layoutParams.height + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        //设置ConstraintLayout布局，担心留出状态栏高度
        CollapsingToolbarLayout.LayoutParams collParams = (CollapsingToolbarLayout.LayoutParams) clContainer.getLayoutParams();
        // Read before topMargin changes; this is the container's own height, used to size the
        // collapsing layout below.
        final int collapsingDefaultHeight = collParams.height;
        // The header content starts below the status bar plus 44dp: at density 3 with a 60px bar
        // that is 60 + 132 = 192px. The collapsing layout then gets the container height plus this
        // margin, e.g. 600 + 192 = 792px.
        collParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + (int) DensityUtils.dp2px(this, 44);
        clContainer.setLayoutParams(collParams);
        //折叠布局高度也要增加
        collapsingLayout.getLayoutParams().height = collapsingDefaultHeight + collParams.topMargin;
        //appbar监听
        bindAppBarListener();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            //返回键监听
            case R.id.iv_back:
                // Goes through finish so that a changed follow state is reported back.
                finish();
                break;
            //分享
            case R.id.iv_share:
                // Sharing needs the loaded profile, so taps before handleFamousInfo stores it are
                // ignored.
                if (null == famousDetail) {
                    return;
                }
                ShareUtil.showShare(this, famousDetail.getName(),
                        famousDetail.getPersonnalSign(),
                        famousDetail.getVisitUrl(),
                        famousDetail.getLogo(),
                        0,
                        famousDetail.getId(),
                        4);
                break;
            case R.id.btn_follow:
                // Sends the state before the tap, 1 when already followed and 0 when not; the
                // button changes only when the presenter calls handleFollow.
                mPresenter.follow(famousId, (followed ? 1 : 0));
                break;
            default:
                break;
        }
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFamousDetailComponent
                .builder()
                .appComponent(appComponent)
                .famousDetailModule(new FamousDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_famous_detail;
    }

    @Override
    public void showMessage(String message) {
        // An empty or null message falls back to the generic network error text.
        HToast.show(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //加载名家详情
        mPresenter.loadFamousInfo(famousId);
    }

    @Override
    public void handleFamousInfo(FamousDetailData data) {
        // Null data leaves the page and famousDetail unchanged, so share stays inactive and finish
        // returns no result.
        if (null == data) {
            return;
        }
        famousDetail = data;
        //刷新关注状态
        followed = data.isSubscrie();
        // The button style follows the server's state each time the profile loads.
        updateFollowButton();
        //首页信息
        tvName.setText(data.getName());
        tvTitle.setText(data.getName());
        tvPost.setText(data.getJob());
        tvSign.setText(data.getPersonnalSign());
        //加载图片
        ImageLoader.with(this)
                .placeholder(R.drawable.ic_famous_cover_image_default)
                .load(data.getCoverImage())
                .into(ivCover);
        //构造名家首页Tab数据
        List<FamousChannelData> chanelList = data.getChannelList();
        FamousChannelData introduce = new FamousChannelData();
        introduce.setName(getString(R.string.introduce));
        // Inserted into the list held by data, so the introduction becomes tab 0 and each server
        // channel shifts right by one. The adapter also receives famousId and the description
        // text.
        chanelList.add(0, introduce);
        FamousDetailPagerAdapter adapter = new FamousDetailPagerAdapter(getSupportFragmentManager(), chanelList, famousId, data.getDescription());
        viewPager.setAdapter(adapter);
        //关联刷新
        tabLayout.setViewPager(viewPager);


    }

    private void updateFollowButton() {
        // Followed shows grey text on the divider colour with no stroke or icon. Not followed
        // shows main-colour text, a 0.5dp outline, a transparent background and the follow icon.
        if (followed) {
            followButton.setText(R.string.followed);
            followButton.setTextColor(ContextCompat.getColor(FamousDetailActivity.this, R.color.gray_light_a));
            followButton.setStrokeWidth(0);
            followButton.setBackgroundColor(ContextCompat.getColor(FamousDetailActivity.this, R.color.divide_color));
            followButton.setIconResource(0);

        } else {
            followButton.setText(R.string.follow);
            followButton.setTextColor(ContextCompat.getColor(FamousDetailActivity.this, R.color.main_color));
            followButton.setStrokeWidth((int) DensityUtils.dp2px(this, 0.5f));
            followButton.setBackgroundColor(ContextCompat.getColor(FamousDetailActivity.this, R.color.trans));
            followButton.setIconResource(R.drawable.ic_follow);
        }
    }

    @Override
    public void handleFollow(int type) {
        // Type 0 means followed and any other value means not followed. This is the only place the
        // flag changes after loading, and finish compares it with the loaded state.
        followed = (0 == type);
        //刷新关注按钮
        updateFollowButton();
    }

    /**
     * 绑定Appbar监听，实现动态渐变
     */
    private void bindAppBarListener() {
        // On each offset change the title alpha becomes |offset| / total scroll range, snapped to
        // 1 above 0.9. With a 300px range, offset -150 gives 0.5, and -280 gives about 0.93, shown
        // fully opaque.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateTitleAlpha(appBarLayout, verticalOffset));
    }

    /**
     * 渐变处理
     *
     * @param verticalOffset 偏移量
     */
    private void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        //当前滑动偏移值的绝对值
        float currentOffset = Math.abs(verticalOffset);
        //Appbar的滑动范围值
        float totalRange = this.appBarLayout.getTotalScrollRange();
        //当前滑动百分比
        float percent = currentOffset / totalRange;
        //大于90%时视为100%
        percent = percent > 0.9f ? 1f : percent;
        //设置标题栏渐变
        tvTitle.setAlpha(percent);
        //设置标题背景栏渐变
        ivTitleBg.setAlpha(percent);
    }
}
