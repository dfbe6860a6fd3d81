/*
 * When the dialog is confirmed, copies the edit text's content into the activity's tax rate and
 * commits it to preferences under the key held in the activity's localeKey.
 */
package net.fentarel.dentaku16;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

class StringSettingListener
implements DialogInterface.OnClickListener {

	final DentakuFor16 activity;

	private final EditText editText;

	StringSettingListener(DentakuFor16 a, EditText edit) {
		activity = a;
		editText = edit;
	}

	public void onClick(DialogInterface dialog, int which) {
		String rate = editText.getText().toString();
		// An empty field is stored as "0", so the saved rate is never blank.
		if (rate.equals("")) { rate = "0"; }

		activity.taxRate = rate;
		SharedPreferences.Editor sp = activity.getPreferences(Context.MODE_PRIVATE).edit();
		sp.putString(activity.localeKey, activity.taxRate);
		sp.commit();
	}
}
