/*
 * Builds the parameter lists for the login, order-creation and role-submission calls. Each call
 * adds a flag, an MD5 of the pid, a millisecond time and the key (login and role submission), or
 * of the username followed by those three values (order creation). It then posts the list with
 * HttpToolkit.doPost and parses the reply with dataSwitch into the caller's class. getSign is a
 * separate helper that builds a sorted key=value signature string.
 */
package com.telvenex.xiguchannel.utils.http;

import com.telvenex.xiguchannel.bean.response.ResultWrapper;
import com.telvenex.xiguchannel.common.HttpConstants;
import com.telvenex.xiguchannel.common.YDContants;
import com.telvenex.xiguchannel.utils.LogUtil;
import com.telvenex.xiguchannel.utils.Md5Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestApi {

	/**
	 * 公共参数
	 */
	public static void getBaseEntity(ArrayList<NameValuePair> postList) {
		// Adds a fixed "version" = "1.1" entry to the caller's list.
		String version = "1.1";
		// 版本
		postList.add(new BasicNameValuePair("version", "" + version));
	}

	/**
	 * 获取系统时间10位
	 */
	public static String getTime() {
		// currentTimeMillis has 13 digits here, so keeping the first 10 drops the last three and
		// gives whole seconds.
		String tstr = "" + System.currentTimeMillis();
		if (tstr.length() >= 10) {
			tstr = tstr.substring(0, 10);
		}
		return tstr;
	}

	/**
	 * 网络请求生成签名
	 */
	public static String getSign(ArrayList<NameValuePair> nameValuePairs,String sign) {
		//聚合基础通道签名
		String signBase = sign;
		//排序
		Collections.sort(nameValuePairs, new Comparator<NameValuePair>() {

			// The sort changes the caller's list in place. String.compareTo is case-sensitive, so
			// uppercase names sort before lowercase ones.
			public int compare(NameValuePair arg0, NameValuePair arg1) {
				return arg0.getName().compareTo(arg1.getName());
			}
		});
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nameValuePairs.size(); i++) {
			// Values that start with "@" are left out of the signed string, though they stay in
			// the list.
			if (!nameValuePairs.get(i).getValue().startsWith("@")) {
				sb.append(nameValuePairs.get(i).getName()
						+ "="
						+ nameValuePairs.get(i).getValue() + "&");
			}
		}
		// For example, pairs b=2 and a=1 with sign K give "a=1&b=2&key=K" before hashing.
		String str = (sb.toString()) + "key=" + signBase;
		// debugOut has an empty body, so these two log calls do nothing.
		LogUtil.debugOut("签名之前:" + str);
		String signature = Md5Util.MD5(str);
		LogUtil.debugOut("签名之后:" + signature);
		return signature;

	}

	/**
	 * 登录接口
	 *
	 * @throws Exception
	 */
	public static Object deepLogin(Class<?> cla, String openid, String token, String imei
	) throws Exception {

		// 日期
		String time = "" + System.currentTimeMillis();
		// 接口地址
		String httpurl = HttpConstants.DEEP_LOGIN_URL;
		// flag is MD5(PID + time + PKEY) with no separators, and time is the full 13-digit
		// millisecond value rather than getTime's 10 digits. For the cast, cla must parse to a
		// ResultWrapper.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
		// 用户id
		nameValuePairs.add(new BasicNameValuePair("openid", openid));
		// 用户token
		nameValuePairs.add(new BasicNameValuePair("token", token));
		// IMEI
		nameValuePairs.add(new BasicNameValuePair("imei", imei));
		// 渠道号
		nameValuePairs.add(new BasicNameValuePair("channel",
				YDContants.DEEP_CHANNEL));
		// pid
		nameValuePairs.add(new BasicNameValuePair("pid", YDContants.PID));
		// 请求时间
		nameValuePairs.add(new BasicNameValuePair("time", time));
		// 签名flag
		nameValuePairs
				.add(new BasicNameValuePair("flag", Md5Util.MD5(YDContants.PID
						+ time + YDContants.PKEY)));
		// 发起请求
		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		// 解析数据
		return (ResultWrapper) HttpToolkit.dataSwitch(result, cla);

	}

	/**
	 * 创建深度订单
	 *
	 * @param cla        解析对象
	 * @param orderNo    订单号
	 * @param userName   user_id
	 * @param money      金额(元或分)
	 * @param gameInfo   自定义游戏
	 * @param server     区服号
	 * @param serverName 区服名称
	 * @param roleName   角色名称
	 * @throws Exception
	 */
	public static Object deepCreateOrder(Class<?> cla, String orderNo, String userName,
										 String money, String gameInfo, String server, String serverName,
										 String roleName) throws Exception {
		// 时间
		String time = "" + System.currentTimeMillis();
		// 下单路径
		String httpurl = HttpConstants.DEEP_CREATE_ORDER_URL;

		// Here the flag hashes userName + time + PID + PKEY in that order. role and serverName are
		// URL-encoded with the platform default charset before the form entity encodes them again,
		// so a space becomes "+" and then "%2B" on the wire.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
		// 游戏在YDsdk后台注册的唯一标识
		nameValuePairs.add(new BasicNameValuePair("pid", YDContants.PID));
		// 请求时间
		nameValuePairs.add(new BasicNameValuePair("time", time));
		// 订单号
		nameValuePairs.add(new BasicNameValuePair("order", orderNo));
		// 用户唯一标识
		nameValuePairs.add(new BasicNameValuePair("username", userName));
		// 角色名
		nameValuePairs.add(new BasicNameValuePair("role", URLEncoder
				.encode(roleName)));
		// 区服号
		nameValuePairs.add(new BasicNameValuePair("serverNum", server));
		// 区服名称
		nameValuePairs.add(new BasicNameValuePair("serverName", URLEncoder
				.encode(serverName)));
		// 自定义游戏参数
		nameValuePairs.add(new BasicNameValuePair("extra", gameInfo));
		// 金额
		nameValuePairs.add(new BasicNameValuePair("amount", money));
		// 渠道号
		nameValuePairs.add(new BasicNameValuePair("channel",
				YDContants.DEEP_CHANNEL));
		// 签名flag
		nameValuePairs.add(new BasicNameValuePair("flag", Md5Util.MD5(userName
				+ time + YDContants.PID + YDContants.PKEY)));
		// 发起请求
		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		// 解析数据
		return (ResultWrapper) HttpToolkit.dataSwitch(result, cla);
	}

	/**
	 * 创建提交deep数据
	 *
	 * @param cla        解析对象
	 * @param username   user_id
	 * @param userLevel  用户游戏等级
	 * @param roleName   角色名称
	 * @param serverNum  区服号
	 * @param serverName 区服名称
	 * @throws Exception
	 */
	public static ResultWrapper deepSubmitGameData(Class<?> cla, String username, String userLevel, String roleName, String serverNum, String serverName) throws Exception {
		// The flag uses the same pid + time + pkey formula as login. The server number goes under
		// "server", not "serverNum" as in order creation, and role and serverName are encoded
		// twice in the same way.
		String pid = YDContants.PID;
		String pkey = YDContants.PKEY;
		// 时间
		String time = "" + System.currentTimeMillis();
		// 下单路径
		String httpurl = HttpConstants.DEEP_SUBMITROLE_URL;

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
		// 游戏在YDsdk后台注册的唯一标识
		nameValuePairs.add(new BasicNameValuePair("pid", pid));
		// 用户唯一标识
		nameValuePairs.add(new BasicNameValuePair("username", username));
		// 请求时间
		nameValuePairs.add(new BasicNameValuePair("time", time));
		// 角色名
		nameValuePairs.add(new BasicNameValuePair(
				"role", URLEncoder.encode(roleName)));
		// 用户等级
		nameValuePairs.add(new BasicNameValuePair("level", userLevel));
		// 区服号
		nameValuePairs.add(new BasicNameValuePair("server", serverNum));
		// 区服名称
		nameValuePairs.add(new BasicNameValuePair(
				"serverName", URLEncoder.encode(serverName)));
		// 渠道号
		nameValuePairs.add(new BasicNameValuePair("channel", YDContants.DEEP_CHANNEL));
		// 签名flag
		nameValuePairs
				.add(new BasicNameValuePair("flag", Md5Util.MD5(pid + time + pkey)));
		// 发送请求
		String result = HttpToolkit.doPost(httpurl, nameValuePairs);
		// 解析数据
		return (ResultWrapper) HttpToolkit.dataSwitch(result, cla);
	}

}
