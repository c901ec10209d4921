/*
 * Parses text commands from the game and turns them into ad actions on McSdkManager. getMessage
 * matches a command, and run then dispatches on its name on the UI thread. The last native image
 * ad, its view and the last self-rendered ad are kept, so later click and hide commands can act on
 * them; button texts go back through the ReturnCallback.
 */
package com.calnevio.al;

import android.view.View;

import com.calnevio.McSdkManager;
import com.calnevio.McUIManager;
import com.calnevio.cwfogc.ReturnCallback;
import com.channel.ads.ChannelAds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChggManager {
	/**
	 * Group 1 is the name up to the first comma and group 2 is the rest, e.g.
	 * "msg:insert,canshu:3" gives insert and 3; find allows any prefix.
	 */
	private static final Pattern MESSAGE = Pattern.compile("msg:([^,]*),canshu:(.*)");
	private static ChggManager instance;

	public static ChggManager getInstance() {
		if (instance == null) {
			instance = new ChggManager();
		}
		return instance;
	}

	private View image;
	private ChannelAds imageAd;
	private ChannelAds selfAd;

	/** Runs what:ad,msg:NAME,canshu:PARAM; an unknown NAME does nothing. */
	public void getMessage(String message, final ReturnCallback callback) {
		final Matcher m = MESSAGE.matcher(message);
		if (m.find()) {
			// A message that does not match is dropped, and the callback is never called.
			McUIManager.getInstance().runUiThread(() -> run(m.group(1), m.group(2), callback));
		}
	}

	private void run(String name, String param, ReturnCallback callback) {
		McSdkManager sdk = McSdkManager.getInstance();
		switch (name) {
			case "insert":
				// These commands pass null listeners, so no show, click or failure events reach
				// the game from them.
				sdk.interstitial("interstitial", param, null);
				break;
			case "nativeinsert_type":
				sdk.interstitial("native interstitial", param, null);
				break;
			case "nativeinsert":
				// The parameter is type-width-height, e.g. "2-320-100" gives type 2 at 320 by 100
				// dp.
				showImage(param.split("-"), callback);
				break;
			case "clickAd":
				click(imageAd);
				break;
			case "hideImage":
				McSdkManager.remove(image);
				break;
			case "nativeinsert_self":
				// The field is replaced even by null, so after a failed load clickAd_self does
				// nothing.
				selfAd = sdk.load("self-rendered native", param, null);
				if (selfAd != null) {
					callback.uiCallBack(selfAd.buttonText);
				}
				break;
			case "clickAd_self":
				click(selfAd);
				break;
		}
	}

	private void showImage(String[] typeWidthHeight, ReturnCallback callback) {
		McSdkManager sdk = McSdkManager.getInstance();
		imageAd = sdk.load("native image", typeWidthHeight[0], null);
		if (imageAd != null) {
			McSdkManager.remove(image);
			// Needs three parts with numeric width and height; otherwise the array index or
			// parseInt throws.
			image = sdk.sized(imageAd.view, Integer.parseInt(typeWidthHeight[1]), Integer.parseInt(typeWidthHeight[2]));
			McUIManager.getInstance().addViewButton(image);
			imageAd.shown();
			callback.uiCallBack(imageAd.buttonText);
		}
	}

	private void click(ChannelAds ad) {
		if (ad != null) {
			ad.click();
		}
	}
}
