/*
 * Home screen that requests an interstitial ad and sends each of five buttons to its own content
 * screen. onCreate builds the ad from the ad_name string resource and starts loading it. A
 * seven-second countdown is started, but both of its callbacks are empty, so nothing in this class
 * calls show. Go1 to Go5 each open Main1 to Main5 respectively.
 */
package afor.guide.momo.guideforsubway;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Accueil extends AppCompatActivity {
InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accueil);
        //Ajout adMob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_name));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        new CountDownTimer(7000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
            }

        }.start();
    }

    /**
     * The View parameter is what lets a layout's onClick attribute call this handler. Go1 to Go5
     * differ only in the activity class they start.
     */
    public void Go1(View view) {
        Intent intent = new Intent(this,Main1.class);
        startActivity(intent);
    }

    public void Go2(View view) {
        Intent intent = new Intent(this,Main2.class);
        startActivity(intent);
    }

    public void Go3(View view) {
        Intent intent = new Intent(this,Main3.class);
        startActivity(intent);
    }

    public void Go4(View view) {
        Intent intent = new Intent(this,Main4.class);
        startActivity(intent);
    }

    public void Go5(View view) {
        Intent intent = new Intent(this,Main5.class);
        startActivity(intent);
    }
}
