/*
 * Mutable record of a wallpaper theme.
 */
package model;

/**
 * One row of the theme table.
 */
public class WallpaperItem {
    /**
     * id is a boxed Long and may be null; nothing here ties the three flags to one another.
     */
    public Long id;
    public boolean isFromServer;
    public boolean isLocked;
    public boolean isSelected;
    public String name;

    public WallpaperItem(Long id, boolean isFromServer, boolean isLocked, boolean isSelected, String name) {
        this.id = id;
        this.isFromServer = isFromServer;
        this.isLocked = isLocked;
        this.isSelected = isSelected;
        this.name = name;
    }
}
