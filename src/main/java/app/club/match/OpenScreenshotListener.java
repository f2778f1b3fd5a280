/*
 * When clicked, starts ScreenshotActivity from the adapter's context and passes the row's room
 * code text as the MyData extra. The text is read at click time, so it matches whatever the row
 * shows then.
 */
package app.club.match;

import android.content.Intent;
import android.view.View;

import com.brilevia.gaming.ScreenshotActivity;

public final class OpenScreenshotListener implements View.OnClickListener {

    public final JoinedMatchAdapter.JoinedMatchViewHolder holder;
    public final JoinedMatchAdapter adapter;

    public OpenScreenshotListener(JoinedMatchAdapter adapter, JoinedMatchAdapter.JoinedMatchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(adapter.context, ScreenshotActivity.class);
        intent.putExtra("MyData", holder.roomCode.getText().toString());
        adapter.context.startActivity(intent);
    }
}
