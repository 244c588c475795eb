/*
 * Lets the user tick up to a limit of images from the device's media store in a grid and returns
 * their file paths to the caller. onCreate reads the "max" extra, with 9 as the default, then
 * builds the toolbar and the content. ImageLoadTask queries the media store off the UI thread and
 * gives the list to the adapter on the UI thread. Grid taps toggle an item's checkbox, but only
 * within the limit. The adapter's selection callback updates the OK button label, and OK returns
 * the paths as the "pick_imgs" extra with RESULT_OK.
 */
package com.zalbera.jjrb.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.ImageAdapter;
import com.zalbera.jjrb.ui.adapter.ImageItem;
import com.zalbera.jjrb.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class PickImageActivity extends BaseActivity {

	GridView gridView; // 图片集成GridView
	ImageAdapter adapter; // 适配器
	int maxCount = 9; // 最大可选择数
	AQuery holder;
	Handler handler;

	ImageButton backButton;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_img);
		// This must be read before initContent, because setMaxCount and both click checks use
		// maxCount.
		maxCount = getIntent().getIntExtra("max", 9);
		initToolbar();
		initContent();
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		backButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
		titleView = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
		titleView.setText(R.string.image);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setToolbar(toolbar);
	}

	private void initContent() {
		holder = new AQuery(this);
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridview_pick_img);
		adapter = new ImageAdapter(this);
		adapter.setOnSelectionChangeListener(new ImageAdapter.OnSelectionChangeListener() {

			@Override
			public void onSelectionChanged(int count) {
				// count is formatted into the button label resource, so the label always shows how
				// many items are selected.
				holder.id(R.id.btnGalleryOk).text(String.format(getString(R.string.btn_pick_imgs), count));
			}
		});
		adapter.setMaxCount(maxCount);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBox ck = (CheckBox) view.findViewById(R.id.cb_item_pick);
				ArrayList<ImageItem> items = adapter.getSelectedItems();
				// Unchecking is always allowed, and checking only while fewer than maxCount are
				// selected. For example, with maxCount 9 and 9 selected, a tap on an unchecked
				// item shows the toast. performClick toggles the box and runs any click listener
				// attached to it.
				if (ck.isChecked()) {
					ck.performClick();
				} else if (items.size() < maxCount) {
					ck.performClick();
				} else {
					ToastUtils.show(PickImageActivity.this,
							R.string.tip_pick_max_9);
				}

			}
		});
		gridView.setAdapter(adapter);
		// The chained text call sets the starting label with a count of 0, before any selection
		// callback has fired.
		holder.id(R.id.btnGalleryOk).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArrayList<ImageItem> result = adapter.getSelectedItems();
				// The count is checked again here, so the result can never hold more than maxCount
				// paths.
				if (result.size() <= maxCount) {
					String[] images = new String[result.size()];
					for (int i = 0; i < images.length; i++) {
						images[i] = result.get(i).path;
					}
					Intent intent = new Intent().putExtra("pick_imgs", images);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					ToastUtils.show(PickImageActivity.this,
							R.string.tip_pick_max_9);
				}
			}
		}).text(String.format(getString(R.string.btn_pick_imgs), 0));
		// Loading starts only after the adapter is attached, because showImages hands the results
		// to that same adapter.
		new ImageLoadTask().execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is released when the activity is destroyed.
		adapter.release();
	}

	class ImageLoadTask extends AsyncTask<Void, Void, ArrayList<ImageItem>> {

		@Override
		protected ArrayList<ImageItem> doInBackground(Void... params) {
			return loadImages(params);
		}

		@Override
		protected void onPostExecute(ArrayList<ImageItem> result) {
			showImages(result);
		}

		protected ArrayList<ImageItem> loadImages(Void... params) {
			return queryImages();
		}

		private ArrayList<ImageItem> queryImages() {
			ArrayList<ImageItem> images = new ArrayList<ImageItem>();
			try {

				final String[] projection = { MediaStore.Images.Media.DATA,
						MediaStore.Images.Media._ID };
				String selection = null;
				String[] selectionArgs = null; // 查询条件
				// With no selection, this queries every external image, sorted ascending by _ID;
				// only the DATA path is read from each row.
				Cursor cursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projection, selection, selectionArgs,
						MediaStore.Images.Media._ID);

				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						ImageItem item = new ImageItem();
						item.path = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						images.add(item);
					}
				}
				cursor.close();
			} catch (Exception e) {
				// On any exception the stack trace is printed, and the items collected up to that
				// point are still returned.
				e.printStackTrace();
			}
			// Reversing gives descending _ID order, so ids 3, 7, 12 come out as 12, 7, 3.
			Collections.reverse(images);
			return images;
		}

		protected void showImages(final ArrayList<ImageItem> images) {
			if (images != null) {
				adapter.setImages(images);
			}
		}

	}

	/**
	 * Network state changes are ignored on this screen.
	 */
	@Override
	public void onNetworkDisconnect() {

	}

	@Override
	public void onNetworkConnected(int type) {

	}
}
