/*
 * Lists four font size choices, marks the one whose value equals the stored font size, and on a
 * tap stores the chosen value and key through AppPreferences. initData dereferences fontSizeList,
 * so onPostInit must have assigned it first. onPause and onResume report timed events to
 * StatisticsManager.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.user.FontSizeData;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.adapter.FontSizeAdapter;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

//切换字体
@Route(path = "/user/FontSizeSettingActivity")
public class FontSizeSettingActivity extends JBaseTitleActivity implements OnItemClickListener {

    /**
     * Null until onPostInit looks it up in the content layout.
     */
    RecyclerView fontSizeList;

    /**
     * Built in initData; onItemClick relies on it already existing.
     */
    private FontSizeAdapter fontSizeAdapter;
    @Override
    protected String getTitleText() {
        return getString(R.string.detail_font_size);
    }

    @Override
    protected void onPostInit() {
        fontSizeList = (RecyclerView) findViewById(R.id.rvFontSize);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Each entry pairs a label with the numeric value that is stored and later matched. The
        // values run 0, 34, 67, 100 in list order.
        List<FontSizeData> fontSizeDataList = new ArrayList<>();
        fontSizeDataList.add(new FontSizeData("小", 0));
        fontSizeDataList.add(new FontSizeData("标准", 34));
        fontSizeDataList.add(new FontSizeData("大", 67));
        fontSizeDataList.add(new FontSizeData("超大", 100));
        fontSizeAdapter = new FontSizeAdapter(fontSizeDataList);
        fontSizeAdapter.setOnItemClickListener(this);
        fontSizeList.setLayoutManager(new LinearLayoutManager(this));
        // The divider is inset 14dp on each side, converted to pixels for the current screen
        // density.
        fontSizeList.addItemDecoration(new ItemDivider.Builder(this)
                .size(1).drawable(R.color.divide_color)
                .margin((int) DensityUtils.dpToPx(this, 14),
                        (int) DensityUtils.dpToPx(this, 14))
                .build());
        fontSizeList.setAdapter(fontSizeAdapter);

        // A linear search selects the first entry whose value equals the stored size. For example,
        // stored 67 selects position 2. A stored value matching none, such as 50, leaves no row
        // selected.
        int fontSize = AppPreferences.getFontSize(this);
        int i = 0;
        while(i < fontSizeDataList.size()) {
            if(fontSize == fontSizeDataList.get(i).getFontSizeValue()) {
                fontSizeAdapter.setSelectedPosition(i);
                break;
            }
            i++;
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_font_size_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The highlight moves by position, and the value and key are read from the item at that
        // same position, so the list order decides what gets saved.
        fontSizeAdapter.setSelectedPosition(position);
        FontSizeData fontSizeData = fontSizeAdapter.getItem(position);
        // Both the numeric value and the key are persisted on every tap, even when the row was
        // already selected.
        AppPreferences.setFontSize(this, fontSizeData.getFontSizeValue());
        AppPreferences.setFontSizeKey(this, fontSizeData.getFontSizeKey());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.getInstance().recordTimedEvent("body_detail");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only on first launch, so the event is
        // restarted each time.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }
}
