/*
 * Application entry that adds nothing beyond the SDK application's startup.
 */
package com.game.common;

import com.calnevio.McSdkApplication;

public class MyApplication extends McSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
