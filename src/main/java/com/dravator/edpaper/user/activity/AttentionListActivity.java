/*
 * Screen listing the people the user follows. show() starts it, and initWidget places an
 * AttentionFragment in the layout's attention_container, under a titled bar with a back button.
 */
package com.dravator.edpaper.user.activity;

import android.content.Context;
import android.content.Intent;

import com.dravator.edpaper.R;
import com.dravator.edpaper.user.fragment.AttentionFragment;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;

/**
 * des: 我关注的人
 */
public class AttentionListActivity extends HBaseTitleActivity {
    public static void show(Context context) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setBackButton(true);
        // The fragment carries the whole list; this screen only hosts it.
        replaceFragment(R.id.attention_container, AttentionFragment.initialize());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected String getTitleName() {
        return getString(R.string.attention_list);
    }
}
