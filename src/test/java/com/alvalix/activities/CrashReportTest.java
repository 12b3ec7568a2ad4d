/*
 * Checks that an exception thrown inside the help click listener, with no user logged in, is
 * reported through ACRA while the screen stays open and unchanged.
 */
package com.alvalix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.TextView;

import lincare.com.connect_r.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void errorOnReportedPathReachesAcraAndAppGoesOn() {
        // No user is logged in, so the help request throws inside the click listener.
        CallHelpActivity activity = Robolectric.setupActivity(CallHelpActivity.class);
        activity.findViewById(R.id.circle).performClick();

        // ACRA keeps its report files in one of these two private directories; the count across
        // both must be exactly one, so the single click gives a single report.
        File[] reports = activity.getDir("ACRA-approved", Context.MODE_PRIVATE).listFiles();
        File[] unapproved = activity.getDir("ACRA-unapproved", Context.MODE_PRIVATE).listFiles();
        assertEquals(1, reports.length + unapproved.length);
        assertFalse(activity.isFinishing());
        assertNotEquals("AJUDA SOLICITADA", ((TextView) activity.findViewById(R.id.txtHelp)).getText().toString());
    }
}
