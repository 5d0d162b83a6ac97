/*
 * Holds the operate-center game key and the command codes; 1001 starts a payment, and 2001 reports
 * a delivered purchase.
 */
package com.cyletec.sdk.sdk4399;

public class SDK4399Config {

    public static final String APP_4399_KEY = "116941";
	
	public static final int CMD_PAY = 1001;
		public static final int CMD_CB_PAY_SUCCESS = 2001;
		public static final int CMD_CB_PAY_FAILED = 2002;
		public static final int CMD_CB_PAY_CANCEL = 2003;

}
