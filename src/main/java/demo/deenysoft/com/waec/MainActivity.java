/*
 * Builds the home screen: a white-titled toolbar, a banner ad, a dialog holding a native ad, and a
 * navigation drawer whose click listener switches on item identifiers 1 to 8 to show a toast or
 * start one of seven other activities. The drawer field is built in onCreate and then read by
 * onSaveInstanceState and onWindowFocusChanged, so those depend on onCreate having finished. A
 * background thread reads a first-start flag from the default shared preferences, launches the
 * intro once, opens the drawer on the UI thread and clears the flag. Both ad views and the dialog
 * follow the activity lifecycle through null-checked pause, resume, destroy and dismiss calls.
 */
package demo.deenysoft.com.waec;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import demo.deenysoft.com.waec.contributors.About;
import demo.deenysoft.com.waec.countries.JambResultPage;
import demo.deenysoft.com.waec.countries.KenyaResultPage;
import demo.deenysoft.com.waec.countries.NecoResultPage;
import demo.deenysoft.com.waec.countries.TanzaniaResultPage;
import demo.deenysoft.com.waec.guide.Discover;
import demo.deenysoft.com.waec.intro.DefaultIntro;

public class MainActivity extends AppCompatActivity {

    /**
     * Banner ad from the main layout; paused, resumed and destroyed together with the activity.
     */
    private AdView mAdView;
    /**
     * Native ad inside the dialog, assigned by showAdDialog, which onCreate calls before the
     * banner is looked up.
     */
    private NativeExpressAdView mNAdview;
    /**
     * Dialog returned by builder.show(), kept so onDestroy can dismiss it.
     */
    private AlertDialog mDialog;
    /**
     * Built in onCreate and read later by onSaveInstanceState and onWindowFocusChanged.
     */
    private Drawer drawer;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Makes the toolbar the support action bar, so the later getSupportActionBar calls return
        // a non-null bar that setTitle can write to.
        setSupportActionBar(toolbar);
        // Runs on every creation, including recreation after a configuration change, so the dialog
        // appears again each time; it also sets mNAdview.
        showAdDialog();
        //Admob
        mAdView = (AdView)findViewById(R.id.adView);
        // Requests made from the emulator are marked as test requests, so ads served there are
        // test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        // Create the AccountHeader
        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header_img)
                .addProfiles(
                        new ProfileDrawerItem().withName("ResultCheck App").withEmail("Please choose exam type.").withIcon(getResources().getDrawable(R.drawable.waec )),
                        new ProfileDrawerItem().withName("ResultCheck App").withEmail("contact@mail.example").withIcon(getResources().getDrawable(R.drawable.waecsub))
                )
                .build();

        // Each of the eight items carries an identifier from 1 to 8 that the switch in the click
        // listener matches, so changing an identifier here needs the same change there. The two
        // secondary items are not checkable, so they do not stay selected after opening their
        // screens. withFireOnInitialOnClick makes the listener run once for the initially selected
        // item while the drawer is being built.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withAccountHeader(headerResult)
                .withTranslucentNavigationBar(false)
                .addDrawerItems(
                        new PrimaryDrawerItem().withIcon(R.drawable.ic_apps_brown).withSelectedIcon(R.drawable.ic_apps_brown).withName(getResources().getString(R.string.itemName)).withIdentifier(1).withTextColor(Color.parseColor("#000000")).withSelectedTextColor(getResources().getColor(R.color.toolbar_green)),
                        new PrimaryDrawerItem().withIcon(R.drawable.ic_waec).withSelectedIcon(R.drawable.ic_waec).withName(getResources().getString(R.string.item1)).withIdentifier(2).withTextColor(Color.parseColor("#000000")).withSelectedTextColor(getResources().getColor(R.color.toolbar_green)),
                        new PrimaryDrawerItem().withIcon(R.drawable.neco).withSelectedIcon(R.drawable.neco).withName(getResources().getString(R.string.item2)).withIdentifier(3).withTextColor(Color.parseColor("#000000")).withSelectedTextColor(getResources().getColor(R.color.toolbar_green)),
                        new PrimaryDrawerItem().withIcon(R.drawable.jamb).withSelectedIcon(R.drawable.jamb).withName(getResources().getString(R.string.item3)).withIdentifier(4).withTextColor(Color.parseColor("#000000")).withSelectedTextColor(getResources().getColor(R.color.toolbar_green)),
                        new PrimaryDrawerItem().withIcon(R.drawable.kenya).withSelectedIcon(R.drawable.kenya).withName(getResources().getString(R.string.item4)).withIdentifier(5).withTextColor(Color.parseColor("#000000")).withSelectedTextColor(getResources().getColor(R.color.toolbar_green)),
                        new PrimaryDrawerItem().withIcon(R.drawable.tanzania).withSelectedIcon(R.drawable.tanzania).withName(getResources().getString(R.string.itemSierra)).withIdentifier(6).withTextColor(Color.parseColor("#000000")).withSelectedTextColor(getResources().getColor(R.color.toolbar_green)),

                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withIcon(R.drawable.discover).withSelectedIcon(R.drawable.discover).withName(getResources().getString(R.string.item5)).withIdentifier(7).withTextColor(Color.parseColor("#000000")).withCheckable(false).withSelectedTextColor(getResources().getColor(R.color.toolbar_green)),
                        new SecondaryDrawerItem().withIcon(R.drawable.account).withSelectedIcon(R.drawable.account).withName(getResources().getString(R.string.item6)).withIdentifier(8).withTextColor(Color.parseColor("#000000")).withCheckable(false).withSelectedTextColor(getResources().getColor(R.color.toolbar_green))
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id, IDrawerItem drawerItem) {

                        // Identifier 1 only shows a toast, 2 to 8 each start exactly one activity,
                        // and any other identifier falls to default and does nothing.
                        switch (drawerItem.getIdentifier()) {
                            case 1:
                                Toast.makeText(getBaseContext(), "Dashboard", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Intent waecDashboard = new Intent(MainActivity.this, WaecDashboardActivity.class);
                                startActivity(waecDashboard);
                                break;
                            case 3:
                                Intent neco = new Intent(MainActivity.this, NecoResultPage.class);
                                startActivity(neco);
                                Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_SHORT).show();
                                Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_LONG).show();
                                break;
                            case 4:
                                Intent jamb = new Intent(MainActivity.this, JambResultPage.class);
                                startActivity(jamb);
                                Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_SHORT).show();
                                Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_LONG).show();
                                break;
                            case 5:
                                Intent kenya = new Intent(MainActivity.this, KenyaResultPage.class);
                                startActivity(kenya);
                                Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_SHORT).show();
                                Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_LONG).show();
                                break;
                            case 6:
                                 Intent tanzania = new Intent(MainActivity.this, TanzaniaResultPage.class);
                                 startActivity(tanzania);
                                 Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_SHORT).show();
                                 Toast.makeText(getBaseContext(), "Fetching... Please wait", Toast.LENGTH_LONG).show();
                                 break;
                            case 7:
                                Intent discover = new Intent(MainActivity.this, Discover.class);
                                startActivity(discover);
                                break;
                            case 8:
                                Intent about = new Intent(MainActivity.this, About.class);
                                startActivity(about);
                                break;
                            default:
                                break;
                        }

                        // Runs after every case; the name goes through the overridden setTitle
                        // below, which leaves the bar unchanged for the listed item names.
                        if(drawerItem instanceof Nameable) {
                            MainActivity.this.setTitle(((Nameable) drawerItem).getName());
                        }
                        // Returning false marks the click as not consumed, so the drawer handles
                        // it normally and closes.
                        return false;
                    }
                })
                .withFireOnInitialOnClick(true)
                .withSavedInstance(savedInstanceState)
                .build();

        // A little trick to show shadow between the drawer and the content
        drawer.getDrawerLayout().setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // On first start, show the intro and open the drawer
        final Thread thread = new Thread(new Runnable() {
            // Runs off the UI thread, so reading the preferences does not hold up onCreate.
            @Override
            public void run() {
                SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

                // Get boolean value. Return true if running first time
                boolean isFirstStart = getPrefs.getBoolean("firstStart", true);

                // Check if it is first time
                if (isFirstStart) {

                    // Show the intro
                    Intent intent = new Intent(MainActivity.this, DefaultIntro.class);
                    // Starts the intro on top of this activity, which stays underneath with its
                    // drawer opened, ready when the user returns.
                    startActivity(intent);
                    // Views may only be touched on the UI thread, so the drawer opens there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawer.openDrawer();
                        }
                    });
                    // Make a new preferences editor
                    SharedPreferences.Editor editor = getPrefs.edit();

                    // Edit preference to make it false because we don't want this to run again
                    editor.putBoolean("firstStart", false);
                    // The flag is cleared only after the intro has been started; apply writes in
                    // the background and does not block this thread.
                    editor.apply();
                }
            }
        });

        // The thread is not joined; onCreate goes on with the colour setup while it runs.
        thread.start();
        ActionBar mActionBar = getSupportActionBar();

        // darker with factor 0.8 scales each colour channel, so a channel of 200 becomes 160,
        // while alpha is kept.
        int color = getResources().getColor(R.color.toolbar_green);
        // Same recolouring as onWindowFocusChanged; doing it here styles the bar before the first
        // focus change.
        if (mActionBar != null) {
            toolbar.setBackgroundColor(color);
            drawer.setStatusBarColor(darker(color, 0.8f));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // View.setElevation exists only from Lollipop on, hence the version check.
                toolbar.setElevation(8);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer first adds its own state, such as the selection, to outState; onCreate
        // restores it through withSavedInstance.
        super.onSaveInstanceState(drawer.saveInstanceState(outState));
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause and resumed after super.onResume, so ad work stops
        // while the activity is not in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mNAdview != null) {
            mNAdview.pause();
        }
        super.onPause();
    }
    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mNAdview != null) {
            mNAdview.resume();
        }
    }
    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            // Releases the banner's resources when the activity goes away.
            mAdView.destroy();
        }
        if (mNAdview != null) {
            mNAdview.destroy();
        }
        // Dismissing here removes the dialog window before the activity is gone, which matters on
        // rotation because onCreate shows a new dialog each time.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Inflates the dialog layout, starts a native ad inside it and shows it at once; the dialog
     * opens on every onCreate, including after rotation, and is dismissed in onDestroy.
     */
    public void showAdDialog(){
        // define the alert dialog.
        View mView = getLayoutInflater().inflate(R.layout.dialog_main, null);
        // Looked up in the inflated dialog view rather than the activity layout, although both use
        // the id adView.
        mNAdview = (NativeExpressAdView)mView.findViewById(R.id.adView);
        mNAdview.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(mView);
        // show() creates and displays the dialog in one step and returns it.
        mDialog = builder.show();
    }

    /**
     * TextUtils.equals also copes with null titles; titles equal to any of the listed string
     * resources leave the action bar as it is.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Items that open another screen leave the title unchanged
        if(TextUtils.equals(title, getResources().getString(R.string.item5)) || TextUtils.equals(title, getResources().getString(R.string.item6)) || TextUtils.equals(title, getResources().getString(R.string.item7))
                ||TextUtils.equals(title, getResources().getString(R.string.item1))||TextUtils.equals(title, getResources().getString(R.string.item2))
                ||TextUtils.equals(title, getResources().getString(R.string.item3))||TextUtils.equals(title, getResources().getString(R.string.item4))
                ||TextUtils.equals(title, getResources().getString(R.string.itemSierra))){
        }else{
            // Any other title is written to the support action bar, which setSupportActionBar in
            // onCreate provides.
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contributors, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, so the task description and colours are
        // reapplied each time.
        ActionBar mActionBar = getSupportActionBar();
        int color = getResources().getColor(R.color.toolbar_green);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sets the label, icon and colour this task shows in the recent-apps screen; the icon
            // is converted because TaskDescription takes a Bitmap.
            setTaskDescription(new ActivityManager.TaskDescription(
                    "ResultCheck App",
                    drawableToBitmap(getResources().getDrawable(R.drawable.ic_waec)),
                    color));
        }
        if (mActionBar != null) {
            toolbar.setBackgroundColor(color);
            drawer.setStatusBarColor(darker(color, 0.8f));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolbar.setElevation(8);
            }
        }
    }

    /**
     * this method converts the drawable to a bitmap
     * @param drawable the drawable to convert
     * @return the bitmap from the drawable
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable already holds a bitmap, which is returned as is without drawing.
        if (drawable instanceof BitmapDrawable)
        {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        int width;
        // Non-empty bounds take priority over intrinsic size: a drawable bounded to 0,0,48,48
        // gives a width of 48 even if its intrinsic width is 24.
        if (!drawable.getBounds().isEmpty()) {
            width = drawable.getBounds().width();
        } else {
            width = drawable.getIntrinsicWidth();
        }
        int height;
        if (!drawable.getBounds().isEmpty()) {
            height = drawable.getBounds().height();
        } else {
            height = drawable.getIntrinsicHeight();
        }

        // Intrinsic sizes are -1 for drawables without a size, such as colour drawables; clamping
        // to 1 keeps createBitmap from getting a zero or negative size.
        bitmap = Bitmap.createBitmap(width <= 0 ? 1
                : width, height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Changes the passed drawable's own bounds to the bitmap size, and they stay that way
        // after this method returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Scales red, green and blue by factor and keeps alpha unchanged; for example r 100, g 200, b
     * 50 with factor 0.8 gives 80, 160, 40, truncated toward zero by the int cast.
     */
    public static int darker (int color, float factor) {
        int a = Color.alpha( color );
        int r = Color.red( color );
        int g = Color.green( color );
        int b = Color.blue( color );

        return Color.argb( a,
                Math.max( (int)(r * factor), 0 ),
                Math.max( (int)(g * factor), 0 ),
                Math.max( (int)(b * factor), 0 ) );
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Both menu actions open a web address through ACTION_VIEW, leaving the system to choose
        // which app handles it.
        if(id == R.id.action_playstore){
            String play_store = "https://play.google.com/store/apps/details?id=com.deenysoft.resultcheck";
            Intent play = new Intent(Intent.ACTION_VIEW);
            play.setData(Uri.parse(play_store));
            startActivity(play);
        }else if(id == R.id.action_facebook){
            String facebook = "https://www.facebook.com/ExamResultsPage/timeline/";
            Intent facepage = new Intent(Intent.ACTION_VIEW);
            facepage.setData(Uri.parse(facebook));
            startActivity(facepage);
        }
        // The superclass call runs for every item, handled or not, and its result is what this
        // method returns.
        return super.onOptionsItemSelected(item);
    }
}
