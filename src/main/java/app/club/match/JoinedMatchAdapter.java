/*
 * Shows a list of MatchData as ongoing-match rows, all from one layout. Each bind fills the row's
 * texts and gives the upload button an OpenScreenshotListener built with this adapter and the
 * holder. It also queues a PlayerRequest for the stored email and the match's table name, and the
 * JoinStatusListener built on the holder receives the answer. The request goes out from
 * onBindViewHolder, so every bind sends one, including a rebind when a recycled row scrolls back.
 */
package app.club.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.gaming.R;
import com.brilevia.gaming.RequestQueues;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds MatchData items into ongoing rows and asks the server whether the stored user joined each
 * match: the joined layout (with the screenshot upload) or the join-button layout.
 */
public final class JoinedMatchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<MatchData> matches;

    /**
     * Takes a raw ArrayList and keeps it as the bound list. getItemCount reads its size live, so
     * whoever changes the list must notify the adapter.
     */
    public JoinedMatchAdapter(Context context, ArrayList matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same ongoing layout.
        return new JoinedMatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ludoongoing, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JoinedMatchViewHolder holder = (JoinedMatchViewHolder) viewHolder;
        MatchData item = matches.get(position);
        holder.matchName.setText(item.matchName);
        holder.time.setText(item.time);
        holder.prize.setText(item.prizePool);
        holder.entryFee.setText(item.entryFee);
        holder.type.setText(item.type);
        holder.map.setText(item.map);
        holder.roomCode.setText(item.matchName);
        holder.uploadButton.setOnClickListener(new OpenScreenshotListener(this, holder));

        // With no saved email, the literal "No Data" is posted.
        String email = context.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("Email", "No Data");
        // Same stripping as the join flow, so "Match #12" becomes the table "Match12" here as
        // well.
        String table = item.matchName.replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", "");
        RequestQueues.of(context).add(new PlayerRequest(new JoinStatusListener(holder), new EmptyErrorListener(), email, table));
    }

    @Override
    public final int getItemCount() {
        return matches.size();
    }

    /**
     * Looks up each view once per inflated row, so later binds reuse the references instead of
     * searching again.
     */
    public final class JoinedMatchViewHolder extends RecyclerView.ViewHolder {
        public final TextView matchName;
        public final TextView time;
        public final TextView prize;
        public final TextView entryFee;
        public final TextView type;
        public final TextView map;
        public final TextView roomCode;
        public final LinearLayout joinedLayout;
        public final LinearLayout joinButtonLayout;
        public final Button uploadButton;

        public JoinedMatchViewHolder(View view) {
            super(view);
            matchName = view.findViewById(R.id.matchname);
            time = view.findViewById(R.id.time);
            prize = view.findViewById(R.id.totalprize);
            entryFee = view.findViewById(R.id.entryfee);
            type = view.findViewById(R.id.type);
            map = view.findViewById(R.id.map);
            roomCode = view.findViewById(R.id.roomcode);
            joinedLayout = view.findViewById(R.id.joinedlayout);
            joinButtonLayout = view.findViewById(R.id.joinbtnlayout);
            uploadButton = view.findViewById(R.id.upload);
        }
    }
}
