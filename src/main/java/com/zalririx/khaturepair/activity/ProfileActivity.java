/*
 * Fills the three fields from the user stored by SessionManager. On Save it sends the user id and
 * the trimmed field texts to the backend, with a progress indicator shown until the reply comes.
 * When the reply's success field is exactly "1", the name, mobile and e-mail the server returns
 * are copied into the same SessionUserModel and written back through SessionManager, so later
 * screens read the server's values, not the typed ones. Any received reply ends with a toast of
 * the body message or the HTTP status text.
 */
package com.zalririx.khaturepair.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.model.UpdateProfileModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the signed-in user's name, mobile and e-mail; Save posts them to update_profile and keeps
 * the saved user in the session.
 */
public class ProfileActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText edtProfileName, edtProfileMobile, edtProfileEmail;
    Button btnProfileSave;
    SessionManager sessionManager;
    /**
     * The user loaded in onCreate. A successful save changes this same object in place before it
     * is stored again.
     */
    SessionUserModel sessionUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        toolbar = findViewById(R.id.toolbar);
        edtProfileName = findViewById(R.id.edtProfileName);
        edtProfileMobile = findViewById(R.id.edtProfileMobile);
        edtProfileEmail = findViewById(R.id.edtProfileEmail);
        btnProfileSave = findViewById(R.id.btnProfileSave);
        toolbar.setTitle(R.string.my_profile);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sessionManager = new SessionManager(this);
        sessionUserModel = sessionManager.getUserDetails();
        // With no stored user the fields stay empty.
        if (sessionUserModel != null) {
            edtProfileName.setText(sessionUserModel.getUsername());
            edtProfileMobile.setText(sessionUserModel.getMobileNumber());
            edtProfileEmail.setText(sessionUserModel.getEmail());
        }

        btnProfileSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
    }

    public void updateProfile() {
        // Both callbacks hide this indicator, so every finished request clears it.
        CustomProgress.getInstance().showProgress(this, "Please wait", false);
        API api = ApiClient.getClient().create(API.class);
        // Fields are trimmed, so "  Name " is sent as "Name". Empty fields are sent as empty
        // strings without any check.
        Call<UpdateProfileModel> call = api.updateProfileUpdate(sessionUserModel.getUserId(),
                edtProfileName.getText().toString().trim(),
                edtProfileMobile.getText().toString().trim(),
                edtProfileEmail.getText().toString().trim());
        call.enqueue(new Callback<UpdateProfileModel>() {
            @Override
            public void onResponse(Call<UpdateProfileModel> call, Response<UpdateProfileModel> response) {
                CustomProgress.getInstance().hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // matches("1") needs the whole string to equal "1"; "10" or "true" fall
                        // through, and only the message is shown.
                        if (response.body().getSuccess().matches("1")) {
                            UpdateProfileModel.Data data = response.body().getData();
                            sessionUserModel.setUsername(data.getFullname());
                            sessionUserModel.setMobileNumber(data.getMobile());
                            sessionUserModel.setEmail(data.getEmail());
                            // Stores the updated model, so screens that read the session user,
                            // such as SplashActivity's check, see the new values.
                            SessionManager.setUserDetails(sessionUserModel);
                        }
                        // Shown both on success and when the server reports a failure in the body.
                        Toast.makeText(ProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body or data throws before any toast and is only logged, so the user
                    // sees nothing.
                    Log.d("TAG", "onResponse: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileModel> call, Throwable t) {
                // The indicator is hidden on failure too, but the user gets no message.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
