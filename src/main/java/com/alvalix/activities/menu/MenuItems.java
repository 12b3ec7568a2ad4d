/*
 * Keeps the menu entries in a static list that load builds from a string array resource and that
 * findById and count read; load must run first, since the list starts null.
 */
package com.alvalix.activities.menu;

import android.content.Context;

import java.util.ArrayList;

import lincare.com.connect_r.R;

public class MenuItems {

    private static ArrayList<MenuItem> items;

    public static void load(Context context) {
        // A new list is made on each call, so loading twice still gives two items, not four.
        items = new ArrayList<>();
        String[] titles = context.getResources().getStringArray(R.array.menu_items);
        items.add(new MenuItem(1, R.drawable.ic_menu_search, titles[0]));
        items.add(new MenuItem(2, R.drawable.ic_turn_off, titles[1]));
    }

    public static MenuItem findById(int id) {
        for (MenuItem item : items) {
            if( item.id == id ) {
                return item;
            }
        }
        return null;
    }

    public static int count()
    {
        return items.size();
    }

}
