/*
 * Shows one channel's news list with a header carousel and, for one channel name, a row of three
 * stock quotes, and ties list scrolling to the parent NewsFragment's channel-bar alpha and the
 * host activity's title bar. loadNews runs a GetNewsListReq whose callback ends in showNewsList,
 * which splits the result into lunboItems for the header and items for the adapter; bindHeader
 * then shows either one static image or a LoopViewPager. loadMore fetches the next page into a
 * fresh request and appends it after dropping ids already listed. Scrolling goes through a
 * ListScrollDelegate into scrollDirection and scrollListener, and getScrollY feeds the ratio
 * passed to setChannelsBgAlpha. Handler runnables re-request news every 600000 ms, check cache
 * expiry on resume or when the page becomes visible, and refresh stocks every 300000 ms.
 * setParentFragment must be called before scrolling or loading, because most of these paths use
 * parentFragment without a null check.
 */
package com.zalbera.jjrb.ui.fragment.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.query.ViewFinder;
import com.query.util.TaskRunner;
import com.melnykov.fab.ScrollDirectionListener;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Action;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.db.ReadRecord;
import com.zalbera.jjrb.data.db.ReadRecordDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Expire;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetNewsListReq;
import com.zalbera.jjrb.data.io.stock.StockRealTimeReq;
import com.zalbera.jjrb.helper.ChannelHelper;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.NewsListAdapter;
import com.zalbera.jjrb.ui.support.BitmapCache;
import com.zalbera.jjrb.ui.support.EPaperListener;
import com.zalbera.jjrb.ui.support.ListScrollDelegate;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.ui.widget.viewpager.CirclePageIndicator;
import com.zalbera.jjrb.ui.widget.viewpager.LoopViewPager;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class NewsListFragment extends Fragment {

    protected static final String TAG = NewsListFragment.class.getSimpleName();
    /**
     * SCROLL_UP and SCROLL_DOWN are compared with scrollDirection; any other value, such as the 0
     * set when the page becomes invisible, makes onScroll return before touching the title bar.
     */
    private static int SCROLL_UP = -1;
    private static int SCROLL_DOWN = 1;
    /**
     * Passed to ListScrollDelegate.setMode in setupScrollListener.
     */
    private static int DEFAULT_MODE = 0;
    /**
     * Assigned only by initLunboPager, so it stays null until a load yields more than one carousel
     * item.
     */
    LoopViewPager headerPager;
    HeaderPagerAdapter headerAdapter;
    public ListView listView;
    NewsListAdapter adapter;
    Channel channel;
    ViewFinder headerHolder;
    View rootView;
    /**
     * Index into items, which is the clicked ListView position minus the one header row.
     */
    int clickedPosition;
    GetNewsListReq newsListReq;
    EPaperListener hostCallback;
    public boolean titleBarVisible = true;
    public boolean scrollEnabled = true;
    /**
     * Rows for NewsListAdapter; this class fills, clears and appends to this same list object and
     * then calls notifyDataSetChanged.
     */
    public List<Item> items = new ArrayList<>();
    View headerView;
    View stockView;
    NewsFragment parentFragment;
    /**
     * Read by isHeaderAtTop. It goes false on ACTION_DOWN and true on ACTION_UP or ACTION_CANCEL,
     * or 80 ms after a downward drag of more than 50 px, even if the finger is still down.
     */
    boolean touchReleased = false;
    private FooterView footerView;
    /**
     * Carousel height in pixels from R.dimen.height_lunbo; every scroll ratio here is getScrollY()
     * divided by this value.
     */
    private float lunboHeight;
    /**
     * Last state seen by onScrollStateChanged; onScroll skips its title-bar work while this is
     * SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * Starts at -1, the same value as SCROLL_UP.
     */
    private int scrollDirection = -1;
    /**
     * Records direction for onScroll: the override named ScrollDirectionListener sets SCROLL_UP,
     * a() sets SCROLL_DOWN, and a(int) ignores the amount.
     */
    ScrollDirectionListener scrollDirectionListener = new ScrollDirectionListener() {

        @Override
        public void ScrollDirectionListener() {
            Logger.debug(TAG, ">>>>>>>onScrollUp");
            scrollDirection = SCROLL_UP;

        }

        @Override
        public void a() {
            Logger.debug(TAG, ">>>>>>>onScrollDown");
            scrollDirection = SCROLL_DOWN;
        }

        @Override
        public void a(int amount) {

        }
    };
    /**
     * Posted through TaskRunner 100 ms after the list goes idle and removed on every onScroll
     * call, so the carousel snap runs only once the list stays still; exceptions are printed and
     * dropped.
     */
    Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                autoScrollHeader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * 列表的OnScrollListener
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        // Set in onScroll to firstVisibleItem + visibleItemCount. With 20 items the list has 22
        // rows counting header and footer, so showing rows 15 to 21 gives 15 + 7 = 22, which
        // equals adapter.getCount() + 2, and going idle there triggers loadMore.
        int lastVisibleIndex;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Stored on the fragment because onScroll reads it to ignore calls while idle.
            NewsListFragment.this.scrollState = scrollState;
            if (lastVisibleIndex == adapter.getCount() + 2
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                loadMore();
            }
            // When the visible page comes to rest, the channel-bar alpha is corrected and a
            // carousel snap is queued.
            if (NewsListFragment.this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && getUserVisibleHint()) {
                updateTitleColor();
                TaskRunner.postDelayed(autoScrollRunnable, 100);
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {

            // While NewsFragment.pageScrollState is 1 or scrolling is disabled, nothing below
            // runs, not even the lastVisibleIndex update that loadMore depends on.
            if (NewsFragment.pageScrollState == 1
                    || !scrollEnabled) {
                return;
            }
            // Cancels any queued snap so it cannot fire while the list is still moving.
            TaskRunner.removeCallbacks(autoScrollRunnable);
            lastVisibleIndex = firstVisibleItem + visibleItemCount;
            // Pages that are not visible still track lastVisibleIndex but leave the shared title
            // bar and channel bar alone.
            if (!getUserVisibleHint()) {
                return;
            }
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                return;
            }
            // The ratio is clamped to 0..1. With lunboHeight 400, scrollY 100 gives 0.25, and
            // scrollY 500 gives 1.25, which is cut to 1.
            float ratio = 0;
            int scrollY = getScrollY();
            ratio = scrollY / lunboHeight;
            if (ratio > 1.0f) {
                ratio = 1.0f;
            } else if (ratio < 0) {
                ratio = 0;
            }
            Logger.debug(TAG, ">>>direction:" + scrollDirection + ", scrollY:" +
                    scrollY + " ,ratio:" + ratio);
            if (scrollDirection == SCROLL_UP) {
                Logger.debug(TAG, channel.getName() + ">>>向上");

                // If the title bar is not visible and the tabs container is moved above zero, the
                // channel bar has already been pushed up, so only the flag is cleared and the
                // alpha is left as is.
                if (!hostCallback.isTitleBarVisible()) {
                    if (parentFragment.getTabsContainer().getTranslationY() < 0) {//标题栏已经隐藏
                        Logger.debug(TAG, channel.getName() + ">>>红条在上，向上滑动");
                        titleBarVisible = false;
                        return;
                    }
                }
                // Once the carousel is fully scrolled off, the title bar is hidden once and the
                // channel bar made fully opaque, skipping the shared alpha step below.
                if (scrollY >= lunboHeight) {//不过渡
                    if (!hostCallback.isTitleBarHidden()) {
                        hostCallback.hideTitleBar();
                    }
                    parentFragment.setChannelsBgAlpha(1f);
                    return;
                }
                // While the title bar is partly shown, scrolling up does not change the alpha.
                if (!hostCallback.isTitleBarVisible()) {
                    return;
                }

            } else if (scrollDirection == SCROLL_DOWN) {
                Logger.debug(TAG, channel.getName() + ">>>向下");
                hostCallback.showTitleBar();//往下滑出现标题栏 过度开始
            } else {
                // Reached when scrollDirection is neither up nor down, e.g. 0 after
                // setUserVisibleHint(false).
                return;
            }

            // Alpha follows the ratio only while the header row is the first visible row and
            // scrollY is within the carousel height; e.g. scrollY 100 of 400 sets alpha 0.25 and
            // marks the title bar visible.
            if (parentFragment != null) {
                if (ratio <= 1 && scrollY <= lunboHeight) {
                    if (listView.getFirstVisiblePosition() == 0) {
                        parentFragment.setChannelsBgAlpha(ratio);
                        titleBarVisible = true;
                    }
                }
            }

        }
    };
    /**
     * Carries refreshRunnable, expireCheckRunnable, stockRefreshRunnable and the 80 ms touch
     * delay; autoScrollRunnable and the read-mark refresh go through TaskRunner instead.
     */
    Handler handler = new Handler();
    boolean firstLoad = true;
    /**
     * Removes its own pending copies first, so the several posts from onResume and
     * setUserVisibleHint collapse into one check. It reloads only when Expire reports
     * newsListReq's cache as expired and no request is running.
     */
    Runnable expireCheckRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                handler.removeCallbacks(expireCheckRunnable);
                if (Expire.isCacheExpired(getActivity(), newsListReq)) {
                    Logger.debug(TAG, ">>>缓存过期，请求新数据：" + channel.getName());
                    if (newsListReq == null || !newsListReq.isLoading()) {
                        loadNews(600000L, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Page of the last loaded list, starting at 1. loadNews resets it, loadMore raises it before
     * requesting, and a failed loadMore lowers it again.
     */
    int pageNumber = 1;
    /**
     * Every loadNews call removes and reposts this, so the next automatic network refresh is
     * always 600000 ms after the latest load started.
     */
    Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            loadNews(600000L, true);
        }
    };
    /**
     * Carousel items, at most 10, filled by showNewsList and read by HeaderPagerAdapter and the
     * page-change listener through LoopViewPager.toRealPosition.
     */
    List<Item> lunboItems = new ArrayList<>();
    Random random = new Random();
    /**
     * Set in the loadMore request's progress callback and cleared on completion or error; loadMore
     * refuses to start while it is true.
     */
    boolean loadingMore = false;
    private int initialOffset = 0;
    /**
     * 股票行情数据请求
     */
    StockRealTimeReq stockRealTimeReq;
    /**
     * Periodic stock refresh with refresh false; onStockLoaded reposts it after each success, and
     * nothing reposts it after an error.
     */
    Runnable stockRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            loadStockData(300000L, false);
        }
    };

    public NewsListFragment() {
    }

    /**
     * @param channel 频道
     */
    public static Fragment newInstance(Channel channel) {
        // The channel travels in the arguments under the key "channel", which onCreate reads back,
        // so a fragment recreated by the framework keeps its channel.
        NewsListFragment fragment = new NewsListFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("channel", channel);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Arguments must hold a Serializable Channel under "channel"; an instance built with the
        // bare constructor has no arguments.
        this.channel = (Channel) extras.getSerializable("channel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug(TAG, ">>>onCreateView" + channel.getName());
        // The inflated view is kept across onDestroyView, so initViews and its first load run only
        // once per instance, until clearData nulls rootView in onDetach.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(TAG, ">>>onActivityCreated" + channel.getName());

    }

    private void initViews(View view) {
        // Builds the list with the carousel header and a hidden footer, wires click, scroll and
        // touch handling, then starts the first load.
        lunboHeight = getResources().getDimension(R.dimen.height_lunbo);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Inflated with a null parent because ListView.addHeaderView gives the view its layout
        // params.
        headerView = getActivity().getLayoutInflater()
                .inflate(R.layout.header_news_list2, null);
        headerHolder = new ViewFinder(headerView);
        footerView = new FooterView(getActivity());
        footerView.hideFooter();
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setClipToPadding(true);

        // The adapter is built on the items list itself, so later changes to items show up after
        // notifyDataSetChanged.
        items.clear();
        adapter = new NewsListAdapter(items);
        adapter.setShowThumb(true);
        listView.setAdapter(adapter);
        // Row 0 is the header and row items.size()+1 is the footer. With 10 items, position 11
        // gives 11 - 1 == 10 == items.size() and is ignored, while position 3 opens items.get(2)
        // and marks it read.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                if (items == null || items.isEmpty()) {
                    return;
                }
                if (position - 1 < 0 || position - 1 == items.size()) {
                    return;
                }
                clickedPosition = position - 1;
                Item item = items.get(clickedPosition);
                ToastUtils.openItem(getActivity(), item);
                markNewsRead(item.getId());
            }
        });

        // The delegate receives the list's scroll events and passes them on to both listeners
        // given here.
        setupScrollListener(listView, scrollDirectionListener, scrollListener);
        listView.setTag(R.id.others, scrollListener);
        // Stays hidden until the first successful onNewsLoaded makes it visible.
        listView.setVisibility(View.INVISIBLE);
        listView.setOnTouchListener(new View.OnTouchListener() {

            // Y of the last ACTION_DOWN, used to measure how far a drag has moved down.
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (NewsFragment.pageScrollState != 1) {
                    Logger.debug(TAG, "event.getAction:" + event.getAction());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchReleased = false;
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            downY = 0;
                            touchReleased = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Logger.debug(TAG, "event.getY()-y:" + (event.getY() - downY));
                            // A drag more than 50 px below the touch-down point reveals the title
                            // bar. If the tabs container was pushed up, alpha is set from scroll
                            // position: 0 at the very top, scrollY/lunboHeight inside the
                            // carousel, 1 past it.
                            if (event.getY() - downY > 50) {
                                hostCallback.showTitleBar();
                                if (parentFragment.getTabsContainer().getTranslationY() < 0) {
                                    float scrollY = getScrollY();
                                    if (scrollY == 0f) {
                                        parentFragment.setChannelsBgAlpha(0);
                                    } else if (scrollY > 0.0f && scrollY < lunboHeight) {
                                        float ratio = scrollY / lunboHeight;
                                        if (ratio > 1.0f) {
                                            ratio = 1.0f;
                                        } else if (ratio < 0) {
                                            ratio = 0;
                                        }
                                        parentFragment.setChannelsBgAlpha(ratio);
                                    } else {
                                        parentFragment.setChannelsBgAlpha(1);
                                    }
                                }
                                // Marks the touch as released 80 ms after the title bar is
                                // revealed, even though the finger may still be down.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        touchReleased = true;
                                    }
                                }, 80);
                            }
                            break;
                    }
                }
                // Returning false lets ListView handle every event normally; this listener only
                // observes.
                return false;
            }
        });
        // The first load passes a long expiry and refresh false, so cached data can be shown
        // before any network call.
        loadNews(2592000000L, false);
        touchReleased = true;
    }

    private void setupScrollListener(AbsListView listView,
                                     ScrollDirectionListener scrollDirectionListener, AbsListView.OnScrollListener scrollListener) {
        // The delegate becomes the list's only OnScrollListener and forwards to the two listeners
        // given here.
        ListScrollDelegate delegate = new ListScrollDelegate();
        delegate.setScrollDirectionListener(scrollDirectionListener);
        delegate.setOnScrollListener(scrollListener);
        delegate.setListView(listView);
        delegate.setMode(DEFAULT_MODE);
        listView.setOnScrollListener(delegate);
    }

    /**
     * Snaps a partly scrolled carousel. With lunboHeight 400, scrollY 150 is below 200, so the
     * list scrolls by the header's top (-150) back to the top; scrollY 250 scrolls by the second
     * row's top (about 150) so the first news row reaches the top.
     */
    protected void autoScrollHeader() {
        // Exact equality with minus the tabs height means the channel bar is fully hidden, and
        // then no snap is done.
        if (parentFragment.getTabsContainer().getTranslationY() == -parentFragment.getTabsHeight()) {
            Logger.debug(TAG, "频道条已经在上面了");
            return;
        }
        int scrollY = getScrollY();
        // No snap once the carousel has scrolled fully off screen.
        if (scrollY > lunboHeight
                || listView.getFirstVisiblePosition() > 0) {
            Logger.debug(TAG, "轮播区不可见");
            return;
        }

        Logger.debug(TAG, "lunboAreaAnimation.scrollY:" + scrollY);
        if (scrollY > 0 && scrollY < lunboHeight / 2.0f) {//轮播区动画
            int distance = listView.getChildAt(0).getTop();
            listView.smoothScrollBy(distance, 1200);
        } else if (scrollY >= lunboHeight / 2.0f && scrollY < lunboHeight) {

            int distance = listView.getChildAt(1).getTop();
            listView.smoothScrollBy(distance, 1200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Expiry is checked only for the page the user is looking at; the adapter re-renders rows
        // for every resume.
        if (isAdded() && getUserVisibleHint()) {
            Logger.debug(TAG, ">>>onResume" + channel.getName());
            handler.postDelayed(expireCheckRunnable, 500);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * 轮播区滚动的距离
     */
    private int getScrollY() {
        // Scroll offset as the first visible row's hidden part plus its height times its position.
        // It is exact while the header is first, e.g. header top at -120 gives 120; further down
        // it is an estimate, so callers also check getFirstVisiblePosition() > 0. Exceptions yield
        // 0.
        int y = 0;
        try {
            View c = listView.getChildAt(0); //this is the first visible row
            if (c != null) {
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                y = -c.getTop() + firstVisiblePosition * c.getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return y;
    }

    /**
     * 标记图文为已读
     */
    private void markNewsRead(String newsId) {
        // A news id already in the read-record table is not saved twice.
        Action<ReadRecord> readRecordAction = UserDbService.getInstance(getActivity()).getReadRecordAction();
        if (readRecordAction.contains(ReadRecordDao.Properties.NewsId.eq(newsId))) {
            return;
        }
        ReadRecord readRecord = new ReadRecord();
        readRecord.setNewsId(newsId);
        readRecord.setDate(System.currentTimeMillis());
        readRecordAction.save(readRecord);

        //状态改变后稍作延迟刷新
        TaskRunner.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The adapter may have been nulled by clearData during the 200 ms delay.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    @Override
    public void onAttach(Activity activity) {
        // hostCallback stays null when the activity does not implement EPaperListener.
        if (activity instanceof EPaperListener) {
            hostCallback = (EPaperListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the fragment is added or its view exists, which is why the visible
        // branch checks isAdded and the whole body swallows exceptions.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (parentFragment != null) {
                parentFragment.clearChannelsAnimation();
            }
            if (!isVisibleToUser) {//当前fragment变为不可见
                handler.removeCallbacks(stockRefreshRunnable);
                handler.removeCallbacks(autoScrollRunnable);
                // Setting direction to 0 makes later onScroll calls on this hidden page return
                // without touching the title bar.
                scrollDirection = 0;
            } else if (isVisibleToUser && isAdded()) {
                // loadStockData does nothing unless the stock view has been inflated for this
                // channel.
                loadStockData(300000L, false);
                Logger.debug(TAG, ">>>setUserVisibleHint" + channel.getName());
                updateTitleColor();
                // A newly visible page counts as released only when the tabs container sits at
                // translation 0.
                if (parentFragment != null && parentFragment.getTabsContainer().getTranslationY() == 0) {
                    touchReleased = true;

                } else {
                    touchReleased = false;
                }
                handler.postDelayed(expireCheckRunnable, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full opacity once past the carousel; inside it the ratio applies only while the tabs
     * container is not pushed up, and otherwise the alpha is left unchanged.
     */
    public void updateTitleColor() {
        if (!getUserVisibleHint() || parentFragment == null) {
            return;
        }
        int scrollY = getScrollY();
        Logger.debug(TAG, channel.getName() + "----------updateColorOnPageChange.scrollY:" + scrollY);
        float ratio = 0;
        if (scrollY >= lunboHeight
                || listView.getFirstVisiblePosition() > 0) {
            parentFragment.setChannelsBgAlpha(1);
        } else if (parentFragment.getTabsContainer().getTranslationY() >= 0) {
            ratio = scrollY / lunboHeight;
            if (ratio > 1.0f) {
                ratio = 1.0f;
            } else if (ratio < 0) {
                ratio = 0;
            }
            parentFragment.setChannelsBgAlpha(ratio);
        }

    }

    /**
     * 加载图文列表
     *
     * @param expire  缓存有效期 超过此时间 会重新请求数据
     * @param refresh 是否忽略当前的缓存数据 直接从网络读取数据
     */
    public void loadNews(long expire, boolean refresh) {
        // The request object is made once with page 1 and reused for every refresh; loadMore later
        // reads getTotalPage from it.
        pageNumber = 1;
        if (newsListReq == null) {
            newsListReq = new GetNewsListReq(getActivity(), channel, pageNumber);
        }
        // Moves the next automatic refresh to 600000 ms from now.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 600000L);
        newsListReq.setExpire(expire).setRefresh(refresh)
                .execute(new Request.Callback() {

                    @Override
                    public void progress() {
                    }

                    @Override
                    public void onCompleted(Object data) {
                        List<Item> news = (List<Item>) data;
                        onNewsLoaded(news);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Only the visible page stops the parent's refresh indicator and shows the
                        // error toast.
                        if (isAdded() && getUserVisibleHint()) {
                            parentFragment.stopRefresh();
                            rootView.findViewById(R.id.progress_news_card).setVisibility(
                                    View.GONE);
                            ToastUtils.showToast(getActivity(), errorMsg);
                        }
                        // Error code 1012 removes this channel from the user database and reloads
                        // channels, whether or not the page is visible.
                        if (errorCode == 1012) {
                            UserDbService.getInstance(getActivity()).getChannelAction().delete(channel);
                            Logger.debug(TAG, "删除频道：" + channel.toString());
                            ChannelHelper.getInstance().reloadChannels();
                        }
                    }

                    public void onNewsLoaded(List<Item> news) {
                        // The response can arrive after detach, when views are gone, so it is
                        // dropped.
                        if (!isAdded()) {
                            return;
                        }
                        listView.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.progress_news_card).setVisibility(
                                View.GONE);
                        parentFragment.stopRefresh();
                        showNewsList(news);
                    }
                });
        // 股票行情数据
        if (channel.getName().equals("证券")) {
            // The stock view is inflated from its ViewStub on first use and then shown or hidden
            // as the channel name matches; stocks load with their own expiry and the same refresh
            // flag.
            if (stockView != null) {
                stockView.setVisibility(View.VISIBLE);
            } else {
                stockView = ((ViewStub) rootView.findViewById(R.id.viewStub_stock_mkt)).inflate();
            }
            loadStockData(86400000L, refresh);
        } else {
            if (stockView != null) {
                stockView.setVisibility(View.GONE);
            }
        }
    }

    private void showNewsList(List<Item> news) {
        try {
            // An empty or null result shows a no-data toast and keeps the list already on screen.
            if (news == null || news.isEmpty()) {
                ToastUtils.showToastRes(getActivity(), R.string.tip_no_data);
                Logger.debug(TAG, "自动刷新 没有数据");
                return;
            }
            items.clear();
            lunboItems.clear();
            // Only the first 10 flagged items go to the carousel; later flagged ones fall into the
            // main list. With 12 flagged items, 10 become carousel pages and 2 become list rows.
            for (int i = 0; i < news.size(); i++) {
                if (news.get(i).isLunbo() && lunboItems.size() < 10) {
                    Logger.info(TAG, channel.getName() + "轮播：" + i);
                    Item item = news.get(i);
                    lunboItems.add(item);
                } else {
                    items.add(news.get(i));
                }
            }
            // The request's list is emptied after its items have been copied into items and
            // lunboItems.
            news.clear();
            // Notifies the current pager adapter before bindHeader may replace it with a new one.
            if (headerAdapter != null) {
                headerAdapter.notifyDataSetChanged();
            }
            bindHeader(lunboItems);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(TAG, ">>>onDestroyView" + channel.getName());
        // Stops the periodic refresh; rootView is kept so a recreated view reuses it.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(TAG, ">>>onDetach" + channel.getName());
        clearData();
    }

    private void clearData() {
        // Nulling the views makes onCreateView inflate and load again if this instance is attached
        // again; a request still in flight is cancelled.
        handler.removeCallbacks(expireCheckRunnable);
        items.clear();
        lunboItems.clear();
        listView = null;
        adapter = null;
        headerHolder = null;
        rootView = null;
        if (newsListReq.isLoading()) {
            newsListReq.cancel();
            newsListReq = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, ">>>onDestroy" + channel.getName());
        // BitmapCache.cache is a static field, so clearing it drops cached bitmaps for every user
        // of that cache.
        BitmapCache.cache.clear();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Refuses while the main request or another page load is running. Past the last page the
        // footer shows "no more": with totalPage 3 and pageNumber 3, 4 > 3 stops here.
        if (newsListReq != null && newsListReq.isLoading()) {
            return;
        }
        if (loadingMore) {
            return;
        }
        if (pageNumber + 1 > newsListReq.getTotalPage()) {
            footerView.showNoMore();
            return;
        }
        // Each page uses a new request object; pageNumber is raised first and lowered again in
        // onError.
        GetNewsListReq newsList = new GetNewsListReq(getActivity(), channel, ++pageNumber);
        newsList.execute(new Request.Callback() {

            @Override
            public void progress() {
                // The guard and loading footer come on only once the request reports progress.
                loadingMore = true;
                footerView.showLoading();
            }

            @Override
            public void onCompleted(Object data) {
                List<Item> news = (List<Item>) data;
                onNewsLoaded(news);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                loadingMore = false;
                if (isAdded()) {
                    ToastUtils.showToast(getActivity(), errorMsg);
                }
                footerView.showError(errorMsg);
                pageNumber--;
            }

            public void onNewsLoaded(List<Item> news) {
                loadingMore = false;
                footerView.hideFooter();
                // Items are appended only while attached, but the footer and guard are reset
                // either way.
                if (isAdded() && news != null) {
                    removeDuplicates(items, news);
                    items.addAll(news);
                    adapter.notifyDataSetChanged();
                }
            }

            /**去除重复新闻
             *
             * */
            private void removeDuplicates(List<Item> newsIn,
                                          List<Item> newsToRemove) {
                // Drops from the incoming page every item whose id is already listed. With listed
                // ids {a, b} and incoming {b, c}, only c is appended.
                for (int i = 0; i < newsIn.size(); i++) {
                    Iterator<Item> iterator = newsToRemove.iterator();
                    while (iterator.hasNext()) {
                        Item item2 = iterator.next();
                        if (newsIn.get(i).getId().equals(item2.getId())) {
                            iterator.remove();
                        }
                    }
                }
            }
        });

    }

    public void setParentFragment(NewsFragment newsFragment) {
        // Must be set before the list scrolls or a load completes; many methods call
        // parentFragment without checking for null.
        parentFragment = newsFragment;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 绑定图文列表头部
     *
     * @param items 新闻列表
     */
    private void bindHeader(List<Item> items) {
        // With no carousel items the header is left as it was; one item shows a static image, and
        // more than one builds the pager.
        if (items != null) {
            if (items.size() == 1) {
                headerHolder.id(R.id.image_list_header).visible();
                headerHolder.id(R.id.layout_header_slider).gone();
                bindHeaderItem(items.get(0));
            } else if (items.size() > 1) {
                headerHolder.id(R.id.image_list_header).gone();
                headerHolder.id(R.id.layout_header_slider).visible();
                Logger.debug(TAG, "list.size:" + items.size());
                // 初始化轮播效果
                initLunboPager();
            }
        }
    }

    /**
     * 绑定列表头部
     */
    private void bindHeaderItem(final Item item) {
        // In no-image mode a placeholder is shown; otherwise a memory-cached bitmap is used if
        // present, else the thumb URL loads with the placeholder as default. The title is set in
        // every case.
        Bitmap defaultBitmap = headerHolder.id(R.id.image_list_header).resourceBitmap(
                R.drawable.loading_new_header);
        if (AppSession.getInstance().isNoImageMode(getActivity())) {
            headerHolder.id(R.id.image_list_header)
                    .clicked(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ToastUtils.openItem(getActivity(), item);
                        }
                    }).imageRes(R.drawable.loading_new_header).visible();
        } else {
            headerHolder.id(R.id.image_list_header).clicked(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToastUtils.openItem(getActivity(), item);
                }
            });
            Bitmap cachedBitmap = headerHolder.memoryCachedBitmap(item.getThumb());
            if (cachedBitmap != null) {
                headerHolder.id(R.id.image_list_header).image(cachedBitmap);
            } else {
                headerHolder.id(R.id.image_list_header).imageUrl(item.getThumb(), true, true, -1,
                        0, defaultBitmap, -1).visible();
            }
        }
        headerHolder.id(R.id.tv_indicator_title).text(Html.fromHtml(item.getTitle()));
    }

    /**
     * 初始化header轮播
     */
    private void initLunboPager() {
        // A new HeaderPagerAdapter is made on each bind. The page-change listener is set on the
        // indicator, which receives the pager in the last step.
        headerPager = (LoopViewPager) headerView.findViewById(R.id.loop_view_pager);
        CirclePageIndicator indicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
        final TextView titleView = (TextView) headerView.findViewById(R.id.tv_indicator_title);
        headerPager.setClipToPadding(false);
        headerPager.setBoundaryCaching(true);
        headerAdapter = new HeaderPagerAdapter();
        headerPager.setAdapter(headerAdapter);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The looping pager's position is mapped back to an index in lunboItems before
                // reading the title.
                int p = LoopViewPager.toRealPosition(position, lunboItems.size());
                final Item item = lunboItems.get(p);
                Logger.info(TAG, "onPageSelected:pos," + position
                        + ",real:" + p + "," + item.getTitle());
                titleView.setText(Html.fromHtml(item.getTitle()).toString());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        if (lunboItems.size() > 0) {
            // Shows the title for the starting page, since onPageSelected does not fire for it.
            int p = LoopViewPager.toRealPosition(headerPager.getCurrentItem(), lunboItems.size());
            titleView.setText(Html.fromHtml(lunboItems.get(p).getTitle()));
        }
        indicator.setViewPager(headerPager);
    }

    /**
     * 加载股票行情数据
     *
     * @param expire  缓存有效期 超过此时间 会重新请求数据
     * @param refresh 是否忽略当前的缓存数据 直接从网络读取数据
     */
    private void loadStockData(long expire, boolean refresh) {
        // Does nothing until the stock view exists. Any pending refresh is removed first, so only
        // one refresh stays queued after each success.
        if (stockView == null) {
            return;
        }
        handler.removeCallbacks(stockRefreshRunnable);
        if (!isAdded()) {
            return;
        }
        if (stockRealTimeReq == null) {
            stockRealTimeReq = new StockRealTimeReq(getActivity(), null);
            // The expiry set at creation is replaced by the caller's expiry two lines below.
            stockRealTimeReq.setExpire(86400000L);
        }
        stockRealTimeReq.setExpire(expire);
        stockRealTimeReq.setRefresh(refresh);
        stockRealTimeReq.execute(new Request.Callback() {

            @Override
            public void progress() {
            }

            @Override
            public void onCompleted(Object data) {
                List<String[]> list = (List<String[]>) data;
                onStockLoaded(list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            public void onStockLoaded(List<String[]> list) {
                if (isAdded()) {
                    // The next refresh is queued only after a success while attached.
                    handler.postDelayed(stockRefreshRunnable, 300000L);
                    bindStockData(stockView, list);
                }
            }
        });
    }

    /**
     * 绑定股票行情数据
     */
    private void bindStockData(View v, List<String[]> items) {
        // Expects at least three rows, in the order used for the three index views.
        View shMkt = (View) v.findViewById(R.id.mkt_sh);
        View szMkt = (View) v.findViewById(R.id.mkt_sz);
        View cybMkt = (View) v.findViewById(R.id.mkt_cyb);
        bindShStock(shMkt, items.get(0));

        bindSzStock(szMkt, items.get(1));
        bindCybStock(cybMkt, items.get(2));
    }

    /**
     * 上证指数
     */
    private void bindShStock(View v, String[] item) {

        // Column 3 goes to the value, 4 to the change, and 5 to the percent with "%" added; all
        // four texts take the color derived from column 4.
        ViewFinder holder = new ViewFinder(v);
        int color = getChangeColor(item[4]);
        holder.id(R.id.tv_mkt_item_name).textRes(R.string.mkt_sh).textColor(color);
        holder.id(R.id.tv_mkt_delta).text(item[4]).textColor(color);
        holder.id(R.id.tv_mkt_delta_percent).text(item[5] + "%").textColor(color);
        holder.id(R.id.tv_mkt_item_value).text(item[3]).textColor(color);
    }

    /**
     * 深圳成指
     */
    private void bindSzStock(View v, String[] item) {
        // Same column layout as bindShStock, with the name label of this view.
        ViewFinder holder = new ViewFinder(v);
        holder.id(R.id.tv_mkt_item_name).textRes(R.string.mkt_sz);
        int color = getChangeColor(item[4]);
        holder.id(R.id.tv_mkt_item_name).textRes(R.string.mkt_sz).textColor(color);
        holder.id(R.id.tv_mkt_delta).text(item[4]).textColor(color);
        holder.id(R.id.tv_mkt_delta_percent).text(item[5] + "%").textColor(color);
        holder.id(R.id.tv_mkt_item_value).text(item[3]).textColor(color);
    }

    /**
     * 创业板指
     */
    private void bindCybStock(View v, String[] item) {
        // Same column layout as bindShStock, with the name label of this view.
        ViewFinder holder = new ViewFinder(v);
        holder.id(R.id.tv_mkt_item_name).textRes(R.string.mkt_cyb);
        int color = getChangeColor(item[4]);
        holder.id(R.id.tv_mkt_item_name).textRes(R.string.mkt_cyb).textColor(color);
        holder.id(R.id.tv_mkt_delta).text(item[4]).textColor(color);
        holder.id(R.id.tv_mkt_delta_percent).text(item[5] + "%").textColor(color);
        holder.id(R.id.tv_mkt_item_value).text(item[3]).textColor(color);
    }

    //股票增长与减少的颜色

    private int getChangeColor(String dlt) {
        // Null or "--" gives grey; otherwise the text is parsed as a float, so "1.5" gives red,
        // "-0.3" green and "0.00" grey, and any other non-numeric text throws
        // NumberFormatException.
        int color = 0;
        if (dlt == null || dlt.equals("--")) {
            color = getResources().getColor(R.color.stock_grey);
        } else {
            float delta = Float.parseFloat(dlt);
            if (delta > 0) {
                color = getResources().getColor(R.color.stock_red);
            } else if (delta < 0) {
                color = getResources().getColor(R.color.stock_green);
            } else {
                color = getResources().getColor(R.color.stock_grey);
            }
        }
        return color;
    }

    public void scrollToTop() {
        // Jumps to the header row and makes the channel bar fully transparent; it does nothing
        // once clearData has nulled the list.
        if (listView != null) {
            listView.setSelection(0);
            parentFragment.setChannelsBgAlpha(0);
        }

    }

    /**
     * 返回顶部显示比例
     */
    public float getHeaderRatio() {
        // 1 when past the carousel or when the tabs container is pushed up; otherwise
        // scrollY/lunboHeight capped at 1, e.g. 100 of 400 gives 0.25.
        float ratio = 0;
        int scrollY = getScrollY();
        if (scrollY >= lunboHeight
                || listView.getFirstVisiblePosition() > 0 || parentFragment.getTabsContainer().getTranslationY() < 0) {
            ratio = 1.0f;
        } else if (parentFragment.getTabsContainer().getTranslationY() >= 0) {
            ratio = scrollY / lunboHeight;
            if (ratio > 1.0f) {
                ratio = 1.0f;
            }
        }
        return ratio;
    }

    /**
     * 轮播区是否在顶部，
     */
    public boolean isHeaderAtTop() {

        // True only when the list is at offset 0, AppConstants.refreshEnabled is on, the touch is
        // released and the tabs container is not pushed up.
        boolean isTop = getScrollY() == 0 && AppConstants.refreshEnabled && touchReleased && parentFragment.getTabsContainer().getTranslationY() >= 0;

        return isTop;
    }

    /**
     * Pages are built from lunboItems through LoopViewPager.toRealPosition; each page is a fresh
     * ImageView added to and removed from the container directly.
     */
    class HeaderPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return lunboItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int p = LoopViewPager.toRealPosition(position, lunboItems.size());
            final Item item = lunboItems.get(p);
            ImageView v = new ImageView(container.getContext());
            v.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewFinder f = new ViewFinder(v);
            // The cache lookup passes the same 399 argument that imageUrl receives below.
            Bitmap bitmap = f.cachedBitmap(item.getThumb(), 399);
            if (AppSession.getInstance().isNoImageMode(getActivity())) {
                f.imageRes(R.drawable.loading_new_header);
            } else {
                if (bitmap != null) {
                    f.image(bitmap);
                } else {
                    Bitmap defaultBitmap = f.resourceBitmap(R.drawable.loading_new_header);
                    f.imageUrl(item.getThumb(), true, true, 399, R.drawable.loading_new_header, defaultBitmap, -1, 0.0f);
                }
            }
            f.clicked(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the item bound to this page.
                    ToastUtils.openItem(v.getContext(), item);
                }
            });
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
