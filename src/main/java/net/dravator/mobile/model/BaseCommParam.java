/*
 * Holds the client and device details a request parameter carries, filled once when a subclass is
 * constructed, from build constants, login state, package info, device properties and stored
 * preferences. The values are snapshots taken at construction, so later changes to login or
 * network show up only if a setter is called. Location, date and address fields start as empty
 * strings and clientType starts at 2, for callers to change through the setters.
 */
package net.dravator.mobile.model;

import android.content.Context;
import android.os.Build;

import mobile.xinhuamm.common.util.PackageUtil;
import mobile.xinhuamm.common.util.PhoneUtils;
import mobile.xinhuamm.common.util.SharedPreferencesUtils;
import mobile.xinhuamm.common.util.UiUtils;

import net.dravator.mobile.model.account.HAccountHelper;

public class BaseCommParam extends BaseParam {
	private int userID;
	private String clientApp;
	private String clientBundleID;
	private String clientVer;
	private String clientMarket;
	private String clientOS;
	private String clientModel;
	private String clientNet;
	private String clientToken;
	private String clientId;
	private String clientLable;
	private String clientDev;
	private String clientPrison;
	private String clientWidth;
	private String clientHeight;
	private String clientLongitude;
	private String clientLatitude;
	private String clientDate;
	private String province;
	private String city;
	private String address;
	private int clientType;

	/**
	 * Protected, so only subclasses and same-package code can build it; the Context feeds the
	 * preferences, the account lookup, the version name, the network type and the screen size.
	 */
	protected BaseCommParam(Context context) {
		SharedPreferencesUtils preferences = new SharedPreferencesUtils(
				context, BuildConfig.APP_CONFIG_NAME);
		// A logged-out user is sent with userID 0; otherwise the account helper's id is cast to
		// int.
		if (HAccountHelper.getInstance(context).isLogin()) {
			userID = (int) HAccountHelper.getInstance(context).getUserId();
		} else {
			userID = 0;
		}
		clientApp = BuildConfig.APPID;
		clientBundleID = BuildConfig.BUNDLEID;
		clientVer = PackageUtil.getVersionName(context);
		// The channel name is mapped to a number by ChannelIdHelper and then joined with "" to
		// store it as a String; an empty or unknown name gives "100600".
		clientMarket = ChannelIdHelper.getJJRBchannelId(PackageUtil.getMataValue(context, "UMENG_CHANNEL"))+"";
		clientOS = Build.VERSION.RELEASE;
		clientModel = Build.MODEL;
		clientNet = PhoneUtils.getPhoneNetworkType(context);
		// clientToken and clientId both read the preference stored under SP_GETUI_CLIENT_ID, so
		// they start with the same value.
		clientToken = preferences.get(BuildConfig.SP_GETUI_CLIENT_ID);
		clientId =preferences.get(BuildConfig.SP_GETUI_CLIENT_ID);
		// clientLable is read from the preference stored under SP_IMEI_ID.
		clientLable = preferences.get(BuildConfig.SP_IMEI_ID);
		clientDev = "1";
		clientPrison = "0";
		float w = UiUtils.getWidth(context);
		float h = UiUtils.getHeight(context);
		// The float sizes are truncated toward zero and kept as strings, e.g. a width of 1079.6
		// becomes "1079".
		setClientWidth(Integer.toString((int) w));
		setClientHeight(Integer.toString((int) h));
		clientLongitude = "";
		clientLatitude = "";
		clientDate = "";
		province = "";
		city = "";
		address = "";
		clientType = 2;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getClientApp() {
		return clientApp;
	}

	public void setClientApp(String clientApp) {
		this.clientApp = clientApp;
	}

	public String getClientBundleID() {
		return clientBundleID;
	}

	public void setClientBundleID(String clientBundleID) {
		this.clientBundleID = clientBundleID;
	}

	public String getClientVer() {
		return clientVer;
	}

	public void setClientVer(String clientVer) {
		this.clientVer = clientVer;
	}

	public String getClientMarket() {
		return clientMarket;
	}

	public void setClientMarket(String clientMarket) {
		this.clientMarket = clientMarket;
	}

	public String getClientOS() {
		return clientOS;
	}

	public void setClientOS(String clientOS) {
		this.clientOS = clientOS;
	}

	public String getClientModel() {
		return clientModel;
	}

	public void setClientModel(String clientModel) {
		this.clientModel = clientModel;
	}

	public String getClientNet() {
		return clientNet;
	}

	public void setClientNet(String clientNet) {
		this.clientNet = clientNet;
	}

	public String getClientToken() {
		return clientToken;
	}

	public void setClientToken(String clientToken) {
		this.clientToken = clientToken;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientLable() {
		return clientLable;
	}

	public void setClientLable(String clientLable) {
		this.clientLable = clientLable;
	}

	public String getClientDev() {
		return clientDev;
	}

	public void setClientDev(String clientDev) {
		this.clientDev = clientDev;
	}

	public String getClientPrison() {
		return clientPrison;
	}

	public void setClientPrison(String clientPrison) {
		this.clientPrison = clientPrison;
	}

	public String getClientWidth() {
		return clientWidth;
	}

	public void setClientWidth(String clientWidth) {
		this.clientWidth = clientWidth;
	}

	public String getClientHeight() {
		return clientHeight;
	}

	public void setClientHeight(String clientHeight) {
		this.clientHeight = clientHeight;
	}

	public String getClientLongitude() {
		return clientLongitude;
	}

	public void setClientLongitude(String clientLongitude) {
		this.clientLongitude = clientLongitude;
	}

	public String getClientLatitude() {
		return clientLatitude;
	}

	public void setClientLatitude(String clientLatitude) {
		this.clientLatitude = clientLatitude;
	}

	public String getClientDate() {
		return clientDate;
	}

	public void setClientDate(String clientDate) {
		this.clientDate = clientDate;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}
}
