/*
 * A no-argument action handed to McUIManager.runUiThread.
 */
package com.calnevio.cwfogc;

public interface RunUICallback {
	void uiCallBack();
}
