/*
 * Holds one player's result row as three strings, copied from JSON.
 */
package app.club.match;

public final class PlayerResult {
    public String playerId;
    public String playerName;
    public String totalBdt;
}
