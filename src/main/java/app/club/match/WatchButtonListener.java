/*
 * Opens the holder's watchUrl in whatever app handles a view intent, starting it with the
 * adapter's context.
 */
package app.club.match;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Watch link that the row's bind stored on the holder.
 */
public final class WatchButtonListener implements View.OnClickListener {
    public final MatchAdapter2 adapter;
    public final MatchAdapter2.MatchViewHolder holder;

    public WatchButtonListener(MatchAdapter2 adapter, MatchAdapter2.MatchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Reads watchUrl at click time, so a recycled holder uses whatever its latest bind left
        // there.
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(holder.watchUrl)));
    }
}
