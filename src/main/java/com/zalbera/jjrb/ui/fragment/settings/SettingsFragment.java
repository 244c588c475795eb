/*
 * Builds the settings screen and runs an offline news download from it. After inflation, initViews
 * creates viewFinder and wires each row and switch to an AppSettings value: text size, push, night
 * theme, auto update check and no-image mode. It also wires cache clearing, the version check, the
 * agreement page and feedback. For the download, startDownload fetches the hot channel's first
 * news page and handleItems turns each item into a detail request in pendingRequests. The
 * fragment's own Request.Callback methods then run those requests until the queue is empty.
 * isOfflineRunning and offlineCount are shared by the switch listener, both callback sets and
 * onDetach; the cancel tap, a list error, an empty queue and onDetach each reset both.
 */
package com.zalbera.jjrb.ui.fragment.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.AQUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSettings;
import com.zalbera.jjrb.app.Updater;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.db.ChannelDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.PicDetail;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetLiveDetailReq;
import com.zalbera.jjrb.data.io.news.GetNewsDetailReq;
import com.zalbera.jjrb.data.io.news.GetNewsListReq;
import com.zalbera.jjrb.data.io.news.GetPicSetNewsDetailReq;
import com.zalbera.jjrb.data.io.news.GetTopicDetailReq;
import com.zalbera.jjrb.ui.UIHelper;
import com.zalbera.jjrb.utils.CacheUtils;
import com.zalbera.jjrb.utils.FileUtils;
import com.zalbera.jjrb.utils.LogUtils;
import com.zalbera.jjrb.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback for every queued detail request of an offline download; each completion
 * here starts the next request, so only one detail request runs at AQUtility time.
 */
public class SettingsFragment extends Fragment implements Request.Callback<Object> {

