/*
 * Shows a five-column grid and, half a second after creation, starts the GetFileList service with
 * the action "photo". A list sent back through the static handler is stored in fileList. The
 * handler is assigned before the delayed start is posted, so it is already set when the start
 * runs.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;

import java.util.ArrayList;

public class CreateAlbumActivity extends AppCompatActivity {
    ArrayList<String> fileList;
    protected RecyclerView recyclerView;
    /**
     * Public and static, so code outside this instance can reach it. It holds the handler of the
     * most recently created instance and stays null until startFileScan runs.
     */
    public static Handler handler = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_album);
        setupRecyclerView();
        startFileScan();
        getAssets();
        new SpannableString("Photos");
        setupToolbar();

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void setupRecyclerView() {
        try {
            getIntent().getStringExtra("path");
        } catch (Exception e) {
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Five columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        this.recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void startFileScan() {
        // Receives the scanned file list from the GetFileList service
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only messages whose what equals 21 are taken. Both branches return false, so the
                // message is not reported as consumed.
                if (message.what != 21) {
                    return false;
                }
                fileList = new ArrayList<>();
                // The payload is cast unchecked to the list. A payload of another type throws
                // ClassCastException on the main thread.
                fileList = (ArrayList) message.obj;
                return false;
            }
        });

        // The 500 ms delay runs on a Handler bound to the main looper, so the service start
        // happens on the UI thread after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "postDelayed: ");
                // From API 26 the foreground-service start is used; older releases fall back to
                // startService with the same intent and "photo" extra.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(new Intent(getApplicationContext(), GetFileList.class).putExtra("action", "photo"));
                    return;
                }
                startService(new Intent(getApplicationContext(), GetFileList.class).putExtra("action", "photo"));
            }
        }, 500L);
    }
}
