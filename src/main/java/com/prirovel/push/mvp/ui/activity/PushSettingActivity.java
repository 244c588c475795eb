/*
 * Collects a reporter's push settings, registers the push through the presenter, then routes to
 * the anchor screen. Launch extras are read in initBundle before the widgets are set up, so
 * reporterId is ready for the records fragment. Clicks update the chosen definition or orientation
 * and redraw the buttons. Start checks the address, disables the button and calls the presenter.
 * The StartPushView callbacks then re-enable the button (hideLoading), report errors (showMessage)
 * or hand the settings to the anchor screen (handlePushSuccess).
 */
package com.prirovel.push.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.google.android.material.button.MaterialButton;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.push.di.component.DaggerPushSettingComponent;
import com.prirovel.push.di.module.LiveModule;
import com.prirovel.push.mvp.model.entity.param.JsLivePushData;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.prirovel.push.mvp.presenter.StartPushPresenter;
import com.prirovel.push.mvp.ui.fragment.PushRecordFragment;
import com.prirovel.pushlibrary.R;

import app.push.StartPushContract;

/**
 * Push set-up for a reporter: the push address, the definition (standard, high, super) and the
 * orientation, then "start" registers the push and opens the anchor screen. Below, the reporter's
 * earlier pushes. Launch extras: "SKIP_ID" the reporter id, "SKIP_TYPE" the live type.
 */
@Route(path = "/push/push_setting")
public class PushSettingActivity extends HBaseTitleActivity<StartPushPresenter> implements StartPushContract.StartPushView {

    /** Definitions as the pusher names them. */
    private static final String DEFINITION_STANDARD = "lp_sd";
    private static final String DEFINITION_HIGH = "lp_hd";
    private static final String DEFINITION_SUPER = "lp_ud";
    /** Live styles: 1 landscape, 2 portrait. */
    private static final int STYLE_HORIZONTAL = 1;
    private static final int STYLE_VERTICAL = 2;

    /**
     * These views are used without null checks from initWidget on, so they must be bound by then.
     */
    EditText etPushAddress;
    MaterialButton btnStandardDefinition;
    MaterialButton btnHighDefinition;
    MaterialButton btnSuperDefinition;
    ImageView ivHorizontalScreen;
    ImageView ivVerticalScreen;
    MaterialButton btnStartPush;

    private String reporterId;
    private int liveType;
    /**
     * The defaults are high definition and portrait, shown checked as soon as initWidget runs.
     */
    private String definition = DEFINITION_HIGH;
    private int liveStyle = STYLE_VERTICAL;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // inject(this) fills this activity's injected members from a component built on the app
        // component and a LiveModule that holds this view.
        DaggerPushSettingComponent.builder()
                .setAppComponent(appComponent)
                .setSettingModule(new LiveModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // Missing keys give null and 0, and a null bundle leaves both fields with those
            // values.
            reporterId = bundle.getString("SKIP_ID");
            liveType = bundle.getInt("SKIP_TYPE");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.push_activity_push_setting;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.push_string_push_setting);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftButton(null, R.mipmap.ic_common_back, v -> finish());
        showDefinition();
        showOrientation();
        // reporterId has already been set by initBundle, so the fragment lists this reporter's
        // records.
        addFragment(R.id.push_id_records, PushRecordFragment.newInstance(reporterId), PushRecordFragment.class.getName());
    }

    /** Clicks of the bound views (see the _ViewBinding). */
    void onViewClicked(View view) {
        int id = view.getId();
        // Each choice updates one field and redraws its group. As a result exactly one definition
        // button stays checked and one orientation image stays selected.
        if (id == R.id.btn_standard_definition) {
            definition = DEFINITION_STANDARD;
            showDefinition();
        } else if (id == R.id.btn_high_definition) {
            definition = DEFINITION_HIGH;
            showDefinition();
        } else if (id == R.id.btn_super_definition) {
            definition = DEFINITION_SUPER;
            showDefinition();
        } else if (id == R.id.iv_horizontal_screen) {
            liveStyle = STYLE_HORIZONTAL;
            showOrientation();
        } else if (id == R.id.iv_vertical_screen) {
            liveStyle = STYLE_VERTICAL;
            showOrientation();
        } else if (id == R.id.btn_start_push) {
            startPush();
        }
    }

    private void showDefinition() {
        btnStandardDefinition.setChecked(DEFINITION_STANDARD.equals(definition));
        btnHighDefinition.setChecked(DEFINITION_HIGH.equals(definition));
        btnSuperDefinition.setChecked(DEFINITION_SUPER.equals(definition));
    }

    private void showOrientation() {
        ivHorizontalScreen.setSelected(liveStyle == STYLE_HORIZONTAL);
        ivVerticalScreen.setSelected(liveStyle == STYLE_VERTICAL);
    }

    private String pushAddress() {
        // Returns the field's text trimmed, or "" when there is none.
        return etPushAddress.getText() == null ? "" : etPushAddress.getText().toString().trim();
    }

    private void startPush() {
        String address = pushAddress();
        if (TextUtils.isEmpty(address)) {
            HToast.showText(getString(R.string.push_string_input_push_address));
            return;
        }
        // The button stays disabled until hideLoading, so a second tap cannot register the push
        // twice while the request runs.
        btnStartPush.setEnabled(false);
        StartPushParam param = new StartPushParam();
        param.setReporterId(reporterId);
        param.setSiteId("YOUR_SITE_ID");
        param.setPushUrl(address);
        // The definition string goes to the server as the show type; liveStyle is always 1 or 2.
        param.setShowType(definition);
        param.setLiveStyle(liveStyle);
        param.setLiveType(liveType);
        mPresenter.startPush(param);
    }

    /** The push is registered: the anchor screen takes over with the record's id. */
    @Override
    public void handlePushSuccess(String messageId) {
        JsLivePushData data = new JsLivePushData();
        // The server's message id becomes the record id. The address is read again from the field,
        // so it is whatever text is there now.
        data.setRecordId(messageId);
        data.setReporterId(reporterId);
        data.setPushStreamUrl(pushAddress());
        data.setResolution(definition);
        data.setLiveStyle(liveStyle);
        data.setLiveType(liveType);
        data.setLiveTitle(getString(R.string.push_string_push_live));
        Bundle bundle = new Bundle();
        // The anchor screen gets all the settings as one parcelable under "SKIP_DATA" in its
        // extras.
        bundle.putParcelable("SKIP_DATA", data);
        ActivityRouter.navigate(this, "/push/anchor", bundle);
    }

    @Override
    public void hideLoading() {
        btnStartPush.setEnabled(true);
    }

    @Override
    public void showMessage(String message) {
        // A null message shows the generic network error text instead.
        HToast.showText(message == null ? getString(R.string.net_error) : message);
    }
}
