// Plain stand-in for the nend interstitial ad SDK: it shows no ad, only an exit dialog.
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class NendAdInterstitial {

	public enum NendAdInterstitialClickType { CLOSE, EXIT }

	public interface OnClickListener {
		void onClick(NendAdInterstitialClickType type);
	}

	public static void showAd(Activity activity, final OnClickListener listener) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(which == DialogInterface.BUTTON_POSITIVE
					? NendAdInterstitialClickType.EXIT : NendAdInterstitialClickType.CLOSE);
			}
		};
		new AlertDialog.Builder(activity).setPositiveButton("Exit", click).setNegativeButton("Close", click).show();
	}
}
