/*
 * Runs as one JUnit test under RobolectricTestRunner, launched from main through JUnitCore, with
 * the exit code reporting the result. run is a loop over standard input. After each command,
 * settle advances the main looper, follow turns intents the top screen started into new screens or
 * printed notes, and show prints the top screen and its sheet. The screens stack, toastsSeen and
 * forResult are the state these helpers share.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilevia.gaming.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.BackEnd;

/**
 * The program's start: the back-end stand-in comes up, then Robolectric (the Android device here)
 * creates MainActivity and, as Android would, each activity the app starts, printing what each
 * screen shows. Lines on standard input act as the user:
 *   type ID TEXT | click ID [N] | pick FILE | back | wait SECONDS | quit
 * ID is a view's id name; N picks the Nth view with that id (list rows), from 1, or the Nth tile of
 * a single view such as the slider. Typing into a rating bar sets its stars. pick answers the
 * app's request for a file (a picture) with FILE. A click on a view the app turned off does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The top of the stack receives every command, and follow never pops the bottom screen.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * The number of toasts already printed, so show prints each new toast once; if several arrive
     * in one step, only the latest is printed.
     */
    private int toastsSeen;
    /**
     * The intent of the latest recorded startActivityForResult, which pick answers so the activity
     * sees its own request.
     */
    private Intent forResult;

    public static void main(String[] args) {
        // Failure traces are printed before the exit code is set to 1.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Started before the first activity so that requests sent during launch find a listener.
        BackEnd.start();
        System.out.println("Back-end stand-in listening on 127.0.0.1:443");
        // setup takes the activity through create, start and resume, as a launch would.
        screens.push(Robolectric.buildActivity(MainActivity.class).setup().get());
        show();
        // Three seconds is 30 steps of 100 ms, which lets launch-time answers arrive before the
        // first command is read.
        settle(3);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Splitting into at most three parts keeps the spaces in TEXT: 'type name a b' gives
            // type, name and 'a b'.
            String[] words = line.trim().split(" ", 3);
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "type":
                        View field = find(words[1], 1);
                        field.requestFocus();
                        if (field instanceof RatingBar) {
                            ((RatingBar) field).setRating(Float.parseFloat(words[2]));
                        } else {
                            ((EditText) field).setText(words.length > 2 ? words[2] : "");
                        }
                        break;
                    case "click":
                        View tapped = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        if (off(tapped)) {
                            System.out.println("  (" + words[1] + " is off: the tap does nothing)");
                            // continue skips the settle below, since the tap did nothing.
                            continue;
                        }
                        tapped.performClick();
                        break;
                    case "back":
                        Dialog dialog = sheet();
                        // Back goes to a showing sheet first, as on a device where the dialog
                        // receives the key.
                        if (dialog != null) {
                            dialog.onBackPressed();
                        } else {
                            screens.peek().onBackPressed();
                        }
                        break;
                    case "pick":
                        Intent picked = new Intent().setData(android.net.Uri.fromFile(new java.io.File(words[1])));
                        // Pairs the picked file with forResult, so the activity gets back its own
                        // request code, for example 1 for ScreenshotActivity.
                        shadowOf(screens.peek()).receiveResult(forResult, Activity.RESULT_OK, picked);
                        break;
                    case "wait":
                        settle(Integer.parseInt(words[1]));
                        // wait has already settled, so continue skips the extra second.
                        continue;
                    case "quit":
                        return;
                    case "":
                        break;
                    default:
                        System.out.println("commands: type ID TEXT | click ID [N] | pick FILE | back | wait SECONDS | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(1);
        }
    }

    /** Lets the app's clock run on and its network answers arrive, following the screens it opens. */
    private void settle(int seconds) throws Exception {
        // Each of the seconds*10 steps advances the looper clock 100 ms, sleeps 30 ms of real time
        // so Volley's threads can post answers, then follows new screens.
        for (int step = 0; step < seconds * 10; step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            follow();
        }
        // A final idle runs anything now due before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        show();
    }

    private void follow() {
        // Drains the recorded for-result starts; only those with a non-negative request code are
        // kept, and the last one wins.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next;
                (next = shadowOf(screens.peek()).getNextStartedActivityForResult()) != null; ) {
            forResult = next.requestCode >= 0 ? next.intent : forResult;
        }
        // Chooser wrappers are unwrapped to their target. Explicit intents become new screens, and
        // all others are only described.
        for (Intent intent; (intent = shadowOf(screens.peek()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            if (intent.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.push(Robolectric.buildActivity(type, intent).setup().get());
                    System.out.println("-- opens " + type.getSimpleName());
                } catch (ClassNotFoundException e) {
                    System.out.println("! no activity " + intent.getComponent());
                }
            } else if (intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
                System.out.println("-- asks for a permission");
            } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                System.out.println("-- asks for a file (" + intent.getType() + "): answer with pick FILE");
            } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
                System.out.println("-- shares: " + intent.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' '));
            } else {
                System.out.println("-- opens link " + intent.getData() + " (" + intent.getAction() + ")");
            }
        }
        // Pops finished screens from the top but always keeps one, so screens.peek() never returns
        // null.
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            System.out.println("-- closes " + screens.pop().getClass().getSimpleName());
        }
    }

    private View find(String id, int nth) {
        // A showing sheet is searched first, and the screen only if the sheet has no match, so a
        // sheet covering the screen takes the command.
        List<View> found = new ArrayList<>();
        Dialog dialog = sheet();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            collect(screens.peek().getWindow().getDecorView(), id, found);
        }
        // A single matching container without a click listener, asked for with nth above 1, yields
        // a child: nth 3 returns child index 2.
        if (found.size() == 1 && nth > 1 && !found.get(0).hasOnClickListeners() && found.get(0) instanceof ViewGroup) {
            return ((ViewGroup) found.get(0)).getChildAt(nth - 1); // a tile of a view such as the slider
        }
        // Otherwise nth counts matches from 1, in depth-first order.
        if (found.size() < nth) {
            throw new IllegalArgumentException("no view " + id + (nth > 1 ? " #" + nth : "") + " on this screen");
        }
        return found.get(nth - 1);
    }

    private void collect(View view, String id, List<View> found) {
        // Hidden subtrees are skipped whole, so nothing inside a gone container can be found or
        // tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids that resolve to an entry name in the app's package can match.
        if (view.getId() > 0 && id.equals(name(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void show() {
        Activity screen = screens.peek();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), "  ");
        Dialog dialog = sheet();
        if (dialog != null) {
            System.out.println("  [sheet]");
            print(dialog.findViewById(android.R.id.content), "    ");
        }
        // shownToastCount only grows over the run, so comparing it with toastsSeen prints each
        // toast once.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Visible views with an id or text, indented by depth: "id: text" plus "[tap]" where clickable, "[off]" where turned off. */
    private void print(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? name(view) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : null;
        // An empty field shows its hint in angle brackets, or <empty> when it has no hint.
        if (view instanceof EditText && text.isEmpty()) {
            CharSequence hint = ((EditText) view).getHint();
            text = "<" + (hint == null ? "empty" : hint) + ">";
        }
        // Views whose id starts with shimmer are printed only when they carry text.
        if ((id != null && !id.startsWith("shimmer")) || (text != null && !text.isEmpty())) {
            System.out.println(indent + (id == null ? "" : id + ": ") + (text == null ? "" : text)
                    + (!view.hasOnClickListeners() ? "" : off(view) ? " [off]" : " [tap]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    /** The newest dialog still showing, if it belongs to the screen on top. */
    private Dialog sheet() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from newest to oldest and stops at the first dialog still showing. If that dialog
        // belongs to another activity, null is returned rather than an older sheet.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (!dialog.isShowing()) {
                continue;
            }
            android.content.Context owner = dialog.getContext();
            // A dialog's context can be a wrapper around the activity, so base contexts are
            // unwrapped until an Activity or a non-wrapper remains.
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            return owner == screens.peek() ? dialog : null;
        }
        return null;
    }

    /** A view the app turned off: a tap on the phone would do nothing. */
    private static boolean off(View view) {
        return !view.isClickable() || !view.isEnabled();
    }

    private static String name(View view) {
        try {
            // Ids from other packages, such as android's, yield null, and so does an id with no
            // resource entry, whose lookup throws.
            boolean own = "com.brilevia.gaming".equals(view.getResources().getResourcePackageName(view.getId()));
            return own ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
