/*
 * Runs the login and sign-up screen, and skips straight to WaitListReservationListActivity when
 * saved preferences already hold a username, a seat count and a turnaround time. Otherwise the
 * buttons and tabs get click listeners that call back into signIn and signUp. Both methods build a
 * JSON body carrying the device's ANDROID_ID as device_id and queue it on AppController's shared
 * Volley queue. initListeners needs the views found by initViews, and signIn, signUp and the
 * message helpers need the handler and deviceId set in initData. Progress dialogs, toasts and
 * alerts are all posted through that one Handler, so they run on its looper thread whoever calls
 * them.
 */
package com.evretor.dini.waitlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evretor.dini.waitlist.SuperClass.AppController;
import com.evretor.dini.waitlist.SuperClass.BaseActivity;
import com.evretor.dini.waitlist.network.ConnectionChecker;
import com.evretor.dini.waitlist.preferences.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    static String APP_NAME = "Dini Digital Menu";
    boolean isSignedIn = false;
    private TextView copyrightTextView;
    private Button loginButton;
    private Button signUpButton;
    TextView signInTabTextView;
    TextView signUpTabTextView;
    RelativeLayout signUpForm;
    RelativeLayout loginForm;
    private RelativeLayout tabLayout;
    EditText usernameEditText;
    EditText passwordEditText;
    EditText passwordSignupEditText;
    EditText nameEditText;
    EditText emailEditText;
    ConnectionChecker connectionChecker;
    ProgressDialog progressDialog;
    AppPreferences preferences;
    /**
     * Stores a reference to current device's unique device identifier
     */
    private String deviceId;
    /**
     * Created in initData; every progress, toast and dialog runnable goes through it, so it must
     * exist before signIn, signUp or the message helpers run.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // requestWindowFeature must come before setContentView; Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // go full screen
        setContentView(R.layout.activity_login);
        // hide() acts on the support action bar, so the theme must supply one or this call throws
        // a NullPointerException.
        getSupportActionBar().hide();
        usernameEditText = findViewById(R.id.username_edit_text);
        passwordEditText = findViewById(R.id.password_edit_text);
        passwordSignupEditText = findViewById(R.id.password_signup_edit_text);
        nameEditText = findViewById(R.id.name_edit_text);
        emailEditText = findViewById(R.id.email_edit_text);
        copyrightTextView = findViewById(R.id.copyright_text);
        signInTabTextView = findViewById(R.id.sign_in_tab_textview);
        signUpTabTextView = findViewById(R.id.sign_up_tab_textview);
        loginButton = findViewById(R.id.login_button);
        signUpButton = findViewById(R.id.signup_button);
        signUpForm = findViewById(R.id.signup_form);
        loginForm = findViewById(R.id.login_form);
        tabLayout = findViewById(R.id.tab_layout);
        // The three fonts are stored in fields not declared in this class. createFromAsset throws
        // if a font path is missing from the assets folder.
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        semiboldFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Semibold.ttf");
        boldFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
        usernameEditText.setTypeface(regularFont);
        passwordEditText.setTypeface(regularFont);
        passwordSignupEditText.setTypeface(regularFont);
        loginButton.setTypeface(boldFont);
        copyrightTextView.setTypeface(regularFont);
        signInTabTextView.setTypeface(boldFont);
        signUpTabTextView.setTypeface(boldFont);
        signUpButton.setTypeface(boldFont);
    }

    @Override
    public void initData() {
        preferences = new AppPreferences(this);
        connectionChecker = new ConnectionChecker(this);
        /* Check preferences, if available move to next screen */
        if (!preferences.getUsername().isEmpty() && preferences.getTotalSeats() > 0 && preferences.getTurnAroundTime() > 0) {
            // Reached only when all three saved values are usable, for example a saved username
            // with 0 seats stays on this screen. finish() drops this activity from the back stack,
            // but execution continues, so the handler and deviceId are still set.
            Intent intent = new Intent(LoginActivity.this, WaitListReservationListActivity.class);
            startActivity(intent);
            finish();
        }
        handler = new Handler();
        // Get the current device's unique device identifier
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public void initListeners() {
        // The listeners are built with this activity and use the views found in initViews, so
        // initViews must already have run.
        loginButton.setOnClickListener(new LoginClickListener(this));
        signUpTabTextView.setOnClickListener(new SignInTabClickListener(this));
        signInTabTextView.setOnClickListener(new SignUpTabClickListener(this));
        signUpButton.setOnClickListener(new SignUpClickListener(this));
    }

    @Override
    public void initContent() {
    }

    /**
     * Used to validate and parse json string
     **/
    public String getJsonField(String response, String key) {
        // The key is read as a string from the parsed response. Malformed JSON or a missing key is
        // caught and leaves null, so callers must handle null. For example, {"status":"ok"} with
        // key status gives ok, and with key error gives null.
        String value = null;

        try {
            JSONObject jsonResponse = new JSONObject(response);
            value = jsonResponse.getString(key);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }

    final void signUp() {
        // When signUp runs on the handler's own thread, the posted dialog appears only after this
        // method returns, by which time the request is already queued.
        handler.post(new SignUpProgressDialogRunnable(this));

        /* Prepare the sign up request object */
        JSONObject request = new JSONObject();
        try {
            /* Sign up request parameters are not the same as login request parameters */
            /* These parameters should be sent to the web service to create a new account */
            request.put("restaurantName", nameEditText.getText().toString().trim());
            // Inputs are trimmed, so a field holding only spaces is sent as an empty string.
            request.put("clientEmail", emailEditText.getText().toString().trim());
            request.put("clientPassword", passwordSignupEditText.getText().toString().trim());
            // Add the unique device identifier to the sign up request
            request.put("device_id", deviceId);
        } catch (JSONException e) {
        }


        // Sign-up reuses the LoginRequest class but passes the signup slug to
        // AppController.serviceUrl. The reply goes to SignUpResponseListener or
        // SignUpErrorListener.
        JsonObjectRequest jsonObjectRequest = new LoginRequest(this, Request.Method.POST, AppController.serviceUrl("signup"), request, new SignUpResponseListener(this), new SignUpErrorListener(this));
        // Volley's DefaultRetryPolicy takes a first timeout in milliseconds, a retry count and a
        // backoff multiplier. Here the first attempt waits 20000 ms, and Volley's default count
        // and multiplier decide the retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void showToast(String msg) {
        // Posting lets this be called from any thread; the toast runnable runs on the handler's
        // looper.
        handler.post(new LoginToastRunnable(this, msg));
    }

    final void showAlert(String message) {
        // Posted like the toast, so network callbacks can raise the dialog without touching views
        // directly.
        handler.post(new MessageDialogRunnable(this, message));
    }


    /**
     * The request body holds only device_id; this method does not read usernameEditText or
     * passwordEditText.
     */
    final void signIn() {
        /* sign in */
        handler.post(new LoginProgressDialogRunnable(this));

        /* Prepare the login request object */
        JSONObject request = new JSONObject();
        try {
            /* Add the unique device identifier to the login request */
            request.put("device_id", deviceId);
        } catch (JSONException e) {
        }

        // No retry policy is set here, unlike signUp, so the request keeps whatever policy
        // LoginRequest2 or Volley gives it. Success goes to LoginSuccessResponseListener and
        // failure to LoginErrorListener.
        LoginRequest2 jsonObjectRequest = new LoginRequest2(this, Request.Method.POST, AppController.serviceUrl("LoginAuthentication"), request, new LoginSuccessResponseListener(this), new LoginErrorListener(this));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public void displayMessage(String text){
        // Same posting pattern as showToast, using LoginMessageToastRunnable.
        handler.post(new LoginMessageToastRunnable(this, text));
    }
}
