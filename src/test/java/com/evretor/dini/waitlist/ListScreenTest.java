/*
 * Checks the screen that follows launch for a signed-in account. Entries are created on the
 * service through call, then read back from the screen's ListViews through their adapters. The
 * date strip's position n is the date n days ahead, and tapping a date reloads both lists. The
 * tests also cover the tab switch between waitlist and reservations, reloading on return, and the
 * drawer's links.
 */
package com.evretor.dini.waitlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest extends AppTest {

    /**
     * A full booking body for saveWaitlist or saveReservationlist with 2 covers. Reservations add
     * a "date", and tests override cover_count where they need to.
     */
    static JSONObject entry(String name, String slot) throws Exception {
        return new JSONObject().put("cust_name", name).put("cust_phone", "555 0101").put("cust_email", "guest@example.com")
                .put("other_comments", "").put("cover_count", 2).put("slot", slot);
    }

    /**
     * Uses the default zone that startService set, in the yyyy-MM-dd form the "date" field
     * carries.
     */
    static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** What the list's rows show in one of their fields, each followed by ';'. */
    static String column(ListView list, int id) {
        // Each row is built fresh through getView with no recycled view, so rows off screen are
        // read too. Two rows, Ann and Bo, give "Ann;Bo;", and an empty list gives "".
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            values.append(((TextView) row.findViewById(id)).getText()).append(';');
        }
        return values.toString();
    }

    static String names(ListView list) {
        return column(list, R.id.customer_name_textview);
    }

    static int visibility(Activity activity, int id) {
        return view(activity, id).getVisibility();
    }

    @Test
    public void listScreenShowsTodaysWaitlistAndTheTappedDatesReservations() throws Exception {
        signedIn(20, 60);
        call("saveWaitlist", entry("Early", "06:00:00"));
        call("saveWaitlist", entry("Late", "18:00:00"));
        call("saveReservationlist", entry("Dinner", "19:00:00").put("date", inDays(2)));
        // For a stored account, the launcher screen starts the list screen, and next opens that
        // screen.
        Activity list = next(launch());
        ListView waitlist = view(list, R.id.waitlist_listview);
        ListView reservations = view(list, R.id.reservation_listview);
        RecyclerView dates = view(list, R.id.date_horizontal_recyclerview);

        // Both conditions are needed: the waitlist loads on its own, and today has no
        // reservations, so their empty text must show.
        waitFor(() -> waitlist.getAdapter().getCount() > 0 && visibility(list, R.id.reservation_empty_textview) == View.VISIBLE);
        assertEquals("Dini | BLUE FIG", text(list, R.id.title_restaurant_name_textview));
        assertEquals("1 Harbour Road", text(list, R.id.restaurant_address_textview));
        // 31 dates, with today at position 0.
        assertEquals(31, dates.getAdapter().getItemCount());
        // Local time is about noon, so 06:00 has passed and only the 18:00 entry is listed.
        assertEquals("Late;", names(waitlist));

        click(list, R.id.reservation_title_layout);
        assertEquals(View.VISIBLE, visibility(list, R.id.reservation_layout));
        assertEquals(View.GONE, visibility(list, R.id.waitlist_layout));
        assertEquals(View.VISIBLE, visibility(list, R.id.selection_bg_view_reservation));
        assertEquals(View.INVISIBLE, visibility(list, R.id.selection_bg_view_waitlist));
        assertEquals(View.VISIBLE, visibility(list, R.id.add_reservation_imageview));
        assertEquals(View.GONE, visibility(list, R.id.add_waitlist_imageview));

        // Position 2 is two days ahead, the date of the Dinner reservation.
        dates.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> reservations.getAdapter().getCount() == 1);
        assertEquals("Dinner;", names(reservations));
        // On a date other than today, the waitlist shows as empty.
        assertEquals(View.VISIBLE, visibility(list, R.id.waitlist_empty_textview));
        assertEquals(View.GONE, visibility(list, R.id.waitlist_listview));

        click(list, R.id.waitlist_title_layout);
        assertEquals(View.VISIBLE, visibility(list, R.id.waitlist_layout));
        // Tapping today again restores the waitlist entry and empties the reservations, which
        // exist only two days ahead.
        dates.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> waitlist.getAdapter().getCount() == 1 && reservations.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, visibility(list, R.id.waitlist_listview));

        LinearLayoutManager strip = (LinearLayoutManager) dates.getLayoutManager();
        click(list, R.id.forward_arrow_imageview);
        // The arrows scroll the strip smoothly, so frames must be drawn before the first visible
        // position changes.
        animate(list, () -> strip.findFirstVisibleItemPosition() > 0);
        click(list, R.id.backward_arrow_imageview);
        animate(list, () -> strip.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void aWaitlistThatWasEmptyShowsItsFirstEntryOnReturn() throws Exception {
        signedIn(20, 60);
        Activity list = next(launch());
        waitFor(() -> visibility(list, R.id.waitlist_empty_textview) == View.VISIBLE);
        assertEquals(View.GONE, visibility(list, R.id.waitlist_listview));

        // 23:45 is ahead of the noon clock, so the entry counts as upcoming. It is added on the
        // service while the screen is showing.
        call("saveWaitlist", entry("First", "23:45:00"));
        // The pause and resume make the screen fetch again and swap the empty text for the list.
        returnTo(list);

        waitFor(() -> ((ListView) view(list, R.id.waitlist_listview)).getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, visibility(list, R.id.waitlist_listview));
        assertEquals(View.GONE, visibility(list, R.id.waitlist_empty_textview));
    }

    @Test
    public void drawerShowsTheRestaurantAndOpensSettingsAndPrivacyPolicy() throws Exception {
        signedIn(20, 60);
        Activity list = next(launch());
        DrawerLayout drawer = view(list, R.id.drawer_layout);
        View navigation = view(list, R.id.nav_view);

        clickNavigation(list);
        animate(list, () -> drawer.isDrawerOpen(Gravity.START));
        assertEquals("Blue Fig", ((TextView) navigation.findViewById(R.id.restaurant_name_nav_textview)).getText().toString());
        assertEquals("1 Harbour Road", ((TextView) navigation.findViewById(R.id.restaurant_address_nav_textview)).getText().toString());

        clickText(navigation, "Settings");
        Activity settings = next(list);
        assertTrue(settings instanceof SettingsActivity);
        // The drawer opens settings with mode 2, while first setup after sign-in uses mode 1.
        assertEquals(2, settings.getIntent().getIntExtra("mode", 0));
        // Choosing an item also closes the drawer.
        animate(list, () -> !drawer.isDrawerVisible(Gravity.START));

        clickNavigation(list);
        animate(list, () -> drawer.isDrawerOpen(Gravity.START));
        clickText(navigation, "Privacy policy");
        Activity privacy = next(list);
        assertEquals("Privacy policy", text(privacy, R.id.title_privacy_textview));
        clickNavigation(privacy);
        // On the privacy screen, the navigation button is a back arrow that finishes it.
        assertTrue(privacy.isFinishing());
    }
}
