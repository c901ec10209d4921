package com.calnevio.cwfogc;

/** Listener of an ad. */
public interface yskmlta {
	void onClick();

	void onCompleteAward();

	void onClose(boolean rewarded);

	void onGgShow();

	void onFailed(String error);
}
