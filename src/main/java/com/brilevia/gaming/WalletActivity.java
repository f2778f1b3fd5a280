/*
 * Runs a wallet screen whose panels (main, withdraw, two deposit variants and transfer) are
 * swapped by visibility, with currentPage recording which one is open so onBackPressed can return
 * to main. onCreate binds the views, wires the tile and button listeners, reads the stored token,
 * calls loadHomeData and queues a second POST whose response goes to WalletResponseListener.
 * loadHomeData posts the stored email, decrypts the returned name and balances with CipherUtil,
 * fills the balance texts, sets balanceText to their sum, and posts WalletRefreshRunnable two
 * seconds later on refreshHandler. Payment tiles store the chosen method in a field and pass the
 * current field values to PaymentHelper, which sets up the matching action button.
 */
package com.brilevia.gaming;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.club.match.ReferPanel;
import app.club.match.WalletErrorListener;
import app.club.match.WalletRefreshRunnable;
import app.club.match.WalletResponseListener;
import crypto.CipherUtil;
import payment.PaymentHelper;
import payment.TransferClickListener;

public class WalletActivity extends AppCompatActivity {
    /**
     * One Shimmer instance, started in onCreate, animates all three texts.
     */
    public ShimmerTextView shimmerText1, shimmerText2, shimmerText3;
    public Shimmer shimmer;
    /**
     * Tile containers grouped by panel. After a tap in a group, only the tapped tile has the
     * clickabl background and its siblings get corner.
     */
    public LinearLayout depositBkashLayout, depositBkashLayout2, depositNagadLayout2, depositRocketLayout2, depositLayout, depositLayout2;
    public LinearLayout withdrawBkashLayout, withdrawNagadLayout, withdrawRocketLayout, depositNagadLayout, depositRocketLayout;
    public ImageView bkashDepositImage, bkashDepositImage2, nagadDepositImage2, rocketDepositImage2;
    public Button withdrawButton, depositButton, depositButton2, transferButton;
    public TextView depositNumberText, depositNumberText2, depositBalanceText, depositBkashText, depositNagadText, depositRocketText;
    /**
     * These start as empty strings, not null. A deposit tile tapped before a number is filled
     * therefore shows an empty underlined text, and a withdraw tile tapped before the home-data
     * response passes an empty fullName.
     */
    public String bkashNumber = "", depositMethod = "", fullName = "", nagadNumber = "", rocketNumber = "", withdrawMethod = "", withdrawInfo = "", email = "";
    /**
     * Read only when a video or contact button is tapped, so whatever value the field holds at
     * that moment is parsed into the ACTION_VIEW Uri.
     */
    public String videoUrl2, videoUrl, contactUrl, videoUrl3;
    public TextView stepText1, stepText2, stepText3;
    /**
     * Static, so every new WalletActivity overwrites them in onCreate, and they keep pointing at
     * the views of the most recently created instance.
     */
    public static EditText withdrawNumberInput, withdrawAmountInput, depositNumberInput, secondDepositAmountInput, secondDepositNumberInput, depositAmountInput, transferInput;
    public TextView balanceText, winningBalanceText;
    /**
     * currentPage holds "main", "withdraw", "deposit" or "transfer" once a panel button has run.
     * depositStatus selects the deposit variant in the dbtn1 handler.
     */
    public String currentPage = "", depositStatus;
    /**
     * Loaded from the "Login" preferences in onCreate. It goes to the withdraw setup and the first
     * deposit setup, but not to setupSecondDeposit.
     */
    public String token = "";
    public ImageView backButton, voiceButton, nagadDepositImage, rocketDepositImage;
    public LinearLayout numberLayout2, transferLayout, withdrawLayout, mainLayout;
    /**
     * Starts with an empty referrer and is replaced for every entry of the home-data response.
     */
    public ReferPanel referPanel = new ReferPanel(new ReferPanel.Profile(""));
    /**
     * The no-argument Handler takes the looper of the thread that constructs the activity, which
     * is the main thread. It carries the delayed refresh posted by loadHomeData and is emptied in
     * onDestroy.
     */
    public final Handler refreshHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

        // All views are looked up before any listener, animation or TransferClickListener is
        // created, because those steps dereference these fields.
        withdrawBkashLayout = findViewById(R.id.layout1);
        withdrawNagadLayout = findViewById(R.id.layout2);
        withdrawRocketLayout = findViewById(R.id.layout3);

