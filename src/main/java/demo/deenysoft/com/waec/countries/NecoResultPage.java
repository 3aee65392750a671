/*
 * Opens the NECO results site in ResultPage's in-app web view.
 */
package demo.deenysoft.com.waec.countries;

public class NecoResultPage extends ResultPage {

    public NecoResultPage() {
        super("https://results.neco.gov.ng");
    }
}
