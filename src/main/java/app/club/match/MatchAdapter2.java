/*
 * Binds a list of WatchMatch records to result rows in a RecyclerView. On each bind, the match's
 * text fields are copied into the row's MatchViewHolder, and the row gets fresh click listeners:
 * WatchButtonListener for the watch button and MatchResultClickListener for the result button.
 * Both listeners are given the adapter and the holder. MatchResultClickListener later reads the
 * match's values back from the holder's TextViews, not from the list.
 */
package app.club.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.gaming.R;

import java.util.ArrayList;
import java.util.List;

public final class MatchAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final List<WatchMatch> matches;

    /**
     * The list is kept by reference, not copied. Later changes to it show only after the adapter
     * is notified.
     */
    public MatchAdapter2(Context context, ArrayList matchList) {
        this.context = context;
        this.matches = matchList;
    }

    @Override
    public final int getItemCount() {
        return matches.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the ludoresult layout. viewType is ignored because there is only one
        // row type.
        return new MatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ludoresult, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        WatchMatch match = matches.get(position);
        viewHolder.matchName.setText(match.matchName);
        viewHolder.date.setText(match.time);
        viewHolder.prize.setText(match.prizePool);
        viewHolder.entryFee.setText(match.entryFee);
        viewHolder.matchType.setText(match.type);
        viewHolder.map.setText(match.map);
        // The watch link is stored on the holder as text next to the row's other values. The
        // holder keeps no link back to its WatchMatch.
        viewHolder.watchUrl = String.valueOf(match.watch);
        // New listeners are made on each bind, so a recycled holder's buttons replace the old
        // row's listeners and act on the match just bound.
        WatchButtonListener watchClickListener = new WatchButtonListener(this, viewHolder);
        viewHolder.watchButton.setOnClickListener(watchClickListener);
        MatchResultClickListener matchResultClickListener = new MatchResultClickListener(this, viewHolder);
        viewHolder.resultButton.setOnClickListener(matchResultClickListener);
    }


    public final class MatchViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView entryFee;
        public final Button resultButton;
        public final Button watchButton;
        public final TextView map;
        public final TextView matchName;
        public final TextView matchType;
        public final TextView prize;
        /**
         * Not final because each bind overwrites it; it is the only holder field set outside the
         * constructor.
         */
        public String watchUrl;

        public MatchViewHolder(View view) {
            super(view);
            matchName = view.findViewById(R.id.matchname);
            date = view.findViewById(R.id.date);
            prize = view.findViewById(R.id.totalprize);
            entryFee = view.findViewById(R.id.entryfee);
            matchType = view.findViewById(R.id.type);
            map = view.findViewById(R.id.map);
            watchButton = view.findViewById(R.id.watch);
            resultButton = view.findViewById(R.id.result);
        }
    }
}
