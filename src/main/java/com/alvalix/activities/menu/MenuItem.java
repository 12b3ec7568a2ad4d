/*
 * Plain mutable record pairing a numeric id with an icon resource id and a display title.
 */
package com.alvalix.activities.menu;

public class MenuItem {

    public int id;
    public int iconRes;
    public String title;

    public MenuItem(int id, int iconRes, String title)
    {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

}
