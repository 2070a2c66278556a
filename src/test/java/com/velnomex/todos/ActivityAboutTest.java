/*
 * Builds the About screen, checks its text, then taps support and inspects the mail it hands to a
 * chooser.
 */
package com.velnomex.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {

    @Test
    public void showsDescriptionAndSupportButtonOffersMail() {
        ActivityAbout activity = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        String description = ((TextView) activity.findViewById(R.id.tv_about)).getText().toString();
        // Only the opening words are checked, so the rest of the description can change freely.
        assertTrue(description.startsWith("TODOs app helps you"));

        activity.findViewById(R.id.btn_about_support).performClick();
        // The screen starts a chooser, not the mail intent itself, so the send intent is unwrapped
        // from EXTRA_INTENT below.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@todos.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Matched exactly, including the double space.
        assertEquals("TODOs  App Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi, I am writing this email to discuss about...", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Tapping support also finishes the About screen.
        assertTrue(activity.isFinishing());
    }
}
