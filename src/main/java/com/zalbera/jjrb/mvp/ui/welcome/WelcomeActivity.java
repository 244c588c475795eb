package com.zalbera.jjrb.mvp.ui.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.DeeplinkResolver;
import com.zalbera.jjrb.app.util.InternalIntentToken;
import com.zalbera.jjrb.app.util.MainActivityIntentSanitizer;
import com.zalbera.jjrb.di.component.welcome.DaggerWelcomeComponent;
import com.zalbera.jjrb.di.module.welcome.WelcomeModule;
import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.config.StartADData;
import com.zalbera.jjrb.mvp.presenter.welcome.WelcomePresenter;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.MessageDialogFragment;

/**
 * The splash, the app's launcher. It asks the server for the init config (signed config/init; the
 * presenter keeps the decrypted reply), then, on a first start, for the privacy agreement, then
 * shows a start ad when the server gave one and opens MainActivity (with the jjrb:// link it was
 * started with, if any). Disagreeing, here or on the privacy page (which comes back here with
 * KEY_QUIT_APP), leaves the app.
 */
@Route(path = "/welcome/WelcomeActivity")
public class WelcomeActivity extends HBaseActivity<WelcomePresenter> implements WelcomeContract.View {

    /**
     * Seconds a start ad stays when the server gives no time.
     */
    private static final int DEFAULT_AD_SECONDS = 3;

    private ImageView adImage;
    private TextView skipView;
    private CountDownTimer adTimer;
    private MessageDialogFragment privacyDialog;
    /**
     * Set once the splash hands over to MainActivity, so it happens only once.
     */
    private boolean leaving;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWelcomeComponent.builder()
                .appComponent(appComponent)
                .welcomeModule(new WelcomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The privacy page's "disagree" comes back here to leave the app: every screen of the task
        // closes. Only the app's own intents (with the internal token) may do this.
        if (bundle != null && bundle.getBoolean("KEY_QUIT_APP") && InternalIntentToken.isInternal(bundle)) {
            finishAffinity();
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle != null && bundle.getBoolean("KEY_QUIT_APP") && InternalIntentToken.isInternal(bundle)) {
            finishAffinity();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adImage = findViewById(R.id.iv_start_ad);
        skipView = findViewById(R.id.tv_skip);
        skipView.setOnClickListener(v -> goMain(null));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.initApp();
    }

    @Override
    public void showMessage(String message) {
        HToast.show(message);
    }

    /**
     * The presenter asks this view for no navigation data: the channels load on the home tab.
     */
    @Override
    public void showNav() {
    }

    /**
     * The init request has ended: a first start asks for the privacy agreement, a later one goes
     * on at once.
     */
    @Override
    public void initPrivateProtocol() {
        if (isFinishing() || isDestroyed() || leaving) {
            return;
        }
        if (AppPreferences.isFirstOpenApp(this)) {
            showPrivacyDialog();
        } else {
            showStartAd();
        }
    }

    private void showPrivacyDialog() {
        if (privacyDialog != null) {
            return;
        }
        String policy = getString(R.string.privacy_dialog_policy);
        String text = getString(R.string.privacy_dialog_content, policy);
        SpannableString content = new SpannableString(text);
        int start = text.indexOf(policy);
        if (start >= 0) {
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openPrivacyPolicy();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(WelcomeActivity.this, R.color.tab_text_focus));
                    ds.setUnderlineText(false);
                }
            }, start, start + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        privacyDialog = new MessageDialogFragment.DialogFragmentBuilder(this)
                .setTitleRes(R.string.privacy_dialog_title)
                .setSpannableContent(content)
                .setCancelTextRes(R.string.disagree)
                .setConfirmTextRes(R.string.agree)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new MessageDialogFragment.DialogFragmentCallback() {
                    @Override
                    public void onConfirm() {
                        onPrivacyAgreed();
                    }

                    @Override
                    public void onCancel() {
                        // Without the agreement the app does not start.
                        finishAffinity();
                    }

                    @Override
                    public void onConfirmText(String text) {
                    }
                })
                .build();
        privacyDialog.showDialog();
    }

    /**
     * The policy page, opened from the dialog's link; its "disagree" leaves the app.
     */
    private void openPrivacyPolicy() {
        ARouter.getInstance().build("/user/PrivacyAgreementActivity")
                .withBoolean("KEY_FROM_SPLASH", true)
                .navigation(this);
    }

    private void onPrivacyAgreed() {
        ((EDApp) getApplication()).onPrivacyAgreed();
        showStartAd();
    }

    /**
     * One of the start ads saved from the server (AppPreferences), shown for its time with a skip
     * button; without one MainActivity opens at once.
     */
    private void showStartAd() {
        StartADData ad = AppPreferences.pickRandomAd(this);
        if (ad == null || !AppPreferences.isAdActive(ad) || TextUtils.isEmpty(ad.getImgUrl())) {
            goMain(null);
            return;
        }
        adImage.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(ad.getImgUrl()).into(adImage);
        adImage.setOnClickListener(v -> goMain(toAdvertisement(ad)));
        int seconds = ad.getStaySecond() > 0 ? ad.getStaySecond() : DEFAULT_AD_SECONDS;
        skipView.setVisibility(View.VISIBLE);
        skipView.setText(getString(R.string.splash_skip, seconds));
        adTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipView.setText(getString(R.string.splash_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                goMain(null);
            }
        }.start();
    }

    private static AdvertisementEntity toAdvertisement(StartADData ad) {
        AdvertisementEntity entity = new AdvertisementEntity();
        entity.setId(ad.getId());
        entity.setTitle(ad.getTitle());
        entity.setDescribe(ad.getDescribe());
        entity.setImgUrl(ad.getImgUrl());
        entity.setHrefUrl(ad.getHrefUrl());
        entity.setNewsId(ad.getNewsId());
        entity.setIsAdv(ad.getIsAdv());
        entity.setOpenType(ad.getOpenType());
        entity.setDumpType(ad.getDumpType());
        entity.setShowType(ad.getShowType());
        entity.setStaySecond(ad.getStaySecond());
        entity.setEndTime(ad.getEndTime());
        entity.setIsFullScreen(ad.getIsFullScreen());
        entity.setIsLink(ad.getIsLink());
        return entity;
    }

    /**
     * Opens MainActivity, with the ad the user tapped when there is one, and closes the splash.
     */
    private void goMain(AdvertisementEntity clickedAd) {
        if (leaving || isFinishing()) {
            return;
        }
        leaving = true;
        if (adTimer != null) {
            adTimer.cancel();
        }
        // A tapped ad opens MainActivity with the ad; MainActivity then makes its own init
        // request and opens the ad's target once it succeeds.
        // Without a stored config (a refused or failed init) MainActivity is not told it comes from
        // the splash, so it makes its own init request.
        boolean configured = AppPreferences.getInitData(this) != null;
        Intent intent;
        Uri link = getIntent().getData();
        if (clickedAd != null) {
            intent = MainActivityIntentSanitizer.startAdvertisement(this, clickedAd);
        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && DeeplinkResolver.isSupportedEntry(link)) {
            // Started from a jjrb:// link: MainActivity opens what it names.
            intent = MainActivityIntentSanitizer.deeplink(this, link, configured);
        } else {
            intent = configured ? MainActivityIntentSanitizer.fromSplash(this) : new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public boolean isBackPressed() {
        // Back during the splash leaves the app, as it does before the first screen.
        if (adTimer != null) {
            adTimer.cancel();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        super.onDestroy();
    }
}
