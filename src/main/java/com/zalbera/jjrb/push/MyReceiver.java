/*
 * Receives JPush broadcasts and turns them into app actions. onReceive stores and registers the
 * registration id, and passes custom messages to handleMessage. handleMessage parses the JSON
 * extra into a PushMessage and dispatches on its type. The handlers clear stored news files,
 * refresh or take down channels, force an update, bump the unread count, clear user data,
 * re-register the push id, or fetch a news item and post a notification for it.
 * Notification-received and notification-opened events are only logged. Notification ids come from
 * the shared counter AppConstants.notificationId: showNewsNotification increments it and
 * postNotification reuses the same value.
 */
package com.zalbera.jjrb.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.ActivityStack;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.app.AppVersion;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.db.DbService;
import com.zalbera.jjrb.data.db.PushMessage;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.db.VoteResultDao;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetChanelListReq;
import com.zalbera.jjrb.data.io.news.GetNewsDetailReq;
import com.zalbera.jjrb.data.io.news.GetNewsItemReq;
import com.zalbera.jjrb.data.io.news.GetPicSetNewsDetailReq;
import com.zalbera.jjrb.helper.ChannelHelper;
import com.zalbera.jjrb.helper.MessageCounter;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.ui.activity.NewsDetailActivity;
import com.zalbera.jjrb.ui.activity.PicSetActivity;
import com.zalbera.jjrb.ui.activity.TextLiveDetailActivity;
import com.zalbera.jjrb.ui.activity.TopicDetailActivity;
import com.zalbera.jjrb.ui.activity.WebViewActivity;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.FileUtils;
import com.zalbera.jjrb.utils.Logger;

import java.io.File;
import java.util.List;

/**
 * 自定义接收器
 * 
 */
public class MyReceiver extends BroadcastReceiver {

