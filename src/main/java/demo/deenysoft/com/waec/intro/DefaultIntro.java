package demo.deenysoft.com.waec.intro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import demo.deenysoft.com.waec.R;

/**
 * Welcome shown on first start; its button leads back to the main screen, where the drawer is open.
 */
public class DefaultIntro extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes, so the screen that started the intro shows again. No preference
                // is changed here.
                finish();
            }
        });
    }
}
