/*
 * Stand-in for the AppBrain ad SDK's banner listener.
 */
package com.appbrain;

public interface BannerListener
{
	void onAdRequestDone(boolean adWasReceived);

	void onClick();
}
