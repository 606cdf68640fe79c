/*
 * Ad listener that stores the given context but reacts to none of the ad lifecycle callbacks.
 * Every override shown here, including the load-failure callback, returns without doing anything.
 */
package com.caltaria.easyrambooster;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;
    public ToastAdListener(Context context) {
        mContext = context;
    }
    @Override
    public void onAdLoaded() {
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code reaches the default branch and returns, so failures are silently
        // ignored.
        switch(errorCode){
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
