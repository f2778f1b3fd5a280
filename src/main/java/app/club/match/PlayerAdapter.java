package app.club.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.gaming.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows PlayerResult entries as rows of ID, name and total BDT text, each inflated from the
 * ludoplayerresult layout. The list passed in is kept by reference, so PlayerResultListener can
 * append to it and call notifyDataSetChanged to show the new rows.
 */
public final class PlayerAdapter extends RecyclerView.Adapter {
    public final List<PlayerResult> list;
    public PlayerAdapter(ArrayList playerList) {
        list = playerList;
}

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PlayerViewHolder instances.
        PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        PlayerResult result = list.get(position);
        viewHolder.idText.setText(result.playerId);
        viewHolder.nameText.setText(result.playerName);
        viewHolder.bdtText.setText(result.totalBdt);


    }
    @Override
    public final int getItemCount() {
        return list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one row layout.
        return new PlayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ludoplayerresult, parent, false));
    }

    public final class PlayerViewHolder extends RecyclerView.ViewHolder {
        public final TextView idText;
        public final TextView nameText;
        public final TextView bdtText;

        public PlayerViewHolder(View v) {
            super(v);
            idText = v.findViewById(R.id.idr);
            nameText = v.findViewById(R.id.nametxt);
            bdtText = v.findViewById(R.id.bdttxt);


        }
    }
}
