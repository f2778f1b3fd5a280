/*
 * Holds one history row as five plain strings taken from the server JSON.
 */
package app.club.match;

public final class HistoryItem {
    public String name, date, amount, method, state;
}
