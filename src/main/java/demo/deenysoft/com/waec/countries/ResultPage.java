package demo.deenysoft.com.waec.countries;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import demo.deenysoft.com.waec.R;

/**
 * An exam body's result-checking site, shown inside the app. Each screen names its site; the
 * action bar carries the screen's label from the manifest.
 */
public abstract class ResultPage extends AppCompatActivity {

    /**
     * Fixed by each subclass at construction and loaded unchanged.
     */
    private final String site;

    protected ResultPage(String site) {
        this.site = site;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches only the layout set here.
        setContentView(R.layout.activity_result);

        WebView webView = (WebView) findViewById(R.id.webView);
        // The result forms need JavaScript, and their links and form posts stay in this page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Runs on every create, so a recreated screen starts again at this address.
        webView.loadUrl(site);
    }
}
