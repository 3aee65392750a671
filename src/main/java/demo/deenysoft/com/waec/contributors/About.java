/*
 * Builds a contributors screen from the activity_contributers layout and tints the support action
 * bar. On API 21 and above it also sets the recents-screen task description, an action bar
 * elevation of 8 and a status bar colour from darker. Each of the two image views and two options
 * menu items opens a fixed web address with an ACTION_VIEW intent. The static helpers darker and
 * drawableToBitmap supply the colour and icon used by this styling in onCreate.
 */
package demo.deenysoft.com.waec.contributors;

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
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.pkmmte.view.CircularImageView;

import demo.deenysoft.com.waec.R;

public class About extends AppCompatActivity {

    private CircularImageView waec;
    private CircularImageView deen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contributers);

        //This just sets the Toolbar Color for all APIs

        int color = getResources().getColor(R.color.toolbar_green);
        // getSupportActionBar returns null when the theme has no action bar, so every use of bar
        // is null-checked.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(color));
        }

        /*On API 21 and above this also sets the task description,
        the action bar elevation and a darker status bar color
        */

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // TaskDescription takes a Bitmap icon, so the drawable resource goes through
            // drawableToBitmap first; setTaskDescription exists only from API 21, hence the
            // version check.
            setTaskDescription(new ActivityManager.TaskDescription("About",
                    drawableToBitmap(getResources().getDrawable(R.drawable.ic_waec)),
                    getResources().getColor(R.color.toolbar_green)));

            if (bar != null) {
                bar.setElevation(8);
            }
            Window window = getWindow();
            // With factor 0.8, each colour channel drops to 80% and alpha is kept, e.g. a green
            // channel of 200 becomes 160.
            window.setStatusBarColor(darker(getResources().getColor(R.color.toolbar_green), 0.8f));
        }

        // findViewById has to run after setContentView, or it returns null and setOnClickListener
        // throws.
        waec = (CircularImageView)(findViewById(R.id.waec_image));
        waec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gplus = "http://www.waecnigeria.org/Home.aspx";
                // ACTION_VIEW with an http URI lets the system choose a handler, usually a
                // browser; startActivity throws ActivityNotFoundException if nothing can handle
                // it.
                Intent waeclog = new Intent(Intent.ACTION_VIEW);
                waeclog.setData(Uri.parse(gplus));
                startActivity(waeclog);
            }
        });

        deen = (CircularImageView)(findViewById(R.id.deen_image));
        deen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gplus = "https://twitter.com/exampleuser";
                // This local deen shadows the field of the same name, so the field is left
                // untouched.
                Intent deen = new Intent(Intent.ACTION_VIEW);
                deen.setData(Uri.parse(gplus));
                startActivity(deen);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contributors, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Item ids come from menu_contributors; any other id falls straight through to the
        // superclass.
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
        // The superclass result is returned even after one of the two items above has been
        // handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scales red, green and blue by factor and truncates, keeping alpha; e.g. factor 0.8 turns 255
     * into 204. Math.max keeps each channel from going below 0.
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

    /*This converts the drawable image to a Bitmap for Task Image*/

    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap bitmap;

        // A BitmapDrawable already holds a bitmap, which is returned directly instead of being
        // redrawn.
        if (drawable instanceof BitmapDrawable)
        {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        else
        {
            int width,height;

            // Current bounds win when set; otherwise the intrinsic size is used, which is -1 for
            // drawables without one.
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

            // Clamping to 1 keeps createBitmap from failing on a 0 or -1 size; an intrinsic size
            // of -1 by -1 gives a 1x1 bitmap.
            width=Math.max(width,1);
            height=Math.max(height,1);

            bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas= new Canvas(bitmap);
            // The drawable paints into its bounds, so they are set to the whole canvas; this
            // changes the bounds of the drawable that was passed in.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            drawable.draw(canvas);
        }
        return bitmap;
    }

}
