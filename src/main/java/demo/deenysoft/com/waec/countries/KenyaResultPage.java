/*
 * Opens the Kenya results site in ResultPage's in-app web view.
 */
package demo.deenysoft.com.waec.countries;

public class KenyaResultPage extends ResultPage {

    public KenyaResultPage() {
        super("https://results.knec.ac.ke");
    }
}
