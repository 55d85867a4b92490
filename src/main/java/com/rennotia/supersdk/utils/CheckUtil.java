package com.rennotia.supersdk.utils;

import android.text.TextUtils;

import com.rennotia.supersdk.model.params.PayParams;

/**
 * 支付参数检查
 */
public class CheckUtil {

	/**
	 * @return the message for the first missing or wrong field that the channel's order needs,
	 * "" when all are right
	 */
	public static String checkPayParamsVaild(PayParams payParams) {
		if (payParams == null) {
			return "YL-支付参数不得为空";
		}
		if (TextUtils.isEmpty(payParams.getUsername())) {
			return "YL-支付账号不得为空";
		}
		if (payParams.getAmount() <= 0) {
			return "YL-充值金额必须大于0";
		}
		if (TextUtils.isEmpty(payParams.getOrderid())) {
			return "YL-订单号不得为空";
		}
		if (TextUtils.isEmpty(payParams.getProductname())) {
			return "YL-商品名称不得为空";
		}
		if (TextUtils.isEmpty(payParams.getGameServerId())) {
			return "YL-区服id不得为空";
		}
		if (TextUtils.isEmpty(payParams.getGameServerName())) {
			return "YL-区服名称不得为空";
		}
		if (TextUtils.isEmpty(payParams.getRolename())) {
			return "YL-角色名不得为空";
		}
		if (TextUtils.isEmpty(payParams.getExtra())) {
			return "YL-扩展信息不得为空";
		}
		return "";
	}
}
