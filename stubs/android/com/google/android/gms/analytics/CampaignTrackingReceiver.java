/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver (com.google.android.gms:play-services-analytics 8.4.0). The real
 * class compiles, but its onReceive needs the 8.x play-services-basement internals (common.internal.zzx.zzz,
 * internal.zzmq), which the app's 18.x basement no longer has: it fails with NoSuchMethodError on the main thread.
 * This one does what GAClient needs of it: it takes the install-referrer intent (action com.android.vending.INSTALL_REFERRER,
 * extra "referrer") and keeps the campaign for analytics in SharedPreferences "ga_campaign" (key "referrer").
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) || TextUtils.isEmpty(referrer)) {
            Log.w("GAv4", "CampaignTrackingReceiver received unexpected intent without referrer extra");
            return;
        }
        context.getSharedPreferences("ga_campaign", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        Log.i("GAv4", "Campaign received: " + referrer);
    }
}
