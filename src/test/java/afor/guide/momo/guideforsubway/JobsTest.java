/*
 * Drives the app's real activities under Robolectric and checks navigation and ad timing. The
 * launcher intent must resolve to Main, whose first button starts Accueil on every press.
 * Accueil's buttons start Main1 to Main5 in order, and each guide page must show the exact text of
 * its assets file, with its child at index 1 returning to Accueil. An interstitial line must be
 * printed exactly at seven seconds on every screen except Accueil. All buttons are found by
 * position through the helper at the bottom.
 */
package afor.guide.momo.guideforsubway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The jobs of shared/JOBS.md, through the real activities, layouts and assets. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Guide pages in the order of Accueil's buttons and of the asset files, so index i pairs
     * button i with main(i + 1).txt.
     */
    private static final Class<?>[] PAGES = {Main1.class, Main2.class, Main3.class, Main4.class, Main5.class};

    @Test
    public void launcherIsMainAndItsButtonOpensANewHomeScreenEachPress() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());

        Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
        Button go = button(main, 0);
        // Both clicks happen before either intent is read, because each getNextStartedActivity
        // call pops one recorded intent. Both presses must therefore have started Accueil; a press
        // that started nothing leaves null and the second check fails.
        go.performClick();
        go.performClick();
        ShadowActivity shadow = shadowOf(main);
        assertEquals(Accueil.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Accueil.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachHomeButtonOpensItsOwnGuidePageAndHomeStaysForBack() {
        Accueil accueil = Robolectric.buildActivity(Accueil.class).setup().get();
        for (int i = 0; i < PAGES.length; i++) {
            button(accueil, i).performClick();
            assertEquals(PAGES[i].getName(), shadowOf(accueil).getNextStartedActivity().getComponent().getClassName());
        }
        // Accueil must not finish itself when it opens a page, so it stays beneath the page for
        // Back.
        assertFalse(accueil.isFinishing());
    }

    @Test
    public void eachGuidePageShowsItsAssetAndItsButtonOpensHome() throws Exception {
        for (int i = 0; i < PAGES.length; i++) {
            Activity page = Robolectric.buildActivity(PAGES[i].asSubclass(Activity.class)).setup().get();
            // The path is relative, so the test expects the module folder as the working
            // directory; index 0 reads main1.txt.
            String asset = new String(Files.readAllBytes(Paths.get("src/main/assets/main" + (i + 1) + ".txt")),
                    StandardCharsets.UTF_8);
            // The whole file must match the displayed text, including any trailing newline.
            assertEquals(asset, ((TextView) page.findViewById(R.id.text)).getText().toString());
            button(page, 1).performClick();
            assertEquals(Accueil.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void interstitialShowsWhenTheSevenSecondsRunOutAndNeverOnHome() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is captured with autoflush because the ad stub reports show() only by
        // printing. The finally block restores the real stream even when an assertion fails.
        System.setOut(new PrintStream(printed, true));
        try {
            Class<?>[] showing = {Main.class, Main1.class, Main2.class, Main3.class, Main4.class, Main5.class};
            for (Class<?> screen : showing) {
                // The clock is read before setup, so the idle below ends 6999 ms after a point no
                // later than when the screen posts its delay. For example, if opened is 1000, the
                // looper idles to 7999 and nothing is printed; one more millisecond reaches 8000
                // and the line must appear.
                long opened = SystemClock.uptimeMillis();
                Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
                String line = "Interstitial ad shown: " + activity.getString(R.string.ad_name);
                // Clearing the buffer here means output printed during creation does not count,
                // only what the clock advance triggers.
                printed.reset();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + 6999 - SystemClock.uptimeMillis()));
                assertFalse(screen.getSimpleName(), printed.toString().contains(line));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
                assertTrue(screen.getSimpleName(), printed.toString().contains(line));
            }
            Robolectric.buildActivity(Accueil.class).setup();
            printed.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            // Any output fails this check, so leftover delayed work from the screens above would
            // also be caught.
            assertEquals("", printed.toString());
        } finally {
            System.setOut(out);
        }
    }

    /**
     * The content frame holds the layout set by setContentView, so child 0 is the layout root. The
     * index counts only the root's direct children, and the cast fails if that child is not a
     * Button.
     */
    private static Button button(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }
}
