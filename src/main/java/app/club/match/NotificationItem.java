/*
 * Plain holder for one notification's title, body and date text, set either through the fields or
 * through the three-argument constructor.
 */
package app.club.match;

public final class NotificationItem {
    public String title;
    public String body;
    public String date;

    public NotificationItem() {}

    public NotificationItem(String title, String body, String date) {
        this.title = title;
        this.body = body;
        this.date = date;
    }
}
