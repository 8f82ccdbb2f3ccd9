/*
 * Hosts the home post list. It sets the theme, navigation and toolbar, loads the home banner and
 * the post-list interstitial as AdsPref enables them, and places a FragmentPost in main_content.
 * showInterstitialAd and destroyBannerAd give other code access to this screen's AdsManager.
 */
package com.briterix.hdwallpaper001.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.database.prefs.AdsPref;
import com.briterix.hdwallpaper001.fragment.FragmentPost;
import com.briterix.hdwallpaper001.helper.AdsManager;
import com.briterix.hdwallpaper001.helper.Tools;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The start: the home list of posts, with the banner and the interstitial that its clicks show.
 */
public class MainActivity extends AppCompatActivity {

    AdsPref adsPref;
    AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_main);
        Tools.setNavigation(this);

        AppBarLayout appBarLayout = findViewById(R.id.appbar_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Tools.setupToolbar(this, appBarLayout, toolbar, getString(R.string.app_name), false);

        adsPref = new AdsPref(this);
        adsManager = new AdsManager(this);
        adsManager.loadBannerAd(adsPref.getIsBannerHome());
        adsManager.loadInterstitialAd(adsPref.getIsInterstitialPostList(), adsPref.getInterstitialAdInterval());

        // The fragment is added only on a fresh start, since after recreation the fragment manager
        // restores the one already placed.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new FragmentPost()).commit();
        }
    }

    public void showInterstitialAd() {
        adsManager.showInterstitialAd();
    }

    public void destroyBannerAd() {
        adsManager.destroyBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed with the current home setting each time the screen comes back.
        adsManager.resumeBannerAd(adsPref.getIsBannerHome());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adsManager.destroyBannerAd();
    }
}
