/*
 * Drives a Bluetooth card terminal through the device SDK. One instance holds the connection
 * manager, the Bluetooth address, the callback listeners and the last card or PIN result. A read
 * starts with optional setStartParameter calls, whose values wait in dataMap until the next
 * startCSwiper. That call connects and then runs swipCard on a background thread, which opens the
 * card reader, blocks in EventWaiter until the reader reports, and then reads magnetic tracks or
 * starts an EMV transaction, depending on the first reader that opened. Results and failures go
 * back by posting prebuilt Runnables to a Handler, and these read shared fields such as errorMsg,
 * cardData and decodeResult at the moment they run. The EMV controller kept in controller links a
 * running IC transaction to later cancelEmv and second-issuance calls; most other public methods
 * connect first through doConnect and then call a single device module.
 */
package com.fenvetix.cswiper6.bluetooth;

import android.content.Context;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceConnManager;
import com.newland.me.DeviceConnManager.DeviceConnState;
import com.newland.me.MESeriesDriver;
import com.newland.me.module.emv.e;
import com.newland.me.module.emv.level2.PbocTransLog;
import com.newland.me.module.emv.level2.b;
import com.newland.me.module.security.GetDeviceInfo;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvCardInfo;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.emv.level2.EmvCardholderCertType;
import com.newland.mtype.module.common.emv.level2.EmvLevel2ControllerExtListener;
import com.newland.mtype.module.common.iccard.ICCardModule;
import com.newland.mtype.module.common.manage.ChangeMode;
import com.newland.mtype.module.common.manage.DeviceManager;
import com.newland.mtype.module.common.manage.UpdateAppOrFirmwareResult;
import com.newland.mtype.module.common.manage.UpdateAppState;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.module.common.swiper.ReadSwiperResult;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TradeShowMsg;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 该类提供操作CSwiper设备的各种方法
 */
final public class CSwiperController {

    private DeviceLogger logger = DeviceLoggerFactory.getLogger(CSwiperController.class);
    /**
     * Holds the Bluetooth address text after the 'btaddr:' prefix; only the four-argument
     * constructor and setConnectParams set it, and while it is null connect posts an error but
     * still goes on to its connect attempt.
     */
    private String btaddr = null;
    /**
     * 与磁条卡/IC卡读卡器相关常量
     */
    // 卡服务代码
    public static final String SERVICECODE = "serviceCode";
    // 卡有效期
    public static final String EXPIRYDATE = "expiryDate";
    /**
     * 状态控制数据域常量
     */
    // 读卡超时时间为60s
    private static final Integer TIMEOUT = 60;
    // 指定交易提示(1:收款 2:交易撤销 3:余额查询)
    private static final Integer APPOINT = 1;
    // 二级菜单自定义字符串
    private static final Integer CUSTOM_MSG = 2;
    // 全屏显示自定义信息
    private static final Integer CUSTOM_FULL = 3;
    // ic卡交易类型，表示8583报文中的交易类型
    private static final Integer TRADE_TYPE_8583 = 4;
    // ic卡交易类型，表示自行定义的交易类型
    private static final Integer TRADE_TYPE_CUSTOM = 5;
    // ic卡是否强制联机交易
    private static final Integer ONLINE_FLAG = 6;

    /**
     * Service code and expiry date of the last successful magnetic read. getSwipeCardExtendData
     * hands them out once and then resets both to null.
     */
    private String serviceCode;
    private String expiryDate;

    /**
     * 设置的参数：ic卡8583交易类型
     */
    private Integer tradeType98583;
    /**
     * 设置的参数：ic卡自定义交易类型
     */
    private Integer tradeTypeCUS;
    /**
     * 设置的参数：ic卡是否强制联机交易标识
     */
    private Boolean forceOnline;

    /**
     * The amount must be 0 or a whole number without a leading zero, with at most two decimals:
     * "12.5" and "0.05" pass, while "012" and "1.234" fail.
     */
    private static final String REGEX_AMOUNT = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";
    /**
     * Needs the literal 'btaddr:' followed by at least one letter, digit, hyphen or colon; because
     * callers use find(), the match may sit anywhere in the string.
     */
    private static final Pattern btAddrPattern = Pattern.compile("btaddr:([A-Za-z0-9\\-\\:])");
    /**
     * Kept for deviceManager.init in setConnectParams and for initialising the EMV module in
     * getEmvModule.
     */
    private Context context;
    // 用户自定义的状态改变监听器，以接口方式提供，供刷卡器状态改变时即时通知应用程序
    CSwiperController$CSwiperStateChangedListener listener;
    // 监听ic卡的交易状态
    CSwiperController$EmvControllerListener emvListener;

    // 该类的handler，用于提交回调Runnable
    Handler handler;
    /**
     * Background thread that runs connect and then swipCard. stopCSwiper interrupts it and clears
     * the reference, and it treats the PIN-input and second-issuance threads the same way.
     */
    private Thread mainThread;
    private Thread pinInputThread;
    private Thread secondIssuanceThread;
    private DeviceDriver driver = new MESeriesDriver();
    private DeviceConnManager deviceManager = ConnUtils.getDeviceManager();
    /**
     * Raw map of pending start parameters, keyed by boxed int and filled by setStartParameter.
     * swipCard empties it once it has found a card reader, so the settings apply to one read only.
     */
    private Map dataMap = new HashMap();
    // 刷卡器此时的状态
    private CSwiperController$CSwiperControllerState cSwiperState = CSwiperController$CSwiperControllerState.STATE_IDLE;
    // 从刷卡器解析出的数据(ksn、二磁道等加密之后的数据)
    CardData cardData;
    // 刷卡器出错的通知信息
    String errorMsg;
    // 从刷卡器解析卡信息出错时的错误信息
    CSwiperController$DecodeResult decodeResult;
    /**
     * True from the moment swipCard takes the IC-card branch until the next swipCard or
     * stopCSwiper. A PIN-entry cancel uses it to decide whether to cancel the EMV transaction as
     * well.
     */
    Boolean isICcardTrade = false;

    // emv交易的控制器
    EmvTransController controller;

