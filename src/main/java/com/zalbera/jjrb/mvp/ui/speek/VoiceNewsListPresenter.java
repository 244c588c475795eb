/*
 * Keeps the ordered node list behind voice playback and answers which item comes before or after
 * the one playing. The current item is found by matching the host's news id, or failing that the
 * playing entity's id, against node ids. That index drives the navigation flags and every next or
 * previous move. Pages are fetched per channel and rolled back when a load fails or comes back
 * empty; without a valid channel the list comes from NodeListCache. Moving forward from the last
 * node sets awaitingNext and loads another page, and finishLoad then plays the new neighbour or
 * reports the end.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.VoiceNewsListParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Manages the playback news list: paged loading, moving between adjacent items,
 * and keeping the current play list dialog and navigation state in sync.
 */
class VoiceNewsListPresenter {

    /**
     * Callbacks into the player. It supplies channel and current-item data, and it receives
     * navigation flags, play requests and end-of-list notices.
     */
    interface PlayerHost {
        long getChannelId();

        int getChannelType();

        String getCurrentNewsId();

        NoahNewsEntity getCurrentPlayNews();

        boolean hasPlaybackQueue();

        void updateNavigation(boolean hasPrevious, boolean hasNext);

        void playEntity(NoahNewsEntity entity, boolean force);

        void onReachEnd();
    }

    private final Context context;
    private final PlayerHost host;

    private final ArrayList<NoahNewsNode> nodes = new ArrayList<>();
    /**
     * Number of the page last requested, starting at 1. It is changed before each request and
     * stepped back when an appended page brings nothing.
     */
    private int page = 1;
    /**
     * Set when a forward move ran past the last node and started a load. finishLoad consumes it
     * together with showEndToast and autoPlay, which keep that move's options until the load ends.
     */
    private boolean awaitingNext;
    private boolean showEndToast = true;
    private boolean autoPlay;

    VoiceNewsListPresenter(Context context, PlayerHost host) {
        this.context = context;
        this.host = host;
    }

    /**
     * Runs in doFinally, after either onNext or onError, so the dialog's loading state ends on
     * both outcomes.
     */
    private static void notifyListLoaded(CurrentPlayListDialog dialog, boolean refresh) throws Exception {
        if (dialog != null) {
            dialog.finishLoading(refresh);
        }
    }

    /**
     * Only an appended page is undone. A refresh already sits at 1, and the check keeps page from
     * going below 1.
     */
    private void rollbackPage(boolean refresh) {
        if (!refresh && page > 1) {
            page--;
        }
    }

    /**
     * False when the host has no playback queue, so moveToAdjacent then never tries to load more.
     */
    private boolean isAtLast() {
        if (!host.hasPlaybackQueue() || nodes.isEmpty()) {
            return false;
        }
        int index = indexOfCurrent();
        return index == nodes.size() - 1;
    }

    /**
     * Plays the neighbour when one exists. Going forward from the last node, it hands off to a
     * page load instead and returns true at once, because finishLoad decides the outcome later.
     * Example: three nodes with the current one at index 2; forward finds no neighbour and
     * isAtLast is true, so page goes up and the load starts.
     */
    private boolean moveToAdjacent(boolean forward, boolean showEndToast, boolean autoPlay) {
        NoahNewsEntity next = findAdjacentEntity(forward);
        if (next == null && forward && isAtLast()) {
            this.awaitingNext = true;
            this.showEndToast = showEndToast;
            this.autoPlay = autoPlay;
            // No dialog and no error toast: this load only extends the list behind the player.
            loadNews(null, false, false);
            return true;
        }
        if (next == null) {
            if (showEndToast) {
                HToast.show(forward ? "已经是最后一条了" : "已经是第一条了");
            }
            updateNavigationState();
            return false;
        }
        // playNext passes autoPlay as true, while playAdjacent passes false.
        host.playEntity(next, autoPlay);
        return true;
    }

    boolean playNext(boolean showEndToast) {
        return moveToAdjacent(true, showEndToast, true);
    }

    boolean playAdjacent(boolean forward, boolean showEndToast) {
        return moveToAdjacent(forward, showEndToast, false);
    }

    void refreshNews(CurrentPlayListDialog dialog, boolean refresh) {
        loadNews(dialog, refresh, true);
    }

