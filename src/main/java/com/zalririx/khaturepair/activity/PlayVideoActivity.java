/*
 * Parses the URL extra into a Uri and attaches a MediaController anchored to the VideoView.
 * Playback is asked for straight after the source is set, and the VideoView starts once the stream
 * is prepared.
 */
package com.zalririx.khaturepair.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalririx.khaturepair.R;

/**
 * Plays the order's service video given in the "video_url" extra, with the standard media
 * controls.
 */
public class PlayVideoActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoView = findViewById(R.id.videoView);
        String videoUrl = getIntent().getStringExtra("video_url");
        MediaController mediaController = new MediaController(this);
        // Anchoring to the VideoView places the controls over the video when it is tapped.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }
}
