/*
 * Checks under Robolectric which screen a launch ends on, using helpers inherited from AppTest.
 * With nothing stored, launch() yields a LoginActivity with the sign-in form shown and the sign-up
 * form gone. After signedIn(20, 60), the launched activity is already finishing and next() yields
 * a WaitListReservationListActivity.
 */
package com.evretor.dini.waitlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof LoginActivity);
        assertEquals("Sign in", text(activity, R.id.sign_in_tab_textview));
        assertEquals("Sign up", text(activity, R.id.sign_up_tab_textview));
        assertEquals(View.VISIBLE, view(activity, R.id.login_form).getVisibility());
        // The sign-up form must be GONE, not just INVISIBLE, so any other visibility value fails
        // this check.
        assertEquals(View.GONE, view(activity, R.id.signup_form).getVisibility());
        assertEquals(View.VISIBLE, view(activity, R.id.username_edit_text).getVisibility());
        assertEquals(View.VISIBLE, view(activity, R.id.password_edit_text).getVisibility());
    }

    @Test
    public void storedLoginGoesStraightToListScreen() throws Exception {
        signedIn(20, 60);

        Activity activity = launch();

        assertTrue(activity.isFinishing());
        assertTrue(next(activity) instanceof WaitListReservationListActivity);
    }
}
