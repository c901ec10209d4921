/*
 * Receives the exit dialog's answer: exit or cancel.
 */
package com.calnevio.cwfogc;

public interface ExitListener {
	void onExit();

	void onCancel();
}
