/*
 * Lazily created singleton that holds one activity, set by init, and does UI work against it: it
 * posts callbacks to that activity's UI thread, shows long toasts, shows a dialog view and adds
 * extra content views. init must be called before the other methods, since each of them uses the
 * stored activity.
 */
package com.calnevio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calnevio.cwfogc.RunUICallback;
import com.calnevio.ui.DialogLibaoView;

public class McUIManager {
    public static McUIManager instance;

    public static McUIManager getInstance() {
        if (instance == null) {
            instance = new McUIManager();
        }
        return instance;
    }

    public static Activity actContext;

    public void init(Activity act) {
        actContext = act;
    }

    public void runUiThread(final RunUICallback runUICallback) {
        actContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runUICallback.uiCallBack();
            }
        });
    }

    public void toastShow(String text) {
        Toast.makeText(actContext, text, Toast.LENGTH_LONG).show();
    }


    DialogLibaoView dlv;

    public boolean dialogLibaoShow;

    /**
     * Builds a fresh dialog around the given view only while dialogLibaoShow is false; this method
     * never changes that flag.
     */
    public void showDialogView(View typeView) {
        if (!dialogLibaoShow) {
            dlv = new DialogLibaoView(typeView);
            dlv.show();
        }
    }

    public void closeDialogView() {
        dlv.dismiss();
    }

    /**
     * Places the view on top of the activity's existing content, sized to the view's own content.
     */
    public void addViewButton(View typeView) {
        FrameLayout.LayoutParams lps =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        actContext.addContentView(typeView, lps);
    }

}
