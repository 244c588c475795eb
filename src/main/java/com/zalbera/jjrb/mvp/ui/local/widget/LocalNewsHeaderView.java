/*
 * Header for the local news list. It inflates its layout into itself and shows a LocationEntity's
 * abbreviation in both the hot-list title and a location button. Button taps open the location
 * chooser route and record the click.
 */
package com.zalbera.jjrb.mvp.ui.local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.prirovel.base.utils.ActivityRouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;

public class LocalNewsHeaderView extends LinearLayout {

    private View rootView;
    private Context context;
    private TextView hotListView;
    private MaterialButton locationButton;
    private LocationEntity locationData;

    public LocalNewsHeaderView(Context context) {
        this(context, null);
    }

    public LocalNewsHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalNewsHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Passing this as the parent attaches the layout's children to this LinearLayout, so the
        // lookups below find them.
        rootView = View.inflate(context, R.layout.view_local_news_header, this);
        hotListView = rootView.findViewById(R.id.tv_hot_list);
        locationButton = rootView.findViewById(R.id.btn_location);

        locationButton.setOnClickListener(v -> {
            openChooseLocation(context, v);
        });
    }

    @QtDataInstrumented
    private static void openChooseLocation(Context context, View v) {
        ActivityRouter.navigate(context, "/local/ChooseLocationActivity");
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * data must not be null. Its abbreviation fills the hot-list string's format argument and also
     * the button label.
     */
    public void setLocationData(LocationEntity data) {
        locationData = data;
        hotListView.setText(context.getString(R.string.hot_list, data.getAbbreviation()));
        locationButton.setText(data.getAbbreviation());
    }
}
