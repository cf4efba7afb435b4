package com.talvevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the screens lean on: amounts, masks, the ID card and phone checks, passwords, double taps. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

	@Test
	public void amountsAreCentsShownAsYuan() {
		assertEquals("123.45", CommonUtils.formatCentsToYuan("12345"));
		assertEquals("0.05", CommonUtils.formatCentsToYuan("5"));
		assertEquals("0.00", CommonUtils.formatCentsToYuan(""));
		assertEquals("150", CommonUtils.parseAmount("1.5"));
	}

	@Test
	public void masksKeepBothEnds() {
		assertEquals("138****5678", CommonUtils.maskMiddle("13812345678", 3, 4));
		assertEquals("1234", CommonUtils.maskText("1234", 3, 4));
		assertEquals("45678", CommonUtils.substringAfterLength("13812345678", "abc123"));
		assertEquals("", CommonUtils.substringAfterLength("138", "abc123"));
	}

	@Test
	public void idCardsNeedARealBirthDateAndTheCheckDigit() {
		Robolectric.buildActivity(Activity.class).setup();
		assertTrue(CommonUtils.validateIdCard("11010519491231002x"));
		assertFalse(CommonUtils.validateIdCard("110105194912310021"));
		assertFalse(CommonUtils.validateIdCard("110105194902310026"));
		assertFalse(CommonUtils.validateIdCard("110105209912310029"));
		assertFalse(CommonUtils.validateIdCard("1101051949123100"));
	}

	@Test
	public void aWrongPhoneNumberIsExplained() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		AppState.currentActivity = screen;
		assertTrue(CommonUtils.validatePhone("13812345678"));
		assertFalse(CommonUtils.validatePhone("2381234567"));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入正确的手机号码", shadowOf(alert).getMessage().toString());
	}

	@Test
	public void passwordsMayNotRepeatOrRun() {
		assertFalse(CommonUtils.isNotRepeatedChars("888888"));
		assertTrue(CommonUtils.isNotRepeatedChars("888889"));
		assertFalse(CommonUtils.isStrongPassword("123456"));
		assertFalse(CommonUtils.isStrongPassword("654321"));
		assertTrue(CommonUtils.isStrongPassword("135790"));
	}

	@Test
	public void aSecondTapTooSoonIsIgnored() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertTrue(CommonUtils.allowClick());
		assertFalse(CommonUtils.canClick());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(CommonUtils.isClickAllowed());
	}
}
