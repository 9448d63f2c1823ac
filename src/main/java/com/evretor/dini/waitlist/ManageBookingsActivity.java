/*
 * Adds, edits or deletes a waitlist entry or a dated reservation, with behaviour chosen by the
 * integer mode extra. Modes 1 and 2 work on today's waitlist, 3 and 4 on the reservation list for
 * the date extra, and 2 and 4 edit an existing booking passed as JSON in the data extra. initViews
 * sizes and styles the views as percentages of screen height. initData reads extras and
 * preferences and binds adapters to the shared dates, slots and covers lists. initContent fills
 * those lists, pre-fills edit fields and asks the server for current bookings. Every request
 * carries device_id, picks its endpoint slug from mode and goes through AppController's Volley
 * queue.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.evretor.dini.waitlist.SuperClass.AppController;
import com.evretor.dini.waitlist.SuperClass.BaseActivity;
import com.evretor.dini.waitlist.adapter.DateAdapter;
import com.evretor.dini.waitlist.adapter.SeatAdapter;
import com.evretor.dini.waitlist.adapter.SlotAdapter;
import com.evretor.dini.waitlist.database.WaitlistDatabase;
import com.evretor.dini.waitlist.model.Booking;
import com.evretor.dini.waitlist.model.LabeledValue;
import com.evretor.dini.waitlist.model.ReservationSlot;
import com.evretor.dini.waitlist.network.ConnectionChecker;
import com.evretor.dini.waitlist.preferences.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageBookingsActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    static String TAG = "Dini waitlist";
    /**
     * Raw JSON of the booking being edited, read from the data extra only in modes 2 and 4.
     */
    private String dataJson;
    /**
     * Stays null in modes 1 and 3. deleteBooking and updateBooking read its booking id, so they
     * depend on an edit mode.
     */
    Booking booking;
    EditText emailEditText;
    EditText phoneEditText;
    AutoCompleteTextView nameEditText;
    private EditText commentsEditText;
    /**
     * Date extra from the intent, sent as date only in reservation modes 3 and 4. The loop in
     * initContent declares a local of the same name that leaves this field untouched.
     */
    String date;
    private TextView titleRestaurantNameTextView;
    private TextView restaurantAddressTextView;
    private TextView navRestaurantNameTextView;
    private TextView navRestaurantAddressTextView;
    private TextView customerDetailsTitleTextView;
    private TextView nameTextView;
    private TextView emailTextView;
    private TextView phoneTextView;
    private TextView commentsTextView;
    private TextView dateSingleTextView;
    private TextView yearSingleTextView;
    private ImageView backwardArrowImageView;
    private ImageView forwardArrowImageView;
    private Button confirmButton;
    private Button deleteButton;
    private Button cancelButton;
    private RelativeLayout dateScrollLayout;
    private RelativeLayout customerTitleLayout;
    private RelativeLayout singleDateLayout;
    private LinearLayout customerDetailsLayout;
    private LinearLayout buttonLayout;
    /**
     * 1 saves to saveWaitlist, 2 updates or deletes a waitlist entry, 3 saves to
     * saveReservationlist, 4 updates or deletes a reservation. It is 0 when the extra is missing,
     * which matches none of the request slugs.
     */
    int mode;
    /**
     * Stores a reference to current device's unique device identifier
     */
    private String deviceId;
    RecyclerView dateRecyclerView;
    RecyclerView slotRecyclerView;
    private RecyclerView coverRecyclerView;
    DateAdapter dateAdapter;
    SlotAdapter slotAdapter;
    SeatAdapter coverAdapter;
    LinearLayoutManager dateLayoutManager;
    private LinearLayoutManager slotLayoutManager;
    private LinearLayoutManager coverLayoutManager;
    /**
     * The same list object backs dateAdapter; initContent appends 31 entries starting today.
     */
    ArrayList<LabeledValue> dates = new ArrayList<>();
    /**
     * The same list object backs slotAdapter. saveBooking and updateBooking read the time slot at
     * slotAdapter.selectedPosition, so that index must be inside this list.
     */
    ArrayList<ReservationSlot> slots = new ArrayList<>();
    /**
     * Party sizes backing coverAdapter: position p holds p + 1, so it runs 1 to 10.
     */
    private ArrayList<Integer> covers = new ArrayList<>();
    /**
     * Copied from the saved total seat count in initData.
     */
    int maxCovers;
    int turnAroundTime;
    /**
     * Index into dates to preselect, from the date_position extra. It must lie in 0..30 to match a
     * generated date.
     */
    private int datePosition = 0;
    private Handler handler;
    ConnectionChecker connectionChecker;
    /**
     * Set by fetchReservations to waitlist or reservationlist, matching the endpoint it calls.
     */
    String listKey;
    boolean isConnected = false;

    AppPreferences preferences;
    /**
     * Customer names from the local database, offered as autocomplete choices for nameEditText.
     */
    private String[] nameSuggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_manage_bookings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar to the drawer. syncState aligns its indicator with the
        // drawer's current state, and then the standard indicator is switched off and replaced by
        // ic_ham.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,  /* host Activity */
                drawerLayout,         /* DrawerLayout object */
                toolbar,
                R.string.navigation_drawer_open,  /* "open drawer" description */
                R.string.navigation_drawer_close  /* "close drawer" description */
        );
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerToggle.setDrawerIndicatorEnabled(false);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ham, getTheme());
        drawerToggle.setHomeAsUpIndicator(drawable);
        // With the drawer indicator disabled, ActionBarDrawerToggle sends toolbar navigation
        // clicks to this listener instead of toggling the drawer itself. That is why
        // DrawerToggleListener receives drawerLayout.
        drawerToggle.setToolbarNavigationClickListener(new DrawerToggleListener(this, drawerLayout));
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The navigation header is child 0; the restaurant name and address views live inside it,
        // not in the activity layout.
        View headerLayout = navigationView.getHeaderView(0);
        navRestaurantNameTextView = headerLayout.findViewById(R.id.restaurant_name_nav_textview);
        navRestaurantAddressTextView = headerLayout.findViewById(R.id.restaurant_address_nav_textview);
        restaurantAddressTextView = findViewById(R.id.restaurant_address_textview);
        titleRestaurantNameTextView = findViewById(R.id.title_restaurant_name_textview);
        backwardArrowImageView = findViewById(R.id.backward_arrow_imageview);
        forwardArrowImageView = findViewById(R.id.forward_arrow_imageview);
        customerDetailsTitleTextView = findViewById(R.id.customer_details_title_textview);
        nameTextView = findViewById(R.id.name_textview);
        emailTextView = findViewById(R.id.email_textview);
        phoneTextView = findViewById(R.id.phone_textview);
        commentsTextView = findViewById(R.id.comments_textview);
        dateSingleTextView = findViewById(R.id.date_single_textview);
        yearSingleTextView = findViewById(R.id.year_single_textview);
        nameEditText = findViewById(R.id.name_edittext);
        emailEditText = findViewById(R.id.email_edittext);
        phoneEditText = findViewById(R.id.phone_edittext);
        commentsEditText = findViewById(R.id.comments_edittext);
        confirmButton = findViewById(R.id.confirm_button);
        deleteButton = findViewById(R.id.delete_button);
        cancelButton = findViewById(R.id.cancel_button);
        dateScrollLayout = findViewById(R.id.date_scroll_layout);
        customerTitleLayout = findViewById(R.id.customer_title_layout);
        customerDetailsLayout = findViewById(R.id.customer_details_layout);
        buttonLayout = findViewById(R.id.button_layout);
        singleDateLayout = findViewById(R.id.single_date_layout);
        dateRecyclerView = findViewById(R.id.date_horizontal_recyclerview);
        dateRecyclerView.setHasFixedSize(true);
        slotRecyclerView = findViewById(R.id.slot_horizontal_recyclerview);
        slotRecyclerView.setHasFixedSize(true);
        coverRecyclerView = findViewById(R.id.cover_horizontal_recyclerview);
        coverRecyclerView.setHasFixedSize(true);
        // compute the screen height available below the action bar
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Available height is the display height, minus the theme's action bar height when the
        // theme defines actionBarSize. All the row heights below are integer percentages of it.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int cumulativeHeight = displayMetrics.heightPixels;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            cumulativeHeight -= actionBarHeight;
        }
        // Multiplying before dividing keeps precision under integer division. For example, 1920 px
        // with a 168 px action bar gives 1752, and 1752 * 11 / 100 = 192 for each arrow. The
        // single-date layout gets 5 px more, which is 197.
        backwardArrowImageView.getLayoutParams().height = cumulativeHeight * 11 / 100;
        forwardArrowImageView.getLayoutParams().height = cumulativeHeight * 11 / 100;
        singleDateLayout.getLayoutParams().height = (cumulativeHeight * 11 / 100) + 5;
        // Slot and cover rows take 13 percent each: 1752 * 13 / 100 = 227 in the same example.
        slotRecyclerView.getLayoutParams().height = cumulativeHeight * 13 / 100;
        coverRecyclerView.getLayoutParams().height = cumulativeHeight * 13 / 100;
        // In the same 1752 px example, the customer title gets 6 percent (105 px), each button 9
        // percent (157 px), and the details block 44 percent (770 px).
        customerTitleLayout.getLayoutParams().height = cumulativeHeight * 6 / 100;
        confirmButton.getLayoutParams().height = cumulativeHeight * 9 / 100;
        deleteButton.getLayoutParams().height = cumulativeHeight * 9 / 100;
        cancelButton.getLayoutParams().height = cumulativeHeight * 9 / 100;
        customerDetailsLayout.getLayoutParams().height = cumulativeHeight * 44 / 100;
        restaurantAddressTextView.setTypeface(regularFont);
        titleRestaurantNameTextView.setTypeface(boldFont);
        navRestaurantNameTextView.setTypeface(boldFont);
        navRestaurantAddressTextView.setTypeface(regularFont);
        customerDetailsTitleTextView.setTypeface(boldFont);
        nameTextView.setTypeface(boldFont);
        emailTextView.setTypeface(boldFont);
        phoneTextView.setTypeface(boldFont);
        commentsTextView.setTypeface(boldFont);
        nameEditText.setTypeface(regularFont);
        emailEditText.setTypeface(regularFont);
        phoneEditText.setTypeface(regularFont);
        commentsEditText.setTypeface(regularFont);
        confirmButton.setTypeface(semiboldFont);
        deleteButton.setTypeface(semiboldFont);
        cancelButton.setTypeface(semiboldFont);
        // horizontal layout managers for the date, slot and cover lists
        dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // All three lists scroll horizontally in normal order, since reverseLayout is false.
        dateRecyclerView.setLayoutManager(dateLayoutManager);
        slotLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        slotRecyclerView.setLayoutManager(slotLayoutManager);
        coverLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        coverRecyclerView.setLayoutManager(coverLayoutManager);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // mode and date_position default to 0 when their extras are missing; date is null if
        // absent.
        mode = intent.getIntExtra("mode", 0);
        date = intent.getStringExtra("date");
        datePosition = intent.getIntExtra("date_position", 0);
        preferences = new AppPreferences(this);
        maxCovers = preferences.getTotalSeats();
        turnAroundTime = preferences.getTurnAroundTime();
        /* Get the current device's unique device identifier */
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The title is blanked so the toolbar shows only titleRestaurantNameTextView. The name is
        // upper-cased there and shown unchanged in the drawer header.
        setTitle("");
        titleRestaurantNameTextView.setText("Dini | " + preferences.getRestaurantName().toUpperCase());
        restaurantAddressTextView.setText(preferences.getRestaurantAddress());
        navRestaurantNameTextView.setText(preferences.getRestaurantName());
        navRestaurantAddressTextView.setText(preferences.getRestaurantAddress());
        // Each adapter wraps the very list object held in dates, slots or covers. Adding to those
        // lists and then calling notifyDataSetChanged is how the screen refreshes.
        dateAdapter = new DateAdapter(dates, R.layout.dates_item_layout_manage_booking, this);
        dateRecyclerView.setAdapter(dateAdapter);
        slotAdapter = new SlotAdapter(slots, R.layout.slot_item_layout, this);
        slotRecyclerView.setAdapter(slotAdapter);
        coverAdapter = new SeatAdapter(covers, R.layout.cover_item_layout, this);
        coverRecyclerView.setAdapter(coverAdapter);
        // Bound to the looper of the thread running initData; displayMessage and showToast post
        // through it.
        handler = new Handler();
        connectionChecker = new ConnectionChecker(this);
        // Called last, after connectionChecker exists, so the runnable started by loadData can use
        // it.
        loadData();
    }

    public void loadData() {
        // The connectivity check runs on a new thread, off the thread that calls loadData; the
        // runnable receives this activity.
        new Thread(new ConnectivityCheckRunnable(this)).start();
    }

    @Override
    public void initListeners() {
        // The adapters are created in initData, so this must run after it, or these calls hit
        // null.
        dateAdapter.setOnItemClickListener(new DateSelectionListener(this));
        slotAdapter.setOnItemClickListener(new CustomerSelectionListener(this));
        coverAdapter.setOnItemClickListener(new SeatSelectionListener(this));
        backwardArrowImageView.setOnClickListener(new PreviousPageClickListener(this));
        forwardArrowImageView.setOnClickListener(new NextPageClickListener(this));
        confirmButton.setOnClickListener(new BookingSubmitClickListener(this));
        // deleteButton is visible only in modes 2 and 4, as set in initContent.
        deleteButton.setOnClickListener(new BookingUpdateClickListener(this));
        cancelButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void initContent() {
        // Waitlist modes show only today's date in singleDateLayout. Modes 3 and 4, and an unset
        // mode 0, show the scrolling date list instead.
        if (mode == 1 || mode == 2) {
            singleDateLayout.setVisibility(View.VISIBLE);
            dateScrollLayout.setVisibility(View.GONE);
            Date dateNow = new GregorianCalendar().getTime();
            // Formatting uses the default locale: dd MMM gives a two-digit day and a short month
            // name, and yyyy gives the four-digit year.
            SimpleDateFormat sdfImmediate = new SimpleDateFormat("dd MMM");
            String immediateDate = sdfImmediate.format(dateNow);
            SimpleDateFormat sdfImmediateYear = new SimpleDateFormat("yyyy");
            String immediateYear = sdfImmediateYear.format(dateNow);
            dateSingleTextView.setText(immediateDate);
            yearSingleTextView.setText(immediateYear);
        } else {
            singleDateLayout.setVisibility(View.GONE);
            dateScrollLayout.setVisibility(View.VISIBLE);
        }
        // i runs from 0 through 30, so 31 entries cover today plus the next 30 days. A fresh
        // calendar each pass keeps every offset relative to today.
        for (int i = 0; i <= 30; i++) {
            Calendar cal = new GregorianCalendar();
            cal.add(Calendar.DAY_OF_MONTH, i);
            Date date = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
            String dateString = sdf.format(date);
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
            String dateYear = sdfYear.format(date);
            dates.add(new LabeledValue(dateString, dateYear, false));
        }
        // Set before notifyDataSetChanged so the first bind already marks it; for example,
        // date_position 2 marks the entry two days ahead.
        dateAdapter.selectedPosition = datePosition;
        dateAdapter.notifyDataSetChanged();
        /* If edit, set the parameters */
        if (mode == 4 || mode == 2) {
            // Edit modes parse the booking from the data extra. A JSONException is only printed,
            // so the fields are still pre-filled from whatever fromJson managed to set.
            deleteButton.setVisibility(View.VISIBLE);
            dataJson = getIntent().getStringExtra("data");
            booking = new Booking();
            try {
                booking.fromJson(new JSONObject(dataJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            nameEditText.setText(booking.getCustomerName());
            emailEditText.setText(booking.getCustomerEmail());
            phoneEditText.setText(booking.getPhoneNumber());
            commentsEditText.setText(booking.getOtherComments());
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // The request is asynchronous, so the cover list below is filled before its reply arrives.
        fetchReservations();
        // Adds party sizes 1..10. In edit modes a cover count c selects position c - 1, for
        // example 4 selects index 3. A count outside 1..10 leaves coverAdapter's existing
        // selection. The mode test comes first, so booking, which is null in modes 1 and 3, is
        // never dereferenced there.
        for (int i = 1; i < 11; i++) {
            covers.add(i);
            if ((mode == 4 || mode == 2) && booking.getCoverCount() == i) {
                coverAdapter.selectedPosition = i - 1;
            }
        }
        coverAdapter.notifyDataSetChanged();
        // Scrolls so the preselected party size is on screen.
        coverRecyclerView.scrollToPosition(coverAdapter.selectedPosition);
        WaitlistDatabase database = WaitlistDatabase.getInstance(this);
        nameSuggestions = database.getCustomerNames();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, nameSuggestions);
        // A threshold of 1 makes suggestions appear after the first typed character.
        nameEditText.setThreshold(1);
        nameEditText.setAdapter(adapter);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.nav_settings) {
            Intent intent = new Intent(ManageBookingsActivity.this, SettingsActivity.class);
            // The settings screen is opened with mode 2 in its extras.
            intent.putExtra("mode", 2);
            startActivity(intent);
        } else if (id == R.id.nav_privacy_policy) {
            startActivity(new Intent(ManageBookingsActivity.this, PrivacyPolicyActivity.class));
        }

        // The drawer closes for every item, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void displayMessage(String text) {
        // Posted through handler so callers on any thread can show the dialog.
        handler.post(new BookingMessageDialogRunnable(this, text));
    }

    private void showToast(String msg) {
        // Same posting pattern, for short toast messages.
        handler.post(new ShowToastRunnable(this, msg));
    }

    /**
     * Sends the booking id with device_id: mode 2 deletes from the waitlist and mode 4 from the
     * reservation list. In modes 1 and 3 booking is null, so getBookingId throws before any slug
     * is chosen.
     */
    final void deleteBooking() {
        JSONObject request = new JSONObject();
        String slug = "";
        try {
            request.put("id", booking.getBookingId());
            request.put("device_id", deviceId);
            if (mode == 2) {
                slug = "deleteWaitlist";
            } else if (mode == 4) {
                slug = "deleteReservationlist";
            }
        } catch (JSONException e) {
        }
        Log.i(TAG, "JSON:" + request.toString());
        String url = AppController.serviceUrl(slug);
        DeleteAuthRequest jsObjRequest = new DeleteAuthRequest(this, Request.Method.POST, url, request, new DeleteResponseListener(this), new DeleteErrorListener(this));
        // All requests from this screen are tagged json_obj_req in the shared queue.
        AppController.getInstance().addToRequestQueue(jsObjRequest, "json_obj_req");
    }

    /**
     * Sends the same customer fields as saveBooking plus the booking id, and mode 4 also sends
     * date. It needs an edit mode and valid selections in both adapters. covers.get and slots.get
     * throw IndexOutOfBoundsException, which the JSONException catch does not handle.
     */
    final void updateBooking() {
        JSONObject request = new JSONObject();
        String slug = "";
        try {
            request.put("id", booking.getBookingId());
            request.put("device_id", deviceId);
            request.put("cust_name", nameEditText.getText());
            request.put("cust_phone", phoneEditText.getText());
            request.put("cust_email", emailEditText.getText());
            request.put("other_comments", commentsEditText.getText());
            // The party size is the value at the cover selection, so selectedPosition 3 sends 4.
            request.put("cover_count", covers.get(coverAdapter.selectedPosition));
            // The slot sent is the time slot of the slot item currently selected in slotAdapter.
            request.put("slot", slots.get(slotAdapter.selectedPosition).getTimeSlot());
            if (mode == 2) {
                slug = "updateWaitlist";
            } else if (mode == 4) {
                slug = "updateReservationlist";
                request.put("date", date);
            }
        } catch (JSONException e) {
        }
        Log.i(TAG, "JSON:" + request.toString());
        String url = AppController.serviceUrl(slug);
        UpdateAuthRequest jsObjRequest = new UpdateAuthRequest(this, Request.Method.POST, url, request, new UpdateResponseListener(this), new UpdateErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsObjRequest, "json_obj_req");
    }

    /**
     * Creates a new booking without an id and without reading booking, so it works in modes 1 and
     * 3. Mode 3 also sends the screen's date, and the reply goes to AddBookingResponseListener.
     */
    final void saveBooking() {
        JSONObject request = new JSONObject();
        String slug = "";
        try {
            request.put("device_id", deviceId);
            request.put("cust_name", nameEditText.getText());
            request.put("cust_phone", phoneEditText.getText());
            request.put("cust_email", emailEditText.getText());
            request.put("other_comments", commentsEditText.getText());
            request.put("cover_count", covers.get(coverAdapter.selectedPosition));
            request.put("slot", slots.get(slotAdapter.selectedPosition).getTimeSlot());
            if (mode == 1) {
                slug = "saveWaitlist";
            } else if (mode == 3) {
                slug = "saveReservationlist";
                request.put("date", date);
            }
        } catch (JSONException e) {
        }
        String url = AppController.serviceUrl(slug);
        ManageBookingsAuthRequest jsObjRequest = new ManageBookingsAuthRequest(this, Request.Method.POST, url, request, new AddBookingResponseListener(this), new ManageBookingsErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsObjRequest, "json_obj_req");
    }

    final void fetchReservations() {
        // immediateDate is today in yyyy-MM-dd form. It is handed to the response listener, not
        // placed in the request.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateNow = new Date();
        String immediateDate = sdf.format(dateNow);
        JSONObject request = new JSONObject();
        String slug = "";
        try {
            request.put("device_id", deviceId);
            // Waitlist modes fetch getWaitList with no date. Reservation modes fetch
            // getReservationList for the date extra.
            if (mode == 1 || mode == 2) {
                slug = "getWaitList";
                listKey = "waitlist";
            } else if (mode == 3 || mode == 4) {
                slug = "getReservationList";
                listKey = "reservationlist";
                request.put("date", date);
            }
        } catch (JSONException e) {
        }
        // For a mode outside 1..4 the slug stays empty and listKey keeps its earlier value.
        String url = AppController.serviceUrl(slug);
        WaitListAuthRequest jsObjRequest = new WaitListAuthRequest(this, Request.Method.POST, url, request, new WaitListCustomersResponseListener(this, immediateDate), new WaitListErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsObjRequest, "json_obj_req");
    }
}
