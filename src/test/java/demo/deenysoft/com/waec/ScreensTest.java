/*
 * Robolectric tests of the screens that MainActivity's drawer starts. open() taps a drawer item by
 * identifier and takes the single intent that tap queues. It checks that the intent names the
 * expected class, then builds that activity from the same intent. Result pages are checked for the
 * URL loaded, JavaScript, a web client and the action-bar title. About and Discover are checked
 * for the VIEW intents their buttons and menu send.
 */
package demo.deenysoft.com.waec;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import demo.deenysoft.com.waec.contributors.About;
import demo.deenysoft.com.waec.countries.JambResultPage;
import demo.deenysoft.com.waec.countries.KenyaResultPage;
import demo.deenysoft.com.waec.countries.NecoResultPage;
import demo.deenysoft.com.waec.countries.TanzaniaResultPage;
import demo.deenysoft.com.waec.guide.Discover;

import static demo.deenysoft.com.waec.MainActivityTest.assertOpens;
import static demo.deenysoft.com.waec.MainActivityTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that MainActivity's drawer starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Chooses the drawer item and starts the screen that it asked for. */
    private static <T extends AppCompatActivity> T open(MainActivity main, int identifier, Class<T> screen) {
        // The tap queues exactly one intent on main, and the next line consumes it, so the queue
        // stays empty between calls.
        choose(main, identifier);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the received intent gives the screen whatever extras the drawer put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void resultScreensLoadTheirSites() {
        MainActivity main = MainActivityTest.start().get();
        // Each row holds the drawer identifier, the screen class, the URL that screen must load
        // and its expected title. Identifiers 2 to 6 are the result pages.
        Object[][] screens = {
                {2, WaecDashboardActivity.class, "https://www.waecdirect.org", "WAEC"},
                {3, NecoResultPage.class, "https://results.neco.gov.ng", "NECO"},
                {4, JambResultPage.class, "https://www.jamb.gov.ng", "JAMB"},
                {5, KenyaResultPage.class, "https://results.knec.ac.ke", "Kenya"},
                {6, TanzaniaResultPage.class, "https://www.necta.go.tz/results", "Tanzania"}};
        // One MainActivity serves every row, which works only because open() drains each launch
        // before the next tap.
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            AppCompatActivity page = open(main, (Integer) s[0], (Class<AppCompatActivity>) s[1]);
            WebView web = (WebView) page.findViewById(R.id.webView);
            // The shadow records the string passed to loadUrl, so this matches the site given to
            // ResultPage's constructor exactly.
            assertEquals(s[2], shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            // A client must be set, or link taps inside the page would not stay in this page.
            assertNotNull(shadowOf(web).getWebViewClient());
            // Each subclass must show its own title, which a wrong label on the screen would
            // break.
            assertEquals(s[3], page.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void aboutOpensItsLinks() {
        // Identifier 8 is the About screen.
        About about = open(MainActivityTest.start().get(), 8, About.class);
        // Each tap queues one VIEW intent, checked in order by assertOpens.
        about.findViewById(R.id.waec_image).performClick();
        assertOpens("http://www.waecnigeria.org/Home.aspx", about);
        about.findViewById(R.id.deen_image).performClick();
        assertOpens("https://twitter.com/exampleuser", about);
        shadowOf(about).clickMenuItem(R.id.action_playstore);
        assertOpens("https://play.google.com/store/apps/details?id=com.example.resultcheck", about);
    }

    @Test
    public void discoverShowsAdDialogAndOpensStoreLinks() {
        // Identifier 7 is the Discover screen, which shows its own ad dialog as it starts.
        Discover discover = open(MainActivityTest.start().get(), 7, Discover.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Both buttons send Play Store VIEW intents, the first for one app and the second for a
        // search.
        discover.findViewById(R.id.installButton).performClick();
        assertOpens("https://play.google.com/store/apps/details?id=com.example.schoolbox", discover);
        discover.findViewById(R.id.moreButton).performClick();
        assertOpens("https://play.google.com/store/search?q=exampledev", discover);
    }
}
