/*
 * Holds app-wide state as public static fields on the Application subclass, so every screen reads
 * and writes the same values without passing them along. Screens store their activity and context
 * here in onCreate and onResume, and register themselves in screen lists. Before opening another
 * screen, a screen can leave request values here, such as listType and orderStatus. No method
 * guards or saves these fields, so each value is whatever was assigned last and lasts only as long
 * as the process.
 */
package com.talvevan.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class GlobalInfo extends Application {

    /**
     * Plain int codes that start at 0, as loginStatus does; nothing in this class changes them
     * after load.
     */
    public static int payStatus = 0;
    /**
     * Read once when the class loads: the system property gateway.url if it is set, otherwise the
     * built-in address. Paths are appended to it directly, so it must end with a slash.
     */
    public static String serverUrl = System.getProperty("gateway.url", "http://appgate.example:1443/");
    /**
     * Joined at class load, so a later assignment to serverUrl does not reach dealUrl; with the
     * default address the path follows straight after the port's slash.
     */
    public static String dealUrl = GlobalInfo.serverUrl + "inlet!deal.ac";
    /**
     * 上下文引用
     */
    public static Context context;
    /**
     * DpZxActivity and OtherShopActivity overwrite both activity and context in onCreate and
     * onResume, so they point at whichever of those screens ran one of those methods last.
     */
    public static Activity activity;
    /**
     * Raw list that screens append themselves to; DpZxActivity adds itself in onCreate, while
     * OtherShopActivity does not.
     */
    public static List activities = new ArrayList();
    public static boolean isReleased = false;
    public static boolean isEnabled = true;
    /**
     * Concatenated at class load to "001-2.0.0"; versionName below copies this value.
     */
    public static String versionCode = "001-" + "2.0.0";// 版本号
    /**
     * Build.MODEL is read once, when the class first loads.
     */
    public static String deviceModel = Build.MODEL; // 设备型号
    public static String userId = "";
    public static String aesKey = "YOUR_KEY_HERE";
    public static String token = "";
    public static String phone = "";
    public static String account = "";
    public static String lastPath = "";
    public static String lastName = "";
    public static boolean isLoggedIn = false;
    /**
     * 登录用户对象
     */
    public static com.talvevan.model.LoginInfo loginUser;
    public static int loginStatus = 0;

    public static List pendingList = new ArrayList();
    public static String pendingTitle = "";
    public static String pendingContent = "";
    public static String pendingUrl = "";
    public static String pendingAction = "";
    public static String pendingTag = "";
    public static String pendingExtra = "";
    public static String searchKey = "";
    public static String category = "";
    /**
     * 当前用户
     */
    public static com.talvevan.model.UserInfo currentUser;
    public static String imei;
    public static String sessionToken;
    public static String sessionSecret;
    public static String nickname = "";
    public static String avatarUrl = "";
    public static String city = "";
    public static String province = "";
    public static String mobileNo = "";
    public static String regionCode = "";
    public static String streetCode = "";
    public static String cityCode = "";
    public static String provinceCode = "";
    public static String countryCode = "";
    public static String district = "";
    public static String address = "";
    public static String shopName = "";
    public static String phoneNumber = "";
    public static String realName = "";
    public static String idCard = "";
    public static String bankCard = "";
    public static String bankName = "";
    public static String openId = "";
    public static String sort = "";
    public static boolean isPaused = false;
    public static String payPassword = "";
    public static String orderNo = "";
    public static String orderState = "";
    public static String orderId = "";
    public static String goodsName = "";
    public static String goodsId = "";
    public static String remark = "";
    public static String extra = "";
    public static boolean isBusy = false;
    /**
     * selectedTab, currentPage and pageIndex start at 1, while OtherShopActivity keeps its own
     * page counter starting at 0.
     */
    public static int selectedTab = 1;
    public static String loginSaveKey = "login_save";
    public static String shopId = "";
    public static String ticket = "";
    public static String sign = "";
    public static String nonce = "";
    public static String timestamp = "";
    public static String cacheDir = "";
    public static String cacheFile = "";
    public static String salt = "YOUR_SALT_HERE";
    public static byte flag = (byte) 0X00;
    public static String[] photoPaths;
    public static String photoPath;
    public static boolean hasUnread = false;
    public static int unreadCount = 0;
    public static String tagName = "";
    public static String[] cardNumbers;
    public static boolean isFirstRun = false;
    public static boolean isNetworkAvailable = true;
    public static boolean isUpdating = false;
    public static int payType = 1;
    public static String payCode = "";
    public static String publicKeyA = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDUs" +
            "/Ji70zth6HWB0QTTargxZoosYPdDNY1eMXYF0mzyr4Q9zAr7CeZ6nsO3oIcaWNQpO1qzr1W8QCpkF/yc5yP9IuoO0xrzA" +
            "4wX5zoX10H80o1Lp/To2SEtggC8GKxtRCGiUhWTWiXI9+ZDASlDIDM+f+ZOjcqP1XcFqvBYEm0uQIDAQAB";
    public static String publicKeyB = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKNtO0" +
            "i1zq9tECGQIUWb7Ln0tYbPtoE9aewIyahuS/4imWRuIDaRcdnUQQYO4ubJzaihS48E4UjFHWqn+eXc+JJkbV7LxuU9ViDBGIkraW" +
            "luJDJdJS0egHLkN74DpHtIS7luohlyI4O6zm/b+OlFWVNPhy1C3DoyBhxeP057er+QIDAQAB";
    public static String lastSearch = "";
    public static com.talvevan.view.LoadingDialog loadingDialog;
    public static boolean isShowing = false;
    public static int currentPage = 1;
    /**
     * A boxed Boolean, like the other Boolean fields here, unlike the primitive flags; if it is
     * assigned null, using it in a condition unboxes it and throws NullPointerException.
     */
    public static Boolean isAgree = true;
    public static String appVersion = "1.0.0";

    public static String searchText = "";
    public static String searchType = "";
    public static String filterValue = "";
    /**
     * defaultSort, listType, pageSize and defaultType are kept as strings starting at "10".
     * DpZxActivity sets listType to "10" or "20" before opening its two type screens.
     */
    public static String defaultSort = "10";
    public static String listType = "10";

    public static Boolean isShopOpen = false;
    public static Boolean isCheckedAll = false;
    public static Boolean isEditMode = false;

    public static String draftTitle = "";
    public static String draftBody = "";
    public static String draftImage = "";
    public static Boolean isUploading = false;
    public static Boolean isPublishing = false;

    public static String pageSize = "10";

    public static int timeoutSeconds = 60;
    /**
     * Left at the int default of 0, as is refreshCount below.
     */
    public static int retryCount;
    public static boolean isRefreshing = false;
    public static String defaultType = "10";

    public static String searchKeyWord;
    public static boolean isDeleting = false;

    public static Boolean isVip = false;
    public static Boolean isLoadingMore = false;
    public static int refreshCount;
    public static int selectedPosition = 0;

    /**
     * The screen on top and its context, set by the screens that keep their state here (the
     * others use AppState.currentActivity / appContext).
     */
    public static Activity currentActivity;
    /**
     * Separate from activity and context above: DpZxActivity and OtherShopActivity write those
     * fields, not these.
     */
    public static Context currentContext;
    public static String currentActivityName = "";
    public static String currentPageName = "";
    public static int pageIndex = 1;
    /**
     * Open screens, grouped by the part of the app they belong to. CommonUtils finishes them
     * (clearActivities, finishActivities, closeOtherActivities) and drops finished ones.
     */
    public static List homeActivities = new ArrayList();
    public static List mainActivities = new ArrayList();
    public static List payActivities = new ArrayList();
    public static List activityList = new ArrayList();
    public static List activityStack = new ArrayList();

    /**
     * Copies serverUrl at class load; later assignments to either field do not change the other.
     */
    public static String baseUrl = serverUrl;
    public static String[] bannerLinks;
    /**
     * Same copy-at-load rule: versionName starts as "001-2.0.0" and does not follow later changes
     * to versionCode.
     */
    public static String versionName = versionCode;

    // The signed-in user as the account screens show it.
    public static String loginName = "";
    public static String loginAccount = "";
    public static String userAccount = "";
    public static String userNumber = "";
    public static String displayName = "";
    public static String idNumber = "";
    public static String authStatus = "";
    public static String payPasswordStatus = "";
    public static String userLevel = "";
    public static String vipLevel = "";
    // Amounts in cents.
    public static String balance = "0";
    public static String tradeVolume = "0";

    // Card payment and top-up.
    public static String accountNo = "";
    public static String accountName = "";
    public static String addCardExtra = "";
    public static String payExtra = "";
    public static String cashType = "";
    public static String tradeType = "";
    public static String collectionType = "";
    public static String transactionMode = "";
    public static int transferAmount = 0;
    public static boolean isPayPasswordInput = false;
    // Whether a new SMS code may be asked for, and how long to wait otherwise.
    public static boolean canSendSms = true;
    /**
     * Both start at 60, and canSendSms starts true, so the first code request is allowed before
     * any wait applies.
     */
    public static int smsCountdown = 60;
    public static int smsWaitSeconds = 60;

    // Orders of the mall.
    public static String orderStatus = "";
    /**
     * DpZxActivity sets orderStatus to "40" together with listType before starting either type
     * screen.
     */
    public static String nextOrderStatus = "";
    public static String orderRole = "";
    public static String buyerPhone = "";
    public static String shopPhone = "";


}
