/*
 * Launch screen: it sets up a shimmer effect and push notifications, then checks for a network
 * connection. With a connection, a StartupChecker runs after two seconds; without one, it shows a
 * toast and ends the process. It also exits if the app's files path contains "999" or more than
 * three dots. Last, it posts a version request whose listener is built with this activity.
 */
package com.brilevia.gaming;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.onesignal.OneSignal;

import androidx.appcompat.app.AppCompatActivity;

import app.club.match.ReferErrorListener;
import app.club.match.StartupChecker;
import app.club.match.VersionListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Both start empty, and nothing in this class assigns them; the download button opens whatever
     * downloadUrl holds at the moment of the click.
     */
    public String downloadUrl = "",version = "";
    public LinearLayout mainLayout,updateLayout;
    public Button downloadButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.main);
        updateLayout = findViewById(R.id.update);
        downloadButton = findViewById(R.id.dwonload);
        ShimmerFrameLayout container = findViewById(R.id.shimmer_view_container);
        // A 1500 ms alpha-highlight sweep, clipped to the container's children.
        Shimmer.Builder builder = new Shimmer.AlphaHighlightBuilder().setDuration(1500L).setDirection(0);
        builder.setClipToChildren(true);
        Shimmer shimmer = builder.build();
        container.setShimmer(shimmer);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with the parsed URI lets the system choose an app to open the
                // download link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadUrl));
                startActivity(intent);
            }
        });

        // Uses the older NetworkInfo API, where "connecting" counts as connected; a null manager
        // or no active network leaves the flag false.
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) { // connectivity manager is not null
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                isConnected =  ni.isConnectedOrConnecting();
            }
        }
        if (isConnected) {
            // The Handler is bound to this thread's looper, which here is the main thread, so
            // StartupChecker runs there after 2000 ms.
            new Handler().postDelayed(new StartupChecker(this), 2000);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            // killProcess ends the whole app process, not just this screen.
            this.finish();
            Process.killProcess(Process.myPid());
        }

        // Quit when the files path contains "999" or more than three dots
        String url = getFilesDir().getPath();

        // Example: a path with four dots stops the scan at the fourth dot and triggers the exit; a
        // path with three or fewer passes.
        if (url.contains("999")) {
            this.finish();
            Process.killProcess(Process.myPid());
        } else {
            // Counting stops once a fourth dot is seen, because further dots cannot change the
            // outcome.
            int count1 = 0;
            for(int i = 0; i < url.length(); ++i) {
                if (count1 <= 3) {
                    if (url.charAt(i) == '.') count1+=1;
                } else break;
            }
            if(count1 > 3) {
                this.finish();
                Process.killProcess(Process.myPid());
            }
        }

        // A POST with no body parameters; the reply goes to a VersionListener built with this
        // activity, and errors go to ReferErrorListener.
        RequestQueues.of(this).add(new StringRequest(Request.Method.POST, "https://api.arena.example/ShortcutDB.php", new VersionListener(this), new ReferErrorListener()));
    }
}
