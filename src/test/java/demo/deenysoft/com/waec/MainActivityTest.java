/*
 * Robolectric tests of MainActivity. They check what it shows at start, its menu links, state
 * restore, title filtering, the colour and bitmap helpers it shares with About and Discover, and
 * the first-start intro. Most tests go through start(), which clears the "firstStart" flag in
 * default preferences so that no intro intent gets into the queue of started activities. The
 * first-start test builds the activity directly, so the flag keeps its default. ScreensTest reuses
 * start(), choose() and assertOpens().
 */
package demo.deenysoft.com.waec;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import demo.deenysoft.com.waec.contributors.About;
import demo.deenysoft.com.waec.guide.Discover;
import demo.deenysoft.com.waec.intro.DefaultIntro;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The "firstStart" flag kept here decides whether MainActivity launches DefaultIntro, and
     * later starts read it back.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A start after the first, so that no intro is started beside what a test looks for. */
    static ActivityController<MainActivity> start() {
        // commit() writes synchronously, so the flag is stored before setup() runs onCreate.
        prefs().edit().putBoolean("firstStart", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the drawer's row for the item with this identifier. */
    static void choose(MainActivity main, int identifier) {
        // The drawer gives its list no id, so Launcher finds it by type among the slider's
        // children.
        ListView list = Launcher.drawerList(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows that are not IDrawerItem are skipped, and the first row whose identifier
            // matches is the one tapped.
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getIdentifier() == identifier) {
                // Position and id are both i and the view is null, which reaches the drawer's item
                // listener as a tap would.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no row carried the identifier, so a wrong identifier fails loudly
        // instead of silently doing nothing.
        fail("no drawer item " + identifier);
    }

    static void assertOpens(String url, Activity activity) {
        // The shadow hands back started intents oldest first and removes each one it returns, so
        // repeated calls check successive launches in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void startShowsAdDialogAndFiresFirstDrawerItem() {
        MainActivity main = start().get();
        // The latest dialog is the ad dialog shown during start, still on screen after setup().
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The toast comes from the first drawer item being fired during start.
        assertEquals("Dashboard", ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.itemName), main.getSupportActionBar().getTitle());
    }

    @Test
    public void optionsMenuOpensPlayStoreAndFacebook() {
        MainActivity main = start().get();
        shadowOf(main).clickMenuItem(R.id.action_playstore);
        assertOpens("https://play.google.com/store/apps/details?id=com.deenysoft.resultcheck", main);
        // The Play Store intent was already taken off the queue above, so this call sees only the
        // Facebook launch.
        shadowOf(main).clickMenuItem(R.id.action_facebook);
        assertOpens("https://www.facebook.com/ExamResultsPage/timeline/", main);
    }

    @Test
    public void recreateAfterSavedStateKeepsTheDrawer() {
        ActivityController<MainActivity> controller = start();
        // recreate() runs the save-and-restore cycle. The title must still read "Dashboard"
        // afterwards.
        controller.recreate();
        assertEquals("Dashboard", controller.get().getSupportActionBar().getTitle());
    }

    @Test
    public void setTitleDropsDrawerScreenNames() {
        MainActivity main = start().get();
        // Text equal to the item5 string is dropped and the title stays "Dashboard", while any
        // other text, as below, is shown unchanged.
        main.setTitle(main.getString(R.string.item5));
        assertEquals("Dashboard", main.getSupportActionBar().getTitle());
        main.setTitle("Results");
        assertEquals("Results", main.getSupportActionBar().getTitle());
    }

    @Test
    public void darkerScalesEachChannelAndKeepsAlpha() {
        // Worked case: alpha 0x80 is kept, 0x40=64 gives 51.2 and so 0x33, 0x80=128 gives 102.4
        // and so 0x66, and 0x60=96 gives 76.8 and so 0x4C. The fraction is truncated, not rounded.
        assertEquals(0x8033664C, MainActivity.darker(0x80408060, 0.8f));
        assertEquals(0x8033664C, About.darker(0x80408060, 0.8f));
        assertEquals(0x8033664C, Discover.darker(0x80408060, 0.8f));
    }

    @Test
    public void drawableToBitmapKeepsOwnBitmapAndSizesEmptyDrawablesOnePixel() {
        BitmapDrawable own = new BitmapDrawable(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
        // A ColorDrawable has no intrinsic size, which is what drives the one-pixel case.
        Drawable empty = new ColorDrawable(0xFF00FF00);
        // The drawable's own bitmap comes back as the same object, with no new bitmap drawn.
        assertSame(own.getBitmap(), MainActivity.drawableToBitmap(own));
        assertSame(own.getBitmap(), About.drawableToBitmap(own));
        assertSame(own.getBitmap(), Discover.drawableToBitmap(own));
        for (Bitmap bitmap : new Bitmap[] {MainActivity.drawableToBitmap(empty),
                About.drawableToBitmap(empty), Discover.drawableToBitmap(empty)}) {
            // Without an intrinsic size the helpers fall back to a 1×1 bitmap.
            assertEquals(1, bitmap.getWidth());
            assertEquals(1, bitmap.getHeight());
        }
    }

    @Test
    public void firstStartShowsIntroOnceAndOpensTheDrawer() throws InterruptedException {
        // Built without start(), so the flag holds its default and the intro path runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intro is started from a background thread.
        for (int i = 0; i < 100 && prefs().getBoolean("firstStart", true); i++) {
            // Polls for up to 100 × 50 ms, about five seconds, while the background thread clears
            // the flag.
            Thread.sleep(50);
        }
        assertFalse(prefs().getBoolean("firstStart", true));
        // The drawer opens on the UI thread; Robolectric draws no frames, so its slide is stepped here.
        DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 20 && !layout.isDrawerOpen(GravityCompat.START); i++) {
            // Each step advances the main looper by 50 ms and lets computeScroll move the slide,
            // for at most 20 steps or one second.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        // The intro intent is the first launch recorded for this activity.
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(DefaultIntro.class.getName(), intro.getComponent().getClassName());

        // The flag is now false, so this start must launch nothing. The 500 ms sleep gives any
        // background launch time to appear before the null check.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(500);
        assertNull(shadowOf(second).getNextStartedActivity());

        // The intro is built from the exact intent the main screen sent.
        DefaultIntro screen = Robolectric.buildActivity(DefaultIntro.class, intro).setup().get();
        screen.findViewById(R.id.startButton).performClick();
        // The start button only finish()es the intro, which brings back the main screen under it.
        assertTrue(screen.isFinishing());
    }
}
