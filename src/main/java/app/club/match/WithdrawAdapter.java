/*
 * Lists withdraw requests, binding each item's name, date, amount, method and state to a row. It
 * shortens the date to its first 11 characters and shows the pending panel for the state "Pending"
 * and the paid panel otherwise. It keeps the caller's list, so the row count follows that list.
 */
package app.club.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.gaming.R;

import java.util.ArrayList;
import java.util.List;

public final class WithdrawAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<WithdrawItem> items;

    public WithdrawAdapter(Context context, ArrayList withdrawItemList) {
        this.context = context;
        this.items = withdrawItemList;
    }

    public final class WithdrawViewHolder extends RecyclerView.ViewHolder {

        public final TextView name, date, amount, method, state;
        public final LinearLayout paidView, pendingView;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
            method = itemView.findViewById(R.id.method);
            state = itemView.findViewById(R.id.state);
            paidView = itemView.findViewById(R.id.paid);
            pendingView = itemView.findViewById(R.id.paid2);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new WithdrawViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.withdraw, recyclerView, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawViewHolder viewHolder = (WithdrawViewHolder) holder;
        WithdrawItem withdraw = items.get(position);
        viewHolder.name.setText(withdraw.name);
        viewHolder.date.setText(withdraw.date);
        viewHolder.amount.setText(withdraw.amount);
        viewHolder.method.setText(withdraw.method);
        viewHolder.state.setText(withdraw.state);

        // Keeps only the first 11 characters of the date text.
        char[] word = viewHolder.date.getText().toString().toCharArray();
        // From the last character down to index 11, each character is replaced with '*' and all
        // asterisks are stripped before the view is set again. A 14-character text therefore keeps
        // indices 0 to 10, and any asterisk already among those is removed too. Text of 11
        // characters or fewer is left as bound.
        for (int i = word.length - 1; i > 10; i--) {
            word[i] = '*';
            viewHolder.date.setText((new String(word)).replace("*", ""));
        }

        // Compares the state exactly as bound, so "pending" in another case shows the paid panel.
        // Both panels are set on every bind because recycled rows keep the previous item's
        // visibility.
        if (viewHolder.state.getText().toString().equals("Pending")) {
            viewHolder.paidView.setVisibility(View.GONE);
            viewHolder.pendingView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pendingView.setVisibility(View.GONE);
            viewHolder.paidView.setVisibility(View.VISIBLE);
        }
    }
}
