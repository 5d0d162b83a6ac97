/*
 * Shows the SDK logo layout as a portrait, full-screen splash with no title bar, then closes
 * itself after 2000 ms and returns to the activity that launched it.
 */
package com.cyletec.sdk.sdk4399;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.m4399.sdk.operate.R;

public class SDK4399Logo extends Activity {  
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏显示
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉顶部的title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        setContentView(R.layout.m4399_logo);  
        new Handler().postDelayed(new Runnable() {  
            public void run() {  
               finish();  
            }  
        }, 2000);  
    }  
}
