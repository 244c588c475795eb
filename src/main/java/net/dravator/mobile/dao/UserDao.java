/*
 * Wraps each user-account request to the server in one synchronous method that returns a parsed
 * result object. Every method takes the same path: it appends "/user" to the base URL from
 * getUrl(), opens a fresh DAC with the inherited mConfig, passes the caller's parameter object as
 * the single parameter "data", posts it as JSON under a command name chosen per method, and maps
 * the reply string onto that method's result class with JSonUtils. Nothing is stored between
 * calls, so methods can be called in any order. Any exception is printed and turned into a null
 * return.
 */
package net.dravator.mobile.dao;

import android.content.Context;

import com.valriria.dac.DAC;
import com.valriria.dac.IDacConfig;
import com.valriria.dac.JSonUtils;
import com.valriria.dac.common.CommandType;
import com.valriria.dac.common.DataParameter;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.comment.CommentResult;
import net.dravator.mobile.model.comment.MyCommentParam;
import net.dravator.mobile.model.user.AccountLoginParam;
import net.dravator.mobile.model.user.AccountLoginResult;
import net.dravator.mobile.model.user.CollectionNewsParam;
import net.dravator.mobile.model.user.CollectionNewsResult;
import net.dravator.mobile.model.user.CompleteUserInfoParam;
import net.dravator.mobile.model.user.CompleteUserInfoResult;
import net.dravator.mobile.model.user.DeleteCollectionParam;
import net.dravator.mobile.model.user.DeleteCollectionResult;
import net.dravator.mobile.model.user.FeedbackParam;
import net.dravator.mobile.model.user.FeedbackResult;
import net.dravator.mobile.model.user.PhoneLoginParam;
import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdParam;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.model.user.UpdatePasswordParam;
import net.dravator.mobile.model.user.UpdatePasswordResult;
import net.dravator.mobile.model.user.UpdateUserInfoParam;
import net.dravator.mobile.model.user.UpdateUserInfoResult;
import net.dravator.mobile.model.user.UserCollectionListParam;
import net.dravator.mobile.model.user.UserCollectionListResult;
import net.dravator.mobile.model.user.UserHeadParam;
import net.dravator.mobile.model.user.UserHeadResult;
import net.dravator.mobile.model.user.UserHomeParam;
import net.dravator.mobile.model.user.UserHomeResult;
import net.dravator.mobile.model.user.VerificationCodeParam;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.model.user.attention.AttentionListParam;
import net.dravator.mobile.model.user.attention.AttentionListResult;
import net.dravator.mobile.model.user.attention.ChangeAttentionParam;

/**
 * The constructor only hands the context and config to BaseDao, which supplies the getUrl() and
 * mConfig that every request method reads.
 */
public class UserDao extends BaseDao {
	public UserDao(Context context, IDacConfig config) {
		super(context, config);
	}

