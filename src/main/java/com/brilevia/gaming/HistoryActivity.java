/*
 * Builds the history screen for the email saved under the "Login" preferences. It sets up two
 * recyclers with adapters over empty lists, then sends two independent POSTs: deposits go to
 * DepositHistoryListener and withdrawals to TransactionHistoryListener. Both listeners are given
 * this activity, so the public lists, adapters and layouts here are what they can reach to fill
 * the screen. The two answers can arrive in either order.
 */
package com.brilevia.gaming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.club.match.BlankErrorListener;
import app.club.match.DepositAdapter;
import app.club.match.DepositHistoryListener;
import app.club.match.DepositHistoryRequest;
import app.club.match.HistoryItem;
import app.club.match.TransactionHistoryListener;
import app.club.match.WithdrawAdapter;
import app.club.match.WithdrawErrorListener;
import app.club.match.WithdrawItem;

/**
 * The signed-in user's deposits and withdrawals, each list with its empty state.
 */
public class HistoryActivity extends AppCompatActivity {
    public String email;
    /**
     * The list and empty-state layouts for each side, looked up in onCreate before any request is
     * queued.
     */
    public LinearLayout depositListLayout, depositEmptyLayout, withdrawListLayout, withdrawEmptyLayout;
    /**
     * Created with the activity and handed to the adapters, so items added to these lists are what
     * the recyclers show once notified.
     */
    public ArrayList<HistoryItem> deposits = new ArrayList<>();
    public ArrayList<WithdrawItem> withdrawals = new ArrayList<>();
    public DepositAdapter depositAdapter;
    public WithdrawAdapter withdrawalAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        SharedPreferences preferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        // With no saved email, the literal "No Data" is posted in both requests.
        email = preferences.getString("Email", "No Data");

        depositListLayout = findViewById(R.id.depositlist);
        depositEmptyLayout = findViewById(R.id.depositempty);
        withdrawListLayout = findViewById(R.id.withdrawlist);
        withdrawEmptyLayout = findViewById(R.id.withdrawempty);

        RecyclerView depositRecycler = findViewById(R.id.depositrecycler);
        depositRecycler.setLayoutManager(new LinearLayoutManager(this));
        depositAdapter = new DepositAdapter(deposits);
        depositRecycler.setAdapter(depositAdapter);

        RecyclerView withdrawRecycler = findViewById(R.id.withdrawrecycler);
        withdrawRecycler.setLayoutManager(new LinearLayoutManager(this));
        withdrawalAdapter = new WithdrawAdapter(this, withdrawals);
        withdrawRecycler.setAdapter(withdrawalAdapter);

        // Queued only after both adapters are attached, so a response never finds them unset.
        RequestQueues.of(this).add(new DepositHistoryRequest(this, new DepositHistoryListener(this), new BlankErrorListener()));

        // Sent inline; its getParams reads the email field, set above, when the body is built.
        RequestQueues.of(this).add(new StringRequest(Request.Method.POST, "https://backend.example/WithdrawHistory.php",
                new TransactionHistoryListener(this), new WithdrawErrorListener()) {
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", email);
                return params;
            }
        });
    }
}
