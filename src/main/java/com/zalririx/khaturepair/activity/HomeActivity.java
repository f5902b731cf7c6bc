/*
 * Swaps one fragment at a time into the container through loadFragment, choosing it from the tab
 * that was tapped, while the two top-bar buttons start separate activities instead. Back presses
 * and permission results both go to whichever fragment is in the container at that moment, so a
 * fragment that needs them must be the current one. Only the first creation loads HomeFragment;
 * after a recreation the fragment manager restores the previous fragment.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.fragment.AccountFragment;
import com.zalririx.khaturepair.fragment.HelpFragment;
import com.zalririx.khaturepair.fragment.HomeFragment;
import com.zalririx.khaturepair.fragment.MyServiceFragment;
import com.zalririx.khaturepair.helper.IOnBackPressed;

/**
 * Home screen. Hosts R.id.fragment_container with the Home, My Service, Help and Account tabs, and
 * opens the completed-service and resale lists from its top bar.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.txtTabHome).setOnClickListener(this);
        findViewById(R.id.txtTabMyService).setOnClickListener(this);
        findViewById(R.id.txtTabHelp).setOnClickListener(this);
        findViewById(R.id.txtTabAccount).setOnClickListener(this);
        findViewById(R.id.txtCompleted).setOnClickListener(this);
        findViewById(R.id.txtResale).setOnClickListener(this);

        // A non-null state means the fragment manager restores the last shown fragment itself;
        // loading here would replace the restored tab with Home.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab builds a new fragment instance, so tapping the tab already shown rebuilds it
        // and drops its state.
        switch (v.getId()) {
            case R.id.txtTabHome:
                loadFragment(new HomeFragment());
                break;
            case R.id.txtTabMyService:
                loadFragment(new MyServiceFragment());
                break;
            case R.id.txtTabHelp:
                loadFragment(new HelpFragment());
                break;
            case R.id.txtTabAccount:
                loadFragment(new AccountFragment());
                break;
            case R.id.txtCompleted:
                startActivity(new Intent(HomeActivity.this, CustomerCompletedServiceListActivity.class));
                break;
            case R.id.txtResale:
                startActivity(new Intent(HomeActivity.this, RefurnishActivity.class));
                break;
        }
    }

    /**
     * replace removes whatever the container held, and the transaction is not added to the back
     * stack, so Back leaves the activity instead of returning to the earlier tab unless the
     * fragment handles Back itself.
     */
    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // A fragment that implements IOnBackPressed and returns true has handled Back itself.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The fragments ask for permissions on this activity (ActivityCompat.requestPermissions), so
     * the result is handed on to the fragment in the container.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment in the container now is told. A fragment that was replaced while the
        // permission dialog was open gets no result.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
