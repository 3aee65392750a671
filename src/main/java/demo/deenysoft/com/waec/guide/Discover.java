/*
 * Opens a screen that immediately shows a dialog holding a native express ad, then wires two
 * buttons that each open a fixed store address. It applies the same action bar, task description
 * and status bar styling as About, through its own copies of darker and drawableToBitmap. The ad
 * view and dialog are kept in fields, so that onPause, onResume and onDestroy can pause, resume
 * and destroy the ad and dismiss the dialog along with the activity. The options menu reuses
 * menu_contributors and handles the same two items as About.
 */
package demo.deenysoft.com.waec.guide;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import demo.deenysoft.com.waec.R;

public class Discover extends AppCompatActivity
{
    /**
     * Declared as Button but assigned through AppCompatButton casts in onCreate, which holds
     * because AppCompatButton extends Button.
     */
    private Button mIntallButton, mPlaystoreButton;
    /**
     * The click listeners read these fields at click time to build their intents.
     */
    private String mSchoolBoxLite = "https://play.google.com/store/apps/details?id=com.example.schoolbox";
    private String mDeenysoftPlay = "https://play.google.com/store/search?q=exampledev";
    /**
     * Both are set in showAdDialog and null-checked in the lifecycle methods before use.
     */
    private NativeExpressAdView mNAdview;
    private AlertDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);

        // builder.show() does not block, so the rest of onCreate runs while the dialog is
        // displayed over this activity.
        showAdDialog();

        // The casts succeed only if the layout views are AppCompatButtons; on a mismatch,
        // ClassCastException is thrown here.
        mIntallButton = (AppCompatButton)findViewById(R.id.installButton);
        mPlaystoreButton = (AppCompatButton)findViewById(R.id.moreButton);

        mIntallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mInstall = new Intent(Intent.ACTION_VIEW);
                mInstall.setData(Uri.parse(mSchoolBoxLite));
                startActivity(mInstall);
            }
        });

        mPlaystoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mPlaystore = new Intent(Intent.ACTION_VIEW);
                mPlaystore.setData(Uri.parse(mDeenysoftPlay));
                startActivity(mPlaystore);
            }
        });

        /*This just sets the Toolbar Color for all APIs */

        int color = getResources().getColor(R.color.toolbar_green);
        // getSupportActionBar may return null, hence both null checks on mAction.
        ActionBar mAction = getSupportActionBar();
        if (mAction != null) {
            mAction.setBackgroundDrawable(new ColorDrawable(color));
        }

        /*On API 21 and above this also sets the task description,
        the action bar elevation and a darker status bar color
        */

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // The task is labelled Discover in the recents screen, with the same icon and colour
            // as About.
            setTaskDescription(new ActivityManager.TaskDescription("Discover",
                    drawableToBitmap(getResources().getDrawable(R.drawable.ic_waec)),
                    getResources().getColor(R.color.toolbar_green)));

            if (mAction != null) {
                mAction.setElevation(8);
            }
            Window window = getWindow();
            // Factor 0.8 gives each channel 80% of toolbar_green with its alpha kept.
            window.setStatusBarColor(darker(getResources().getColor(R.color.toolbar_green), 0.8f));
        }
    }

    @Override
    public void onPause()
    {
        // The ad is paused before super.onPause and resumed after super.onResume, so it runs only
        // while the activity is in the foreground.
        if (mNAdview != null) {
            mNAdview.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNAdview != null) {
            mNAdview.resume();
        }
    }

    @Override
    public void onDestroy()
    {
        // The dialog is dismissed and its ad view destroyed here, so neither outlives the activity.
        if (mNAdview != null)
        {
            mNAdview.destroy();
        }
        if (mDialog != null)
        {
            // Dismissing here prevents the leaked-window error the framework reports for a dialog
            // still attached to a destroyed activity.
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Inflates the ad layout with no parent, since AlertDialog.Builder attaches it. The request
     * marks the emulator as a test device, so only emulator runs get test ads. The dialog is
     * stored, so that onDestroy can dismiss it.
     */
    public void showAdDialog()
    {
        View mView = getLayoutInflater().inflate(R.layout.dialog_discover, null);

        // The ad view belongs to the dialog layout, not to activity_discover, so it is looked up
        // on mView.
        mNAdview = (NativeExpressAdView)mView.findViewById(R.id.adView);
        AdRequest  request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        // loadAd starts an asynchronous request; the dialog is shown without waiting for the ad to
        // arrive.
        mNAdview.loadAd(request);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(mView);
        mDialog = builder.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contributors, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

    /**
     * Same channel scaling as About.darker, e.g. factor 0.5 turns a blue of 101 into 50 because
     * the cast truncates.
     */
    public static int darker(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                Math.max((int) (r * factor), 0),
                Math.max((int) (g * factor), 0),
                Math.max((int) (b * factor), 0));
    }

    /**
     * Returns the wrapped bitmap of a BitmapDrawable; for any other drawable, it draws it into a
     * new ARGB_8888 bitmap at least 1x1 in size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable)
        {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        else
        {
            int width,height;

            if(!drawable.getBounds().isEmpty()){
                width=drawable.getBounds().width();
            } else {
                width=drawable.getIntrinsicWidth();
            }

            if(!drawable.getBounds().isEmpty()){
                height=drawable.getBounds().height();
            } else {
                height=drawable.getIntrinsicHeight();
            }

            width=Math.max(width,1);
            height=Math.max(height,1);

            bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas= new Canvas(bitmap);
            // Resetting the bounds to the canvas size makes draw fill the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            drawable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Ids from menu_contributors other than these two reach only the superclass.
        if (id == R.id.action_playstore)
        {
            String play_store = "https://play.google.com/store/apps/details?id=com.example.resultcheck";
            Intent play = new Intent(Intent.ACTION_VIEW);
            play.setData(Uri.parse(play_store));
            startActivity(play);

        }
        else if(id == R.id.action_facebook)
        {
            String facebook = "https://www.facebook.com/example-page/";
            Intent facepage = new Intent(Intent.ACTION_VIEW);
            facepage.setData(Uri.parse(facebook));
            startActivity(facepage);
        }
        return super.onOptionsItemSelected(item);
    }
}
