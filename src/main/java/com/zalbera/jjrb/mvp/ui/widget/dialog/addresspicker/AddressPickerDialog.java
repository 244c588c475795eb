/*
 * Dialog at the bottom of the screen for drilling down through provinces, cities and districts,
 * one RecyclerView page per level in a ViewPager whose tabs show the path so far. Clicks go
 * through selectProvince, selectCity and selectDistrict, which move the index fields and selected
 * flags, refill cities and districts, and rebuild the tabs; when a level has nothing below it,
 * finishWithResult builds a PickResult with AddressHelper, dismisses and calls the listener.
 * setSelection restores an earlier PickResult. Before onCreate the view helpers do nothing and
 * only state is kept.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPickerDialog extends Dialog {

    private static final String defaultTitle = "请选择";

    /**
     * The caller's tree, used as is; selected flags stay on its nodes, which is why each new
     * selection clears the old flags first.
     */
    private final List<AddressNode> provinces;
    /**
     * Refilled in place with clear and addAll for the current province and city, then shown after
     * a notify; for a municipality this holds the flattened districts and districts stays empty.
     */
    private final List<AddressNode> cities = new ArrayList<>();
    private final List<AddressNode> districts = new ArrayList<>();
    /**
     * Three fixed page views, one per level; the pager shows only the first tabTitles.size() of
     * them, so the title count decides which levels are reachable.
     */
    private final List<View> pageViews = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RecyclerView provinceList;
    private RecyclerView cityList;
    private RecyclerView districtList;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private TabPagerAdapter pagerAdapter;
    private OnAddressSelectedListener listener;
    private PickResult result;

    /**
     * Positions in provinces, cities and districts, -1 meaning none; getItemAt turns -1 into null
     * and clampIndex turns it into 0 for scrolling.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int districtIndex = -1;
    /**
     * Set at the end of onCreate; until then views and adapters are null, so setupTabs,
     * notifyAdapters and selectTab return early.
     */
    private boolean initialized;

    public AddressPickerDialog(@NonNull Context context, int themeResId, List<AddressNode> data) {
        super(context, themeResId);
        provinces = data == null ? Collections.emptyList() : data;
        tabTitles.add(defaultTitle);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Restores a pick from this same provinces tree, since its nodes and indexes are used
     * directly. clearSelection runs before result is replaced because it reads the old result. For
     * a municipality the flat item is marked through cityIndex, as districtIndex is -1; null
     * resets to one default tab.
     */
    public void setSelection(PickResult result) {
        clearSelection();
        this.result = result;
        if (result == null) {
            provinceIndex = -1;
            cityIndex = -1;
            districtIndex = -1;
            cities.clear();
            districts.clear();
            setTabTitles(defaultTitle);
        } else {
            provinceIndex = result.getProvinceIndex();
            cityIndex = result.getCityIndex();
            districtIndex = result.getDistrictIndex();
            result.getProvinceNode().setSelected(true);
            replaceItems(cities, AddressHelper.flatChildren(result.getProvinceNode()));
            replaceItems(districts, result.isMunicipality() ? Collections.emptyList()
                    : AddressHelper.childrenOf(result.getCityNode()));

            AddressNode city = AddressHelper.getItemAt(cities, cityIndex);
            if (city != null) {
                city.setSelected(true);
            }
            AddressNode district = AddressHelper.getItemAt(districts, districtIndex);
            if (district != null) {
                district.setSelected(true);
            }
            setTitles(result);
        }
        if (initialized) {
            refreshViews();
        }
    }

    /**
     * Starts a new pick: the old result is dropped and lower levels reset; the city page gets
     * flatChildren, so a municipality shows its districts there.
     */
    private void selectProvince(int position) {
        AddressNode province = AddressHelper.getItemAt(provinces, position);
        if (province == null) {
            return;
        }

        clearSelection();
        result = null;
        provinceIndex = position;
        cityIndex = -1;
        districtIndex = -1;
        province.setSelected(true);

        cities.clear();
        cities.addAll(AddressHelper.flatChildren(province));
        districts.clear();

        // With nothing below the province only its tab remains and no result is produced, so the
        // dialog stays open on the first page.
        if (cities.isEmpty()) {
            setTabTitles(province.getName());
            setupTabs();
            notifyAdapters();
            selectTab(0);
            return;
        }

        setTabTitles(province.getName(), defaultTitle);
        setupTabs();
        notifyAdapters();
        selectTab(1);
    }

    /**
     * Positions index cities, which for a municipality is the flat list, so buildResult receives
     * an index into that same flat list.
     */
    private void selectCity(int position) {
        AddressNode city = AddressHelper.getItemAt(cities, position);
        AddressNode province = AddressHelper.getItemAt(provinces, provinceIndex);
        if (city == null || province == null) {
            return;
        }

        // Old flags are cleared before the indexes move, since afterwards the old nodes can no
        // longer be found.
        deselect(AddressHelper.getItemAt(cities, cityIndex));
        deselect(AddressHelper.getItemAt(districts, districtIndex));
        cityIndex = position;
        districtIndex = -1;
        city.setSelected(true);

        // Cleared before the municipality check so no stale district page survives.
        districts.clear();
        if (AddressHelper.isMunicipality(province)) {
            finishWithResult(AddressHelper.buildResult(provinces, provinceIndex, cityIndex));
            return;
        }

        districts.addAll(AddressHelper.childrenOf(city));
        if (districts.isEmpty()) {
            finishWithResult(AddressHelper.buildResult(provinces, provinceIndex, cityIndex));
            return;
        }

        setTabTitles(province.getName(), city.getName(), defaultTitle);
        setupTabs();
        notifyAdapters();
        selectTab(2);
    }

    /**
     * Reached only for ordinary provinces; province and city flags stay set, so the whole path
     * remains marked.
     */
    private void selectDistrict(int position) {
        AddressNode district = AddressHelper.getItemAt(districts, position);
        if (district == null) {
            return;
        }

        deselect(AddressHelper.getItemAt(districts, districtIndex));
        districtIndex = position;
        district.setSelected(true);
        finishWithResult(AddressHelper.buildResultWithDistrict(provinces, provinceIndex, cityIndex, districtIndex));
    }

    /**
     * Province and flat item for a municipality, province and city when no district was picked,
     * otherwise all three.
     */
    private void setTitles(PickResult result) {
        if (result.isMunicipality()) {
            setTabTitles(result.getProvinceName(), result.getDistrictName());
        } else if (result.getDistrictNode() == null) {
            setTabTitles(result.getProvinceName(), result.getCityName());
        } else {
            setTabTitles(result.getProvinceName(), result.getCityName(), result.getDistrictName());
        }
    }

    private void setTabTitles(String... titles) {
        tabTitles.clear();
        Collections.addAll(tabTitles, titles);
    }

    /**
     * Because getItemPosition returns POSITION_NONE, the notify makes the pager rebuild its pages
     * for the new title count.
     */
    private void setupTabs() {
        if (!initialized) {
            return;
        }
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
    }

    private void replaceItems(List<AddressNode> target, List<AddressNode> source) {
        target.clear();
        target.addAll(source);
    }

    /**
     * A null result, e.g. from an index that no longer fits, leaves the dialog open. Result and
     * tabs are updated before dismiss so reopening shows the finished path; the listener is called
     * after dismiss.
     */
    private void finishWithResult(PickResult result) {
        if (result == null) {
            return;
        }

        this.result = result;
        setTitles(result);
        setupTabs();
        notifyAdapters();
        dismiss();
        if (listener != null) {
            listener.onAddressSelected(result);
        }
    }

    private void notifyAdapters() {
        if (!initialized) {
            return;
        }
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        districtAdapter.notifyDataSetChanged();
    }

    /**
     * Both the stored result's nodes and the nodes at the current indexes are cleared, since they
     * differ once a new pick has started without finishing.
     */
    private void clearSelection() {
        if (result != null) {
            deselect(result.getProvinceNode());
            deselect(result.getCityNode());
            deselect(result.getDistrictNode());
        }
        deselect(AddressHelper.getItemAt(provinces, provinceIndex));
        deselect(AddressHelper.getItemAt(cities, cityIndex));
        deselect(AddressHelper.getItemAt(districts, districtIndex));
    }

    private void deselect(AddressNode node) {
        if (node != null) {
            node.setSelected(false);
        }
    }

    private void selectTab(int index) {
        if (!initialized || index < 0 || index >= tabLayout.getTabCount()) {
            return;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    private int clampIndex(int index) {
        return index < 0 ? 0 : index;
    }

    /**
     * Shows the first tab when nothing is picked, otherwise the last tab of the restored path, and
     * scrolls each list to its chosen item or the top.
     */
    private void refreshViews() {
        setupTabs();
        notifyAdapters();
        selectTab(result == null ? 0 : tabTitles.size() - 1);
        provinceList.scrollToPosition(clampIndex(provinceIndex));
        cityList.scrollToPosition(clampIndex(cityIndex));
        districtList.scrollToPosition(clampIndex(districtIndex));
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PickerAnim);
    }

    /**
     * Inflated without a parent, so only the pager's instantiateItem attaches it.
     */
    private View createPageView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_recyclerview, null, false);
    }

    private void initProvinceList() {
        provinceAdapter = new ProvinceAdapter(R.layout.item_address, provinces);
        provinceList.setLayoutManager(new LinearLayoutManager(getContext()));
        provinceList.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectProvince(position);
            }
        });
    }

    private void initCityList() {
        cityAdapter = new CityAdapter(R.layout.item_address, cities);
        cityList.setLayoutManager(new LinearLayoutManager(getContext()));
        cityList.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCity(position);
            }
        });
    }

    private void initDistrictList() {
        districtAdapter = new DistrictAdapter(R.layout.item_address, districts);
        districtList.setLayoutManager(new LinearLayoutManager(getContext()));
        districtList.setAdapter(districtAdapter);
        districtAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectDistrict(position);
            }
        });
    }

    private void bindPageListener() {
        // Each page coming into view scrolls its list to the chosen item, or to the top when that
        // level has none.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    provinceList.scrollToPosition(clampIndex(provinceIndex));
                } else if (position == 1) {
                    cityList.scrollToPosition(clampIndex(cityIndex));
                } else if (position == 2) {
                    districtList.scrollToPosition(clampIndex(districtIndex));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Closes without a result or listener call, then reports the click to the analytics tracker.
     */
    @QtDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Views, pages and adapters are built before initialized is set, since every view helper
     * checks it; refreshViews then shows any state stored by an earlier setSelection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_pickerview);
        configureWindow();

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        ((ImageView) findViewById(R.id.iv_btn)).setOnClickListener(this::onCloseClick);
        View pageView1 = createPageView();
        View pageView2 = createPageView();
        View pageView3 = createPageView();
        provinceList = pageView1.findViewById(R.id.recyclerview);
        cityList = pageView2.findViewById(R.id.recyclerview);
        districtList = pageView3.findViewById(R.id.recyclerview);
        pageViews.add(pageView1);
        pageViews.add(pageView2);
        pageViews.add(pageView3);
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        initProvinceList();
        initCityList();
        initDistrictList();
        bindPageListener();
        initialized = true;
        refreshViews();
    }

    /**
     * Pages come from pageViews and the count from tabTitles, so changing titles and notifying is
     * how levels appear and disappear.
     */
    class TabPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            String title = tabTitles.get(position);
            return TextUtils.isEmpty(title) ? "" : title;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same View objects are reused and a View can have only one parent, so it is
            // detached from any previous container first.
            View view = pageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(PickResult result);
    }
}