        depositBkashLayout = findViewById(R.id.layout1d);
        transferLayout = findViewById(R.id.transfer);
        depositNagadLayout = findViewById(R.id.layout2d);
        depositRocketLayout = findViewById(R.id.layout3d);
        depositBkashLayout2 = findViewById(R.id.layout1d2);
        depositNagadLayout2 = findViewById(R.id.layout2d2);
        depositRocketLayout2 = findViewById(R.id.layout3d2);
        mainLayout = findViewById(R.id.main);
        depositLayout = findViewById(R.id.depositlayout);
        depositLayout2 = findViewById(R.id.depositlayout2);

        withdrawLayout = findViewById(R.id.withdrawla);

        numberLayout2 = findViewById(R.id.numberlayout);
        numberLayout2 = findViewById(R.id.numberlayout2);

        bkashDepositImage = findViewById(R.id.bkashd);
        nagadDepositImage = findViewById(R.id.nagadd);
        rocketDepositImage = findViewById(R.id.rocketd);
        bkashDepositImage2 = findViewById(R.id.bkashd2);
        nagadDepositImage2 = findViewById(R.id.nagadd2);
        rocketDepositImage2 = findViewById(R.id.rocketd2);

        depositNumberText = findViewById(R.id.numbertxt);
        depositNumberText2 = findViewById(R.id.numbertxtd2);

        balanceText = findViewById(R.id.balance);
        depositBkashText = findViewById(R.id.dbk);
        depositNagadText = findViewById(R.id.dng);
        depositRocketText = findViewById(R.id.drk);

        withdrawButton = findViewById(R.id.withdrawbtn);
        depositButton = findViewById(R.id.depositbtn);
        depositButton2 = findViewById(R.id.depositbtn2);
        transferButton = findViewById(R.id.transferbtn);

        withdrawNumberInput = findViewById(R.id.txt1);
        withdrawAmountInput = findViewById(R.id.txt2);

        depositNumberInput = findViewById(R.id.txt1d);
        depositAmountInput = findViewById(R.id.txt2d);

        secondDepositNumberInput = findViewById(R.id.txt1d2);
        secondDepositAmountInput = findViewById(R.id.txt2d2);

        transferInput = findViewById(R.id.txt5);

        backButton = findViewById(R.id.backbtn);

        voiceButton = findViewById(R.id.voice);

        shimmerText1 = findViewById(R.id.textview11);
        shimmerText2 = findViewById(R.id.textview12);
        shimmerText3 = findViewById(R.id.textview13);

        winningBalanceText = findViewById(R.id.wningbalance);
        depositBalanceText = findViewById(R.id.depositbalance);

        stepText1 = findViewById(R.id.l1);
        stepText2 = findViewById(R.id.l2);
        stepText3 = findViewById(R.id.l3);
        // Gets the transfer input, both balance texts and this activity; the click handling itself
        // is done by TransferClickListener.
        View.OnClickListener transferClickListener = new TransferClickListener(transferInput, winningBalanceText, depositBalanceText, WalletActivity.this);

        transferButton.setOnClickListener(transferClickListener);

        shimmer = new Shimmer();
        shimmer.start(shimmerText1);
        shimmer.start(shimmerText2);
        shimmer.start(shimmerText3);

        // Each of the six tile containers gets its own Animation object loaded from the same
        // zoom_in resource, rather than sharing one instance.
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        withdrawBkashLayout.startAnimation(zoomIn);
        Animation zoomIn2 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        withdrawNagadLayout.startAnimation(zoomIn2);
        Animation zoomIn3 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        withdrawRocketLayout.startAnimation(zoomIn3);

        Animation zoomIn4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        depositBkashLayout.startAnimation(zoomIn4);
        Animation zoomIn5 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        depositNagadLayout.startAnimation(zoomIn5);
        Animation zoomIn6 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        depositRocketLayout.startAnimation(zoomIn6);

