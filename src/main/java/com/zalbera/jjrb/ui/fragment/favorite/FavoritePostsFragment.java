/*
 * Lists the current user's favorite forum posts with pull-to-refresh, built the same way as the
 * favorite-articles list. initViews sets up the refresh header, the empty-state layout and a
 * ListView over the favorites list, then loads from GetMyFavoritePostsReq. A non-empty result
 * replaces the list and, on a background thread, replaces the stored favorite posts by deleting
 * all of them before saving the new ones. Tapping a row fetches the post detail by id and opens it
 * once it arrives.
 */
package com.zalbera.jjrb.ui.fragment.favorite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kanak.emptylayout.EmptyLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.db.FavoritePostItem;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.forum.GetPostDetailReq;
import com.zalbera.jjrb.data.io.user.GetMyFavoritePostsReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.FavoritePostsAdapter;
import com.zalbera.jjrb.ui.widget.FooterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FavoritePostsFragment extends Fragment {

    User user;

    ListView listView;
    EmptyLayout emptyLayout;
    PtrClassicFrameLayout refreshLayout;
    View loadingView;
    GetMyFavoritePostsReq request;
    private FavoritePostsAdapter adapter;
    private FooterView footerView;
    /**
     * Backing list for FavoritePostsAdapter and for row lookups in the click handler; a load
     * clears it and then refills it.
     */
    private List<FavoritePostItem> favorites = new ArrayList<>();
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshLayout.d();
        }
    };

    public static Fragment newInstance(User user) {
        FavoritePostsFragment fragment = new FavoritePostsFragment();
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = (User) this.getArguments().getSerializable("user");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        initViews(view, inflater);
        return view;
    }

    private void initViews(View view, LayoutInflater inflater) {

        loadingView = view.findViewById(R.id.layout_loading);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrame);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same expire value and refresh flag as the first load at the end of initViews.
                loadFavorites(600000L, true);
            }


            private int getScrollTop() {
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int top = 0;
                View c = listView.getChildAt(0);
                if (c != null) {
                    // Example: first visible position 0 and first child top at -45 give 45, so
                    // refresh is refused until the first row is fully back in view.
                    top = -c.getTop() + firstVisiblePosition * c.getHeight();
                }
                return top;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only at the top of the list; any other offset lets the pull
                // scroll the list.
                return getScrollTop() == 0;
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // Refresh starts on release past 1.2 times the header height, and the header stays shown
        // while the request runs.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        listView = (ListView) view.findViewById(R.id.listView);

        adapter = new FavoritePostsAdapter(getActivity(), favorites);
        emptyLayout = new EmptyLayout(getActivity(), listView);
        emptyLayout.a(refreshListener);

        // ListView底部
        footerView = new FooterView(getActivity());
        footerView.setVisibility(View.GONE);
        // Added before setAdapter on the next line, as older ListView versions require; it starts
        // hidden.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
                // location indexes favorites directly, the same list and order the adapter was
                // given.
                FavoritePostItem item = favorites.get(location);
                openPost(item.getId());
            }
        });
        loadFavorites(600000L, true);
    }

    /**
     * 加载收藏帖子
     *
     * @param expire
     * @param refresh 是否为刷新数据
     */
    private void loadFavorites(long expire, boolean refresh) {
        // Created lazily once and reused for every later refresh.
        if (request == null) {
            request = new GetMyFavoritePostsReq(getActivity(), 1);
        }
        request.setExpire(expire)
                .setRefresh(refresh)
                .execute(new Request.Callback<List<FavoritePostItem>>() {
                    @Override
                    public void progress() {

                    }

                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.c();
                        // Once detached, getString and the view updates below would fail, so the
                        // callback stops here.
                        if (!isAdded()) {
                            return;
                        }
                        favorites.clear();
                        adapter.notifyDataSetChanged();
                        // Code 1006 shows the no-favorites tip; any other code shows the server
                        // message.
                        if (code == 1006) {
                            emptyLayout.b(getString(R.string.tip_no_favorite));
                            emptyLayout.a();
                        } else {
                            emptyLayout.a(message);
                            emptyLayout.b();
                        }
                    }

                    @Override
                    public void onCompleted(List<FavoritePostItem> posts) {
                        refreshLayout.c();
                        // A null or empty result clears the list and shows the no-favorites tip.
                        if (posts == null || posts.isEmpty()) {
                            if (!isAdded()) {
                                return;
                            }
                            favorites.clear();
                            adapter.notifyDataSetChanged();
                            emptyLayout.b(getString(R.string.tip_no_favorite));
                            emptyLayout.a();
                        } else {
                            favorites.clear();
                            favorites.addAll(posts);
                            adapter.notifyDataSetChanged();
                            // A final local so the anonymous Thread can capture the list.
                            final List<FavoritePostItem> tempPosts = posts;
                            new Thread() {
                                @Override
                                public void run() {
                                    // deleteAll before save makes the stored posts mirror this
                                    // result, dropping entries no longer in the favorites.
                                    UserDbService.getInstance(getActivity()).getFavoritePostItemAction().deleteAll();
                                    UserDbService.getInstance(getActivity()).getFavoritePostItemAction().save(tempPosts);
                                }
                            }.start();
                        }
                    }
                });
    }

    /**
     * 打开指定id得帖子
     *
     * @param id 帖子id
     */
    private void openPost(String id) {
        // A new detail request is built for each tap, with its own expire value.
        new GetPostDetailReq(getActivity(), id)
                .setExpire(3600000L)
                .execute(new Request.Callback<PostItem>() {
                    @Override
                    public void progress() {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors show the server's message, but only while attached.
                        if (isAdded()) {
                            ToastUtils.showMessage(getActivity(), message);
                        }
                    }

                    @Override
                    public void onCompleted(PostItem postItem) {

                        // A null post is ignored without any feedback.
                        if (postItem != null) {
                            ToastUtils.openPost(getActivity(), postItem);
                        }
                    }
                });

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public FavoritePostsFragment() {

    }
}
