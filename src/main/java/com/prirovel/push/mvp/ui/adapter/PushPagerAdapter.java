/*
 * Supplies a two-page pager. Page 0 is always a blank EmptyFragment, and page 1 is a new
 * LiveAnchorFragment built from the room data each time the pager asks for it. The newest live
 * fragment is kept so getLiveFragment can return it, and it is passed to the listener if one is
 * set.
 */
package com.prirovel.push.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.listener.FragmentListener;

import com.prirovel.push.mvp.model.api.IPushRoomData;
import com.prirovel.push.mvp.ui.fragment.EmptyFragment;
import com.prirovel.push.mvp.ui.fragment.InteractFragment;
import com.prirovel.push.mvp.ui.fragment.LiveAnchorFragment;

public class PushPagerAdapter extends FragmentStatePagerAdapter {
    private InteractFragment liveFragment;
    private boolean anchorMode;
    private IPushRoomData roomData;
    private FragmentListener listener;

    public PushPagerAdapter(FragmentManager fm,boolean anchorMode,IPushRoomData data) {
        super(fm);
        this.anchorMode=anchorMode;
        this.roomData=data;
    }


    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return EmptyFragment.newInstance();
        }else{
            // A fresh fragment replaces the stored one on every call, so getLiveFragment returns
            // null until page 1 has been created.
            liveFragment=LiveAnchorFragment.newInstance(roomData);
            // The listener must be set before the pager requests page 1, or that fragment is never
            // reported.
            if(listener!=null){
                listener.onFragmentSelected((LiveAnchorFragment) liveFragment);
            }
            return liveFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    public InteractFragment getLiveFragment() {
        return liveFragment;
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }
}
