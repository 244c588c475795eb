/*
 * Sends multipart HTTP POST uploads: a topic with optional pictures, and a user avatar. Each
 * upload builds a fresh client with createHttpClient and stamps the shared device, version,
 * session and credential headers through addCommonHeaders. It then posts and counts as successful
 * only when the HTTP status is 200 and the JSON body's resultCode is also 200. The client's
 * connection manager is shut down in finally, so every call opens and closes its own connections.
 * The avatar upload also copies the returned icon into the stored user.
 */
package com.zalbera.jjrb.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.app.AppVersion;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class PostHealper {

	private static final String logTag = PostHealper.class.getSimpleName();

	/**
	 * Gson target for the upload reply; only resultCode is read, and 200 means the server accepted
	 * the upload.
	 */
	public static class Result {
		public int resultCode;
		public String resultMsg;
	}

	/**
	 * Reply of the avatar upload. Gson fills userInfo by reflection even though the field is
	 * package-private, and only its icon value is used.
	 */
	public static class UploadUserIconResult {
		public int resultCode;
		public String resultMsg;
		User userInfo;
	}

	/**
	 * 添加统一的请求头
	 */
	private static void addCommonHeaders(Context context, HttpPost httpPost) {
		// 添加统一头信息
		httpPost.addHeader("X-DEVICE-NUM", AppConstants.deviceNum);
		httpPost.addHeader("X-VERSION",
				"android-" + AppVersion.getInstance().getVersionName()); // 客户端版本号
		httpPost.addHeader("X-KEY", ""); // 秘钥
		httpPost.addHeader("X-TYPE", Build.MODEL);
		httpPost.addHeader("X-SYSTEM", "android");
		// Packs three values into one header as bracketed "NAME:value" pairs joined by commas:
		// system version, screen size and market.
		httpPost.addHeader("X-INFO", "[X-SYSTEM-VERSION:"
				+ Build.VERSION.RELEASE + "],[X-SCREEN:"
				+ AppConstants.screenSize + "],[X-MARKET:"
				+ AppConstants.market + "]");
		// 获取会话信息
		User user = AppSession.getUser(context);
		// The user id header is sent only when a user is stored; without one the request still
		// goes out, just without user fields.
		if (null != user) {
			// 用户id
			httpPost.addHeader("X-USERID", user.getUid());
		}
		// The same session cookie is sent twice, as Cookie and as a sessionId header. Both are
		// skipped when it is empty, and the logs never print its value.
		String cookie = AppSession.getInstance().getCookie();
		if (!TextUtils.isEmpty(cookie)) {
			httpPost.addHeader("Cookie", cookie);
			Logger.debug(logTag, "Set-Cookie:***");
			httpPost.addHeader("sessionId", cookie);
			Logger.debug(logTag, "sessionId:***");
		}
		// Same rule as the vote request: third-party logins (SinaWeibo, Wechat, QQ) send the
		// ticket. Every other login type sends the username, plus the password when one is stored.
		// Empty secrets are not sent.
		if (null != user) {
			String loginType = user.getLoginType();
			if (null != loginType
					&& (loginType.equals("SinaWeibo")
							|| loginType.equals("Wechat") || loginType
							.equals("QQ"))) {
				String cookieTicketKey = AppSession.getInstance().getTicket();
				Logger.debug(logTag, "cookieTicketKey:" + (TextUtils.isEmpty(cookieTicketKey) ? "" : "***"));
				if (!TextUtils.isEmpty(cookieTicketKey)) {
					httpPost.addHeader("cookieTicketKey", cookieTicketKey);
				}
			} else {
				httpPost.addHeader("cookieUserNameKey", user.getUsername());
				Logger.debug(logTag, "cookieUserNameKey:" + user.getUsername());
				String cookieUserPwdKey = AppSession.getInstance()
						.getPassword();
				Logger.debug(logTag, "cookieUserPwdKey:" + (TextUtils.isEmpty(cookieUserPwdKey) ? "" : "***"));
				if (!TextUtils.isEmpty(cookieUserPwdKey)) {
					httpPost.addHeader("cookieUserPwdKey", cookieUserPwdKey);
				}
			}
		} else {
			// Without a stored user no credential headers are added; this is only logged, and the
			// upload continues.
			Logger.error(logTag, "set header user is null");
		}
	}

	/**
	 * Returns a new HTTP/1.1 client with 30-second connect and read timeouts. It uses Expect:
	 * 100-continue, so the server can answer before the multipart body is streamed. Port 80 serves
	 * http and port 443 serves https with the default SSL factory. The caller owns the client and
	 * must shut down its connection manager, as both uploads do in finally.
	 */
	public static HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
		HttpProtocolParams.setUseExpectContinue(params, true);

		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params,
				schemeRegistry);
		return new DefaultHttpClient(cm, params);
	}

	/**
	 * 发布话题，可附带图片
	 */
	public static boolean publishTopic(Context context, String title,
			String content, List<File> pics) {
		// Starts true and is cleared by a non-200 status, a non-200 resultCode or any caught
		// exception.
		boolean success = true;
		HttpClient httpClient = createHttpClient();
		try {
			final String host = "http://www.portal.example";
			String url = host + "/service/publishTopicAction.do?";
			HttpPost httpPost = new HttpPost(Request.redirect(url));

			addCommonHeaders(context, httpPost);

			MultipartEntity multipartEntity = new MultipartEntity();
			multipartEntity.addPart("title", new StringBody(title,
					Charset.forName("utf-8")));
			multipartEntity.addPart("content", new StringBody(content,
					Charset.forName("utf-8")));
			// "yes" only when at least one picture is given; a null list and an empty list both
			// send "no" and add no file parts.
			multipartEntity.addPart("includeIMG",
					new StringBody(pics == null || pics.isEmpty() ? "no"
							: "yes"));
			if (pics != null && pics.size() > 0) {
				for (int i = 0; i < pics.size(); i++) {
					// Every picture uses the same part name "file", so the server receives them as
					// a repeated field in list order.
					multipartEntity.addPart("file", new FileBody(pics.get(i)));
				}
			}

			httpPost.setEntity(multipartEntity);
			// Only header names are logged, so cookie and credential values stay out of the log.
			Header[] headers = httpPost.getAllHeaders();
			if (null != headers) {
				for (Header h : headers) {
					Logger.debug(logTag, h.getName());
				}
			}
			HttpResponse response = httpClient.execute(httpPost);
			Logger.debug(logTag, response.getStatusLine().toString());
			if (response.getStatusLine().getStatusCode() != 200) {
				success = false;
			} else {
				String result = EntityUtils.toString(response.getEntity(),
						"utf-8");
				Logger.debug(logTag, "上传返回结果：" + result);
				Gson gson = new Gson();
				Result map = gson.fromJson(result,
						new TypeToken<Result>() {
						}.getType());
				// A 200 HTTP status alone is not enough; the body's own resultCode must also be
				// 200.
				if (map.resultCode != 200) {
					success = false;
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Each failure type prints its stack trace and turns into a false return rather than
			// an exception.
			e.printStackTrace();
			success = false;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			success = false;
		} catch (org.apache.http.ParseException e) {
			e.printStackTrace();
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		} finally {
			// Runs on success and on failure alike, releasing the connections of this one-off
			// client.
			httpClient.getConnectionManager().shutdown();
		}
		return success;
	}

	/**
	 * Same flow as publishTopic, but the body carries the file name as a UTF-8 text part and the
	 * image under "file". On success the stored user's icon is refreshed.
	 */
	public static boolean uploadUserIcon(Context context, File icon) {
		boolean success = true;
		HttpClient httpClient = createHttpClient();
		try {
			final String host = "http://www.portal.example";
			String url = host + "/service/updateUsersInfoAction.do?";
			HttpPost httpPost = new HttpPost(Request.redirect(url));

			addCommonHeaders(context, httpPost);

			MultipartEntity multipartEntity = new MultipartEntity();
			multipartEntity.addPart("fileName", new StringBody(icon.getName(),
					Charset.forName("utf-8")));
			multipartEntity.addPart("file", new FileBody(icon));
			httpPost.setEntity(multipartEntity);
			Header[] headers = httpPost.getAllHeaders();
			if (null != headers) {
				for (Header h : headers) {
					Logger.debug(logTag, h.getName());
				}
			}
			HttpResponse response = httpClient.execute(httpPost);
			Logger.debug(logTag, response.getStatusLine().toString());
			if (response.getStatusLine().getStatusCode() != 200) {
				success = false;
			} else {
				String result = EntityUtils.toString(response.getEntity(),
						"utf-8");
				Logger.debug(logTag, "上传返回结果：" + result);
				Gson gson = new Gson();
				UploadUserIconResult map = gson.fromJson(result,
						new TypeToken<UploadUserIconResult>() {

						}.getType());
				User user = AppSession.getUser(context);
				// The stored user is changed and saved only when resultCode is 200 and the reply
				// includes userInfo. Only the icon field is copied over.
				if (map.resultCode == 200) {
					if (map.userInfo != null) {
						user.setUserIcon(map.userInfo.getUserIcon());
						AppSession.saveUser(context, user);
					}
				}

				// A 200 reply without userInfo still counts as success, and it leaves the stored
				// user unchanged.
				if (map.resultCode != 200) {
					success = false;
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			success = false;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			success = false;
		} catch (org.apache.http.ParseException e) {
			e.printStackTrace();
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return success;

	}
}
