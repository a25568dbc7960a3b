/*
 * Drives the card-matching activity through whole levels under Robolectric, advancing the main
 * looper's clock by hand through idle. Static helpers build a level from its "Level" extra, find
 * the two covers of a value on a four-column grid, click every pair, and read the end dialog and
 * the activity its buttons start. Each test then checks the board and the preferences written to
 * the shared settings.
 */
package com.brivinor.zombiematch;

import static com.brivinor.zombiematch.ScreensTest.assertPlays;
import static com.brivinor.zombiematch.ScreensTest.assertStarted;
import static com.brivinor.zombiematch.ScreensTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Playing, winning, losing and leaving a level.
@RunWith(RobolectricTestRunner.class)
public class FindCouplesTest {

	/**
	 * The preferences file the game reads and writes; tests seed it before play and check it
	 * afterwards.
	 */
	SharedPreferences settings;

	@Before
	public void setUp() {
		settings = ScreensTest.hostWithMedia();
	}

	/**
	 * Takes the level activity through create, start and resume, so the board and clock are live
	 * before the caller clicks.
	 */
	static FindCouples play(int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindCouples.class).putExtra("Level", level);
		return Robolectric.buildActivity(FindCouples.class, intent).setup().get();
	}

	// The two covers that hide the given value
	static ImageButton[] pair(FindCouples game, int value) {
		ImageButton[] covers = new ImageButton[2];
		int found = 0;
		// Cards sit in a four-column grid, so index i maps to row i / 4 and column i % 4; for
		// example, i = 6 is row 1, column 2.
		for (int i = 0; i < game.cardCount; i++) {
			if (game.cardValues[i / 4][i % 4] == value) covers[found++] = game.coverButtons[i / 4][i % 4];
		}
		// Every value must be dealt exactly twice.
		assertEquals("cards of value " + value, 2, found);
		return covers;
	}

	static void matchAll(FindCouples game) {
		// Values run from 0 to cardCount / 2 - 1, and both covers of one pair are clicked before
		// the next; level 1, with 4 cards, matches value 0 and then value 1.
		for (int value = 0; value < game.cardCount / 2; value++) {
			for (ImageButton cover : pair(game, value)) cover.performClick();
		}
	}

	static AlertDialog dialogAfterASecond(String title) {
		// The end dialog is expected after about a second, so the clock runs 1100 ms before the
		// latest dialog is read.
		idle(1100);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	static Intent click(FindCouples game, AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Lets work posted by the button run before reading the started activity, which is null if
		// nothing was started.
		idle(10);
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void levelsDealTheirCardsInPairsAndTurnThem() {
		// Each row holds a level and the number of covers it deals: level 1 deals 4, level 5 deals
		// 12 and level 9 deals 20.
		int[][] levelCards = { { 1, 4 }, { 5, 12 }, { 9, 20 } };
		FindCouples game = null;
		for (int[] levelCard : levelCards) {
			game = play(levelCard[0]);
			RelativeLayout board = game.findViewById(R.id.Relative3);
			int covers = 0;
			for (int i = 0; i < board.getChildCount(); i++) {
				if (board.getChildAt(i) instanceof ImageButton) covers++;
			}
			assertEquals("level " + levelCard[0], levelCard[1], covers);
			for (int value = 0; value < levelCard[1] / 2; value++) pair(game, value);
		}

		// The rest of the test runs on the last board built, level 9.
		int startSeconds = game.remainingSeconds;
		ImageButton[] zero = pair(game, 0), one = pair(game, 1);
		// Two covers of different values open together and must close again once 300 ms have
		// passed.
		zero[0].performClick();
		one[0].performClick();
		assertEquals(View.INVISIBLE, zero[0].getVisibility());
		assertEquals(View.INVISIBLE, one[0].getVisibility());
		idle(300);
		assertEquals(View.VISIBLE, zero[0].getVisibility());
		assertEquals(View.VISIBLE, one[0].getVisibility());

		// A real pair stays open after a second, and the 1300 ms run since startSeconds was read
		// must have cost clock time.
		zero[0].performClick();
		zero[1].performClick();
		idle(1000);
		assertEquals(View.INVISIBLE, zero[0].getVisibility());
		assertEquals(View.INVISIBLE, zero[1].getVisibility());
		assertTrue(game.remainingSeconds < startSeconds);
	}

	@Test
	public void winningStoresProgressAndOffersTheNextLevel() {
		FindCouples game = play(1);
		// Two seconds pass first, so the stored time is above zero.
		idle(2000);
		matchAll(game);
		// A level 1 win unlocks level 2, and key "1" holds the seconds used, counted against a
		// 15-second start.
		assertEquals(2, settings.getInt("levels_findcoupless", 0));
		assertEquals(15 - game.remainingSeconds, settings.getInt("1", 0));
		assertTrue(settings.getInt("1", 0) > 0);

		AlertDialog dialog = dialogAfterASecond("LEVEL COMPLETE");
		Intent next = click(game, dialog, DialogInterface.BUTTON_POSITIVE);
		assertPlays(next, 2);
	}

	@Test
	public void aWinKeepsTheBetterTimeAndNeverLowersTheUnlockedLevel() {
		// Seeds a higher unlocked level and a best time of 1 second, which a 3-second win cannot
		// beat.
		settings.edit().putInt("levels_findcoupless", 5).putInt("1", 1).commit();
		FindCouples slower = play(1);
		idle(3000);
		matchAll(slower);
		assertEquals(5, settings.getInt("levels_findcoupless", 0));
		assertEquals(1, settings.getInt("1", 0));

		// Now the best time is 14 seconds, which an immediate win beats.
		settings.edit().putInt("1", 14).commit();
		matchAll(play(1));
		assertTrue(settings.getInt("1", 0) < 14);
	}

	@Test
	public void theLastLevelOffersOnlyTheMenu() {
		// Level 12 is the last: its win dialog hides the next-level button, and its negative
		// button opens the level select.
		FindCouples game = play(12);
		matchAll(game);
		AlertDialog dialog = dialogAfterASecond("LEVEL COMPLETE");
		assertEquals("You have completed every level", shadowOf(dialog).getMessage());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		Intent menu = click(game, dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(FindCouples_Levels.class.getName(), menu.getComponent().getClassName());
	}

	@Test
	public void runningOutOfTimeLocksTheCoversAndOffersARetry() {
		FindCouples game = play(2);
		// Eleven seconds are taken to outlast level 2's clock, after which every cover must refuse
		// clicks.
		idle(11000);
		for (int i = 0; i < game.cardCount; i++) {
			assertFalse(game.coverButtons[i / 4][i % 4].isClickable());
		}
		AlertDialog dialog = dialogAfterASecond("YOU HAVE LOST");
		Intent retry = click(game, dialog, DialogInterface.BUTTON_POSITIVE);
		assertPlays(retry, 2);
	}

	@Test
	public void backLeavesForTheLevelsAndStopsTheClock() {
		FindCouples game = play(3);
		idle(2000);
		// Back after two seconds must open the level select, and a further 30 seconds must neither
		// move the clock nor raise a dialog.
		game.onBackPressed();
		assertStarted(game, FindCouples_Levels.class);
		int seconds = game.remainingSeconds;
		idle(30000);
		assertEquals(seconds, (int) game.remainingSeconds);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
