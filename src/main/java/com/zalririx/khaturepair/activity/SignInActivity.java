/*
 * Signs a user in with email and password. onCreate requests four runtime permissions if any is
 * missing and reads the ANDROID_ID. The sign-in button requires READ_PHONE_STATE, then checkData
 * validates the fields and loginUser posts them. On a success value of "1", the session records
 * the referral code, device id and user id, and MobileActivity opens with the user and device ids.
 * The forgot link opens MobileActivity with a frgtPsw extra, and the sign-up link opens
 * SignUpActivity.
 */
package com.zalririx.khaturepair.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.Constant;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.LoginModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.txtForgot)
    AppCompatTextView txtForgot;

    @BindView(R.id.txtSignUP)
    AppCompatTextView txtSignUP;

    @BindView(R.id.edtEmail)
    AppCompatEditText edtEmail;

    @BindView(R.id.edtPsw)
    AppCompatEditText edtPsw;

    @BindView(R.id.btnSignIn)
    AppCompatButton btnSignIn;

    SessionManager sessionManager;
    /**
     * Text read from the fields when validation runs and passed to the login request.
     */
    String UserEmail, UserPsw;
    TelephonyManager telephonyManager;
    /**
     * The secure ANDROID_ID value, read in onCreate and again after a permission grant. It is
     * stored in the session and passed on after login.
     */
    String deviceID;

    /**
     * Request code for the startup permission request. The sign-in button uses 1111, and both
     * results are handled alike.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    int permissionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(SignInActivity.this);
        telephonyManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // All four permissions are requested together when any one is missing, and the dialog
        // result arrives in onRequestPermissionsResult.
        if (!hasPermissions(SignInActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(SignInActivity.this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }

        deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        txtForgot.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        txtSignUP.setOnClickListener(this);

    }

    /**
     * Returns false at the first permission not granted. Below Android 6.0, or with a null context
     * or array, the loop is skipped and it returns true; on API 22, for example, it is true
     * without any check.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first grant result is checked and the request code is ignored. In both requests
        // made here, index 0 is READ_PHONE_STATE.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            deviceID = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            Toast.makeText(SignInActivity.this, "Please allow permission.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtForgot:
                Intent intent = new Intent(SignInActivity.this, MobileActivity.class);
                intent.putExtra("frgtPsw", "frgtPswMobile");
                startActivity(intent);
                break;

            case R.id.btnSignIn:
                // Sign-in is blocked until READ_PHONE_STATE is granted.
                permissionCheck = ContextCompat.checkSelfPermission(SignInActivity.this, Manifest.permission.READ_PHONE_STATE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SignInActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1111);
                    Toast.makeText(SignInActivity.this, "Permission not Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    checkData();
                }
                break;

            case R.id.txtSignUP:
                startActivity(new Intent(SignInActivity.this, SignUpActivity.class));
                break;
        }
    }

    /**
     * Checks run in order: empty email, email format, then empty password. The first failure shows
     * its message and stops.
     */
    public void checkData() {
        Constant.hideKeyboard(SignInActivity.this);
        UserEmail = edtEmail.getText().toString();
        UserPsw = edtPsw.getText().toString();

        if (UserEmail.isEmpty()) {
            Toast.makeText(SignInActivity.this, R.string.userEmailvalidation, Toast.LENGTH_SHORT).show();
        } else if (!UserEmail.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            Toast.makeText(SignInActivity.this, R.string.userValidEmail, Toast.LENGTH_SHORT).show();
        } else if (UserPsw.isEmpty()) {
            Toast.makeText(SignInActivity.this, R.string.userPswValidation, Toast.LENGTH_SHORT).show();
        } else {
            loginUser(UserEmail, UserPsw);
        }
    }

    //User log in
    public void loginUser(String UserEmail, String UserPsw) {
        CustomProgress.getInstance().showProgress(SignInActivity.this, "Please wait", true);
        API apiService = ApiClient.getClient().create(API.class);
        Call<LoginModel> call = apiService.postUsersignIn(UserEmail, UserPsw);
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                try {
                    CustomProgress.getInstance().hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            LoginModel.Data data = response.body().getData();

                            String ReffererCode = data.getReffererCode();

                            // The session is updated before MobileActivity starts, and the user id
                            // is also passed in the intent together with the device id.
                            sessionManager.setFirstUserLogin(false);
                            sessionManager.setUserRefferalCode(ReffererCode);
                            sessionManager.setUserDeviceId(deviceID);

                            sessionManager.setUserId(String.valueOf(data.getId()));
                            Intent intent = new Intent(SignInActivity.this, MobileActivity.class);
                            intent.putExtra("userId", String.valueOf(response.body().getData().getId()));
                            intent.putExtra("DeviceId", deviceID);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SignInActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Toast.makeText(SignInActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
