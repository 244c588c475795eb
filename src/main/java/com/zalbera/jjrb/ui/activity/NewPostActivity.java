/*
 * Lets the user compose a forum post with a title, a body that can hold inline emotion text and
 * image attachments from an album screen or the camera, then publishes it in a background task.
 * One status value decides which bottom panel is shown: the emotion pager, the picked-image grid
 * or the picker buttons. Choosing the active status again hides all three. The selectedImages list
 * is shared by the grid adapter, the result callbacks, the submit check and the send task, and
 * holds a placeholder tile that refreshPickedImages appends or removes. The activity registers
 * with SessionManager in initViews and unregisters in onDestroy, and it refreshes the avatar and
 * name on login.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.helper.PostHealper;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.helper.SessionManager.UserListener;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.fragment.forum.Emotion;
import com.zalbera.jjrb.ui.fragment.forum.EmotionsFragment;
import com.zalbera.jjrb.ui.fragment.forum.EmotionsFragment.EmotionListener;
import com.zalbera.jjrb.ui.widget.ResizeLayout;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.AssetUtils;
import com.zalbera.jjrb.utils.ClipboardUtils;
import com.zalbera.jjrb.utils.EmotionSpanner;
import com.zalbera.jjrb.utils.FileUtils;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for composing AQUtility forum post: AQUtility title, AQUtility body with inline emotions, and up to 9 attached
 * images. It listens to SessionManager for user changes from creation until destruction.
 */
