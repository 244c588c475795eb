/*
 * Wires SubscribeMainActivity to its layout. The two-argument constructor assigns twelve view
 * fields, and three of those views (back, share and subscribe button) also forward clicks to
 * onMyClick through debouncing listeners. The same three views are kept in private fields so that
 * unbind can detach their listeners before it clears every field on the activity. Each binding is
 * single use: after unbind, target is null and a second call throws IllegalStateException.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeMainActivity_ViewBinding implements Unbinder {
    private SubscribeMainActivity target;
    /**
     * Clickable views held only so unbind can remove their listeners. Each is the same object
     * stored in the matching activity field.
     */
    private View backView;
    private View shareView;
    private View subscribeView;

    @UiThread
    public SubscribeMainActivity_ViewBinding(SubscribeMainActivity target) {
        // Uses the decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeMainActivity target = this.target;
        // A null target marks bindings that are already cleared, which is what makes a repeated
        // unbind fail.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBackIv = null;
            target.mShareIv = null;
            target.mSubscribeNumberTv = null;
            target.mSubscribeTitleTv = null;
            target.mSubscribeContentTv = null;
            target.mSubscribeHeadIv = null;
            target.mSubscribeBtn = null;
            target.mTabLayout = null;
            target.mViewpager = null;
            target.subscribeTabRl = null;
            target.ivIsVip = null;
            target.ivIsOriginal = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.subscribeView.setOnClickListener(null);
            this.subscribeView = null;
        }
    }

    @UiThread
    public SubscribeMainActivity_ViewBinding(SubscribeMainActivity target, View source) {
        this.target = target;
        // Lookup and cast are separate steps for clickable views. findRequiredView throws when
        // source has no view with this id, and castView throws when the view is not an ImageView;
        // each names the field in its message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field \'mBackIv\' and method \'onMyClick\'");
        target.mBackIv = (ImageView)Utils.castView(view, R.id.iv_back, "field \'mBackIv\'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced listener until its
        // pending re-enable runs on the main looper, so a fast double tap calls onMyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field \'mShareIv\' and method \'onMyClick\'");
        target.mShareIv = (ImageView)Utils.castView(view, R.id.iv_share, "field \'mShareIv\'", ImageView.class);
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
        // Views without click handlers are looked up and cast in one step with
        // findRequiredViewAsType.
        target.mSubscribeNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_number, "field \'mSubscribeNumberTv\'", TextView.class);
        target.mSubscribeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_title, "field \'mSubscribeTitleTv\'", TextView.class);
        target.mSubscribeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_content, "field \'mSubscribeContentTv\'", TextView.class);
        target.mSubscribeHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_head, "field \'mSubscribeHeadIv\'", CircleImageView.class);
        // The subscribe button is a TextView, but it goes through the same find, cast, store and
        // listen steps as the two images.
        view = Utils.findRequiredView(source, R.id.tv_subscribe_btn, "field \'mSubscribeBtn\' and method \'onMyClick\'");
        target.mSubscribeBtn = (TextView)Utils.castView(view, R.id.tv_subscribe_btn, "field \'mSubscribeBtn\'", TextView.class);
        this.subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
        // The explicit casts repeat the type that findRequiredViewAsType already returns for the
        // given class.
        target.mTabLayout = (SlidingTabLayout)Utils.findRequiredViewAsType(source, R.id.tab_subscribe_tab, "field \'mTabLayout\'", SlidingTabLayout.class);
        target.mViewpager = (FixedViewPager)Utils.findRequiredViewAsType(source, R.id.viewpager_subscribe, "field \'mViewpager\'", FixedViewPager.class);
        target.subscribeTabRl = Utils.findRequiredViewAsType(source, R.id.rl_subscribe_tab, "field \'subscribeTabRl\'", RelativeLayout.class);
        target.ivIsVip = (ImageView)Utils.findRequiredViewAsType(source, R.id.ivIsVip, "field \'ivIsVip\'", ImageView.class);
        target.ivIsOriginal = (ImageView)Utils.findRequiredViewAsType(source, R.id.ivIsOriginal, "field \'ivIsOriginal\'", ImageView.class);
    }
}
