package app.club.match;

/**
 * Dismisses the dialog reached through dialogHolder.holder each time it runs.
 */
public final class DialogDismissRunnable implements Runnable {
    public final DialogHolder dialogHolder;

    public DialogDismissRunnable(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        dialogHolder.holder.loadingDialog.dismiss();
    }
}
