/*
 * The choose button opens the system picker. onActivityResult reads the chosen content in full,
 * keeps it Base64-encoded in image, and shows it as a preview. The upload button refuses until
 * image is set, then shows a loading sheet and posts the image with the match name, a cleaned
 * table name and the saved Email. That Email is still in the encrypted form LoginActivity stored.
 * image is the only state the two buttons share.
 */
package com.brilevia.gaming;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a result screenshot for the match named in the "MyData" extra: the player picks an image,
 * and it is posted Base64-encoded with the stored email and the match.
 */
public class ScreenshotActivity extends AppCompatActivity {
    public TextView matchText;
    public ImageView preview;
    public Button chooseButton, uploadButton;
    /**
     * image starts empty, and the upload button treats empty as nothing chosen yet.
     */
    public String matchName, image = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot);

        matchName = getIntent().getStringExtra("MyData");
        matchText = findViewById(R.id.matchname);
        preview = findViewById(R.id.preview);
        chooseButton = findViewById(R.id.choose);
        uploadButton = findViewById(R.id.upload);
        matchText.setText(matchName);

        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 1 is what onActivityResult checks to recognise this pick.
                startActivityForResult(intent, 1);
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image.isEmpty()) {
                    Toast.makeText(ScreenshotActivity.this, "Select a screenshot first", Toast.LENGTH_SHORT).show();
                    return;
                }
                final BottomSheetDialog loadingDialog = new BottomSheetDialog(ScreenshotActivity.this);
                loadingDialog.setContentView(getLayoutInflater().inflate(R.layout.loadingbar, null));
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                // Read at tap time; if no login was ever saved, the literal No Data is sent.
                final String email = getSharedPreferences("Login", MODE_PRIVATE).getString("Email", "No Data");
                RequestQueues.of(ScreenshotActivity.this).add(new StringRequest(Request.Method.POST, "https://api.matchroom.example/ScreenshotUpload.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Any successful HTTP answer is reported as uploaded, whatever its
                                // body says.
                                loadingDialog.dismiss();
                                Toast.makeText(ScreenshotActivity.this, "Screenshot uploaded successfully", Toast.LENGTH_SHORT).show();
                            }
                        }, new ScreenshotErrorListener(loadingDialog)) {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Email", email);
                        params.put("Match_Name", matchName);
                        // Spaces and the listed punctuation, underscore included, are removed:
                        // 'Solo Match #12' becomes 'SoloMatch12'.
                        params.put("Table", matchName.replaceAll("[ |#'=+_,.,^!?*<\":>+\\[\\]/']", ""));
                        params.put("Image", image);
                        return params;
                    }
                });
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks fall through, leaving any earlier image in
        // place.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the stream in 8 KB chunks until read stops returning bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // NO_WRAP keeps the Base64 on one line, with no line breaks every 76 characters,
                // so it travels as a single form value.
                image = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                preview.setImageBitmap(BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()));
            } catch (IOException e) {
                // A failed read leaves image unchanged, so upload either uses the previous pick or
                // stays blocked.
                e.printStackTrace();
            }
        }
    }
}
