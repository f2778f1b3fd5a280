/*
 * Handles the exit sheet's confirm button. It reaches the home activity through the opener's
 * field, starts the home screen, sends the task to the background and then ends the app's own
 * process.
 */
package com.brilevia.gaming;

import android.content.Intent;
import android.view.View;

public final class ExitContactListener implements View.OnClickListener {
    public final ExitSheetOpener opener;

    public ExitContactListener(ExitSheetOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onClick(View view) {
        opener.activity.startActivity(new Intent(opener.activity, HomeActivity.class));
        opener.activity.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        opener.activity.finish();
    }
}
