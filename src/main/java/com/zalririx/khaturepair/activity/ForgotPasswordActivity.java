/*
 * Lets a user set a new password for the mobile number passed in by the previous screen. The
 * button checks that the password is not empty and matches the confirmation, then forgotPSw posts
 * the mobile and password through Retrofit. A success value of "1" opens SignInActivity in a fresh
 * task; any other outcome shows a toast.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.Constant;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.model.ForgotPassowrdModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {
    @BindView(R.id.edtPSw)
    AppCompatEditText edtPSw;
    @BindView(R.id.edtCnfPsw)
    AppCompatEditText edtCnfPsw;
    @BindView(R.id.btnPsw)
    AppCompatButton btnPsw;
    @BindView(R.id.imgBackfrg)
    AppCompatImageView imgBackfrg;

    /**
     * Read from the "mobile" extra; it stays null when the intent has no extras.
     */
    String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mobile = (String) extras.get("mobile");
        }

        imgBackfrg.setOnClickListener(v -> {
            Constant.hideKeyboard(ForgotPasswordActivity.this);
            onBackPressed();
        });

        // Checks run in order: empty first, then equality, so an empty pair never reaches the
        // server; the confirmation text is sent, which by then equals the password.
        btnPsw.setOnClickListener(v -> {
            Constant.hideKeyboard(ForgotPasswordActivity.this);
            String password = edtPSw.getText().toString();
            String confirPassword = edtCnfPsw.getText().toString();

            if (password.isEmpty()) {
                Toast.makeText(this, R.string.userPswValidation, Toast.LENGTH_SHORT).show();
            } else if (password.equals(confirPassword)) {
                forgotPSw(confirPassword);
            }else{
                // Any difference between the two fields, including whitespace, ends here.
                Toast.makeText(this, "No Password match.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void forgotPSw(String password ) {
        CustomProgress.getInstance().showProgress(ForgotPasswordActivity.this, "Please wait", true);
        API api = ApiClient.getClient().create(API.class);
        // Sends the mobile from the starting intent together with the new password.
        Call<ForgotPassowrdModel> forgotPassowrdModelCall = api.postUserFrgPsw(mobile, password);
        forgotPassowrdModelCall.enqueue(new Callback<ForgotPassowrdModel>() {
            @Override
            public void onResponse(Call<ForgotPassowrdModel> call, Response<ForgotPassowrdModel> response) {
                try {
                    // Hidden at the start of onResponse so that every branch leaves the dialog
                    // closed.
                    CustomProgress.getInstance().hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            Intent intent = new Intent(ForgotPasswordActivity.this,SignInActivity.class);
                            // NEW_TASK with CLEAR_TASK clears the existing task, so back from the
                            // sign-in screen does not return here or to earlier screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // A success value other than "1" shows the server's msg text.
                            Toast.makeText(ForgotPasswordActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Toast.makeText(ForgotPasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPassowrdModel> call, Throwable t) {
                // On network failure the dialog closes and the error is only logged, so the user
                // gets no message.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
