/*
 * Runs the app's main screen: a left slide-out menu wrapping the content, a toolbar, a five-page
 * pager and a bottom bar of tab buttons. onCreate builds these in a fixed order, drawer first,
 * because the drawer installs the content layout and creates the ViewFinder that later steps use.
 * The pager and bottom bar stay in step through selectTab, onPageSelected and checkCurrentTab,
 * while the toolbar slides away and back together with NewsFragment's tabs under the
 * toolbarVisible flag. Login and logout callbacks rebuild the menu's account area through
 * bindUser, and network callbacks raise or dismiss one alert banner.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.query.ViewFinder;
import com.query.util.TaskRunner;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.ActivityStack;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.app.AppVersion;
import com.zalbera.jjrb.service.ShareHelper;
import com.zalbera.jjrb.service.VerifyCodeSender;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.user.LoginReq;
import com.zalbera.jjrb.helper.MessageCounter;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.helper.SessionManager.UserListener;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.EPaperListener;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.fragment.epaper.EPaperFragment;
import com.zalbera.jjrb.ui.fragment.news.NewsFragment;
import com.zalbera.jjrb.ui.fragment.settings.SettingsFragment;
import com.zalbera.jjrb.ui.fragment.subscriptions.SubscriptionsFragment;
import com.zalbera.jjrb.ui.fragment.topic.TopicsFragment;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.NetworkMonitor;

import de.notice.android.widget.banner.NoticeBanner;
import de.notice.android.widget.banner.NoticeConfig;
import de.notice.android.widget.banner.NoticeListener;
import de.notice.android.widget.banner.NoticeStyle;

import in.srain.cube.views.ptr.util.PtrCLog;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Registers itself with SessionManager as a UserListener in onCreate; that registration is
 * released in onDestroy.
 */
public class MainActivity extends BaseActivity implements UserListener, EPaperListener {

	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Static and public, so it can be read without a reference to this activity; initBottomBar
	 * overwrites it each time the activity is created.
	 */
	public static int bottomBarHeight;

