/*
 * Content screen for the asset main2.txt. onCreate decodes the file as UTF-8, one line at a time,
 * and shows the collected text in the TextView with id text. It then requests an interstitial ad
 * and starts a countdown that shows the ad after seven seconds if loading has finished. The text
 * is placed before the ad request starts. Go opens Accueil.
 */
package afor.guide.momo.guideforsubway;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main2 extends AppCompatActivity {
    private TextView textView;
    /**
     * This holds the decoded lines of main2.txt. Each line is followed by a '\n'.
     */
    private StringBuilder text = new StringBuilder();
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Get text from external file
        BufferedReader reader = null;
        try {
            reader =
                    new BufferedReader(
                            new InputStreamReader(getAssets().open("main2.txt"), "UTF-8"));        //Nom fichier

            // do reading, usually loop until end of file reading
            String mLine;
            // The loop stops when readLine returns null at end of stream. An empty asset leaves
            // the buffer empty, so the view shows nothing.
            while ((mLine = reader.readLine()) != null) {
                text.append(mLine);
                text.append('\n');
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            // Running in finally means the text view is set whether the read succeeded, failed
            // partway or never opened the asset. Any IOException is caught above and not reported.
            TextView output = findViewById(R.id.text);
            output.setText(text);
        }

        //Ajout adMob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_name));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Seven seconds are allowed for loading. In onFinish, isLoaded decides whether show runs,
        // and no retry follows a miss.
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
     * This starts a new Accueil each time it is pressed and leaves this screen on the back stack.
     */
    public void Go(View view) {
        Intent intent = new Intent(this,Accueil.class);
        startActivity(intent);
    }
}
