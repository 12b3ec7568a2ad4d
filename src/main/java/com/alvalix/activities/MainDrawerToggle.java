/*
 * Links MainActivity's action bar to its DrawerLayout. Each time the drawer finishes opening or
 * closing, it invalidates the activity's options menu, which makes the activity prepare its menu
 * again for the new drawer state.
 */
package com.alvalix.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;
    MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout, int openDescription,
            int closeDescription) {
        super(host, drawerLayout, openDescription, closeDescription);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.supportInvalidateOptionsMenu();
    }
}
