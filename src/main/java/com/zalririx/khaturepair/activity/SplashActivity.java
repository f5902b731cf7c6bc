/*
 * Has no layout of its own. It picks the first screen by whether SessionManager returns stored
 * user details, starts it, and finishes at once so Back from that screen does not return here.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalririx.khaturepair.helper.SessionManager;

/**
 * Launcher. Opens HomeActivity when a session user is stored, else SignInActivity, and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    public static String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // Any non-null stored user counts as signed in; nothing else about it is checked.
        if (new SessionManager(this).getUserDetails() != null) {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, SignInActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
