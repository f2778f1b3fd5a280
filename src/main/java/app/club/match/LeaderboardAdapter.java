/*
 * Binds leaderboard entries to rows that show a one-based rank, the decrypted player name and the
 * winning amount. It keeps the caller's list, so entries the caller adds appear once the adapter
 * is notified, but only the first 50 are ever displayed.
 */
package app.club.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.gaming.R;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import crypto.CipherUtil;

public final class LeaderboardAdapter extends RecyclerView.Adapter {

    public final List<LeaderboardEntry> items;

    /**
     * Stores the given list without copying, so later additions by its owner are what counting and
     * binding see.
     */
    public LeaderboardAdapter(ArrayList rankings) {
        this.items = rankings;
    }

    public final class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        public final TextView rank, name, amount;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.idr);
            name = itemView.findViewById(R.id.nametxt);
            amount = itemView.findViewById(R.id.bdttxt);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new LeaderboardViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.leaderboard, recyclerView, false));
    }

    @Override
    public final int getItemCount() {
        // Caps the rows at 50: a list of 120 entries shows ranks 1 to 50, and a list of 7 shows 7.
        return Math.min(items.size(), 50);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaderboardViewHolder viewHolder = (LeaderboardViewHolder) holder;
        LeaderboardEntry entry = items.get(position);
        // The rank comes from the position rather than the data, so the list must already be in
        // rank order.
        viewHolder.rank.setText(String.valueOf(position + 1));
        viewHolder.amount.setText(entry.winning);
        try {
            // If decryption throws one of the listed exceptions, the trace is printed and the name
            // view keeps whatever text the recycled row last held.
            viewHolder.name.setText(CipherUtil.decrypt(entry.name));
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                 InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
    }
}
