/*
 * Shows history items in rows inflated from the deposit layout, one item per row. Each bind copies
 * the item's five strings into the row, cuts the date text to its first 11 characters and shows
 * the paid or pending block based on the state text. Every bind and count reads the list that was
 * passed in, so the owner adds to that same list and then calls a notify method.
 */
package app.club.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.gaming.R;

import java.util.ArrayList;
import java.util.List;

public final class DepositAdapter extends RecyclerView.Adapter {
    public final List<HistoryItem> items;

    /**
     * Keeps the caller's list itself, not a copy, so items the caller adds later appear after a
     * notify call.
     */
    public DepositAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deposit, parent, false);
        return new DepositViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DepositViewHolder holder = (DepositViewHolder) viewHolder;
        final HistoryItem item = items.get(position);
        holder.name.setText(item.name);
        holder.date.setText(item.date);
        holder.amount.setText(item.amount);
        holder.method.setText(item.method);
        holder.state.setText(item.state);
        // Every character after index 10 is starred and the stars are stripped, which keeps the
        // first 11 characters: a 19-character text becomes 11 characters, and a text of 11 or
        // fewer is left as it is.
        char[] array = holder.date.getText().toString().toCharArray();
        for (int i = array.length - 1; i > 10; i--) {
            array[i] = '*';
            String output = new String(array).replace("*", "");
            holder.date.setText(output);
        }

        // Only the exact text Pending shows the pending block; any other state shows the paid one.
        // Both visibilities are set on every bind because a recycled row keeps whatever the
        // previous item left.
        if (holder.state.getText().toString().equals("Pending")) {
            holder.paidLayout.setVisibility(View.GONE);
            holder.pendingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.pendingLayout.setVisibility(View.GONE);
            holder.paidLayout.setVisibility(View.VISIBLE);
        }




    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class DepositViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView date;
        public final TextView amount;
        public final TextView method;
        public final TextView state;
        public final LinearLayout paidLayout;
        public final LinearLayout pendingLayout;

        public DepositViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            amount = view.findViewById(R.id.amount);
            method = view.findViewById(R.id.method);
            state = view.findViewById(R.id.state);
            paidLayout = view.findViewById(R.id.paid);
            pendingLayout = view.findViewById(R.id.paid2);

        }
    }

}
