/*
 * Horizontal date picker for a RecyclerView, with one item per LabeledValue whose key is the main
 * date text and whose value is the smaller year line. The public selectedPosition marks one item
 * for highlighting, which the caller changes. Each holder attaches a DateClickListener that reads
 * the package-private listener field and reports the adapter position of a tap. Every item's
 * height is fixed to a tenth of the screen height, measured once in the constructor.
 */
package com.evretor.dini.waitlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evretor.dini.waitlist.R;
import com.evretor.dini.waitlist.model.LabeledValue;

import java.util.ArrayList;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder>{

    private ArrayList<LabeledValue> dates;
    private int layoutResId;
    private Typeface typeface;
    public int selectedPosition = 0;
    private Context context;

    private int itemHeight;

    public class DateViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public TextView dateText;
        public TextView yearText;
        public View lineView;

        public DateViewHolder(View v) {

            super(v);

            rootLayout = v.findViewById(R.id.date_root_layout);
            dateText = v.findViewById(R.id.date_textview);
            yearText = v.findViewById(R.id.year_textview);
            lineView = v.findViewById(R.id.line_date_view);

            // The click handler is attached once, when the holder is created, and not on each
            // bind, because it looks up the holder's current position at tap time.
            v.setOnClickListener(new DateClickListener(this, DateAdapter.this, v));
        }
    }//class date view holder



    public DateAdapter(ArrayList<LabeledValue> list, int layoutResId, Context ctx){

        this.dates = list;
        this.layoutResId = layoutResId;
        this.context = ctx;
        typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Semibold.ttf");

        // ctx must be an Activity, or the cast on the next line throws. itemHeight is 10% of the
        // display height in pixels, computed with integer division, so a 1920-pixel-tall screen
        // gives 192.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        itemHeight = displayMetrics.heightPixels * 10 / 100;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutResId, parent, false);

        return new DateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {

        LabeledValue date = dates.get(position);

        holder.dateText.setText(date.getKey());
        holder.yearText.setText(date.getValue());

        holder.dateText.setTypeface(typeface);
        holder.yearText.setTypeface(typeface);

        // Both branches set the height, both text colours, line visibility and background, so a
        // recycled holder never keeps the selected look. The selected item hides its divider line
        // and uses white text.
        if(selectedPosition == position) {

            holder.rootLayout.getLayoutParams().height = itemHeight;
            holder.yearText.setTextColor(Color.WHITE);
            holder.dateText.setTextColor(Color.WHITE);
            holder.lineView.setVisibility(View.INVISIBLE);

            holder.rootLayout.setBackground(context.getResources().getDrawable(R.color.date_selected_color));
        }
        else {
            holder.rootLayout.getLayoutParams().height = itemHeight;
            holder.yearText.setTextColor(Color.parseColor("#2ad4c6"));
            holder.dateText.setTextColor(Color.parseColor("#275062"));
            holder.lineView.setVisibility(View.VISIBLE);
            holder.rootLayout.setBackground(context.getResources().getDrawable(R.color.date_default_color));
        }

        // The bound LabeledValue is stored as the item view's tag, so a click handler can read the
        // item's data from the view.
        holder.itemView.setTag(date);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }


    /////date click listener
    public interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }
    /**
     * Package-private so DateClickListener in this package can read it; while it is null, taps do
     * nothing.
     */
    OnItemClickListener listener;
    //grab listener
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }

}
