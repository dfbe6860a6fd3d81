/*
 * Saves the maximum scale picked in a dialog to the activity and to preferences under "maxScale".
 * Then it relays out the displays and rebuilds the formatter with the new value.
 */
package net.fentarel.dentaku16;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class MaxScaleListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	MaxScaleListener(DentakuFor16 a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// The first item maps to -1; later items shift down by one, so item 3 gives scale 2.
		case 0:
			activity.maxScale = -1;
			break;
		default:
			activity.maxScale = which - 1; // which: item の何番目が選択されたか
			break;
		}
		SharedPreferences.Editor sp = activity.getPreferences(Context.MODE_PRIVATE).edit();
		sp.putInt("maxScale", activity.maxScale);
		sp.commit();

		activity.layoutDisplays((float) activity.screenHeight / activity.screenWidth);
		activity.formatter = activity.createFormat(-2);
	}
}
