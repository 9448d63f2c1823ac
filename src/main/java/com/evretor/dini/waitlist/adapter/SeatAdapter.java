/*
 * Grid or list of cover counts for a RecyclerView: each Integer is shown as text, and the item at
 * the public selectedPosition gets the selected background and white text. A SeatClickListener
 * attached to each holder reports taps through the package-private listener field, and the caller
 * updates selectedPosition.
 */
package com.evretor.dini.waitlist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evretor.dini.waitlist.R;

import java.util.ArrayList;

public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatViewHolder>{

    private ArrayList<Integer> seats;
    private int layoutResId;
    private Typeface typeface;
    /**
     * Starts at 0, so the first item shows as selected before any tap; nothing in the adapter
     * changes it.
     */
    public int selectedPosition = 0;
    private Context context;

    public class SeatViewHolder extends RecyclerView.ViewHolder {

        public TextView seatText;

        public SeatViewHolder(View v) {

            super(v);

            seatText = v.findViewById(R.id.cover_count_textview);

            // Attached once per holder; the listener resolves the position itself when a tap
            // happens.
            v.setOnClickListener(new SeatClickListener(this, SeatAdapter.this, v));
        }
    }

    public SeatAdapter(ArrayList<Integer> list, int layoutResId, Context ctx){

        this.seats = list;
        this.layoutResId = layoutResId;
        this.context = ctx;
        typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Semibold.ttf");

    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutResId, parent, false);

        return new SeatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position) {

        int seat = seats.get(position);

        holder.seatText.setText("" + seat);
        holder.seatText.setTypeface(typeface);

        // Both branches reset background and text colour, so recycled holders switch cleanly
        // between the selected and default looks.
        if(selectedPosition == position) {
            holder.seatText.setBackground(context.getResources().getDrawable(R.drawable.seat_selected));
            holder.seatText.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            holder.seatText.setBackground(context.getResources().getDrawable(R.drawable.seat));
            holder.seatText.setTextColor(context.getResources().getColor(R.color.date_text_color));
        }

        // The seat count is stored as a boxed Integer tag on the item view.
        holder.itemView.setTag(seat);
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }


    /////seat click listener
    public interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }
    // Listener notified when an item is clicked.
    OnItemClickListener listener;
    // Sets the listener notified when an item is clicked.
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }

}
