/*
 * Lists the current user's favorite articles with pull-to-refresh. initViews wires the refresh
 * header, the empty-state layout and a ListView backed by the favorites list, then starts a first
 * load. loadFavorites replaces that list with the GetMyFavoriteNewsReq result and, when the result
 * is non-empty, saves it to the local database on a background thread. Tapping a row opens
 * newspaper items directly in EPaperNewsDetailActivity and fetches any other item with
 * GetNewsItemReq before opening it.
 */
package com.zalbera.jjrb.ui.fragment.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kanak.emptylayout.EmptyLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.db.FavoriteNews;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetNewsItemReq;
import com.zalbera.jjrb.data.io.user.GetMyFavoriteNewsReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.FavoriteNewsAdapter;
import com.zalbera.jjrb.ui.activity.EPaperNewsDetailActivity;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.utils.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FavoriteNewsFragment extends Fragment {

    User user;

    ListView listView;
    EmptyLayout emptyLayout;
    PtrClassicFrameLayout refreshLayout;
    View loadingView;
    GetMyFavoriteNewsReq request;
    private FavoriteNewsAdapter adapter;
    private FooterView footerView;
    /**
     * Owned here and shared with FavoriteNewsAdapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<FavoriteNews> favorites = new ArrayList<>();
    /**
     * Handed to the empty layout in initViews; it calls refreshLayout.d() rather than
     * loadFavorites directly.
     */
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshLayout.d();
        }
    };

    public static Fragment newInstance(User user) {
        FavoriteNewsFragment fragment = new FavoriteNewsFragment();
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
                // Pull-to-refresh and the first load in initViews pass the same expire value and
                // refresh=true.
                loadFavorites(600000L, true);
            }


            private int getScrollTop() {
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int top = 0;
                View c = listView.getChildAt(0);
                if (c != null) {
                    // Approximate scroll offset assuming rows of equal height: with first visible
                    // position 2, row height 100 and the first child's top at -30, top is 30 + 200
                    // = 230.
                    top = -c.getTop() + firstVisiblePosition * c.getHeight();
                }
                return top;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list is at its very top, so a pull in the middle
                // of the list scrolls it instead.
                return getScrollTop() == 0;
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release once the pull passes 1.2 times
        // the header height, and the header stays shown while loading.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        listView = (ListView) view.findViewById(R.id.listView);

        emptyLayout = new EmptyLayout(getActivity(), listView);
        emptyLayout.a(refreshListener);

        // ListView底部
        footerView = new FooterView(getActivity());
        footerView.setVisibility(View.GONE);
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions; it starts hidden.
        listView.addFooterView(footerView);

        adapter = new FavoriteNewsAdapter(getActivity(), favorites);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
                // Rows are read through the adapter rather than straight from favorites.
                FavoriteNews news = adapter.getNews(location);
                openFavorite(news);
            }
        });

        // The first load starts as soon as the views exist, without waiting for a pull.
        loadFavorites(600000L, true);
    }

    /**
     * 加载收藏文章
     *
     * @param expire
     * @param refresh 是否为刷新数据
     */
    private void loadFavorites(long expire, boolean refresh) {
        // One request object is created lazily and then reused for every refresh.
        if (request == null) {
            request = new GetMyFavoriteNewsReq(getActivity(), 1);
        }
        request.setExpire(expire)
                .setRefresh(refresh)
                .execute(new Request.Callback<List<FavoriteNews>>() {
                    @Override
                    public void progress() {

                    }

                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.c();
                        // Stops before touching resources or views once the fragment is detached;
                        // getString would otherwise throw IllegalStateException.
                        if (!isAdded()) {
                            return;
                        }
                        favorites.clear();
                        adapter.notifyDataSetChanged();
                        // Error code 1006 is shown as the same no-favorites state as an empty
                        // result; any other code shows the server message instead.
                        if (code == 1006) {
                            emptyLayout.b(getString(R.string.tip_no_favorite));
                            emptyLayout.a();
                        } else {
                            emptyLayout.a(message);
                            emptyLayout.b();
                        }
                    }

                    @Override
                    public void onCompleted(List<FavoriteNews> news) {
                        refreshLayout.c();
                        // A null or empty result clears what was shown, so a stale list does not
                        // remain after all favorites are removed.
                        if (news == null || news.isEmpty()) {
                            if (!isAdded()) {
                                return;
                            }
                            favorites.clear();
                            adapter.notifyDataSetChanged();
                            emptyLayout.b(getString(R.string.tip_no_favorite));
                            emptyLayout.a();
                        } else {
                            favorites.clear();
                            favorites.addAll(news);
                            adapter.notifyDataSetChanged();
                            // A final local lets the anonymous Thread capture the list.
                            final List<FavoriteNews> tempNews = news;
                            new Thread() {
                                @Override
                                public void run() {
                                    // The database save runs off the main thread and starts only
                                    // after the list is already on screen.
                                    UserDbService.getInstance(getActivity()).getFavoriteNewsAction().save(tempNews);
                                }
                            }.start();
                        }
                    }
                });
    }

    /**
     * 打开收藏文章
     *
     * @param news
     */
    protected void openFavorite(FavoriteNews news) {
        // type must be non-null; newspaper favorites skip the network and open the e-paper detail
        // screen directly.
        if (news.getType().equals("newspaper")) {
            String realId;
            // Ids prefixed with "epaper" carry the real id after the first hyphen, e.g.
            // "epaper-123" becomes "123"; with no hyphen, indexOf gives -1 and substring(0) keeps
            // the whole id.
            if (news.getId().startsWith("epaper")) {
                realId = news.getId().substring(news.getId().indexOf("-") + 1);
            } else {
                realId = news.getId();
            }
            Logger.log("Favorite.news.tag", "realId:" + realId);
            Intent intent = new Intent(getActivity(), EPaperNewsDetailActivity.class);
            intent.putExtra("key", realId);
            intent.putExtra("thumb", news.getThumb());
            startActivity(intent);
            return;
        }

        // Other favorites need the full Item, so it is fetched by id before anything opens.
        new GetNewsItemReq(getActivity(), news.getId())
                .execute(new Request.Callback<Item>() {
                    @Override
                    public void progress() {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // Only code 1013 gets a toast, and only while attached; every other error
                        // is silent.
                        if (code == 1013 && isAdded()) {
                            ToastUtils.showToast(getActivity(), R.string.tip_news_not_exist);
                        }
                    }

                    @Override
                    public void onCompleted(Item newsItem) {
                        // A null item is treated the same as a missing one.
                        if (newsItem != null) {
                            ToastUtils.openNewsItem(getActivity(), newsItem);
                        } else {
                            ToastUtils.showToast(getActivity(), R.string.tip_news_not_exist);
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public FavoriteNewsFragment() {

    }
}
