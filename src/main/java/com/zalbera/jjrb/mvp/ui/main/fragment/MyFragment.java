/*
 * Shows the user's profile header, a list of account and settings entries, a sign-in streak widget
 * and a toggle between picture and no-picture modes. findViews binds the views and click
 * listeners, initData builds the entry list, and initViews wires the sign-in tap and the New Year
 * styling. Each onResume reloads the user from AppPreferences, redraws the header and reloads
 * adapter roles if reporter status changed. While logged in, the header asks the presenter for
 * sign-in detail, and showSignInDetail sets the signedInToday flag that decides what a tap on the
 * streak widget does. Page timing starts "consume_page" on resume, lazy load and re-show, and
 * records "person" on pause or when hidden.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.ActivityRouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.UserNickNameShowUnits;
import com.zalbera.jjrb.di.component.main.DaggerNewsFragmentComponent;
import com.zalbera.jjrb.di.module.main.MainFragmentModule2;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.main.UserCenterPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.UserInfoAdapter;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.user.widget.ContinuousSignInView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import app.contract2.SignInContract;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import live.entity.LiveTypedItem;

/**
 * Acts as the list's item-click listener and as the SignInView that the presenter reports results
 * to.
 */
public class MyFragment extends BaseMvpFragment<UserCenterPresenter> implements OnItemClickListener,
        SignInContract.SignInView {
    /**
     * Set only by showSignInDetail or by a non-null handleSignInSuccess. It stays false until
     * detail arrives, so an early tap on the streak widget calls presenter.signIn.
     */
    private boolean signedInToday;
    private TextView loginButton;
    private ImageView headImage;
    private TextView nickNameText;
    private TextView descriptionText;
    private ImageView textModeButton;
    private RecyclerView infoList;
    private UserInfoAdapter infoAdapter;
    private TextView levelText;
    private ContinuousSignInView signInView;
    private View backgroundView;
    private ImageView messageButton;
    private ImageView headBgImage;
    /**
     * Reloaded from AppPreferences on every onResume and may be null. showUserInfo reads it
     * without a check and is only reached when AppPreferences reports a login.
     */
    private User user;
    private ImageView backButton;
    /**
     * Reporter flag the adapter roles were last loaded for. It starts false, so a non-reporter
     * never triggers a reload on the first resume.
     */
    private boolean reporter;


    /**
     * Compares a row title with a localized string, so rows are told apart by their displayed
     * text. inputStr must be non-null, since equals is called on it.
     */
    private boolean isTitleEquals(String inputStr, int resId) {
        return inputStr.equals(context.getString(resId));
    }


    /**
     * Restores the default avatar and shows only the login button. The level text keeps its old
     * content but is hidden.
     */
    private void showLoggedOutState() {
        headImage.setImageResource(R.mipmap.ic_center_user_head);
        loginButton.setVisibility(View.VISIBLE);
        nickNameText.setVisibility(View.GONE);
        levelText.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        signInView.setVisibility(View.GONE);
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * Reloads adapter roles only when the flag flips, for example false to true after logging in
     * as a reporter. A null user counts as not a reporter.
     */
    private void updateReporterState() {
        boolean reporter = user != null && user.isReporter();
        if (this.reporter != reporter) {
            infoAdapter.loadRoles();
            infoAdapter.notifyDataSetChanged();
            this.reporter = reporter;
        }
    }

    /**
     * Mode 2 is the no-picture mode that onClickView sets, and any other value shows the
     * picture-mode icon. The New Year preference switches both cases to the seasonal icons.
     */
    private void updateTextModeIcon() {
        if (ImageLoader.getImageMode(context) == 2) {
            if (AppPreferences.isNewYear(context)) {
                textModeButton.setImageResource(R.mipmap.icon_newyear_text_mode);
            } else {
                textModeButton.setImageResource(R.drawable.icon_text_mode_text);
            }
        } else {
            if (AppPreferences.isNewYear(context)) {
                textModeButton.setImageResource(R.mipmap.icon_newyear_img_mode);
            } else {
                textModeButton.setImageResource(R.drawable.icon_text_mode_image);
            }
        }
    }

    private void refreshUserInfo() {
        if (AppPreferences.isLoggedIn(context)) {
            showUserInfo(user);
        } else {
            showLoggedOutState();
        }
    }

    /**
     * Loads the avatar as a circle with the default head as placeholder, fills in name, level and
     * signature, then asks for sign-in detail.
     */
    private void showUserInfo(User user) {
        ImageLoader.with(context).load(user.getHeadimage()).setCircle(true)
                .placeholder(R.mipmap.ic_center_user_head)
                .build().
                into(headImage);

        // Name order: a non-empty nickname; otherwise a phone-number account passed through
        // doHandleUName; otherwise an email account as is; otherwise an empty string.
        String uName = "";
        if (!TextUtils.isEmpty(user.getUsernick())) {
            uName = user.getUsernick();
        } else if (TextValidator.isPhoneNumber(user.getAccount())) {
            uName = UserNickNameShowUnits.doHandleUName(user.getAccount());
        } else if (TextValidator.isEmail(user.getAccount())) {
            uName = user.getAccount();
        }
        loginButton.setVisibility(View.GONE);

        nickNameText.setText(uName);
        nickNameText.setVisibility(View.VISIBLE);
        // Without point info, the level view keeps whatever visibility and text it already had.
        if (user.getPointInfoData() != null) {
            levelText.setVisibility(View.VISIBLE);
            // A range of 3 is shown as "V3".
            levelText.setText("V" + user.getPointInfoData().getRange());//积分等级显示
        }
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(TextUtils.isEmpty(user.getUserSignature()) ?
                context.getString(R.string.default_signature) : user.getUserSignature());

        // Runs on every header refresh while logged in, which means every resume.
        presenter.loadSignInDetail();
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // The page timing starts on every path where the page becomes visible: resume, lazy load
        // and visible again.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * 点击签到：今日已签到则进入积分明细，否则发起签到
     */
    @QtDataInstrumented
    private void onSignInClick(View view) {
        // When already signed in today, passing null skips the success bookkeeping and only opens
        // the points detail, after the login check.
        if (signedInToday) {
            handleSignInSuccess(null);
        } else {
            presenter.signIn();
        }
        // Reports the click to the analytics tracker once it has been handled.
        ClickTracker.trackViewOnClick(view);
    }


    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_center_user_login:
                // Called only for its side effect; the returned boolean is ignored here.
                AppPreferences.requireLogin(context);
                break;
            case R.id.iv_center_user_head:
                // Tapping the avatar takes the same path as an already-signed-in tap: the points
                // detail opens once login is satisfied.
                handleSignInSuccess(null);
                break;
            case R.id.iv_center_text_mode:
                // Toggle trace: mode 1 becomes 2 and shows the text-mode hint. Any other value,
                // including 2, becomes 1 and shows the image-mode hint.
                int mode = ImageLoader.getImageMode(context);
                if (mode == 1) { // 变为无图模式
                    ImageLoader.setImageMode(context, 2);
                } else { // 变为有图模式
                    ImageLoader.setImageMode(context, 1);
                }
                // The hint is chosen from the old mode, which was read before the switch.
                if (mode == 1) {
                    HToast.show(R.string.text_mode_hint);
                } else {
                    HToast.show(R.string.image_mode_hint);
                }
                // Redraws the icon from the newly stored mode.
                updateTextModeIcon();
                break;
            case R.id.iv_myself_message:
                ARouter.getInstance().build("/user/PushListActivity").navigation(context);
                break;
            case R.id.iv_back:
                ActivityRouter.finish(requireActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void setData(Object data) {

    }


    @Override
    public void showSignInDetail(SignInDetailData signInDetailData) {
        // A null detail hides the widget and leaves signedInToday unchanged.
        if (signInDetailData == null) {
            signInView.setVisibility(View.GONE);
        } else {
            signInView.setVisibility(View.VISIBLE);
            signedInToday = signInDetailData.isSignInToday();
            signInView.setData(signInDetailData);
        }
    }

    /**
     * Wraps the returned URL in a link-type news entity and opens it in the web detail screen
     * under the mall title.
     */
    @Override
    public void getDuibaUrlSuccess(String url) {
        NoahNewsEntity noahNewsEntity = new NoahNewsEntity();
        noahNewsEntity.setOpenType(NewsSkipUtils.NEWS_OPEN_TYPE_5004);
        noahNewsEntity.setNewsType(NewsSkipUtils.NEWS_TYPE_LINK);
        noahNewsEntity.setTitle("兑吧");
        noahNewsEntity.setLinkUrl(url);
        WapDetailActivity.showDuiBa(noahNewsEntity);
    }

    @Override
    public void handleSignInSuccess(SignInData signInData) {
        // Non-null data means a fresh sign-in: set the flag, show the new continuous-day count and
        // report the reward points. Null callers reach only the navigation below.
        if (signInData != null) {
            signedInToday = true;
            signInView.markSignInSuccess(signInData.getContinuousDays());
            PointBuryUtils.signIn(signInData.getRewardIntegers());
        }
        // Opens the points detail only when requireLogin returns true, for both fresh and repeat
        // sign-ins.
        if (AppPreferences.requireLogin(context)) {
            ARouter.getInstance().build("/user/IntegralDetailActivity").navigation(context);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        infoAdapter = new UserInfoAdapter(context);
        infoAdapter.setOnItemClickListener(this);
        // Dividers one size unit thick, inset by 43dp and 14dp and converted to pixels for the
        // device density.
        infoList.addItemDecoration(new ItemDivider.Builder(context).sizeResId(R.dimen.size_1)
                .margin((int) DensityUtils.dpToPx(context, 43), (int) DensityUtils.dpToPx(context, 14))
                .colorResId(R.color.divide_color)
                .build());
        // Stops the list from taking focus in touch mode.
        infoList.setFocusableInTouchMode(false);
        infoList.setLayoutManager(new LinearLayoutManager(context));
        infoList.setAdapter(infoAdapter);
        // Sets the toggle icon from the stored mode so it is right before any tap.
        updateTextModeIcon();
    }

    /**
     * Views must be bound here before initData and initViews use them.
     */
    @Override
    protected void findViews() {
        loginButton = (TextView) findView(R.id.btn_center_user_login);
        headImage = (ImageView) findView(R.id.iv_center_user_head);
        nickNameText = (TextView) findView(R.id.tv_center_user_nick);
        descriptionText = (TextView) findView(R.id.tv_center_user_description);
        textModeButton = (ImageView) findView(R.id.iv_center_text_mode);
        infoList = (RecyclerView) findView(R.id.rv_center_user_info);
        levelText = (TextView) findView(R.id.tv_level);
        signInView = (ContinuousSignInView) findView(R.id.view_sign);
        backgroundView = findView(R.id.view_background);
        messageButton = (ImageView) findView(R.id.iv_myself_message);
        headBgImage = (ImageView) findView(R.id.iv_center_user_head_bg);
        backButton = (ImageView) findView(R.id.iv_back);

        // These five views are the ones handled in onClickView. The streak widget gets its own
        // listener in initViews.
        loginButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        textModeButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows act only when ClickUtils.isFastClick returns true. A title that matches none of the
        // branches does nothing.
        if (ClickUtils.isFastClick()) {
            // Adapter items are cast to LiveTypedItem, and their title drives the branch chosen
            // below.
            LiveTypedItem liveTypedItem = (LiveTypedItem) adapter.getItem(position);
            String title = liveTypedItem.getTitle();
            if (isTitleEquals(title, R.string.person_setting)) {//个人设置
                // Personal settings, my comments, live tasks and my bookings open only if
                // requireLogin returns true. The other entries open without a check.
                if (AppPreferences.requireLogin(context)) {//必须登录
                    ARouter.getInstance().build("/user/UserInfoActivity").navigation();
                }
            } else if (isTitleEquals(title, R.string.my_collection)) {//我的收藏
                ARouter.getInstance().build("/user/FavActivity").navigation();
            } else if (isTitleEquals(title, R.string.my_comment)) {//我的评论
                if (AppPreferences.requireLogin(context)) {//必须登录
                    Bundle bundle = new Bundle();
                    //是从我的评论跳转过来
                    bundle.putBoolean("KEY_IS_FROM_MY_COMMENT", true);
                    CommentListActivity.show(context);
                }
            } else if (isTitleEquals(title, R.string.about_us)) {//关于我们
                // The About Us address comes from the stored init data.
                WapDetailActivity.showSimpleUrl(getString(R.string.about_us), AppPreferences.getInitData(context).getAboutUsUrl());
            } else if (isTitleEquals(title, R.string.my_feedback)) {//用户反馈
                ARouter.getInstance().build("/user/FeedbackActivity").navigation(context);
            } else if (isTitleEquals(title, R.string.setting_center)) {//设置
                ARouter.getInstance().build("/user/SettingActivity").navigation();
            } else if (isTitleEquals(title, R.string.points_mail)) {//积分商城
                // Asks the presenter for the mall address with an empty argument;
                // getDuibaUrlSuccess is the view callback that opens it.
                presenter.loadDuibaUrl("");
            } else if (isTitleEquals(title, R.string.recommend_application)) { //应用推荐
                ARouter.getInstance().build("/user/RecommendApplicationActivity").navigation();
            } else if (isTitleEquals(title, R.string.live_task)) {//直播任务
                if (AppPreferences.requireLogin(context)) {//必须登录
                    ARouter.getInstance().build("/user/MyLiveTaskActivity").navigation();
                }
            } else if (isTitleEquals(title, R.string.my_advance)) {//我的预约
                if (AppPreferences.requireLogin(context)) {
                    ARouter.getInstance().build("/user/MyAdvanceActivity").navigation();
                }
            } else if (isTitleEquals(title, R.string.my_focus)) {//我的关注
                ARouter.getInstance().build("/economic/FollowFamousListActivity").navigation();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records "person" only when the stored navigation position is 3. onInvisible records it
        // with no such check.
        if (AppPreferences.getNavigationPosition(context) == 3) {
            StatisticsManager.getInstance().recordTimedEvent("person");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is loaded first because refreshUserInfo and updateReporterState both read this
        // field.
        user = AppPreferences.getCurrentUser(context);
        refreshUserInfo();
        updateReporterState();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_my;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the injection component with this fragment passed to MainFragmentModule2, which
        // supplies the presenter.
        DaggerNewsFragmentComponent.builder()
                .initialize(appComponent)
                .mainFragmentModule2(new MainFragmentModule2(this))
                .build().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The streak widget's tap goes to onSignInClick rather than onClickView.
        signInView.setOnClickListener(this::onSignInClick);
        if (AppPreferences.isNewYear(context)) {
            backgroundView.setBackgroundResource(R.mipmap.background_newyear_my_top);
            messageButton.setImageResource(R.mipmap.icon_newyear_message);
            headBgImage.setImageResource(R.mipmap.background_newyear_head);
            loginButton.setTextColor(getResources().getColor(R.color.new_year_red_unlogin));
            // The level text's parent must use FrameLayout parameters, or this cast throws. The
            // 5dp margins are changed in place on the existing params.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) levelText.getLayoutParams();
            layoutParams.bottomMargin = (int) DensityUtils.dpToPx(context, 5);
            layoutParams.rightMargin = (int) DensityUtils.dpToPx(context, 5);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        StatisticsManager.getInstance().recordTimedEvent("person");
    }

    /**
     * The fragment takes no action on this callback or on getExternalLinkSuccess.
     */
    @Override
    public void videoPaySuccess(INoahNewsEntity iEntity, JsonVideoInfo jsonVideoInfo) {

    }

    @Override
    public void getExternalLinkSuccess(ChanelItem entity) {

    }
}
