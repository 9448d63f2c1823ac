/*
 * Click handler created once per slot holder that forwards a tap to the adapter's listener with
 * the row view and the holder's current position.
 */
package com.evretor.dini.waitlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SlotClickListener implements View.OnClickListener {

    final SlotAdapter.SlotViewHolder holder;

    final SlotAdapter adapter;

    final View itemView;

    SlotClickListener (SlotAdapter.SlotViewHolder holder, SlotAdapter adapter, View view){

        this.holder = holder;
        this.adapter = adapter;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {

        if (adapter.listener != null) {

            // The position is read at tap time, and NO_POSITION is skipped because it signals an
            // item being removed or a layout still pending.
            int clickedItemPosition = holder.getAdapterPosition();

            if (clickedItemPosition != RecyclerView.NO_POSITION)
                adapter.listener.onItemClick(itemView, clickedItemPosition);
        }
    }
}
