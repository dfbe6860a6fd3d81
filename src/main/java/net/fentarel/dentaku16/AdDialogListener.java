/*
 * Closes the calculator activity when the interstitial ad dialog's positive button is pressed; the
 * negative button and cancel leave it open.
 */
package net.fentarel.dentaku16;

import com.ad_stir.interstitial.AdstirInterstitial.AdstirInterstitialDialogListener;

class AdDialogListener
implements AdstirInterstitialDialogListener {

	final DentakuFor16 activity;

	AdDialogListener(DentakuFor16 a) {
		activity = a;
	}

	public void onNegativeButtonClick() {
	}

	public void onPositiveButtonClick() {
		activity.finish();
	}

	public void onCancel() {
	}
}
