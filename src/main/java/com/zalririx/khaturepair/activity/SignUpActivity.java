/*
 * Collects sign-up details from a form, checks them on the device and posts a registration request
 * to a remote API. On success it stores the returned user data through SessionManager and opens
 * HomeActivity. onCreate binds the views, asks for runtime permissions, reads the Android ID,
 * starts an asynchronous wallet-amount fetch and fills the mobile field from an intent extra.
 * registerUser sends whatever Walletprice holds at submit time, so a tap before the wallet
 * response arrives sends the default 0.0. Both the sign-in link and the back key lead to
 * MobileActivity.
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
import com.zalririx.khaturepair.model.RegisterModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.model.WalletAmount;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the permission request in onCreate; onRequestPermissionsResult ignores the
     * code, so results for the 1111 request in onClick reach the same handler.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.btnSignIn)
    AppCompatButton btnSignIn;
    @BindView(R.id.edtPsw)
    AppCompatEditText edtPsw;
    @BindView(R.id.edtUserEmail)
    AppCompatEditText edtUserEmail;
    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName;
    @BindView(R.id.txtSignIN)
    AppCompatTextView txtSignIN;
    @BindView(R.id.edtReferralCode)
    AppCompatEditText edtReferralCode;
    @BindView(R.id.edtMobileSGUP)
    AppCompatEditText edtMobileSGUP;
    SessionManager sessionManager;

    /**
     * All five form strings are overwritten from the edit texts on every btnSignIn tap, so these
     * starting values matter only before the first tap.
     */
    String UserEmail = "", UserPsw = "";

    String UserName, UserMobileNumber;

    String COUNTRY_CODE = "+91";
    String MOBILE_NUMBER;
    TelephonyManager telephonyManager;
    int permissionCheck;
    String deviceID;
    String refferalCode;
    /**
     * Stays 0.0 until getWalletAmount's response sets it.
     */
    double Walletprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(getApplicationContext());

        // all permission
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // hasPermissions is false when any one of the four is missing, and then the system dialog
        // is shown for the whole array.
        if (!SignUpActivity.hasPermissions(SignUpActivity.this, permissions)) {
            ActivityCompat.requestPermissions(SignUpActivity.this, permissions, PERMISSION_REQUEST_CODE);
        }

        telephonyManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Read whatever the permission outcome; a grant later reads it again in
        // onRequestPermissionsResult.
        deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        getWalletAmount();

        txtSignIN.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);

        try {
            // The null check covers launches with no extras at all.
            if (getIntent().getExtras() != null) {
                MOBILE_NUMBER = getIntent().getStringExtra("mobile");
                edtMobileSGUP.setText(MOBILE_NUMBER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true without checking below API 23 (M), where runtime permissions do not exist, or
     * when context or the array is null; an empty array also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is tested, and for both requests made here that is
        // READ_PHONE_STATE; an empty result array, as when the request is cancelled, shows the
        // toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            Toast.makeText(SignUpActivity.this, "Please allow permission.", Toast.LENGTH_SHORT).show();
        }
    }

    public void getWalletAmount() {
        // Retrofit delivers these callbacks on the main thread, so the toasts and the field write
        // need no thread switch.
        ApiClient.getClient().create(API.class).getwalletAmount().enqueue(new Callback<WalletAmount>() {
            @Override
            public void onResponse(Call<WalletAmount> call, Response<WalletAmount> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body on a successful response throws here, and the catch below
                        // shows the exception message; an unsuccessful status does nothing.
                        if (response.body().getData() != null) {
                            Walletprice = response.body().getData().getAmount();
                            Log.d("TAG", "onResponse: price : " + Walletprice);
                        } else {
                            Toast.makeText(SignUpActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(SignUpActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WalletAmount> call, Throwable t) {
                // A network failure is only logged, and Walletprice keeps its current value.
                Log.d("TAG", "onFailure: " + t.getMessage());

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:

                UserName = edtUserName.getText().toString();
                UserEmail = edtUserEmail.getText().toString();
                UserPsw = edtPsw.getText().toString();
                refferalCode = edtReferralCode.getText().toString();
                UserMobileNumber = edtMobileSGUP.getText().toString();

                // The checks stop at the first failure, so one tap shows at most one toast; the
                // referral code and mobile number are never checked and may be empty.
                if (UserName.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, R.string.usernameValidation, Toast.LENGTH_SHORT).show();
                } else if (UserEmail.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, R.string.userEmailvalidation, Toast.LENGTH_SHORT).show();
                } else if (!UserEmail.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                    Toast.makeText(SignUpActivity.this, R.string.userValidEmail, Toast.LENGTH_SHORT).show();
                } else if (UserPsw.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, R.string.userPswValidation, Toast.LENGTH_SHORT).show();
                } else if ((permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE)) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE}, 1111);
                    Toast.makeText(SignUpActivity.this, "Permission not Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Constant.hideKeyboard(this);
                    registerUser(UserName, UserEmail, UserPsw, refferalCode, UserMobileNumber);
                }
                break;

            case R.id.txtSignIN:
                startActivity(new Intent(SignUpActivity.this, MobileActivity.class));

                break;
        }
    }

    /**
     * The parameters shadow the fields with the same names, while Walletprice is read from the
     * field when the call is built. The progress dialog opened here is hidden on every callback
     * path, including the catch.
     */
    public void registerUser(String UserName, String UserEmail, String UserPsw, String refferalCode, String UserMobileNumber) {
        CustomProgress.getInstance().showProgress(SignUpActivity.this, "Please wait", true);
        ApiClient.getClient().create(API.class).postUserReg(UserName, UserEmail, UserPsw, refferalCode, Walletprice, UserMobileNumber)
                .enqueue(new Callback<RegisterModel>() {
                    @Override
                    public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                        try {
                            CustomProgress.getInstance().hideProgress();
                            if (response.isSuccessful()) {
                                // matches("1") is a regex match that is true only for the exact
                                // string "1".
                                if (response.body().getSuccess().matches("1")) {

                                    // The flag is set back to false further down before
                                    // HomeActivity opens, so false is the value left stored after
                                    // a successful sign-up.
                                    sessionManager.setFirstUserLogin(true);
                                    RegisterModel.Data data = response.body().getData();
                                    String reffererCode = data.getReffererCode();
                                    String referralBy = String.valueOf(data.getRefferalBy());

                                    SessionManager.setRefferalCode(referralBy);
                                    SessionManager.setUserRefferalCode(reffererCode);
                                    SessionManager.setUserDeviceId(deviceID);
                                    SessionManager.setUserId(String.valueOf(data.getId()));

                                    // Bundles the server's record into one object for
                                    // SessionManager.setUserDetails; the id and mobile are turned
                                    // into strings first.
                                    SessionUserModel userModel = new SessionUserModel();
                                    userModel.setUserId(String.valueOf(data.getId()));
                                    userModel.setEmail(data.getEmail());
                                    userModel.setMobileNumber(String.valueOf(data.getMobile()));
                                    userModel.setUsername(data.getFullname());
                                    userModel.setPsw(data.getPwd());

                                    sessionManager.setFirstUserLogin(false);
                                    SessionManager.setUserRefferalCode(reffererCode);
                                    SessionManager.setUserDeviceId(deviceID);
                                    SessionManager.setUserId(String.valueOf(data.getId()));
                                    SessionManager.setUserDetails(userModel);

                                    // This activity is not finished here, so it stays on the back
                                    // stack beneath HomeActivity.
                                    Intent intent = new Intent(SignUpActivity.this, HomeActivity.class);
                                    intent.putExtra("userId", String.valueOf(data.getId()));
                                    intent.putExtra("DeviceId", deviceID);
                                    intent.putExtra("Walletprice", Walletprice);
                                    startActivity(intent);
                                } else {
                                    // Shown when success is anything other than "1"; an
                                    // unsuccessful HTTP status only hides the progress dialog.
                                    Toast.makeText(SignUpActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            CustomProgress.getInstance().hideProgress();
                            Log.d("TAG", "onResponse: " + e.getMessage());
                            Toast.makeText(SignUpActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterModel> call, Throwable t) {
                        // Hides the dialog so a network error does not leave it on screen; the
                        // user gets no toast.
                        CustomProgress.getInstance().hideProgress();
                        Log.d("TAG", "onFailure: " + t.getMessage());
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Going back always opens MobileActivity and finishes this screen, rather than returning
        // to whatever launched it.
        startActivity(new Intent(SignUpActivity.this, MobileActivity.class));
        finish();
    }
}
