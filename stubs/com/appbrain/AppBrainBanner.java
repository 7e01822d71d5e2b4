/*
 * Stand-in for the AppBrain ad SDK's banner: an empty view that receives no ad. requestAd tells
 * its listener onAdRequestDone(false). The design settings change nothing.
 */
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View
{
	private BannerListener listener;

	public AppBrainBanner(Context context)
	{
		super(context);
	}

	public void setBannerListener(BannerListener bannerListener)
	{
		listener = bannerListener;
	}

	public void setTitleIndex(int index) { }

	public void setButtonTextIndex(int index) { }

	public void setDesign(int index) { }

	public void setColors(int index) { }

	public void requestAd()
	{
		if (listener != null)
		{
			listener.onAdRequestDone(false);
		}
	}
}
