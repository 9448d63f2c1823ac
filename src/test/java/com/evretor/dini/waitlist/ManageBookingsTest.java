/*
 * Drives the booking form that the + buttons and list rows open. form waits until the form has a
 * connection and has loaded its slots, and fill enters guest details and taps a cover count and a
 * slot. confirm taps a button and waits for the result toast, and returnTo then makes the list
 * reload to show the change. Slots are 15-minute steps identified by their HH:mm:ss text, and
 * their free seats come from the account's seat count and turn-around time.
 */
package com.evretor.dini.waitlist;

import static com.evretor.dini.waitlist.ListScreenTest.column;
import static com.evretor.dini.waitlist.ListScreenTest.entry;
import static com.evretor.dini.waitlist.ListScreenTest.inDays;
import static com.evretor.dini.waitlist.ListScreenTest.names;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evretor.dini.waitlist.database.WaitlistDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ManageBookingsTest extends AppTest {

    /** Taps a + button, or a row of a list, and waits for the form that opens to load its slots. */
    static ManageBookingsActivity form(Activity list, Runnable tap) throws Exception {
        // Slots load in the background, so the form counts as ready only once it is connected and
        // the slot adapter has items.
        tap.run();
        ManageBookingsActivity form = (ManageBookingsActivity) next(list);
        waitFor(() -> form.isConnected && form.slotAdapter.getItemCount() > 0);
        return form;
    }

    static int slotIndex(ManageBookingsActivity form, String time) {
        for (int i = 0; i < form.slots.size(); i++) {
            if (form.slots.get(i).getTimeSlot().equals(time)) {
                return i;
            }
        }
        // Fails the test as soon as a wanted slot is missing, for example a time already past
        // today.
        throw new AssertionError("no slot " + time);
    }

    static void tapItem(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = view(activity, recyclerId);
        // RecyclerView only binds holders for items it has laid out, so frames are drawn after the
        // scroll until the holder exists.
        recycler.scrollToPosition(position);
        animate(activity, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void fill(Activity form, String name, int covers, String slot) {
        type(form, R.id.name_edittext, name);
        type(form, R.id.email_edittext, "guest@example.com");
        type(form, R.id.phone_edittext, "555 0101");
        // Cover positions start at 1 cover, so 3 covers is position 2, and the strip's 10 items
        // give 1 to 10 covers.
        tapItem(form, R.id.cover_horizontal_recyclerview, covers - 1);
        tapItem(form, R.id.slot_horizontal_recyclerview, slotIndex((ManageBookingsActivity) form, slot));
    }

    static void confirm(Activity form, int button, String toast) {
        click(form, button);
        // The toast is the only sign that the service answered. The form must be closing by then.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
    }

    @Test
    public void addToTheWaitlistShowsTheEntryAndSuggestsItsNameNextTime() throws Exception {
        signedIn(20, 60);
        Activity list = next(launch());
        ListView waitlist = view(list, R.id.waitlist_listview);
        ManageBookingsActivity form = form(list, () -> click(list, R.id.add_waitlist_imageview));

        // A waitlist entry is always for today, so the form shows a fixed date and no date strip.
        assertEquals(View.VISIBLE, view(form, R.id.single_date_layout).getVisibility());
        assertEquals(View.GONE, view(form, R.id.date_scroll_layout).getVisibility());
        assertEquals(new SimpleDateFormat("dd MMM").format(new Date()), text(form, R.id.date_single_textview));
        assertEquals(10, form.coverAdapter.getItemCount());
        // The first slot offered is later than now, so slots already past today are left out.
        assertTrue(form.slots.get(0).getTimeSlot().compareTo(new SimpleDateFormat("HH:mm:ss").format(new Date())) > 0);

        fill(form, "Ann", 3, "18:00:00");
        confirm(form, R.id.confirm_button, "Added");
        returnTo(list);
        waitFor(() -> "Ann;".equals(names(waitlist)));
        assertEquals("06:00 PM;", column(waitlist, R.id.slot_textview));
        assertEquals("3;", column(waitlist, R.id.covercount_textview));

        ManageBookingsActivity again = form(list, () -> click(list, R.id.add_waitlist_imageview));
        AutoCompleteTextView name = view(again, R.id.name_edittext);
        // After the first save, the stored name is the only suggestion.
        assertEquals(1, name.getAdapter().getCount());
        assertEquals("Ann", name.getAdapter().getItem(0));
    }

    @Test
    public void emptyFieldsAreRefusedAndCancelCloses() throws Exception {
        signedIn(20, 60);
        Activity list = next(launch());
        ManageBookingsActivity form = form(list, () -> click(list, R.id.add_waitlist_imageview));
        int names = WaitlistDatabase.getInstance(form).getCustomerNames().length;

        // Each tap stops at the first empty field, in the order name, email, phone. Comments are
        // never required.
        click(form, R.id.confirm_button);
        assertEquals("Enter name", ((EditText) view(form, R.id.name_edittext)).getError().toString());
        type(form, R.id.name_edittext, "Ann");
        click(form, R.id.confirm_button);
        assertEquals("Enter email", ((EditText) view(form, R.id.email_edittext)).getError().toString());
        type(form, R.id.email_edittext, "ann@example.com");
        click(form, R.id.confirm_button);
        assertEquals("Enter phone number", ((EditText) view(form, R.id.phone_edittext)).getError().toString());
        assertTrue(!form.isFinishing());
        // The pause gives any background write time to show up before the count of stored names is
        // compared.
        Thread.sleep(300);
        assertEquals(names, WaitlistDatabase.getInstance(form).getCustomerNames().length);

        click(form, R.id.cancel_button);
        assertTrue(form.isFinishing());
    }

    @Test
    public void editOrDeleteAWaitlistEntry() throws Exception {
        signedIn(20, 60);
        call("saveWaitlist", entry("Ann", "18:00:00"));
        Activity list = next(launch());
        ListView waitlist = view(list, R.id.waitlist_listview);
        waitFor(() -> waitlist.getAdapter().getCount() == 1);
        ManageBookingsActivity form = form(list, () -> waitlist.performItemClick(null, 0, 0));

        assertEquals("Ann", text(form, R.id.name_edittext));
        assertEquals("555 0101", text(form, R.id.phone_edittext));
        // The entry was saved with 2 covers, so the cover strip selects position 1.
        assertEquals(1, form.coverAdapter.selectedPosition);
        assertEquals(slotIndex(form, "18:00:00"), form.slotAdapter.selectedPosition);
        type(form, R.id.name_edittext, "Anna");
        confirm(form, R.id.confirm_button, "Updated");
        returnTo(list);
        waitFor(() -> "Anna;".equals(names(waitlist)));

        ManageBookingsActivity again = form(list, () -> waitlist.performItemClick(null, 0, 0));
        confirm(again, R.id.delete_button, "Deleted");
        returnTo(list);
        waitFor(() -> view(list, R.id.waitlist_empty_textview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addAReservationOnADatePickedInTheForm() throws Exception {
        signedIn(20, 60);
        Activity list = next(launch());
        click(list, R.id.reservation_title_layout);
        ManageBookingsActivity form = form(list, () -> click(list, R.id.add_reservation_imageview));
        assertEquals(View.VISIBLE, view(form, R.id.date_scroll_layout).getVisibility());
        LinearLayoutManager strip = form.dateLayoutManager;
        click(form, R.id.forward_arrow_imageview);
        animate(form, () -> strip.findFirstVisibleItemPosition() > 0);
        click(form, R.id.backward_arrow_imageview);
        animate(form, () -> strip.findFirstVisibleItemPosition() == 0);

        tapItem(form, R.id.date_horizontal_recyclerview, 3);
        // A future date offers the whole day: 24 hours × 4 slots of 15 minutes = 96.
        waitFor(() -> inDays(3).equals(form.date) && form.slots.size() == 96);
        fill(form, "Bo", 4, "20:00:00");
        confirm(form, R.id.confirm_button, "Added");

        // Position 3 in the list screen's strip is the same date, three days ahead, that the form
        // saved to.
        returnTo(list);
        ((RecyclerView) view(list, R.id.date_horizontal_recyclerview)).findViewHolderForAdapterPosition(3).itemView.performClick();
        ListView reservations = view(list, R.id.reservation_listview);
        waitFor(() -> "Bo;".equals(names(reservations)));
        assertEquals("08:00 PM;", column(reservations, R.id.slot_textview));
    }

    /** The list screen on the Reservations tab, on the date that many days ahead. */
    static Activity reservationsOn(int days) throws Exception {
        Activity list = next(launch());
        click(list, R.id.reservation_title_layout);
        RecyclerView dates = view(list, R.id.date_horizontal_recyclerview);
        dates.findViewHolderForAdapterPosition(days).itemView.performClick();
        return list;
    }

    @Test
    public void editOrDeleteAReservation() throws Exception {
        signedIn(20, 60);
        call("saveReservationlist", entry("Cy", "21:00:00").put("date", inDays(1)));
        Activity list = reservationsOn(1);
        ListView reservations = view(list, R.id.reservation_listview);
        waitFor(() -> reservations.getAdapter().getCount() == 1);
        ManageBookingsActivity form = form(list, () -> reservations.performItemClick(null, 0, 0));

        assertEquals("Cy", text(form, R.id.name_edittext));
        assertEquals(slotIndex(form, "21:00:00"), form.slotAdapter.selectedPosition);
        type(form, R.id.comments_edittext, "window seat");
        confirm(form, R.id.confirm_button, "Updated");
        returnTo(list);
        waitFor(() -> "window seat;".equals(column(reservations, R.id.other_comments_textview)));

        ManageBookingsActivity again = form(list, () -> reservations.performItemClick(null, 0, 0));
        confirm(again, R.id.delete_button, "Deleted");
        returnTo(list);
        waitFor(() -> view(list, R.id.reservation_empty_textview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void freeSeatsCountEachPartyOverItsTurnAroundAndAFullSlotCantBeChosen() throws Exception {
        // With 10 seats and 60 minutes, a party holds its seats in its own slot and the three
        // after it. Di's 4 covers hold 19:00 to 19:45, and Ed's 8 hold 19:30 to 20:15.
        signedIn(10, 60);
        call("saveReservationlist", entry("Di", "19:00:00").put("cover_count", 4).put("date", inDays(1)));
        call("saveReservationlist", entry("Ed", "19:30:00").put("cover_count", 8).put("date", inDays(1)));
        Activity list = reservationsOn(1);
        ManageBookingsActivity form = form(list, () -> click(list, R.id.add_reservation_imageview));
        waitFor(() -> form.slots.size() == 96);

        String[] times = {"18:45:00", "19:00:00", "19:15:00", "19:30:00", "19:45:00", "20:00:00", "20:15:00", "20:30:00"};
        int[] free = new int[times.length];
        for (int i = 0; i < times.length; i++) {
            free[i] = form.slots.get(slotIndex(form, times[i])).getAvailableSeats();
        }
        // 19:00 and 19:15: 10 - 4 = 6. 19:30 and 19:45: 10 - 4 - 8 = -2, shown as 0. 20:00 and
        // 20:15: 10 - 8 = 2. 18:45 and 20:30 are outside both parties, so 10.
        assertArrayEquals(new int[]{10, 6, 6, 0, 0, 2, 2, 10}, free);

        int chosen = form.slotAdapter.selectedPosition;
        int full = slotIndex(form, "19:30:00");
        tapItem(form, R.id.slot_horizontal_recyclerview, full);
        // A slot with no free seats cannot be chosen, so the earlier selection stays.
        assertEquals(chosen, form.slotAdapter.selectedPosition);
        TextView fullSlot = ((RecyclerView) view(form, R.id.slot_horizontal_recyclerview))
                .findViewHolderForAdapterPosition(full).itemView.findViewById(R.id.slot_value_textview);
        // The slot label uses a dot between hours and minutes, unlike the list's "08:00 PM", and a
        // full slot is drawn in the filled-slot color.
        assertEquals("07.30 PM", fullSlot.getText().toString());
        assertEquals(form.getResources().getColor(R.color.filled_slot_color), fullSlot.getCurrentTextColor());
        tapItem(form, R.id.slot_horizontal_recyclerview, slotIndex(form, "20:00:00"));
        assertEquals(slotIndex(form, "20:00:00"), form.slotAdapter.selectedPosition);
    }

    @Test
    public void aFailureAnswerAsksToTryAgain() throws Exception {
        signedIn(20, 60);
        call("saveWaitlist", entry("Fay", "18:00:00"));
        Activity list = next(launch());
        ListView waitlist = view(list, R.id.waitlist_listview);
        waitFor(() -> waitlist.getAdapter().getCount() == 1);
        ManageBookingsActivity form = form(list, () -> waitlist.performItemClick(null, 0, 0));

        // The entry is deleted on the service while the form still holds it, so the update that
        // follows gets a failure answer.
        call("deleteWaitlist", new JSONObject().put("id", form.booking.getBookingId()));
        click(form, R.id.confirm_button);
        waitFor(() -> "Failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open so the user can retry.
        assertTrue(!form.isFinishing());
    }
}
