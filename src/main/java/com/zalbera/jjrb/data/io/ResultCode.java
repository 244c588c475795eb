/*
 * Server result codes, each named CODE_n and holding the value n, with a matching MSG_n text for
 * every defined code. getMsg turns a numeric code into its message by building the field name from
 * the number and reading it through reflection. Adding a new code therefore needs only a new
 * public static MSG_n field, with no switch to update.
 */
package com.zalbera.jjrb.data.io;

import java.lang.reflect.Field;

public class ResultCode {
	public static final int CODE_1000=1000 , CODE_1001=1001 , CODE_1002 =1002 , CODE_1003=1003 , CODE_1004=1004 , CODE_1005=1005 , CODE_1006 =1006 ,
			CODE_1007=1007 , CODE_1008=1008 , CODE_1009 =1009 , CODE_1010 =1010 ,
			CODE_1011 =1011 , CODE_1012 =1012, CODE_1013 =1013,CODE_1014 =1014 , CODE_1015 =1015, CODE_1016 =1016, CODE_1017 =1017,
			CODE_1018 =1018 , CODE_1019 =1019, CODE_1020 =1020,CODE_1021 =1021 , CODE_1022=1022 , CODE_1023=1023,CODE_1024=1024;
	/**
	 * These match HTTP-style status numbers but are plain ints. getMsg resolves them the same way
	 * as the 1000-series.
	 */
	public static final int CODE_403 = 403 , CODE_417 = 417 , CODE_500 = 500 , CODE_401 = 401 , CODE_600 = 600;

	public static final String MSG_1000 = "用户不存在";
	public static final String MSG_1001 = "设备已被锁定";
	public static final String MSG_1002 = "密码不正确";
	public static final String MSG_1003 = "用户已被锁定";
	public static final String MSG_1004 = "用户已存在";
	public static final String MSG_1005 = "验证码错误";
	public static final String MSG_1006 = "没有数据";
	public static final String MSG_1007 = "邮箱不正确";
	public static final String MSG_1008 = "重复订阅";
	public static final String MSG_1009 = "重复收藏";
	public static final String MSG_1010 = "帖子不存在";

	public static final String MSG_1011 = "评论不存在";
	public static final String MSG_1012 = "这个频道已下线";
	public static final String MSG_1013 = "这条新闻已被删除";
	public static final String MSG_1014 = "专题不存在";
	public static final String MSG_1015 = "Image format error";
	public static final String MSG_1016 = "无最新版本";
	public static final String MSG_1017 = "订阅号已下线";
	public static final String MSG_1018 = "新闻评论不存在";
	public static final String MSG_1019 = "内容不能为空";
	public static final String MSG_1020 = "未知系统";
	public static final String MSG_1021 = "换个地方试试看";
	public static final String MSG_1022 = "重复添加";
	public static final String MSG_1023 = "点赞取消";
	public static final String MSG_1024 = "您的账号已被锁定，详情请联系客服";

	public static final String MSG_403 = "未授权的客户端请求 服务器拒绝提供资源 ";
	public static final String MSG_417 = "请求参数缺失或非预期参数";
	public static final String MSG_500 = "内部服务器错误 ";
	public static final String MSG_401 = "未登录或身份验证过期";
	public static final String MSG_600 = "查询或操作数据库错误";
	/**
	 * Fallback for any code with no MSG_ field, such as 404.
	 */
	public static final String MSG_UNDEFINED = "未定义的服务器错误";

	// 通过反射按 MSG_<code> 查找对应的提示语，找不到时返回未定义错误
	public static final String getMsg(int code){
		String msg = MSG_UNDEFINED;
		try {
			// Example: code 1005 looks up "MSG_1005" and returns its text. Code 404 or a negative
			// code (which gives the invalid name "MSG_-404") throws NoSuchFieldException, which is
			// swallowed, so MSG_UNDEFINED is returned.
			Field field = ResultCode.class.getDeclaredField("MSG_"+code);
			// Passing null as the instance works only because every MSG_ field is static.
			msg = field.get(null).toString();
		} catch (Exception e) {
		}
		return msg;
	}




}
