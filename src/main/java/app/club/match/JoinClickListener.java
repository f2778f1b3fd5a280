/*
 * When an upcoming match's row is clicked, shows a bottom sheet filled from the JoinableMatch and
 * from the row's spots-left text. The sheet's join button gets a JoinNowClickListener that holds
 * this listener and reaches the match and the adapter's context through it. The cancel button gets
 * a DismissClickListener for the sheet.
 */
package app.club.match;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilevia.gaming.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the join sheet for one upcoming row: the match, its entry fee and spots left, a join button
 * that posts the join and a cancel button.
 */
public final class JoinClickListener implements View.OnClickListener {
    public final MatchAdapter parent;
    public final MatchAdapter.MatchViewHolder matchHolder;
    public final JoinableMatch match;
    public final MatchAdapter.MatchViewHolder joinHolder;
    /**
     * The row's own view, read when the click happens, so the sheet shows whatever count the row
     * displays at that moment.
     */
    public final TextView spotsLeft;

    public JoinClickListener(MatchAdapter parent, MatchAdapter.MatchViewHolder matchHolder, JoinableMatch match,
                             MatchAdapter.MatchViewHolder joinHolder, TextView spotsLeft) {
        this.parent = parent;
        this.matchHolder = matchHolder;
        this.match = match;
        this.joinHolder = joinHolder;
        this.spotsLeft = spotsLeft;
    }

    @Override
    public final void onClick(View view) {
        // A fresh sheet is inflated on every click; nothing is reused between clicks.
        View sheetView = LayoutInflater.from(parent.context).inflate(R.layout.ludojoin, null);
        BottomSheetDialog dialog = new BottomSheetDialog(parent.context);
        dialog.setContentView(sheetView);
        dialog.show();

        TextView matchName = sheetView.findViewById(R.id.matchname);
        matchName.setText(match.matchName);
        TextView entryFee = sheetView.findViewById(R.id.entryfee);
        entryFee.setText(match.entryFee);
        TextView spots = sheetView.findViewById(R.id.spot);
        spots.setText(spotsLeft.getText().toString());

        Button joinButton = sheetView.findViewById(R.id.joinbtn);
        ProgressBar progressBar = sheetView.findViewById(R.id.progressbar);
        // The join listener receives this object rather than the match, and reads owner.match and
        // owner.parent.context from it when tapped.
        joinButton.setOnClickListener(new JoinNowClickListener(this, joinButton, progressBar));
        Button cancelButton = sheetView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DismissClickListener(dialog));
    }
}
