package net.dravator.mobile.dao;

import android.content.Context;
import android.text.TextUtils;

import com.valriria.dac.IDacConfig;

/**
 * Base of the DAO classes: the server addresses they post to and the DAC configuration they pass
 * on. The API address may be replaced by one stored under SP_SERVER_URL in the APP_CONFIG
 * preferences; without it BuildConfig's address is used.
 */
public abstract class BaseDao {

	protected Context mContext;
	protected IDacConfig mConfig;

	protected BaseDao(Context context, IDacConfig config) {
		this.mContext = context;
		this.mConfig = config;
	}

	/**
	 * The versioned API address, e.g. "https://api.newsapp.example/v300".
	 */
	protected String getUrl() {
		String url = null;
		if (mContext != null) {
			url = mContext.getSharedPreferences(BuildConfig.APP_CONFIG_NAME, Context.MODE_PRIVATE)
					.getString(BuildConfig.SP_SERVER_URL, null);
		}
		return TextUtils.isEmpty(url) ? BuildConfig.APP_URL : url;
	}

	/**
	 * The server's host address, where the pages and scripts of news details live.
	 */
	protected String getHostUrl() {
		return BuildConfig.APP_HOST_URL;
	}

	/**
	 * The live service's API address.
	 */
	protected String getLiveApiUrl() {
		return BuildConfig.LIVE_APP_URL;
	}
}
