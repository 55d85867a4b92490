/*
 * Multiplies two doubles through BigDecimal values built from their decimal strings, so 19.99 *
 * 100 returns 1999.0 without binary rounding error.
 */
package com.telvenex.xiguchannel.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class Arith {

	/**
	 * 乘法，按十进制精确计算（19.99 * 100 = 1999）
	 */
	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}
}
