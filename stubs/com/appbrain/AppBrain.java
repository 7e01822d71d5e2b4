/*
 * Stand-in for the AppBrain ad SDK, which is not to be had here. It shows no ads: it only keeps
 * the context it is given and hands out one AdService.
 */
package com.appbrain;

import android.content.Context;
import android.content.SharedPreferences;

public class AppBrain
{
	private static Context context;
	private static final AdService ads = new AdService();

	public static void init(Context initContext)
	{
		context = initContext;
	}

	public static AdService getAds()
	{
		return ads;
	}

	public static SharedPreferences getSettings()
	{
		return context.getSharedPreferences("appbrain", Context.MODE_PRIVATE);
	}
}
