/*
 * Routes the game's payment, ad, dialog, analytics and game-center requests to the channel
 * libraries through one shared instance. appInit must run before mcpay, doQuery or getGGValue, and
 * activityInit before anything that uses the activity, such as load, sized, exit or
 * regGameCenterOpen. Most UI work is posted through ui to McUIManager.runUiThread. Every ad
 * request passes through load, which forwards the channel's events to an AdListener; the banner
 * field and McUIManager.dialogLibaoShow are the state that ad calls share.
 */
package com.calnevio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calnevio.al.ChggManager;
import com.calnevio.cwfogc.AdListener;
import com.calnevio.cwfogc.ExitListener;
import com.calnevio.cwfogc.PayListener;
import com.calnevio.cwfogc.ReturnCallback;
import com.calnevio.cwfogc.RunUICallback;
import com.calnevio.util.NormalCallBack;
import com.channel.ads.ChannelAds;
import com.channel.pay.ChannelPay;
import com.channel.stats.ChannelStats;
import com.game.common.R;

import java.util.Locale;

public class McSdkManager {
	public static final String GAME_CENTER = "com.vivo.game";
	private static McSdkManager instance;

	public static McSdkManager getInstance() {
		if (instance == null) {
			instance = new McSdkManager();
		}
		return instance;
	}

	private Application app;
	private Activity act;
	private ChannelPay channelPay;
	/**
	 * Set by regGameCenterOpen; while it is null, onNewIntentInvoked does nothing.
	 */
	private NormalCallBack gameCenterOpen;
	/**
	 * Holds the last banner added, so showBanner can detach it before adding a new one and
	 * hideBanner can remove it.
	 */
	private View banner;

	public void appInit(Application application) {
		app = application;
		channelPay = new ChannelPay(application);
	}

	public void activityInit(Activity activity) {
		act = activity;
		McUIManager.getInstance().init(activity);
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Each answer gives exactly one listener call: PAID gives onSuccess, CANCELLED gives onCancel,
	 * and any other value, such as FAILED, gives onFalse.
	 */
	public void mcpay(int id, float amount, String description, PayListener listener) {
		int answer = channelPay.pay(id, amount, description);
		if (answer == ChannelPay.PAID) {
			listener.onSuccess(id);
			// The order is marked delivered only after onSuccess returns, so it stays in the
			// undelivered store until the listener has been told.
			channelPay.delivered(id);
		} else if (answer == ChannelPay.CANCELLED) {
			listener.onCancel(id);
		} else {
			listener.onFalse(id);
		}
	}

	/** Delivers the orders that were paid and never delivered. */
	public void doQuery(PayListener listener) {
		// Each stored id gets onSuccess and is then removed, so a later doQuery, even in a later
		// run, reports it no more; with no stored orders the loop does nothing.
		for (int id : channelPay.undelivered()) {
			listener.onSuccess(id);
			channelPay.delivered(id);
		}
	}

	public void exit(final ExitListener listener) {
		ui(() -> new AlertDialog.Builder(act).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onExit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.onCancel()).show());
	}

	public void enterGameCenter(final Activity activity) {
		ui(() -> {
			// getLaunchIntentForPackage returns null when the package has no launcher activity
			// installed, which selects the toast branch.
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage(GAME_CENTER);
			if (intent == null) {
				McUIManager.getInstance().toastShow("The game center is not installed");
			} else {
				activity.startActivity(intent);
			}
		});
	}

	public void more() {
		enterGameCenter(act);
	}

	public void regGameCenterOpen(NormalCallBack callBack) {
		gameCenterOpen = callBack;
		// Checks the current launch at once, so a callback registered after a game-center launch
		// still runs for that launch.
		onNewIntentInvoked(act.getIntent());
	}

	/** Runs the callback when the game center opened the activity. */
	public void onNewIntentInvoked(Intent intent) {
		Uri referrer = act.getReferrer();
		if (gameCenterOpen != null && referrer != null && GAME_CENTER.equals(referrer.getHost())) {
			gameCenterOpen.doCallBack();
		}
	}

	public void showPrivacyPolicy(final Context context) {
		ui(() -> tip(context, "Privacy policy", context.getString(R.string.privacy_policy)));
	}

