/*
 * Calls the wallet activity's loadHomeData each time it runs, for use wherever a Runnable is
 * posted.
 */
package app.club.match;

import com.brilevia.gaming.WalletActivity;

public final class WalletRefreshRunnable implements Runnable {
    public final WalletActivity activity;

    public WalletRefreshRunnable(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadHomeData();
    }
}
