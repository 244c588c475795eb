/*
 * Bottom dialog that fetches the voice list from the network and lets the user pick one. initViews
 * builds the list, marks the voice value and model stored in AppPreferences as selected, and wires
 * the clicks; it then starts the one fetch. Picking a different voice saves both values, refreshes
 * the highlighting, closes the dialog and calls resumeCurrent on the CosyVoiceUtils singleton.
 * Picking the stored voice only closes the dialog.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.voice.VoiceItem;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.zalbera.jjrb.mvp.ui.speek.adapter.VoiceListAdapter;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.zalbera.jjrb.mvp.ui.widget.dialog.BaseBottomDialog;
import com.dravator.xinhuasdk.base.HBaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VoiceListDialog extends BaseBottomDialog {
    /**
     * Created in initViews; the item click handler and the network callback both write to it, so
     * they rely on initViews having run first.
     */
    private VoiceListAdapter voiceAdapter;

    /**
     * A voice counts as the current one only when both its parameter value and its model equal the
     * stored ones; in that case nothing is saved and the dialog just closes.
     */
    private void onVoiceItemSelected(BaseQuickAdapter adapter, View view, int position) {
        VoiceItem item = voiceAdapter.getItem(position);
        String paramValue = item.getParamValue();
        String model = item.getModel();
        if (TextUtils.equals(paramValue, AppPreferences.getVoiceValue(context)) &&
                TextUtils.equals(model, AppPreferences.getVoiceModel(context))) {
            dismiss();
            return;
        }
        // Preferences are written before the adapter changes, so the choice persists even though
        // the dialog closes immediately after.
        AppPreferences.setVoiceValue(context, paramValue);
        AppPreferences.setVoiceModel(context, model);
        voiceAdapter.setParamValue(paramValue);
        voiceAdapter.setModel(model);
        voiceAdapter.notifyDataSetChanged();
        dismiss();
        // Reached only when the selection actually changed, and only after the dialog is
        // dismissed.
        CosyVoiceUtils.getInstance().resumeCurrent();
    }

    @QtDataInstrumented
    private void onCloseClicked(View view) {
        dismiss();
        ClickTracker.trackViewOnClick(view);
    }

    private static void acceptDisposable(io.reactivex.disposables.Disposable disposable) throws Exception {
    }

    private static void onStreamComplete() throws Exception {
    }

    /**
     * Requests the voices from NewsService on the io scheduler, retries through RetryWithDelay(1,
     * 1), and delivers the result on the main thread, so the adapter can be updated directly in
     * onNext.
     */
    private void loadVoiceList() {
        HBaseApplication.getInstance().getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .getVoiceList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> acceptDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onStreamComplete())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<VoiceItem>>>(HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the adapter keeps whatever list it already
                        // had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<List<VoiceItem>> result) {
                        // A null or unsuccessful result leaves the list unchanged; a successful
                        // one replaces it whole through setList.
                        if (result != null && result.isSuccess()) {
                            List<VoiceItem> data = result.getData();
                            voiceAdapter.setList(data);
                        }

                    }
                });
    }


    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_voice_list);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .sizeResId(R.dimen.size_0_5)
                .marginResId(R.dimen.size_12)
                .build());
        voiceAdapter = new VoiceListAdapter();
        // The stored value and model are given to the adapter before it is attached, so the first
        // bind already highlights the saved voice.
        voiceAdapter.setParamValue(AppPreferences.getVoiceValue(context));
        voiceAdapter.setModel(AppPreferences.getVoiceModel(context));
        recyclerView.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener((adapter, view, position) ->
                onVoiceItemSelected(adapter, view, position));
        ivClose.setOnClickListener(v -> onCloseClicked(v));


        // Started last, after voiceAdapter exists, because onNext writes into it.
        loadVoiceList();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_voice_list_dialog;
    }
}
