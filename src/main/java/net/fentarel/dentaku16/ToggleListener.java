/*
 * On any dialog button click, starts blinking the given toggle button through the activity,
 * whichever button was pressed.
 */
package net.fentarel.dentaku16;

import android.content.DialogInterface;
import android.widget.ToggleButton;

class ToggleListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	private final ToggleButton toggle;

	ToggleListener(DentakuFor16 a, ToggleButton btn) {
		activity = a;
		toggle = btn;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startBlink(toggle);
	}
}
