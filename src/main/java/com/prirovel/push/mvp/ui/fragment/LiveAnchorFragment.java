/*
 * Anchor-side overlay built from room data passed as a Parcelable argument. Close and back both
 * open a confirmation dialog that finishes the activity only on confirm. The settings button is
 * forwarded to an optional SettingListener.
 */
package com.prirovel.push.mvp.ui.fragment;

import android.os.Bundle;

import com.prirovel.push.mvp.model.api.IPushRoomData;
import com.prirovel.pushlibrary.R;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

public class LiveAnchorFragment extends InteractFragment {
    private SettingListener settingListener;

    public static LiveAnchorFragment newInstance(IPushRoomData roomData){
        LiveAnchorFragment liveAnchorFragment=new LiveAnchorFragment();
        Bundle bundle=new Bundle();
        // putParcelable requires the room data to be Parcelable; it is stored under
        // "KEY_ROOM_DATA".
        bundle.putParcelable("KEY_ROOM_DATA",roomData);
        liveAnchorFragment.setArguments(bundle);
        return liveAnchorFragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        onCloseClick();
        return true;
    }

    @Override
    protected void onSettingClick() {
        // With no settings listener set, the settings button does nothing.
        if(settingListener!=null){
            settingListener.onShowSettingDialog();
        }
    }

    @Override
    protected void onCloseClick() {
        String tip=context.getString(R.string.push_string_anchor_exit_content_none);
        new CommonDialog.CommonDialogBuilder(requireActivity())
                .setTitle("关闭提醒")
                .setContent(tip)
                .setDialogListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        requireActivity().finish();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onInput(String content) {

                    }
                })
                .create()
                .show();
    }

    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }

    public interface SettingListener{
        void onShowSettingDialog();
    }
}
