/*
 * Runs the base application startup, then initialises the SDK manager with this application.
 */
package com.calnevio;

import com.calnevio.uarpwbhirr.ChBaseApplication;

public class McSdkApplication extends ChBaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		McSdkManager.getInstance().appInit(this);
	}
}
