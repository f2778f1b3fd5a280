/*
 * Shows the leaderboard. onCreate sets up a vertical list backed by the rankings list and a
 * LeaderboardAdapter, then queues a JSON array request on the shared queue.
 * LeaderboardResponseListener is handed this activity, whose rankings and adapter fields are
 * public. The back button only finishes the activity.
 */
package com.brilevia.gaming;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import app.club.match.LeaderboardAdapter;
import app.club.match.LeaderboardErrorListener;
import app.club.match.LeaderboardResponseListener;

public class LeaderboardActivity extends AppCompatActivity {
    public RecyclerView leaderboardView;
    public ArrayList rankings;
    public LeaderboardAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        leaderboardView = findViewById(R.id.recyclerview1);
        // Tells RecyclerView that the list's own size does not change with its content.
        leaderboardView.setHasFixedSize(true);
        // vertical list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        leaderboardView.setLayoutManager(linearLayoutManager);
        // The list must exist before the adapter is built from it, and the adapter is attached
        // before the request is queued, so both exist when the reply arrives.
        rankings = new ArrayList<>();
        adapter = new LeaderboardAdapter(rankings);
        leaderboardView.setAdapter(adapter);
        RequestQueue requestQueue = RequestQueues.of(this);
        // The two-argument JsonArrayRequest constructor sends a GET with no body. Errors go to
        // LeaderboardErrorListener, which gets no activity.
        requestQueue.add(new JsonArrayRequest("https://app.backend.example/leaderboard.php",new LeaderboardResponseListener(LeaderboardActivity.this),new LeaderboardErrorListener()));
        findViewById(R.id.backbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
