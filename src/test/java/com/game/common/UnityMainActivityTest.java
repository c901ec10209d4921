/*
 * Calls UnityMainActivity's entry points and checks their effects through printed game messages,
 * Robolectric's shadow dialogs and toasts, and the activity's view tree. The payment answer and
 * the no-ad switch are changed only in the tests that need them; GameTest resets both before the
 * next test.
 */
package com.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.calnevio.McUIManager;
import com.channel.ads.ChannelAds;
import com.channel.pay.ChannelPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class UnityMainActivityTest extends GameTest {
	@Test
	public void payIsUnpaidUntilATestSetsTheAnswer() {
		start(null);
		UnityMainActivity.pay(3, 6f, "gems");
		ChannelPay.setAnswerForTest(ChannelPay.CANCELLED);
		UnityMainActivity.pay(4, 6f, "gems");
		ChannelPay.setAnswerForTest(ChannelPay.PAID);
		UnityMainActivity.pay(5, 6f, "gems");
		assertEquals(1, sent("PayManager.payFalse(3)"));
		assertEquals(1, sent("PayManager.payFalse(4)"));
		assertEquals(1, sent("PayManager.paySuccess(5)"));
		assertEquals(0, sent("PayManager.payFalse(5)"));
	}

	@Test
	public void missedOrdersAreDeliveredOnceAtStart() {
		ChannelPay.setAnswerForTest(ChannelPay.PAID);
		// Pays order 7 directly, so it is already in the undelivered store before the game starts.
		new ChannelPay(RuntimeEnvironment.getApplication()).pay(7, 1f, "paid before the game could deliver it");
		start(null);
		// Order 5 is delivered when it is paid, so no start-up query reports it as orderSuccess.
		UnityMainActivity.pay(5, 6f, "gems");
		idle(2);
		// The second start's query must not report order 7 again, because the first one marked it
		// delivered.
		start(null);
		idle(2);
		assertEquals(1, sent("PayManager.orderSuccess(7)"));
		assertEquals(0, sent("PayManager.orderSuccess(5)"));
	}

	@Test
	public void exitDialogCancelsOrExits() {
		start(null);
		UnityMainActivity.exitGame();
		// Cancel must print the cancel marker and send no unityExitGame; Exit then sends it once.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(printed.toString().contains("cancel===="));
		assertEquals(0, sent("ADManager.unityExitGame()"));
		UnityMainActivity.exitGame();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, sent("ADManager.unityExitGame()"));
	}

	@Test
	public void gameCenterOpensWhereInstalled() throws Exception {
		start(null);
		// Robolectric's package manager has no game center at first, so the toast branch runs.
		UnityMainActivity.enterVivoGameCenter();
		assertEquals("The game center is not installed", ShadowToast.getTextOfLatestToast());
		ComponentName gameCenter = new ComponentName("com.vivo.game", "com.vivo.game.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// An activity with a MAIN/LAUNCHER filter lets getLaunchIntentForPackage return an intent
		// for the package.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gameCenter);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gameCenter, launcher);
		UnityMainActivity.more();
		assertEquals(gameCenter, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void eachLaunchByTheGameCenterIsReportedOnce() {
		Intent fromGameCenter = new Intent().putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.vivo.game"));
		// A new intent with no referrer must send nothing.
		start(null).newIntent(new Intent());
		assertEquals(0, sent("ADManager.enterVivoGameCenterSucccess()"));
		start(null).newIntent(fromGameCenter);
		assertEquals(1, sent("ADManager.enterVivoGameCenterSucccess()"));
		// A direct launch with the referrer counts once more, bringing the total to 2.
		start(fromGameCenter);
		assertEquals(2, sent("ADManager.enterVivoGameCenterSucccess()"));
	}

	@Test
	public void privacyPolicyShowsTheAppsText() {
		start(null);
		UnityMainActivity.yszc();
		assertEquals(activity.getString(R.string.privacy_policy), latestDialog().getMessage());
	}

	@Test
	public void ageTipNamesTheAgeAndText() {
		start(null);
		// Age 12 must show as "12+" in the title, and the text must become the message.
		UnityMainActivity.slts(12, "Play one hour a day");
		assertTrue(latestDialog().getTitle().toString().contains("12+"));
		assertEquals("Play one hour a day", latestDialog().getMessage());
	}

	@Test
	public void eventsReachTheAnalytics() {
		start(null);
		UnityMainActivity.onEvent("level_start");
		UnityMainActivity.onEventValue("coins");
		// These are the lines ChannelStats prints for each kind of event.
		assertTrue(printed.toString().contains("event level_start\n"));
		assertTrue(printed.toString().contains("value event coins\n"));
	}

	@Test
	public void toastsShowTheirText() {
		start(null);
		UnityMainActivity.androidToast("saved");
		activity.toastShow("level up", 1);
		McUIManager.getInstance().toastShow("reward");
		assertTrue(ShadowToast.showedToast("saved") && ShadowToast.showedToast("level up") && ShadowToast.showedToast("reward"));
	}

	@Test
	public void infoCallsReadTheDeviceAndTheApp() {
		start(null);
		// Locale.CHINA has language zh and gives 0; Locale.US gives 1.
		Locale.setDefault(Locale.CHINA);
		assertEquals(0, activity.getLanguageType());
		Locale.setDefault(Locale.US);
		assertEquals(1, activity.getLanguageType());
		// Expects gg type 1 and version "1.1.0", values tied to this app.
		assertEquals(1, activity.getGGtype());
		assertEquals("1.1.0", activity.getGameVersion());
	}

	@Test
	public void bannerShowsOverTheGameAndHides() {
		ViewGroup game = start(null).get().findViewById(android.R.id.content);
		UnityMainActivity.showBanner();
		// With placement 0, the banner is titled "Ad banner 0", and it is the only text over the
		// game.
		assertEquals("Ad banner 0;", texts(game));
		UnityMainActivity.hideBanner();
		assertEquals("", texts(game));
	}

	@Test
	public void interstitialIgnoresARequestWhileOneShows() {
		start(null);
		UnityMainActivity.showInsert();
		// This request arrives while the first dialog is still showing, so it is ignored and the
		// placement stays 0.
		UnityMainActivity.showInsertSzie(2);
		assertEquals("Ad interstitial 0;", dialogTexts());
		// Dismissing clears the flag, so the next request loads placement 2.
		ShadowDialog.getLatestDialog().dismiss();
		UnityMainActivity.showInsertSzie(2);
		assertEquals("Ad interstitial 2;", dialogTexts());
		ShadowDialog.getLatestDialog().dismiss();
		UnityMainActivity.showInsertId("pos9");
		assertEquals("Ad native interstitial pos9;", dialogTexts());
	}

	@Test
	public void nativeAdShowsSizedInADialogAndHides() {
		start(null);
		UnityMainActivity.showNative(1, 300, 150);
		assertEquals("Ad native 1;", dialogTexts());
		// The dialog's first child is the sized wrapper, and assertSize checks the ad inside it.
		assertSize("300x150", ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
		UnityMainActivity.hideNative();
		// hideNative closes the dialog only because showing it set the flag.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nativeImageReadsTypeWidthHeightAndSendsItsButtonText() {
		ViewGroup game = start(null).get().findViewById(android.R.id.content);
		UnityMainActivity.showNativeImage(2, 320, 100);
		assertEquals("Ad native image 2;", texts(game));
		assertSize("320x100", game.getChildAt(0));
		// The ad's button text must be sent to the game exactly once.
		assertEquals(1, sent("ADManager.onRetrurnBtnStr(Open native image 2)"));
		UnityMainActivity.nativeImageBtnClicked();
		// ChannelAds.click prints this line for the click.
		assertTrue(printed.toString().contains("ad clicked: Ad native image 2\n"));
		UnityMainActivity.hideNativeImage();
		assertEquals("", texts(game));
	}

	@Test
	public void selfRenderedNativeSendsItsButtonTextAndReportsTheClick() {
		start(null);
		UnityMainActivity.showNativeImage_self();
		// Without an id the placement is 0, and with "77" it is 77; the click goes to the latest
		// ad.
		UnityMainActivity.showNativeImage_selfId("77");
		UnityMainActivity.nativeImageBtnClicked_self();
		assertEquals(1, sent("ADManager.onRetrurnBtnStr(Open self-rendered native 0)"));
		assertEquals(1, sent("ADManager.onRetrurnBtnStr(Open self-rendered native 77)"));
		assertTrue(printed.toString().contains("ad clicked: Ad self-rendered native 77\n"));
	}

	@Test
	public void rewardVideoRewardsOnlyWhenWatchedAndFailsWithNoAd() {
		start(null);
		UnityMainActivity.showVideo();
		// The dialog stays open for the full 15 s, so the reward fires first and the close carries
		// rewarded true, which must not send onVideoClose.
		idle(15);
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(1, sent("ADManager.onVideoShow()"));
		assertEquals(1, sent("ADManager.onVideoComplete()"));
		assertEquals(0, sent("ADManager.onVideoClose()"));
		UnityMainActivity.showVideo();
		ShadowDialog.getLatestDialog().dismiss();
		// Dismissed before 15 s have passed, so the delayed reward finds the dialog closed and is
		// skipped; the close is unrewarded.
		idle(15);
		assertEquals(1, sent("ADManager.onVideoClose()"));
		assertEquals(1, sent("ADManager.onVideoComplete()"));
		ChannelAds.setNoAdForTest(true);
		// With no ad, load returns null and calls onFailed, which the test expects as
		// onVideoFailed.
		UnityMainActivity.showVideo();
		assertEquals(1, sent("ADManager.onVideoFailed()"));
	}

	@Test
	public void fullScreenVideoPlays() {
		start(null);
		UnityMainActivity.FullScreenVideo();
		assertEquals("Ad full-screen video 0;", dialogTexts());
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idles the looper so work posted by the button runs before the checks.
		idle(0);
	}

	private static ShadowAlertDialog latestDialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static String dialogTexts() {
		return texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
	}

	/** On Robolectric's mdpi screen a dp is a pixel. */
	private static void assertSize(String size, View box) {
		// The ad's layout params inside the wrapper hold the requested pixel size.
		ViewGroup.LayoutParams ad = ((ViewGroup) box).getChildAt(0).getLayoutParams();
		assertEquals(size, ad.width + "x" + ad.height);
	}
}
