/*
 * Holds the app's process-wide state as public static fields that screens, listeners and tasks
 * read and write directly, with no accessors and no locking. Fields with initializers get their
 * values when the class is first loaded, and apiUrl and deviceModel are computed at that moment
 * too. In the code here, BannerClickListener reads the current screen's name, the two banner
 * arrays, appContext and currentActivity, and then writes selectedUrl. Both countdown timers write
 * timerFinished.
 */
package com.talvevan.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class AppState {

	// 全局应用状态变量
	// 服务器地址 (the gateway.url setting points it elsewhere, e.g. at a server on this machine)
	public static String serverUrl = System.getProperty("gateway.url", "http://appgate.example:1443/");
	// 请求地址
	public static String apiUrl = serverUrl + "inlet!deal.ac";
	public static String sessionToken = "";
	public static String userId = "";
	public static boolean countingDown = false;
	public static int pageIndex = 1;
	public static String deviceId = "";
	public static String channelCode = "";
	public static String authToken = "";
	public static String phoneNumber = "";
	public static String nickName = "";
	public static String avatarUrl = "";
	public static String cityName = "";
	public static String provinceName = "";
	public static String districtName = "";
	public static String addressDetail = "";
	public static String orderId = "";
	public static String productId = "";
	public static String shopId = "";
	public static String searchKeyword = "";
	public static String categoryName = "";
	public static String tagName = "";
	public static int currentTab = 1;
	public static String loginSaveKey = "login_save";
	public static int scrollPosition = 0;
	public static int maxLines = 0;
	public static String lastMessage = "";
	public static String lastError = "";
	// 倒计时是否已结束
	public static boolean timerFinished = false;
	// 当前软件版本号
	public static String appVersion = "001-1.0.5";
	/**
	 * Taken from the platform once, at class load, and not refreshed afterwards.
	 */
	public static String deviceModel = Build.MODEL;
	public static String sourceTag = "";
	public static String referrer = "";
	public static String minVersion = "1.0.0";
	public static String updateUrl = "";
	public static int countdownSeconds = 60;
	public static String smsCode = "";
	public static String pushToken = "";
	public static String signKey = "YOUR_SIGN_KEY";
	public static byte statusByte = 0;
	public static boolean isDebug = false;
	public static boolean showGuide = true;
	public static boolean isUpdating = false;
	public static int sortOrder = 1;
	public static String searchText = "";
	public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDUs/Ji70zth6HWB0QTTargxZoosYPdDNY1eMXYF0mzyr4Q9zAr7CeZ6nsO3oIcaWNQpO1qzr1W8QCpkF/yc5yP9IuoO0xrzA4wX5zoX10H80o1Lp/To2SEtggC8GKxtRCGiUhWTWiXI9+ZDASlDIDM+f+ZOjcqP1XcFqvBYEm0uQIDAQAB";
	public static String rsaServerKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKNtO0i1zq9tECGQIUWb7Ln0tYbPtoE9aewIyahuS/4imWRuIDaRcdnUQQYO4ubJzaihS48E4UjFHWqn+eXc+JJkbV7LxuU9ViDBGIkraWluJDJdJS0egHLkN74DpHtIS7luohlyI4O6zm/b+OlFWVNPhy1C3DoyBhxeP057er+QIDAQAB";
	public static String cacheDir = "";
	public static String filePath = "";
	public static String imagePath = "";
	public static String shareTitle = "";
	public static String shareContent = "";
	public static String shareUrl = "";
	public static int messageCount = 0;
	public static String pushAlias = "";
	public static String pushTags = "";
	public static String inviteCode = "";
	public static boolean hasCoupon = false;
	public static boolean isVip = false;
	public static String bankName = "";
	public static boolean isBound = false;
	public static boolean isSubscribed = false;
	public static String lastSearch = "";
	public static boolean isPaying = false;
	public static String payChannel = "";
	/**
	 * Unlike the strings around it, balanceText has no initializer and stays null until assigned,
	 * so readers must check for null before calling methods on it.
	 */
	public static String balanceText;
	public static String levelName = "";
	public static String grade = "";
	public static String rankName = "";
	public static String discountRateText = "";
	public static String exchangeRateText = "";
	public static String giftName = "";
	public static String couponName = "";
	public static String sessionSecret = "QWERTYUIOPASDFGHJKLASDFGHJKLOL";
	public static String brandName = "";
	public static String categoryId = "";
	public static String sortKey = "";
	public static String filterValue = "";
	public static String startDate = "";
	public static String endDate = "";
	public static String payMethodCode = "01";
	/**
	 * These flags are boxed Boolean values that start as false through autoboxing. They can also
	 * be set to null, and unboxing a null one in a condition throws NullPointerException.
	 */
	public static Boolean isLocationOn = false;
	public static Boolean isCameraOn = false;
	public static Boolean isNotifyOn = false;
	public static Boolean isSoundOn = false;
	public static Boolean isVibrateOn = false;
	public static String cityCode = "";
	public static Boolean isFavorite = false;
	public static Boolean isFollowed = false;
	public static String bannerTitle = "";
	public static String bannerSubtitle = "";
	public static String bannerImage = "";
	public static int bannerIndex = 0;
	public static int columnCount = 2;
	public static Boolean isLoadingMore = false;
	public static Boolean isRefreshing = false;
	public static Boolean hasMore = false;
	/**
	 * A raw List, so elements of any type can be added and reads need a cast. It starts as an
	 * empty list, not null.
	 */
	public static List recentItems = new ArrayList();
	/**
	 * exchangeRate and discountRate are boxed Double values without initializers, so they are null
	 * until set, and unboxing either one before then throws NullPointerException.
	 */
	public static Double exchangeRate;
	public static Double discountRate;
	public static String currentActivityName = "";
	public static String previousActivityName = "";
	public static String pendingPushMessage = "";
	public static int retryCount = 0;
	public static int cartCount = 0;
	/**
	 * currentActivity and appContext start null and must be assigned before any banner is tapped,
	 * because BannerClickListener uses both to start the next screen.
	 */
	public static Activity currentActivity;
	public static Context appContext;
	public static com.talvevan.task2.TaskExecutor userModel;
	public static com.talvevan.task2.HttpPostTask accountModel;
	public static com.talvevan.view.TimerController loadingDialog;
	public static double screenScale = 0;
	public static int resultCode = 0;
	public static int unreadCount = 0;
	public static int pendingCount = 0;
	/**
	 * bannerUrls and bannerLinks start null. BannerClickListener indexes one of them by the tapped
	 * banner's position, so the array the current screen uses must be set and hold at least one
	 * entry per banner shown.
	 */
	public static String[] bannerUrls;
	public static String[] bannerLinks;
	/**
	 * Written by BannerClickListener just before it starts HuoDongActivity; the link reaches that
	 * screen through this field, not through the Intent.
	 */
	public static String selectedUrl;
	// The post last sent (see CommonUtils.requestBean); each task clears it once its reply is in.
	public static com.talvevan.task2.HttpPostTask versionTag;
	// The order id carried from the order screens to the pay, urge and submit steps.
	public static String pointsText = "";
	// The serial number of the order last created.
	public static String orderSerialNo = "";
	// The commodity type of the top-up being bought ("02" for phone top-ups).
	public static String currentCommodityType = "";
	// Which ID card photo the camera screen takes: 1 the front, 2 the back.
	public static int photoSide = 0;
	// Set while the pay password's number keyboard is open.
	public static boolean numberKeyboardShown = false;

}
