/*
 * Holds one match's six display strings as read from the server JSON.
 */
package app.club.match;

public final class MatchData {
    public String matchName;
    public String time;
    public String prizePool;
    public String entryFee;
    public String type;
    public String map;
}
