/*
 * Finishes the calculator activity when the interstitial ad reports an EXIT click; every other
 * click type is ignored.
 */
package net.fentarel.dentaku16;

import net.nend.android.NendAdInterstitial.NendAdInterstitialClickType;
import net.nend.android.NendAdInterstitial.OnClickListener;

class NendClickListener
implements OnClickListener {

	final DentakuFor16 activity;

	NendClickListener(DentakuFor16 a) {
		activity = a;
	}

	public void onClick(NendAdInterstitialClickType type) {
		switch (type) {
		case EXIT:
			activity.finish();
		}
	}
}