        // Hands videoUrl to whichever app the system picks for ACTION_VIEW. The voice2 and
        // depositvid buttons below open the same URL.
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(videoUrl));
                startActivity(intent);
            }
        });

        // The extra named "Wallet" is the starting value that onBackPressed compares until a panel
        // button overwrites it.
        currentPage = getIntent().getStringExtra("Wallet");

        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);

        // When no token is stored, the literal "/topics/all" is used in its place.
        token = preferences.getString("token", "/topics/all");

        // Runs before the second request is built. It queues its own POST and also starts the
        // delayed refresh.
        loadHomeData();

        RequestQueue requestQueue = RequestQueues.of(this);

        // This POST carries no parameters. Both requests are asynchronous, so their responses can
        // arrive in either order. Failures go to WalletErrorListener.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/ShortcutDB.php",
                new WalletResponseListener(this),
                new WalletErrorListener());

        requestQueue.add(stringRequest);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();

            }
        });

        findViewById(R.id.voice2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(videoUrl));
                startActivity(intent);
            }
        });

        findViewById(R.id.depositvid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(videoUrl));
                startActivity(intent);
            }
        });
        // Each of these buttons opens its own URL field, which is read at the moment of the tap.
        findViewById(R.id.video2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(videoUrl2));
                startActivity(intent);
            }
        });
        findViewById(R.id.video3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(videoUrl3));
                startActivity(intent);
            }
        });
        findViewById(R.id.contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(contactUrl));
                startActivity(intent);
            }
        });

        // Opening the withdraw panel hides both deposit variants, the transfer panel and main.
        // Setting currentPage lets the back key close this panel instead of the screen.
        findViewById(R.id.wbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawLayout.setVisibility(View.VISIBLE);
                depositLayout.setVisibility(View.GONE);
                depositLayout2.setVisibility(View.GONE);
                transferLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                currentPage="withdraw";

            }
        });
        findViewById(R.id.dbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deposit status decides which of the two deposit layouts is shown
                if (depositStatus.equals("OF")) {
                    // Only the exact string "OF" selects depositLayout. Any other value, such as
                    // "ON" or "of", selects depositLayout2. Either way currentPage becomes
                    // "deposit", so onBackPressed hides both variants.
                    depositLayout.setVisibility(View.VISIBLE);
                    depositLayout2.setVisibility(View.GONE);
                } else {
                    depositLayout.setVisibility(View.GONE);
                    depositLayout2.setVisibility(View.VISIBLE);
                }
                withdrawLayout.setVisibility(View.GONE);
                transferLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                currentPage="deposit";
            }
        });
        // Shows only the transfer panel and marks it in currentPage for the back handling.
        findViewById(R.id.hbtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawLayout.setVisibility(View.GONE);
                depositLayout.setVisibility(View.GONE);
                depositLayout2.setVisibility(View.GONE);
                transferLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                currentPage="transfer";
            }
        });


        // Each panel's own back button hides just that panel and shows main. This mirrors the
        // matching branch in onBackPressed.
        findViewById(R.id.backbtnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                currentPage="main";
            }
        });
        findViewById(R.id.backbtnd2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositLayout2.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                currentPage="main";
            }
        });
        findViewById(R.id.backbtnw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                currentPage="main";
            }
        });
        findViewById(R.id.backbtnt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transferLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                currentPage="main";
            }
        });
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each withdraw tile highlights itself, records its method name, clears both inputs and
        // then reconfigures withdrawButton through PaymentHelper.
        withdrawBkashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawBkashLayout.setBackgroundResource(R.drawable.clickabl);
                withdrawNagadLayout.setBackgroundResource(R.drawable.corner);
                withdrawRocketLayout.setBackgroundResource(R.drawable.corner);
                withdrawMethod = "Bkash";
                withdrawNumberInput.setText("");
                withdrawAmountInput.setText("");
                // The arguments are evaluated at tap time. PaymentHelper receives the method
                // string and the email, fullName, token and withdrawInfo values as they stand now,
                // not values that arrive later.
                PaymentHelper.setupWithdraw(WalletActivity.this, withdrawButton, winningBalanceText, email,withdrawMethod,withdrawNumberInput, withdrawAmountInput,fullName,token,withdrawInfo);
            }
        });

        withdrawNagadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawBkashLayout.setBackgroundResource(R.drawable.corner);
                withdrawNagadLayout.setBackgroundResource(R.drawable.clickabl);
                withdrawRocketLayout.setBackgroundResource(R.drawable.corner);
                withdrawMethod = "Nagad";
                withdrawNumberInput.setText("");
                withdrawAmountInput.setText("");
                PaymentHelper.setupWithdraw(WalletActivity.this, withdrawButton, winningBalanceText, email,withdrawMethod,withdrawNumberInput, withdrawAmountInput,fullName,token,withdrawInfo);
            }
        });

        withdrawRocketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawBkashLayout.setBackgroundResource(R.drawable.corner);
                withdrawNagadLayout.setBackgroundResource(R.drawable.corner);
                withdrawRocketLayout.setBackgroundResource(R.drawable.clickabl);
                withdrawMethod = "Rocket";
                withdrawNumberInput.setText("");
                withdrawAmountInput.setText("");
                PaymentHelper.setupWithdraw(WalletActivity.this, withdrawButton, winningBalanceText, email,withdrawMethod,withdrawNumberInput, withdrawAmountInput,fullName,token,withdrawInfo);
            }
        });

        // The click is taken on the image, but the highlight is applied to the surrounding
        // container for that method.
        bkashDepositImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositBkashLayout.setBackgroundResource(R.drawable.clickabl);
                depositNagadLayout.setBackgroundResource(R.drawable.corner);
                depositRocketLayout.setBackgroundResource(R.drawable.corner);
                SpannableString spannableString = new SpannableString(bkashNumber);
                // The span runs from 0 to the full length. An empty number gives a span from 0 to
                // 0 and an empty line.
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                depositNumberText.setText(spannableString);
                depositMethod = "Bkash";
                depositNumberInput.setText("");
                depositAmountInput.setText("");
                // depositMethod is assigned above before this call, so setupDeposit sees the
                // method of the tile just tapped, together with the token.
                PaymentHelper.setupDeposit(WalletActivity.this, depositButton, email, depositMethod, depositNumberInput, depositAmountInput,fullName,token);
            }
        });

        nagadDepositImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositBkashLayout.setBackgroundResource(R.drawable.corner);
                depositNagadLayout.setBackgroundResource(R.drawable.clickabl);
                depositRocketLayout.setBackgroundResource(R.drawable.corner);
                SpannableString spannableString = new SpannableString(nagadNumber);
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                depositNumberText.setText(spannableString);
                depositMethod = "Nagad";
                depositNumberInput.setText("");
                depositAmountInput.setText("");
                PaymentHelper.setupDeposit(WalletActivity.this, depositButton, email, depositMethod, depositNumberInput, depositAmountInput,fullName,token);
            }
        });

        rocketDepositImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositBkashLayout.setBackgroundResource(R.drawable.corner);
                depositNagadLayout.setBackgroundResource(R.drawable.corner);
                depositRocketLayout.setBackgroundResource(R.drawable.clickabl);
                SpannableString spannableString = new SpannableString(rocketNumber);
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                depositNumberText.setText(spannableString);
                depositMethod = "Rocket";
                depositNumberInput.setText("");
                depositAmountInput.setText("");
                PaymentHelper.setupDeposit(WalletActivity.this, depositButton, email, depositMethod, depositNumberInput, depositAmountInput,fullName,token);
            }
        });

        // The second deposit variant also recolors numberLayout2 and depositButton2 with the
        // method's drawable and makes both visible, so their look follows the last tile tapped.
        bkashDepositImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositBkashLayout2.setBackgroundResource(R.drawable.clickabl);
                depositNagadLayout2.setBackgroundResource(R.drawable.corner);
                depositRocketLayout2.setBackgroundResource(R.drawable.corner);
                SpannableString spannableString = new SpannableString(bkashNumber);
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                depositNumberText2.setText(spannableString);
                depositMethod = "Bkash";
                numberLayout2.setBackgroundResource(R.drawable.bkashlayout);
                depositButton2.setBackgroundResource(R.drawable.bkashlayout);
                numberLayout2.setVisibility(View.VISIBLE);
                depositButton2.setVisibility(View.VISIBLE);
                // Each tile in this variant writes its own three instruction lines into stepText1
                // to stepText3, replacing whatever the previously tapped tile wrote there.
                stepText1.setText("\u2022 *247# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 bKash \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be bKash \u0985\u09cd\u09af\u09be\u09aa \u09af\u09be\u09a8\u0964");
                stepText2.setText("\u2022 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 bKash \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
                stepText3.setText("\u2022 \u09b8\u09ac\u0995\u09bf\u099b\u09c1 \u09a0\u09bf\u0995 \u09a5\u09be\u0995\u09b2\u09c7 \u0986\u09aa\u09a8\u09bf bKash \u09a5\u09c7\u0995\u09c7 \u098f\u0995\u099f\u09bf \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4\u0995\u09b0\u09a3 \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
                secondDepositNumberInput.setText("");
                secondDepositAmountInput.setText("");
                // Unlike setupDeposit, this call receives depositBalanceText in place of the
                // token, and uses the second pair of inputs cleared just above.
                PaymentHelper.setupSecondDeposit(WalletActivity.this, depositButton2, email, depositMethod, secondDepositNumberInput, secondDepositAmountInput,fullName,depositBalanceText);
            }
        });
        nagadDepositImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositBkashLayout2.setBackgroundResource(R.drawable.corner);
                depositNagadLayout2.setBackgroundResource(R.drawable.clickabl);
                depositRocketLayout2.setBackgroundResource(R.drawable.corner);
                SpannableString spannableString = new SpannableString(nagadNumber);
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                depositNumberText2.setText(spannableString);
                numberLayout2.setBackgroundResource(R.drawable.nagadlayout);
                depositButton2.setBackgroundResource(R.drawable.nagadlayout);
                numberLayout2.setVisibility(View.VISIBLE);
                depositButton2.setVisibility(View.VISIBLE);
                stepText1.setText("\u2022 *167# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 Nagad \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be bKash \u0985\u09cd\u09af\u09be\u09aa \u09af\u09be\u09a8\u0964");
                stepText2.setText("\u2022 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 Nagad \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
                stepText3.setText("\u2022 \u09b8\u09ac\u0995\u09bf\u099b\u09c1 \u09a0\u09bf\u0995 \u09a5\u09be\u0995\u09b2\u09c7 \u0986\u09aa\u09a8\u09bf Nagad \u09a5\u09c7\u0995\u09c7 \u098f\u0995\u099f\u09bf \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4\u0995\u09b0\u09a3 \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
                // Assigned after the step texts here, but still before setupSecondDeposit reads
                // it. That ordering is the one that matters.
                depositMethod = "Nagad";
                secondDepositNumberInput.setText("");
                secondDepositAmountInput.setText("");
                PaymentHelper.setupSecondDeposit(WalletActivity.this, depositButton2, email, depositMethod, secondDepositNumberInput, secondDepositAmountInput,fullName,depositBalanceText);
            }
        });

        rocketDepositImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depositBkashLayout2.setBackgroundResource(R.drawable.corner);
                depositNagadLayout2.setBackgroundResource(R.drawable.corner);
                depositRocketLayout2.setBackgroundResource(R.drawable.clickabl);
                SpannableString spannableString = new SpannableString(rocketNumber);
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                depositNumberText2.setText(spannableString);
                depositMethod = "Rocket";
                depositButton2.setBackgroundResource(R.drawable.roketlayout);
                numberLayout2.setBackgroundResource(R.drawable.roketlayout);
                numberLayout2.setVisibility(View.VISIBLE);
                depositButton2.setVisibility(View.VISIBLE);
                stepText1.setText("\u2022 *322# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 Rocket \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be bKash \u0985\u09cd\u09af\u09be\u09aa \u09af\u09be\u09a8\u0964");
                stepText2.setText("\u2022 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 Rocket \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
                stepText3.setText("\u2022 \u09b8\u09ac\u0995\u09bf\u099b\u09c1 \u09a0\u09bf\u0995 \u09a5\u09be\u0995\u09b2\u09c7 \u0986\u09aa\u09a8\u09bf Rocket \u09a5\u09c7\u0995\u09c7 \u098f\u0995\u099f\u09bf \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4\u0995\u09b0\u09a3 \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
                secondDepositNumberInput.setText("");
                secondDepositAmountInput.setText("");
                PaymentHelper.setupSecondDeposit(WalletActivity.this, depositButton2, email, depositMethod, secondDepositNumberInput, secondDepositAmountInput,fullName,depositBalanceText);
            }
        });

        // Copies the number shown in the second deposit variant. toString drops the underline
        // span, so plain text reaches the clipboard.
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData clipData = ClipData.newPlainText("text",depositNumberText2.getText().toString());
                ((ClipboardManager)WalletActivity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipData);
                Toast.makeText(WalletActivity.this,"Copy successfully",Toast.LENGTH_SHORT).show();
            }
        });

        // Opens HistoryActivity on top. This screen stays on the back stack.
        findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletActivity.this, HistoryActivity.class));
            }
        });

    }

    /**
     * Fetches the profile for the stored email, updates the balance views from the response, and
     * posts one WalletRefreshRunnable on refreshHandler on every call.
     */
    public final void loadHomeData()
    {
        SharedPreferences prefs = getSharedPreferences("Login", Context.MODE_PRIVATE);
        // The email is read before the request is built, so getParams sends this value. Without a
        // stored email it is "No Data".
        email = prefs.getString("Email", "No Data");
        RequestQueue requestQueue = RequestQueues.of(this);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/HomeData.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            // The response must be a JSON object with a "data" array. A missing
                            // key or malformed text raises JSONException, which is caught below.
                            JSONObject jObj = new JSONObject(response);
                            JSONArray jArray = jObj.getJSONArray("data");
                            // Every entry overwrites the same fields and views, so with several
                            // entries the last one's values remain. An empty array changes nothing
                            // and leaves balanceText untouched.
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject dataObject = jArray.getJSONObject(i);

                                // Full_Name, Deposit and Wallet arrive encrypted, and decrypt
                                // failures fall into the multi-catch below. Referred_By is read
                                // with optString, which yields "" when the key is absent.
                                fullName = CipherUtil.decrypt(dataObject.getString("Full_Name"));
                                referPanel = new ReferPanel(new ReferPanel.Profile(dataObject.optString("Referred_By")));
                                String decrypted_deposite = CipherUtil.decrypt(dataObject.getString("Deposit"));
                                String decrypted_wallet = CipherUtil.decrypt(dataObject.getString("Wallet"));
                                TextView walletText=findViewById(R.id.wb);
                                TextView winningText=findViewById(R.id.wningb);
                                TextView depositText=findViewById(R.id.depositb);

                                // The wallet value fills three views (wb, wningb and
                                // winningBalanceText), and the deposit value fills two (depositb
                                // and depositBalanceText).
                                walletText.setText(decrypted_wallet);
                                winningText.setText(decrypted_wallet);
                                depositText.setText(decrypted_deposite);
                                winningBalanceText.setText(decrypted_wallet);
                                depositBalanceText.setText(decrypted_deposite);

                                // This parses the text that was just set, so the decrypted wallet
                                // must be a plain integer string.
                                int winning=Integer.parseInt(winningBalanceText.getText().toString());

                                // A negative winning balance triggers an extra request
                                if(winning<0)
                                {
                                    // For example, a wallet that decrypts to "-20" gives winning
                                    // -20, so a BalanceRequest is queued with
                                    // BalanceResponseListener and an error listener that ignores
                                    // failures.
                                    RequestQueue requestQueue = RequestQueues.of(WalletActivity.this);
                                    BalanceRequest balanceRequest = new BalanceRequest(WalletActivity.this,
                                            new BalanceResponseListener(), new EmptyErrorListener());
                                    requestQueue.add(balanceRequest);
                                }

                                // The total is the sum of both parsed texts. For example, wallet
                                // "150" and deposit "50" give balanceText "200", and wallet "-20"
                                // with deposit "100" gives "80".
                                balanceText.setText(String.valueOf(Integer.parseInt(winningBalanceText.getText().toString())+Integer.parseInt(depositBalanceText.getText().toString())));
                            }
                        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException |
                                 BadPaddingException | IllegalBlockSizeException |
                                 NoSuchPaddingException | JSONException e) {
                            // The try wraps the whole loop. A failing entry stops the entries
                            // after it, while views already updated by earlier entries keep their
                            // values.
                            e.printStackTrace();
                        }
                    }
                },
                new EmptyErrorListener()) {
            // Volley calls this when it builds the POST body and form-encodes the single Email
            // pair. The email field is therefore read at send time.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("Email", email);
                return param;
            }
        };
        requestQueue.add(stringRequest);
        // Posted right after enqueueing, whether or not a response ever arrives. Each call to
        // loadHomeData adds another pending post two seconds out.
        refreshHandler.postDelayed(new WalletRefreshRunnable(this), 2000);
    }

    /** The balance refresh stops with the screen. */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // WalletRefreshRunnable, so it cannot run after the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onBackPressed() {
        // Only "main" closes the screen, and the panel values return to main. Any other value
        // leaves the screen unchanged, since super.onBackPressed is never called.
        if(currentPage.equals("main"))
        {
            finish();
        }
        else if(currentPage.equals("withdraw"))
        {
            mainLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.GONE);
            currentPage="main";

        }
        else if(currentPage.equals("deposit"))
        {
            // Both deposit variants are hidden because currentPage "deposit" does not record which
            // one the dbtn1 handler opened.
            mainLayout.setVisibility(View.VISIBLE);
            depositLayout.setVisibility(View.GONE);
            depositLayout2.setVisibility(View.GONE);
            currentPage="main";

        }
        else if(currentPage.equals("transfer"))
        {
            mainLayout.setVisibility(View.VISIBLE);
            transferLayout.setVisibility(View.GONE);
            currentPage="main";

        }
    }
}
