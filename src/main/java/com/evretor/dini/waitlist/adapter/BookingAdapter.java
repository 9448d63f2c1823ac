/*
 * Fills a list view with one row per booking, showing the slot time, customer name, phone,
 * comments and cover count, plus an icon chosen by the cover count. The list is held by reference,
 * so the caller's later changes show on the next redraw. Rows are recycled through a holder kept
 * in each row view's tag, so findViewById runs only when a row is first inflated. Each bind then
 * sets the fonts, the text and the image again.
 */
package com.evretor.dini.waitlist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evretor.dini.waitlist.R;
import com.evretor.dini.waitlist.model.Booking;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BookingAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<Booking> bookings;
    private LayoutInflater inflater;

    private Typeface regularFont;
    private Typeface semiboldFont;
    private Typeface boldFont;

    /**
     * Loads its own three typefaces from the context's assets once here, rather than using
     * BaseActivity's static fields, so it does not depend on any activity having been created
     * first.
     */
    public BookingAdapter(ArrayList<Booking> bookings, Context ctx) {
        this.bookings = bookings;
        this.context = ctx;
        regularFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans-Regular.ttf");
        semiboldFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans-Semibold.ttf");
        boldFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/OpenSans-Bold.ttf");
    }

    @Override
    public int getCount() {
        return bookings.size();
    }

    @Override
    public Object getItem(int position) {
        return bookings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids are only stable while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final Booking booking = bookings.get(position);

        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        ViewHolder holder;

        Log.i("ADAPTER", "getview");

        // A null convertView means no recycled row is available: inflate a new one and cache its
        // child views in a ViewHolder stored as the tag. Otherwise the tag set here is read back,
        // which relies on every row coming from this branch.
        if (convertView == null) {

            Log.i("ADAPTER", "create");

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.booking_row_item_layout, parent, false);

            holder.slotText = convertView.findViewById(R.id.slot_textview);
            holder.nameText = convertView.findViewById(R.id.customer_name_textview);
            holder.phoneText = convertView.findViewById(R.id.customer_phone_textview);
            holder.commentsText = convertView.findViewById(R.id.other_comments_textview);
            holder.coverCountText = convertView.findViewById(R.id.covercount_textview);
            holder.coverImage = convertView.findViewById(R.id.cover_imageview);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Fonts are applied on every bind, not only on creation, so a recycled row always ends up
        // with the same look.
        holder.slotText.setTypeface(regularFont);
        holder.nameText.setTypeface(boldFont);
        holder.phoneText.setTypeface(regularFont);
        holder.commentsText.setTypeface(regularFont);
        holder.coverCountText.setTypeface(regularFont);

        String time = booking.getSlot();

        // Slots arrive as 24-hour "HH:mm:ss" and are shown in 12-hour form, so "14:05:00" becomes
        // "02:05 PM". If parsing fails, the exception is only printed and the raw slot string is
        // shown unchanged.
        DateFormat inputFormatter = new SimpleDateFormat("HH:mm:ss");
        DateFormat outputFormatter = new SimpleDateFormat("hh:mm aa");

        try {
            Date date = inputFormatter.parse(time);
            time = outputFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each text is built by concatenating with an empty string, so the numeric cover count and
        // any non-string value turn into text.
        holder.slotText.setText("" + time);
        holder.nameText.setText("" + booking.getCustomerName());
        holder.phoneText.setText("" + booking.getPhoneNumber());
        holder.commentsText.setText("" + booking.getOtherComments());
        holder.coverCountText.setText("" + booking.getCoverCount());


        // For a count of zero or less the image is cleared, so a recycled row shows none.
        if (booking.getCoverCount() == 1) {
            holder.coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.person));
        }
        else if (booking.getCoverCount() == 2) {
            holder.coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_person2));
        }
        else if (booking.getCoverCount() > 2) {
            holder.coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.person3));
        }
        else {
            holder.coverImage.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Caches the six child views of one inflated row so later binds skip the lookups.
     */
    private static class ViewHolder {

        TextView slotText;
        TextView nameText;
        TextView phoneText;
        TextView commentsText;
        TextView coverCountText;
        ImageView coverImage;
    }

}
