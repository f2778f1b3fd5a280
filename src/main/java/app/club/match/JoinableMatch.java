package app.club.match;

/**
 * One upcoming match as parsed from the server. Every field stays a raw string; needed and joined
 * are integer strings.
 */
public final class JoinableMatch {
    public String matchName;
    public String time;
    public String prizePool;
    public String entryFee;
    public String type;
    public String map;
    public String needed;
    public String joined;
    public String roomId;
}
