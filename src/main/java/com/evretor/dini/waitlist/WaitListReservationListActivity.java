/*
 * Main screen reached after login. It shows the restaurant header, a horizontal strip of the next
 * 31 dates, a wait list, and a reservation list for the selected date. initViews binds and styles
 * the views and sets up the drawer. initData fills the header from preferences and attaches
 * adapters to the three list fields. initListeners hooks clicks to listener classes that each
 * receive this activity, and initContent builds the date strip and selects today. onResume
 * refetches both lists through Volley requests that post the device id, and the drawer opens
 * settings in edit mode or the privacy policy.
 */
package com.evretor.dini.waitlist;

import android.content.Intent;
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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.evretor.dini.waitlist.SuperClass.AppController;
import com.evretor.dini.waitlist.SuperClass.BaseActivity;
import com.evretor.dini.waitlist.adapter.BookingAdapter;
import com.evretor.dini.waitlist.adapter.DateAdapter;
import com.evretor.dini.waitlist.model.Booking;
import com.evretor.dini.waitlist.model.LabeledValue;
import com.evretor.dini.waitlist.network.ConnectionChecker;
import com.evretor.dini.waitlist.preferences.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitListReservationListActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * These lists are passed to the adapters in initData. initContent fills dateItems afterwards
     * and then calls notifyDataSetChanged on dateAdapter.
     */
    ArrayList<LabeledValue> dateItems = new ArrayList<>();
    ArrayList<Booking> waitlistItems = new ArrayList<>();
    ArrayList<Booking> reservationItems = new ArrayList<>();

    LinearLayoutManager dateLayoutManager;
    DateAdapter dateAdapter;
    BookingAdapter waitlistAdapter;
    BookingAdapter reservationAdapter;

    AppPreferences preferences;
    static String TAG = "Dini waitlist";

    RecyclerView dateRecyclerView;
    ListView waitlistListView;
    ListView reservationListView;
    TextView waitlistEmptyTextView;
    TextView reservationEmptyTextView;
    ProgressBar waitlistProgressBar;
    ProgressBar reservationProgressBar;

    private ImageView backwardArrowImageView;
    private ImageView forwardArrowImageView;
    ImageView addWaitlistImageView;
    ImageView addReservationImageView;
    private TextView restaurantAddressTextView;
    private TextView titleRestaurantNameTextView;
    private TextView navRestaurantNameTextView;
    private TextView navRestaurantAddressTextView;
    TextView waitlistTitleTextView;
    TextView reservationTitleTextView;

    RelativeLayout waitlistLayout;
    RelativeLayout reservationLayout;
    private RelativeLayout waitlistTitleLayout;
    private RelativeLayout reservationTitleLayout;
    View selectionBgViewWaitlist;
    View selectionBgViewReservation;

    int firstUpcomingIndex = 0;
    int datePosition = 0;
    /**
     * selectedDate starts as today in yyyy-MM-dd form, set by initContent, and is sent with every
     * reservation fetch on resume. todayDate is set in initData in the same format.
     */
    String selectedDate;
    String todayDate;
    private String deviceId;

    ConnectionChecker connectionChecker;
    /**
     * Created with no arguments in initData, so it is bound to that thread's looper.
     * showMessageDialog posts through it, which lets background code such as the connection check
     * show a dialog on that thread.
     */
    private Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Runs on the first show and on every return to this screen, for example after settings
        // closes, so both lists are reloaded each time. It depends on initData having set deviceId
        // and the adapters and on initContent having set selectedDate.
        super.onResume();
        fetchWaitList();
        fetchReservationList(selectedDate);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_wait_list_reservation_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // syncState matches the toggle icon to the drawer's current state. The default indicator
        // is then turned off and replaced by the ic_ham drawable. With the indicator disabled,
        // taps on that icon go to DrawerToggleClickListener instead of the toggle.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer,  toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ham, getTheme()));
        toggle.setToolbarNavigationClickListener(new DrawerToggleClickListener(this, drawer));

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer's restaurant name and address live in header view 0, so they are looked up
        // through the header rather than the activity layout.
        View headerLayout = navigationView.getHeaderView(0);
        navRestaurantNameTextView = headerLayout.findViewById(R.id.restaurant_name_nav_textview);
        navRestaurantAddressTextView = headerLayout.findViewById(R.id.restaurant_address_nav_textview);

        dateRecyclerView = findViewById(R.id.date_horizontal_recyclerview);
        // Tells the RecyclerView that its own size does not change with the adapter's content.
        dateRecyclerView.setHasFixedSize(true);
        dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecyclerView.setLayoutManager(dateLayoutManager);
        waitlistListView = findViewById(R.id.waitlist_listview);
        reservationListView = findViewById(R.id.reservation_listview);

        waitlistEmptyTextView = findViewById(R.id.waitlist_empty_textview);
        reservationEmptyTextView = findViewById(R.id.reservation_empty_textview);
        waitlistProgressBar = findViewById(R.id.waitlist_progressbar);
        reservationProgressBar = findViewById(R.id.reservation_progressbar);
        backwardArrowImageView = findViewById(R.id.backward_arrow_imageview);
        forwardArrowImageView = findViewById(R.id.forward_arrow_imageview);
        addWaitlistImageView = findViewById(R.id.add_waitlist_imageview);
        addReservationImageView = findViewById(R.id.add_reservation_imageview);
        restaurantAddressTextView = findViewById(R.id.restaurant_address_textview);
        titleRestaurantNameTextView = findViewById(R.id.title_restaurant_name_textview);
        waitlistTitleTextView = findViewById(R.id.waitlist_title_textview);
        reservationTitleTextView = findViewById(R.id.reservation_title_textview);

        waitlistTitleLayout = findViewById(R.id.waitlist_title_layout);
        reservationTitleLayout = findViewById(R.id.reservation_title_layout);

        waitlistLayout = findViewById(R.id.waitlist_layout);
        reservationLayout = findViewById(R.id.reservation_layout);

        selectionBgViewWaitlist = findViewById(R.id.selection_bg_view_waitlist);
        selectionBgViewReservation = findViewById(R.id.selection_bg_view_reservation);

        waitlistEmptyTextView.setTypeface(regularFont);
        reservationEmptyTextView.setTypeface(regularFont);
        restaurantAddressTextView.setTypeface(regularFont);
        titleRestaurantNameTextView.setTypeface(boldFont);
        waitlistTitleTextView.setTypeface(boldFont);
        reservationTitleTextView.setTypeface(boldFont);
        navRestaurantNameTextView.setTypeface(boldFont);
        navRestaurantAddressTextView.setTypeface(regularFont);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Each arrow is 10 percent of the screen height in pixels, in integer math. For example,
        // 1920 pixels gives 19200 / 100 = 192.
        int arrowHeight = (metrics.heightPixels * 10) / 100;
        backwardArrowImageView.getLayoutParams().height = arrowHeight;
        forwardArrowImageView.getLayoutParams().height = arrowHeight;
    }

    @Override
    public void initData() {
        preferences = new AppPreferences(WaitListReservationListActivity.this);
        setTitle("");
        // The title uppercases the stored restaurant name after a fixed prefix, while the drawer
        // header shows the name as stored.
        titleRestaurantNameTextView.setText("Dini | " + preferences.getRestaurantName().toUpperCase());
        restaurantAddressTextView.setText(preferences.getRestaurantAddress());
        navRestaurantNameTextView.setText(preferences.getRestaurantName());
        navRestaurantAddressTextView.setText(preferences.getRestaurantAddress());
        // The Android secure device ID is sent as device_id in both list requests.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        dateAdapter = new DateAdapter(dateItems, R.layout.dates_item_layout_manage_booking, this);
        dateRecyclerView.setAdapter(dateAdapter);
        waitlistAdapter = new BookingAdapter(waitlistItems, this);
        waitlistListView.setAdapter(waitlistAdapter);
        reservationAdapter = new BookingAdapter(reservationItems, this);
        reservationListView.setAdapter(reservationAdapter);

        uiHandler = new Handler();
        connectionChecker = new ConnectionChecker(WaitListReservationListActivity.this);
        // connectionChecker is created before the thread starts so it is ready for the check. The
        // check runs off the UI thread and reports through this activity.
        new Thread(new ReservationListConnectionCheck(this)).start();
    }

    @Override
    public void initListeners() {
        // dateAdapter comes from initData, so initData must run before this. Every listener takes
        // this activity, which is why many view fields are package-visible.
        dateAdapter.setOnItemClickListener(new CalendarDateSelectListener(this));
        backwardArrowImageView.setOnClickListener(new PreviousPageClickListener2(this));
        forwardArrowImageView.setOnClickListener(new NextPageClickListener2(this));
        waitlistListView.setOnItemClickListener(new ReservationItemBookingsClickListener(this));
        reservationListView.setOnItemClickListener(new WaitListItemBookingsClickListener(this));
        addReservationImageView.setOnClickListener(new TodayWaitListBookingsClickListener(this));
        addWaitlistImageView.setOnClickListener(new ManageBookingsButtonClickListener(this));
        waitlistTitleLayout.setOnClickListener(new ShowCustomersTabClickListener(this));
        reservationTitleLayout.setOnClickListener(new ShowSlotsTabClickListener(this));
    }

    @Override
    public void initContent() {
        // Builds 31 entries, from today (i = 0) through 30 days ahead (i = 30). Each
        // GregorianCalendar starts at the current time and adds i days, so Calendar handles month
        // and year rollovers. Each entry holds the two-digit day with the short month name, the
        // four-digit year, and a false flag. dateItems is not cleared first, so each call appends
        // another 31 entries.
        for (int i = 0; i <= 30; i++) {
            Calendar cal = new GregorianCalendar();
            cal.add(Calendar.DATE, i);
            Date date = cal.getTime();
            String dateString = new SimpleDateFormat("dd MMM").format(date);
            Log.i("DATE", "DATE: " + dateString + ", FROM: " + date.toString());
            String dateYear = new SimpleDateFormat("yyyy").format(date);

            dateItems.add(new LabeledValue(dateString, dateYear, false));
        }

        dateAdapter.notifyDataSetChanged();
        // Selects today in the yyyy-MM-dd form sent to the server; onResume uses it for the first
        // reservation fetch.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    void showMessageDialog(String message) {
        // Posting through uiHandler lets any thread call this method; ErrorDialogRunnable then
        // runs on the handler's thread.
        uiHandler.post(new ErrorDialogRunnable(this, message));
    }

    final void fetchWaitList() {
        // The spinner is shown before the request is queued, and nothing in this method hides it
        // again.
        waitlistProgressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
        } catch(JSONException jException) {
        }
        // The body carries only device_id, so unlike fetchReservationList the wait list does not
        // depend on the selected date.
        WaitListReservationsAuthRequest waitListReservationsAuthRequest = new WaitListReservationsAuthRequest(this,
                Request.Method.POST, AppController.serviceUrl("getWaitListCustomers"),
                jsonObject, new WaitListReservationsResponseListener(this), new WaitListReservationsErrorListener(this));

        AppController.getInstance().addToRequestQueue(waitListReservationsAuthRequest, "json_obj_req");
    }

    void fetchReservationList(String date) {
        reservationProgressBar.setVisibility(View.VISIBLE);
        Log.i(TAG, "DATE:" + date);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("date", date);
        } catch(JSONException jException) {
        }

        // The date also goes to ReservationListSuccessListener, so the listener knows which date
        // the reply was requested for.
        ReservationListRequest reservationListRequest = new ReservationListRequest(this, Request.Method.POST,
                AppController.serviceUrl("getReservationListCustomers"), jsonObject,
                new ReservationListSuccessListener(this, date), new ReservationListErrorListener(this));
        AppController.getInstance().addToRequestQueue(reservationListRequest, "json_obj_req");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press with the drawer already shut leaves the
        // screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wait_list_reservation_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_settings) {
            Intent intent = new Intent(WaitListReservationListActivity.this, SettingsActivity.class);
            // Mode 2 opens settings in edit mode, with the saved values shown in disabled fields
            // and the edit buttons visible.
            intent.putExtra("mode", 2);
            startActivity(intent);
        }
        else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(WaitListReservationListActivity.this, PrivacyPolicyActivity.class);
            startActivity(intent);
        }


        // The drawer closes after every item, including those with no branch above. Returning true
        // displays the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
}
