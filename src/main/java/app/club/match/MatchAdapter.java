/*
 * Shows joinable matches in rows inflated from the ludomatch layout. Each bind copies the match's
 * text into the row and drives the progress bar and spots-left text from the needed and joined
 * counts. It then attaches join, room and info click handlers and posts a request whose reply goes
 * to a MatchDetailsListener for this row. That request carries the saved login email and a table
 * name made by stripping symbols from the match name.
 */
package app.club.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.brilevia.gaming.R;
import com.brilevia.gaming.RequestQueues;

import java.util.ArrayList;
import java.util.List;

public final class MatchAdapter extends RecyclerView.Adapter {

    public final List<JoinableMatch> matches;
    public final Context context;
    public String videoUrl = "";
    public String title,label,subtitle;

    /**
     * Keeps the caller's list rather than a copy; the context is later used to read preferences
     * and to get the request queue.
     */
    public MatchAdapter(Context context, ArrayList matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ludomatch, parent,
                false);
        return new MatchViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MatchViewHolder holder = (MatchViewHolder) viewHolder;
        final JoinableMatch item = matches.get(position);
        holder.matchName.setText(item.matchName);
        holder.time.setText(item.time);
        holder.prize.setText(item.prizePool);
        holder.entryFee.setText(item.entryFee);
        holder.type.setText(item.type);
        holder.map.setText(item.map);
        holder.needed.setText(item.needed);
        holder.joined.setText(item.joined);
        // The needed and joined texts must be plain integers, or parseInt throws and the bind
        // fails. With needed 10 and joined 4, the bar spans 10, shows 4, and the text reads Only 6
        // spots left.
        holder.progressBar.setMax(Integer.parseInt(holder.needed.getText().toString()));
        holder.progressBar.setProgress(Integer.parseInt(holder.joined.getText().toString()));
        holder.spotsLeft.setText("Only " + (Integer.parseInt(holder.needed.getText().toString()) - Integer.parseInt(holder.joined.getText().toString())) + " spots left");

        // The join and room handlers are created on each bind, so they hold this row's current
        // item rather than one from an earlier use of the row.
        holder.joinButton.setOnClickListener(new JoinClickListener(this, holder, item,holder, holder.spotsLeft));

        holder.roomButton.setOnClickListener(new JoinRoomClickListener(this, item,holder));

        holder.infoButton.setOnClickListener(new InfoClickListener(this));


        // Falls back to the text No Data when no email is saved, and that text is then sent as the
        // email.
        String email = context.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("Email", "No Data");
        // Removes spaces and the listed symbols but keeps letters, digits and unlisted symbols
        // such as hyphens and parentheses, so Match #12: Solo becomes Match12Solo.
        String table = holder.matchName.getText().toString().replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", "");

        // Each bind sends one request on the app's one queue, so rebinding a recycled row sends
        // another request.
        RequestQueue queue = RequestQueues.of(context);
        MatchDetailsListener requestListener = new MatchDetailsListener(this, holder,holder, email, table);
        JoinMatchErrorListener errorListener = new JoinMatchErrorListener();
        JoinMatchRequest request = new JoinMatchRequest(requestListener, errorListener, email, holder, table);
        queue.add(request);

    }

    @Override
    public final int getItemCount() {
        return matches.size();
    }

    /**
     * Looks up each view once per inflated row, so a bind only sets values.
     */
    public final class MatchViewHolder extends RecyclerView.ViewHolder {
        public final TextView matchName;
        public final TextView prize;
        public final TextView entryFee;
        public final TextView type;
        public final TextView map;
        public final TextView needed;
        public final TextView joined;
        public final TextView spotsLeft;
        public final TextView time;
        public final Button joinButton;
        public final Button roomButton;
        public final Button infoButton;
        public final ProgressBar progressBar;

        public MatchViewHolder(View view) {
            super(view);
            matchName = view.findViewById(R.id.matchname);
            prize = view.findViewById(R.id.totalprize);
            entryFee = view.findViewById(R.id.entryfee);
            type = view.findViewById(R.id.type);
            map = view.findViewById(R.id.map);
            needed = view.findViewById(R.id.need);
            joined = view.findViewById(R.id.join);
            spotsLeft = view.findViewById(R.id.spot);
            time = view.findViewById(R.id.time);
            joinButton = view.findViewById(R.id.joinbtn);
            roomButton = view.findViewById(R.id.roombtn);
            infoButton = view.findViewById(R.id.matchinfo);
            progressBar = view.findViewById(R.id.progressbar);
            LinearLayout main = view.findViewById(R.id.main);
        }
    }
}
