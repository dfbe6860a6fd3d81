/*
 * Robolectric tests drive the calculator through its on-screen buttons, menu dialogs and the Back
 * key, then check the display text and the saved settings. Helpers press buttons by label, open a
 * menu item's dialog and click its items or buttons. They also recreate the activity, so a setting
 * has to come back from preferences.
 */
package net.fentarel.dentaku16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DentakuFor16Test {

	/**
	 * JUnit builds a new instance for each test, so each test starts with its own activity.
	 */
	DentakuFor16 activity = Robolectric.setupActivity(DentakuFor16.class);

	/** keys separated by spaces, pressed as a user does; returns what the display shows */
	String press(String keys) {
		for (String key : keys.split(" ")) {
			ArrayList<View> found = new ArrayList<View>();
			// findViewsWithText collects every view whose text contains the key, ignoring case, in
			// view-tree order; when nothing matches, get fails.
			activity.root.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
			found.get(found.size() - 1).performClick(); // the display comes first
		}
		return activity.display.getText().toString();
	}

	/** opens a settings dialog from the menu */
	AlertDialog open(int menuItem) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Menu ids equal positions, so menuItem indexes the menu array directly.
		activity.onOptionsItemSelected(menu.getItem(menuItem));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	void choose(int menuItem, int item) {
		// The item is clicked by index, not by label; what each index stands for comes from the
		// resource arrays.
		shadowOf(open(menuItem)).clickOnItem(item);
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the work the click queued on the main thread before the test checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	AlertDialog back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	DentakuFor16 restart() {
		// A fresh activity rereads preferences, which shows whether a setting was saved.
		return Robolectric.setupActivity(DentakuFor16.class);
	}

	/** counts the key clicks played through AudioManager */
	@Implements(AudioManager.class)
	public static class ClickCounter {
		static int clicks;

		@Implementation
		protected void playSoundEffect(int effectType) {
			// Counts only while installed through @Config shadows; other sound effects are not
			// counted.
			if (effectType == AudioManager.FX_KEY_CLICK) { clicks++; }
		}
	}

	@Test
	public void startShowsZeroAndRestoresSettings() {
		assertEquals("0", activity.display.getText().toString());
		activity.getPreferences(0).edit().putInt("maxScale", 2).commit();
		activity = restart();
		// With maxScale 2 written straight to preferences, 2 ÷ 3 at scale 2, rounded down, is
		// 0.66.
		assertEquals("0.66", press("2 ÷ 3 ="));
	}

	@Test
	public void calculatesLeftToRight() {
		assertEquals("12", press("1 2"));
		// Continues from the typed 12: 12 + 3 = 15, then × 2 = 30.
		assertEquals("30", press("+ 3 × 2 ="));
		// After '=', the typed 2 replaces value, and 2 ÷ 3 keeps 10 significant digits.
		assertEquals("0.6666666666", press("2 ÷ 3 ="));
		assertEquals("0", press("C"));
		assertEquals("1,234.5", press("1 2 3 4 . 5 ="));
	}

	@Test
	public void errorPaths() {
		assertEquals("E", press("1 ÷ 0 ="));
		assertEquals("7", press("7"));
		// 9999999999 × 10 has 11 integer digits, one more than the default 10.
		assertEquals("E", press("C 9 9 9 9 9 9 9 9 9 9 × 1 0 ="));
		assertEquals("1.5", press("C 1 . . 5"));
		assertEquals("1234567890", press("C 1 2 3 4 5 6 7 8 9 0 1"));
		assertEquals("0.", press("C ."));
	}

	@Test
	public void integerDigitsSetting() {
		float size = activity.display.getTextSize();
		choose(0, 5);
		assertEquals("12345678901", press("1 2 3 4 5 6 7 8 9 0 1"));
		// Item 5 sets 15 digits; 12345678901 × 100000 has 16 integer digits, so the result
		// overflows.
		assertEquals("E", press("× 1 0 0 0 0 0 ="));
		assertTrue(activity.display.getTextSize() < size);
		assertEquals(15, restart().integerDigits);
	}

	@Test
	public void maxScaleAndRoundingSettings() {
		choose(1, 3);
		assertEquals("0.66", press("2 ÷ 3 ="));
		choose(2, 1);
		// Item 1 of the rounding list gives half-up, so the same quotient at scale 2 becomes 0.67.
		assertEquals("0.67", press("2 ÷ 3 ="));
		choose(1, 1);
		assertEquals("1", press("1 . 4 9 ="));
		DentakuFor16 next = restart();
		assertEquals(0, next.maxScale);
		assertEquals(java.math.BigDecimal.ROUND_HALF_UP, next.roundingMode);
	}

	@Test
	public void taxRateField() {
		AlertDialog dialog = open(3);
		EditText edit = (EditText) shadowOf(dialog).getView();
		edit.append("5"); // 05
		edit.append("a");
		// Neither the 5 after the leading 0 nor the letter is accepted.
		assertEquals("0", edit.getText().toString());
		edit.getText().clear();
		edit.append(".");
		edit.append(".");
		edit.append("5");
		edit.append("1.2.3"); // pasted
		assertEquals("0.5", edit.getText().toString());
		edit.getText().clear();
		edit.append("1");
		edit.append(".");
		edit.append("2.3"); // pasted after the separator
		assertEquals("1.23", edit.getText().toString());
		edit.append("8");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("1.238", restart().taxRate);
		dialog = open(3);
		((EditText) shadowOf(dialog).getView()).getText().clear();
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// The key relies on the test locale's country being US; an emptied field is saved as "0".
		assertEquals("0", activity.getPreferences(0).getString("taxRate_US", null));
	}

	@Test
	@Config(shadows = ClickCounter.class)
	public void soundSetting() {
		press("1");
		assertEquals(0, ClickCounter.clicks);
		choose(5, 1);
		press("2 +");
		// Item 1 turns sound on, so two keys give two clicks.
		assertEquals(2, ClickCounter.clicks);
		assertEquals(1, restart().soundItem);
	}

	@Test
	public void themeSetting() {
		assertEquals(Color.BLACK, ((ColorDrawable) activity.root.getBackground()).getColor());
		// Menu id 6 falls to the default branch, the theme list, and item 1 is the light theme.
		choose(6, 1);
		assertEquals(Color.BLACK, activity.display.getCurrentTextColor());
		DentakuFor16 next = restart();
		assertEquals(Color.WHITE, ((ColorDrawable) next.root.getBackground()).getColor());
	}

	@Test
	public void taxToggle() {
		AlertDialog dialog = open(3);
		((EditText) shadowOf(dialog).getView()).setText("8");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// Item 1 here gives 0 tax digits: 100 at 8% shows 108, and a typed 99 shows 106.
		choose(4, 1);
		press("1 0 0 =");
		activity.tax.performClick();
		assertEquals("108", activity.display.getText().toString());
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tax rate: 8%", shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertNotNull(activity.tax.getAnimation());
		assertEquals("106", press("9 9 ="));
		assertEquals("108", press("+ 1 ="));
		activity.tax.performClick();
		// Turning tax off shows the plain result again and removes the blink.
		assertEquals("100", activity.display.getText().toString());
		assertNull(activity.tax.getAnimation());
	}

	@Test
	public void backShowsAdstirExit() {
		// In the default locale Back opens the AdStir stub; Cancel and dismissing keep the
		// activity open, while Exit finishes it.
		click(back(), AlertDialog.BUTTON_NEGATIVE);
		back().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		click(back(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backShowsNendExitInJapan() {
		// A Japanese default locale routes Back to the nend stub, recognised by its Close button.
		Locale.setDefault(Locale.JAPAN);
		click(back(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		AlertDialog dialog = back();
		assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
