// A stand-in for the ad SDK, which no registry serves: it logs the ad position and shows no ad.
package com.redsdk.all;

import android.util.Log;

public class RedSDK {
    public static boolean showAdReturnIsButtonValid(String adPos) {
        Log.i("RedSDK", "showAd " + adPos);
        // no ad is loaded, so no button is valid
        return false;
    }
}
