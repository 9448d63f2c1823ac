/*
 * Row of reservation time slots for a RecyclerView. Each slot's 24-hour time is reformatted to
 * 12-hour text with a dot separator, and its line image and colour are chosen from three states:
 * selected, full (no available seats), or open. A SlotClickListener attached to each holder
 * reports taps through the package-private listener field, and the caller sets selectedPosition.
 */
package com.evretor.dini.waitlist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evretor.dini.waitlist.R;
import com.evretor.dini.waitlist.model.ReservationSlot;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.SlotViewHolder>{

    private ArrayList<ReservationSlot> slots;
    private int layoutResId;
    private Typeface typeface;
    /**
     * Starts at 0, so the first slot is highlighted before any tap.
     */
    public int selectedPosition = 0;
    private Context context;

    public class SlotViewHolder extends RecyclerView.ViewHolder {

        public TextView slotText;
        public ImageView slotLineImage;

        public SlotViewHolder(View v) {

            super(v);

            slotText = v.findViewById(R.id.slot_value_textview);
            slotLineImage = v.findViewById(R.id.slot_line_imageview);

            // Attached once per holder; the tap position is looked up at click time, not captured
            // here.
            v.setOnClickListener(new SlotClickListener(this, SlotAdapter.this, v));
        }
    }

    public SlotAdapter(ArrayList<ReservationSlot> list, int layoutResId, Context ctx){

        this.slots = list;
        this.layoutResId = layoutResId;
        this.context = ctx;
        typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Semibold.ttf");

    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutResId, parent, false);

        return new SlotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {

        ReservationSlot slot = slots.get(position);
        String time = slot.getTimeSlot();

            ////// convert the time format to : 8.15 PM style ///////////////////
            DateFormat inputFormatter = new SimpleDateFormat("HH:mm:ss");
            // The dot in the pattern gives "13:30:00" as "01.30 PM". If parsing fails, the
            // exception is printed and the unparsed slot string is displayed.
            DateFormat outputFormatter = new SimpleDateFormat("hh.mm aa");

            try {
                Date date = inputFormatter.parse(time);
                time = outputFormatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //////////////////////////////////////////////////////////////////////


        holder.slotText.setText(time);
        holder.slotText.setTypeface(typeface);

        // The selected state is checked first, so a selected slot with zero available seats still
        // shows the selected image and colour, not the filled one. Each branch sets both the image
        // and the colour, so recycled holders are reset.
        if(selectedPosition == position) {
            holder.slotLineImage.setImageResource(R.drawable.slot_selected);
            holder.slotText.setTextColor(context.getResources().getColor(R.color.slot_selected_color));
        }
        else if (slot.getAvailableSeats()==0) {
            holder.slotLineImage.setImageResource(R.drawable.slot_filled);
            holder.slotText.setTextColor(context.getResources().getColor(R.color.filled_slot_color));
        }
        else {
            holder.slotLineImage.setImageResource(R.drawable.slot_line);
            holder.slotText.setTextColor(context.getResources().getColor(R.color.date_text_color));
        }

        // The ReservationSlot itself is kept as the item view's tag for click handling.
        holder.itemView.setTag(slot);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }


    /////slot click listener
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
