/*
 * One leaderboard row holding the name as received, which is decrypted only when bound, and the
 * winning text.
 */
package app.club.match;

public final class LeaderboardEntry {
    public String name;
    public String winning;

    public LeaderboardEntry() {
    }
}
