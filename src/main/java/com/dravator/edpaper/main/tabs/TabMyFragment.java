/*
 * Drives a user-centre tab: a header with avatar, nickname and signature, a menu list, and rows
 * for messages, picture/text mode and settings. Each onResume re-reads the current user from
 * HAccountHelper and either fills the header from that user or switches it to a login prompt. Menu
 * taps are routed by matching the entry's name against string resources, and some routes first
 * pass the isLogin guard, which opens PhoneLoginActivity when nobody is signed in. initWidget
 * queues the two wave animations through the handler, and initData wires the adapter and sets the
 * mode row's label.
 */
package com.dravator.edpaper.main.tabs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.login.activity.PhoneLoginActivity;
import com.dravator.edpaper.main.adapter.UserCenterAdapter;
import com.dravator.edpaper.main.model.UserItemEntity;
import com.dravator.edpaper.news.WapDetailActivity;
import com.dravator.edpaper.user.activity.AttentionListActivity;
import com.dravator.edpaper.user.activity.CommentListActivity;
import com.dravator.edpaper.user.activity.FeedbackActivity;
import com.dravator.edpaper.user.activity.PushMsgListActivity;
import com.dravator.edpaper.user.activity.SettingActivity;
import com.dravator.edpaper.user.activity.UserCollectionActivity;
import com.dravator.edpaper.user.activity.UserInfoActivity;
import com.dravator.edpaper.util.UserNickNameShowUnits;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.widget.pullzoom.PullZoomView;
import com.dravator.xinhuasdk.widget.pullzoom.manager.ExpandLinearLayoutManager;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.text.FontTextView;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.config.init.InitDataHelper;
import net.dravator.mobile.model.user.User;

/**
 * 我的
 */
