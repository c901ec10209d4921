/*
 * Receives one payment outcome per order id.
 */
package com.calnevio.cwfogc;

public interface PayListener {
	void onSuccess(int id);

	void onCancel(int id);

	void onFalse(int id);
}
