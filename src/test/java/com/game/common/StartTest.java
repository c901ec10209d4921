/*
 * Checks the launch path: the application class, the launcher activity, the activity stored in
 * McUIManager.actContext, and that Back, pressed after two idle seconds of start-up work, sends
 * ADManager.exitGame() exactly once.
 */
package com.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.calnevio.McUIManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: launches the game, lets the start-up query run, presses Back. */
public class StartTest extends GameTest {
	@Test
	public void startsTheGameAndSendsExitGameOnBack() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(UnityMainActivity.class.getName(), launch.getComponent().getClassName());
		start(launch);
		assertSame(activity, McUIManager.actContext);
		idle(2);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, sent("ADManager.exitGame()"));
	}
}
