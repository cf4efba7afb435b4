/*
 * Routes each main-menu tap to a screen after checking account flags that AppState keeps as
 * strings. Each branch accepts two view ids, a menu tile and a row, so both open the same screen.
 * Gates use cityName for the verification state, provinceName "01" for a missing payment password
 * and nickName "0" for no balance; a failing gate shows a dialog and nothing starts. Every branch
 * clears isVibrateOn, and launching branches also set further AppState fields and sometimes a
 * "TAG" extra for the target screen.
 */
package com.talvevan.callback;

import activity.talvevan.com.talvevan.AccountTopupActivity;
import activity.talvevan.com.talvevan.CashMainActivity;
import activity.talvevan.com.talvevan.LoginActivity;
import activity.talvevan.com.talvevan.MoblieTopUpActivity;
import activity.talvevan.com.talvevan.MyBankCardActivity;
import activity.talvevan.com.talvevan.NFCNewActivity;
import activity.talvevan.com.talvevan.OrderListActivity;
import activity.talvevan.com.talvevan.PlayRechargeActivity;
import activity.talvevan.com.talvevan.R;
import activity.talvevan.com.talvevan.TransferRefund1Activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;

import shopping.com.talvevan.activity.ShoppingMainActivity;

/**
 * Handles every main menu tile by view id. Without a ResponseCache.transactionLog, any tile opens
 * LoginActivity. Otherwise each tile runs its own AppState checks before opening its screen, and
 * ids not listed here do nothing.
 */
public class MainMenuClickListener implements View.OnClickListener{
	          /**
	           * Replaced by a new Intent on every click, so extras set by an earlier click never
	           * carry into the next launch.
	           */
	          private Intent intent;
	          

