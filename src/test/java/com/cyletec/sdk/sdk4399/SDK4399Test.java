/*
 * Robolectric tests drive the SDK4399 instance through init, handlerMessage and onDestroy. The
 * bridge stub logs each message under its Lua function's name, so the tests read Lua's answers
 * from ShadowLog.
 */
package com.cyletec.sdk.sdk4399;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import cn.m4399.operate.SingleOperateCenter;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDK4399Test {

	/**
	 * This equals generateParam(2004, "false"); the tests expect it as Lua's answer to a recharge
	 * that is not paid.
	 */
	private static final String UNPAID = "{\"cmd\":2004,\"param\":\"false\"}";
	private final SDK4399 sdk = SDK4399.getInstance();

	/**
	 * The permission is granted before init so that init sees the permission state the test wants.
	 */
	private Activity start(boolean granted) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		if (granted) shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
		sdk.init(activity, "4399", new HashMap<String, Object>());
		return activity;
	}

	private static List<String> lua() {
		// The bridge stub logs with the Lua function name as the tag, so these are the
		// callLuaCommand messages in the order they were sent.
		return ShadowLog.getLogsForTag("callLuaCommand").stream().map(item -> item.msg).toList();
	}

	@Test
	public void grantedInitStartsLogo() {
		assertEquals(SDK4399Logo.class.getName(),
				shadowOf(start(true)).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deniedInitAsksForPermissionAndStartsNoLogo() {
		var activity = shadowOf(start(false));
		assertEquals(10086, activity.getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] { READ_PHONE_STATE }, activity.getLastRequestedPermission().requestedPermissions);
		// Robolectric records the permission request as a started activity; the following null
		// shows that no logo activity was started.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, activity.getNextStartedActivity().getAction());
		assertNull(activity.getNextStartedActivity());
	}

	@Test
	public void logoIsPortraitShowsLayoutAndFinishesAfterTwoSeconds() {
		SDK4399Logo logo = Robolectric.buildActivity(SDK4399Logo.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, logo.getRequestedOrientation());
		assertEquals(1, ((ViewGroup) logo.findViewById(android.R.id.content)).getChildCount());
		// idleFor advances the main looper's clock and runs due tasks, so the finish falls after
		// one second and no later than two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(logo.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(logo.isFinishing());
	}

	@Test
	public void payAnswersLua() throws Exception {
		start(true);
		// Input that is not JSON returns an empty string and sends nothing to Lua.
		assertEquals("", sdk.handlerMessage("not json"));
		assertEquals(List.of(), lua());
		sdk.handlerMessage(GameExample.PAY);
		sdk.handlerMessage(GameExample.PAY.replace("\\\"6", "\\\"6.5"));
		assertEquals(List.of(UNPAID, UNPAID), lua());
		// With paid set, the stub first calls notifyDeliverGoods and then
		// onRechargeFinished(true), giving 2001 with gold_6 and then 2004 "true".
		SingleOperateCenter.setPaid(true);
		sdk.handlerMessage(GameExample.PAY);
		// paid is a static field, so it is reset to keep later recharges unpaid.
		SingleOperateCenter.setPaid(false);
		assertEquals(List.of(UNPAID, UNPAID, "{\"cmd\":2001,\"param\":\"gold_6\"}", UNPAID.replace("false", "true")), lua());
	}

	@Test
	public void payAfterOnDestroyReachesNoLua() throws Exception {
		start(true);
		sdk.onDestroy();
		// After onDestroy, a pay message is expected to reach Lua with nothing.
		sdk.handlerMessage(GameExample.PAY);
		assertEquals(List.of(), lua());
	}
}
