/*
 * Checks the exit confirmation: Yes finishes it and starts nothing, while No starts the start
 * screen and also finishes. The buttons are found by their visible text, so changing a label
 * breaks these tests.
 */
package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private static void click(ExitActivity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is on displayed text, case-insensitive and by containment, and the first match
        // is clicked, so another view earlier in the tree whose text contains the label would be
        // clicked instead.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void yesClosesTheApp() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        click(activity, "Yes");
        assertTrue(activity.isFinishing());
        // Null means no activity was started, so Yes leaves without going back to the start
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noGoesBackToTheStartScreen() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        click(activity, "No");
        assertEquals(StartScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
