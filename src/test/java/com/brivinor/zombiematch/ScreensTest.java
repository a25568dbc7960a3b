/*
 * Checks the screens shown before a level: the launcher's splash, the menu and the level select,
 * each built with Robolectric against the preferences file returned by hostWithMedia. The static
 * helpers here are shared with the level tests. One advances the main looper's clock, and two
 * check which activity was started and with which level.
 */
package com.brivinor.zombiematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

// The splash, the menu and the level select.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	SharedPreferences settings;

	@Before
	public void setUp() {
		settings = hostWithMedia();
	}

	// The host's media, as the launcher gives it; answers the game's preferences
	static SharedPreferences hostWithMedia() {
		// Robolectric's media player needs info for each source it opens; every source gets a
		// 600000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// The unlocked level lives in this private file under "levels_findcoupless", and each best
		// time under its level number as a string.
		return RuntimeEnvironment.getApplication().getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
	}

	static void idle(long millis) {
		// Runs every task due on the main looper within the next millis, including delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void assertStarted(Activity from, Class<?> expected) {
		// Reads and removes the oldest activity start recorded for from.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
	}

	static void assertPlays(Intent next, int level) {
		assertEquals(FindCouples.class.getName(), next.getComponent().getClassName());
		// A missing extra reads as 0, which matches none of the level numbers tested.
		assertEquals(level, next.getIntExtra("Level", 0));
	}

	@Test
	public void splashStartsTheMenuAfterThreeSeconds() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(FindCouples_Splash.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name);
		FindCouples_Splash splash = Robolectric.setupActivity(FindCouples_Splash.class);
		// 2900 ms falls just before the three-second hand-off and 3100 ms just after it.
		idle(2900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(200);
		assertStarted(splash, FindCouples_menu.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuUnlocksLevelOneOnAFirstRunAndPlayOpensTheLevels() {
		FindCouples_menu menu = Robolectric.setupActivity(FindCouples_menu.class);
		// With no stored value, building the menu writes 1 as the unlocked level.
		assertEquals(1, settings.getInt("levels_findcoupless", 0));
		RelativeLayout layout = menu.findViewById(R.id.Relative1);
		// The last child of Relative1 is taken as the play button.
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		assertStarted(menu, FindCouples_Levels.class);
	}

	@Test
	public void menuKeepsTheUnlockedLevelOfALaterRun() {
		settings.edit().putInt("levels_findcoupless", 5).commit();
		Robolectric.setupActivity(FindCouples_menu.class);
		assertEquals(5, settings.getInt("levels_findcoupless", 0));
	}

	@Test
	public void levelSelectOpensOnlyUnlockedLevelsAndShowsBestTimes() {
		// Three levels are unlocked, and a best time of 7 seconds is stored for level 1.
		settings.edit().putInt("levels_findcoupless", 3).putInt("1", 7).commit();
		FindCouples_Levels levels = Robolectric.setupActivity(FindCouples_Levels.class);
		for (int level = 1; level <= 12; level++) {
			// Level buttons use their level number as their view id.
			assertEquals("level " + level, level <= 3, levels.findViewById(level).isClickable());
		}
		RelativeLayout layout = levels.findViewById(R.id.Relative10);
		boolean bestTimeShown = false;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			// The exact class match keeps TextView subclasses such as buttons out of the search
			// for the shown best time.
			bestTimeShown |= child.getClass() == TextView.class && "7".contentEquals(((TextView) child).getText());
		}
		assertTrue(bestTimeShown);

		levels.findViewById(2).performClick();
		assertPlays(shadowOf(levels).getNextStartedActivity(), 2);

		levels.onBackPressed();
		assertStarted(levels, FindCouples_menu.class);
	}

	@Test
	public void levelButtonsWearTheirTiersOrTheLockedArt() {
		// With nine levels unlocked, levels 4, 5 and 9 each show a tier drawable, and level 10
		// shows the locked one.
		settings.edit().putInt("levels_findcoupless", 9).commit();
		FindCouples_Levels levels = Robolectric.setupActivity(FindCouples_Levels.class);
		int[] art = { R.drawable.nivel_1_1, R.drawable.nivel_2_2, R.drawable.nivel_3_3, R.drawable.nivel_bloq_sombra };
		int[] level = { 4, 5, 9, 10 };
		for (int i = 0; i < art.length; i++) {
			assertEquals("level " + level[i], art[i],
					shadowOf(levels.findViewById(level[i]).getBackground()).getCreatedFromResId());
		}
		assertFalse(levels.findViewById(10).isClickable());
	}
}
