/*
 * Applies the chosen theme to the activity first. Then it records the index on the activity and
 * commits it to preferences under "theme".
 */
package net.fentarel.dentaku16;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class ThemeListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	ThemeListener(DentakuFor16 a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.applyTheme(which);
		activity.theme = which;
		SharedPreferences.Editor sp = activity.getPreferences(Context.MODE_PRIVATE).edit();
		sp.putInt("theme", activity.theme);
		sp.commit();
	}
}
