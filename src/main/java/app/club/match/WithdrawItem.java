/*
 * Holds one withdraw record's name, date, amount, method and state as text.
 */
package app.club.match;

public final class WithdrawItem {
    public String name;
    public String date;
    public String amount;
    public String method;
    public String state;

    public WithdrawItem() {
    }
}
