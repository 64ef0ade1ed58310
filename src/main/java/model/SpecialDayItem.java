/*
 * Mutable record of a special day, filled through its all-fields constructor.
 */
package model;

/**
 * One row of the specialDay table; icon is a drawable id and reminderFrequency an index of the
 * predefined repeat modes.
 */
public class SpecialDayItem {
    public String notificationId;
    public String dayTitle;
    /**
     * Held as text; nothing here parses or checks its format.
     */
    public String startDate;
    public int icon;
    public int dayCategory;
    /**
     * A plain int with no range check here, so whoever sets it must keep it within the predefined
     * modes.
     */
    public int reminderFrequency;
    public boolean isAutomaticallyGenerated;

    public SpecialDayItem(String notificationId, String dayTitle, String startDate, int icon, int dayCategory,
            int reminderFrequency, boolean isAutomaticallyGenerated) {
        this.notificationId = notificationId;
        this.dayTitle = dayTitle;
        this.startDate = startDate;
        this.icon = icon;
        this.dayCategory = dayCategory;
        this.reminderFrequency = reminderFrequency;
        this.isAutomaticallyGenerated = isAutomaticallyGenerated;
    }
}
