/*
 * Exercises the launcher screen's sign-up and sign-in forms against the service, and against a
 * service that is down or silent. signUp switches to the sign-up tab first, while signIn uses the
 * login form shown on launch. Success and failure answers come back as the app's dialog, read
 * through dialogText, and network trouble comes back as toasts. A successful sign-in stores the
 * account in AppPreferences and opens settings or the list screen, depending on whether seats were
 * set.
 */
package com.evretor.dini.waitlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.evretor.dini.waitlist.preferences.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest extends AppTest {

    private static void signUp(Activity activity, String name, String email, String password) {
        click(activity, R.id.sign_up_tab_textview);
        type(activity, R.id.name_edit_text, name);
        type(activity, R.id.email_edit_text, email);
        type(activity, R.id.password_signup_edit_text, password);
        click(activity, R.id.signup_button);
    }

    private static void signIn(Activity activity, String username, String password) {
        type(activity, R.id.username_edit_text, username);
        type(activity, R.id.password_edit_text, password);
        click(activity, R.id.login_button);
    }

    @Test
    public void signUpCreatesTheAccountAndOkShowsTheLoginForm() throws Exception {
        Activity activity = launch();
        signUp(activity, "Blue Fig", email, "secret");
        // The sign-up form stays up until the success dialog is dismissed.
        assertEquals(View.VISIBLE, view(activity, R.id.signup_form).getVisibility());

        assertEquals("Sign up success", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();

        assertEquals(View.VISIBLE, view(activity, R.id.login_form).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.signup_form).getVisibility());
        // The new account exists on the service and accepts the test's credentials.
        assertEquals("success", call("LoginAuthentication", new JSONObject()).getString("status"));
    }

    @Test
    public void signUpRefusesATakenEmailAndEmptyFields() throws Exception {
        account(0, 0);
        Activity activity = launch();

        signUp(activity, "", email, "secret");
        assertEquals("Enter name", ((EditText) view(activity, R.id.name_edit_text)).getError().toString());
        signUp(activity, "Red Fig", "", "secret");
        assertEquals("Enter email", ((EditText) view(activity, R.id.email_edit_text)).getError().toString());
        signUp(activity, "Red Fig", email, "");
        assertEquals("Enter password", ((EditText) view(activity, R.id.password_signup_edit_text)).getError().toString());
        // Empty fields are caught on the phone, so no request is sent and no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // The email is already taken, so sign-up fails whatever the password. The first account
        // keeps its restaurant name.
        signUp(activity, "Red Fig", email, "other");
        assertEquals("Sign up failed", dialogText());
        assertEquals("Blue Fig", call("LoginAuthentication", new JSONObject()).getString("restName"));
    }

    @Test
    public void signInOfANewAccountStoresItAndOpensFirstSetup() throws Exception {
        account(0, 0);
        Activity activity = launch();

        signIn(activity, email, "secret");
        waitFor(activity::isFinishing);

        Activity settings = next(activity);
        assertTrue(settings instanceof SettingsActivity);
        // Mode 1 is first setup, since account(0, 0) set no seats.
        assertEquals(1, settings.getIntent().getIntExtra("mode", 0));
        AppPreferences preferences = new AppPreferences(activity);
        assertEquals(email, preferences.getUsername());
        assertEquals("Blue Fig", preferences.getRestaurantName());
    }

    @Test
    public void signInOfASetUpAccountOpensTheListScreen() throws Exception {
        account(12, 45);
        Activity activity = launch();

        signIn(activity, email, "secret");
        waitFor(activity::isFinishing);

        assertTrue(next(activity) instanceof WaitListReservationListActivity);
        // The seat and turn-around values come from the service's login answer.
        assertEquals(12, new AppPreferences(activity).getTotalSeats());
        assertEquals(45, new AppPreferences(activity).getTurnAroundTime());
    }

    @Test
    public void signInRefusesAWrongPasswordAndEmptyFields() throws Exception {
        account(0, 0);
        Activity activity = launch();

        signIn(activity, "", "secret");
        assertEquals("Enter username", ((EditText) view(activity, R.id.username_edit_text)).getError().toString());
        signIn(activity, email, "");
        assertEquals("Enter password", ((EditText) view(activity, R.id.password_edit_text)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        signIn(activity, email, "wrong");
        assertEquals("Incorrect username or password", dialogText());
        // A refused login stores nothing, so the username stays empty.
        assertTrue(new AppPreferences(activity).getUsername().isEmpty());
    }

    @Test
    public void signInWithoutServiceOrNetworkSaysSo() throws Exception {
        Activity activity = launch();
        // The socket only finds a free port. Closing it at the end of this block leaves nothing
        // listening, so connections are refused. stopService puts the property back.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("dini.service", "http://127.0.0.1:" + socket.getLocalPort() + "/x");
        }
        signIn(activity, email, "secret");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We are currently experiencing some issues"));

        // With no active network, the app reports no connection without trying the service, which
        // gives the second toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity, R.id.login_button);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No internet connection, please check your connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpOrSignInThatGetsNoAnswerSaysSo() throws Exception {
        Activity activity = launch();
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("dini.service", "http://127.0.0.1:" + socket.getLocalPort() + "/x");
            // Accepting and closing at once gives the app a connection but never an answer. The
            // loop ends when accept throws after the socket closes at the end of the block.
            new Thread(() -> {
                while (true) {
                    try {
                        socket.accept().close();
                    } catch (IOException e) {
                        return;
                    }
                }
            }).start();
            signUp(activity, "Blue Fig", email, "secret");
            waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We are currently experiencing some issues"));
            // The sign-in tab must be chosen again, because signUp left the sign-up form showing.
            click(activity, R.id.sign_in_tab_textview);
            signIn(activity, email, "secret");
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We are currently experiencing some issues"));
        }
    }
}
