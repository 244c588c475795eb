/*
 * Lists the e-paper's contents in a pinned-section list built from a list of pages. Tapping an
 * entry of type 0 opens its news detail and records it as read. EPaperFragment pushes new pages in
 * through updatePages, which swaps in a fresh adapter.
 */
package com.zalbera.jjrb.ui.fragment.epaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.query.ViewFinder;
import com.query.util.TaskRunner;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.db.Action;
import com.zalbera.jjrb.data.db.ReadRecord;
import com.zalbera.jjrb.data.db.ReadRecordDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Page;
import com.zalbera.jjrb.ui.adapter.EPaperContentsAdapter;
import com.zalbera.jjrb.ui.activity.EPaperNewsDetailActivity;
import com.zalbera.jjrb.ui.widget.list.PinnedSectionListView;

import java.util.List;

public class ContentsFragment extends Fragment
{
    private PinnedSectionListView listView;
    private EPaperContentsAdapter adapter;

	List<Page> pages;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_epaper_contents, container, false);
		initViews(view);
		return view;
	}

    private void initViews(View view)
    {
        new ViewFinder(view);

        listView = (PinnedSectionListView) view.findViewById(R.id.list_epaper_contents);
        // The first adapter is built from the pages field; updatePages replaces it later.
        adapter = new EPaperContentsAdapter(pages);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long sid) {

                EPaperContentsAdapter.Entry item = adapter.getEntry(position);
                // Only type 0 entries carry news and respond to taps; taps on other types are
                // ignored.
                if (item.type == 0) {

                    Intent contentActivity = new Intent(getActivity(), EPaperNewsDetailActivity.class);
                    contentActivity.putExtra("key", item.news.getNewsid());
                    contentActivity.putExtra("thumb", item.news.getThumb());
                    startActivity(contentActivity);

                    // The read key is the news id with an epaper_ prefix, kept apart from the
                    // epaper_date_ keys that EPaperFragment stores.
                    markRead("epaper_" + item.news.getNewsid());
                }
            }
        });
    }

    public void updatePages(List<Page> pages)
    {
        // Skipped while the fragment is not attached; a new adapter is set instead of changing the
        // old one.
        if (isAdded())
        {
            adapter = new EPaperContentsAdapter(pages);
            listView.setAdapter(adapter);
        }
    }

    private void markRead(String newsId)
    {
        Action<ReadRecord> action = UserDbService.getInstance(getActivity()).getReadRecordAction();
        // A record is saved only once per id; later taps find it and save nothing.
        if (!action.contains(ReadRecordDao.Properties.NewsId.eq(newsId)))
        {
            ReadRecord news = new ReadRecord();
            news.setNewsId(newsId);
            news.setDate(System.currentTimeMillis());
            action.save(news);

            // The list is redrawn 200 ms later so rows can show their read state. The adapter
            // field is read when the task runs, so the redraw reaches whichever adapter is current
            // then.
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 200);
        }
    }
}
