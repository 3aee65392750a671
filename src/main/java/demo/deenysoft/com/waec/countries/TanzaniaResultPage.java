/*
 * Opens the Tanzania results site in ResultPage's in-app web view.
 */
package demo.deenysoft.com.waec.countries;

public class TanzaniaResultPage extends ResultPage {

    public TanzaniaResultPage() {
        super("https://www.necta.go.tz/results");
    }
}