	/**
	 * 获取用户个人中心首页
	 * 
	 * @param userParam
	 * @return
	 */
	public UserHomeResult getUserHome(UserHomeParam userParam) {
		// URL building, the request and parsing all sit inside the try, so a failure at any step
		// returns null instead of throwing; callers must check for null.
		try {
			// Every method here targets this same endpoint; only the command name given to
			// executeData selects the operation.
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			// The whole param object goes under the one key "data"; nothing else is added to the
			// request.
			DataParameter dp = dac.createParameter("data", userParam);

			// The cast assumes executeData returns a String; any other type throws
			// ClassCastException, which the catch turns into null.
			String result = (String) dac.executeData("userhome",
					CommandType.POSTJSON, dp);

			final UserHomeResult model = JSonUtils.getObjectFromJson(result,
					UserHomeResult.class);
			return model;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 修改个人密码
	 * 
	 * @param updatepasswordparam
	 * @return
	 */
	public UpdatePasswordResult updatePassword(UpdatePasswordParam updatepasswordparam) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", updatepasswordparam);

			// Posts the password change as command "upPwdByCode" and parses the reply into
			// UpdatePasswordResult.
			String result = (String) dac.executeData("upPwdByCode",
					CommandType.POSTJSON, dp);

			final UpdatePasswordResult model = JSonUtils.getObjectFromJson(result,
					UpdatePasswordResult.class);
			return model;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 修改用户头像
	 * 
	 * @param userheadparam
	 * @return
	 */
	public UserHeadResult updateUserHead(UserHeadParam userheadparam) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", userheadparam);

			// Command "upHead"; the head data travels inside the same "data" parameter as every
			// other request, with no separate upload step.
			String result = (String) dac.executeData("upHead",
					CommandType.POSTJSON, dp);

			final UserHeadResult model = JSonUtils.getObjectFromJson(result,
					UserHeadResult.class);
			return model;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 修改用户信息
	 * 
	 * @param param
	 * @return
	 */
	public UpdateUserInfoResult updateUserInfo(UpdateUserInfoParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			// Command "upData"; completeUserInfo posts the different command "updateInfo" to the
			// same endpoint.
			String result = (String) dac.executeData("upData",
					CommandType.POSTJSON, dp);

			final UpdateUserInfoResult model = JSonUtils.getObjectFromJson(result,
					UpdateUserInfoResult.class);
			return model;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取用户收藏列表
	 * 
	 * @param param
	 * @return
	 */
	public UserCollectionListResult getCollectionList(UserCollectionListParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			// Command "userCollection"; any paging or filtering can come only from the param
			// object's fields.
			String result = (String) dac.executeData("userCollection",
					CommandType.POSTJSON, dp);

			final UserCollectionListResult model = JSonUtils
					.getObjectFromJson(result, UserCollectionListResult.class);
			return model;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 *删除用户收藏
	 * 
	 * @param param
	 * @return
	 */
	public DeleteCollectionResult deleteColletion(DeleteCollectionParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Deletion is posted as command "upUserCollection", with the reply mapped to
			// DeleteCollectionResult.
			String result = (String) dac.executeData("upUserCollection",
					CommandType.POSTJSON, dp);
			final DeleteCollectionResult model = JSonUtils
					.getObjectFromJson(result, DeleteCollectionResult.class);
			return model;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 *  我的评论列表
	 * 
	 * @param param
	 * @return
	 */
	public CommentResult getUserComment(MyCommentParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);
			// Command "usercomment"; the reply is parsed into the shared CommentResult type rather
			// than a user-specific class.
			String result = (String) dac.executeData("usercomment",
					CommandType.POSTJSON, dp);
			final CommentResult model = JSonUtils.getObjectFromJson(result,
					CommentResult.class);
			return model;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 用户登录
	 * 
	 * @param accountloginparam
	 * @return
	 */
	public AccountLoginResult accountLogin(
			AccountLoginParam accountloginparam) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", accountloginparam);

			// Command "login"; credentials ride inside the param object, and a null return means
			// the request or the parsing threw.
			String result = (String) dac.executeData("login",
					CommandType.POSTJSON, dp);

			final AccountLoginResult resultModel = JSonUtils.getObjectFromJson(
					result, AccountLoginResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 反馈
	 * 
	 * @param param
	 * @return
	 */
	public FeedbackResult feedback(FeedbackParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Command "feedback", parsed into FeedbackResult.
			String result = (String) dac.executeData("feedback",
					CommandType.POSTJSON, dp);

			final FeedbackResult resultModel = JSonUtils.getObjectFromJson(result,
					FeedbackResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}


	/**
	 * 获取验证码
	 * 
	 * @param param
	 * @return
	 */
	public VerificationCodeResult getVerifyCode(VerificationCodeParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Command "getCode", parsed into VerificationCodeResult.
			String result = (String) dac.executeData("getCode",
					CommandType.POSTJSON, dp);

			final VerificationCodeResult resultModel = JSonUtils.getObjectFromJson(result,
					VerificationCodeResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 手机号登录注册
	 * 
	 * @param param
	 * @return
	 */
	public PhoneLoginResult phoneLoginRegister(PhoneLoginParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Command "loginreg" covers phone login and registration in a single request.
			String result = (String) dac.executeData("loginreg",
					CommandType.POSTJSON, dp);

			final PhoneLoginResult resultModel = JSonUtils.getObjectFromJson(result,
					PhoneLoginResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 第三方登陆注册
	 *
	 * @param param
	 * @return
	 */
	public RegThirdResult regThird(RegThirdParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Command "regThird", parsed into RegThirdResult.
			String result = (String) dac.executeData("regThird",
					CommandType.POSTJSON, dp);

			final RegThirdResult resultModel = JSonUtils.getObjectFromJson(result,
					RegThirdResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 补充用户信息
	 *
	 * @param param
	 * @return
	 */
	public CompleteUserInfoResult completeUserInfo(CompleteUserInfoParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Command "updateInfo", distinct from the "upData" command used by updateUserInfo.
			String result = (String) dac.executeData("updateInfo",
					CommandType.POSTJSON, dp);

			final CompleteUserInfoResult resultModel = JSonUtils.getObjectFromJson(result,
					CompleteUserInfoResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 收藏新闻
	 * @param param
	 * @return
	 */
	public CollectionNewsResult collectionNews(CollectionNewsParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Command "collectionnews" adds a collection entry; removal goes through
			// deleteColletion and "upUserCollection".
			String result = (String) dac.executeData("collectionnews",
					CommandType.POSTJSON, dp);

			final CollectionNewsResult resultModel = JSonUtils.getObjectFromJson(
					result, CollectionNewsResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 我的关注
	 * @param param
	 * @return
	 */
	public AttentionListResult getMyAttentionList(AttentionListParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// Command "myAttentionList", parsed into AttentionListResult.
			String result = (String) dac.executeData("myAttentionList",
					CommandType.POSTJSON, dp);

			final AttentionListResult resultModel = JSonUtils.getObjectFromJson(
					result, AttentionListResult.class);
			return resultModel;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 关注与取消关注
	 * @param param
	 * @return
	 */
	public BaseResult changeAttention(ChangeAttentionParam param) {
		try {
			String url = getUrl() + "/user";
			DAC dac = new DAC(url, mConfig);
			DataParameter dp = dac.createParameter("data", param);

			// A single command, "changeAttention", serves both following and unfollowing.
			String result = (String) dac.executeData("changeAttention",
					CommandType.POSTJSON, dp);

			// Only this method parses into BaseResult instead of an operation-specific class, so
			// the reply is read only as far as BaseResult's fields go.
			BaseResult model = JSonUtils.getObjectFromJson(result,
					BaseResult.class);

			return model;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
