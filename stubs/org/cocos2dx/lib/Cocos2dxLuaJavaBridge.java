// Stand-in for the game engine's Lua bridge: no engine or Lua runs here,
// so it logs what Lua would get, tagged with the Lua function's name.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(luaFunctionName, value);
		return 0;
	}
}