			@Override
			public void onClick(View v) {
				 intent = new Intent();
			           
				 int id = v.getId();
				 // On this path the login screen opens with the slide transition rather than the
				 // animated start used elsewhere, and no AppState field is touched.
				 if (ResponseCache.transactionLog == null) {

						intent.setClass(AppState.appContext, LoginActivity.class);
						CommonUtils.startActivitySlide(intent);
	              } else {
	           
	                 // The order list needs nothing beyond a transaction log.
	                 if(id == R.id.module_id_orderlist || id == R.id.order_row){
	                	 AppState.isVibrateOn = false;
	      					intent.setClass(AppState.appContext,
	      							OrderListActivity.class);
	      					CommonUtils.startActivityAnimated(intent);
	                 }else if (id == R.id.module_id_phone || id == R.id.addressr_row) {
	                	 AppState.isVibrateOn = false;
	    				// getDefaultAdapter returns null on devices without NFC hardware, and
	    				// isEnabled is false when NFC is switched off. Either case shows a dialog
	    				// and returns before any further AppState change.
	    				NfcAdapter adapter = NfcAdapter
	    						.getDefaultAdapter(AppState.appContext);
	    				if (adapter == null) {
	    					// 设备不支持NFC
	    					CommonUtils.logDebug("设备不支持NFC!");
	    					CommonUtils.showAlertDialog(1, "提示",
	    							"设备不支持NFC", "确定");
	    					return;
	    				} else if (!adapter.isEnabled()) {
	    					// 设备没有启用NFC
	    					CommonUtils.logDebug("请在系统设置中先启用NFC功能！");
	    					CommonUtils.showAlertDialog(1, "提示",
	    							"请先启用NFC功能", "确定");
	    					return;
	    				} else {
	    					
	    					// Only with NFC enabled are the camera flag, couponName and levelName
	    					// "01" set before NFCNewActivity starts.
	    					AppState.isCameraOn = false;
	    					AppState.couponName = "";
							AppState.levelName = "01";
							intent.setClass(
									AppState.appContext,
									NFCNewActivity.class);
							CommonUtils.startActivityAnimated(intent);
	    				}

	                 }else if (id == R.id.module_id_shoping || id == R.id.promoted_row) {
	                	 // The paging and refresh flags are reset before the payment-password
	                	 // check, so they change even when the dialog blocks the shopping screen.
	                	 AppState.levelName="02";
	                	 AppState.isLoadingMore = true;
						 AppState.bannerIndex=0;
						 AppState.isRefreshing = true;
						 AppState.hasMore = true;
	                	 AppState.isVibrateOn = false;
	    					// As the comments elsewhere say, "01" means no payment password. The
	    					// same check and dialog recur in the offline recharge, phone top-up,
	    					// bank card and cash branches.
	    					if (AppState.provinceName.equals("01")) {
	    						// 支付密码
	    						CommonUtils.showAlertDialog(8, "提示", "请先设置支付密码",
	    								"确定");
	    					} else {
	    						intent.setClass(AppState.appContext,
	    								ShoppingMainActivity.class);
	    						CommonUtils.startActivityAnimated(intent);
	    					}

	                 }else if (id == R.id.module_id_transfer || id == R.id.coupon_row) {
	                	 AppState.isVibrateOn = false;
	    					// cityName values 0, -2, 1 and -1 each show their own dialog. Any
	    					// other value counts as passing and opens the transfer screen with TAG
	    					// 13.
	    					if (AppState.cityName.equals("0")) {
	    						// 未实名认证
	    						CommonUtils.showAlertDialog(10, "提示", "请进行实名认证",
	    								"确定");
	    					} else if (AppState.cityName.equals("-2")) {
	    						// 实名认证审核失败
	    						CommonUtils.showAlertDialog(10, "提示", "请重新进行实名认证",
	    								"确定");
	    					} else if (AppState.cityName.equals("1")) {
	    						// 实名认证审核中
	    						CommonUtils.showAlertDialog(1, "提示", "实名认证审核中",
	    								"确定");
	    					} else if (AppState.cityName.equals("-1")) {
	    						// 账户被冻结
	    						CommonUtils.showAlertDialog(1, "提示", "您的账户已被冻结",
	    								"确定");
	    					} else {
								intent.putExtra("TAG", "13");
								intent.setClass(AppState.appContext,
										TransferRefund1Activity.class);
								CommonUtils.startActivityAnimated(intent);
	    					}

	                 }else if (id == R.id.module_id_topup_offline || id == R.id.reward_row) {
	                	 AppState.isVibrateOn = false;
	    					if (AppState.provinceName.equals("01")) {
	    						CommonUtils.showAlertDialog(8, "提示", "请先设置支付密码",
	    								"确定");
	    					} else {
	    					
	    						AppState.isCameraOn = false;
	    						AppState.levelName = "02";
	    						
	    						// Each recharge entry passes its own TAG value: 22 here and 21 for
	    						// the phone tile.
	    						intent.putExtra("TAG", "22");
	    						intent.setClass(
	    								AppState.appContext,
	    								PlayRechargeActivity.class);
	    						CommonUtils.startActivityAnimated(intent);
	    					}

	                 }else if (id == R.id.module_id_topup_phone || id == R.id.bbm_account_row) {
	                	 AppState.isVibrateOn = false;
	    						if (AppState.provinceName.equals("01")) {
	    							CommonUtils.showAlertDialog(8, "提示", "请先设置支付密码",
	    									"确定");
	    						} else {
	    							// Phone top-up sets the same camera flag and levelName "02" as
	    							// the offline tile.
	    							AppState.isCameraOn = false;
		    						AppState.levelName = "02";
	    							intent.putExtra("TAG", "21");
	    							intent.setClass(AppState.appContext,
	    									MoblieTopUpActivity.class);
	    							CommonUtils.startActivityAnimated(intent);
	    						}
	                 }else if (id == R.id.module_id_more || id == R.id.promo_button_header) {
	                	 AppState.isVibrateOn = false;
	    					
	    							// This tile opens nothing; it only shows a notice.
	    							CommonUtils.showAlertDialog(1, "提示", "更多模块敬请期待",
	    									"确定");
	    						
	                 }else if (id == R.id.module_id_card || id == R.id.bank_card_row) {
	                	 AppState.isVibrateOn = false;
	    					// Bank cards need a passing cityName first and then a payment
	    					// password. Only then is grade set to "0200", so a blocked tap leaves
	    					// grade unchanged.
	    					if (AppState.cityName.equals("0")) {
	    						// 未实名认证
	    						CommonUtils.showAlertDialog(10, "提示", "请进行实名认证",
	    								"确定");
	    					} else if (AppState.cityName.equals("1")) {
	    						// 实名认证审核中
	    						CommonUtils.showAlertDialog(1, "提示", "实名认证审核中",
	    								"确定");
	    					} else if (AppState.cityName.equals("-2")) {
	    						// 实名认证审核失败
	    						CommonUtils.showAlertDialog(10, "提示", "请重新进行实名认证",
	    								"确定");
	    					} else if (AppState.cityName.equals("-1")) {
	    						// 账户被冻结
	    						CommonUtils.showAlertDialog(1, "提示", "您的账户已被冻结",
	    								"确定");
	    					} else {
		    					if (AppState.provinceName.equals("01")) {
		    						CommonUtils.showAlertDialog(8, "提示", "请先设置支付密码",
		    								"确定");
		    					} else {
		    						AppState.grade="0200";
		    						intent.setClass(
		    								AppState.appContext,
		    								MyBankCardActivity.class);
		    						CommonUtils.startActivityAnimated(intent);
		    					}
	    					}

	                 }else if (id == R.id.module_id_topup || id == R.id.bbm_balance_row) {
	                	 AppState.isVibrateOn = false;
	                	 // Cash-out checks run in order: verification state, then payment
	                	 // password, then nickName "0" for no usable balance. The first failing
	                	 // check shows its dialog.
	                	 if (AppState.cityName.equals("0")) {
	 						// 未实名认证
	 						CommonUtils.showAlertDialog(10, "提示", "请进行实名认证",
	 								"确定");
	 					} else if (AppState.cityName.equals("-2")) {
	 						// 实名认证审核失败
	 						CommonUtils.showAlertDialog(10, "提示", "请重新进行实名认证",
	 								"确定");
	 					} else if (AppState.cityName.equals("1")) {
	    						// 实名认证审核中
	    						CommonUtils.showAlertDialog(1, "提示", "实名认证审核中",
	    								"确定");
	 					} else if (AppState.cityName.equals("-1")) {
	 						// 账户被冻结
	 						CommonUtils.showAlertDialog(1, "提示", "您的账户已被冻结",
	 								"确定");
	    					} else {
	    						if (AppState.provinceName.equals("01")) {
	    							// 未设置支付密码
	    							CommonUtils.showAlertDialog(8, "提示", "请先设置支付密码",
	    									"确定");
	    						} else if (AppState.nickName.equals("0")) {
	    							// 没有可用余额
	    							CommonUtils.showAlertDialog(1, "提示", "没有可用余额,请先充值",
	    									"确定");
	    						} else {
	    							intent.setClass(
	    									AppState.appContext,
	    									CashMainActivity.class);
	    							CommonUtils.startActivityAnimated(intent);
	    						}
							}

	                 }else if (id == R.id.module_account_recharge || id == R.id.bbm_deposit_record_row) {
	                	 AppState.isVibrateOn = false;
	     				// grade is set to "zhanghu" before the verification checks, so it changes
	     				// even when a dialog blocks the top-up screen.
	     				AppState.grade = "zhanghu";
	     				if (AppState.cityName.equals("0")) {
	 						// 未实名认证
	 						CommonUtils.showAlertDialog(10, "提示", "请进行实名认证",
	 								"确定");
	 					} else if (AppState.cityName.equals("1")) {
	    						// 实名认证审核中
	    						CommonUtils.showAlertDialog(1, "提示", "实名认证审核中",
	    								"确定");
	 					} else if (AppState.cityName.equals("-2")) {
	 						// 实名认证审核失败
	 						CommonUtils.showAlertDialog(10, "提示", "请重新进行实名认证",
	 								"确定");
	 					} else if (AppState.cityName.equals("-1")) {
	 						// 账户被冻结
	 						CommonUtils.showAlertDialog(1, "提示", "您的账户已被冻结",
	 								"确定");
	 					} else {
	    						// Account top-up needs only a passing verification state; unlike
	    						// cash-out, it has no payment-password check.
	    						intent.setClass(AppState.appContext,
	    								AccountTopupActivity.class);
	    						CommonUtils.startActivityAnimated(intent);
	    					}
	                 }
	              }
			}
}
