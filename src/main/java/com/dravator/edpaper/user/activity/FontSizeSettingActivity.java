/*
 * Lets the user choose the article font size. initData builds six fixed entries, values 0 (小) to 5
 * (极大), listed largest first. It shows them with dividers in the rvFontSize list and preselects
 * the row matching EDApp's current font mode. A tap selects that row and passes its value and key
 * to EDApp.setFontMode, which stores the choice.
 */
package com.dravator.edpaper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.user.adapter.FontSizeAdapter;
import com.dravator.edpaper.user.model.FontSizeEntity;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.util.SharedPreferencesUtil;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.RecyclerViewManager;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.RefreshRecyclerView;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 字号设置
 */
public class FontSizeSettingActivity extends HBaseTitleActivity implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Filled in by FontSizeSettingActivity_ViewBinding from R.id.rvFontSize.
     */
    @BindView(R.id.rvFontSize)
    RefreshRecyclerView rvFontSize;
    private FontSizeAdapter fontSizeAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;

    public static void show(Context context) {
        Intent intent = new Intent(context, FontSizeSettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_font_size_setting;
    }

    @Override
    protected String getTitleName() {
        return getString(R.string.detail_font_size);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setBackButton(true);
    }

    @Override
    protected void initData() {
        super.initData();
        List<FontSizeEntity> fontSizeEntities = new ArrayList<>();
        // List order is display order, so a row's value is 5 minus its index. Index 0 holds 5, and
        // index 5 holds 0.
        fontSizeEntities.add(new FontSizeEntity("极大", 5));
        fontSizeEntities.add(new FontSizeEntity("巨大", 4));
        fontSizeEntities.add(new FontSizeEntity("超大", 3));
        fontSizeEntities.add(new FontSizeEntity("大", 2));
        fontSizeEntities.add(new FontSizeEntity("中", 1));
        fontSizeEntities.add(new FontSizeEntity("小", 0));
        fontSizeAdapter = new FontSizeAdapter(this, fontSizeEntities);
        // Attaches the adapter, a vertical layout, a divider and this activity as the row click
        // listener to rvFontSize.
        RecyclerViewManager.with(fontSizeAdapter, new LinearLayoutManager(this))
                .addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.listitem_line))).setMode(RecyclerMode.NONE).setOnItemClickListener(this).into(rvFontSize, this);
        int fontMode = ((EDApp) EDApp.getInstance()).getFontMode();
        // Finds the row whose value equals the saved mode. For mode 2, the loop stops at index 3
        // (大). If no value matches, no row is preselected.
        for (int i = 0; i < fontSizeEntities.size(); i++) {
            if (fontMode == fontSizeEntities.get(i).getFontSizeValue()) {
                fontSizeAdapter.setSelectPosition(i);
                break;
            }
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The listener is raw-typed, so item arrives as Object and is cast. The adapter's list
        // holds only FontSizeEntity objects.
        fontSizeAdapter.setSelectPosition(position);
        ((EDApp) EDApp.getInstance()).setFontMode(((FontSizeEntity) item).getFontSizeValue(), ((FontSizeEntity) item).getFontSizeKey());
    }

}