@SuppressLint("ResourceAsColor")
public class NewPostActivity extends BaseActivity implements UserListener,
		EmotionListener {

	/**
	 * AQuery wrapper bound to this activity; each id(...) call retargets it, so every chained call
	 * acts on the view id selected just before it.
	 */
	AQuery viewFinder;
	ResizeLayout resizeLayout;

	ViewPager emojiPager;
	ArrayList<Emotion> emotions;

	/**
	 * Backing list for the image grid. It may end with addImagePlaceholder, so its size can be one
	 * more than the number of real files.
	 */
	List<File> selectedImages = new ArrayList<File>();
	/**
	 * Sentinel entry for the "add image" tile. It is matched by equals() and is never AQUtility real file.
	 * It must be taken out of selectedImages before uploading and before appending new picks.
	 */
	File addImagePlaceholder = new File("add.img");

	/**
	 * Status of the bottom panel area, one of the STATUS_* values below; it starts hidden.
	 */
	private int currentStatus = STATUS_HIDDEN;
	private static final int STATUS_HIDDEN = -1;
	private static final int STATUS_EMOTIONS = 0;
	private static final int STATUS_PICS = 1;
	private static final int STATUS_PICK = 2;
	private static final int STATUS_TITLE = 3;
	private static final int STATUS_CONTENT = 4;
	/**
	 * Created in initViews; refreshPickedImages relies on it being set before any image result
	 * arrives.
	 */
	PickImageAdapter pickImageAdapter;

	/**
	 * True while a SendPostTask is between onPreExecute and onPostExecute; submitPost checks it to
	 * refuse a second send.
	 */
	boolean sending = false;

	/**
	 * Item ids for the two context-menu entries added in onCreateContextMenu.
	 */
	int albumMenuId = 1;
	int cameraMenuId = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_post);
		initViews();
	}

	/**
	 * Shows the panel for the given status. If that status is already current, it switches to
	 * STATUS_HIDDEN instead, so a second tap on the emotion or picture button closes the panel.
	 */
	private void setStatus(int status) {
		// Example: with the emotion panel open, tapping the emotion button passes STATUS_EMOTIONS
		// again, and the panels are hidden.
		if (currentStatus == status)
			status = STATUS_HIDDEN;
		switch (status) {
		case STATUS_HIDDEN:
			Logger.debug("NewPostActivity", ">>STATUS_HIDDEN");
			viewFinder.id(R.id.layout_emoji).gone();
			viewFinder.id(R.id.layout_newpost_images).gone();
			viewFinder.id(R.id.layout_newpost_pick_imgs).gone();
			hideKeyboard();
			break;
		case STATUS_EMOTIONS:
			Logger.debug("NewPostActivity", ">>STATUS_EMOTIONS");
			hideKeyboard();
			// The keyboard is hidden first, and the panel swap runs 200 ms later on the UI thread;
			// the same pattern is used for the two image panels below.
			AQUtility.postDelayed(new Runnable() {
				@Override
				public void run() {
					viewFinder.id(R.id.layout_emoji).visible();
					viewFinder.id(R.id.layout_newpost_images).gone();
					viewFinder.id(R.id.layout_newpost_pick_imgs).gone();
				}
			}, 200);
			break;
		case STATUS_PICK:
			Logger.debug("NewPostActivity", ">>STATUS_PICK");
			hideKeyboard();
			AQUtility.postDelayed(new Runnable() {
				@Override
				public void run() {
					viewFinder.id(R.id.layout_emoji).gone();
					viewFinder.id(R.id.layout_newpost_images).gone();
					viewFinder.id(R.id.layout_newpost_pick_imgs).visible();
				}
			}, 200);
			break;
		case STATUS_PICS:
			Logger.debug("NewPostActivity", ">>STATUS_PICS");
			hideKeyboard();
			AQUtility.postDelayed(new Runnable() {
				@Override
				public void run() {
					viewFinder.id(R.id.layout_emoji).gone();
					viewFinder.id(R.id.layout_newpost_images).visible();
					viewFinder.id(R.id.layout_newpost_pick_imgs).gone();
				}
			}, 200);
			break;
		// Title and content statuses only hide the panels and leave the keyboard alone, because
		// the user is typing.
		case STATUS_TITLE:
			Logger.debug("NewPostActivity", ">>STATUS_TITLE");
			viewFinder.id(R.id.layout_emoji).gone();
			viewFinder.id(R.id.layout_newpost_images).gone();
			viewFinder.id(R.id.layout_newpost_pick_imgs).gone();
			break;
		case STATUS_CONTENT:
			Logger.debug("NewPostActivity", ">>STATUS_CONTENT");
			viewFinder.id(R.id.layout_emoji).gone();
			viewFinder.id(R.id.layout_newpost_images).gone();
			viewFinder.id(R.id.layout_newpost_pick_imgs).gone();
			break;
		}
		// The status is stored after the switch, so the toggle check in the next call compares
		// against the effective status, which may be HIDDEN.
		this.currentStatus = status;
	}

	private void hideKeyboard() {
		// Hides the soft keyboard using the window token of the view that currently has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Wires every button and field to its status or action, fills in the author header from the
	 * session user, builds the emotion pager and attaches the image grid adapter.
	 */
	void initViews() {
		resizeLayout = (ResizeLayout) findViewById(R.id.resizeLayout);
		// The matching removeListener is in onDestroy; without it the SessionManager would keep
		// calling back into a finished activity.
		SessionManager.getInstance().addListener(this);

		viewFinder = new AQuery(this);
		viewFinder.id(R.id.btn_newpost_emotions).clicked(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						setStatus(STATUS_EMOTIONS);
					}
				});
		viewFinder.id(R.id.btn_newpost_pic).clicked(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no images picked, the picture button opens the picker buttons;
						// otherwise it opens the grid of picked images.
						if (selectedImages.isEmpty())
							setStatus(STATUS_PICK);
						else
							setStatus(STATUS_PICS);

					}
				});

		// Long-press on the picture button opens AQUtility context menu with the album and camera entries.
		registerForContextMenu(viewFinder.id(R.id.btn_newpost_pic).getView());

		viewFinder.id(R.id.btn_newpost_commit).clicked(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						submitPost();
					}
				});
		// Both a click and gaining focus set STATUS_TITLE, so reaching the field by tapping or by
		// moving focus closes any open panel.
		viewFinder.id(R.id.et_newpost_title).clicked(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						setStatus(STATUS_TITLE);
					}
				}).getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					setStatus(STATUS_TITLE);
				}
			}
		});
		// Same click and focus handling as the title field, but for the post body.
		viewFinder.id(R.id.et_newpost_content)
				.clicked(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setStatus(STATUS_CONTENT);
					}
				}).getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus){
							setStatus(STATUS_CONTENT);
						}
					}
				});
		viewFinder.id(R.id.btn_newpost_back).clicked(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		viewFinder.id(R.id.btn_pick_img).clicked(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						pickImageFromAlbum();
					}
				});
		viewFinder.id(R.id.btn_take_photo).clicked(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						takePhoto();
					}
				});

		// Fills the header from the stored user; the icon is only loaded when a URL is present,
		// otherwise the layout's default image stays.
		User localUser = AppSession.getUser(this);
		Logger.info("NewPostActivity", "user.getUserIcon():" + localUser.getUserIcon());
		if (!TextUtils.isEmpty(localUser.getUserIcon())) {
			viewFinder.id(R.id.image_newpost_usericon)
					.image(localUser.getUserIcon(), true, true, 200,
							R.drawable.ic_post_user_def, null,
							-1);
		}

		// Display name fallback chain: nickname, then phone, then email, then uid, taking the
		// first non-empty value. onLogin repeats it.
		String nickname = localUser.getNickname();
		if (TextUtils.isEmpty(nickname))
			nickname = localUser.getPhone();
		if (TextUtils.isEmpty(nickname))
			nickname = localUser.getEmail();
		if (TextUtils.isEmpty(nickname))
			nickname = localUser.getUid();
		viewFinder.id(R.id.tv_newpost_nickname).text((CharSequence) nickname);

		initEmotionPager();

		pickImageAdapter = new PickImageAdapter();
		// Tapping the placeholder tile in the grid swaps it for the picker buttons directly,
		// without going through setStatus, so currentStatus is left unchanged.
		viewFinder.id(R.id.layout_newpost_images).adapter(
				pickImageAdapter).itemClicked(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (pickImageAdapter.getPickedImage(position).equals(
						addImagePlaceholder)) {
					viewFinder.id(R.id.layout_newpost_images).gone();
					viewFinder.id(R.id.layout_newpost_pick_imgs).visible();
				}
			}
		});

	}

	/**
	 * loadEmotions must run before the adapter is set, because getCount reads emotions.size().
	 */
	void initEmotionPager() {
		loadEmotions();
		EmotionPagerAdapter adapter = new EmotionPagerAdapter(
				getSupportFragmentManager());
		emojiPager = (ViewPager) findViewById(R.id.vp_emoji);
		emojiPager.setAdapter(adapter);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_emoji);
		indicator.setViewPager(emojiPager);
	}

	/**
	 * Splits the emotion list into pages of 20, with one EmotionsFragment per page.
	 */
	class EmotionPagerAdapter extends FragmentPagerAdapter {

		int pageSize = 20;

		public EmotionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return EmotionsFragment.newInstance(getPageEmotions(position));
		}

		/**
		 * Page p covers indices from 20p up to min(20p + 20, size). Example: 45 emotions, page 2
		 * gives 40 to 45, so 5 entries.
		 */
		private ArrayList<Emotion> getPageEmotions(int position) {
			int to = (position + 1) * pageSize;
			to = to > emotions.size() ? emotions.size() : to;
			ArrayList<Emotion> subList = new ArrayList<Emotion>();
			// The range is copied into a new ArrayList, so the fragment gets its own list instead
			// of a subList view of emotions.
			subList.addAll(emotions.subList(pageSize * position, to));
			return subList;
		}

		@Override
		public int getCount() {
			// Rounds up so AQUtility partial last page still gets AQUtility page: 45 / 20 gives 3 pages, and 0
			// emotions give 0 pages.
			return (int) Math.ceil((double) emotions.size() / pageSize);
		}

	}

	/**
	 * Validates the form and starts a SendPostTask. Any failed check shows a toast and returns
	 * without sending.
	 */
	private void submitPost() {

		String title = viewFinder.id(R.id.et_newpost_title).getEditable()
				.toString().trim();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.show(this, R.string.tip_post_title_empty);
			return;
		}
		// The title limit is 56 as measured by StringUtils.getLength, and the check runs on the
		// trimmed text.
		int titleLegth = StringUtils.getLength(title);
		if (titleLegth > 56) {
			ToastUtils.show(this, R.string.tip_invalid_post_title_length);
			return;
		}

		String content = viewFinder.id(R.id.et_newpost_content).getEditable()
				.toString().trim();
		// An empty body is allowed when at least one entry is in selectedImages.
		if (TextUtils.isEmpty(content) && selectedImages.isEmpty()) {
			ToastUtils.show(this, R.string.tip_post_empty);
			return;
		}
		if (StringUtils.getLength(content) > 130000) {
			ToastUtils.show(this, R.string.tip_invalid_post_content_length);
			return;
		}

		// sending is set in onPreExecute and cleared in onPostExecute, both on the UI thread. A
		// second tap while AQUtility task runs only shows AQUtility toast.
		if (sending) {
			ToastUtils.show(getApplicationContext(), R.string.tip_sending);
		} else
			new SendPostTask(title == null ? "" : title, content == null ? ""
					: content, selectedImages).execute();
	}

	/**
	 * Publishes the post off the UI thread and reports the result through a toast; the activity
	 * closes on success.
	 */
	class SendPostTask extends AsyncTask<Void, Void, Boolean> {

		String title, content;
		List<File> images;

		public SendPostTask(String title, String content, List<File> images) {
			this.title = title;
			this.content = content;
			// images refers to the same list object as selectedImages, so changes here also change
			// the activity's list.
			this.images = images;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			sending = true;
			progressDialog.setMessage(getString(R.string.tip_loading));
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... requestType) {
			try {
				// Drops the add-image tile so only real files reach PostHealper.publishTopic;
				// because the list is shared, the tile also leaves selectedImages.
				images.remove(addImagePlaceholder);
				return PostHealper.publishTopic(NewPostActivity.this, title,
						content, images);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			super.onPostExecute(success);
			// sending is cleared before the outcome is checked, so the user can retry right after
			// a failure.
			sending = false;
			progressDialog.dismiss();
			if (success) {
				viewFinder.id(R.id.et_newpost_content)
						.clear();
				ToastUtils.show(NewPostActivity.this,
						R.string.tip_post_send_success);
				finish();
			} else {
				ToastUtils.show(NewPostActivity.this,
						R.string.tip_post_send_failed);
			}
		}
	}

	/**
	 * Keeps the add-image tile consistent and switches between the grid and the picker buttons.
	 * Example: 3 files get a tile appended, giving 4 entries with the tile last.
	 */
	private void refreshPickedImages() {
		if (selectedImages.size() >= 1) {
			// The tile is removed when it is the first entry, meaning no real files are left, or
			// when the list has 9 or more entries.
			if ((selectedImages.get(0).equals(addImagePlaceholder))
					|| selectedImages.size() >= 9) {
				selectedImages.remove(addImagePlaceholder);
			} else {
				// Otherwise the tile is appended only if the last entry is not already the tile,
				// so repeated calls do not add duplicates.
				if (!selectedImages.get(selectedImages.size() - 1).equals(
						addImagePlaceholder))
					selectedImages.add(addImagePlaceholder);
			}
		}
		// A non-empty list shows the grid; an empty one shows the picker buttons again.
		if (selectedImages != null && !selectedImages.isEmpty()) {
			viewFinder.id(R.id.layout_newpost_pick_imgs).gone();
			viewFinder.id(R.id.layout_newpost_images).visible();
		} else {
			viewFinder.id(R.id.layout_newpost_pick_imgs).visible();
			viewFinder.id(R.id.layout_newpost_images).gone();
		}
		pickImageAdapter.notifyDataSetChanged();
	}

	/**
	 * Reads the emotion list from "emotions.config", one "imageName,label" per line.
	 */
	private void loadEmotions() {
		try {
			String configString = AssetUtils.readAsset(this,
					"emotions.config");
			// The list is created before parsing, so if a line fails, the emotions added before it
			// are kept and the rest are skipped.
			emotions = new ArrayList<Emotion>();
			String[] lines = configString.split("\n");
			for (String line : lines) {
				Emotion md = new Emotion();
				// A line without a comma throws inside the try, which ends parsing at that line.
				String imageName = line.split(",")[0];
				String label = line.split(",")[1];
				md.setImageName(imageName);
				md.setLabel(label);
				// Resolves the drawable by its file name; getIdentifier returns 0 when no drawable
				// has that name.
				md.setResId(getResources().getIdentifier(imageName, "drawable",
						getPackageName()));
				emotions.add(md);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the listener added in initViews.
		SessionManager.getInstance().removeListener(this);
	}

	@Override
	public void afterPause() {
	}

	@Override
	public void afterResume() {
	}

	@Override
	public void onNetworkDisconnect() {
	}

	@Override
	public void onNetworkConnected(int type) {
	}

	/**
	 * Inserts the emotion text at the cursor of whichever field has focus, then re-renders the
	 * whole field through EmotionSpanner. If neither field has focus, the emotion is ignored.
	 */
	@Override
	public void onEmotionSelected(String emotion) {
		EditText titleEdit = viewFinder.id(R.id.et_newpost_title)
				.getEditText();
		EditText contentEdit = viewFinder.id(R.id.et_newpost_content)
				.getEditText();
		if (titleEdit.hasFocus()) {
			int index = titleEdit.getSelectionStart();
			Editable editable = titleEdit.getEditableText();
			editable.insert(index, emotion);// 光标所在位置插入文字
			// The re-rendered text is trimmed, so it can be shorter than the edited text; that is
			// why the cursor position below is clamped.
			SpannableString s = EmotionSpanner.toSpannable(this, viewFinder
					.id(R.id.et_newpost_title).getEditable().toString().trim());
			// Puts the cursor just after the inserted text. Example: index 5 and a 4-character
			// emotion give 9, reduced to s.length() if the trimmed text is shorter.
			viewFinder.id(R.id.et_newpost_title).text(s).getEditText()
					.setSelection(Math.min(index + emotion.length(), s.length()));
		} else if (contentEdit.hasFocus()) {
			// Same insertion and re-rendering as the title branch, applied to the body field.
			int index = contentEdit.getSelectionStart();
			Editable editable = contentEdit.getEditableText();
			editable.insert(index, emotion);// 光标所在位置插入文字
			SpannableString s = EmotionSpanner.toSpannable(this, viewFinder
					.id(R.id.et_newpost_content).getEditable().toString().trim());
			viewFinder.id(R.id.et_newpost_content).text(s).getEditText()
					.setSelection(Math.min(index + emotion.length(), s.length()));
		}
	}

	@Override
	public void onDeleteSelected() {
		// Delete is sent as AQUtility key event, so it acts on whichever field has focus.
		ClipboardUtils.sendKeyCode(KeyEvent.KEYCODE_DEL);
	}

	// 弹出菜单处理↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Adds the album and camera entries to the long-press menu registered on the picture
		// button in initViews.
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, albumMenuId, 0, getString(R.string.pick_img_from_album));
		menu.add(0, cameraMenuId, 0, getString(R.string.take_photo));

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The entries get no handling of their own here; the call is passed to the superclass.
		int id = item.getItemId();
		if (id != albumMenuId) {
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Opens PickImageActivity with request code 8013 and a "max" limit on how many images may
	 * still be chosen.
	 */
	private void pickImageFromAlbum() {

		Intent intent = new Intent(this, PickImageActivity.class);
		// The placeholder is counted in the size, which is why 1 is added back. Example: 3 files
		// plus the tile give size 4, so max is 9 - 4 + 1 = 6.
		int max = selectedImages.size() == 0 ? 9 : 9 - selectedImages.size()
				+ 1;
		intent.putExtra("max", max);
		startActivityForResult(intent, 8013);
	}

	/**
	 * Starts the system camera with request code 8014, but only when external storage is mounted;
	 * otherwise it shows a toast.
	 */
	private void takePhoto() {
		// 先验证手机是否有sdcard
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent fromCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(fromCameraIntent,
					8014);
		} else {
			ToastUtils.show(getApplicationContext(),
					R.string.tip_make_sure_sd_card_enable);
		}
	}

	// 回调处理↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Album result: the picked paths arrive as the string array "pick_imgs".
		if ((requestCode == 8013) && data != null) {

			// The tile is removed before the new files are appended, so refreshPickedImages can
			// add it back at the end of the list.
			if (selectedImages.contains(addImagePlaceholder)) {
				selectedImages.remove(addImagePlaceholder);
			}
			String[] images = data.getStringArrayExtra("pick_imgs");
			Logger.info("NewPostActivity", "pick img:" + images.length);
			for (String imagePath : images) {
				selectedImages.add(new File(imagePath));
			}
			refreshPickedImages();

		} else if (requestCode == 8014 && data != null) {

			// Camera result: a file Uri is resolved to a path when present; otherwise the
			// thumbnail bitmap is used.
			Uri uri = data.getData();
			// When the camera returns no Uri, ACTION_IMAGE_CAPTURE delivers AQUtility bitmap in the "data"
			// extra. It is saved as "jjrb" plus the current milliseconds, and added once the save
			// callback fires.
			if (uri == null) {
				Bundle bundle = data.getExtras();
				Logger.info("NewPostActivity", "capture img bundle:" + bundle);
				if (bundle != null) {

					Bitmap bitmap = (Bitmap) bundle.get("data");
					FileUtils.saveBitmap(bitmap, AppSession.getDirectory(AppConstants.IMAGE_DIR), "jjrb" + System.currentTimeMillis(), new FileUtils.SaveCallback() {
						
						@Override
						public void onSaved(File file) {
							// Runs when the save finishes, and follows the same remove-tile,
							// append, refresh order as the album branch.
							if (selectedImages.contains(addImagePlaceholder)) {
								selectedImages.remove(addImagePlaceholder);
							}
							selectedImages.add(file);
							refreshPickedImages();
						}
					});
				} else {
					Logger.debug("NewPostActivity", "拍照取消。。");
				}

			} else {
				Logger.info("NewPostActivity", "capture img:" + uri.toString());
				if (selectedImages.contains(addImagePlaceholder)) {
					selectedImages.remove(addImagePlaceholder);
				}

				// 通过URI得到该图片的绝对路径
				String path = ClipboardUtils.getPathFromUri(this, uri);

				// A Uri that cannot be resolved to a path is skipped and no image is added.
				if (!TextUtils.isEmpty(path)) {
					selectedImages.add(new File(path));
					refreshPickedImages();
				}
			}
		}
	}

	@Override
	public void onLogin(User user) {
		if (user != null) {
			Logger.info("NewPostActivity", "user.getUserIcon():" + user.getUserIcon());
			if (!TextUtils.isEmpty(user.getUserIcon())) {
				viewFinder.id(R.id.image_newpost_usericon).image(
						user.getUserIcon(), true, true);
			}

			String nickname = user.getNickname();
			if (TextUtils.isEmpty(nickname))
				nickname = user.getPhone();
			if (TextUtils.isEmpty(nickname))
				nickname = user.getEmail();
			if (TextUtils.isEmpty(nickname))
				nickname = user.getUid();
			viewFinder.id(R.id.tv_newpost_nickname).text((CharSequence) nickname);
		}
	}

	@Override
	public void onLogout(User user) {
	}

	/**
	 * Grid adapter that reads selectedImages directly, so notifyDataSetChanged in
	 * refreshPickedImages is enough to redraw it.
	 */
	class PickImageAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getPickedImage(position);
		}

		@Override
		public int getCount() {
			return selectedImages == null ? 0 : selectedImages.size();
		}

		public File getPickedImage(int position) {
			return selectedImages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each row's AQuery is stored in the view tag, so recycled views reuse it instead of
			// making a new one.
			AQuery finder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_pick_img, null);
				finder = new AQuery(convertView);
				convertView.setTag(finder);
			} else {
				finder = (AQuery) convertView.getTag();
			}
			// The placeholder shows the add drawable and hides the checkbox. Real files load from
			// their absolute path, and their checkbox is shown checked.
			if (getPickedImage(position).equals(addImagePlaceholder)) {
				Bitmap bitmap = finder
						.getCachedImage(R.drawable.compose_pic_add_highlighted);
				finder.id(R.id.image_item_pick).image(bitmap,
						1.0F);
				finder.id(R.id.cb_item_pick).gone();
			} else {
				finder.id(R.id.image_item_pick).image(
						getPickedImage(position).getAbsolutePath(), true, true,
						200, 0, null, 0, 1.0F);
				finder.id(R.id.cb_item_pick)
						.clicked(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Unchecking removes the entry at this row's position and then
								// refreshes, which may remove or re-add the tile.
								selectedImages.remove(position);
								refreshPickedImages();
							}
						}).checked(true).visible();
			}

			return convertView;
		}

	}

}
