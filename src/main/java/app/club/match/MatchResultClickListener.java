package app.club.match;

import android.content.Context;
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

/**
 * Opens a bottom sheet for one match row, copies the row's visible texts into it, and loads that
 * match's player results into a list inside the sheet.
 */
public final class MatchResultClickListener implements android.view.View.OnClickListener {
    public final MatchAdapter2 adapter;
    public final MatchAdapter2.MatchViewHolder holder;

    public MatchResultClickListener(MatchAdapter2 mt, MatchAdapter2.MatchViewHolder mv) {
        adapter = mt;
        holder = mv;
    }

    @Override
    public final void onClick(android.view.View v) {
        MatchAdapter2 mt = adapter;
        MatchAdapter2.MatchViewHolder mv = holder;
        // The layout is inflated with no parent, so it takes its size from the dialog it is set
        // into.
        android.view.View View = ((android.view.LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ludoresultbottom, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mt.context);
        bottomSheetDialog.setContentView(View);
        // The sheet is shown before the request is sent. Its progress bar stays visible until the
        // result listener hides it.
        bottomSheetDialog.show();

        RecyclerView recy = View.findViewById(R.id.resultsolo);
        TextView tm = View.findViewById(R.id.namematch);
        // Header texts are read from the row's views, not from the model, so they show whatever
        // the row last displayed.
        tm.setText(mv.matchName.getText().toString());
        TextView td = View.findViewById(R.id.date);
        td.setText(mv.date.getText().toString());
        TextView tp = View.findViewById(R.id.prizeresult);
        tp.setText(mv.prize.getText().toString());
        TextView tmap = View.findViewById(R.id.map);
        tmap.setText(mv.map.getText().toString());
        TextView te = View.findViewById(R.id.entryresult);
        te.setText(mv.entryFee.getText().toString());

        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(mt.context));
        // This same list instance goes to the adapter and to the listener, so rows the response
        // adds appear without building a new adapter.
        ArrayList playerList = new ArrayList();
        PlayerAdapter adapter = new PlayerAdapter(playerList);
        recy.setAdapter(adapter);
        // table name for the result request, built from the match name without spaces and punctuation
        String matchname = mv.matchName.getText().toString();
        // Example: "Solo #12: Final" becomes "Solo12Final". Hyphens and letters pass through
        // unchanged.
        String re1 = matchname.replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", "");
        String resultname = re1 + "Result";
        ProgressBar progressBar = View.findViewById(R.id.cricle);

        // Every click sends a new request on the app's one queue.
        RequestQueue requestQueue = RequestQueues.of(mt.context);
        StringRequest stringRequest = new PlayerResultRequest(new PlayerResultListener(playerList, adapter, recy, progressBar), new ResultErrorListener(), resultname);
        requestQueue.add(stringRequest);

    }
}
