/*
 * Stand-in for Google Tag Manager's InstallReferrerReceiver (play-services-analytics 8.4.0), the CampaignTrackingReceiver
 * that also serves Tag Manager; see the stand-in CampaignTrackingReceiver for why the real class cannot run here.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public final class InstallReferrerReceiver extends CampaignTrackingReceiver {
}
