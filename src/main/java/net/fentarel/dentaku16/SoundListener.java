/*
 * Stores the chosen sound item index on the activity unchanged. Then it commits the index to the
 * activity's private preferences under "soundItem".
 */
package net.fentarel.dentaku16;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class SoundListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	SoundListener(DentakuFor16 a) {
		activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.soundItem = which;
		SharedPreferences.Editor sp = activity.getPreferences(Context.MODE_PRIVATE).edit();
		sp.putInt("soundItem", activity.soundItem);
		sp.commit();
	}
}