    /**
     * 刷卡器状态改变监听类
     */
    private Runnable onDeviceConnected = new Runnable() {
        // Each Runnable here is posted through handler, so the listener is called on the handler's
        // thread; each one skips the call when no listener was supplied.
        public void run() {
            if (listener != null) {
                listener.onDeviceConnected();
            }
        }
    };  // 连接上刷卡器
    Runnable onDeviceDisconnected = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onDeviceDisconnected();
            }
        }
    };// 刷卡器断开连接
    private Runnable onWaitingForCardSwipe = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onWaitingForCardSwipe();
            }
        }
    };// 等待用户刷卡
    Runnable onInterrupted = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onInterrupted();
            }
        }
    };    // 打开读卡的线程停止了

    Runnable onTimeout = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };    // 读卡超时了

    /**
     * errorMsg is read when this runs, not when it was posted, so two failures posted close
     * together can both report the later message.
     */
    Runnable onError = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onError(errorMsg);
            }
        }
    };    // 刷卡器出错了

    private Runnable onWaitingForPinEnter = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onWaitingForPinEnter();
            }
        }
    };    // 输入密码中
    /**
     * Reads cardData at run time; pinInput stores a fresh CardData just before posting this.
     */
    Runnable onPinInputCompleted = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onPinInputCompleted(cardData.getRandomNumber(), cardData.getPIN(), cardData.getPinLength());
            }
        }
    };    // 输入密码结束
    private Runnable onDecodingStart = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onDecodingStart();
            }
        }
    };    // 正在解析卡
    private Runnable onDecodeCompleted = new Runnable() {
        public void run() {
            if (listener != null) {
                // encTracks is the first-track hex, then '@', then the second-and-third-track hex;
                // a card with no first track therefore gives text starting with '@'. formatID and
                // cardHolderName are passed as empty strings.
                listener.onDecodeCompleted("", cardData.getKsn(),
                        cardData.getFirstTrackData() + "@" + cardData.getSecondThirdTrackData(),
                        cardData.getTrack1Length(), cardData.getTrack2Length(),
                        cardData.getTrack3Length(), cardData.getRandomNumber(), cardData.getMaskedPAN(), cardData.getExpiryDate(), "");
            }
        }
    };    // 读到了卡

    private Runnable onDecodeError = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onDecodeError(decodeResult);
            }
        }
    };    // 解析卡出错了

    private Runnable onCardSwipeDetected = new Runnable() {
        public void run() {
            if (listener != null) {
                listener.onCardSwipeDetected();
            }
        }
    };    // 检测到刷卡事件

    /**
     * 类的构造函数
     *
     * @param context
     * @param stateChangedListener
     * @param emvListener
     */
    public CSwiperController(Context context, CSwiperController$CSwiperStateChangedListener stateChangedListener, CSwiperController$EmvControllerListener emvListener) {
        // This constructor neither sets btaddr nor initialises deviceManager; for such an
        // instance, setConnectParams is the only place that does both.
        this.context = context;
        this.listener = stateChangedListener;//刷卡器连接状态监听器
        this.emvListener = emvListener;//ic卡刷卡状态监听器
        // A no-argument Handler binds to the Looper of the constructing thread, so every listener
        // callback runs on that thread, and the constructor needs a thread that has a Looper.
        this.handler = new Handler();//handler（不为空）
        this.cardData = null;
        dataMap.clear();
    }

    /**
     * 类的构造函数
     *
     * @param context
     * @param params
     * @param stateChangedListener
     * @param emvListener
     */
    public CSwiperController(Context context, String[] params, CSwiperController$CSwiperStateChangedListener stateChangedListener, CSwiperController$EmvControllerListener emvListener) {
        // Exactly one parameter is accepted; a null array throws NullPointerException at this
        // length check.
        if (params.length != 1) {
            throw new IllegalArgumentException("params length should be 1!");
        }
        Matcher matcher = btAddrPattern.matcher(params[0]);
        if (matcher.find()) {
            // substring(7) drops the seven characters of 'btaddr:', so the prefix is expected at
            // the very start of params[0].
            btaddr = params[0].substring(7);
            this.context = context;
            this.listener = stateChangedListener;//刷卡器连接状态监听器
            this.emvListener = emvListener;//ic卡刷卡状态监听器
            BlueToothV100ConnParams blueToothV100ConnParams = new BlueToothV100ConnParams(btaddr);
            // Registers DeviceDisconnectListener, so a dropped connection posts
            // onDeviceDisconnected.
            deviceManager.init(context, driver, blueToothV100ConnParams, new DeviceDisconnectListener());
            this.handler = new Handler();//handler（不为空）
            this.cardData = null;
            dataMap.clear();
        } else {
            throw new IllegalArgumentException("illegal format:" + params[0]);
        }
    }

    /**
     * 设置连接参数
     */
    public boolean setConnectParams(String[] params) {
        // Unlike the constructor, a bad format is only logged and reported as false; a wrong array
        // length still throws.
        boolean rst = false;
        if (params.length != 1) {
            throw new IllegalArgumentException("params length should be 1!");
        }
        Matcher matcher = btAddrPattern.matcher(params[0]);
        if (matcher.find()) {
            btaddr = params[0].substring(7);
            BlueToothV100ConnParams blueToothV100ConnParams = new BlueToothV100ConnParams(btaddr);
            deviceManager.init(context, driver, blueToothV100ConnParams, new DeviceDisconnectListener());
            rst = true;
        } else {
            logger.error("illegal format:" + params[0]);
        }
        return rst;
    }

    /**
     * 连接设备
     */
    final void connect() throws Exception {
        // A missing address only posts onError; the connect attempt below still runs.
        try {
            if (btaddr == null) {
                errorMsg = "请先设置蓝牙地址";
                handler.post(onError);
            }
            // Skips connecting while the link is connected or connecting, so the many doConnect
            // callers don't reopen it.
            if (DeviceConnState.CONNECTED != deviceManager.getDeviceConnState() && DeviceConnState.CONNECTING != deviceManager.getDeviceConnState()) {
                deviceManager.connect();
                try {
                    // Posted only after deviceManager.connect() returns without throwing; a failed
                    // connect skips this and goes to the catch.
                    handler.post(onDeviceConnected);
                } catch (Exception e) {
                    logger.error("notify onDeviceConnected event failed!", e);
                }
            }
        } catch (Throwable e) {
            logger.error("connect to bt device failed!", e);

            // Logs and then rethrows the original Throwable with its type kept, for callers such
            // as startCSwiper and PinInputThread.
            if (e instanceof Exception) {
                throw (Exception) e;
            } else if (e instanceof Error) {
                throw (Error) e;
            }
        }
    }

    /**
     * 断开蓝牙连接
     */
    private void disconnect() {
        try {
            stopCSwiper();
        } catch (Exception e) {
            logger.info("stopCSwiper failed", e);
        } finally {
            // Runs in finally, so the link is dropped even when stopping the reader threw.
            deviceManager.disconnect();
        }
    }

    /**
     * 释放资源 刷卡器会与platform断开连接
     */
    public void deleteCSwiper() {
        // Stops any running read, PIN or issuance thread, then drops the Bluetooth link.
        disconnect();
    }


    /**
     * 检测刷卡器是否已连接
     *
     * @return
     */
    public boolean isDevicePresent() {
        boolean isConnected = false;
        // CONNECTING counts as absent; only a finished connection returns true.
        if (DeviceConnState.CONNECTED == deviceManager.getDeviceConnState()) {
            isConnected = true;
        }
        return isConnected;
    }

    /**
     * 启动读卡线程
     */
    public void startCSwiper(final String amount, final ModuleType[] cardType) {
        // Returns at once; progress and failures arrive only through listener callbacks posted
        // from this thread.
        mainThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // A connect failure ends the thread with onError, and swipCard is never
                    // reached.
                    connect();
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = "设备连接失败!";
                    handler.post(onError);
                    return;
                }
                try {
                    swipCard(amount, cardType);
                } catch (Exception e) {
                    // swipCard reports most failures itself by posting. Exceptions that escape it,
                    // such as the NullPointerException for a missing device, become onError with
                    // their message.
                    if (e instanceof InterruptedException) { //用户要求，关闭读卡线程
                        handler.post(onInterrupted);
                    } else {
                        errorMsg = "读卡失败 " + e.getMessage();
                        handler.post(onError);
                    }
                }
            }
        });
        mainThread.start();
    }

    /**
     * 读卡器刷卡
     *
     * @param amount
     * @param cardType
     */
    final void swipCard(String amount, ModuleType[] cardType) {
        // Reset first, so a PIN cancel during this read only cancels EMV if this read takes the IC
        // branch.
        isICcardTrade = false;//重置ic卡交易标识
        BigDecimal tempBigDecimal = null;
        // A null or blank amount sends no amount (null). Otherwise the untrimmed text must match
        // REGEX_AMOUNT, so " 5" is rejected while "5.00" becomes BigDecimal 5.00.
        if (amount != null && !amount.trim().equals("")) {
            Pattern pattern = Pattern.compile(REGEX_AMOUNT);
            Matcher matcher = pattern.matcher(amount);
            if (matcher.matches()) {
                tempBigDecimal = new BigDecimal(amount.trim());
            } else {
                errorMsg = "金额输入有误!";
                handler.post(onError);
                return;
            }
        }
        Device device = deviceManager.getDevice();
        if (device == null) {
            // Thrown to startCSwiper's catch, which turns it into onError.
            throw new NullPointerException("device is null!not connected?");
        }
        CardReader cardReader = (CardReader) device
                .getStandardModule(ModuleType.COMMON_CARDREADER);
        if (cardReader == null) {
            errorMsg = "开启读卡器失败!";
            handler.post(onError);
        } else {
            // The state becomes RECORDING and onWaitingForCardSwipe is posted before any start
            // parameter is read.
            cSwiperState = CSwiperController$CSwiperControllerState.STATE_RECORDING;
            handler.post(onWaitingForCardSwipe);
            EventWaiter eventListener = new EventWaiter();
            Set<Integer> keySet = dataMap.keySet();
            TradeShowMsg tradeShowMsg = TradeShowMsg.NO_MSG;
            String message = null;
            String customByeMsg = null;
            // Keys 1 and 2 both set the second-line message: "1", "2" and "3" are swapped for the
            // collection, void and balance-inquiry texts, and any other string is shown as given.
            // Key 3 sets full-screen text. When several keys are set, the one visited last decides
            // tradeShowMsg.
            for (Integer tempKey : keySet) {
                if ((tempKey == APPOINT) || (tempKey == CUSTOM_MSG)) {
                    message = (String) dataMap.get(tempKey);
                    if (message.equals("1")) {
                        message = "收款";
                    } else if (message.equals("2")) {
                        message = "交易撤销";
                    } else if (message.equals("3")) {
                        message = "余额查询";
                    }
                    tradeShowMsg = TradeShowMsg.DEFAULT_MSG;

                } else if (tempKey == CUSTOM_FULL) {
                    customByeMsg = (String) dataMap.get(tempKey);
                    tradeShowMsg = TradeShowMsg.FULLSCREEN_MSG;
                }
            }
            // IC-card settings. Each stays null unless key 4, 5 or 6 was set before this read, and
            // the IC branch needs all three.
            tradeType98583 = (Integer) dataMap.get(TRADE_TYPE_8583);
            tradeTypeCUS = (Integer) dataMap.get(TRADE_TYPE_CUSTOM);
            forceOnline = (Boolean) dataMap.get(ONLINE_FLAG);

            // Cleared after reading, so the next read starts without this read's settings.
            dataMap.clear();
            try {
                // Opens the reader for the requested card types with a 60-second limit; the
                // outcome arrives later through eventListener.
                cardReader.openCardReader(cardType, TIMEOUT,
                        TimeUnit.SECONDS,
                        tradeShowMsg,
                        message,
                        tempBigDecimal,
                        customByeMsg,
                        eventListener);
                // Blocks this thread until EventWaiter.onEvent fires; an interrupt from
                // stopCSwiper shows up here as InterruptedException.
                eventListener.awaitEvent();
            } catch (Exception e) {
                // Any failure while opening or waiting cancels the pending read before it is
                // reported.
                cardReader.cancelCardRead();
                if (e instanceof ProcessTimeoutException) {
                    handler.post(onTimeout);
                    return;
                } else if (e instanceof InterruptedException) {
                    handler.post(onInterrupted);
                    return;
                } else {
                    errorMsg = "打开读卡器失败!";
                    handler.post(onError);
                    return;
                }
            }
            OpenCardReaderEvent evt = (OpenCardReaderEvent) eventListener.event;

            // A null event after awaitEvent returned is treated as an open failure.
            if (evt == null) {
                errorMsg = "打开读卡器失败!";
                handler.post(onError);
            } else if (evt.getException() != null && (evt.getException() instanceof ProcessTimeoutException)) {
                handler.post(onTimeout);
            } else if (evt.getException() != null) {
                errorMsg = "打开读卡器失败!";
                handler.post(onError);
            } else {
                ModuleType[] cardReaders = evt.getOpenedCardReaders();
                // A user cancel and an empty list of opened readers both count as an interruption.
                if (evt.isUserCanceled() || cardReaders == null || cardReaders.length <= 0) {
                    handler.post(onInterrupted); //用户停止了
                } else if (!evt.isSuccess()) {
                    errorMsg = "打开读卡器失败!";
                    handler.post(onError);
                } else {
                    // Fires for magnetic and IC cards alike, before any track or EMV data is read.
                    handler.post(onCardSwipeDetected);
                    // Only the first opened reader is used, and its type picks the magnetic or the
                    // IC path.
                    ModuleType moduleType = cardReaders[0];
                    switch (moduleType) {
                        case COMMON_SWIPER:
                            Swiper swiper = (Swiper) device
                                    .getStandardModule(ModuleType.COMMON_SWIPER);
                            ReadSwiperResult swiperResult;
                            try {
                                swiperResult = swiper
                                        .readTrack(
                                                new SwiperReadModel[]{
                                                        SwiperReadModel.READ_FIRST_TRACK,
                                                        SwiperReadModel.READ_SECOND_TRACK,
                                                        SwiperReadModel.READ_THIRD_TRACK},
                                                new byte[]{0x00, 0x00, 0x00, (byte) 0xFF,
                                                        (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00});
                            } catch (Exception e) {
                                // Any failure of the track read ends the read: a timeout maps to
                                // onTimeout and everything else to onError.
                                if (e instanceof ProcessTimeoutException) {
                                    handler.post(onTimeout);
                                    return;
                                } else {
                                    errorMsg = "读取磁条卡信息失败!";
                                    handler.post(onError);
                                    return;
                                }
                            }
                            // DECODING is set only after the track read returned; the IC path
                            // never sets it.
                            cSwiperState = CSwiperController$CSwiperControllerState.STATE_DECODING;
                            handler.post(onDecodingStart);
                            SwipRespCode retcode = swiperResult
                                    .getResultCode();
                            // Only SUCCESS fills cardData. Any other result code posts
                            // DECODE_SWIPE_FAIL and leaves the previous cardData in place.
                            if (retcode == SwipRespCode.SUCCESS) {
                                cardData = new CardData();
                                // getKSN goes back to the device and may post its own onError, so
                                // the KSN is fetched on this background thread before
                                // onDecodeCompleted is posted.
                                cardData.setKsn(this.getKSN());
                                cardData.setSecondThirdTrackData(ISOUtils.hexString(swiperResult.getSecondThirdTrackData()));
                                // A card without track 1 gets an empty string, so
                                // onDecodeCompleted can still build encTracks.
                                if (swiperResult.getFirstTrackData() != null) {
                                    cardData.setFirstTrackData(ISOUtils.hexString(swiperResult.getFirstTrackData()));
                                } else {
                                    cardData.setFirstTrackData("");
                                }
                                cardData.setTrack1Length(swiperResult.getFistTrackLen());
                                cardData.setTrack2Length(swiperResult.getSecondTrackLen());
                                cardData.setTrack3Length(swiperResult.getThirdTrackLen());
                                cardData.setRandomNumber(ISOUtils.hexString(swiperResult.getRandom()));
                                cardData.setMaskedPAN(swiperResult.getPan());
                                cardData.setExpiryDate(swiperResult.getValidateDate());
                                // Kept outside cardData for getSwipeCardExtendData.
                                serviceCode = swiperResult.getServiceCode();
                                expiryDate = swiperResult.getExpiryDate();
                                // Posted last, after every cardData field is set, because the
                                // Runnable reads cardData when it runs.
                                handler.post(onDecodeCompleted);
                            } else {
                                decodeResult = CSwiperController$DecodeResult.DECODE_SWIPE_FAIL;
                                handler.post(onDecodeError);
                            }
                            break;
                        case COMMON_ICCARD:
                            // Marks this read as an IC transaction, so a PIN cancel also cancels
                            // the EMV controller.
                            isICcardTrade = true;
                            final e emvModule = (e) device
                                    .getStandardModule(ModuleType.COMMON_EMV);
                            // This listener forwards onEmvFinished, onFallback and onRequestOnline
                            // to emvListener and turns onError into the general error callback.
                            // PIN, application-selection and transfer-confirm requests are
                            // received but never forwarded.
                            controller = emvModule
                                    .getEmvTransController(new EmvControllerListener() {

                                        /**
                                         * ic卡刷刷卡之后onEmvFinished回调
                                         * @param succ：ic卡刷卡是否成功
                                         * @param arg1：ic卡交易的各种信息
                                         */
                                        @Override
                                        public void onEmvFinished(
                                                boolean succ,
                                                EmvTransInfo arg1) {
                                            if (emvListener != null) {
                                                emvListener.onEmvFinished(succ, arg1);
                                            }
                                        }

                                        @Override
                                        public void onError(
                                                EmvTransController arg0,
                                                Exception e) {
                                            // A null exception is ignored, and no error callback
                                            // fires.
                                            if (e != null) {
                                                e.printStackTrace();
                                                errorMsg = e.getMessage();
                                                handler.post(onError);
                                            }
                                        }

                                        @Override
                                        public void onFallback(
                                                EmvTransInfo arg0) {
                                            if (emvListener != null) {
                                                emvListener.onFallback(arg0);
                                            }
                                        }

                                        /**
                                         * ic卡要求联机
                                         * @param arg0：ic卡交易控制器
                                         * @param arg1：ic卡交易信息
                                         */
                                        @Override
                                        public void onRequestOnline(
                                                EmvTransController arg0,
                                                EmvTransInfo arg1) {
                                            if (emvListener != null) {
                                                emvListener.onRequestOnline(arg1);
                                            }
                                        }

                                        @Override
                                        public void onRequestPinEntry(
                                                EmvTransController arg0,
                                                EmvTransInfo arg1) {
                                        }

                                        @Override
                                        public void onRequestSelectApplication(
                                                EmvTransController arg0,
                                                EmvTransInfo arg1) {
                                        }

                                        @Override
                                        public void onRequestTransferConfirm(
                                                EmvTransController arg0,
                                                EmvTransInfo arg1) {
                                        }

                                    });
                            // Without all three IC settings no EMV transaction starts and onError
                            // is posted, though controller already holds the new controller.
                            if (tradeType98583 != null && tradeTypeCUS != null && forceOnline != null) {
                                controller.startEmv(tradeType98583, tradeTypeCUS, tempBigDecimal, forceOnline);
                            } else {
                                errorMsg = "ic卡交易请先设置交易类型!";
                                handler.post(onError);
                            }
                            break;
                        // Any other opened reader type is reported as unsupported.
                        default:
                            errorMsg = "不支持的刷卡类型!";
                            handler.post(onError);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 停止刷卡器
     */
    public void stopCSwiper() {
        // Interrupting mainThread wakes swipCard from awaitEvent. Each reference is cleared after
        // its interrupt, so a later stop skips that thread.
        if (mainThread != null) {
            mainThread.interrupt();
            mainThread = null;
        }
        if (pinInputThread != null) {
            pinInputThread.interrupt();
            pinInputThread = null;
        }
        if (secondIssuanceThread != null) {
            secondIssuanceThread.interrupt();
            secondIssuanceThread = null;
        }
        // The state returns to IDLE even when no device is connected.
        cSwiperState = CSwiperController$CSwiperControllerState.STATE_IDLE;
        isICcardTrade = false;
        Device device = deviceManager.getDevice();
        if (null == device) {
            return;
        }
        // A reset is sent only to a live device, and a failing reset is only logged.
        if (device.isAlive()) {
            try {
                ((DeviceManager) device
                        .getStandardModule(ModuleType.COMMON_DEVICEMANAGER))
                        .reset();
            } catch (Exception e) {
                logger.debug("reset command is unuseful!");
            }
        }
    }

    /**
     * 取消刷卡器操作
     */
    public void cancelCardRead() {
        // A failed doConnect posts onError; if the device is still missing, a second onError
        // follows from the check below.
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return;
        }
        CardReader cardReader = (CardReader) device
                .getStandardModule(ModuleType.COMMON_CARDREADER);
        cardReader.cancelCardRead();
    }

    /**
     * 设置执行某些操作时需要的参数
     */
    public boolean setStartParameter(int key, Object value) {
        boolean result = false;
        // Keys 1 to 3 take a String, keys 4 and 5 an Integer and key 6 a Boolean; a value of the
        // wrong type is not stored and false is returned. Any other key is stored and returns
        // true, but swipCard reads only keys 1 to 6 and then clears the map. Example:
        // setStartParameter(1, "2") makes the next read show the void text.
        if (((key == APPOINT) || (key == CUSTOM_MSG) || (key == CUSTOM_FULL))) {
            if (value instanceof String) {
                dataMap.put(key, value);
                result = true;
            }

        } else if ((key == TRADE_TYPE_8583) || (key == TRADE_TYPE_CUSTOM)) {

            if (value instanceof Integer) {
                dataMap.put(key, value);
                result = true;
            }

        } else if (key == ONLINE_FLAG) {

            if (value instanceof Boolean) {
                dataMap.put(key, value);
                result = true;
            }
        } else {
            dataMap.put(key, value); // 默认处理
            result = true;
        }
        return result;
    }

    /**
     * 获取设备的状态
     */
    public CSwiperController$CSwiperControllerState getCSwiperState() {
        // Reflects only the changes swipCard and stopCSwiper make: it stays RECORDING or DECODING
        // after a read ends, and STATE_WAITING_FOR_DEVICE is never set.
        return cSwiperState;
    }

    /**
     * 读取卡信息
     *
     * @return EmvCardInfo 卡信息
     */
    public EmvCardInfo getCardInfo() {
        // Passes null to getAccountInfo on the level-2 EMV module from getEmvModule.
        EmvCardInfo cardInfo = this.getEmvModule().getAccountInfo(
                null);
        return cardInfo;
    }

    /**
     * 获取卡交易的信息
     */
    public Map getSwipeCardExtendData() {
        // Returns a new map with the keys serviceCode and expiryDate, then clears both fields, so
        // a second call without a new magnetic read returns nulls.
        Map map = new HashMap();
        map.put(SERVICECODE, serviceCode);
        map.put(EXPIRYDATE, expiryDate);
        serviceCode = null;
        expiryDate = null;
        return map;
    }

    /**
     * 关机
     */
    public void shutDownDevice() {
        doConnect();
        ((SecurityModule) deviceManager.getDevice().
                getStandardModule(ModuleType.COMMON_SECURITY)).shutDownDevice();

    }

    /**
     * 重置屏幕
     */
    public void resetScreen() {
        doConnect();
        // Stopping any read is what resets the screen, since stopCSwiper sends a reset command to
        // a live device.
        this.stopCSwiper();
    }

    /**
     * 进行密码输入,成功后会触发onPinInputCompleted回调 失败触发回调方法onError失败原因可能为设备未插入、无响应、执行异常等
     */
    public void startInputPin() {
        // Runs connect and then pinInput on a new thread; results come back through
        // onWaitingForPinEnter, onPinInputCompleted, onTimeout, onInterrupted or onError.
        pinInputThread = new PinInputThread();
        pinInputThread.start();
    }

    /**
     * 进行pboc二次发卡
     */
    public void doSecondIssuance(SecondIssuanceRequest secondIssuanceRequest) {
        // This needs a controller from a previous IC read or icTransfer; otherwise the
        // thread posts onError.
        secondIssuanceThread = new SecondIssuanceThread(secondIssuanceRequest);
        secondIssuanceThread.start();
    }

    /**
     * 取消输入pin
     */
    public void cancelPininput() {
        // Connects first; with no device it posts onError instead of cancelling.
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return;
        }
        PinInput pinInput = (PinInput) device
                .getStandardModule(ModuleType.COMMON_PININPUT);
        pinInput.cancelPinInput();
    }

    /**
     * 暂不支持，调用时抛出UnsupportedOperationException
     */
    public void setDetectDeviceChange(boolean detectDeviceChange) {
        throw new UnsupportedOperationException("not support this application yet!");
    }

    /**
     * 暂不支持，调用时抛出UnsupportedOperationException
     */
    public boolean detectDeviceChange() {
        throw new UnsupportedOperationException("not support this application yet!");
    }

    /**
     * 获取pos端的ksn
     */
    public String getCSwiperKsn() {
        // Delegates to getKSN, so it connects first and returns null with onError when no device
        // is present.
        return this.getKSN();
    }

    /**
     * 读取设备的ProdAllocation信息
     */
    public byte[] fetchProdAllocation() {
        // Reads the device info through the security module and returns only its
        // production-allocation bytes, or null when no device is present.
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }
        SecurityModule security = (SecurityModule) device
                .getStandardModule(ModuleType.COMMON_SECURITY);
        GetDeviceInfo info = security.getDeviceInfo();
        return info.getProdAllocation();
    }

    /**
     * 获取设备信息
     */
    public GetDeviceInfo getDeviceInfo() {
        // Same path as fetchProdAllocation, but returns the whole device-info object.
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }
        GetDeviceInfo info = null;
        SecurityModule security = (SecurityModule) device
                .getStandardModule(ModuleType.COMMON_SECURITY);
        info = security.getDeviceInfo();
        return info;
    }

    /**
     * 获取pos端的ksn
     */
    public String getKSN() {
        // swipCard calls this for each successful magnetic read. It connects first and returns
        // null with onError when no device is present.
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }
        SecurityModule security = null;
        security = (SecurityModule) device
                .getStandardModule(ModuleType.COMMON_SECURITY);
        GetDeviceInfo info = security.getDeviceInfo();
        return info.getKsn();
    }

    /**
     * 获取设备的电量信息
     *
     * @return 返回设备电量
     */
    public String getDeviceBattery() {
        // Asks the device-manager module for the battery text after connecting; null with onError
        // when no device is present.
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }
        DeviceManager devicemanager = (DeviceManager) device
                .getStandardModule(ModuleType.COMMON_DEVICEMANAGER);
        return devicemanager.getDeviceBatterty();

    }

    /**
     * 设置设备的模式
     *
     * @param changemode
     * @return
     */
    public ChangeMode changeDeviceMode(ChangeMode changemode) {
        doConnect();
        DeviceManager devicemanager = (DeviceManager) deviceManager
                .getDevice().getStandardModule(
                        ModuleType.COMMON_DEVICEMANAGER);
        ChangeMode changeMode = devicemanager.changeDeviceMode(changemode);
        return changeMode;
    }

    /**
     * 更新设备
     *
     * @param updateState
     * @param bs
     * @return
     */
    public UpdateAppOrFirmwareResult UpdateAppOrFirmware(UpdateAppState updateState, byte[] bs) {
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }
        DeviceManager devicemanager = (DeviceManager) device
                .getStandardModule(ModuleType.COMMON_DEVICEMANAGER);
        // Passes the update state and byte payload through unchanged and returns the device's
        // result.
        return devicemanager.UpdateAppOrFirmware(updateState, bs);
    }


    /**
     * 将设备返回码转换为相关异常提示
     *
     * @param code:      返回码
     * @return 提示信息，未知返回码返回null
     */
    public String fetchNativeCode(String code) {

        // Maps two-digit device return codes to messages. Codes not listed, such as 08 to 12,
        // return null, and a null code throws NullPointerException at code.equals.
        if (code.equals("00")) {
            return "成功！";
        } else if (code.equals("01")) {
            return "指令码不支持！";
        } else if (code.equals("02")) {
            return "参数错误！";
        } else if (code.equals("03")) {
            return "可变数据域长度错误！";
        } else if (code.equals("04")) {
            return "帧格式错误！";
        } else if (code.equals("05")) {
            return "LRC交易失败！";
        } else if (code.equals("06")) {
            return "其他！";
        } else if (code.equals("07")) {
            return "超时！";
        } else if (code.equals("13")) {
            return "无IC卡权限！";
        } else if (code.equals("14")) {
            return "IC卡上电失败！";
        } else if (code.equals("15")) {
            return "IC卡读写失败！";
        } else if (code.equals("16")) {
            return "IC卡随机数失败！";
        } else if (code.equals("17")) {
            return "串口发送失败！";
        } else if (code.equals("18")) {
            return "刷卡失败！";
        } else if (code.equals("19")) {
            return "请使用IC卡交易！";
        } else if (code.equals("20")) {
            return "flash读失败！";
        } else if (code.equals("21")) {
            return "flash写失败！";
        } else if (code.equals("23")) {
            return "设置蓝牙失败！";
        } else if (code.equals("41")) {
            return "对比失败！";
        } else if (code.equals("42")) {
            return "示例SN卡对比失败！";
        } else if (code.equals("43")) {
            return "IMSI对比失败！";
        }

        return null;
    }

    /**
     * 获取IC卡中的交易日志列表
     *
     * @return
     */
    public List fetchPbocLog() {

        com.newland.me.module.emv.level2.e emvModule = (com.newland.me.module.emv.level2.e) getEmvModule();
        List<PbocTransLog> logList = emvModule.e();
        List<TradeDetail> list = new ArrayList<TradeDetail>();
        TradeDetail tradeDet;
        for (PbocTransLog tempLog : logList) {
            tradeDet = new TradeDetail();
            tradeDet.setTradeDate(ISOUtils.hexString(tempLog.getTradeDate()));//日期
            tradeDet.setTradeTime(ISOUtils.hexString(tempLog.getTradeTime()));//时间
            // The hex text of the amount bytes is parsed as a decimal number and divided by 100,
            // so the last two digits become the fraction: the text 000000012345 gives 123.45.
            tradeDet.setTradeAmount((new BigDecimal(ISOUtils.hexString(tempLog.getTradeAmount()))).divide(new BigDecimal(100)));//交易金额
            tradeDet.setOtherAmount((new BigDecimal(ISOUtils.hexString(tempLog.getOtherAmount()))).divide(new BigDecimal(100)));//其他金额
            tradeDet.setCountryCode(ISOUtils.zeroUnPad(ISOUtils.hexString(tempLog.getCountryCode())));//国家代码
            tradeDet.setCurrencyCode(ISOUtils.zeroUnPad(ISOUtils.hexString(tempLog.getCurrencyCode())));//货币代码
            // The merchant-name bytes are decoded with the platform default charset.
            tradeDet.setMerchantName(new String(tempLog.getMerchantName()));//商户名称
            tradeDet.setTradeType(ISOUtils.hexString(tempLog.getTradeType()));//交易类型
            list.add(tradeDet);
        }
        return list;
    }

    /**
     * 添加AID
     *
     * @param aid
     */
    public void addAID(AIDConfig aid) {
        // Each EMV parameter method below connects, fetches the level-2 module and skips the call
        // when getEmvModule returned null after posting onError.
        doConnect();

        EmvModule emvModule = this.getEmvModule();
        if (null != emvModule) {
            emvModule.addAID(aid);
        }
    }

    /**
     * 添加公钥
     */
    public void addCAPublicKey(byte[] rid, CAPublicKey caPublicKey) {
        doConnect();

        EmvModule emvModule = this.getEmvModule();
        if (null != emvModule) {
            emvModule.addCAPublicKey(rid, caPublicKey);
        }
    }

    /**
     * 清除所有AID
     */
    public void clearAllAID() {
        doConnect();

        EmvModule emvModule = this.getEmvModule();
        if (null != emvModule) {
            emvModule.clearAllAID();
        }
    }

    /**
     * 清除所有ca公钥
     */
    public void clearAllCAPublicKey(byte[] rid) {
        doConnect();

        EmvModule emvModule = this.getEmvModule();
        if (null != emvModule) {
            emvModule.clearAllCAPublicKey(rid);
        }
    }

    /**
     * 删除AID
     *
     * @param aid
     */
    public void deleteAID(byte[] aid) {
        doConnect();
        EmvModule emvModule = this.getEmvModule();
        if (null != emvModule) {
            emvModule.deleteAID(aid);
        }
    }

    /**
     * 删除ca公钥
     */
    public void deleteCAPublicKey(byte[] rid, int index) {
        doConnect();

        EmvModule emvModule = this.getEmvModule();
        if (null != emvModule) {
            emvModule.deleteCAPublicKey(rid, index);
        }
    }

    /**
     * 获取emv module
     *
     * @return
     */
    private EmvModule getEmvModule() {
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }
        // Fetches the module named EMV_LEVEL2 and initialises it with the stored context on every
        // call.
        EmvModule emvModule = (EmvModule) device.getExModule("EMV_LEVEL2");
        emvModule.initEmvModule(context);
        return emvModule;
    }

    /**
     * 获取IC卡模块
     *
     * @return
     */
    private ICCardModule getICCardModule() {
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }
        ICCardModule iCCardModule = (ICCardModule) device
                .getStandardModule(ModuleType.COMMON_ICCARD);
        return iCCardModule;
    }

    /**
     * 通过ic卡模块进行授权
     *
     * @param maincy
     * @param subcy
     * @param jsjm
     */
    public void authority(String maincy, String subcy, String jsjm) {
        ICCardModule iCCardModule = this.getICCardModule();
        iCCardModule.authority(maincy, subcy, jsjm);
    }

    /**
     * 解绑
     *
     */
    public void unbundling() {

        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
        } else {
            ICCardModule iCCardModule = this.getICCardModule();
            iCCardModule.unbundling();
        }
    }

    /**
     * 退出emv 交易
     *
     * @param waitForRemovingCard：true 需要等待卡拔出 ; false 不需要等待卡拔出
     */
    public void cancelEmv(boolean waitForRemovingCard) {
        // When no controller has been stored by an IC read or icTransfer, this posts onError
        // instead of cancelling.
        doConnect();

        if (null == controller) {
            errorMsg = "EmvTransController is null!";
            handler.post(onError);
            return;
        }
        // This acts on the controller stored by the last IC read or icTransfer.
        controller.cancelEmv(waitForRemovingCard);
    }

    /**
     * ic卡交易
     *
     * @param amount
     * @param ctype
     * @param eTypeCus
     * @param isForceOnline
     */
    public void icTransfer(BigDecimal amount, int ctype, int eTypeCus, boolean isForceOnline) {
        // Unlike the IC path in swipCard, this runs startEmv on the calling thread and needs no
        // setStartParameter calls; the transaction type, custom type and online flag come in as
        // arguments.
        doConnect();
        EmvModule emvModule = this.getEmvModule();
        // The controller field is set before startEmv, so cancelEmv and second issuance act on
        // this transaction.
        EmvTransController emvTransController = emvModule.getEmvTransController(new EmvLevel2ControllerExtListener() {
            @Override
            public void onEmvFinished(boolean arg0, EmvTransInfo arg1) {
                if (emvListener != null) {
                    emvListener.onEmvFinished(arg0, arg1);
                }
            }

            @Override
            public void onError(EmvTransController arg0, Exception arg1) {
                // onError and onRequestOnline both store the controller passed back to them,
                // replacing the one set before startEmv.
                controller = arg0;
                if (arg1 != null) {

                    errorMsg = arg1.getMessage();
                    handler.post(onError);
                }
            }

            @Override
            public void onFallback(EmvTransInfo arg0) {
                if (emvListener != null) {
                    emvListener.onFallback(arg0);
                }
            }

            @Override
            public void onRequestOnline(EmvTransController arg0, EmvTransInfo arg1) {
                controller = arg0;
                if (emvListener != null) {
                    emvListener.onRequestOnline(arg1);
                }
            }

            @Override
            public void onRequestPinEntry(EmvTransController arg0,
                                          EmvTransInfo arg1) {

            }

            @Override
            public void onRequestSelectApplication(EmvTransController arg0,
                                                   EmvTransInfo arg1) {

            }

            @Override
            public void onRequestTransferConfirm(EmvTransController arg0,
                                                 EmvTransInfo arg1) {

            }

            @Override
            public boolean isAccountTypeSelectInterceptor() {
                return true;
            }

            @Override
            public int accTypeSelect() {
                return 1;
            }

            @Override
            public boolean isEcSwitchInterceptor() {
                return true;
            }

            @Override
            public int ecSwitch() {
                return 1;
            }

            @Override
            public boolean isLCDMsgInterceptor() {
                return true;
            }

            @Override
            public int lcdMsg(String arg0, String arg1, boolean arg2, int arg3) {
                return 1;
            }

            @Override
            public boolean isCardHolderCertConfirmInterceptor() {
                return true;
            }

            @Override
            public boolean cardHolderCertConfirm(EmvCardholderCertType arg0,
                                                 String arg1) {
                return true;
            }

            @Override
            public int incTsc() {
                return 0;
            }

            @Override
            public boolean isTransferSequenceGenerateInterceptor() {
                return false;
            }
        });
        b.a(emvTransController).a(ModuleType.COMMON_ICCARD);
        controller = emvTransController;
        emvTransController.startEmv(ctype, eTypeCus, amount, isForceOnline);

    }

    /**
     * 打印内容
     *
     * @param content
     */
    public void print(String content) {
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return;
        }

        Printer printer = (Printer) device
                .getStandardModule(ModuleType.COMMON_PRINTER);
        // The printer is initialised before each print, and each print is allowed 60 seconds.
        printer.init();
        printer.print(content, 60, TimeUnit.SECONDS);
    }

    /**
     * 获取打印机的状态
     *
     * @return
     */
    public PrinterStatus fetchPrinterStatus() {
        doConnect();
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return null;
        }

        Printer printer = (Printer) device
                .getStandardModule(ModuleType.COMMON_PRINTER);
        return printer.getStatus();
    }

    /**
     * 进行pin输入交易
     *
     */
    final void pinInput() {
        // Posted before the device check, so a missing device produces both this callback and
        // onError.
        handler.post(onWaitingForPinEnter);
        Device device = deviceManager.getDevice();
        if (null == device) {
            errorMsg = "设备未连接！";
            handler.post(onError);
            return;
        }
        PinInput pinInput = (PinInput) device
                .getStandardModule(ModuleType.COMMON_PININPUT);
        try {
            // The outcome goes to the listener below; exceptions thrown by the start call itself
            // go to the outer catch.
            pinInput.startPinInputWithNonBlock(12, TIMEOUT,
                    TimeUnit.SECONDS,
                    new DeviceEventListener<PinInputEvent>() {

                        @Override
                        public void onEvent(PinInputEvent event, Handler arg1) {
                            try {
                                // A user cancel during an IC read also cancels the EMV transaction
                                // held in controller.
                                if (event.isUserCanceled()) { //用户要求停止
                                    if (isICcardTrade) {
                                        controller.cancelEmv();
                                    }
                                    handler.post(onInterrupted);
                                } else if (event.isSuccess()) {
                                    // A fresh CardData replaces any swipe result, with only the
                                    // random number, the encrypted PIN and its length set.
                                    cardData = new CardData();
                                    byte[] r = event.getRandomNum();
                                    byte[] pin = event.getEncrypPin();
                                    cardData.setRandomNumber(ISOUtils.hexString(r));
                                    cardData.setPIN(ISOUtils.hexString(pin));
                                    cardData.setPinLength(event.getInputLen());
                                    handler.post(onPinInputCompleted);
                                } else {
                                    // A failure with no exception and with isFailed false posts
                                    // nothing.
                                    if (event.getException() != null) {
                                        if (event.getException() instanceof ProcessTimeoutException) { // 设备超时了
                                            handler.post(onTimeout);
                                        } else {
                                            errorMsg = "密码输入失败!";
                                            handler.post(onError);
                                        }
                                    } else if (event.isFailed()) {
                                        errorMsg = "密码输入失败!";
                                        handler.post(onError);
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions inside the callback are printed and not reported to
                                // the listener.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public Handler getUIHandler() {
                            return null;
                        }
                    });
        } catch (Exception e) {
            if (e instanceof ProcessTimeoutException) { // 设备超时了
                handler.post(onTimeout);
            } else {
                errorMsg = "密码输入失败!";
                handler.post(onError);
            }
        }
    }

    /**
     * Turns the card reader's asynchronous event into a blocking wait for swipCard; one instance
     * serves one read.
     */
    class EventWaiter implements DeviceEventListener {
        private final Object lock = new Object();
        /**
         * Set under lock by onEvent, so an event that arrives before awaitEvent is not lost:
         * awaitEvent then returns without waiting.
         */
        private boolean eventReceived = false;
        DeviceEvent event;

        /**
         * 等待读卡器事件返回
         *
         * @throws InterruptedException
         */
        void awaitEvent() throws InterruptedException {
            synchronized (lock) {
                if (!eventReceived) {
                    // 此线程等待到onEvent(DeviceEvent event)方法触发
                    lock.wait();

                }
            }
        }

        public Handler getUIHandler() {
            return null;
        }

        @Override
        public void onEvent(DeviceEvent event, Handler handler) {
            // The event is stored before the flag is set and the waiter is notified, so the woken
            // thread finds it in the event field.
            this.event = event;
            synchronized (lock) {
                eventReceived = true;
                lock.notify();// 通知EventWaiter等待线程
            }
        }
    }

    /**
     * 设备断开连接监听器
     */
    class DeviceDisconnectListener implements DeviceEventListener<ConnectionCloseEvent> {

        @Override
        public void onEvent(ConnectionCloseEvent event, Handler handler) {
            // Posts through the controller's own handler rather than the one passed in, so
            // disconnect notices reach the listener on the same thread as the other callbacks.
            CSwiperController.this.handler.post(onDeviceDisconnected);
        }

        public Handler getUIHandler() {
            return null;
        }
    }

    /**
     * 密码输入线程
     */
    class PinInputThread extends Thread {
        public void run() {
            try {
                // A connect failure ends the thread here with onError, and pinInput never runs.
                connect();
                pinInput();
            } catch (Exception e) {
                errorMsg = "pin输入失败!";
                handler.post(onError);
            }
        }
    }

    /**
     * 二次发卡线程
     */
    class SecondIssuanceThread extends Thread {
        private SecondIssuanceRequest secondIssReq;

        public SecondIssuanceThread(SecondIssuanceRequest secondIssReq) {
            this.secondIssReq = secondIssReq;
        }

        public void run() {
            // Checks for a stored controller before connecting, so no connection is made without
            // one.
            if (null == controller) {
                errorMsg = "EmvTransController is null!";
                handler.post(onError);
            } else {
                try {
                    connect();
                    controller.secondIssuance(secondIssReq);
                } catch (Exception e) {
                    errorMsg = "pboc second issuance failed!" + e.getMessage();
                    handler.post(onError);
                }
            }
        }
    }

    /**
     * Connect wrapper for the synchronous public methods: failures become onError instead of
     * exceptions, and the caller carries on, usually to its own null-device check.
     */
    private void doConnect() {
        try {
            connect();
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = "设备连接失败!";
            handler.post(onError);
        }
    }
}
