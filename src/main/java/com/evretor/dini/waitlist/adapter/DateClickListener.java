/*
 * Click handler created once per date holder that forwards a tap to the adapter's item listener,
 * passing the row view and the holder's current position.
 */
package com.evretor.dini.waitlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DateClickListener implements View.OnClickListener {

    final DateAdapter.DateViewHolder holder;

    final DateAdapter adapter;

    final View itemView;

    DateClickListener(DateAdapter.DateViewHolder holder, DateAdapter adapter, View view){

        this.holder = holder;
        this.adapter = adapter;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {

        if (adapter.listener != null) {

            // The position is read at click time so it reflects moves since binding. It is
            // NO_POSITION while the item is removed or its layout is pending, and such taps are
            // dropped.
            int clickedItemPosition = holder.getAdapterPosition();

            if (clickedItemPosition != RecyclerView.NO_POSITION)
                adapter.listener.onItemClick(itemView, clickedItemPosition);
        }
    }
}
