package com.channel.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the channel's ad network, which can't be had here: each request is filled with a plain ad
 * built from what was asked, unless a test's own call makes it answer "no ad".
 */
public class ChannelAds {
	public interface Listener {
		void onShow();

		void onClick();

		void onReward();

		void onClose(boolean rewarded);
	}

	private static boolean noAd;

	public static void setNoAdForTest(boolean none) {
		noAd = none;
	}

	/** Loads an ad of the kind and the type or placement asked; null when there is no ad. */
	public static ChannelAds load(Context context, String kind, String placement, Listener listener) {
		return noAd ? null : new ChannelAds(context, kind + " " + placement, listener);
	}

	public final String title;
	public final String buttonText;
	public final TextView view;
	private final Listener listener;
	private boolean rewarded;

	private ChannelAds(Context context, String name, Listener listener) {
		title = "Ad " + name;
		buttonText = "Open " + name;
		this.listener = listener;
		view = new TextView(context);
		view.setText(title);
		view.setOnClickListener(v -> click());
	}

	public void shown() {
		listener.onShow();
	}

	public void click() {
		System.out.println("ad clicked: " + title);
		listener.onClick();
	}

	/** Plays a 15 s video in a dialog: the reward comes at its end, the close when the dialog goes. */
	public void play(Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.setOnDismissListener(d -> listener.onClose(rewarded));
		dialog.show();
		shown();
		view.postDelayed(() -> {
			if (dialog.isShowing()) {
				rewarded = true;
				listener.onReward();
			}
		}, 15000);
	}
}
