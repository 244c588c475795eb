/*
 * Shows the user's collection list in one CollectionSubFragment, with a title-bar button that
 * switches the list in and out of edit mode. The isEdit flag is shared by that button and the back
 * handler, and each change is pushed to the fragment through showEditView. Back first lets the
 * video player handle it, then leaves edit mode, and only then closes the screen.
 */
package com.dravator.edpaper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dravator.edpaper.R;
import com.dravator.edpaper.user.fragment.CollectionSubFragment;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

public class UserCollectionActivity extends HBaseTitleActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, UserCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_collection_layout;
    }

    @Override
    protected String getTitleName() {
        return getString(R.string.my_collection);
    }

    private CollectionSubFragment mCollectionFragment;


    @Override
    protected void initWidget() {
        super.initWidget();
        setBackButton(true);
        mTitleBar.setRightBtnOnlyText(R.string.edit);
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.tab_text_focus));
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑收藏
                isEdit = !isEdit;
                if (isEdit) {
                    mTitleBar.setRightBtnOnlyText(R.string.cancel);
                } else {
                    mTitleBar.setRightBtnOnlyText(R.string.edit);
                }
                // The fragment is created further down in this method, so this guard covers a tap
                // arriving before it exists.
                if (mCollectionFragment != null) {
                    mCollectionFragment.showEditView(isEdit);
                }
            }
        });
        mCollectionFragment = CollectionSubFragment.initialize();
        replaceFragment(R.id.fragment_colletion, mCollectionFragment);
    }

    private boolean isEdit = false;

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, for instance to leave full screen, nothing
        // else happens.
        if (!JCVideoPlayerStandard2.backPress()) {
            // While editing, back only leaves edit mode and resets the button text; a second back
            // closes the screen.
            if (isEdit) {
                isEdit = !isEdit;
                mTitleBar.setRightBtnOnlyText(R.string.edit);
                if (mCollectionFragment != null) {
                    mCollectionFragment.showEditView(false);
                }
            } else {
                super.onBackPressed();
            }
        }
    }

}
