/*
 * Copies the room id shown in a join sheet to the system clipboard when the copy icon is clicked,
 * then shows a short toast, reaching the Context through the holder's JoinRoomClickListener and
 * its adapter.
 */
package app.club.match;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class CopyRoomIdListener implements View.OnClickListener {
    public final JoinRoomClickListener.RoomIdHolder holder;

    public CopyRoomIdListener(JoinRoomClickListener.RoomIdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) holder.listener.parent.context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Reads roomText on every click, so it copies whatever id the latest response wrote there.
        ClipData clip = ClipData.newPlainText("text", holder.roomText.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(holder.listener.parent.context, "Copy successfully", Toast.LENGTH_SHORT).show();
    }
}
