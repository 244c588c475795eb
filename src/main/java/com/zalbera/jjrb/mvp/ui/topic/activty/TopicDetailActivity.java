/*
 * Shows a topic detail screen at route "/topic/TopicDetailActivity". It reads topicId and
 * topicName from the launch bundle and shows the name as "# name #" in a title bar padded below
 * the status bar. The topic's content is hosted in a TopicFragment created for the id. Through
 * OnFirstPicListener, the fragment reports a picture URL, which is loaded blurred as the header
 * background.
 */
package com.zalbera.jjrb.mvp.ui.topic.activty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.topic.fragment.TopicFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.transformations.BlurTransformation;

@Route(path = "/topic/TopicDetailActivity")
public class TopicDetailActivity extends JBaseActivity implements TopicFragment.OnFirstPicListener {

    private RelativeLayout titleBar;

    private ImageView backgroundImage;

    private ImageView backButton;

    private TextView titleView;

    private int topicId;

    private String topicName;

    /**
     * A null bundle returns false without calling super. A missing "topicId" key reads as 0, and a
     * missing name appears in the title as "# null #".
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            topicId = bundle.getInt("topicId");
            topicName = bundle.getString("topicName");
            return super.initBundle(bundle);
        }
        return false;
    }


    @Override
    protected void onPostInit() {
        titleBar = findViewById(R.id.rl_title);
        backgroundImage = findViewById(R.id.iv_background);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adjustTitleBarPadding(titleBar);
        backButton.setOnClickListener(this::onBackClick);
        // The default picture stays in place until onFragment supplies a URL.
        backgroundImage.setBackgroundResource(R.drawable.pic_default);
        titleView.setText("# " + topicName + " #");

        // Reuses a fragment already registered under the class-name tag so a second one is not
        // added. The listener is then set in either case, so a reused fragment still reports to
        // this activity.
        if ((mFragment = findFragment(TopicFragment.class.getName())) == null) {
            mFragment = TopicFragment.newInstance(topicId);
            addFragment(R.id.fl_container,  mFragment, TopicFragment.class.getName());

        }
        ((TopicFragment) mFragment).setFirstPicListener(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_topic_detail;
    }

    @QtDataInstrumented
    private void onBackClick(View v) {
        finish();
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Left empty: this screen needs no injected members.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Makes the status bar immersive and pads the title bar by the status bar's height so its
     * contents sit below it.
     */
    private void adjustTitleBarPadding(View view) {
        StatusBarUtils.immersive(this);
        StatusBarUtils.darkMode(this);
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    }


    /**
     * Loads the URL blurred, with pic_default as both placeholder and error image. dontAnimate
     * skips Glide's transition when the image replaces the default.
     */
    @Override
    public void onFragment(String url) {
        Glide.with(this)
                .load(url)
                .dontAnimate()
                .error(R.drawable.pic_default)
                .placeholder(R.drawable.pic_default)
                .transform(new BlurTransformation(30, 6))
                .into(backgroundImage);
    }
}