public class TabMyFragment extends HBaseFragment implements BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Filled by TabMyFragment_ViewBinding from the layout and set back to null by its unbind, so
     * they are only usable between bind and unbind.
     */
    @BindView(R.id.iv_center_user_head)
    SimpleDraweeView mIvUserHead;
    @BindView(R.id.iv_center_user_vip)
    ImageView mIvUserVip;
    @BindView(R.id.tv_center_user_nick)
    FontTextView mTvNickName;
    @BindView(R.id.tv_center_user_description)
    FontTextView mTvDescription;
    @BindView(R.id.ll_center_user_infomation)
    LinearLayout mLlInformationCenter;

    @BindView(R.id.iv_center_text_mode)
    ImageView mIvUserTextMode;
    @BindView(R.id.tv_center_text_mode)
    FontTextView mTvUserTextMode;
    @BindView(R.id.ll_center_user_text_mode)
    LinearLayout mLlUserTextMode;

    @BindView(R.id.tv_center_setting_notice)
    TextView mTvUserSettingNotice;
    @BindView(R.id.ll_center_user_setting)
    LinearLayout mLlUserSettingCenter;
    @BindView(R.id.rv_center_user_info)
    RecyclerView mRecyclerView;

    @BindView(R.id.pzv_fragment_my)
    PullZoomView mPullZoomView;

    @BindView(R.id.vMoveLeftOne)
    View vMoveLeftOne;
    @BindView(R.id.vMoveLeftTwo)
    View vMoveLeftTwo;
    @BindView(R.id.vMoveRightOne)
    View vMoveRightOne;
    @BindView(R.id.vMoveRightTwo)
    View vMoveRightTwo;

    /**
     * Created in initData with this fragment as its item-click listener, so taps arrive in
     * onItemClick.
     */
    UserCenterAdapter mAdapter;

    /**
     * Reloaded on every onResume and read only by requestUserCache, and only when the account
     * helper reports a login.
     */
    private User mUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Both messages go through the handler, so the animations start after initWidget returns
        // rather than inside it; message 0 is queued first and runs the left wave, message 1 the
        // right wave.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessageDelayed(1, 0);

        // The avatar is not in the @OnClick list, so it is attached here by hand; onClick handles
        // its id with a login check.
        mIvUserHead.setOnClickListener(this);

        mPullZoomView.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onHeaderScroll(int currentY, int maxY) {

            }

            @Override
            public void onContentScroll(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

            }
        });
        mPullZoomView.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {

            }

            @Override
            public void onZoomFinish() {

            }
        });
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; msg.what 0 starts the left waves, 1 the right waves, and any other value is
     * ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                waveLeftAnim();
            } else if (1 == msg.what) {
                waveRightAnim();
            }

        }
    };

    private void waveLeftAnim() {
        // Each strip is widened to the full screen width, and requestLayout applies the new width
        // before its animation starts.
        vMoveLeftOne.getLayoutParams().width = (int) HDevice.getScreenWidth(mContext);
        vMoveLeftOne.requestLayout();

        vMoveLeftTwo.getLayoutParams().width = (int) HDevice.getScreenWidth(mContext);
        vMoveLeftTwo.requestLayout();

        // Each view gets its own loaded Animation instance, so the two strips do not share
        // animation state.
        Animation animLeftOne = AnimationUtils.loadAnimation(mContext, R.anim.anim_wave_left);
        Animation animLeftTwo = AnimationUtils.loadAnimation(mContext, R.anim.anim_wave_left);
        vMoveLeftOne.startAnimation(animLeftOne);
        vMoveLeftTwo.startAnimation(animLeftTwo);
    }

    private void waveRightAnim() {
        vMoveRightOne.getLayoutParams().width = (int) HDevice.getScreenWidth(mContext);
        vMoveRightOne.requestLayout();

        vMoveRightTwo.getLayoutParams().width = (int) HDevice.getScreenWidth(mContext);
        vMoveRightTwo.requestLayout();

        // Same steps as waveLeftAnim, using the right-hand views and anim_wave_right.
        Animation animRithtOne = AnimationUtils.loadAnimation(mContext, R.anim.anim_wave_right);
        Animation animRightTwo = AnimationUtils.loadAnimation(mContext, R.anim.anim_wave_right);
        vMoveRightOne.startAnimation(animRithtOne);
        vMoveRightTwo.startAnimation(animRightTwo);
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter reports taps to this fragment; the list uses ExpandLinearLayoutManager and a
        // divider coloured with listitem_line.
        mAdapter = new UserCenterAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new ExpandLinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                1, mContext.getResources().getColor(R.color.listitem_line)));

        // Sets the mode row's icon and label once here; onClick refreshes them after every toggle.
        initPicModel();
    }

    private void initPicModel() {

        // The row offers the mode the user would switch to: in picture mode it shows the text-mode
        // icon and text_mode string, and otherwise the picture-mode ones.
        Boolean isPicModel = EDApp.getInstance().isPicMode();
        if (isPicModel) {
            mIvUserTextMode.setImageResource(R.mipmap.ic_center_my_text_mode);
            mTvUserTextMode.setText(R.string.text_mode);
        } else {
            mIvUserTextMode.setImageResource(R.mipmap.ic_center_my_pic_mode);
            mTvUserTextMode.setText(R.string.pic_mode);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the user on each resume lets the header pick up a login or profile change made
        // in another activity once the user comes back.
        mUser = HAccountHelper.getInstance(mContext).getUser();
        requestUserCache();


    }

    private void requestUserCache() {
        if (HAccountHelper.getInstance(mContext).isLogin()) {
            updateView(mUser);
            sendRequestData();
        } else {
            hideView();
        }
    }

    /**
     * The nickname falls back in order: a non-empty usernick, then a mobile-number account passed
     * through doHandleUName, then an email account shown as is, and otherwise an empty string.
     */
    private void updateView(User user) {

        HFresco.with(mIvUserHead).load(user.getHeadimage());
        String nickName = "";
        if (!TextUtils.isEmpty(user.getUsernick())) {
            nickName = user.getUsernick();
        } else if (TextValidator.checkMobile(user.getAccount())) {
            nickName = UserNickNameShowUnits.doHandleUName(user.getAccount());
        } else if (mobile.dravator.common.util.ValidateInputUtil.checkEmail(user.getAccount())) {
            nickName = user.getAccount();
        }
        mTvNickName.setText(nickName);
        // Clears the login-prompt background and click handler that hideView sets, so a logged-in
        // nickname is plain text.
        mTvNickName.setBackgroundResource(R.color.all_transparent);
        mTvNickName.setOnClickListener(null);

        mTvDescription.setVisibility(View.VISIBLE);
        // An empty signature is replaced with a fixed placeholder sentence.
        mTvDescription.setText(TextUtils.isEmpty(user.getUserSignature()) ? "这个人很懒，什么都没留下！"
                : user.getUserSignature());
    }

    private void sendRequestData() {
    }

    /**
     * Header state for logged-out users: default avatar, register/login text, and a nickname that
     * calls onClick, whose tv_center_user_nick case opens the login screen through isLogin.
     */
    private void hideView() {

        HFresco.with(mIvUserHead).load(R.mipmap.ic_center_user_head);
        mTvNickName.setText(R.string.register_or_login);
        mTvNickName.setBackgroundResource(R.drawable.bg_my_login);
        mTvNickName.setOnClickListener(this);

        mTvDescription.setVisibility(View.GONE);
    }

    /**
     * The item must be a UserItemEntity. Routing compares its name to the current localized string
     * resources, so a name that matches none of them does nothing. Personal settings and comments
     * need a login, while the other entries open directly.
     */
    @Override
    public void onItemClick(int position, Object item) {
        UserItemEntity entity = (UserItemEntity) item;

        String title = entity.getName();

        if (isEqual(title, R.string.person_setting)) {
            if (isLogin())
                UserInfoActivity.show(mContext);

        } else if (isEqual(title, R.string.my_collection)) {
            UserCollectionActivity.show(mContext);

        } else if (isEqual(title, R.string.my_comment)) {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_IS_FROM_MY_COMMENT", true);
                CommentListActivity.show(mContext);
            }

        } else if (isEqual(title, R.string.about_us)) {
            // The About page address comes from the app's init data, loaded through
            // InitDataHelper.
            WapDetailActivity.show(mContext,
                    InitDataHelper.getInstance(mContext).getInitData().app_AboutUrl, false);

        } else if (isEqual(title, R.string.my_feedback)) {
            FeedbackActivity.show(mContext);

        } else if (isEqual(title, R.string.my_attention)) {
            AttentionListActivity.show(mContext);

        }
    }

    /**
     * Returns true when logged in. Otherwise it launches PhoneLoginActivity as a side effect and
     * returns false, so callers use it as a guard before opening a page.
     */
    public boolean isLogin() {
        boolean res = true;
        if (!HAccountHelper.getInstance(mContext).isLogin()) {
            PhoneLoginActivity.show(mContext);
            res = false;
        }
        return res;
    }

    /**
     * Resolves the resource at call time and compares it exactly. The title must not be null,
     * because equals is called on it.
     */
    private boolean isEqual(String title, int id) {
        String compare = mContext.getString(id);
        return title.equals(compare);
    }

    /**
     * The three listed layouts get debounced listeners from the binding class that forward here.
     * The avatar and nickname reach this method through plain setOnClickListener(this) calls
     * instead.
     */
    @OnClick({R.id.ll_center_user_infomation, R.id.ll_center_user_text_mode, R.id.ll_center_user_setting})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_center_user_head:
                if (isLogin())
                    UserInfoActivity.show(mContext);
                break;
            case R.id.tv_center_user_nick:
                // opens the login page when not logged in
                isLogin();
                break;

            // 消息中心
            case R.id.ll_center_user_infomation:
                PushMsgListActivity.show(mContext);
                break;

            // 图文模式
            case R.id.ll_center_user_text_mode:

                // Flips the stored mode, then initPicModel redraws the row to offer the opposite
                // mode.
                EDApp.getInstance().setPicMode(EDApp.getInstance().isPicMode() ? false : true);
                initPicModel();
                break;

            // 设置
            case R.id.ll_center_user_setting:
                SettingActivity.show(mContext);
                break;

            default:
                break;
        }
    }
}
