/*
 * Plain mutable record with only the default constructor, so its fields are assigned one by one
 * after creation.
 */
package model;

/**
 * One row of the backgroundEffect table; icon is the drawable id the effect draws.
 */
public class BackgroundEffect {
    public long id;
    public String effectName;
    public int imageColor;
    public boolean isLocked;
    public boolean isSelected;
    public int icon;
}