	public void showAgeTip(Context context, int age, String text) {
		// Unlike showPrivacyPolicy, this builds the dialog on the calling thread; age 12 gives the
		// title "Age tip: 12+".
		tip(context, "Age tip: " + age + "+", text);
	}

	private void tip(Context context, String title, String text) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).setPositiveButton("OK", null).show();
	}

	public void onEvent(String name) {
		ChannelStats.event(name);
	}

	public void onEventValue(String name) {
		ChannelStats.valueEvent(name);
	}

	/** 0 Chinese, 1 any other language. */
	public int getLanguageType() {
		// Only the language code counts, so zh_CN and zh_TW both give 0 while en_US gives 1; the
		// locale is read on every call.
		return "zh".equals(Locale.getDefault().getLanguage()) ? 0 : 1;
	}

	public int getGGValue() {
		return app.getResources().getInteger(R.integer.gg_type);
	}

	public void sendMessage(String message, ReturnCallback callback) {
		ChggManager.getInstance().getMessage(message, callback);
	}

	public void showBanner(final AdListener listener) {
		ui(() -> {
			// Banners use placement "0"; when load returns null it has already called onFailed,
			// and the old banner stays.
			ChannelAds ad = load("banner", "0", listener);
			if (ad != null) {
				// The old view is detached before the field is overwritten, since afterwards
				// nothing would refer to it.
				remove(banner);
				banner = ad.view;
				McUIManager.getInstance().addViewButton(banner);
				ad.shown();
			}
		});
	}

	public void hideBanner() {
		ui(() -> remove(banner));
	}

	public void showInterstitial(final AdListener listener) {
		ui(() -> interstitial("interstitial", "0", listener));
	}

	/** Ignored while the dialog shows an ad. */
	public void interstitial(String kind, String placement, AdListener listener) {
		// While the flag is set, no load is made, so the listener gets neither onFailed nor
		// onGgShow; this method does not switch threads itself.
		ChannelAds ad = McUIManager.getInstance().dialogLibaoShow ? null : load(kind, placement, listener);
		if (ad != null) {
			McUIManager.getInstance().showDialogView(ad.view);
			ad.shown();
		}
	}

	public void showNative(final int type, final int widthDp, final int heightDp, final AdListener listener) {
		ui(() -> {
			ChannelAds ad = McUIManager.getInstance().dialogLibaoShow ? null : load("native", "" + type, listener);
			if (ad != null) {
				McUIManager.getInstance().showDialogView(sized(ad.view, widthDp, heightDp));
				ad.shown();
			}
		});
	}

	public void hideNative() {
		ui(() -> {
			if (McUIManager.getInstance().dialogLibaoShow) {
				McUIManager.getInstance().closeDialogView();
			}
		});
	}

	public void showRewardVideo(final AdListener listener) {
		ui(() -> play("reward video", listener));
	}

	public void showFullScreenVideo(final AdListener listener) {
		ui(() -> play("full-screen video", listener));
	}

	private void play(String kind, AdListener listener) {
		ChannelAds ad = load(kind, "0", listener);
		if (ad != null) {
			ad.play(act);
		}
	}

	/** The listener may be null. */
	public ChannelAds load(String kind, String placement, final AdListener listener) {
		// Each forwarded event is null-checked, so ChggManager can pass a null listener.
		ChannelAds ad = ChannelAds.load(act, kind, placement, new ChannelAds.Listener() {
			@Override
			public void onShow() {
				if (listener != null) listener.onGgShow();
			}

			@Override
			public void onClick() {
				if (listener != null) listener.onClick();
			}

			@Override
			public void onReward() {
				if (listener != null) listener.onCompleteAward();
			}

			@Override
			public void onClose(boolean rewarded) {
				if (listener != null) listener.onClose(rewarded);
			}
		});
		if (ad == null && listener != null) {
			listener.onFailed("no " + kind + " ad");
		}
		return ad;
	}

	public View sized(View view, int widthDp, int heightDp) {
		// Converts dp to pixels and truncates: 101 dp at density 1.5 gives 151 px.
		float density = act.getResources().getDisplayMetrics().density;
		FrameLayout box = new FrameLayout(act);
		box.addView(view, new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
		return box;
	}

	public static void remove(View view) {
		// A null or detached view is ignored, so repeated removes or a remove before any show do
		// nothing.
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	private void ui(RunUICallback callback) {
		McUIManager.getInstance().runUiThread(callback);
	}
}
