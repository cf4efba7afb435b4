package com.talvevan.order.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 客户端订单号：下单时间（yyyyMMddHHmmss）加四位随机数，如 201512161530251234
 */
public class OrderNumbers {

	private static final Random RANDOM = new Random();

	public static String generate() {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		return time + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
	}
}