	/**
	 * The intent action picks exactly one branch; actions not listed fall through and do nothing
	 * after the extras are logged.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Logger.info("MyReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// The id is kept in the session first, then sent to the server through SessionManager.
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("MyReceiver", "pushId:" + regId);
			//保存pushId
			AppSession.getInstance().setPushId(regId);
			SessionManager.getInstance().registerPushId(context,regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED
				.equals(intent.getAction())) {
			Logger.info("MyReceiver",
					"自定义的消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Logger.info("MyReceiver",
					"通知: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Logger.info("MyReceiver",
					"点击通知: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification id is read as an int and the connection-change flag as a boolean. Every
		// other key is read as a String.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
			
		}
		return sb.toString();
	}

	/**
	 * Reads EXTRA_EXTRA, not EXTRA_MESSAGE, and skips a payload that PushUtil.isEmpty reports as
	 * empty. Any exception from parsing or from a handler is caught and printed, so a malformed or
	 * unknown payload is dropped without breaking the receiver. A payload without a type fails on
	 * equals and lands in that catch.
	 */
	private void handleMessage(Context context, Bundle bundle) {
		// json格式：{"type":"...","data":"..."}
		String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Logger.debug("MyReceiver", json);
		if (!PushUtil.isEmpty(json)) {
			try {
				Gson gson = new Gson();
				PushMessage push = gson.fromJson(json,
						new TypeToken<PushMessage>() {

						}.getType());
				// 1、根据type作相应处理
				if (push.getType().equals("news")) {
					// 新闻推荐
					// 2、根据data内容显示相应通知
					this.handleNews(context, push);
				} else if (push.getType().equals(
						"updateNewsOnline")) {
					// 根据data，更新线上新闻,data=newsId
					this.handleUpdateNewsOnline(context, push);
				} else if (push.getType().equals("updateChannels")) {
					// 更新频道
					this.handleUpdateChannels(context, push);
				} else if (push.getType().equals("offChannels")) {
					// 根据data的频道Id,下线频道
					this.handleOffChannels(context, push);
				} else if (push.getType().equals("forceUpdate")) {
					// 强制更新
					AppSession.getInstance().setForceUpdate(true);
					// 如果app可见，就立即弹出更新框
					if (ActivityStack.isAppVisible()) {
						// The forced-update dialog appears at once only over a visible activity;
						// otherwise the flag set above is what remains for later.
						AppVersion.getInstance().update(
								ActivityStack.getInstance().getTopActivity(),
								true);
					}
				} else if (push.getType().equals("replyMsg")) {
					this.handleReplyMsg(context, push);
				} else if (push.getType().equals("clearData")) {
					this.handleClearData(context, push);
				} else if (push.getType().equals(
						"uploadPushId")) {
					this.handleUploadPushId(context, push);
				} else {
					// Unrecognized types are only logged.
					Logger.error("MyReceiver", "未定义的消息类型");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * With no stored id, only JPushInterface.getRegistrationID is called and nothing is sent to
	 * the server here. Otherwise the stored id is registered again with the server.
	 */
	private void handleUploadPushId(Context context, PushMessage push) {
		String pushId = AppSession.getInstance().getPushId(context);
		if (TextUtils.isEmpty(pushId)) {
			JPushInterface.getRegistrationID(context);
		} else {
			SessionManager.getInstance().registerPushId(context, pushId);
		}
	}

	private void handleClearData(final Context context, PushMessage push) {
		// The clearing runs on a new thread so onReceive returns quickly; failures there are
		// caught and printed.
		new Thread() {

			@Override
			public void run() {
				try {
					AppSession.clearUserData(context);
					// 清除缓存数据
					AppSession.clearCache();
					com.androidquery.util.AQUtility.a(context, 0L, 0L);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Plays the default notification sound and increments the unread count. The counter's listener
	 * is told of the change only if one is registered.
	 */
	private void handleReplyMsg(Context context, PushMessage push) {
		Logger.info("MyReceiver", "有新消息");
		Uri ringtoneUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(context, ringtoneUri);
		r.play();
		AppSession.getInstance().addUnreadMessage();
		MessageCounter.CountListener listener = MessageCounter.getInstance()
				.getCountListener();
		if (null != listener) {
			listener.onCountChanged();
		}
	}

	/**
	 * The push data is a news id, and at most one thing is removed, tried in order: the file
	 * returned for the news-detail URL, then the file for the picture-set URL. Only when neither
	 * file exists is the vote row removed, keyed by "vote" plus the id, e.g. data "123" gives
	 * "vote123".
	 */
	private void handleUpdateNewsOnline(Context context, PushMessage push) {
		File dir = com.androidquery.util.AQUtility.a(context);
		String data = push.getData();
		String url = new GetNewsDetailReq(context, data, "").url();
		File newsCache = com.androidquery.util.AQUtility.a(dir, url);
		if (newsCache != null && newsCache.exists()) {
			FileUtils.deleteFile(newsCache);
		}else {
			String picSetNews = new GetPicSetNewsDetailReq(context, data).url();
			File picSetNewsCache = com.androidquery.util.AQUtility.a(dir, picSetNews);
			if (picSetNewsCache != null && picSetNewsCache.exists()) {
				FileUtils.deleteFile(picSetNewsCache);
			}else {
				boolean contains = UserDbService.getInstance(context).getVoteResultAction().contains(VoteResultDao.Properties.Id.eq("vote"+data));
				if (contains) {
					UserDbService.getInstance(context).getVoteResultAction().delete(VoteResultDao.Properties.Id.eq("vote"+data));
				}
			}
		}
	}

	private void handleOffChannels(Context context, PushMessage push) {
		String data = push.getData();
		//如果是头条，则不处理
		if(data.equals("1")) {
			Logger.error("MyReceiver", "头条不能下线");
		}else {
			Logger.info("MyReceiver", "推送消息，频道下线：" + data);
			// 加载接口
			new GetChanelListReq(context, 1).setRefresh(true).setExpire(24 * 60 * 60 * 1000).execute(null);
			//下线频道
			ChannelHelper.getInstance().offChannel(context, data);
		}
	}

	private void handleUpdateChannels(final Context context, final PushMessage push) {
		Logger.info("MyReceiver", "推送消息，更新频道");
		// Reloads channels with up to 3 retries; errors are ignored, so a failed reload leaves the
		// current channels untouched.
		new GetChanelListReq(context,
				1).setRefresh(true).setRetry(3).setExpire(24 * 60 * 60 * 1000).execute(new Request.Callback() {

			@Override
			public void onCompleted(Object o) {
				// The result is cast to a channel list without a check; a result of another type
				// would throw ClassCastException here.
				onChannelsLoaded((List<Channel>) o);
			}

			@Override
			public void progress() {

			}

			@Override
			public void onError(int code, String message) {
			}
			
			// A null list changes nothing. Otherwise the list is saved in ChannelHelper at once,
			// and the database writes move to a background thread.
			public void onChannelsLoaded(final List<Channel> channels) {
				if (channels != null) {
					ChannelHelper.getInstance().saveChannels(channels);
					new Thread(){

						@Override
						public void run() {
							//更新频道名称
							DbService.getInstance(context).getChannelAction().save(channels);
							List<Channel> cacheChannels = UserDbService.getInstance(context).getChannelAction().loadAll();
							for(Channel cacheChannel : cacheChannels) {
								loop : for(Channel channel : channels) {
									if(cacheChannel.getId().equals(channel.getId())) {
										//更新名称
										cacheChannel.setName(channel.getName());
										UserDbService.getInstance(context).getChannelAction().save(cacheChannel);
										// Leaves the inner loop after the first id match, so each
										// stored channel is saved at most once.
										break loop;
									}
								}
							}
						}
						
					}.start();
					
				}
			}

			
		});
	}

	/**
	 * The push data is a news id; the item is fetched with up to 3 retries. The push is stored and
	 * a notification shown only when a non-null item arrives, and errors are dropped without a
	 * notification.
	 */
	private void handleNews(final Context context, final PushMessage message) {
		String newsId = message.getData();
        GetNewsItemReq req = new GetNewsItemReq(context, newsId);
        req.setRetry(3).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object o) {
				onItemLoaded((Item) o);
			}
			
			@Override
			public void progress() {
			}
			
			@Override
			public void onError(int code, String message) {
			}

        	
			public void onItemLoaded(Item item) {
				if (item != null) {
					//保存推送消息到数据库
					UserDbService.getInstance(context).getPushMessageAction().save(message);
					
					showNewsNotification(context, item, message);
				}
			}
        });
	}


	/**
	 * 显示新闻通知栏
	 */
	public void showNewsNotification(Context context, Item item,
			PushMessage message) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The target depends on the item type. pic_set, text_live and every other unlisted type
		// pass the whole item as "news.item". topic and banner pass only the id and "topic.type".
		// ad opens the web view with the title and website URL.
		Intent intent = null;
		if (item.getType().equals("pic_set")) {
			intent = new Intent(context, PicSetActivity.class);
			intent.putExtra("news.item", item);
		} else if (item.getType().equals("topic")
				|| item.getType().equals(Item.TYPE_BANNER)) {
			intent = new Intent(context, TopicDetailActivity.class);
			intent.putExtra("id", item.getId());
			intent.putExtra("topic.type",
					"topic.type.news");
		} else if (item.getType().equals("ad")) {
			intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("title", item.getTitle());
			intent.putExtra("url", item.getWebsite());
		} else if (item.getType().equals("text_live")) {
			intent = new Intent(context, TextLiveDetailActivity.class);
			intent.putExtra("news.item", item);
		} else {
			intent = new Intent(context, NewsDetailActivity.class);
			intent.putExtra("news.item", item);
		}

		// NEW_TASK is needed because the activity is started from a receiver context rather than
		// from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent;
		// When the app is visible, a plain activity PendingIntent is enough. Otherwise
		// TaskStackBuilder puts NewsDetailActivity's parent stack under the target, whatever the
		// item type, so Back leads into the app. Channels are also loaded if none are in memory
		// yet.
		if (ActivityStack.isAppVisible()) {
			// Incrementing the counter gives each PendingIntent its own request code. Without it,
			// FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification's intent,
			// because intents differing only in extras count as the same.
			pendingIntent = PendingIntent.getActivity(context,
					++AppConstants.notificationId, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(NewsDetailActivity.class);
			stackBuilder.addNextIntent(intent);
			pendingIntent = stackBuilder.getPendingIntent(
					++AppConstants.notificationId,
					PendingIntent.FLAG_UPDATE_CURRENT);
			List<Channel> channels = ChannelHelper.getInstance().getChannels();
			if (channels == null || channels.isEmpty()) {
				ChannelHelper.getInstance().loadChannels(context);
			}
		}
		postNotification(context, nm, message, pendingIntent, null);
	}

	// 发送通知
	@SuppressLint("NewApi")
	private void postNotification(final Context context,
			NotificationManager nm, PushMessage message,
			PendingIntent pendingIntent, RemoteViews sampleView) {
		// 检测用户是否开启通知
		if (ActivityStack.isAppVisible()
				|| AppSession.getInstance().isNotificationEnabled()) {
			NotificationCompat.Builder notification = new NotificationCompat.Builder(
					context);
			// SDK_INT > 20 means API 21 and up, which get the round launcher icon.
			notification.setSmallIcon(Build.VERSION.SDK_INT > 20 ? R.drawable.ic_launcher_round: R.drawable.ic_launcher);
			notification.setColor(context.getResources().getColor(R.color.icon_blue));
			notification.setLargeIcon(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ic_launcher));
			notification.setAutoCancel(true);
			notification.setDefaults(Notification.DEFAULT_ALL);
			// The ticker shows the raw title, while the title and description are rendered as HTML
			// through Html.fromHtml.
			notification.setTicker(message.getTitle());
			notification.setContentTitle(Html.fromHtml(message.getTitle()));
			notification.setContentText(Html.fromHtml(message.getDesc()));
			notification.setWhen(message.getDate());
			notification.setContentIntent(pendingIntent);
			android.support.v4.app.NotificationCompat.BigTextStyle bigStyle = new android.support.v4.app.NotificationCompat.BigTextStyle();
			bigStyle.bigText(Html.fromHtml(message.getDesc()));
			notification.setStyle(bigStyle);
			// Uses the counter value already incremented in showNewsNotification, so each news
			// push gets its own notification instead of replacing the previous one.
			nm.notify(AppConstants.notificationId, notification.build());
		}
	}

}
