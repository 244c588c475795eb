/*
 * Shows the user's subscribed channels in a pull-to-refresh list and listens for session events
 * through SessionManager. The pull handler's onRefreshBegin runs requestSubscriptions. That method
 * fetches the list with GetMySubscriptionsReq, copies it into channels (which the adapter reads),
 * and passes it to the user database's channel action to save. Registration with SessionManager
 * lasts from onCreate to onDestroy. Through it, onSubscriptionsEmpty can empty the list and update
 * the empty layout.
 */
package com.zalbera.jjrb.ui.fragment.subscriptions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kanak.emptylayout.EmptyLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.user.GetMySubscriptionsReq;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.ui.adapter.ChannelAdapter;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.EPaperListener;
import com.query.util.TaskRunner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptions extends Fragment implements SessionManager.UserListener{
    PtrClassicFrameLayout refreshLayout;
    EmptyLayout emptyLayout;
    EPaperListener callback;

    /**
     * The adapter is built from this list. Every change to it is made in place, with clear and
     * addAll, and followed by notifyDataSetChanged.
     */
    private List<Channel> channels=new ArrayList<Channel>();
    private ListView listView;
    private ChannelAdapter adapter;

    public MySubscriptions() {
        super();
    }

    public static Fragment newInstance() {
        return new MySubscriptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so session callbacks reach the fragment for its
        // whole life, not only while its view exists.
        SessionManager.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscriptions_list, container, false);
        initViews(view,inflater);
        return view;
    }

    private void initViews(View view,LayoutInflater inflater) {
        refreshLayout= (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestSubscriptions();
            }

            // Estimates the list's scroll distance in pixels by assuming every row is as tall as
            // the first visible one: first visible position times that row's height, plus how far
            // the row sits above the top. Row 0 at top 0 gives 0. Row 2 of height 100 with top -30
            // gives 2*100+30 = 230. An empty list has no child and gives 0.
            private int computeScrollOffset(){
                int pos=0;
                View view = listView.getChildAt(0);
                if (view != null) {
                    int firstPosition = listView.getFirstVisiblePosition();
                    int top = -view.getTop();
                    pos=firstPosition * view.getHeight() + top;
                }
                return pos;
            }

            // pulling only refreshes when the list is scrolled to the very top
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return computeScrollOffset()==0;
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // Tuning: drag resistance 1.7, refresh after pulling 1.2 times the header height, close
        // durations of 200 and 1000 ms, and the header kept while refreshing.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        listView=(ListView) view.findViewById(R.id.listView);
        adapter=new ChannelAdapter(getActivity(),channels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes channels directly because this list adds no header or footer
                // rows.
                ToastUtils.showChannel(getActivity(),channels.get(position));
            }
        });
        emptyLayout=new EmptyLayout(getActivity(),listView);
        emptyLayout.a(retryClickListener);
        // One second after the views are built, d() is called on the refresh layout through
        // TaskRunner.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.d();
            }
        }, 1000);
    }

    /**
     * Registered on the empty layout through a(...) in initViews.
     */
    private View.OnClickListener retryClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.d();
        }
    };

    protected void requestSubscriptions(){
        new GetMySubscriptionsReq(getActivity()).execute(new Request.Callback() {
            @Override
            public void progress() {}

            @Override
            public void onCompleted(Object result) {
                // The request hands back an untyped Object, which is cast here to List<Channel>.
                onChannelsLoaded((List<Channel>) result);
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.c();
            }

            public void onChannelsLoaded(List<Channel> result) {
                // c() on the refresh layout runs first on both this path and onError, before any
                // check on the result.
                refreshLayout.c();
                // A null result leaves the list and the database untouched. The shown rows are
                // replaced only while the fragment is added, but the save runs either way.
                if(result!=null){
                    if(isAdded()){
                        channels.clear();
                        channels.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                    UserDbService.getInstance(getActivity()).getChannelAction().save(result);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // FragmentStatePagerAdapter can call setUserVisibleHint before the fragment is added,
            // when refreshLayout is still null, so the call is skipped then.
            if(isAdded()){
                refreshLayout.d();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // If the activity does not implement EPaperListener, callback stays null.
        if(activity instanceof EPaperListener){
            callback=(EPaperListener)activity;
        }
        super.onAttach(activity);
    }


    @Override
    public void onLogin(User user) {

    }

    @Override
    public void onLogout(User user) {

    }

    @Override
    public void onSubscriptionsEmpty() {
        // Empties the shared list and redraws it, then passes the no-favorite-subscriptions tip to
        // the empty layout's b() and calls a().
        this.channels.clear();
        adapter.notifyDataSetChanged();
        emptyLayout.b(getString(R.string.tip_no_favorite_subscriptions));
        emptyLayout.a();
    }

    @Override
    public void onFavoritesChanged() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().unregister(this);
    }
}
