/*
 * Runs one game-side scenario under Robolectric: it sets up an activity with phone-state
 * permission, initialises the SDK, sends one Lua message (from -Dmsg or PAY), then destroys the
 * SDK.
 */
package com.cyletec.sdk.sdk4399;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: does the game's part. mvn test -Dtest=GameExample [-Dmsg='<Lua message>']
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/**
	 * The param is itself JSON held as a string, so it is escaped twice; decoded, it is
	 * {"price":"6","title":"Gold","desc":"x","productKey":"gold_6"}.
	 */
	static final String PAY = "{\"cmd\":1001,\"param\":\"{\\\"price\\\":\\\"6\\\",\\\"title\\\":\\\"Gold\\\","
			+ "\\\"desc\\\":\\\"x\\\",\\\"productKey\\\":\\\"gold_6\\\"}\"}";

	@Test
	public void run() throws Exception {
		// Log output goes to stdout, so the Lua messages that the bridge stub logs appear in the
		// test output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The permission is granted before init because SDK4399Test expects a denied init to
		// request the permission instead.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		SDK4399.getInstance().init(activity, "4399", new HashMap<String, Object>());
		SDK4399.getInstance().handlerMessage(System.getProperty("msg", PAY));
		SDK4399.getInstance().onDestroy();
	}
}
