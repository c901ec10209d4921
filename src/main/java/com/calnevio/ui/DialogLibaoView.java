/*
 * A dialog that shows one given view on McUIManager.actContext and keeps McUIManager's
 * dialogLibaoShow flag in step with whether it is showing.
 */
package com.calnevio.ui;

import android.app.Dialog;
import android.view.View;

import com.calnevio.McUIManager;

/** While it shows, McUIManager.dialogLibaoShow is true. */
public class DialogLibaoView extends Dialog {
	public DialogLibaoView(View typeView) {
		super(McUIManager.actContext);
		setContentView(typeView);
	}

	@Override
	public void show() {
		super.show();
		McUIManager.getInstance().dialogLibaoShow = true;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		McUIManager.getInstance().dialogLibaoShow = false;
	}
}
