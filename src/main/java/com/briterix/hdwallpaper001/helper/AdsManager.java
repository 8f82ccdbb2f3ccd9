package com.briterix.hdwallpaper001.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;

import standin.ads.AdNetwork;

/**
 * The app's ad placements on one screen. Each call does nothing unless ads are on in AdsPref and
 * the placement's own flag is on.
 */
public class AdsManager {

    Activity activity;
    AdsPref adsPref;
    private View bannerAd;
    private boolean interstitialEnabled;
    private int interstitialInterval;
    /**
     * Counts calls on this manager only; a new screen's manager starts again at 0.
     */
    private int interstitialCounter = 0;
    private AdNetwork.FullScreenAd rewardedAd;

    public AdsManager(Activity activity) {
        this.activity = activity;
        this.adsPref = new AdsPref(activity);
    }

    /**
     * Puts a banner into the screen's lyt_banner_ad.
     */
    public void loadBannerAd(boolean isBannerEnabled) {
        if (!adsPref.getAdStatus() || !isBannerEnabled) return;
        // The screen's layout must contain lyt_banner_ad.
        LinearLayout lytBannerAd = activity.findViewById(R.id.lyt_banner_ad);
        bannerAd = AdNetwork.bannerView(activity);
        // Clearing first keeps exactly one banner however often this runs.
        lytBannerAd.removeAllViews();
        lytBannerAd.addView(bannerAd);
        lytBannerAd.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the banner back when the screen returns after it was destroyed.
     */
    public void resumeBannerAd(boolean isBannerEnabled) {
        if (bannerAd == null) loadBannerAd(isBannerEnabled);
    }

    public void destroyBannerAd() {
        // A view that still has a parent cannot be added to another one, so it is detached here;
        // nulling the field lets resumeBannerAd build a new banner.
        if (bannerAd != null && bannerAd.getParent() != null) {
            ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
        }
        bannerAd = null;
    }

    public void loadInterstitialAd(boolean isInterstitialEnabled, int interval) {
        // Until this runs interstitialEnabled is false and showInterstitialAd does nothing.
        interstitialEnabled = adsPref.getAdStatus() && isInterstitialEnabled;
        interstitialInterval = interval;
    }

    /**
     * Shows the interstitial on every interval-th call.
     */
    public void showInterstitialAd() {
        if (!interstitialEnabled) return;
        interstitialCounter++;
        // interval must be at least 1, because 0 throws ArithmeticException here. With 3, calls 3,
        // 6 and 9 show.
        if (interstitialCounter % interstitialInterval == 0) {
            new AdNetwork.FullScreenAd(activity, false).show(null, null);
        }
    }

    /**
     * Readies a rewarded ad; showRewardedAd's callbacks report its outcome.
     */
    public void loadRewardedAd(boolean isRewardedEnabled, OnCompleteListener onRewarded, OnCompleteListener onDismissed) {
        if (adsPref.getAdStatus() && isRewardedEnabled) {
            rewardedAd = new AdNetwork.FullScreenAd(activity, true);
        }
    }

    /**
     * Shows the ready rewarded ad: onRewarded when the reward is earned, then onDismissed; onError
     * when no ad is ready. The next ad is readied as this one closes.
     */
    public void showRewardedAd(OnCompleteListener onRewarded, OnCompleteListener onDismissed, OnErrorListener onError) {
        AdNetwork.FullScreenAd ad = rewardedAd;
        // With ads off rewardedAd stays null, so every show goes straight to onError.
        if (ad == null) {
            onError.onError();
            return;
        }
        // Cleared before showing, so a second tap while the ad is up reaches onError and does not
        // show the same ad twice.
        rewardedAd = null;
        ad.show(onRewarded::onComplete, () -> {
            rewardedAd = new AdNetwork.FullScreenAd(activity, true);
            onDismissed.onComplete();
        });
    }
}
