/*
 * Stand-in for the Dini web service, which can't be had here. It serves the contract the app calls
 * (../shared/SERVICE.md) on 127.0.0.1 with the JDK's HttpServer, keeps its accounts and bookings in
 * memory while it runs, and computes every answer from what it was sent.
 * Run: see README.md. The app reaches it through the dini.service setting.
 */
package com.evretor.dini.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiniService {

    static class Account {
        String name;
        String password;
        int seats;
        int turnaround;
    }

    static class Booking {
        long id;
        String owner;
        boolean waitlist;
        String date;
        JSONObject fields;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private long nextId = 1;

    /** Starts the service on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        DiniService service = new DiniService();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Dini service stand-in: -Ddini.service=http://127.0.0.1:"
                + server.getAddress().getPort() + "/DiniWaitlistAPI/webservices.php");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject reply;
        try {
            String query = exchange.getRequestURI().getQuery();
            String method = query != null && query.startsWith("method=") ? query.substring(7) : "";
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            synchronized (this) {
                reply = answer(method, request, credentials(exchange.getRequestHeaders().getFirst("Authorization")));
            }
        } catch (HttpError e) {
            code = e.code;
            reply = message(e.getMessage());
        } catch (JSONException e) {
            code = 400;
            reply = message("Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String method, JSONObject request, String[] login) throws JSONException, HttpError {
        if (method.equals("signup")) {
            return signUp(request);
        }
        Account account = login == null ? null : accounts.get(login[0]);
        boolean valid = account != null && account.password.equals(login[1]);
        if (method.equals("LoginAuthentication")) {
            if (!valid) {
                return status("fail");
            }
            return status("success").put("restName", account.name).put("restAddress", "")
                    .put("TotalSeats", account.seats).put("Turnaroundtime", account.turnaround);
        }
        if (!isKnown(method)) {
            throw new HttpError(404, "Unknown method " + method);
        }
        if (!valid) {
            throw new HttpError(401, "Invalid credentials");
        }
        String owner = login[0];
        switch (method) {
            case "UpdateTotalSeats":
                account.seats = Integer.parseInt(request.getString("total_seats"));
                account.turnaround = Integer.parseInt(request.getString("turnaround_time"));
                return status("success");
            case "saveWaitlist":
            case "saveReservationlist": {
                Booking booking = new Booking();
                booking.id = nextId++;
                booking.owner = owner;
                booking.waitlist = method.equals("saveWaitlist");
                booking.date = booking.waitlist ? today() : request.getString("date");
                booking.fields = fields(request);
                bookings.add(booking);
                return status("success");
            }
            case "updateWaitlist":
            case "updateReservationlist": {
                Booking booking = find(owner, method.equals("updateWaitlist"), request.getLong("id"));
                if (booking == null) {
                    return status("fail");
                }
                booking.fields = fields(request);
                if (!booking.waitlist && request.has("date")) {
                    booking.date = request.getString("date");
                }
                return status("success");
            }
            case "deleteWaitlist":
            case "deleteReservationlist": {
                Booking booking = find(owner, method.equals("deleteWaitlist"), request.getLong("id"));
                return status(booking != null && bookings.remove(booking) ? "success" : "fail");
            }
            case "getWaitListCustomers":
                return customers(owner, true, today(), "waitlist_customers");
            case "getReservationListCustomers":
                return customers(owner, false, request.getString("date"), "reservationlist_customers");
            case "getWaitList":
                return slots(owner, today(), "waitlist");
            default: // getReservationList
                return slots(owner, request.getString("date"), "reservationlist");
        }
    }

    private static boolean isKnown(String method) {
        return List.of("UpdateTotalSeats", "saveWaitlist", "saveReservationlist", "updateWaitlist",
                "updateReservationlist", "deleteWaitlist", "deleteReservationlist", "getWaitListCustomers",
                "getReservationListCustomers", "getWaitList", "getReservationList").contains(method);
    }

    private JSONObject signUp(JSONObject request) throws JSONException, HttpError {
        String name = request.optString("restaurantName");
        String email = request.optString("clientEmail");
        String password = request.optString("clientPassword");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            throw new HttpError(400, "restaurantName, clientEmail and clientPassword are required");
        }
        if (accounts.containsKey(email)) {
            return status("fail");
        }
        Account account = new Account();
        account.name = name;
        account.password = password;
        accounts.put(email, account);
        return status("success");
    }

    private static JSONObject fields(JSONObject request) throws JSONException {
        return new JSONObject()
                .put("cust_name", request.getString("cust_name"))
                .put("phone_number", request.getString("cust_phone"))
                .put("cust_email", request.getString("cust_email"))
                .put("other_comments", request.optString("other_comments"))
                .put("cover_count", String.valueOf(request.getInt("cover_count")))
                .put("slot", request.getString("slot"));
    }

    private Booking find(String owner, boolean waitlist, long id) {
        for (Booking booking : bookings) {
            if (booking.id == id && booking.owner.equals(owner) && booking.waitlist == waitlist) {
                return booking;
            }
        }
        return null;
    }

    private JSONObject customers(String owner, boolean waitlist, String date, String key) throws JSONException {
        List<Booking> found = new ArrayList<>();
        for (Booking booking : bookings) {
            if (booking.owner.equals(owner) && booking.waitlist == waitlist && booking.date.equals(date)) {
                found.add(booking);
            }
        }
        if (found.isEmpty()) {
            return status("empty");
        }
        found.sort((a, b) -> a.fields.optString("slot").compareTo(b.fields.optString("slot")));
        JSONArray list = new JSONArray();
        for (Booking booking : found) {
            list.put(new JSONObject(booking.fields.toString())
                    .put("booking_id", String.valueOf(booking.id)).put("reservation_date", booking.date));
        }
        return status("success").put(key, list);
    }

    /** The day's slots, every 15 minutes, each with the covers booked in it on that date. */
    private JSONObject slots(String owner, String date, String key) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < 96; i++) {
            String slot = String.format("%02d:%02d:00", i / 4, i % 4 * 15);
            int covers = 0;
            for (Booking booking : bookings) {
                if (booking.owner.equals(owner) && booking.date.equals(date)
                        && booking.fields.getString("slot").equals(slot)) {
                    covers += Integer.parseInt(booking.fields.getString("cover_count"));
                }
            }
            list.put(new JSONObject().put("id", i + 1).put("date", date).put("slot", slot).put("custcount", covers));
        }
        return status("success").put(key, list);
    }

    private static String[] credentials(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    private static JSONObject message(String text) {
        try {
            return new JSONObject().put("message", text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static class HttpError extends Exception {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
