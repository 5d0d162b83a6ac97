/*
 * Hands a string to the Lua global function callLuaCommand through the Cocos2d-x bridge.
 */
package com.cyletec.sdk;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Lua2Java {

	public static void callLuaCommand(String value) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("callLuaCommand", value);
	}
}
