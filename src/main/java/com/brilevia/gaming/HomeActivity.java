/*
 * Builds the home screen. onCreate finds the views, starts shimmer placeholders, attaches an empty
 * reversed news list and queues the news, account, banner and count requests on the shared queue,
 * most with listeners that are handed this activity. Click handlers read the public fields such as
 * chatUrl, referCode and downloadLink at tap time, and the feedback classes read rating, fullName
 * and email, so they see whatever values the fields hold at that moment. A delayed task opens a
 * message dialog from the marquee text, and back presses and the back button both lead to an exit
 * sheet.
 */
package com.brilevia.gaming;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.denzcoskun.imageslider.ImageSlider;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarView;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;

import match.AccountErrorListener;
import match.AccountListener;
import match.AccountRequest;
import app.club.match.BannerListener;
import app.club.match.CountErrorListener;
import app.club.match.CountListener;
import app.club.match.CountRequest;
import app.club.match.NotificationAdapter;
import app.club.match.NotificationsListener;
import app.club.match.SilentErrorListener2;
import app.club.match.ToastErrorListener;

public class HomeActivity extends AppCompatActivity {
    public ImageSlider imageSlider;
    public LinearLayout newsLayout,homeLayout,settingLayout;
    public BottomNavigationView bottomNav;
    /**
     * Most text fields start as "" so handlers can call methods on them before any reply. fullName
     * and status start null. onCreate replaces email with the stored login email.
     */
    public String notice = "",title = "",chatUrl = "",footer = "",downloadLink="",fullName,status,email = "";
    public RecyclerView recyclerView;
    public String referCode = "",rankings,subtitle,name;
    /**
     * "" means no rating has been chosen. FeedbackSubmitListener compares it with "" and
     * FeedbackRequest sends it as Rating, so it must stay non-null.
     */
    public String rating = "";
    public String sampleImageUrl = "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1592990279/sample.jpg",sampleLinkUrl = "";
    public String imageUrl1 = "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1649566998/pc10_pjsfyk.jpg",linkUrl1 = "";
    public String imageUrl2 = "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1656172155/dhykvq8wprldnfvik1vp.jpg",linkUrl2 = "";
    /**
     * Raw-typed list created in onCreate and given to NotificationAdapter as its data.
     */
    public ArrayList newsList;
    public TextView matchJoinView,messageView,winText;
    /**
     * Built while the activity is constructed on the main thread, so posted tasks run there.
     * onDestroy clears it.
     */
    public final Handler handler = new Handler();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_home);
        int currentApiVersion = Build.VERSION.SDK_INT;
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        bottomNav = findViewById(R.id.bottom);
        imageSlider = findViewById(R.id.slider);
        newsLayout = findViewById(R.id.news);
        homeLayout = findViewById(R.id.home);
        settingLayout = findViewById(R.id.setting);
        recyclerView = findViewById(R.id.recyclerview);
        TextView msg = findViewById(R.id.tt);
        matchJoinView = findViewById(R.id.matchjoin);
        messageView = findViewById(R.id.maque);
       winText = findViewById(R.id.wninb);
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). Older
        // versions skip the prompt.
        if (currentApiVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The prompt appears asynchronously and onCreate continues. Request code 100 is
                // the one onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }

        ShimmerTextView containerNews = findViewById(R.id.shimmer_view_container1);
        new Shimmer().start(containerNews);

        final ShimmerFrameLayout container = findViewById(R.id.shimmer_view_container);
        final ShimmerFrameLayout containerImg = findViewById(R.id.shimmer_view_container2);
        final ShimmerFrameLayout containerImg2 = findViewById(R.id.shimmer_view_container3);

        com.facebook.shimmer.Shimmer.Builder shimmerBuilder = new com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
                .setDuration(1500L)
                .setDirection(0);
        shimmerBuilder.setClipToChildren(true);
        com.facebook.shimmer.Shimmer shimmer = shimmerBuilder.build();
        // One built Shimmer (1500 ms per sweep) is shared by all three containers, so they animate
        // with the same settings.
        container.setShimmer(shimmer);
        containerImg.setShimmer(shimmer);
        containerImg2.setShimmer(shimmer);
        recyclerView.setHasFixedSize(true);
        // vertical list, reversed and stacked from the end
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Together with stackFromEnd, position 0 sits at the bottom and the last item added sits
        // at the top, e.g. [a, b, c] shows c above b above a.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        newsList = new ArrayList<>();
        NotificationAdapter adapter = new NotificationAdapter(newsList);
        // The adapter is attached before the news request is queued, so the list exists whenever
        // the reply arrives.
        recyclerView.setAdapter(adapter);

        // The news, account, banner and count requests share the app's one queue, and their replies
        // can arrive in any order.
        RequestQueue requestQueue = RequestQueues.of(this);
        // POST with no form fields. A failure goes to SilentErrorListener2, whereas the banner
        // request below uses ToastErrorListener.
        requestQueue.add(new StringRequest(Request.Method.POST, "https://app.backend.example/NewsFeed.php",new NotificationsListener(HomeActivity.this),new SilentErrorListener2()));
        SharedPreferences prefer = getSharedPreferences("Login",MODE_PRIVATE);
        // Set before AccountRequest is built, which receives this activity. "No Data" is used when
        // no login email has been stored.
        email = prefer.getString("Email","No Data");

        requestQueue.add(new AccountRequest(HomeActivity.this,new AccountListener(HomeActivity.this),new AccountErrorListener()));

        requestQueue.add(new StringRequest(Request.Method.POST, "https://app.backend.example/ImageSlider.php",new BannerListener(HomeActivity.this),new ToastErrorListener(HomeActivity.this)));

        OneSignal.initWithContext(HomeActivity.this);
        // initWithContext runs first, and the app id is set right after it.
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // read the OneSignal device state; stays null until OneSignal has a context
        OSDeviceState deviceState = OneSignal.getDeviceState();
        // When a device state exists, its user id is saved as token in the same Login preferences
        // and AutoLogin is set true. apply writes in the background.
        if(null != deviceState){
            SharedPreferences prefer2 = getSharedPreferences("Login",MODE_PRIVATE);
            SharedPreferences.Editor ed = prefer2.edit();
            ed.putString("token",deviceState.getUserId());
            ed.putBoolean("AutoLogin",true);
            ed.apply();
        }


        // CountListener receives this activity. CountErrorListener is given nothing.
        requestQueue.add(new CountRequest(new CountListener(HomeActivity.this),new CountErrorListener()));
        // Posted to the activity's handler, so onDestroy can remove it before it fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed after 2 seconds
                Dialog dialog = new Dialog(HomeActivity.this);
                dialog.setContentView(R.layout.msg);
                dialog.setCancelable(true);
                dialog.show();
                TextView msgt = dialog.findViewById(R.id.msgb);
                // The text is copied when the dialog opens, so it shows what messageView holds at
                // that point. Later changes to messageView don't reach the dialog.
                msgt.setText(messageView.getText().toString());
               dialog.findViewById(R.id.cancel).setOnClickListener(new MessageDialogDismissListener(dialog));
            }
        }, 2000);

        // Returning true keeps the tapped item shown as selected. No section layout is switched
        // here.
        bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return true;
            }
        });
        // Marks the play item as selected at startup.
        bottomNav.setSelectedItemId(R.id.play);

        findViewById(R.id.chat2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chatUrl is read at tap time, so a value assigned after onCreate is used. Until the
                // account reply sets it there is no address to open.
                if (chatUrl.isEmpty()) {
                    return;
                }
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(chatUrl));
                startActivity(viewIntent);
            }
        });

        findViewById(R.id.sharebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Built at tap time, so referCode and downloadLink are their current values, or
                // empty strings if never set.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Interested to Tounarments? Want to make some cash out of it?? Try out GAME ARENA, an eSports Platform. Join Daily Matches & Get Rewards on Each Kill you Score. Get Huge Prize on Getting Wining or Win. Just Download the GAME ARENA Android App & Register and Prove your Skills \n\n"+"Refer Code: "+referCode+"\n\n"+"Download Link: "+downloadLink);
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(sendIntent,"Choose one"));
            }
        });

        // The chat1 button opens the feedback sheet and does not start a chat.
        findViewById(R.id.chat1).setOnClickListener(new FeedbackSheetOpener(HomeActivity.this));
        findViewById(R.id.devo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed support link through ACTION_VIEW, unlike chat2, which uses the
                // chatUrl field.
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("https://t.me/example_support"));
                startActivity(viewIntent);
            }
        });

        findViewById(R.id.leaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {startActivity(new Intent(HomeActivity.this, LeaderboardActivity.class));    }
        });

        findViewById(R.id.prof1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { startActivity(new Intent(HomeActivity.this, ProfileActivity.class));}
        });

        findViewById(R.id.w1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both w1 and account start WalletActivity with Wallet set to "main".
                Intent intent = new Intent(HomeActivity.this,WalletActivity.class);
                intent.putExtra("Wallet","main");
                startActivity(intent);
            }
        });

        findViewById(R.id.account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this,WalletActivity.class);
                intent.putExtra("Wallet","main");
                startActivity(intent);
            }
        });

        findViewById(R.id.ludo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // LodoActivity is started with no extras.
              startActivity(new Intent(HomeActivity.this, LodoActivity.class));
            }
        });

        findViewById(R.id.outlog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only AutoLogin is cleared. The stored email and token stay, and this activity is
                // not finished, so it remains under the login screen.
                SharedPreferences prefer = getSharedPreferences("Login",MODE_PRIVATE);
                SharedPreferences.Editor ed = prefer.edit();
                ed.putBoolean("AutoLogin",false);
                ed.apply();
                startActivity(new Intent(HomeActivity.this,LoginActivity.class));
            }
        });
        // Opens the same exit sheet that onBackPressed builds inline.
        findViewById(R.id.backbtn).setOnClickListener(new ExitSheetOpener(HomeActivity.this));
    }

    /** The message dialog is not shown once the screen is gone. */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // delayed dialog task.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onBackPressed(){
        // super is not called, so back never finishes the activity by itself. It only shows the
        // exit sheet, which cannot be cancelled.
        View v= getLayoutInflater().inflate(R.layout.exit, null);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(HomeActivity.this);
        sheetDialog.setContentView(v);
        sheetDialog.show();
        sheetDialog.setCancelable(false);
        // Same dismiss-only behaviour as SheetCancelListener in ExitSheetOpener.
        v.findViewById(R.id.cancel).setOnClickListener(new SheetDismissListener(sheetDialog));
        v.findViewById(R.id.contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as ExitContactListener: start home, move to back, end the process.
                startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                finish();
            }
        });

    }
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults)
    {
        // Only the notification request from onCreate is handled. An empty results array, which
        // the system passes when the request is interrupted, is skipped.
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                int notificationGranted = grantResults[0];
            }
        }
    }
}
