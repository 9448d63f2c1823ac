/*
 * Base class for the end-to-end tests. Before each test it moves the default time zone and points
 * the dini.service system property at a service, and after the test it puts both back. Screens are
 * opened through Robolectric activity controllers, kept per activity so a covered screen can later
 * be paused and resumed. waitFor and animate advance the main looper while background work and
 * drawing catch up. call talks to the service directly with the test's own email. account or
 * signedIn must run before launch whenever a test needs an existing account.
 */
package com.evretor.dini.waitlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evretor.dini.stub.DiniService;
import com.evretor.dini.waitlist.preferences.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would, against the stand-in service: its own one on a free loopback
 * port, or the one that -Ddini.service names. The default time zone is set so that it is about
 * noon here, whatever the hour, so the day always has slots behind and ahead.
 */
public abstract class AppTest {

    /**
     * Keyed by the activity object so returnTo can find the controller that opened it. It is
     * static so the static helpers can reach it, and it is emptied after every test.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private HttpServer server;
    private String service;
    private TimeZone zone;
    String email;

    @Before
    public void startService() throws Exception {
        zone = TimeZone.getDefault();
        // The offset is chosen so local time is about noon. At 15:xx UTC the offset is 12 - 15 =
        // -3, so local time is 12:xx. At 00:xx UTC it is +12. The offset always falls between -11
        // and +12.
        int offset = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // %+03d always writes a sign and two digits, so -3 gives GMT-03:00 and 5 gives GMT+05:00,
        // a form getTimeZone accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        // The value read here is kept in service so stopService can restore it after tests that
        // overwrite the property.
        service = System.getProperty("dini.service");
        if (service == null) {
            // Port 0 lets the system pick a free port. The URL built from the real port then
            // becomes the property the app reads.
            server = DiniService.start(0);
            System.setProperty("dini.service", "http://127.0.0.1:" + server.getAddress().getPort()
                    + "/DiniWaitlistAPI/webservices.php");
        }
        // nanoTime makes the email differ on every run, so a shared service never already holds
        // this account.
        email = "owner" + System.nanoTime() + "@example.com";
    }

    @After
    public void stopService() {
        // Only a server started here is stopped and its property cleared. Otherwise the value
        // given from outside is written back, because some tests point the property at a dead
        // port.
        if (server != null) {
            server.stop(0);
            System.clearProperty("dini.service");
        } else {
            System.setProperty("dini.service", service);
        }
        // Clearing the map drops the previous test's activities so returnTo cannot reach them.
        controllers.clear();
        TimeZone.setDefault(zone);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall-clock time, because the condition often waits on real
        // network threads, not on looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks that background work has posted, so the condition
            // sees their effects on the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The short sleep lets the app's network threads progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Draws the screen frame by frame, as a display would, until the condition holds. */
    static void animate(Activity activity, BooleanSupplier condition) {
        // The window must already be laid out, because a bitmap cannot be created with zero width
        // or height.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Each frame draws the window and then advances the looper clock by 16 ms. At most 300
        // frames run, about 4.8 seconds of looper time, before the final assert fails.
        for (int frame = 0; frame < 300 && !condition.getAsBoolean(); frame++) {
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app from the launcher the manifest declares. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evretor.dini.waitlist");
        return open(intent);
    }

    static Activity open(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so the intent must name an
        // explicit class, as launcher intents and started intents do here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views exist and it
        // is shown on return.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Comes back to a screen that another one covered, once that one has closed. */
    static void returnTo(Activity activity) {
        // Only activities opened through open are in the map; any other gives null here. The pause
        // and resume run the screen's resume code again, which is how tests make it reload after a
        // form closes.
        controllers.get(activity).pause().resume();
    }

    /** Opens the screen the activity started last. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once, and in the order the screens were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    static void click(Activity activity, int id) {
        view(activity, id).performClick();
    }

    /** Taps the toolbar's navigation button: the menu button, or the back arrow. */
    static void clickNavigation(Activity activity) {
        // The toolbar's navigation icon is an ImageButton child, and the first such child found is
        // the one tapped.
        Toolbar toolbar = view(activity, R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        fail("no navigation button");
    }

    /** Taps the row that shows the text, inside the given view. */
    static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        View row = found.get(0);
        // The matching view is usually a plain text view, so the search climbs its parents until
        // it reaches the row that holds the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Waits for a dialog of the app's own layout and returns its message. */
    static String dialogText() {
        // The check for R.id.text skips dialogs of other layouts and dialogs that have not yet
        // been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }

    /** Calls the service directly, as another device of the same account would. */
    JSONObject call(String method, JSONObject body) throws Exception {
        // The method goes in the query string and the arguments go as a JSON POST body.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("dini.service")
                + "?method=" + method).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Sends the test's email with the password "secret", the same credentials account signs up
        // with, so the call acts on that account.
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((email + ":secret").getBytes(StandardCharsets.UTF_8)));
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // The whole reply is parsed as one JSON object. getInputStream throws when the service
        // answers with an HTTP error status.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** An account on the service, with seats and turn-around set where they are above 0. */
    void account(int seats, int turnAround) throws Exception {
        // Sign-up comes first, because later calls authenticate with the account it creates.
        call("signup", new JSONObject().put("restaurantName", "Blue Fig").put("clientEmail", email)
                .put("clientPassword", "secret"));
        // With seats at 0, as in account(0, 0), the account is left without seats, which the app
        // treats as not yet set up. Both numbers are sent as strings.
        if (seats > 0) {
            call("UpdateTotalSeats", new JSONObject().put("total_seats", "" + seats).put("turnaround_time", "" + turnAround));
        }
    }

    /** An account with seats and turn-around set, signed in on this phone. */
    void signedIn(int seats, int turnAround) throws Exception {
        account(seats, turnAround);
        // Writing the same values the login would store lets the launcher go straight on to the
        // list screen without a sign-in.
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.setUsername(email);
        preferences.setPassword("secret");
        preferences.setRestaurantName("Blue Fig");
        preferences.setRestaurantAddress("1 Harbour Road");
        preferences.setTotalSeats(seats);
        preferences.setTurnAroundTime(turnAround);
    }
}
