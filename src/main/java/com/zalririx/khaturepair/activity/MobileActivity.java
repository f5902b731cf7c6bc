/*
 * Collects a mobile number and registers it with the backend before phone verification. On
 * creation it asks for the phone, storage and camera permissions and settles the device id, taking
 * the Android id unless the starting intent supplies "DeviceId". The Next button checks the number
 * locally and calls mobileRegOnServer, which posts it with the device id and the saved FCM token.
 * A success reply fills the session and opens OTPActivity with the number, wallet price, user
 * model and forgot-password flag.
 */
package com.zalririx.khaturepair.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.Constant;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.MobileverifactionModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.edtMobile)
    AppCompatEditText edtMobile;
    @BindView(R.id.btnNumberNext)
    AppCompatButton btnNumberNext;
    @BindView(R.id.txtSignUP)
    AppCompatTextView txtSignUP;

    SessionManager sessionManager;

    /**
     * userId, Walletprice and frgtPsw come from the starting intent. Walletprice and frgtPsw are
     * handed on to OTPActivity unchanged.
     */
    String userId, frgtPsw;
    String deviceID;
    double Walletprice;
    TelephonyManager telephonyManager;
    private static final int PERMISSION_REQUEST_CODE = 1;
    int permissionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);

        ButterKnife.bind(this);
        sessionManager = new SessionManager(MobileActivity.this);
        telephonyManager = (TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Permissions are requested only when at least one is missing. The answer arrives in
        // onRequestPermissionsResult.
        if (!hasPermissions(MobileActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(MobileActivity.this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
        // Default device id. If extras are present it is replaced by "DeviceId" when that key
        // holds one.
        deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = (String) bundle.get("userId");
            deviceID = bundle.getString("DeviceId", deviceID);
            // getDouble yields 0.0 when the key is absent.
            Walletprice = bundle.getDouble("Walletprice");
            frgtPsw = bundle.getString("frgtPsw");
        }

        btnNumberNext.setOnClickListener(this);
        txtSignUP.setOnClickListener(this);

    }

    /**
     * Returns true when every listed permission is granted. Below Android 6.0, or with a null
     * context or array, nothing is checked and true is returned, since runtime grants exist only
     * from that version.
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


        // Only the first result is checked, which is READ_PHONE_STATE in the order requested, and
        // the request code is not compared. A grant resets deviceID to the Android id, replacing
        // any "DeviceId" extra taken in onCreate.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        } else {
            Toast.makeText(MobileActivity.this, "Please allow permission.", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnNumberNext:
                Constant.hideKeyboard(this);
                String mobile = edtMobile.getText().toString();
                // Checks run in order: empty text, then length. "98765" fails the second check.
                // Any text of 10 or more characters, digits or not, is sent.
                if (mobile.isEmpty()) {
                    Toast.makeText(MobileActivity.this, "Please enter your mobile number.", Toast.LENGTH_SHORT).show();
                } else {
                    if (mobile.length() < 10) {
                        Toast.makeText(MobileActivity.this, "Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
                    } else {
                        mobileRegOnServer(mobile);
                    }
                }
                break;
            case R.id.txtSignUP:
                Intent intentSignUp = new Intent(this, SignUpActivity.class);
                startActivity(intentSignUp);
                break;

        }
    }
    public void mobileRegOnServer(String mobile) {

        // The FCM token is read from the "UserInfo" preferences. If none was stored, an empty
        // string is sent.
        SharedPreferences sph = getSharedPreferences("UserInfo", MODE_PRIVATE);

        String Token_Id = sph.getString("FCM_Token", "");
        CustomProgress.getInstance().showProgress(MobileActivity.this, "Please wait", true);
        API api = ApiClient.getClient().create(API.class);
        Call<MobileverifactionModel> call = api.postUserMobileRegister(mobile,
                deviceID, Token_Id);
        call.enqueue(new Callback<MobileverifactionModel>() {
            @Override
            public void onResponse(Call<MobileverifactionModel> call, Response<MobileverifactionModel> response) {
                try {

                    // The progress shown while waiting closes here, whatever the reply.
                    CustomProgress.getInstance().hideProgress();
                    if (response.isSuccessful()) {
                        // matches treats "1" as a full-string pattern, so only exactly "1" counts
                        // as success. A value such as "10" or " 1" takes the error branch and
                        // shows the server message.
                        if (response.body().getSuccess().matches("1")) {
                            MobileverifactionModel.Data data = response.body().getData();

                            // The user model travels to OTPActivity. The id, device id and
                            // referral code are written to the session here, before the code is
                            // verified.
                            SessionUserModel sessionModel = new SessionUserModel();
                            sessionModel.setUserId(String.valueOf(data.getId()));
                            sessionModel.setEmail(data.getEmail());
                            sessionModel.setMobileNumber(data.getMobile());
                            sessionModel.setUsername(data.getFullname());
                            sessionModel.setPsw(data.getPwd());
                            String Refral_Code = data.getReffererCode();

                            sessionManager.setFirstUserLogin(false);
                            sessionManager.setUserRefferalCode(Refral_Code);
                            sessionManager.setUserDeviceId(deviceID);
                            sessionManager.setUserId(String.valueOf(data.getId()));

                            Intent intent = new Intent(MobileActivity.this, OTPActivity.class);
                            intent.putExtra("mobileNumber", mobile);
                            intent.putExtra("Walletprice", Walletprice);
                            intent.putExtra("UserModelClass", sessionModel);
                            intent.putExtra("frgtPsw", frgtPsw);
                            startActivity(intent);

                        } else {
                            CustomProgress.getInstance().hideProgress();
                            Toast.makeText(MobileActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        CustomProgress.getInstance().hideProgress();
                        Toast.makeText(MobileActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Toast.makeText(MobileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MobileverifactionModel> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this and every activity below it in the task, so back leaves the
        // flow instead of returning to a previous screen.
        finishAffinity();
    }
}
