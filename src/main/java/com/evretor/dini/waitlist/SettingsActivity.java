/*
 * Screen for the restaurant's total seat count and turnaround time, opened in add mode (1) or edit
 * mode (2) through the mode intent extra. initViews binds and styles the views and reads the mode.
 * initData loads preferences and the device id and sets field state for that mode. initListeners
 * gives the two edit buttons and the submit button their own listener classes. updateTotalSeats
 * posts both values with the device id to the UpdateTotalSeats service through
 * SettingsAuthRequest, and the reply goes to the settings response or error listener.
 */
package com.evretor.dini.waitlist;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.evretor.dini.waitlist.SuperClass.AppController;
import com.evretor.dini.waitlist.SuperClass.BaseActivity;
import com.evretor.dini.waitlist.preferences.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {

    AppPreferences preferences;
    static String TAG = "Dini waitlist";

    /**
     * Set from the intent in initViews. Any other value, including 0 when the extra is missing,
     * skips every mode branch: the action bar stays as the theme sets it and both fields stay
     * empty and editable.
     */
    int mode;  //1: add, 2: edit

    private TextView settingsTitleTextView;
    private TextView totalSeatsTextView;
    private TextView turnAroundTimeTextView;
    private TextView titleInAddTextView;
    EditText totalSeatsEditText;
    EditText turnAroundTimeEditText;
    private Button submitButton;
    ImageButton editTotalSeatsButton;
    ImageButton editTurnAroundTimeButton;

    /**
     * Android secure device ID, sent as device_id in the update body.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // initData branches on mode as well, so initViews must run before it or every mode branch
        // there is skipped.
        mode = getIntent().getIntExtra("mode", 0);
        // Edit mode shows an up arrow with an empty title, and onOptionsItemSelected finishes the
        // screen when it is tapped. Add mode hides the action bar entirely, so there is no up
        // arrow.
        if (2 == mode) {
            setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        else if (1 == mode) {
            getSupportActionBar().hide();
        }

        settingsTitleTextView = findViewById(R.id.title_settings_textview);
        totalSeatsTextView = findViewById(R.id.total_seats_textview);
        turnAroundTimeTextView = findViewById(R.id.turn_around_time_textview);
        titleInAddTextView = findViewById(R.id.title_in_add_textview);

        totalSeatsEditText = findViewById(R.id.total_seats_edittext);
        turnAroundTimeEditText = findViewById(R.id.turn_around_time_edittext);
        submitButton = findViewById(R.id.submit_settings_button);
        editTotalSeatsButton = findViewById(R.id.edit_total_seats_button);
        editTurnAroundTimeButton = findViewById(R.id.edit_turn_around_time_button);

        settingsTitleTextView.setTypeface(boldFont);
        titleInAddTextView.setTypeface(boldFont);
        totalSeatsTextView.setTypeface(regularFont);
        turnAroundTimeTextView.setTypeface(regularFont);
        totalSeatsEditText.setTypeface(regularFont);
        turnAroundTimeEditText.setTypeface(regularFont);
        submitButton.setTypeface(semiboldFont);

    }

    @Override
    public void initData() {
        preferences = new AppPreferences(SettingsActivity.this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        if (1 == mode) {
            // Add mode hides the edit buttons and shows the add title, leaving both fields enabled
            // and empty for first entry.
            editTotalSeatsButton.setVisibility(View.GONE);
            editTurnAroundTimeButton.setVisibility(View.GONE);
            titleInAddTextView.setVisibility(View.VISIBLE);
        } else if (2 == mode) {
            // Edit mode disables both fields and fills them with the saved values, so submitting
            // without changes sends the stored numbers back. Appending an empty string turns each
            // stored number into text for setText.
            totalSeatsEditText.setEnabled(false);
            turnAroundTimeEditText.setEnabled(false);

            editTotalSeatsButton.setVisibility(View.VISIBLE);
            editTurnAroundTimeButton.setVisibility(View.VISIBLE);
            titleInAddTextView.setVisibility(View.GONE);

            totalSeatsEditText.setText(preferences.getTotalSeats() + "");
            turnAroundTimeEditText.setText(preferences.getTurnAroundTime() + "");
        }

    }

    @Override
    public void initListeners() {

        // Each listener receives this activity, which is why the edit texts, the edit buttons and
        // updateTotalSeats are package-visible rather than private.
        editTurnAroundTimeButton.setOnClickListener(new SettingsHideTotalSeatsClickListener(this));
        editTotalSeatsButton.setOnClickListener(new SettingsHideTurnAroundClickListener(this));
        submitButton.setOnClickListener(new SettingsSubmitClickListener(this));
    }

    @Override
    public void initContent() {

    }

    final void updateTotalSeats() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value is sent as the trimmed text of its field, not as a number. For example, "
            // 40 " goes out as "40", and an empty field sends an empty string.
            jsonObject.put("device_id", deviceId);
            jsonObject.put("total_seats", totalSeatsEditText.getText().toString().trim());
            jsonObject.put("turnaround_time", turnAroundTimeEditText.getText().toString().trim());
        } catch(JSONException jException) {
        }
        Log.i(TAG, "JSON:" + jsonObject.toString());
        // serviceUrl builds the endpoint from the service name. The request is queued under the
        // json_obj_req tag, which the list requests in this package also use, and the reply
        // arrives later on one of the two listeners.
        String url = AppController.serviceUrl("UpdateTotalSeats");

        SettingsAuthRequest settingsAuthRequest = new SettingsAuthRequest(this, Request.Method.POST,
                url, jsonObject, new SettingsUpdateResponseListener(this), new SettingsErrorListener(this));
        AppController.getInstance().addToRequestQueue(settingsAuthRequest, "json_obj_req");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The up arrow exists only in edit mode, and finishing returns to whichever screen opened
        // settings. The event still goes on to the superclass, and its result is returned.
        if (id == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
