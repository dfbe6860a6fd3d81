/*
 * Saves the tax fraction-digit count chosen in a dialog under "taxDecimalNum". Then it relays out
 * the displays and rebuilds the formatter.
 */
package net.fentarel.dentaku16;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class TaxDecimalListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	TaxDecimalListener(DentakuFor16 a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Items are offset by one, so item 0 stores -1 and item 3 stores 2.
		activity.taxFractionDigits = which - 1;
		SharedPreferences.Editor sp = activity.getPreferences(Context.MODE_PRIVATE).edit();
		sp.putInt("taxDecimalNum", activity.taxFractionDigits);
		sp.commit();

		// formatter 更新
		activity.layoutDisplays((float) activity.screenHeight / activity.screenWidth);
		activity.formatter = activity.createFormat(-2);
	}
}
