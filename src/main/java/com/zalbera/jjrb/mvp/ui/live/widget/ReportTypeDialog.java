/*
 * Bottom dialog that offers every report type as a grid item and passes the chosen type's code to
 * a ReportTypeListener. initViews finds the views and builds the grid. A tap on an item reports it
 * and closes the dialog, and the close icon just closes it.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.AddReportTypeData;
import com.zalbera.jjrb.mvp.model.entity.user.report.ReportType;
import com.zalbera.jjrb.mvp.ui.live.adapter.ReportTypeAdapter;
import com.zalbera.jjrb.mvp.ui.widget.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播举报弹框
 */
public class ReportTypeDialog extends BaseBottomDialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView closeButton;

    private ReportTypeListener listener;

    @Override
    protected int getBackgroundColor() {
        return -1;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_add_report_dialog;
    }

    @Override
    protected int getThemeRes() {
        return R.style.Theme_Dialog_Comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        closeButton = rootView.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);

        initReportTypes();
    }

    /**
     * Builds one grid entry per ReportType constant, in the enum's declaration order, copying its
     * name, image and code.
     */
    private void initReportTypes() {
        List<AddReportTypeData> reportTypeList = new ArrayList<>();
        ReportType[] reportTypes = ReportType.values();
        for (ReportType reportType : reportTypes) {
            AddReportTypeData data = new AddReportTypeData();
            data.setName(reportType.getName());
            data.setImg(reportType.getImg());
            data.setReportType(reportType.getReportType());
            reportTypeList.add(data);
        }

        // Five columns, so the grid wraps to a new row after every fifth type.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        ReportTypeAdapter adapter = new ReportTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addData(reportTypeList);
        // The click handler indexes the same list the adapter was filled from, so an adapter
        // position maps straight to its report type.
        adapter.setOnItemClickListener((adapter1, view, pos) -> onReportTypeClicked(reportTypeList, adapter1, view, pos));
    }

    /**
     * The dialog closes after any item tap, whether or not a listener is set; without a listener
     * the choice is dropped.
     */
    private void onReportTypeClicked(List<AddReportTypeData> list, BaseQuickAdapter adapter, View view, int pos) {
        if (listener != null) {
            listener.onReportTypeSelected(list.get(pos).getReportType());
        }
        dismiss();
    }

    public ReportTypeListener getListener() {
        return listener;
    }

    public void setListener(ReportTypeListener listener) {
        this.listener = listener;
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        // Only the close icon is wired to this handler in initViews, so any other id falls through
        // to tracking alone.
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(view);
    }

    public interface ReportTypeListener {

        void onReportTypeSelected(int reportType);
    }
}
