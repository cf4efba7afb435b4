/*
 * Builds one update request from the edited fields and the cached picture list, sends it in the
 * background and, on result code "0000", opens ShoppingFbActivity. Text fields are HTML-escaped
 * through xmlText, while urlString and the picture entries are appended as they are.
 * ResponseCache.productList must already be filled when the constructor runs, because the
 * constructor reads it while building the request. As in the sibling tasks, a finished countdown
 * makes doInBackground return null, and handleResult turns that into a session timeout.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.activity.ShoppingFbActivity;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ProductUpdateResult;
import shopping.com.talvevan.model.RequestTags;
import util.PhotoCache;

/**
 * Submits edits to a published product along with the image status list taken from
 * ResponseCache.productList. PhotoCache is cleared on success, when there is no network, and on login
 * timeout.
 */
public class ProductUpdateTask extends AsyncTask<Integer, Void, ProductUpdateResult> {

	private ProductUpdateResult result; // 返回结果
	String requestXml = ""; // 请求报文
	String productId = "";
	
	// 构造方法，备好请求报文等
	public ProductUpdateTask(String productId,String status,String categoryId,
			String depreciation,String isShop,String name,String stock,String price,String orgPrice,String postage,String addr,String mobile,String productDesc,String urlString) {
		CommonUtils.startCountdown();
		this.productId = productId;
		// 组织请求报文
		requestXml = XmlHeaderBuilder.buildHeader("\"ProductUpdate.Req\"");
		requestXml+="<productId>" + xmlText(productId) + "</productId>";
		requestXml+="<userId>"+ResponseCache.getUserId()+"</userId>";
		requestXml+="<categoryId>"+xmlText(categoryId)+"</categoryId>";
		requestXml+="<status>"+xmlText(status)+"</status>";
		requestXml+="<depreciation>"+xmlText(depreciation)+"</depreciation>";
		requestXml+="<isShop>"+xmlText(isShop)+"</isShop>";
		requestXml+="<name>"+xmlText(name)+"</name>";
		requestXml+="<stock>"+xmlText(stock)+"</stock>";
		requestXml+="<price>"+xmlText(price)+"</price>";
		requestXml+="<orgPrice>"+xmlText(orgPrice)+"</orgPrice>";
		requestXml+="<postage>"+xmlText(postage)+"</postage>";
		requestXml+="<addr>"+xmlText(addr)+"</addr>";
		requestXml+="<mobile>"+xmlText(mobile)+"</mobile>";
		requestXml+="<productDesc>"+xmlText(productDesc)+"</productDesc>";
		requestXml+="<LIST>";
		// urlString goes into LIST unescaped and ahead of the picture entries. The caller
		// therefore passes ready-made markup, or an empty string for none.
		requestXml+=urlString;
		// With an empty productList, only urlString ends up inside LIST. If the first picture's
		// URL ends with the default image name, a single INFO with its title and status 20 is sent
		// and the other entries are ignored. Otherwise each picture gets an INFO with its share
		// text as status, so three real pictures give three INFO blocks.
		if(ResponseCache.productList.size()>0){
			//当默认图片时
			if (ResponseCache.productList.get(0).getUrl().endsWith("bobmall_default.png")) {
				requestXml+="<INFO>";
				requestXml+="<imgId>"+ResponseCache.productList.get(0).getTitle()+"</imgId>";
				requestXml+="<status>20</status>";
				requestXml+="</INFO>";
			//否则逐张提交图片状态
			}else{
				for (int i = 0; i < ResponseCache.productList.size(); i++) {
					requestXml+="<INFO>";
					requestXml+="<imgId>"+ResponseCache.productList.get(i).getTitle()+"</imgId>";
					requestXml+="<status>"+ResponseCache.productList.get(i).getShareText()+"</status>";
					requestXml+="</INFO>";
				}
			}
		}
		requestXml+="</LIST>";
		requestXml+="</HX>";
		CommonUtils.logDebug("修改发布商品信息chch====" + requestXml);
	}

	// 转义报文中的文本内容
	private static String xmlText(String value) {
		// htmlEncode turns characters such as < and & into entities, so user text stays element
		// content. A null value passes through unchanged.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	// 后台线程执行代码
	protected ProductUpdateResult requestProductUpdate(Integer... arg0) {
		ProductUpdateResult resultBean = null;
		// 检查过期时间
		if (!AppState.timerFinished) {
			// AppState.versionTag is cleared after each attempt regardless of the outcome.
			ApiResponse response = CommonUtils.requestProductBean(RequestTags.productUpdateTag, requestXml);
			AppState.versionTag = null;
			if (response != null) {
				result = response.getProductUpdateResult();
				resultBean = result;

			}
		}
		return resultBean;
	}

	// Runs on the UI thread after doInBackground
	protected void handleResult(ProductUpdateResult productUpdateResult) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			// A pending isDebug flag drops this one result without dismissing dialogs or clearing
			// PhotoCache, then resets itself.
			if (AppState.isDebug) {
				AppState.isDebug = false;
				return;
			}
			CommonUtils.dismissDialogs();
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
				//网络异常清除缓存
				if(PhotoCache.photoList.size()>0){
					// PhotoCache is cleared in three branches only: no network, the "9999" login
					// timeout, and success. An empty deviceId, a finished countdown or an error
					// code all keep the cached photos.
					PhotoCache.photoList.clear();
				}
				// 网络未连接
				CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
			} else {
				// Null results branch on AppState in order: empty deviceId, then a finished
				// countdown, then "9999", then any other deviceId, which is shown with
				// channelCode.
				if (productUpdateResult == null) {
					// 网络中断或其它错误
					if (AppState.deviceId.equals("")) {
						CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
					} else {
						if (AppState.timerFinished) {
							// 会话过期
							CommonUtils.onSessionTimeout();
						} else if ("9999".equals(AppState.deviceId)) {
							//登陆超时清除缓存
							if(PhotoCache.photoList.size()>0){
								PhotoCache.photoList.clear();
							}
							// 登陆超时
							CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
						} else {
							CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
						}
					}
				} else if ("0000".equals(productUpdateResult.getResultCode())) {
					//修改商品成功清除缓存
					if(PhotoCache.photoList.size()>0){
						PhotoCache.photoList.clear();
					}
					// 跳转界面
					Intent intent = new Intent();
					intent.setClass(AppState.appContext, ShoppingFbActivity.class);
					CommonUtils.startActivitySlide(intent);

				} else {
					// Any other result code is shown with its message joined by "|", and no
					// navigation happens.
					CommonUtils.showAlertDialog(1, "提示", productUpdateResult.getResultCode() + "|" + productUpdateResult.getResultMessage(), "确定");
				}
			}
		}

	}

	protected ProductUpdateResult doInBackground(Integer... arg0) {
		return requestProductUpdate(arg0);

	}

	protected void onPostExecute(ProductUpdateResult productUpdateResult) {
		handleResult(productUpdateResult);
	}

	// Runs on the UI thread before doInBackground
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
}
