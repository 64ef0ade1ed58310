/*
 * Mutable timeline record, set through its constructor.
 */
package model;

/**
 * One row of the loveTimeline table; startDate is "dd-MM-yyyy" and icon a drawable id.
 */
public class TimeLineEntry {
    /**
     * Boxed, so it may be null. startDate is stored as given and is not parsed here.
     */
    public Integer id;
    public String title;
    public String startDate;
    public int icon;
    public String notificationId;

    public TimeLineEntry(Integer id, String title, String startDate, int icon, String notificationId) {
        this.id = id;
        this.title = title;
        this.startDate = startDate;
        this.icon = icon;
        this.notificationId = notificationId;
    }
}
