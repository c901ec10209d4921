package com.calnevio.util;

/**
 * Registered through McSdkManager.regGameCenterOpen; runs on a game-center launch.
 */
public interface NormalCallBack {
	void doCallBack();
}
