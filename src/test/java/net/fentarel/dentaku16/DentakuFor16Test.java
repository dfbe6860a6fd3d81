package net.fentarel.dentaku16;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DentakuFor16Test {

	DentakuFor16 activity = Robolectric.setupActivity(DentakuFor16.class);

	/** keys separated by spaces, pressed as a user does; returns what the display shows */
	String press(String keys) {
		for (String key : keys.split(" ")) {
			ArrayList<View> found = new ArrayList<View>();
			activity.root.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
			found.get(found.size() - 1).performClick(); // the display comes first
		}
		return activity.display.getText().toString();
	}

	@Test
	public void startShowsZeroAndRestoresSettings() {
		assertEquals("0", activity.display.getText().toString());
		activity.getPreferences(0).edit().putInt("maxScale", 2).commit();
		activity = Robolectric.setupActivity(DentakuFor16.class);
		assertEquals("0.66", press("2 ÷ 3 ="));
	}

	@Test
	public void calculatesLeftToRight() {
		assertEquals("12", press("1 2"));
		assertEquals("30", press("+ 3 × 2 ="));
		assertEquals("0.6666666666", press("2 ÷ 3 ="));
		assertEquals("0", press("C"));
		assertEquals("1,234.5", press("1 2 3 4 . 5 ="));
	}

	@Test
	public void errorPaths() {
		assertEquals("E", press("1 ÷ 0 ="));
		assertEquals("7", press("7"));
		assertEquals("E", press("C 9 9 9 9 9 9 9 9 9 9 × 1 0 ="));
		assertEquals("1.5", press("C 1 . . 5"));
		assertEquals("1234567890", press("C 1 2 3 4 5 6 7 8 9 0 1"));
		assertEquals("0.", press("C ."));
	}
}
