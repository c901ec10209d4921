/*
 * Receives ad events: show, click, reward, close with reward flag, failure.
 */
package com.calnevio.cwfogc;

public interface AdListener {
	void onClick();

	void onCompleteAward();

	void onClose(boolean rewarded);

	void onGgShow();

	void onFailed(String error);
}
