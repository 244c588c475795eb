/*
 * Shows saved articles in a NewsListAdapter set to collection mode and supports batch deletion.
 * Each row's check callback adds or removes its node in mDeleteIdMap, which is the adapter's own
 * map. The delete button's label, colour and enabled state track the size of that map. Tapping the
 * button sends the selected ids to the presenter. On success, handleDeleteCollectionResult resets
 * each id's stored status, removes the rows and clears the selection. initWidget must run before
 * initData, because changeDeleteBtnState uses the button.
 */
package com.dravator.edpaper.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dravator.edpaper.R;
import com.dravator.edpaper.main.adapter.NewsListAdapter;
import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.main.subscription.BaseSubFragment;
import com.dravator.edpaper.util.CollectionStatusUtil;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.HashMap;

import net.dravator.mobile.model.user.DeleteCollectionResult;
import net.dravator.mobile.model.user.UserCollectionListResult;

/**
 * 我的收藏Fragment
 */
public class CollectionSubFragment extends BaseSubFragment {

    private Button btnDeleteCollection;

    public CollectionSubFragment() {
    }

    public static CollectionSubFragment initialize() {
        CollectionSubFragment mSubFragment = new CollectionSubFragment();
        Bundle bundle = new Bundle();
        mSubFragment.setArguments(bundle);

        return mSubFragment;
    }

    @Override
    protected void initBundle(Bundle arguments) {
        super.initBundle(arguments);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        btnDeleteCollection = (Button) findViewById(R.id.btnDeleteCollection);
        btnDeleteCollection.setVisibility(View.GONE);
        btnDeleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check backs up the disabled state; the presenter receives the ids of
                // every checked row.
                if (mDeleteIdMap.size() > 0) {
                    mPresenter.deleteCollection(mDeleteIdMap.keySet());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        ((NewsListAdapter) mAdapter).setOnCheckChangeListener(new NewsListAdapter.OnCheckChangeListener() {
            @Override
            public void checkChange(BaseNewsNode item, boolean isChecked) {
                if (isChecked) {
                    // Entries are keyed by item id, so checking the same item twice keeps one
                    // entry.
                    mDeleteIdMap.put(item.getId(), item);
                } else {
                    mDeleteIdMap.remove(item.getId());
                }
                changeDeleteBtnState();
            }
        });
        ((NewsListAdapter) mAdapter).setFromCollection(true);
        // The fragment takes the adapter's own map, so both see the same selections. The label is
        // then set to zero before the first page is requested.
        mDeleteIdMap = ((NewsListAdapter) mAdapter).getDeleteIdMap();
        changeDeleteBtnState();
        mPresenter.getCollectionList(mPage);
    }



    protected void changeDeleteBtnState() {
        // An empty selection disables the button in the normal tab colour; otherwise it is enabled
        // in the focus colour. Three checked rows label it as the delete string followed by "(3)".
        if (mDeleteIdMap.size() == 0) {
            btnDeleteCollection.setTextColor(getResources().getColor(R.color.tab_text_normal));
            btnDeleteCollection.setEnabled(false);
        } else {
            btnDeleteCollection.setTextColor(getResources().getColor(R.color.tab_text_focus));
            btnDeleteCollection.setEnabled(true);
        }
        btnDeleteCollection.setText(mContext.getString(R.string.delete) + "(" + mDeleteIdMap.size() + ")");
    }

    @Override
    public void handleCollectionResult(UserCollectionListResult ret) {
        requestSuccess(ret.data, null);
    }

    @Override
    public void handleDeleteCollectionResult(DeleteCollectionResult ret) {
        if (ret != null && ret.isSuccState()) {
            // Each deleted id is saved with status 0 before the map is cleared. The keys are
            // needed both here and for removing rows, so clear must come last.
            for (Long key : mDeleteIdMap.keySet()) {
                CollectionStatusUtil.save(mContext, String.valueOf(key), 0);
            }
            ((NewsListAdapter) mAdapter).removeDeleteListForData(mDeleteIdMap);
            mDeleteIdMap.clear();
            changeDeleteBtnState();
            // When no rows remain, the empty layout switches to error type 5.
            if (mAdapter.getDataList().size() == 0) {
                mEmptyLayout.setErrorType(5);
            }
            HToast.showShort(mContext.getString(R.string.success_delete));

        } else {
            // A null result shows the network error string, otherwise the server's message. The
            // selections are kept, so the button still works.
            HToast.showShort(ret == null ? mContext.getString(R.string.net_error) : ret.getMessage());
        }
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        mPresenter.getCollectionList(mPage);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getCollectionList(mPage);
    }

    /**
     * Only visibility changes here; the selections in mDeleteIdMap are not cleared.
     */
    public void showEditView(boolean isShow) {
        ((NewsListAdapter) mAdapter).showEditView(isShow);
        if (isShow) {
            btnDeleteCollection.setVisibility(View.VISIBLE);
        } else {
            btnDeleteCollection.setVisibility(View.GONE);
        }
    }

    /**
     * Maps ids to delete to their nodes; it is assigned from the adapter in initData and is null
     * before that.
     */
    private HashMap<Long, BaseNewsNode> mDeleteIdMap;
}
