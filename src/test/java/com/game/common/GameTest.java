/*
 * Base for the Robolectric tests. Before each test, System.out is captured into printed, the UI
 * manager is cleared, payments are set to answer FAILED and ads are set to be filled; after it,
 * the console is restored and the captured text is echoed to it. start builds and sets up
 * UnityMainActivity, and sent counts printed UnitySendMessage lines to check what reached the
 * game.
 */
package com.game.common;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnevio.McUIManager;
import com.channel.ads.ChannelAds;
import com.channel.pay.ChannelPay;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Runs the game under Robolectric and keeps what it prints. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	private final PrintStream console = System.out;
	protected final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	protected UnityMainActivity activity;

	@Before
	public void capture() {
		// Autoflush is on, so each println reaches printed at once.
		System.setOut(new PrintStream(printed, true));
		// Clearing the instance gives each test a fresh UI manager instead of one left over from
		// an earlier test.
		McUIManager.instance = null;
		ChannelPay.setAnswerForTest(ChannelPay.FAILED);
		ChannelAds.setNoAdForTest(false);
	}

	@After
	public void release() {
		System.setOut(console);
		// Echoes the captured output after restoring the console, so it still shows in the test
		// log.
		System.out.print(printed);
	}

	protected ActivityController<UnityMainActivity> start(Intent intent) {
		ActivityController<UnityMainActivity> controller = Robolectric.buildActivity(UnityMainActivity.class, intent).setup();
		activity = controller.get();
		return controller;
	}

	/** How often the game was sent the call, e.g. "PayManager.payFalse(3)". */
	protected int sent(String call) {
		// Counts whole lines only, so a line carrying any extra text does not match.
		return Collections.frequency(Arrays.asList(printed.toString().split("\n")), "UnitySendMessage " + call);
	}

	protected static void idle(long seconds) {
		// Runs main-looper tasks due within the given seconds, including delayed posts such as the
		// 15 s video reward.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	/** The texts of every TextView in the view's tree. */
	protected static String texts(View view) {
		// Depth-first, with each text followed by ";", e.g. a group holding TextViews "a" and "b"
		// gives "a;b;".
		String texts = view instanceof TextView ? ((TextView) view).getText() + ";" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
