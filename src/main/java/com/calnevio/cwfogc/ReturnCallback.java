/*
 * Receives a string result, such as an ad's button text.
 */
package com.calnevio.cwfogc;

public interface ReturnCallback {
	void uiCallBack(String s);
}
