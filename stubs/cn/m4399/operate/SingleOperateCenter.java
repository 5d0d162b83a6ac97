// Stand-in for the 4399 single-player payment centre, a billing service not rebuilt here.
// A recharge answers unpaid; only a test's own setPaid(true) makes it paid.
package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean succeed, String message);
		boolean notifyDeliverGoods(boolean promptDelivery, RechargeOrder rechargeOrder);
	}

	private static final SingleOperateCenter INSTANCE = new SingleOperateCenter();
	private static boolean paid;
	private SingleRechargeListener listener;

	public static SingleOperateCenter getInstance() { return INSTANCE; }

	public static void setPaid(boolean value) { paid = value; }

	public void init(Activity activity, SingleRechargeListener rechargeListener) { listener = rechargeListener; }

	public void recharge(Activity activity, String money, String goodsName) {
		if (listener == null) return;
		if (paid) listener.notifyDeliverGoods(true, new RechargeOrder());
		listener.onRechargeFinished(paid, (paid ? "paid " : "unpaid ") + money);
	}

	public void destroy() { listener = null; }
}
