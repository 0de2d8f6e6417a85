/*
 * Start screen that loads an interstitial ad, shows it after seven seconds if it has loaded by
 * then, and offers a button that leads to the home screen Accueil.
 */
package afor.guide.momo.guideforsubway;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main extends AppCompatActivity {
InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_name));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The 7000 ms countdown gives the ad time to load before onFinish checks isLoaded. An ad
        // that is still loading or has failed at that moment is skipped, and there is no second
        // attempt.
        new CountDownTimer(7000, 1000) {

            public void onTick(long millisUntilFinished) {
                //Permet d'initialiser l'ad avant qu'on demande a l'afficher
            }

            public void onFinish() {
                //Show ad
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        }.start();
    }

    /**
     * This starts Accueil on top of this activity without finishing it, so going back returns
     * here.
     */
    public void Go(View view) {
        Intent intent = new Intent(this,Accueil.class);
        startActivity(intent);
    }
}