    void loadNews(CurrentPlayListDialog dialog, boolean refresh, boolean showError) {
        long channelId = host.getChannelId();
        int channelType = host.getChannelType();
        // Without a positive channel id and type no request is made. The list is taken from the
        // cache, and the dialog is told at once that loading finished.
        if (channelId <= 0 || channelType <= 0) {
            loadCachedNodes(dialog);
            if (dialog != null) {
                dialog.finishLoading(refresh);
            }
            return;
        }
        // page is changed before the request, so it names the page being fetched; the failure
        // paths step an append back.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        VoiceNewsListParam param = new VoiceNewsListParam(context);
        param.setChannelId(channelId);
        param.setChannelType(channelType);
        param.setCurrent(page);
        param.setVoicebroadcast(1);
        HBaseApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .getVoiceNewsList(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> notifyListLoaded(dialog, refresh))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<IndexListResult>>(HBaseApplication.getInstance()
                        .getAppComponent()
                        .rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        // A failure undoes the page step and lets a waiting forward move end as
                        // "no more data".
                        rollbackPage(refresh);
                        finishLoad(false);
                        if (t != null) {
                            t.printStackTrace();
                        }
                        if (showError) {
                            HToast.showRes(R.string.net_error);
                        }
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<IndexListResult> result) {
                        if (result == null || !result.isSuccess()) {
                            rollbackPage(refresh);
                            finishLoad(false);
                            if (showError) {
                                HToast.show(result == null ? context.getString(R.string.net_error) : result.getMessage());
                            }
                            return;
                        }
                        // On refresh the playing entity may be put in front, so a refresh can
                        // return a non-empty list even when the page was empty.
                        List<NoahNewsNode> newNodes = toNodes(result.getData(), refresh);
                        // An empty appended page means no more data; stepping page back makes the
                        // next load ask for the same page again.
                        if (!refresh && newNodes.isEmpty()) {
                            rollbackPage(false);
                        }
                        applyList(newNodes, refresh);
                        CurrentPlayListDialog target = dialog;
                        if (target != null) {
                            target.appendNewsList(newNodes, refresh);
                        }
                        // Whether any nodes arrived decides how a waiting forward move ends.
                        finishLoad(!newNodes.isEmpty());
                    }
                });
    }

    /**
     * Does nothing unless a forward move is waiting. It copies and resets the saved options first,
     * so a later load cannot repeat the move. It then either plays the node after the current one
     * or calls onReachEnd and shows the optional end toast.
     */
    private void finishLoad(boolean hasMoreData) {
        if (!awaitingNext) {
            return;
        }
        boolean showEndToast = this.showEndToast;
        boolean autoPlay = this.autoPlay;
        awaitingNext = false;
        this.showEndToast = true;
        this.autoPlay = false;
        if (!hasMoreData) {
            host.onReachEnd();
            if (showEndToast) {
                HToast.show("已经是最后一条了");
            }
            updateNavigationState();
            return;
        }
        // Nodes can arrive while the current item is still missing from the list, which leaves no
        // neighbour to play.
        NoahNewsEntity next = findAdjacentEntity(true);
        if (next == null) {
            host.onReachEnd();
            if (showEndToast) {
                HToast.show("已经是最后一条了");
            }
            updateNavigationState();
            return;
        }
        host.playEntity(next, autoPlay);
    }

    /**
     * Wraps each entity of the page in a node, keeping the server's order.
     */
    private List<NoahNewsNode> toNodes(IndexListResult indexListResult, boolean refresh) {
        List<NoahNewsNode> newNodes = new ArrayList<>();
        if (indexListResult == null || indexListResult.getNewsList() == null || indexListResult.getNewsList().isEmpty()) {
            appendCurrentNode(newNodes, refresh);
            return newNodes;
        }
        for (NoahNewsEntity entity : indexListResult.getNewsList()) {
            newNodes.add(new NoahNewsNode(entity));
        }
        appendCurrentNode(newNodes, refresh);
        return newNodes;
    }

    /**
     * On refresh only, puts the playing entity at index 0 when the page lacks its id, so the
     * current item can still be found and navigated from. Example: page ids [b, c] with a playing
     * gives [a, b, c].
     */
    private void appendCurrentNode(List<NoahNewsNode> nodes, boolean refresh) {
        if (!refresh) {
            return;
        }
        NoahNewsEntity currentEntity = host.getCurrentPlayNews();
        if (currentEntity == null) {
            return;
        }
        String currentId = host.getCurrentNewsId();
        if (TextUtils.isEmpty(currentId)) {
            currentId = currentEntity.getId();
        }
        if (TextUtils.isEmpty(currentId) || containsId(nodes, currentId)) {
            return;
        }
        nodes.add(0, new NoahNewsNode(currentEntity));
    }

    /**
     * A refresh replaces the list and an append adds to its end; the navigation flags are
     * recomputed either way.
     */
    private void applyList(List<NoahNewsNode> newNodes, boolean refresh) {
        if (refresh) {
            this.nodes.clear();
        }
        if (newNodes != null && !newNodes.isEmpty()) {
            this.nodes.addAll(newNodes);
        }
        updateNavigationState();
    }

    /**
     * Clears paging and any waiting forward move. It then reloads page 1 without error toasts when
     * the host has a playback queue.
     */
    void reset(CurrentPlayListDialog dialog) {
        page = 1;
        nodes.clear();
        awaitingNext = false;
        showEndToast = true;
        autoPlay = false;
        updateNavigationState();
        if (dialog != null) {
            dialog.resetList();
        }
        if (host.hasPlaybackQueue()) {
            loadNews(dialog, true, false);
        }
    }

    /**
     * Uses the cached node list when it contains the currently playing news;
     * otherwise only the current entity is shown.
     */
    void loadCachedNodes(CurrentPlayListDialog dialog) {
        // The cache hands back a copy, so later changes to nodes do not alter it.
        ArrayList<NoahNewsNode> cached = NodeListCache.getCachedNodes();
        if (containsCurrent(cached)) {
            replaceList(cached, dialog);
            return;
        }
        ArrayList<NoahNewsNode> nodes = new ArrayList<>();
        NoahNewsEntity currentEntity = host.getCurrentPlayNews();
        if (currentEntity != null) {
            nodes.add(new NoahNewsNode(currentEntity));
        }
        replaceList(nodes, dialog);
    }

    /**
     * An empty list resets the dialog instead of handing it an empty list.
     */
    private void replaceList(ArrayList<NoahNewsNode> newNodes, CurrentPlayListDialog dialog) {
        this.nodes.clear();
        this.nodes.addAll(newNodes);
        updateNavigationState();
        if (dialog == null) {
            return;
        }
        if (newNodes.isEmpty()) {
            dialog.resetList();
        } else {
            dialog.setNewsList(newNodes);
        }
    }

    private boolean containsCurrent(List<NoahNewsNode> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return false;
        }
        String currentId = host.getCurrentNewsId();
        NoahNewsEntity currentEntity = host.getCurrentPlayNews();
        // The host's news id wins; the playing entity's id is only the fallback.
        if (TextUtils.isEmpty(currentId) && currentEntity != null) {
            currentId = currentEntity.getId();
        }
        if (TextUtils.isEmpty(currentId)) {
            return false;
        }
        for (NoahNewsNode node : nodes) {
            if (node != null && TextUtils.equals(currentId, node.getId())) {
                return true;
            }
        }
        return false;
    }

    private boolean containsId(List<NoahNewsNode> nodes, String newsId) {
        if (nodes == null || nodes.isEmpty() || TextUtils.isEmpty(newsId)) {
            return false;
        }
        for (NoahNewsNode node : nodes) {
            if (node != null && TextUtils.equals(newsId, node.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the list is empty, when the current item is not in it, or when the
     * neighbour index falls outside it. Example: current at index 0 going backward gives -1, so
     * null.
     */
    private NoahNewsEntity findAdjacentEntity(boolean forward) {
        if (nodes.isEmpty()) {
            return null;
        }
        int currentIndex = indexOfCurrent();
        if (currentIndex < 0) {
            return null;
        }
        int targetIndex = forward ? currentIndex + 1 : currentIndex - 1;
        if (targetIndex < 0 || targetIndex >= nodes.size()) {
            return null;
        }
        // The node is turned back into an entity, reusing its payload when that already is one.
        return NewsNodeConverter.toEntity(nodes.get(targetIndex));
    }

    private int indexOfCurrent() {
        String currentId = host.getCurrentNewsId();
        NoahNewsEntity currentEntity = host.getCurrentPlayNews();
        if (TextUtils.isEmpty(currentId) && currentEntity != null) {
            currentId = currentEntity.getId();
        }
        if (TextUtils.isEmpty(currentId)) {
            return -1;
        }
        for (int i = 0; i < nodes.size(); i++) {
            NoahNewsNode node = nodes.get(i);
            if (node != null && TextUtils.equals(currentId, node.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An index of -1 (current item not found) makes both flags false. With 4 nodes and the current
     * one at index 3, hasPrevious is true and hasNext is false.
     */
    void updateNavigationState() {
        int index = indexOfCurrent();
        boolean hasPrevious = index > 0;
        boolean hasNext = index >= 0 && index < nodes.size() - 1;
        host.updateNavigation(hasPrevious, hasNext);
    }
}
