/*
 * Opens the JAMB site in ResultPage's in-app web view.
 */
package demo.deenysoft.com.waec.countries;

public class JambResultPage extends ResultPage {

    public JambResultPage() {
        super("https://www.jamb.gov.ng");
    }
}
