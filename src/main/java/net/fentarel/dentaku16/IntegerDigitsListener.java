/*
 * Stores the chosen integer-digit count on the activity and commits it under "integerdigits". The
 * count is the item position plus 10, so item 0 gives 10 and item 3 gives 13. Then it relays out
 * the displays and rebuilds the formatter.
 */
package net.fentarel.dentaku16;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class IntegerDigitsListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	IntegerDigitsListener(DentakuFor16 a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.integerDigits = which + 10;
		SharedPreferences.Editor sp = activity.getPreferences(Context.MODE_PRIVATE).edit();
		sp.putInt("integerdigits", activity.integerDigits);
		sp.commit();

		// formatter 更新
		activity.layoutDisplays((float) activity.screenHeight / activity.screenWidth);
		activity.formatter = activity.createFormat(-2);
	}
}
