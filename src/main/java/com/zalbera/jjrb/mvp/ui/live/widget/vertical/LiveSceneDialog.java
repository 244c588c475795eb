/*
 * Presents the scenes of a multi-scene live broadcast in a full-height panel on the screen's end
 * edge and reports which one the user picks. onCreate sizes and places the window, wires the close
 * button and, when there are scenes, fills a list with LiveMultiSceneAdapter2. A tap on a row
 * moves the playing flag to that scene and refreshes the rows. It then passes the row index to
 * SceneSelectListener if one is set and closes the dialog.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveMultiSceneAdapter2;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import java.util.List;

public class LiveSceneDialog extends Dialog {

    private Context context;
    /**
     * Scene list from the constructor; when it is null or empty the dialog opens with no list
     * content.
     */
    private List<LiveMultiSceneDetailData> scenes;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private SceneSelectListener selectListener;

    public interface SceneSelectListener {
        void onSceneSelected(int index);
    }

    public LiveSceneDialog(Context context, List<LiveMultiSceneDetailData> scenes) {
        super(context, R.style.Dialog);
        this.scenes = scenes;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_vertical_live_scene);

        // Window attributes are set after setContentView; width wraps the content while height
        // fills the screen, and END gravity with the right-side animation puts the panel on that
        // edge.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.END);
        dialogWindow.setWindowAnimations(R.style.Animation_Dialog_BaseRight);

        closeButton = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);

        closeButton.setOnClickListener(this::onCloseClick);

        // The close button is wired before this early return, so a dialog without scenes can still
        // be closed.
        if (scenes == null || scenes.isEmpty()) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Transparent size_20 spacers separate the rows and are also drawn before the first and
        // after the last row, giving gaps without visible lines.
        recyclerView.addItemDecoration(new ItemDivider.Builder(context)
                .sizeRes(R.dimen.size_20)
                .colorRes(R.color.trans)
                .showFirstDivider()
                .showLastDivider()
                .build());
        BaseQuickAdapter adapter = new LiveMultiSceneAdapter2();
        adapter.setOnItemClickListener(this::onSceneClick);
        recyclerView.setAdapter(adapter);
        adapter.setList(scenes);
    }

    @QtDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Clears the playing flag on every data item before setting it on the tapped one, so one scene
     * ends up marked; tapping row 2 of three leaves items 0 and 1 false and item 2 true.
     */
    private void onSceneClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveMultiSceneDetailData> scenes = adapter.getData();
        for (LiveMultiSceneDetailData scene : scenes) {
            scene.setPlaying(false);
        }
        scenes.get(position).setPlaying(true);
        adapter.notifyDataSetChanged();
        // The listener is optional and may be set after construction, because it is only read at
        // tap time.
        if (selectListener != null) {
            selectListener.onSceneSelected(position);
        }
        dismiss();
    }

    public void setSceneSelectListener(SceneSelectListener listener) {
        this.selectListener = listener;
    }
}
