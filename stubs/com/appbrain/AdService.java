/*
 * Stand-in for the AppBrain ad SDK's ad service. It shows no interstitial or offer wall; it logs
 * each call with android.util.Log under the tag "AppBrain".
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AdService
{
	public enum BorderSize { MEDIUM }

	public void setPopupBorder(int color, BorderSize size)
	{
		Log.i("AppBrain", "setPopupBorder " + Integer.toHexString(color) + " " + size);
	}

	public void showInterstitial(Context context)
	{
		Log.i("AppBrain", "showInterstitial " + context);
	}

	public void showOfferWall(Context context)
	{
		Log.i("AppBrain", "showOfferWall " + context);
	}
}
