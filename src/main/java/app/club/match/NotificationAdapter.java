/*
 * Shows notification items in a RecyclerView, one row per item, with the title, body and date text
 * taken straight from the item. It keeps the caller's list, so the row count follows that list's
 * current size.
 */
package app.club.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.gaming.R;

import java.util.ArrayList;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {

    public final List<NotificationItem> items;

    /**
     * The list is stored without copying; changes the caller makes appear once the adapter is
     * notified.
     */
    public NotificationAdapter(ArrayList notificationItems) {
        this.items = notificationItems;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final TextView title, body, date;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            body = itemView.findViewById(R.id.body);
            date = itemView.findViewById(R.id.date);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches each row itself.
        return new NotificationViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.notification, recyclerView, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Reads the item at the bound position; a null field shows as empty text.
        NotificationItem item = items.get(position);
        viewHolder.title.setText(item.title);
        viewHolder.body.setText(item.body);
        viewHolder.date.setText(item.date);
    }
}
