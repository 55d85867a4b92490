/*
 * Fills a PayParams one field at a time and checks that CheckUtil.checkPayParamsVaild names the
 * first missing field, in this order: username, a positive amount, order id, product name, server
 * id, server name, role name and extra. It returns "" once all of them are set.
 */
package com.rennotia.supersdk.utils;

import static org.junit.Assert.assertEquals;

import com.rennotia.supersdk.model.params.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PayDelegate's check of the game's pay parameters: the message of the first field the channel's
 * order lacks, "" when all are there.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUtilTest {

	@Test
	public void namesFirstMissingField() {
		PayParams p = new PayParams();
		assertEquals("YL-支付账号不得为空", CheckUtil.checkPayParamsVaild(p));
		p.setUsername("u1");
		assertEquals("YL-充值金额必须大于0", CheckUtil.checkPayParamsVaild(p));
		p.setAmount(6);
		assertEquals("YL-订单号不得为空", CheckUtil.checkPayParamsVaild(p));
		p.setOrderid("o1");
		assertEquals("YL-商品名称不得为空", CheckUtil.checkPayParamsVaild(p));
		p.setProductname("60 gems");
		assertEquals("YL-区服id不得为空", CheckUtil.checkPayParamsVaild(p));
		p.setGameServerId("s1");
		assertEquals("YL-区服名称不得为空", CheckUtil.checkPayParamsVaild(p));
		p.setGameServerName("server 1");
		assertEquals("YL-角色名不得为空", CheckUtil.checkPayParamsVaild(p));
		p.setRolename("hero");
		assertEquals("YL-扩展信息不得为空", CheckUtil.checkPayParamsVaild(p));
		p.setExtra("x");
		assertEquals("", CheckUtil.checkPayParamsVaild(p));
		// A negative amount fails again even with every other field set, and a null argument gets
		// its own message.
		p.setAmount(-1);
		assertEquals("YL-充值金额必须大于0", CheckUtil.checkPayParamsVaild(p));
		assertEquals("YL-支付参数不得为空", CheckUtil.checkPayParamsVaild(null));
	}
}
