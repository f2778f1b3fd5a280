/*
 * Opens a bottom sheet with the results for the clicked row. It copies the row's name, date,
 * prize, map and entry fee from the holder's TextViews into the sheet and attaches an empty
 * PlayerAdapter. It then sends a PlayerResultRequest whose PlayerResultListener fills that same
 * list and adapter when the reply arrives. The sheet is shown before the request goes out, so it
 * first appears with no players.
 */
package app.club.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.brilevia.gaming.R;
import com.brilevia.gaming.RequestQueues;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class MatchResultClickListener implements View.OnClickListener {
    public final MatchAdapter2 adapter;
    public final MatchAdapter2.MatchViewHolder holder;

    public MatchResultClickListener(MatchAdapter2 adapter, MatchAdapter2.MatchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        View sheetView = ((LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ludoresultbottom, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(adapter.context);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();

        // These views come from the sheet's own layout, so they are looked up only after it is
        // inflated.
        RecyclerView recyclerView = sheetView.findViewById(R.id.resultsolo);
        TextView nameText = sheetView.findViewById(R.id.namematch);
        nameText.setText(holder.matchName.getText().toString());
        TextView dateText = sheetView.findViewById(R.id.date);
        dateText.setText(holder.date.getText().toString());
        TextView prizeText = sheetView.findViewById(R.id.prizeresult);
        prizeText.setText(holder.prize.getText().toString());
        TextView mapText = sheetView.findViewById(R.id.map);
        mapText.setText(holder.map.getText().toString());
        TextView entryText = sheetView.findViewById(R.id.entryresult);
        entryText.setText(holder.entryFee.getText().toString());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context));
        // One list instance is shared by the adapter and the response listener. The listener
        // appends to it and then notifies the adapter.
        ArrayList playerList = new ArrayList();
        PlayerAdapter playerAdapter = new PlayerAdapter(playerList);
        recyclerView.setAdapter(playerAdapter);
        // table name for the result request, built from the match name without spaces and punctuation
        String matchname = holder.matchName.getText().toString();
        // For example, "Ludo #5, Final" loses its space, "#" and comma to become "Ludo5Final", and
        // resultname becomes "Ludo5FinalResult". Characters outside the class, such as "-" or "(",
        // are kept.
        String table = matchname.replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", "");
        String resultname = table + "Result";
        // PlayerResultListener hides this spinner once a reply is parsed.
        ProgressBar progressBar = sheetView.findViewById(R.id.cricle);

        // Every click sends a new request on the app's one queue.
        RequestQueue requestQueue = RequestQueues.of(adapter.context);
        StringRequest stringRequest = new PlayerResultRequest(new PlayerResultListener(playerList, playerAdapter, recyclerView, progressBar), new ResultErrorListener(), resultname);
        requestQueue.add(stringRequest);

    }
}
