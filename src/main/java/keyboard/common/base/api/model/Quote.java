/*
 * One entry of quotes.json as Gson fills it: its text.
 */
package keyboard.common.base.api.model;

public class Quote {
    private String quote;

    public String getQuote() {
        return quote;
    }
}
