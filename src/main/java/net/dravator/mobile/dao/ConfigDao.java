/*
 * Calls the server's configuration endpoints and turns their JSON replies into result objects.
 * Three of the five methods post a param object as the "data" parameter to getUrl() plus "/config"
 * under a command name and parse the reply with JSonUtils. init and getConfigs also decrypt an
 * encrypted data field into a nested object, and getAliyunKey posts without parameters to the live
 * service base URL. Each method catches every exception, prints it and returns null, so a null
 * result means the request, parsing or decryption failed.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import mobile.xinhuamm.common.util.DesUtils;
import mobile.xinhuamm.common.util.MD5Utils;

import net.dravator.mobile.model.config.checkversion.CheckUpdateParam;
import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.model.config.configs.AliyunKeyResult;
import net.dravator.mobile.model.config.configs.ConfigsData;
import net.dravator.mobile.model.config.configs.ConfigsParam;
import net.dravator.mobile.model.config.configs.ConfigsResult;
import net.dravator.mobile.model.config.init.InitData;
import net.dravator.mobile.model.config.init.InitParam;
import net.dravator.mobile.model.config.init.InitResult;
import net.dravator.mobile.model.config.startad.StartADParam;
import net.dravator.mobile.model.config.startad.StartADResult;

public class ConfigDao extends BaseDao {
	private Context context;

	public ConfigDao(Context context, IDacConfig iDacConfig) {
		super(context, iDacConfig);
		this.context = context;
	}

	/**
	 * 检查更新接口
	 */
	public CheckUpdateResult checkUpdate(CheckUpdateParam param) {
		CheckUpdateResult result = null;
		try {
			String resultJson = "";
			String url = getUrl() + "/config";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			String test = JSonUtils.toJson(param);
			resultJson = dac.executeData("checkversion", CommandType.POSTJSON, dp);
			result = JSonUtils.getObjectFromJson(resultJson, CheckUpdateResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * 初始化接口，返回数据用签名的MD5前8位做DES解密
	 */
	public InitResult init(InitParam param) {
		InitResult result = null;
		try {
			String resultJson = "";
			// A fixed address is used here instead of getUrl(), so this call does not follow
			// whatever base URL getUrl() supplies.
			String url = "https://api.newsapp.example/v300/config";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			resultJson = dac.executeData("inits", CommandType.POSTJSON, dp);
			result = JSonUtils.getObjectFromJson(resultJson, InitResult.class);
			// param.sign must be non-null here; if hashing or substring(0, 8) throws, the catch
			// returns null. If the JSON parse gave null, reading result.data throws as well and
			// ends the same way.
			String md5_key = MD5Utils.getMD5(param.sign).substring(0, 8);
			String initData = DesUtils.decrypt(result.data, md5_key);
			// A null decrypt result leaves initData unset but still returns the outer result, so
			// callers check initData apart from result.
			if (initData != null) {
				InitData data = JSonUtils.getObjectFromJson(initData, InitData.class);
				result.initData = data;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * 系统配置接口
	 */
	public ConfigsResult getConfigs(ConfigsParam param) {
		ConfigsResult result = null;
		try {
			String resultJson = "";
			String url = getUrl() + "/config";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			resultJson = dac.executeData("configs", CommandType.POSTJSON, dp);
			result = JSonUtils.getObjectFromJson(resultJson, ConfigsResult.class);

			// Same key scheme as init: the first 8 characters of the MD5 of param.sign decrypt
			// result.data.
			String md5_key = MD5Utils.getMD5(param.sign).substring(0, 8);
			String configsData = DesUtils.decrypt(result.data, md5_key);
			// When decryption yields null, configsData stays unset while the rest of the result is
			// still returned.
			if (configsData != null) {
				ConfigsData data = JSonUtils.getObjectFromJson(configsData, ConfigsData.class);
				result.configsData = data;
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * 获取启动页广告图
	 */
	public StartADResult getStartAD(StartADParam param) {
		StartADResult result = null;
		try {
			String resultJson = "";
			String url = getUrl() + "/config";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			resultJson = dac.executeData("startad", CommandType.POSTJSON, dp);
			result = JSonUtils.getObjectFromJson(resultJson, StartADResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 直播的key值
	 */
	public AliyunKeyResult getAliyunKey() {
		AliyunKeyResult result = null;
		try {
			String resultJson = "";
			// The live service base URL from BuildConfig is used instead of getUrl().
			String url = BuildConfig.LIVE_APP_URL + "/sysConfig";
			DAC dac = new DAC(url, mConfig);
			// No DataParameter is created; the command runs with no data payload.
			resultJson = dac.executeData("getAliyunKey.json", CommandType.POSTJSON);
			result = JSonUtils.getObjectFromJson(resultJson, AliyunKeyResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