	/**
	 * Log tag used for the download messages and the per-image success log.
	 */
	protected static final String TAG = SettingsFragment.class.getSimpleName();
	/**
	 * AQuery over the inflated layout. It stays null until initViews runs, so every listener and
	 * callback below that uses it relies on that setup having completed.
	 */
	AQuery viewFinder;
	/**
	 * Stored text size key. "small" and "middle" are matched, and anything else is shown as large.
	 * The dialog pre-checks its entry from this field and rewrites it when an entry is picked.
	 */
	String textSize;
	/**
	 * True from startDownload until a run ends. The offline switch listener reads it to choose
	 * between cancelling and starting.
	 */
	boolean isOfflineRunning = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container, because the fragment framework adds the
		// returned view itself.
		final View v = inflater.inflate(R.layout.fragment_settings, container,
				false);
		// initViews runs inside AQUtility Runnable passed along with 2000L; any exception it throws is
		// swallowed, so AQUtility failed setup leaves the controls unbound rather than crashing.
		AQUtility.a(new Runnable() {

			@Override
			public void run() {
				try{
					initViews(v);
				}catch(Exception e){
				}
			}
		}, 2000L);
		return v;
	}

	/**
	 * Message 0 refreshes the cache size label. Through updateCacheSize it then queues another
	 * message 0, so once one arrives the refresh keeps repeating.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				updateCacheSize();
				break;
			}
		};
	};
	/**
	 * Detail requests still waiting to run. offlineCount counts the finished ones for the toast
	 * and is reset to 0 whenever AQUtility run stops or starts.
	 */
	List<Request> pendingRequests = new ArrayList<Request>();
	int offlineCount = 0;

	/**
	 * viewFinder is created first because every init helper below looks up its views through it.
	 */
	private void initViews(View v) {
		viewFinder = new AQuery(v);

		/* 字号 */
		initTextSize();

		/* 推送 */
		initPush();

		/* 夜间模式 */
		initNightTheme();

		/* 清除缓存 */
		initCleanCache();

		/* 自动检查更新 */
		initAutoCheck();

		initNoImage();

		((AQuery) viewFinder.a(R.id.btn_settings_offline_news)).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((AQuery) viewFinder.a(R.id.switch_offline_news))
								.p();
					}
				});

		((AQuery) viewFinder.a(R.id.switch_offline_news))
				.a(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The flag, not the switch state, decides whether AQUtility tap cancels or starts.
						// The queue is cleared before cancelling, so AQUtility completion that still
						// arrives finds nothing left and ends the run.
						if (isOfflineRunning) {
							// 取消下载
							LogUtils.debug(TAG, "取消下载");
							pendingRequests.clear();
							com.androidquery.callback.AbstractAjaxCallback.cancel();
							offlineCount = 0;
							isOfflineRunning = false;
							((AQuery) viewFinder
									.a(R.id.switch_offline_news)).b(false);
						} else {
							// startOfflineDownload checks the flags again, so a tap while a run is
							// finishing does not start a second one.
							startOfflineDownload();
						}
					}
				});

		((AQuery) viewFinder.a(R.id.btn_settings_version_check).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A check starts only when Updater reports none in progress, so repeated
						// taps during a check are ignored.
						Updater version = Updater.getInstance();
						if (!version.isUpdating()) {
							Updater.getInstance().checkUpdate(getActivity(), true);
						}
					}
				}).a(R.id.tv_settings_cversion))
				.a((CharSequence)
						String.format(getString(R.string.format_cversion), Updater.getInstance()
								.getVersionName()));
		((AQuery) viewFinder.a(R.id.tv_settings_agreement))
				.a(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.openWebPage(
								getActivity(),
								getString(R.string.agreement),
								"file:///android_asset/agreement.htm");
					}
				});

		/* 帮助与反馈 */
		((AQuery) viewFinder.a(R.id.btn_settings_help_feedback))
				.a(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.openFeedback(getActivity());
					}
				});

		((AQuery) viewFinder.a(R.id.tv_settings_rights)).a(new View.OnClickListener() {

			int count = 0;

			@Override
			public void onClick(View v) {
			}
		});

	}

	private void initNoImage() {

		// The stored value is read first and passed to b on the switch only after both listeners
		// are attached.
		boolean isNoImage = AppSettings.getInstance().isNoImage(getActivity());
		((AQuery) viewFinder.a(R.id.btn_settings_no_image)).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((AQuery) viewFinder
								.a(R.id.switch_settings_no_image)).p();
					}
				});
		((AQuery) viewFinder.a(R.id.switch_settings_no_image))
				.a(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The value saved is whatever the CheckBox reports when the click is
						// delivered, not the value read at setup.
						CheckBox cb = (CheckBox) v;
						AppSettings.getInstance().setNoImage(getActivity(), cb.isChecked());
					}
				});

		((AQuery) viewFinder.a(R.id.switch_settings_no_image))
				.b(isNoImage);
	}

	protected void startOfflineDownload() {
		// Does nothing while AQUtility run is active or finished items are still counted.
		if (offlineCount <= 0 && !isOfflineRunning) {
			// On Wi-Fi the run starts at once. Otherwise a dialog asks first, and only its OK
			// button calls startDownload.
			if (NetworkUtils.getInstance(getActivity()).isWifi()) {
				startDownload();
			} else {
				new AlertDialog.Builder(getActivity())
						.setTitle(R.string.tip)
						.setMessage(R.string.tip_not_wifi)
						.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
										startDownload();
									}
								}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Declining leaves isOfflineRunning and offlineCount
										// untouched, because nothing was started.
										dialog.dismiss();
										((AQuery) viewFinder .a(R.id.switch_offline_news)).b(false);

									}
								})
						.create().show();
			}
		}
	}

	private void startDownload() {
		// Set before the list request goes out, so AQUtility second tap during the request cancels instead
		// of starting another run.
		isOfflineRunning = true;
		offlineCount = 0;
		// The channel is found by the Name property equal to the hot_channel_name string, and the
		// list request is built from that row.
		Channel channel = (Channel) UserDbService.getInstance(getActivity())
				.getChannelAction()
				.load(ChannelDao.Properties.Name.eq(getString(R.string.hot_channel_name)));
		// Page 1 with 20 items, so AQUtility run queues at most 20 detail requests.
		Request request = new GetNewsListReq(getActivity(), channel,
				1,
				20);
		// List results expire after 1000 * 60 * 10 = 600,000 ms (ten minutes), and
		// setRefresh(true) is set on the same request object.
		request.setExpire(
				1000L * 60 * 10).setRefresh(true);

		request.execute(new Request.Callback() {

			

			@Override
			public void progress() {
				((AQuery)viewFinder.a(R.id.switch_offline_news)).b(true);
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				// A failed list request ends the run before any detail request is queued, resets
				// both counters and shows errorMessage as a toast.
				offlineCount = 0;
				isOfflineRunning = false;
				((AQuery)viewFinder.a(R.id.switch_offline_news)).b(false);
				UIHelper.showToast(getActivity(), errorMessage);
			}

			@Override
			public void onCompleted(Object result) {
				// The result is cast to List<Item> without a check, so a result of another type
				// throws ClassCastException here.
				List<Item> items = (List<Item>) result;
				handleItems(items);
			}
			
			
			public void handleItems(List<Item> items) {
				// Returns without queuing anything when items is null or when c() on the offline
				// switch query is false. The run flags are left as startDownload set them.
				if (items == null || !(viewFinder.a(R.id.switch_offline_news).c())) {
					return;
				}
				for (Item item : items) {
					String type = item.getType();
					// Items typed "ad" or "text_live" are dropped here, before any of the type
					// branches below sees them.
					if (type.equals("ad") || type.equals("text_live")) {
						continue;
					}
	
					// 组图图片下载
					if (type.equals("pic_set")) {
						// Picture sets get their own request type. onCompleted recognises it
						// through currentRequest and then also fetches each image of the set.
						pendingRequests.add(new GetPicSetNewsDetailReq(
								getActivity(), item.getId()));
							continue;
						}
						
						if (type.equals("topic")) {
							pendingRequests.add(new GetTopicDetailReq(
									getActivity(), item.getId(), "-1"));
							continue;
						}
						
						if (type.equals("text_live")) {
							pendingRequests.add(new GetLiveDetailReq(
									getActivity(), item.getId()));
							continue;
						}
					
					// Any other type is queued as AQUtility plain news detail with the item's own channel
					// id.
					pendingRequests.add(new GetNewsDetailReq(getActivity(), item.getId(), item.getChannelId()));
				}
				// Only the first request starts here, with AQUtility one-hour expiry (60 * 60 * 1000 =
				// 3,600,000 ms); onCompleted starts the rest one by one.
				if (pendingRequests.size() > 0) {
					// This first request is held in a local, not in currentRequest. When it
					// completes, currentRequest still has its earlier value (null before any run),
					// so the picture-set branch of onCompleted judges it by that value.
					Request request = pendingRequests.remove(0);
					request.setExpire(60 * 60 * 1000L).execute(SettingsFragment.this);
				}
			}
		});
	}

	void initCleanCache() {
		// The size text is computed once, at setup. The label keeps it until the clear action or
		// updateCacheSize writes the label again.
		final String cacheSize = CacheUtils.getCacheSizeText(getActivity());
		((AQuery) viewFinder.a(R.id.btn_settings_clean_cache)).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Nothing is cleared until the user confirms. Cancel only dismisses the
						// dialog.
						new AlertDialog.Builder(getActivity())
								.setTitle(R.string.tip)
								.setMessage("点击确定将会清除所有缓存、离线的内容及图片，是否继续？")
								.setPositiveButton(R.string.ok,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The steps run in order inside one try. An
												// exception skips the remaining steps and is only
												// printed, so the label reads "0kb" only if the
												// first call succeeded.
												try {
													AQUtility.a(
															getActivity(), 0L,
															0L);
													((AQuery) viewFinder
															.a(R.id.tv_settings_cache_size))
															.a((CharSequence) "0kb");
													ImageLoader.a().b();
													ImageLoader.a().c();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										})
								.setNegativeButton(R.string.cancel,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).create().show();
					}
				});
		((AQuery) viewFinder.a(R.id.tv_settings_cache_size))
				.a((CharSequence) cacheSize);
	}

	void initAutoCheck() {
		// Read once, at setup. Later changes go through the switch listener, which writes the
		// setting but does not read it back.
		boolean isAutoCheck = AppSettings.getInstance().isAutoCheckUpdate(getActivity());

		((AQuery) viewFinder.a(R.id.btn_settings_auto_check)).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((AQuery) viewFinder
								.a(R.id.switch_settings_auto_check_update))
								.p();
					}
				});
		((AQuery) viewFinder
				.a(R.id.switch_settings_auto_check_update))
				.a(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						AppSettings.getInstance().setAutoCheckUpdate(
								cb.isChecked());
					}
				});
		((AQuery) viewFinder
				.a(R.id.switch_settings_auto_check_update))
				.b(isAutoCheck);
	}

	void initNightTheme() {
		boolean isNightTheme = AppSettings.getInstance().isNightTheme(
				getActivity());

		((AQuery) viewFinder.a(R.id.btn_settings_night_theme)).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((AQuery) viewFinder
								.a(R.id.switch_settings_night_theme))
								.p();
					}
				});
		((AQuery) viewFinder.a(R.id.btn_settings_night_theme))
				.d();
		((AQuery) viewFinder
				.a(R.id.switch_settings_night_theme))
				.a(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// The theme is applied before the choice is saved, and both use the
						// CheckBox state at click time.
						AppSettings.applyNightTheme(
								getActivity(), cb.isChecked());
						AppSettings.getInstance().setNightTheme(
								cb.isChecked());
					}
				});
		((AQuery) viewFinder
				.a(R.id.switch_settings_night_theme))
				.b(isNightTheme);
	}

	void initPush() {
		// Unlike the no-image and text-size settings, the push flag is read without a Context.
		boolean pushEnable = AppSettings.getInstance().isPushEnabled();
		((AQuery) viewFinder.a(R.id.btn_settings_push)).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((AQuery) viewFinder
								.a(R.id.switch_settings_push)).p();
					}
				});
		((AQuery) viewFinder.a(R.id.switch_settings_push))
				.a(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						AppSettings.getInstance().setPushEnabled(cb.isChecked());
					}
				});
		((AQuery) viewFinder.a(R.id.switch_settings_push))
				.b(pushEnable);
	}

	void initTextSize() {
		// Kept in the field so the dialog opened from this row pre-checks the matching entry.
		textSize= AppSettings.getInstance().getTextSize(
				getActivity());
		String size = "";
		// A value other than "small" or "middle" falls to the large label. A null from getTextSize
		// would throw NullPointerException at this equals call.
		if (textSize.equals("small")) {
			size = getActivity().getString(R.string.size_small);
		} else if (textSize.equals("middle")) {
			size = getActivity().getString(R.string.size_middle);
		} else {
			size = getActivity().getString(R.string.size_large);
		}
		((AQuery) viewFinder.a(R.id.tv_settings_textsize)).a((CharSequence) size);
		((AQuery) viewFinder.a(R.id.btn_settings_text_size)).a(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showTextSizeDialog(textSize);
					}
				});
	}

	protected void showTextSizeDialog(String textsize) {
		// One flag per entry of settings_body_size: index 0 small, 1 middle, 2 large, the same
		// indexes the click listener receives as which. Each branch sets exactly one flag.
		boolean[] checkedItems = new boolean[3];
		if (textsize.equals("small")) {
			checkedItems[0] = true;
			checkedItems[1] = false;
			checkedItems[2] = false;
		} else if (textsize.equals("middle")) {
			checkedItems[0] = false;
			checkedItems[1] = true;
			checkedItems[2] = false;
		} else {
			checkedItems[0] = false;
			checkedItems[1] = false;
			checkedItems[2] = true;
		}

		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.title_settings_textsize)
				.setMultiChoiceItems(R.array.settings_body_size, checkedItems,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								// Any tap picks that entry and closes the dialog, so the
								// multi-choice list acts as AQUtility single choice and isChecked is
								// ignored.
								dialog.dismiss();
								String value = "";
								// Each case stores the key in textSize and AppSettings, then
								// reuses value for the label text. For example, which = 2 stores
								// "large" and shows size_large.
								switch (which) {

								case 0: // "小字体";
									value = "small";
									textSize=value;
									AppSettings.getInstance().setTextSize(getActivity(),
											value);
									value = getActivity().getString(R.string.size_small);
									break;
								case 1: // "中等字体";
									value = "middle";
									textSize=value;
									AppSettings.getInstance().setTextSize(getActivity(),
											value);
									value = getActivity().getString(R.string.size_middle);
									break;
								case 2: // "大字体";
									value = "large";
									textSize=value;
									AppSettings.getInstance().setTextSize(getActivity(),
											value);
									value = getActivity().getString(R.string.size_large);
									break;
								default:
									// An index beyond the three entries is treated as middle.
									value = "middle";
									textSize=value;
									AppSettings.getInstance().setTextSize(getActivity(),
											value);
									value = getActivity().getString(R.string.size_middle);
									break;
								}
								((AQuery) viewFinder
										.a(R.id.tv_settings_textsize)).a((CharSequence) value);
							}
						}).create().show();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Item ids 1, 2 and 3, all in group 1, are the ids onContextItemSelected maps to small,
		// middle and large.
		menu.addSubMenu(1, 1, 0, getResources().getString(R.string.size_small));
		menu.addSubMenu(1, 2, 0, getResources().getString(R.string.size_middle));
		menu.addSubMenu(1, 3, 0, getResources().getString(R.string.size_large));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		String value = "";
		// Ids outside 1 to 3 go to the superclass. A handled id saves the key, updates the label
		// and returns false.
		switch (item.getItemId()) {
		case 1: // "小字体";
			AppSettings.getInstance().setTextSize(getActivity(), "small");
			value = getActivity().getString(R.string.size_small);
			break;

		case 2: // "中等字体";
			AppSettings.getInstance().setTextSize(getActivity(), "middle");
			value = getActivity().getString(R.string.size_middle);
			break;
		case 3: // "大字体";
			AppSettings.getInstance().setTextSize(getActivity(), "large");
			value = getActivity().getString(R.string.size_large);
			break;
		default:
			return super.onContextItemSelected(item);
		}
		((AQuery) viewFinder.a(R.id.tv_settings_textsize)).a((CharSequence) value);
		return false;
	}

	/**
	 * Adds FileUtils.getSize of the result of AQUtility.a(getActivity()). A zero size or any
	 * exception keeps the "0KB" default; otherwise formatSize renders the total.
	 */
	private String getCacheSize() {
		long size = 0;
		String sizeStr = "0KB";
		try {
			size += FileUtils
					.getSize(AQUtility.a(getActivity()));
			if (size > 0) {
				sizeStr = FileUtils.formatSize(size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sizeStr;
	}

	private void updateCacheSize() {
		((AQuery) viewFinder.a(R.id.tv_settings_cache_size))
				.a((CharSequence) getCacheSize());
		// Queues message 0 again after 50 ms, so handleMessage calls back into this method and the
		// label keeps being refreshed.
		handler.sendEmptyMessageDelayed(0, 50);
	}

	/**
	 * Detail-request progress is ignored; only completion and error advance the queue.
	 */
	@Override
	public void progress() {

	}

	/**
	 * A failed detail request is skipped and the queue moves on to the next one.
	 */
	@Override
	public void onError(int errorCode, String errorMessage) {
		startNextOfflineRequest();
	}

	/**
	 * The last request taken from the queue, used by onCompleted to tell whether the result
	 * belongs to AQUtility picture set.
	 */
	private Request currentRequest;

	@Override
	public void onCompleted(Object result) {
		// isAdded guards the toast, because getActivity returns null once the fragment is
		// detached. The increment sits inside the format call, so completions after detaching are
		// not counted.
		if (isAdded()) {
			UIHelper.showToast(getActivity(), String
					.format("已离线%d条新闻", ++offlineCount));
		}
		// Images are fetched only when the request that just finished is a picture-set request and
		// its result is a PicDetail. Each image URL is passed to viewFinder.a with a second
		// argument built from that URL and a callback that logs the file path.
		if (currentRequest != null && currentRequest instanceof GetPicSetNewsDetailReq) {
			if (result != null && result instanceof PicDetail) {
					List<PicDetail.Image> images = ((PicDetail)result).getImages();
					if (images != null) {
						for (PicDetail.Image img : images) {
							viewFinder.a(img.getUrl(), AQUtility.a(AQUtility.a(getActivity()), img.getUrl()), new AjaxCallback() {
								public void callback(String url, java.lang.Object drawableOrBitmap, AjaxStatus status) {
									// The returned object is cast to File, so this callback
									// expects a file result for each image.
									onImageDone(url, (File) drawableOrBitmap, status);
								};
								
								public void onImageDone(String url, File file, AjaxStatus status) {
									super.callback(url, file, status);
									if (file != null) {
										LogUtils.debug(TAG, "img下载成功："+file.getAbsolutePath());
									}
								};
							});
						}
					}
				}
			}
		// The next request is handed to AQUtility.a in a Runnable with 500L instead of being
		// started inline, whereas onError calls startNextOfflineRequest directly.
		AQUtility.a(new Runnable() {

			@Override
			public void run() {
				startNextOfflineRequest();
			}
		}, 500L);
	}

	private void startNextOfflineRequest() {
		// Each call takes the head of the queue and records it in currentRequest before executing
		// it, which is how onCompleted learns the type of the finished request.
		if (pendingRequests.size() > 0) {
			currentRequest = pendingRequests.remove(0);
			// Detail results may be reused for AQUtility day: 1000 * 60 * 60 * 24 = 86,400,000 ms.
			currentRequest.setExpire(
					1000L * 60 * 60 * 24).execute(SettingsFragment.this);
		} else {
			// An empty queue ends the run. Resetting the counter and flag lets the next switch tap
			// pass startOfflineDownload's check and start a new download.
			offlineCount = 0;
			isOfflineRunning = false;
			((AQuery) viewFinder.a(R.id.switch_offline_news))
					.b(false);
		}
	}

	@Override
	public void onDetach() {
		// After this, a late completion skips its toast because isAdded is false, and its
		// follow-up step finds the cleared queue and takes the empty-queue branch.
		super.onDetach();
		// Leaving the activity stops AQUtility run the same way AQUtility cancel tap does.
		pendingRequests.clear();
		com.androidquery.callback.AbstractAjaxCallback.cancel();
		offlineCount = 0;
		isOfflineRunning = false;

	}

}
