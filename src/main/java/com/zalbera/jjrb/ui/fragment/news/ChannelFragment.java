/*
 * Lets the user edit their channel list through two grids: a draggable grid of subscribed channels
 * and a plain grid of the remaining ones. Tapping a remaining channel moves it into the subscribed
 * list, and deleting a subscribed one moves it back. Both lists are filled from the ChannelHelper
 * singleton in onCreate and refilled when the helper reports a reload. Every change renumbers sort
 * order, saves the list to the local database on a background thread and schedules
 * saveChannelsTask for upload; adds and removes also send per-device requests. The host calls
 * selectChannel when the panel opens and syncChannelSelection when it closes, and the list hash
 * codes captured by those two calls decide whether the selected index is reported through
 * channelListener.
 */
package com.zalbera.jjrb.ui.fragment.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.io.user.AddDeviceChannelReq;
import com.zalbera.jjrb.data.io.user.DelDeviceChannelReq;
import com.zalbera.jjrb.data.io.user.UpdateUserChannelsReq;
import com.zalbera.jjrb.helper.ChannelHelper;
import com.zalbera.jjrb.ui.adapter.MyChannelsAdapter;
import com.zalbera.jjrb.ui.widget.draggrid.DynamicGridUtils;
import com.zalbera.jjrb.ui.widget.draggrid.DynamicGridView;
import com.zalbera.jjrb.ui.widget.draggrid.OtherAdapter;
import com.zalbera.jjrb.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends Fragment implements MyChannelsAdapter.OnChannelEditListener {
    private static final String TAG = ChannelFragment.class.getSimpleName();
    /**
     * The fragment's working copy of the subscribed channels: drags reorder it, saveChannelOrder
     * snapshots it, and selectChannel and syncChannelSelection hash it.
     */
    List<Channel> myChannels = new ArrayList<Channel>();
    List<Channel> otherChannels; // 其它频道
    MyChannelsAdapter myAdapter;
    OtherAdapter otherAdapter;
    DynamicGridView myChannelsGrid;
    GridView otherChannelsGrid;
    AQuery viewHolder;
    NewsFragment.ChannelListener channelListener;
    /**
     * Compared with closeHashCode in syncChannelSelection. List.hashCode combines the elements'
     * hashes in order, so changes in membership or order that alter those hashes make the two
     * codes differ.
     */
    int openHashCode;//打开频道页时，频道列表的hashCode
    int closeHashCode;
    /**
     * Set by selectChannel to the opened page. notifySelectedChannel moves it to the first channel
     * flagged selected, and keeps the old value if no channel is flagged.
     */
    int selectedIndex;

    /**
     * Uploads a fresh copy of myChannels with 3 retries, and only while a user is logged in.
     * Because the copy is taken when the task runs, the upload carries the latest order.
     */
    Runnable saveChannelsTask = new Runnable() {
        @Override
        public void run() {
            if (AppSession.getLoginUser(getActivity()) != null) {
                new UpdateUserChannelsReq(getActivity(), new ArrayList<Channel>(myChannels)).setRetry(3).execute(null);
            }
        }
    };

    public void setChannelListener(NewsFragment.ChannelListener listener) {
        this.channelListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing before addAll makes the list mirror the helper's list exactly instead of
        // appending to earlier contents.
        myChannels.clear();
        myChannels.addAll(ChannelHelper.getInstance().getMyChannels());
        otherChannels = ChannelHelper.getInstance().getOtherChannels();
        ChannelHelper.getInstance().setChannelChangeListener(new ChannelHelper.ChannelChangeListener() {
            @Override
            public void onOtherChannelsChanged() {
                // Callbacks that arrive while the fragment is not added are dropped.
                if (ChannelFragment.this.isAdded()) {
                    otherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChannelsReloaded() {
                if (ChannelFragment.this.isAdded()) {
                    myChannels.clear();
                    myChannels.addAll(ChannelHelper.getInstance().getMyChannels());
                    // The adapter is given the helper's list, while myChannels has just been
                    // refilled from the same source.
                    myAdapter.setChannels(ChannelHelper.getInstance().getMyChannels());
                    otherChannels = ChannelHelper.getInstance().getOtherChannels();
                    otherAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_channels, container, false);
        initViews(content);
        return content;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the panel becomes visible, a load starts only if the helper has none yet; the
            // result comes back through onChannelsReloaded.
            if (!ChannelHelper.getInstance().isChannelsLoaded()) {
                ChannelHelper.getInstance().loadChannels();
            }
        }
    }

    /**
     * Scans for the first channel flagged selected. For [A, B*, C] it reports 1; if none is
     * flagged, the previous selectedIndex is reported.
     */
    private void notifySelectedChannel() {
        if (this.channelListener != null) {
            for (int i = 0; i < myChannels.size(); i++) {
                if (myChannels.get(i).isSelected()) {
                    selectedIndex = i;
                    break;
                }
            }
            this.channelListener.onChannelSelected(selectedIndex);
        }
    }

    private void initViews(View content) {
        viewHolder = new AQuery(content);
        otherChannelsGrid = (GridView) content.findViewById(R.id.other_channels);
        // Built over otherChannels, so onCreate must already have filled that list.
        otherAdapter = new OtherAdapter(getActivity(), otherChannels);
        otherChannelsGrid.setAdapter(otherAdapter);
        otherChannelsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // handleChannelClick branches on whether the passed grid is a DynamicGridView, so
                // taps on this plain GridView take the add branch.
                handleChannelClick(position, otherChannelsGrid);
            }
        });
        myChannelsGrid = (DynamicGridView) content.findViewById(R.id.my_channels);
        myAdapter = new MyChannelsAdapter(getActivity(), myChannels, 4);
        myAdapter.setOnChannelEditListener(this);
        myChannelsGrid.setAdapter(myAdapter);
        myChannelsGrid.setWobbleInEditMode(false);
        myChannelsGrid.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int originalPosition) {
                Logger.d(TAG, "drag started at position " + originalPosition);
            }

            @Override
            public void onDragPositionsChanged(int originalPosition, int newPosition) {
                Logger.d(TAG, String.format("drag item position changed from %d to %d", originalPosition, newPosition));
                // Keeps myChannels in the grid's order after every position change during a drag,
                // then renumbers and saves it.
                DynamicGridUtils.moveListItem(myChannels, originalPosition, newPosition);
                saveChannelOrder();
            }
        });
        myChannelsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // After asking for edit mode, the code reads back whether the grid actually
                // entered it and gives the two buttons opposite calls to match.
                myChannelsGrid.startEditMode(position);
                myAdapter.notifyDataSetChanged();
                if (myChannelsGrid.isEditMode()) {
                    viewHolder.a(R.id.btn_channel_close).e();
                    viewHolder.a(R.id.btn_channel_finish).f();
                } else {
                    viewHolder.a(R.id.btn_channel_close).f();
                    viewHolder.a(R.id.btn_channel_finish).e();
                }
                return true;
            }

        });
        myChannelsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // Tapping a channel other than selectedIndex clears the flag on every other
                // channel; the tapped channel's flag is left as it is.
                if (position != selectedIndex) {
                    for (int i = 0; i < myChannels.size(); i++) {
                        if (i != position) {
                            myChannels.get(i).setSelected(false);
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                }
                Logger.d(TAG, "main.ChannelFragment.OnItemClick:" + channelListener);
                if (channelListener != null) {
                    // onClose runs before onChannelScrolled, so the panel closes and reports any
                    // selection change before the pager is moved to the tapped position.
                    channelListener.onClose();
                    channelListener.onChannelScrolled(position);
                }
            }
        });
        viewHolder.a(R.id.btn_channel_close).a(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (channelListener != null) {
                    channelListener.onClose();
                }
            }
        });
        viewHolder.a(R.id.btn_channel_finish).a(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Puts the buttons back into the same state as the non-edit branch of the
                // long-press handler.
                myChannelsGrid.stopEditMode();
                myAdapter.notifyDataSetChanged();
                viewHolder.a(R.id.btn_channel_close).f();
                viewHolder.a(R.id.btn_channel_finish).e();
            }
        });
    }

    /**
     * Removal branch: takes the channel from myAdapter, drops it from both lists, sends the
     * delete, passes any selection to the first channel and appends it to the other grid. Add
     * branch: appends the tapped other channel to both lists. Any exception is printed, and the
     * remaining steps, including the save, are skipped.
     */
    private void handleChannelClick(int position, GridView gridView) {
        try {
            if (gridView instanceof DynamicGridView) {
                Channel channel = null;
                channel = (Channel) myAdapter.getItem(position);
                myChannels.remove(channel);
                myAdapter.removeChannel(channel);
                removeChannel(channel);
                if (channel.isSelected()) {
                    // onDelItem never removes position 0, so index 0 still exists here. For
                    // example, deleting the selected C from [A, B, C*] moves the selection to A.
                    myChannels.get(0).setSelected(true);
                    channel.setSelected(false);
                }
                otherAdapter.addChannel(channel);
            } else {
                Channel channel = otherAdapter.getChannel(position);
                // The position is recorded before the channel joins the subscribed lists, and
                // removeHiddenChannel runs only after both lists and the request have been
                // updated.
                otherAdapter.setHiddenPosition(position);
                myChannels.add(channel);
                myAdapter.addChannel(channel);
                addChannel(channel);
                otherAdapter.removeHiddenChannel();
            }
            myAdapter.notifyDataSetChanged();
            otherAdapter.notifyDataSetChanged();
            // An added channel sits at the end of myChannels, so the renumbering gives it the
            // highest sort.
            saveChannelOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites sort as the list index and saves a copy of the list on a background thread. For
     * example, after moving the item at 3 to 1, the four items get sorts 0, 1, 2, 3 in their new
     * order.
     */
    private void saveChannelOrder() {
        // The snapshot is what the background thread saves, so later UI-thread edits to myChannels
        // leave the list it iterates untouched; the Channel objects inside are the same ones.
        final List<Channel> channels = new ArrayList<Channel>(myChannels);
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).setSort(i);
        }
        new Thread() {
            @Override
            public void run() {
                UserDbService.getInstance(getActivity()).getChannelAction().save(channels);
            }
        }.start();
        // 延迟上传，合并短时间内的多次修改
        com.androidquery.util.AQUtility.b(saveChannelsTask);
        com.androidquery.util.AQUtility.a(saveChannelsTask, 800L);
    }

    @Override
    public void onDelItem(int position) {
        Logger.d("ChannelFragment", "onDelItem" + position);
        // Position 0 cannot be deleted, which keeps the first channel subscribed at all times.
        if (position != 0)
            handleChannelClick(position, myChannelsGrid);
    }

    private void removeChannel(Channel channel) {
        try {
            Logger.d(TAG, "Click.delChannel:" + channel.toString());
            // The delete request is retried up to 3 times, and the local row is deleted after the
            // request starts; any exception from either step is printed and swallowed.
            new DelDeviceChannelReq(getActivity(), channel.getId()).setRetry(3).execute(null);
            UserDbService.getInstance(getActivity()).getChannelAction().delete(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addChannel(Channel channel) {
        try {
            Logger.d(TAG, "Click.addChannel:" + channel.toString());
            // No retry count is set for the add request; the channel is then saved locally.
            new AddDeviceChannelReq(getActivity(), channel.getId()).execute(null);
            UserDbService.getInstance(getActivity()).getChannelAction().save(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEditMode() {
        // Implements the listener interface by reporting the drag grid's current edit mode.
        return myChannelsGrid.isEditMode();
    }

    public void syncChannelSelection() {
        // For example, if the panel opened on [A, B, C] and C was dragged to the front, the hashes
        // differ and the new index of the selected channel is reported; if they match, nothing is
        // reported.
        closeHashCode = myChannels.hashCode();
        Logger.d(TAG, "userOpenHashCode == userCloseHashCode:" + (openHashCode == closeHashCode));
        if (openHashCode != closeHashCode) {
            notifySelectedChannel();
        }
    }

    public void selectChannel(int position) {
        // The hash is taken before the selection flags change and serves as the baseline for the
        // comparison on close.
        openHashCode = myChannels.hashCode();
        selectedIndex = position;
        for (int i = 0; i < myChannels.size(); i++) {
            myChannels.get(i).setSelected(false);
        }
        // position must be a valid index into myChannels, otherwise get throws
        // IndexOutOfBoundsException.
        myChannels.get(position).setSelected(true);
        myAdapter.notifyDataSetChanged();
    }

}
