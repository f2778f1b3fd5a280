/*
 * Shows a three-tab screen of match lists, each with its own RecyclerView, adapter and list,
 * starting empty. onCreate binds the views, shows a cancelable loading sheet, sets up the three
 * lists, then queues three JSON array requests whose success listeners are each built with this
 * activity. Tab clicks only swap colors and visibility; the data is requested once per onCreate.
 * The back arrow opens the home screen, while the system back button just finishes.
 */
package com.brilevia.gaming;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.appcompat.app.AppCompatActivity;

import app.club.match.UpcomingMatchesListener;
import app.club.match.JoinedMatchAdapter;
import app.club.match.LudoMatchErrorListener;
import app.club.match.MatchAdapter;
import app.club.match.MatchAdapter2;
import app.club.match.MatchesLoadListener;
import app.club.match.QuietErrorListener;
import app.club.match.WatchMatchesListener;
import app.club.match.WithdrawErrorListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LodoActivity extends AppCompatActivity {
    /**
     * Tab buttons, the highlight bar under each tab, the three content panels and three error
     * panels. They are public, so the listener classes built with this activity can reach them.
     */
    public LinearLayout tab1,tab2,tab3,tab3Highlight,tab2Highlight,tab1Highlight,resultLayout,freeFireLayout,ongoingLayout,error1Layout,error2Layout,error3Layout;
    public TextView tab1Text,tab2Text,tab3Text;
    public RecyclerView upcomingRecycler,resultRecycler,ongoingRecycler;
    /**
     * Raw ArrayLists, each handed to its adapter when the adapter is built in onCreate.
     */
    public ArrayList upcomingList,resultList,ongoingList;
    public MatchAdapter upcomingAdapter;
    public MatchAdapter2 resultAdapter;
    public JoinedMatchAdapter ongoingAdapter;
    /**
     * Shown and made cancelable in onCreate; this class itself never dismisses it.
     */
    public BottomSheetDialog loadingDialog;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lodo);

        // Paints the system navigation bar black for this screen.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

        tab1 = findViewById(R.id.tab1);
        tab2 = findViewById(R.id.tab2);
        tab3 = findViewById(R.id.tab3);
        tab1Text = findViewById(R.id.layouto);
        tab2Text = findViewById(R.id.layoutp);
        tab3Text = findViewById(R.id.layoutr);
        tab1Highlight = findViewById(R.id.tab1clr);
        tab2Highlight = findViewById(R.id.tab2clr);
        tab3Highlight = findViewById(R.id.tab3clr);
        freeFireLayout = findViewById(R.id.freefire);
        resultLayout = findViewById(R.id.result);
        ongoingLayout = findViewById(R.id.ffongoing);
        error1Layout = findViewById(R.id.error1);
        error2Layout = findViewById(R.id.error2);
        error3Layout = findViewById(R.id.error3);
        upcomingRecycler = findViewById(R.id.upcomingre);
        resultRecycler = findViewById(R.id.resultre);
        ongoingRecycler = findViewById(R.id.ongoing);
        backButton = findViewById(R.id.backbtn);

        // Inflated with a null parent because the bottom sheet becomes its parent through
        // setContentView.
        final View dialogView = getLayoutInflater().inflate(R.layout.loadingbar, null);
        loadingDialog = new BottomSheetDialog(this);
        loadingDialog.setContentView(dialogView);
        loadingDialog.show();
        // Cancelable, so the user can close the loading sheet with back or an outside tap even if
        // a request never answers.
        loadingDialog.setCancelable(true);


        // Fixed size lets RecyclerView skip measuring itself again when its items change. The same
        // three-step setup of layout manager, list and adapter repeats for each tab.
        upcomingRecycler.setHasFixedSize(true);
        upcomingRecycler.setLayoutManager(new LinearLayoutManager(this));
        upcomingList = new ArrayList<>();
        upcomingAdapter = new MatchAdapter(this,upcomingList);
        upcomingRecycler.setAdapter(upcomingAdapter);


        resultRecycler.setHasFixedSize(true);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultList = new ArrayList<>();
        resultAdapter = new MatchAdapter2(this,resultList);
        resultRecycler.setAdapter(resultAdapter);

        ongoingRecycler.setHasFixedSize(true);
        ongoingRecycler.setLayoutManager(new LinearLayoutManager(this));
        ongoingList = new ArrayList<>();
        ongoingAdapter = new JoinedMatchAdapter(this,ongoingList);
        ongoingRecycler.setAdapter(ongoingAdapter);

        // The three requests are queued together and finish on their own, in any order. Each has
        // its own success and error listener, and each success listener is built with this
        // activity.
        RequestQueues.of(this).add(new JsonArrayRequest("https://api.arena.example/LudoMatch.php", new UpcomingMatchesListener(this), new LudoMatchErrorListener()));
        RequestQueues.of(this).add(new JsonArrayRequest("https://api.arena.example/LudoOngoing.php", new MatchesLoadListener(this), new QuietErrorListener()));
        RequestQueues.of(this).add(new JsonArrayRequest("https://api.arena.example/LudoResult.php", new WatchMatchesListener(this), new WithdrawErrorListener()));

        // Each tab handler shows exactly one highlight bar and one content panel and sets the
        // other two of each to GONE, so only one panel is visible at a time.
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One label turns white and the other two take the textviewUI color.
                tab2Text.setTextColor(getResources().getColor(R.color.white));
                tab3Text.setTextColor(getResources().getColor(R.color.textviewUI));
                tab1Text.setTextColor(getResources().getColor(R.color.textviewUI));

                tab1Highlight.setVisibility(v.VISIBLE);
                tab2Highlight.setVisibility(v.GONE);
                tab3Highlight.setVisibility(v.GONE);

                freeFireLayout.setVisibility(v.VISIBLE);
                resultLayout.setVisibility(v.GONE);
                ongoingLayout.setVisibility(v.GONE);
            }
        });
        // The third tab shows the ongoing panel.
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tab1Text.setTextColor(getResources().getColor(R.color.white));
                tab2Text.setTextColor(getResources().getColor(R.color.textviewUI));
                tab3Text.setTextColor(getResources().getColor(R.color.textviewUI));

                tab3Highlight.setVisibility(v.VISIBLE);
                tab1Highlight.setVisibility(v.GONE);
                tab2Highlight.setVisibility(v.GONE);

                ongoingLayout.setVisibility(v.VISIBLE);
                freeFireLayout.setVisibility(v.GONE);
                resultLayout.setVisibility(v.GONE);
            }
        });

        // The second tab shows the results panel.
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tab3Text.setTextColor(getResources().getColor(R.color.white));
                tab2Text.setTextColor(getResources().getColor(R.color.textviewUI));
                tab1Text.setTextColor(getResources().getColor(R.color.textviewUI));

                tab2Highlight.setVisibility(v.VISIBLE);
                tab1Highlight.setVisibility(v.GONE);
                tab3Highlight.setVisibility(v.GONE);

                resultLayout.setVisibility(v.VISIBLE);
                freeFireLayout.setVisibility(v.GONE);
                ongoingLayout.setVisibility(v.GONE);
            }
        });

        // Starts the home screen explicitly and finishes this one, so the back arrow does not
        // depend on what is below in the task.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(LodoActivity.this,HomeActivity.class));
                finish();
            }
        });
    }

    /**
     * Only a successful result with request code 1000 goes past the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1000) {
            // try-with-resources closes the stream even if decoding throws; an IOException from
            // opening or closing is only logged.
            try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only finishes, so the user returns to whatever activity is below in the task rather than to
     * a fresh HomeActivity.
     */
    @Override
    public final void onBackPressed(){

        finish();

    }
}
