package app.club.match;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the join video link that the last match details answer left in the adapter.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final MatchAdapter adapter;

    public InfoClickListener(MatchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.videoUrl)));
    }
}
