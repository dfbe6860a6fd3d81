// Plain stand-in for the AdStir interstitial ad SDK: it shows no ad, only an exit dialog.
package com.ad_stir.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdstirInterstitial {

	public interface AdstirInterstitialDialogListener {
		void onPositiveButtonClick();
		void onNegativeButtonClick();
		void onCancel();
	}

	final Activity activity;

	public AdstirInterstitial(Activity a) {
		activity = a;
	}

	public void showDialog(final AdstirInterstitialDialogListener listener) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.onPositiveButtonClick();
				} else {
					listener.onNegativeButtonClick();
				}
			}
		};
		new AlertDialog.Builder(activity).setPositiveButton("Exit", click).setNegativeButton("Cancel", click)
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					listener.onCancel();
				}
			}).show();
	}
}
