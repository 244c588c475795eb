/*
 * Runs the personal page: a user header, a daily sign-in view and a menu list. Every onResume
 * reloads the user from UserManager, redraws the header for the logged-in or logged-out state, and
 * rebuilds the menu only when the reporter flag changes. Binding a logged-in user asks the
 * presenter for sign-in details. Those come back through handleSignInDetail, which sets
 * signedInToday; that flag decides whether tapping the sign-in view signs in or goes straight to
 * the points page. Menu taps are routed by matching each item's title against string resources.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.ActivityHelper;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.UserNickNameShowUnits;
import com.zalbera.jjrb.di.component.main.DaggerMyComponent;
import com.zalbera.jjrb.di.module.main.MyFragmentModule;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.main.MyPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.MyMenuAdapter;
import com.zalbera.jjrb.mvp.ui.news.activtity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.user.widget.ContinuousSignInView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.TextValidator;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.listener.INoahNewsEntity;

import contract.MyContract;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import menu.MyMenuItem;

/**
 * 我的界面
 */
public class TabMyFragment extends HBaseFragment<MyPresenter>
        implements OnItemClickListener,
        MyContract.View {

    /**
     * View references filled in from fragment_my by ButterKnife.
     */
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.iv_center_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.iv_center_user_head_bg)
    ImageView mUserHeadBgIv;
    @BindView(R.id.iv_center_text_mode)
    ImageView mIvUserTextMode;
    @BindView(R.id.tv_level)
    TextView mLevelTv;
    @BindView(R.id.tv_center_user_nick)
    TextView mTvNickName;
    @BindView(R.id.btn_center_user_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_center_user_description)
    TextView mTvDescription;
    @BindView(R.id.iv_myself_message)
    ImageView mMessageIv;
    @BindView(R.id.rv_center_user_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_sign)
    ContinuousSignInView signInView;

    /**
     * Created in initData; refreshReporterMenu uses it, so initData must run before onResume.
     */
    MyMenuAdapter adapter;
    /**
     * Reloaded from UserManager on every onResume; may be null when nobody is logged in.
     */
    private User user;
    /**
     * Reporter flag the menu was last built for; it starts false, so a non-reporter needs no
     * rebuild on the first resume.
     */
    private boolean reporter;
    /**
     * Set by handleSignInDetail and handleSignInSuccess, and read by onSignInClick.
     */
    private boolean signedInToday;

    public static TabMyFragment newInstance() {
        return new TabMyFragment();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        signInView.setOnClickListener(this::onSignInClick);
        // The new-year theme swaps header images and the login text colour, and widens the level
        // badge margins to 5dp by changing its existing layout params object.
        if (UserManager.isNewYearTheme(mContext)) {
            viewBackground.setBackgroundResource(R.mipmap.background_newyear_my_top);
            mMessageIv.setImageResource(R.mipmap.icon_newyear_message);
            mUserHeadBgIv.setImageResource(R.mipmap.background_newyear_head);
            mBtnLogin.setTextColor(getResources().getColor(R.color.new_year_red_unlogin));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLevelTv.getLayoutParams();
            layoutParams.bottomMargin = (int) DensityUtils.dp2px(mContext, 5.0f);
            layoutParams.rightMargin = (int) DensityUtils.dp2px(mContext, 5.0f);

        }

    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Started here and on onUserVisible and onResume; recorded under "person" on
        // onUserInvisible and, for tab index 3, on onPause.
        StatisticsManager.getInstance().startTimedEvent("consume_page");

    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        StatisticsManager.getInstance().recordTimedEvent("person");
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMyComponent
                .builder()
                .appComponent(appComponent)
                .myFragmentModule(new MyFragmentModule(this)).build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void getDuibaUrlSuccess(String duibaUrl) {
        NoahNewsEntity noahNewsEntity = new NoahNewsEntity();
        noahNewsEntity.setOpenType(NewsSkipUtils.NEWS_OPEN_TYPE_5004);
        noahNewsEntity.setNewsType(NewsSkipUtils.NEWS_TYPE_LINK);
        noahNewsEntity.setTitle("兑吧");
        noahNewsEntity.setLinkUrl(duibaUrl);
        WapDetailActivity.showDuiBa(noahNewsEntity);
    }

    @Override
    public void handleSignInDetail(SignInDetailData data) {
        // No sign-in details hides the sign-in view altogether.
        if (data == null) {
            signInView.setVisibility(View.GONE);
            return;
        }

        signInView.setVisibility(View.VISIBLE);
        // Cached so a later tap on the sign-in view skips the presenter when today is already
        // signed.
        this.signedInToday = data.isSignInToday();

        signInView.setData(data);
    }

    @Override
    public void handleSignInSuccess(SignInData data) {
        // With null data, as passed by the avatar tap and by an already-signed click, no sign-in
        // state changes and only the navigation below can run.
        if (data != null) {
            signedInToday = true;
            signInView.updateContinuousDays(data.getContinuousDays());

            PointBuryUtils.signIn(data.getRewardIntegers());
        }

        // The points detail page opens only when checkLogin returns true.
        if (UserManager.checkLogin(mContext)) {
            ARouter.getInstance().build("/user/IntegralDetailActivity")
                    .navigation(mContext);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new MyMenuAdapter(mContext);
        adapter.setOnItemClickListener(this);
        // One-unit divider lines inset by 43dp and 14dp.
        mRecyclerView.addItemDecoration(new ItemDivider.Builder(mContext).sizeResId(R.dimen.size_1)
                .margin((int) DensityUtils.dp2px(mContext, 43), (int) DensityUtils.dp2px(mContext, 14))
                .lineColorResId(R.color.divide_color).build());
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Draws the mode icon for the saved load mode before any toggle happens.
        updateTextModeIcon();
    }

    @OnClick({R.id.iv_center_user_head, R.id.btn_center_user_login
            , R.id.iv_back,
            R.id.iv_myself_message, R.id.iv_center_text_mode})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_center_user_head:
                // Calling with null only opens the points page, and only for a logged-in user.
                handleSignInSuccess(null);
                break;
            case R.id.btn_center_user_login:
                UserManager.checkLogin(mContext);
                break;
            case R.id.iv_back:
                ActivityHelper.finish(requireActivity());
                break;

            case R.id.iv_center_text_mode:
                // Flips the saved mode: 1 becomes 2 with the text-mode hint, and any other value
                // becomes 1 with the image-mode hint. For example, mode 1 is saved as 2, and
                // updateTextModeIcon then shows the text-mode icon.
                int imageLoadModel = ImageLoader.getLoadMode(mContext);
                ImageLoader.setLoadMode(mContext,
                        imageLoadModel == 1 ?
                                2 :
                                1);
                if (imageLoadModel == 1) {
                    HToast.showRes(R.string.text_mode_hint);
                } else {
                    HToast.showRes(R.string.image_mode_hint);
                }
                updateTextModeIcon();
                break;
            case R.id.iv_myself_message:
                ARouter.getInstance().build("/user/PushListActivity").navigation(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The menu tap is handled only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            // Routing depends on the menu title equalling a localized string, so renaming a string
            // resource changes which entry it opens; titles that match nothing do nothing.
            String title = ((MyMenuItem) adapter.getItem(position)).getTitle();
            if (matchesStringRes(title, R.string.person_setting)) {
                // Login-only entries stop here when checkLogin returns false.
                if (!UserManager.checkLogin(mContext)) return;
                ARouter.getInstance().build("/user/UserInfoActivity").navigation();
            } else if (matchesStringRes(title, R.string.my_collection)) {
                ARouter.getInstance().build("/user/FavActivity").navigation();
            } else if (matchesStringRes(title, R.string.my_comment)) {
                if (!UserManager.checkLogin(mContext)) return;
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_IS_FROM_MY_COMMENT", true);
                CommentListActivity.show(mContext);
            } else if (matchesStringRes(title, R.string.about_us)) {
                WapDetailActivity.showSimpleUrl(getString(R.string.about_us), UserManager.getAppConfig(mContext).getAboutUsUrl());
            } else if (matchesStringRes(title, R.string.my_feedback)) {
                ARouter.getInstance().build("/user/FeedbackActivity").navigation(mContext);
            } else if (matchesStringRes(title, R.string.setting_center)) {
                ARouter.getInstance().build("/user/SettingActivity").navigation();
            } else if (matchesStringRes(title, R.string.points_mail)) {
                // Requests the URL with an empty argument; the result comes back through
                // getDuibaUrlSuccess.
                presenter.requestDuibaUrl("");
            } else if (matchesStringRes(title, R.string.recommend_application)) {
                ARouter.getInstance().build("/user/RecommendApplicationActivity").navigation();
            } else if (matchesStringRes(title, R.string.live_task)) {
                if (!UserManager.checkLogin(mContext)) return;
                ARouter.getInstance().build("/user/MyLiveTaskActivity").navigation();
            } else if (matchesStringRes(title, R.string.my_advance)) {
                if (!UserManager.checkLogin(mContext)) return;
                ARouter.getInstance().build("/user/MyAdvanceActivity").navigation();
            } else if (matchesStringRes(title, R.string.my_focus)) {
                ARouter.getInstance().build("/economic/FollowFamousListActivity").navigation();
            }
        }


    }

    /**
     * Rebuilds the menu only when the reporter status changes, with a null user counted as a
     * non-reporter. For example, if the stored flag is false and the user is a reporter, the menu
     * is refreshed and the flag set to true; the next resume with the same user does nothing.
     */
    private void refreshReporterMenu() {
        boolean isReporter = false;
        if (user != null) {
            isReporter = user.isReporter();
        }

        if (reporter != isReporter) {
            adapter.refreshMenu();
            adapter.notifyDataSetChanged();
            reporter = isReporter;
        }
    }

    private boolean matchesStringRes(String title, int stringRes) {
        // Uses mContext, so it works only while the fragment has a context.
        return title.equals(mContext.getString(stringRes));
    }

    private void onUserInfoBound() {
    }

    private void showLoggedOutState() {
        mIvUserHead.setImageResource(R.mipmap.ic_center_user_head);
        mBtnLogin.setVisibility(View.VISIBLE);
        mTvNickName.setVisibility(View.GONE);
        mLevelTv.setVisibility(View.GONE);
        mTvDescription.setVisibility(View.GONE);
        signInView.setVisibility(View.GONE);
    }

    /**
     * Chooses the state from UserManager.isLogin, not from whether the user field is null.
     */
    private void refreshUserInfo() {
        if (UserManager.isLogin(mContext)) {
            //登录状态
            bindUserInfo(user);
            onUserInfoBound();
        } else {
            //未登录状态
            showLoggedOutState();
        }
    }

    private void bindUserInfo(User user) {
        ImageLoader.with(mContext).load(user.getHeadimage())
                .setCircle(true)
                .placeholder(R.mipmap.ic_center_user_head)
                .build()
                .into(mIvUserHead);

        // Nickname fallback: the nickname if not empty; else a mobile account passed through
        // doHandleUName; else an email account shown as it is; else an empty string.
        String accountStr = "";
        if (!TextUtils.isEmpty(user.getUsernick())) {
            accountStr = user.getUsernick();
        } else if (TextValidator.isMobile(user.getAccount())) {
            accountStr = UserNickNameShowUnits.doHandleUName(user.getAccount());
        } else if (TextValidator.isEmail(user.getAccount())) {
            accountStr = user.getAccount();
        }

        mBtnLogin.setVisibility(View.GONE);
        mTvNickName.setText(accountStr);
        mTvNickName.setVisibility(View.VISIBLE);

        // The badge shows "V" plus the range, e.g. range 3 gives "V3"; without point info its
        // visibility is left as it was.
        if (user.getPointInfoData() != null) {
            mLevelTv.setVisibility(View.VISIBLE);
            mLevelTv.setText("V" + user.getPointInfoData().getRange());
        }

        mTvDescription.setVisibility(View.VISIBLE);
        mTvDescription.setText(TextUtils.isEmpty(user.getUserSignature()) ? mContext.getString(R.string.default_signature) : user.getUserSignature());

        // Every bind asks for sign-in details, which arrive in handleSignInDetail and decide
        // whether the sign-in view is shown.
        presenter.requestSignInDetail();
    }

    private void updateTextModeIcon() {
        // Load mode 2 shows the text-mode icon and every other value shows the image-mode icon,
        // each in themed or plain form.
        if (ImageLoader.getLoadMode(mContext) == 2) {
            if (UserManager.isNewYearTheme(mContext)) {
                mIvUserTextMode.setImageResource(R.mipmap.icon_newyear_text_mode);
            } else {
                mIvUserTextMode.setImageResource(R.drawable.icon_text_mode_text);
            }
        } else {
            if (UserManager.isNewYearTheme(mContext)) {
                mIvUserTextMode.setImageResource(R.mipmap.icon_newyear_img_mode);
            } else {
                mIvUserTextMode.setImageResource(R.drawable.icon_text_mode_image);
            }
        }
    }

    private void onSignInClick(View view) {
        // Already signed today: no request is made and the tap goes to the points page through
        // handleSignInSuccess(null).
        if (signedInToday) {
            handleSignInSuccess(null);
        } else {
            presenter.signIn();
        }
    }

    @Override
    public void videoPaySuccess(INoahNewsEntity noahNewsEntity, JsonVideoInfo payVideo) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the "person" event only when the stored current tab index is 3.
        if (UserManager.getCurrentTabIndex(mContext) == 3) {
            StatisticsManager.getInstance().recordTimedEvent("person");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user must be loaded before refreshUserInfo and refreshReporterMenu, because both
        // read this field.
        this.user = UserManager.getUser(mContext);
        refreshUserInfo();
        refreshReporterMenu();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void getExternalLinkSuccess(ChanelItem chanelItem) {
    }

}
