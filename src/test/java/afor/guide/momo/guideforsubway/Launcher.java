/*
 * Walks the app as a user would under Robolectric and prints what each screen shows. run opens the
 * launcher activity, then for each word of the press property finds the button whose text equals
 * it. It clicks that button and, if the click started an activity, opens that one as the current
 * screen. open builds each activity with its intent, prints its view tree and advances the main
 * looper seven seconds, so delayed work runs before the next press.
 */
package afor.guide.momo.guideforsubway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: plays the Android host under Robolectric. Starts the manifest's launcher activity,
 * prints each screen, lets 7 s pass on it, then presses the buttons named in -Dpress (comma
 * separated) in turn and follows the activity that each press starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(intent);
        // With no property, the empty string splits to a single empty word that is skipped, so
        // only the first screen is printed; "a,,b" skips its empty middle word the same way.
        for (String press : System.getProperty("press", "").split(",")) {
            String word = press.trim();
            if (word.isEmpty()) {
                continue;
            }
            Button button = find(screen.findViewById(android.R.id.content), word);
            if (button == null) {
                System.out.println("No button \"" + word + "\" on " + screen.getClass().getSimpleName());
                // An unknown word ends the whole run rather than skipping to the next word.
                return;
            }
            System.out.println("> press " + word);
            button.performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A press that starts nothing leaves the same screen current. The previous activity is
            // never finished or destroyed.
            if (next != null) {
                screen = open(next);
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName());
        print(activity.findViewById(android.R.id.content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        return activity;
    }

    private static void print(View view) {
        // Button is tested before TextView because Button extends TextView; otherwise buttons
        // would print as plain text. Button labels go on their own bracketed line, while plain
        // text is printed as is, without a newline.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.print(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Button find(View view, String word) {
        // contentEquals is an exact, case-sensitive match. With duplicate labels, the first button
        // found depth first wins.
        if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
