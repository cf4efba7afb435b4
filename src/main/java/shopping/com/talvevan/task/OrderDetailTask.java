/*
 * Fetches one order's details in the background and passes the outcome to the Handler given to the
 * constructor. The constructor starts the countdown and builds the request XML. onPreExecute shows
 * a loading dialog. doInBackground sends the request unless the countdown has already finished.
 * onPostExecute then calls handleResult on the UI thread, and the parsed order is also kept in
 * ResponseCache.cartInfo.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.model.RequestTags;

public class OrderDetailTask extends AsyncTask<Integer, Void, OrderDetail> {

	private OrderDetail result; // 返回结果
	String requestXml = ""; // 请求报文
	Handler handler;

	// 构造方法，备好请求报文等
	public OrderDetailTask(String productOrderId, String orderKind, Handler handler) {
		CommonUtils.startCountdown();
		this.handler = handler;
		// 组织请求报文
		requestXml = XmlHeaderBuilder.buildHeader("\"ProductOrder.Req\"");
		requestXml = requestXml + "<productOrderId>" + productOrderId + "</productOrderId>";
		requestXml = requestXml + "<orderKind>" + orderKind + "</orderKind>";
		requestXml = requestXml + "</HX>";
		CommonUtils.logDebug("订单详情chch====" + requestXml);
	}

	// 后台线程执行代码
	protected OrderDetail requestOrderDetail(Integer... arg0) {
		OrderDetail resultBean = null;
		// 检查过期时间
		if (!AppState.timerFinished) {
			// AppState.versionTag is cleared after every request attempt, whether or not a
			// response came back.
			ApiResponse response = CommonUtils.requestProductBean(RequestTags.productOrderTag, requestXml);
			AppState.versionTag = null;
			if (response != null) {
				result = response.getOrderDetail();
				// ResponseCache.cartInfo is replaced on the background thread, before onPostExecute
				// runs.
				ResponseCache.cartInfo = result;
				resultBean = result;

			}
		}
		// Null covers two cases: no response, or a countdown that finished before the request.
		// handleResult tells them apart by reading AppState.timerFinished again.
		return resultBean;
	}

	// Runs on the UI thread after doInBackground
	protected void handleResult(OrderDetail orderDetail) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			// A set isDebug flag drops exactly one result. The flag is reset and dismissDialogs is
			// never reached.
			if (AppState.isDebug) {
				AppState.isDebug = false;
				return;
			}
			CommonUtils.dismissDialogs();
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
				// 网络未连接
				CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
			} else {
				// For a null result the alert follows AppState.deviceId in order. Empty gives a
				// network error, a finished countdown calls onSessionTimeout, "9999" asks for a
				// new login, and any other value is shown together with channelCode.
				if (orderDetail == null) {
					// 网络中断或其它错误
					if (AppState.deviceId.equals("")) {
						CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
					} else {
						if (AppState.timerFinished) {
							// 会话过期
							CommonUtils.onSessionTimeout();
						} else if ("9999".equals(AppState.deviceId)) {
							// 登陆超时
							CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
						} else {
							CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
						}
					}
				} else if ("0000".equals(orderDetail.getTrackingNo())) {
					// On "0000" the Handler gets what 0 with the OrderDetail as obj. Any other
					// code sends what 1 with no payload, followed by an alert of that code and
					// getReceiver joined by "|".
					Message message = new Message();
					message.what = 0;
					message.obj = orderDetail;
					CommonUtils.logDebug("我收藏的数量 =================" + orderDetail.getGoodsList().size());
					handler.sendMessage(message);

				} else {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
					CommonUtils.showAlertDialog(1, "提示", orderDetail.getTrackingNo() + "|" + orderDetail.getReceiver(),
							"确定");
				}
			}
		}

	}

	protected OrderDetail doInBackground(Integer... position) {
		return requestOrderDetail(position);
	}

	protected void onPostExecute(OrderDetail resultBean) {
		handleResult(resultBean);
	}

	// Runs on the UI thread before doInBackground
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
}
