/*
 * Connects a Lua game layer to the cn.m4399 operate-center payment SDK through one lazily created
 * instance. init checks the phone-state permission. If it is already granted, init sets up the
 * operate center, registers a recharge listener and shows a splash activity. handlerMessage parses
 * JSON commands from Lua; a pay command stores its param in the jsonObj field and starts a
 * recharge on the UI thread. The listener later reads productKey from that same field to report
 * delivery back through Lua2Java.
 */
package com.cyletec.sdk.sdk4399;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.cyletec.sdk.Lua2Java;
import com.cyletec.sdk.SDKBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK4399 extends SDKBase {
	
	private SingleOperateCenter mOpeCenter;
	
	private Context mContext;
	/**
	 * Holds the param of the most recent pay command; notifyDeliverGoods reads productKey from
	 * here, so if two purchases overlap, the later key is reported.
	 */
	private JSONObject jsonObj;

	private SDK4399() {};

	private static SDK4399 curInstance = null;
	/**
	 * Creates the instance on the first call; each later call returns that same object.
	 */
	public static SDK4399 getInstance() {
		if (null == curInstance) {
			curInstance = new SDK4399();
		}
		return curInstance;
	}
	
	@Override
	public void init(Activity activity, String sdkName,
			HashMap<String, Object> configInfo) {
		super.init(activity, sdkName, configInfo);
		mContext = activity;
		getPermission(activity);
	}
	
	private void getPermission(Activity activity){
		int hasPhoneStatePermission = ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.READ_PHONE_STATE);
		// When the permission is not granted, only the request is made and init4399AllStep does
		// not run on this path; when it is granted, setup happens at once.
		if (hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_PHONE_STATE },10086);
			Log.d("439999999","yyyyyyyyyyyyyyyy");

		}else{
			init4399AllStep(activity);
			Log.d("439999999","nononononononono");

		}
	}
	
	public void init4399AllStep(Activity activity){
		init4399(curActivity);
		showLogo(activity);
	}

	private void showLogo(Activity activity) {
		Intent intent = new Intent(activity, SDK4399Logo.class);
		activity.startActivity(intent);
	}

	@Override
	public String handlerMessage(String msg) throws JSONException {
		Log.d("439999999","4399999912123456");

		// Always returns an empty string, because malformed JSON or a missing cmd is caught and
		// printed without setting result.
		String result = "";
		int cmd = 0;
		JSONObject object = null;
		try {
			object = new JSONObject(msg);
			cmd = object.getInt("cmd");

			Log.d(cmd+"","loginin2222222ggggggggggggggg");

			// param is itself a JSON-encoded string, e.g.
			// {"cmd":1001,"param":"{\"price\":\"6\",\"productKey\":\"k1\"}"}; when it is absent or
			// empty, the local jsonObj stays null.
			String param = object.optString("param", null);
			JSONObject jsonObj = null;
			if (!TextUtils.isEmpty(param)) {
				jsonObj = new JSONObject(param);
			}
			switch (cmd) {
			case SDK4399Config.CMD_PAY:
				this.jsonObj=jsonObj;
				doPay(jsonObj);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void init4399(Activity activity) {
		Log.d("439999999","439999991212");
		mOpeCenter = SingleOperateCenter.getInstance();
		// 配置初始化
		new OperateCenterConfig.Builder(activity)
				.setDebugEnabled(true).setOrientation(1)
				.setSupportExcess(true).setGameKey(SDK4399Config.APP_4399_KEY)
				.setGameName("蛮荒日记").build();
		// 支付监听器；
		SingleOperateCenter.SingleRechargeListener rechListener = new SingleOperateCenter.SingleRechargeListener() {
			// succeed：是否成功；message：返回值；
			public void onRechargeFinished(boolean succeed, String message) {
				Log.d("4399999999", "Pay: [" + succeed + "|" + message + "]");
				Lua2Java.callLuaCommand(generateParam(2004, String.valueOf(succeed)));

			}

			// rechargeOrder：当前充值返回的详细内容。
			public synchronized boolean notifyDeliverGoods(
					boolean promptDelivery, RechargeOrder rechargeOrder) {
				try {
					// Uses the field set by handlerMessage rather than anything in rechargeOrder.
					String productKey=jsonObj.getString("productKey");
					
					Log.d("4399999999", "jsonObj"+productKey);
					Lua2Java.callLuaCommand(generateParam(SDK4399Config.CMD_CB_PAY_SUCCESS, productKey));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return true;
			}
		};

		mOpeCenter.init(activity, rechListener);
	}

	public void doPay(final JSONObject jsonObj) {
		curActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("4399999999", "43999999993");
				int price = 1;
				String goodsName = "道具名称";
				String custOrderNo = "12345678";
				try {
					// On a parse failure the defaults remain: for example, price "abc" throws
					// NumberFormatException here, so price stays 1 and title is never read, which
					// leaves the default goods name.
					price = Integer.valueOf(jsonObj.getString("price"));
					goodsName = jsonObj.optString("title", "道具名称");
					jsonObj.optString("desc", "道具描述");
					custOrderNo = jsonObj.optString("productKey", "12345678");
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
				}
				Log.d("4399999999", "43999999993"+custOrderNo);

				// 发起充值
				mOpeCenter.recharge(curActivity, price + "", goodsName);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Requires init4399 to have run, because mOpeCenter is assigned only there.
		mOpeCenter.destroy();
	} 
	
	
}
