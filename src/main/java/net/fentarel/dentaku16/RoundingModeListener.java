/*
 * Maps the chosen dialog item to a BigDecimal rounding constant on the activity and commits it
 * under "roundingMode": item 0 rounds down, item 1 rounds half up and item 2 rounds up.
 */
package net.fentarel.dentaku16;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.math.BigDecimal;

class RoundingModeListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	RoundingModeListener(DentakuFor16 a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.roundingMode = BigDecimal.ROUND_DOWN;
			break;
		case 1:
			activity.roundingMode = BigDecimal.ROUND_HALF_UP;
			break;
		case 2:
			activity.roundingMode = BigDecimal.ROUND_UP;
			break;
		// Any other index keeps the current mode, which is then written back unchanged.
		default:
			break;
		}
		SharedPreferences.Editor sp = activity.getPreferences(Context.MODE_PRIVATE).edit();
		sp.putInt("roundingMode", activity.roundingMode);
		sp.commit();
	}
}