	/**
	 * Created in initMenuDrawer once the drawer has set the content and menu layouts; anything
	 * that uses it before initMenuDrawer runs finds null.
	 */
	ViewFinder views;
	/**
	 * Built on the first network disconnect and kept afterwards; null until then.
	 */
	NoticeBanner noticeBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "main.onCreate");

		ShareSDK.initSDK(this);
		// Lets SessionManager deliver onLogin and onLogout here so the drawer's account area can
		// be rebuilt.
		SessionManager.getInstance().addUserListener((UserListener) this);
		VerifyCodeSender.getInstance().init(this);

		// Must come first: the drawer sets activity_main as the content and creates views, and
		// both initToolbar and initPager look up views from that layout.
		initMenuDrawer();
		initToolbar();
		initPager();
		// Runs after initPager because selectTab calls pager.setCurrentItem.
		initBottomBar(savedInstanceState);

		PtrCLog.setLogLevel(1);
		checkUpdate();
	}
	
	private void checkUpdate() {
		AppVersion.getInstance().checkUpdate(this, false);
	}

	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// A tap anywhere on the toolbar refreshes the news fragment's current page, whichever tab
		// is showing.
		toolbar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				newsFragment.refreshCurrentPage();
			}
		});
		menuButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
		menuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuDrawer.toggleMenu();
			}
		});
		toolbar.findViewById(R.id.btn_search).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastUtils.openSearch(MainActivity.this);
					}
				});
	}

	private MenuDrawer menuDrawer;

	public void initMenuDrawer() {
		// The drawer wraps the activity, so the content layout goes through
		// menuDrawer.setContentView rather than the activity's own setContentView.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, 0);
		menuDrawer.setContentView(R.layout.activity_main);
		menuDrawer.setMenuView(R.layout.left_menu);

		views = new ViewFinder(this);
		// The dimension is converted to pixels, and the int cast truncates any fraction.
		menuDrawer.setMenuSize((int) getResources().getDimension(
				R.dimen.size_drawer));
		// ARGB value: alpha 0x30 (48 of 255, about 19% opacity) over light gray.
		menuDrawer.setDropShadowColor(0x30CECECE);
		// Fills the account area from the stored user at startup; a null user shows the login
		// buttons instead.
		bindUser(AppSession.getUser(this));

		views.id(R.id.menu_forum).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtils.openForum(MainActivity.this);
			}
		});
		views.id(R.id.menu_my_favorite).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the session user at click time, so a login made after startup is taken
				// into account.
				User user = AppSession.getUser(MainActivity.this);
				if (user == null) {
					ToastUtils.openLogin(MainActivity.this);
				} else {
					ToastUtils.openFavorites(MainActivity.this);
				}
			}
		});
		views.id(R.id.menu_activities).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtils.openActivities(MainActivity.this);
			}
		});
		views.id(R.id.menu_game).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ToastUtils.openGame(MainActivity.this);
			}
		});
		views.id(R.id.menu_about).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String title = getString(R.string.about);
				ToastUtils.openWebPage(MainActivity.this, title, "file:///android_asset/about.htm");
			}
		});
	}

	/**
	 * Switches the drawer between the logged-in layout (avatar, name, logout, messages badge) and
	 * the logged-out layout (platform and login buttons); null selects logged out.
	 */
	private void bindUser(final User user) {
		if (user != null) {
			views.id(R.id.layout_menu_login).visible();
			views.id(R.id.layout_menu_unlogin).gone();
			if (!TextUtils.isEmpty(user.getUserIcon())) {
				views.id(R.id.image_menu_user).image(user.getUserIcon(), true,
						true, 200, R.drawable.ic_post_user_def, null, -1);
			} else {
				views.id(R.id.image_menu_user).image(R.drawable.ic_post_user_def);
			}
			views.id(R.id.image_menu_user).clicked(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastUtils.openUserInfo(MainActivity.this);
				}
			});
			// Display name fallback: nickname, then phone, then email, then uid. A user with an
			// empty nickname and phone but a set email shows the email.
			String nickname = user.getNickname();
			if (TextUtils.isEmpty(nickname)) {
				nickname = user.getPhone();
			}
			if (TextUtils.isEmpty(nickname)) {
				nickname = user.getEmail();
			}
			if (TextUtils.isEmpty(nickname)) {
				nickname = user.getUid();
			}
			views.id(R.id.tv_menu_nickname).text(nickname);
			views.id(R.id.btn_menu_logout).clicked(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SessionManager.getInstance().logout(MainActivity.this);
				}
			});
			views.id(R.id.btn_menu_message).clicked(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.openMessages(MainActivity.this);
					AppSession appSession = AppSession.getInstance();
					appSession.clearMessageCount();
					// Clears the stored count and hides the badge right away, without waiting for
					// a count callback.
					views.id(R.id.tv_msg_ccount).text("").invisible();
				}
			});
			// A positive count is shown as a number; zero or below hides the badge with INVISIBLE,
			// so it keeps its layout space.
			int count = AppSession.getInstance().getMessageCount();
			if (count > 0) {
				views.id(R.id.tv_msg_ccount).text(String.valueOf(count)).visible();
			} else {
				views.id(R.id.tv_msg_ccount).text("").invisible();
			}
			// Installed only while logged in; each callback re-reads the count from AppSession and
			// shows the badge when it is positive.
			MessageCounter.getInstance().setListener(new MessageCounter.CountListener() {
				@Override
				public void onCountChanged() {
					int count = AppSession.getInstance().getMessageCount();
					if (count > 0) {
						views.id(R.id.tv_msg_ccount).text(String.valueOf(count)).visible();
					}
				}
			});
		} else {
			// Logged-out branch: each platform button asks ShareHelper to authorize with the
			// matching ShareSDK platform, and the phone and more buttons both open the login
			// screen.
			views.id(R.id.layout_menu_login).gone();
			views.id(R.id.layout_menu_unlogin).visible();
			views.id(R.id.btn_menu_weibo).clicked(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ShareHelper.getInstance(MainActivity.this).authorize(
							new SinaWeibo(MainActivity.this));
				}
			});
			views.id(R.id.btn_menu_weixin).clicked(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ShareHelper.getInstance(MainActivity.this)
							.authorize(new Wechat(MainActivity.this));
				}
			});
			views.id(R.id.btn_menu_qq).clicked(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ShareHelper.getInstance(MainActivity.this).authorize(new QQ(MainActivity.this));
				}
			});
			views.id(R.id.btn_menu_phone).clicked(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastUtils.openLogin(MainActivity.this);
				}
			});
			views.id(R.id.btn_menu_more).clicked(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastUtils.openLogin(MainActivity.this);
				}
			});
		}
	}

	@Override
	public void onLogout() {
		// Resets the drawer to the logged-out layout.
		bindUser(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button toggles the drawer, the same as menuButton.
		case android.R.id.home:
			menuDrawer.toggleMenu();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * One instance of each page, created with the activity. The adapter hands out these same
	 * objects, and the toolbar, back handling and tab clicks call newsFragment directly.
	 */
	NewsFragment newsFragment = new NewsFragment();
	EPaperFragment epaperFragment = new EPaperFragment();
	SubscriptionsFragment subscriptionsFragment = new SubscriptionsFragment();
	TopicsFragment topicsFragment = new TopicsFragment();
	SettingsFragment settingsFragment = new SettingsFragment();
	private MyPagerAdapter pagerAdapter;
	private ViewPager pager;
	View bottomBar;
	/**
	 * Last index passed to selectTab; initBottomBar reads a saved value for it under the "status"
	 * key.
	 */
	int currentTab = 0;
	Toolbar toolbar;
	ImageButton menuButton;
	Object lock = new Object();

	/**
	 * Serves the five fixed fragment instances. POSITION_NONE marks every page as changed whenever
	 * notifyDataSetChanged runs, so the pager rebuilds them all.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 5;
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0)
				return newsFragment;
			// 1 gives e-paper, 2 subscriptions, 3 topics; any other position, 4 included, gives
			// settings.
			return position == 1 ? epaperFragment : position == 2 ? subscriptionsFragment : position == 3 ? topicsFragment : settingsFragment;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	private void initBottomBar(Bundle savedInstanceState) {
		bottomBar = findViewById(R.id.bottomBarContainer);
		// Measuring with UNSPECIFIED in both directions gives the bar's natural height before
		// layout has run, so bottomBarHeight is set already during onCreate.
		bottomBar.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		bottomBarHeight = bottomBar.getMeasuredHeight();

		// A fresh start opens the first tab. On restore, getInt returns 0 when "status" is absent,
		// which also opens the first tab.
		if (savedInstanceState == null) {
			selectTab(0);
		} else {
			currentTab = savedInstanceState.getInt("status");
			selectTab(currentTab);
		}

		views.id(R.id.func_menu_news).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// While the news channel panel is open, a tab tap only closes the panel and
				// re-checks the current page's button; a second tap then switches tabs. The other
				// four handlers follow the same pattern.
				if (newsFragment.isChannelsOpen()) {
					checkCurrentTab();
					newsFragment.closeChannels();
				} else {
					selectTab(0);
				}
			}
		});
		views.id(R.id.func_menu_dubao).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (newsFragment.isChannelsOpen()) {
					checkCurrentTab();
					newsFragment.closeChannels();
				} else {
					selectTab(1);
				}
			}
		});
		views.id(R.id.func_menu_dingyue).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (newsFragment.isChannelsOpen()) {
					checkCurrentTab();
					newsFragment.closeChannels();
				} else {
					selectTab(2);
				}
			}
		});
		views.id(R.id.func_menu_zhuanti).clicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (newsFragment.isChannelsOpen()) {
					checkCurrentTab();
					newsFragment.closeChannels();
				} else {
					selectTab(3);
				}
			}
		});
		views.id(R.id.func_menu_settings).clicked(new OnClickListener() {
			int index = 0;

			@Override
			public void onClick(View v) {
				if (newsFragment.isChannelsOpen()) {
					checkCurrentTab();
					newsFragment.closeChannels();
				} else {
					selectTab(4);
				}
			}
		});
	}

	private void initPager() {
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		// With five pages, a limit of 4 keeps every page alive while swiping, so no fragment is
		// torn down.
		pager.setOffscreenPageLimit(4);
		pager.setAdapter(pagerAdapter);

		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				// Once scrolling settles, re-marks the button for the page that is actually
				// showing.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					checkCurrentTab();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Same index-to-button mapping as checkCurrentTab; an index outside 0–4 changes no
				// button.
				switch (position) {
				case 0:
					views.id(R.id.func_menu_news).checked(true);
					break;
				case 1:
					views.id(R.id.func_menu_dubao).checked(true);
					break;
				case 2:
					views.id(R.id.func_menu_dingyue).checked(true);
					break;
				case 3:
					views.id(R.id.func_menu_zhuanti).checked(true);
					break;
				case 4:
					views.id(R.id.func_menu_settings).checked(true);
					break;
				}
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.debug(TAG, "main.onRestoreInstanceState");
		if (savedInstanceState != null) {
			// The saved value is the identity hash of the previous newsFragment. After a restore,
			// newsFragment is a new instance, so the hashes differ; a missing key reads as 0. Then
			// every stacked activity is finished, this one is re-added, and WelcomeActivity
			// starts.
			if (savedInstanceState.getInt("newsFragment.hashCode") != newsFragment
					.hashCode()) {
				Logger.debug(TAG, "main.recreate");
				ActivityStack.getInstance().finishAll();
				ActivityStack.getInstance().add(this);
				startActivity(new Intent(this, WelcomeActivity.class));
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written before super so the value is part of the saved state that onRestoreInstanceState
		// compares.
		outState.putInt("newsFragment.hashCode", newsFragment.hashCode());

		super.onSaveInstanceState(outState);
		Logger.debug(TAG, "main.onSaveInstanceState");
	}

	@SuppressLint("NewApi")
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(TAG, "main.onResume:" + newsFragment);

		// Marks the main screen active; onDestroy sets it back to false.
		ActivityStack.setMainActive(true);
		JPushInterface.resumePush(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back is handled in order: an open or opening drawer is closed, then an open channel
		// panel, then a hidden toolbar is shown; only after all that does confirmExit decide
		// whether the activity really leaves.
		int drawerState = menuDrawer.getDrawerState();
		if (drawerState == MenuDrawer.STATE_OPEN
				|| drawerState == MenuDrawer.STATE_OPENING) {
			closeDrawerDelayed();
		} else if (newsFragment.isChannelsOpen()) {
			newsFragment.closeChannels();
		} else if (!toolbarVisible) {
			showToolbar();
		} else {
			if (ActivityStack.getInstance().confirmExit(this)) {
				super.onBackPressed();
			}
		}
	}

	private boolean toolbarVisible = true;

	@Override
	public void hideToolbar() {
		// The flag makes repeated calls do nothing. The toolbar slides up by its full height over
		// 800 ms, and the news tabs move by the same amount so they stay under it.
		if (toolbarVisible) {
			toolbarVisible = false;
			toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
			newsFragment.translateTabs(-toolbar.getHeight());
		}
	}

	@Override
	public boolean isToolbarVisible() {
		return toolbarVisible;
	}

	@Override
	public void showToolbar() {
		// Does nothing while the channel panel is open; toolbarVisible stays false, so a later
		// call can still show it.
		if (!toolbarVisible && !newsFragment.isChannelsOpen()) {
			toolbarVisible = true;
			toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
			newsFragment.showTabs();
		}
	}

	/**
	 * Jumps to the page without animation and brings the toolbar back 500 ms later. An index
	 * outside 0–4 only updates currentTab and leaves the pager as it was.
	 */
	public void selectTab(int index) {
		currentTab = index;
		switch (index) {
		case 0:
			pager.setCurrentItem(0, false);
			break;
		case 1:
			pager.setCurrentItem(1, false);
			break;
		case 2:
			pager.setCurrentItem(2, false);
			break;
		case 3:
			pager.setCurrentItem(3, false);
			break;
		case 4:
			pager.setCurrentItem(4, false);
			break;
		}

		TaskRunner.postDelayed(new Runnable() {

			@Override
			public void run() {
				showToolbar();
			}
		}, 500);
	}

	@Override
	protected void onDestroy() {
		// Releases the session listeners, the share SDK, any banners and the network listener
		// before super.onDestroy. It then clears the active flag, finishes the rest of the stack
		// and cancels all of this app's notifications.
		SessionManager.getInstance().release();
		ShareSDK.stopSDK(this);
		NoticeBanner.clearAll(this);
		NetworkMonitor.getInstance(this).removeListener(this);
		super.onDestroy();
		ActivityStack.setMainActive(false);
		ActivityStack.getInstance().finishAll();
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	@Override
	public void onNetworkDisconnect() {
		Logger.debug(TAG, "onNetworkDisconnect");
		// The banner is built and shown only when none exists yet; once created, later disconnects
		// leave it as it is.
		if (noticeBanner != null && noticeShown) {
		} else {
			if (noticeBanner == null) {
				// The banner stays up for 5000 ms unless it is tapped away first.
				NoticeConfig config = new NoticeConfig.Builder().setDuration(5000).build();
				noticeBanner = NoticeBanner.make(this, getString(R.string.tip_network_error), NoticeStyle.ALERT, R.id.crouton_container);
				noticeBanner.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						NoticeBanner.hide(noticeBanner);
					}
				}).setConfig(config).show();
				// The listener keeps noticeShown in step with the banner's visibility.
				noticeBanner.setListener(new NoticeListener() {
					@Override
					public void onHidden() {
						noticeShown = false;
					}

					@Override
					public void onShown() {
						noticeShown = true;
					}
				});
			}
		}
	}

	boolean noticeShown = false;

	@Override
	public void onNetworkConnected(int type) {
		Logger.debug(TAG, "onNetworkConnected:" + type);
		if (noticeBanner != null) {
			// Reconnecting dismisses the banner if one has been created.
			noticeBanner.dismiss();
		}
	}

	private void closeDrawerDelayed() {
		// Closes the drawer after a 150 ms delay rather than at once.
		menuDrawer.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuDrawer.closeMenu();
			}
		}, 150);
	}

	@Override
	public void onLogin(User user) {
		TaskRunner.cleanCache(getApplicationContext(), 0, 0);
		String gender = user.getGender();
		// Gender values that are neither localized string are mapped: "1" or "m" becomes male, and
		// anything else, such as "0" or "f", becomes female. A null gender is left null.
		if (gender != null && !gender.equals(getString(R.string.male)) && !gender.equals(getString(R.string.female))) {
			if (gender.equals("1") || gender.equals("m")) {
				user.setGender(getString(R.string.male));
			} else {
				user.setGender(getString(R.string.female));
			}
		}
		bindUser(user);
		// Saves the normalized user before notifying, so listeners reading AppSession see the new
		// user.
		AppSession.saveUser(this, user);
		SessionManager.notifyLogin(this);

		// Only a user without a push id is bound. The stored id is used when there is one;
		// otherwise the JPush registration id is requested and its return value is not used.
		if (TextUtils.isEmpty(user.getPushId())) {
			String pushId = AppSession.getInstance().getPushId(this);
			if (!TextUtils.isEmpty(pushId)) {
				SessionManager.getInstance().bindPushId(this, pushId);
			} else {
				JPushInterface.getRegistrationID(this);
			}
		}
	}

	@Override
	public void platformLogin(final User platformUser) {
		if (platformUser != null) {
			// Attaches the device push id before the login request is sent, so the server receives
			// it along with the platform user.
			platformUser.setPushId(AppSession.getInstance().getPushId(this));
			new LoginReq(this, platformUser).execute(new Request.Callback() {
				@Override
				public void onCompleted(Object object) {
					handleLoginResult((User) object);
				}

				@Override
				public void progress() {
					progressDialog.setMessage(getString(R.string.tip_loading_login));
					progressDialog.show();
				}

				@Override
				public void onError(int code, String desc) {
					progressDialog.dismiss();
					ToastUtils.showToast(getApplicationContext(), desc);
				}

				public void handleLoginResult(User user) {
					progressDialog.dismiss();
					if (user != null) {
						// Copies the server's uid onto the platform user, then finishes through
						// onLogin with the server's user. A null result only dismisses the dialog.
						platformUser.setUid(user.getUid());
						onLogin(user);
					}
				}
			});
		}
		Logger.debug(TAG, "platformLogin:" + platformUser);
	}

	@Override
	public boolean isNewsOpen() {
		// Reports whether the news channel panel is open, not which pager page is selected.
		return newsFragment.isChannelsOpen();
	}

	// Marks the bottom bar item that matches the pager's current page.
	private void checkCurrentTab() {
		switch (pager.getCurrentItem()) {
		case 0:
			views.id(R.id.func_menu_news).checked(true);
			break;
		case 1:
			views.id(R.id.func_menu_dubao).checked(true);
			break;
		case 2:
			views.id(R.id.func_menu_dingyue).checked(true);
			break;
		case 3:
			views.id(R.id.func_menu_zhuanti).checked(true);
			break;
		case 4:
			views.id(R.id.func_menu_settings).checked(true);
			break;
		}
	}

	@Override
	public void refreshUserInfo() {
		User user = AppSession.getUser(this);
		// Updates only the fields that have non-empty values; an empty icon or nickname leaves the
		// current display unchanged.
		if (user != null && !TextUtils.isEmpty(user.getUserIcon())) {
			views.id(R.id.image_menu_user).image(user.getUserIcon(), true, true);
		}
		if (user != null && !TextUtils.isEmpty(user.getNickname())) {
			views.id(R.id.tv_menu_nickname).text(user.getNickname());
		}
	}
}
