/*
 * Covers the settings screen in both of its modes. Mode 1 is reached after signing in to an
 * account with no seats yet; it saves the values and goes on to the list screen. Mode 2 shows the
 * stored values locked until each field's edit button is tapped, and saves only a changed,
 * non-zero pair. Results are checked both in AppPreferences and in the service's
 * LoginAuthentication answer.
 */
package com.evretor.dini.waitlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evretor.dini.waitlist.preferences.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Test
    public void firstSetupSavesAndOpensTheListScreen() throws Exception {
        // Zero seats means the account has never been set up, so sign-in leads to settings.
        account(0, 0);
        Activity login = launch();
        type(login, R.id.username_edit_text, email);
        type(login, R.id.password_edit_text, "secret");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        Activity settings = next(login);
        // In first setup the fields are open to begin with, so no edit button shows.
        assertEquals(View.GONE, view(settings, R.id.edit_total_seats_button).getVisibility());

        type(settings, R.id.total_seats_edittext, "20");
        type(settings, R.id.turn_around_time_edittext, "60");
        click(settings, R.id.submit_settings_button);
        waitFor(settings::isFinishing);

        assertTrue(next(settings) instanceof WaitListReservationListActivity);
        assertEquals(20, new AppPreferences(settings).getTotalSeats());
        assertEquals(60, new AppPreferences(settings).getTurnAroundTime());
        // The service reports the saved values under TotalSeats and Turnaroundtime.
        JSONObject login2 = call("LoginAuthentication", new JSONObject());
        assertEquals(20, login2.getInt("TotalSeats"));
        assertEquals(60, login2.getInt("Turnaroundtime"));
    }

    @Test
    public void editUnlocksEachFieldAndSavesOnlyAValidChange() throws Exception {
        signedIn(20, 60);
        Activity settings = open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("mode", 2));
        EditText seats = view(settings, R.id.total_seats_edittext);
        EditText turnAround = view(settings, R.id.turn_around_time_edittext);
        assertEquals("20", seats.getText().toString());
        assertEquals("60", turnAround.getText().toString());
        assertFalse(seats.isEnabled());
        assertFalse(turnAround.isEnabled());

        // Each edit button unlocks only its own field.
        click(settings, R.id.edit_total_seats_button);
        assertTrue(seats.isEnabled());
        assertFalse(turnAround.isEnabled());
        click(settings, R.id.edit_turn_around_time_button);
        assertTrue(turnAround.isEnabled());

        // Submitting unchanged values only shows a toast. The checks that follow run in order:
        // empty seats, zero seats, then zero turn-around.
        click(settings, R.id.submit_settings_button);
        assertEquals("No changes to submit", ShadowToast.getTextOfLatestToast());
        seats.setText("");
        click(settings, R.id.submit_settings_button);
        assertEquals("Enter total seats", seats.getError().toString());
        seats.setText("0");
        click(settings, R.id.submit_settings_button);
        // The expected text matches the app's message exactly as it is written.
        assertEquals("Toal seats cannot be 0", seats.getError().toString());
        seats.setText("25");
        turnAround.setText("0");
        click(settings, R.id.submit_settings_button);
        assertEquals("Turn around time cannot be 0", turnAround.getError().toString());
        assertFalse(settings.isFinishing());

        turnAround.setText("45");
        click(settings, R.id.submit_settings_button);
        waitFor(settings::isFinishing);
        // The new seat count is stored on the phone, and the new turn-around is stored on the
        // service.
        assertEquals(25, new AppPreferences(settings).getTotalSeats());
        assertEquals(45, call("LoginAuthentication", new JSONObject()).getInt("Turnaroundtime"));
    }
}
