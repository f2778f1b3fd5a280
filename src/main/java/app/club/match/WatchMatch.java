package app.club.match;

/**
 * One finished match as parsed from the server, with its Watch link. Every field stays a raw
 * string.
 */
public final class WatchMatch {
    public String matchName;
    public String time;
    public String prizePool;
    public String entryFee;
    public String type;
    public String map;
    public String watch;
}
