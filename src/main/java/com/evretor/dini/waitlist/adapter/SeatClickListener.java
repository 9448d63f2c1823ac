/*
 * Click handler created once per seat holder that passes a tap to the adapter's listener with the
 * row view and the holder's current position.
 */
package com.evretor.dini.waitlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SeatClickListener implements View.OnClickListener {

    final SeatAdapter.SeatViewHolder holder;

    final SeatAdapter adapter;

    final View itemView;

    SeatClickListener (SeatAdapter.SeatViewHolder holder, SeatAdapter adapter, View view){

        this.holder = holder;
        this.adapter = adapter;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {

        if (adapter.listener != null) {

            // Uses the holder's current position, skipping NO_POSITION, which occurs while the
            // item is being removed or its layout is pending.
            int clickedItemPosition = holder.getAdapterPosition();

            if (clickedItemPosition != RecyclerView.NO_POSITION)
                adapter.listener.onItemClick(itemView, clickedItemPosition);
        }
    }
}
