package app.club.match;

/**
 * Dismisses the dialog reached through listener.activity each time it runs.
 */
public final class DialogDismissRunnable implements Runnable {
    public final UpcomingMatchesListener listener;

    public DialogDismissRunnable(UpcomingMatchesListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.loadingDialog.dismiss();
    }
}
