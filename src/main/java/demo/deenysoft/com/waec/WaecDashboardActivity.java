/*
 * Opens the WAEC results site in ResultPage's in-app web view.
 */
package demo.deenysoft.com.waec;

import demo.deenysoft.com.waec.countries.ResultPage;

public class WaecDashboardActivity extends ResultPage {

    public WaecDashboardActivity() {
        super("https://www.waecdirect.org");
    }
}
