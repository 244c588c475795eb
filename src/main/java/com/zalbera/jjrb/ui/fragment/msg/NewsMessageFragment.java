/*
 * Lists the push messages stored in the local database, newest first, in pages of 30, with
 * pull-to-refresh, load-more on scroll and a long-press menu. MessageLoadTask queries on a
 * background thread, and an offset of 0 replaces the shared messages list while any other offset
 * appends to it. The scroll listener starts the next page when the footer row is reached, and the
 * loading flag stops a second page load from starting while one runs. Tapping a message opens its
 * news item when the type is "news" and marks it read, and the context menu deletes a message,
 * marks it read or clears all of them.
 */
package com.zalbera.jjrb.ui.fragment.msg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kanak.emptylayout.EmptyLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.db.PushMessage;
import com.zalbera.jjrb.data.db.PushMessageDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetNewsItemReq;
import com.zalbera.jjrb.ui.adapter.PushMessageAdapter;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.widget.FooterView;

import de.greenrobot.dao.query.QueryBuilder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NewsMessageFragment extends Fragment {

    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    FooterView footerView;
    EmptyLayout emptyLayout;

    private PushMessageAdapter adapter;
    private List<PushMessage> messages = new ArrayList<PushMessage>();
    private View.OnClickListener retryListener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshLayout.d();
        }
    };
    AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener() {
        int lastVisibleEnd;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The footer view adds one row to the list, so the end of the visible range equals
            // getCount()+1 only when the footer is on screen. For example, 30 messages occupy
            // positions 0 to 29, the footer is at 30, and the end is 31. The next page loads once
            // scrolling stops there.
            if (lastVisibleEnd == adapter.getCount() + 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleEnd=firstVisibleItem+visibleItemCount;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        refreshLayout= (PtrClassicFrameLayout) v.findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                new MessageLoadTask(0).execute();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is offered only when the list is scrolled fully to the top.
                return getScrollTop() == 0;
            }

            // Estimates the scroll distance by assuming every row is as tall as the first visible
            // one. A first visible position of 2, a row height of 100 and a top of -30 give 30+200
            // = 230. An empty list returns 0, so refresh stays available.
            private int getScrollTop(){
                View s = listView.getChildAt(0);
                if (s == null) {
                    return 0;
                }
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int top = -s.getTop();
                return top+firstVisiblePosition*s.getHeight();
            }

        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        listView=(ListView)v.findViewById(R.id.listView);
        footerView=new FooterView(getActivity());
        footerView.hideFooter();
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openMessage(i);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                 // Remembers the pressed row for onContextItemSelected. Returning false lets the
                 // long press go on to open the context menu registered below.
                 selectedPosition=i;
                 return false;
            }
        });
        registerForContextMenu(listView);
        adapter = new PushMessageAdapter(getActivity(), messages);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        emptyLayout=new EmptyLayout(getActivity(),listView);
        emptyLayout.a(retryListener);
        new MessageLoadTask(0).execute();
    }

    /**
     * A value of -1 means no row has been long-pressed yet, and onContextItemSelected then does
     * nothing.
     */
    int selectedPosition=-1;
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0,1,0,R.string.delete);
        menu.add(0,2,0,R.string.mark);
        menu.add(0,3,0,R.string.clear_msg_list);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if(selectedPosition==-1)return false;
        PushMessage message=messages.get(selectedPosition);
        // Item ids 1 to 3 match the ones added in onCreateContextMenu.
        switch(item.getItemId()){
            case 1: // 删除消息
                // The row is deleted from the database by its id and then removed from the
                // in-memory list, so the two stay in step.
                UserDbService.getInstance(getActivity()).getPushMessageAction().delete(
                        PushMessageDao.Properties.Id.eq(message.getId()));
                messages.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                break;
            case 2:// 标记为已读
                message.setRead(true);
                UserDbService.getInstance(getActivity()).getPushMessageAction().save(message);
                adapter.notifyDataSetChanged();
                 break;
            case 3: // 清空消息列表
                showClearDialog();
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void showClearDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_dialog_clear_msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The in-memory list is cleared at once on the UI thread, while the
                        // database rows are deleted on a plain background thread, so the dialog
                        // does not wait for the delete.
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        new Thread(){
                            @Override
                            public void run() {
                                UserDbService.getInstance(getActivity()).getPushMessageAction().deleteAll();
                            }
                        }.start();

                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                       dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    protected void openMessage(int i) {
        PushMessage message=messages.get(i);
        // For "news" messages the data field holds the news id, which is fetched and opened in the
        // detail screen. Messages of other types are only marked read.
        if(message.getType().equals("news")){
            String newsId=message.getData();
            new GetNewsItemReq(getActivity(),newsId).execute(new Request.Callback() {
                @Override
                public void progress() {

                }

                @Override
                public void onCompleted(Object response) {
                    Item item=(Item)response;
                    if(item!=null){
                        ToastUtils.openNewsDetail(getActivity(),item);
                    }
                }

                @Override
                public void onError(int resCode,String errorMsg) {
                    ToastUtils.showToast(getActivity(),R.string.tip_news_not_found);
                }
            });
        }
        // Every tapped message is marked read and saved, whether or not its detail loads.
        message.setRead(true);
        UserDbService.getInstance(getActivity()).getPushMessageAction().save(message);
        adapter.notifyDataSetChanged();
    }

    boolean loading=false;
    protected void loadMore() {
        // Skips the call while a load task is running. The offset equals the number of rows
        // already shown, so 30 loaded messages request the rows from 30 onward.
        if(!loading){
            new MessageLoadTask(messages.size()).execute();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews runs a fresh offset-0 load when the view is built again, so the list is
        // emptied here to start from nothing.
        messages.clear();
    }

    /**
     * Runs the database query off the UI thread and applies the result on it. The offset is the
     * number of rows to skip.
     */
    private class MessageLoadTask extends AsyncTask<Void,Void,List<PushMessage>>{
        private final String TAG=MessageLoadTask.class.getSimpleName();
        int offset;

        public MessageLoadTask(int offset) {
            this.offset = offset;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The flag is set on the UI thread before the query starts and cleared in
            // onPostExecute, and it guards loadMore.
            loading=true;
        }

        @Override
        protected List<PushMessage> doInBackground(Void... voids) {
            QueryBuilder<PushMessage> queryBuilder= UserDbService.getInstance(getActivity())
                    .getPushMessageAction().getDao().queryBuilder();
            queryBuilder.orderDesc(PushMessageDao.Properties.Date);
            queryBuilder.offset(offset);
            // Rows come in pages of 30, with the newest date first.
            queryBuilder.limit(30);
            queryBuilder.build();
            List<PushMessage> result=queryBuilder.list();
            return result;
        }

        @Override
        protected void onPostExecute(List<PushMessage> pushMessages) {
            loading=false;
            // An offset of 0 means a fresh load or a refresh, so the old rows are dropped. If
            // nothing is stored, the adapter is refreshed to show the empty list and the
            // no-messages text is passed to the empty layout.
            if(offset==0){
                refreshLayout.c();
                messages.clear();
                if(pushMessages==null||pushMessages.isEmpty()){
                    adapter.notifyDataSetChanged();
                    emptyLayout.b(getString(R.string.tip_no_msg));
                    emptyLayout.a();
                    return;
                }
            }
            // Any other offset appends, so pages pile up in order.
            if(pushMessages!=null){
                messages.addAll(pushMessages);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
