package demo.deenysoft.com.waec;

import android.view.ViewGroup;
import android.widget.ListView;

import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the home screen would, with Robolectric standing in for the device, and prints
 * what the main screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // setup() runs create, start and resume, so the start-up dialog and toast already exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        ListView list = drawerList(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows without a name are skipped.
            if (list.getAdapter().getItem(i) instanceof Nameable) {
                System.out.println("Drawer item: " + ((Nameable) list.getAdapter().getItem(i)).getName());
            }
        }
        // getLatestDialog is null if no dialog was shown, and this line would then throw.
        System.out.println("Ad dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The drawer's list of items, which the drawer builds without an id. */
    static ListView drawerList(MainActivity main) {
        ViewGroup slider = (ViewGroup) main.findViewById(R.id.slider_layout);
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i) instanceof ListView) {
                return (ListView) slider.getChildAt(i);
            }
        }
        // Fails at the lookup instead of returning null into a caller's loop.
        throw new IllegalStateException("the drawer has no list");
    }
}
