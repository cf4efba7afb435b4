/*
 * Places a product order for the current user and passes the confirmed order on to the next step.
 * The constructor turns the amount, address id and items into one XML request. onPreExecute shows
 * the loading dialog, and doInBackground posts the request and stores the reply in the static
 * ResponseCache.orderList. onPostExecute then passes the reply to handleResponse on the UI thread.
 * AppState flags, connectivity and the reply's status decide whether the result is an alert, a
 * session-timeout call or the follow-up task.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.List;

import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

import shopping.com.talvevan.model.ShopItem;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ProductOrder;
import shopping.com.talvevan.model.RequestTags;

/**
 * Submits an order. On a "0000" result it starts CreateOrderTask2 with details taken from
 * ResponseCache.orderList.
 */
public class CreateOrderTask extends AsyncTask<Integer, Void, ProductOrder> {

	String request ="";
	
	
    public CreateOrderTask(String orderAmount,String shoppingAddr,  List<ShopItem> list) {
    	CommonUtils.startCountdown();
		// Create the request
    	request = XmlHeaderBuilder.buildHeader("\"CreateProductOrder.Req\"");
		
    	request+="<shopingAddrId>" + escapeXml(shoppingAddr)+"</shopingAddrId>";
    	request+="<userId>" + ResponseCache.getUserId()+"</userId>";
    	request+="<orderAmt>" + escapeXml(orderAmount)+"</orderAmt>";
    	// orderType is fixed at 30 for every order built here.
    	request+="<orderType>30</orderType>";
    	
    	request+="<LIST>";
    	// Writes one INFO block per item, in list order. An empty list gives "<LIST></LIST>", and
    	// a null list throws here in the constructor.
    	for(int i=0;i<list.size();i++){
    		request+="<INFO>";
    		// Each item's cover-image value is sent as productId, its stock as quantity and its
    		// sales count as amount.
    		request+="<productId>" + escapeXml(list.get(i).getCoverImage())+"</productId>";
    		request+="<quantity>" + escapeXml(list.get(i).getStock())+"</quantity>";
    		request+="<amount>" + escapeXml(list.get(i).getSalesCount())+"</amount>";
    		request+="</INFO>";
    	}
    	request+="</LIST>";
    	
    	
		request+="</HX>";
		
		CommonUtils.logDebug("商品下单chch===="+request);
    }

	// Escapes values so they cannot break the XML request
	private static String escapeXml(Object value) {
		// String.valueOf lets non-string getters go through the same encoding, e.g. a stock of 5
		// becomes "5".
		return value == null ? null : TextUtils.htmlEncode(String.valueOf(value));
	}

    
    private ProductOrder response;
	
    protected ProductOrder submitOrder(Integer... integers) {

		// With the timer flag set, nothing is sent and ResponseCache.orderList keeps its previous
		// value.
		if(!AppState.timerFinished){

			ApiResponse fdevRes = CommonUtils.requestProductBean(RequestTags.createProductOrderTag, request );
			
			AppState.versionTag = null;
			
			if(fdevRes!=null){
				response = fdevRes.getProductOrder();
				// Stored globally before returning, because the success path in handleResponse
				// reads ResponseCache.orderList rather than its argument.
				ResponseCache.orderList  = response;
				return response;
			}else{
				return null;
			}
			
		}else{
			return null;
		}
    }

    protected void handleResponse(final ProductOrder nicknameResult) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			if (AppState.isDebug) {
				AppState.isDebug = false;
			} else {

				CommonUtils.dismissDialogs();
				
				if (AppState.isUpdating) {
					CommonUtils.showAlertDialog(
							18,
							"提示",
								"你的帐户在其它设备登录。"+
								"如非本人操作,则密码可能已泄露,请及时修改密码!"
							,"重新登录");
				}else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
						CommonUtils.showAlertDialog(
							6,
							"温馨提示", "请先打开网络连接", "确定");
					
				} else {
					if (nicknameResult == null) {
						if(AppState.deviceId.equals("")){
							CommonUtils.showAlertDialog(
									1,
									"提示", "网络连接错误", "确定");
						}else{
							if (AppState.timerFinished) {
								CommonUtils.onSessionTimeout();
							} else {
								if("9999".equals(AppState.deviceId)){
									CommonUtils.showAlertDialog(
											4,
											"提示", "登陆超时,请重新登录","确定");
								}else{
									CommonUtils.showAlertDialog(
											1,
											"提示", AppState.deviceId+"|"+AppState.channelCode, "确定");
								}
							}
						}
					} else {
						// The reply's total-price field holds the status. "0000" selects the
						// success branch; anything else, null included, shows the total price and
						// remark joined by "|".
						if ("0000".equals(nicknameResult
								.getTotalPrice())) {

							// Must run after submitOrder has stored the reply. The item count is
							// passed as a string, so a reply with 3 items gives "3". The buyer
							// name is passed twice and the last two arguments are empty. execute
							// gets an empty Integer array.
							new CreateOrderTask2(ResponseCache.getUserId(),
									"04",
									ResponseCache.orderList.getCreateTime(),
									ResponseCache.orderList.getBuyerName(),
									ResponseCache.orderList.getItems().size()+"",
									ResponseCache.orderList.getBuyerName(),
									"","").execute(new Integer[0]);
							
							//商品下單
						} else {
							CommonUtils.showAlertDialog(
									1, "提示",
									nicknameResult.getTotalPrice() + "|"
                                            + nicknameResult.getRemark(), "确定");
						}
					}
				}
			}
		}
	}
    
	@Override
	protected ProductOrder doInBackground(Integer... args) {
		return submitOrder(args);
	}

	@Override
	protected void onPostExecute(ProductOrder result) {
		handleResponse(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Shown before doInBackground and dismissed by dismissDialogs in handleResponse, except on
		// the isVip and isDebug paths.
		CommonUtils.showLoadingDialog();
	}


}
