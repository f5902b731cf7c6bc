package com.zalririx.khaturepair.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.mukesh.OtpView;

import java.util.concurrent.TimeUnit;

/**
 * Phone OTP screen. It asks Firebase to send a code to "mobileNumber" on creation, then signs in
 * with either the auto-retrieved code or the one the user types. A verified code stores the
 * "UserModelClass" user and opens HomeActivity, or on the forgot-password path ForgotPasswordActivity.
 */
public class OTPActivity extends AppCompatActivity {

    ProgressDialog pd;
    private OtpView otp_code;
    private FirebaseAuth mAuth;
    private String mVerificationId;

    // callback method is called on Phone auth provider.
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // getSmsCode is null when the number is verified without an SMS; in that case the
            // supplied credential signs in as it is.
            final String phCode = phoneAuthCredential.getSmsCode();

            if (phCode != null) {

                otp_code.setText(phCode);
                verifyVerificationCode(phCode);
            } else {
                signInWithPhoneAuthCredential(phoneAuthCredential);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

            Toast.makeText(OTPActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("TAG", "onVerificationFailed: " + e.getMessage());
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            // Verification needs this id. A code verified before onCodeSent runs has no id to pair
            // with.
            mVerificationId = s;
            Log.e("verification_id", s);
            Toast.makeText(OTPActivity.this, "Wait for the code", Toast.LENGTH_LONG).show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p);
        BindView();

        FirebaseApp.initializeApp(this);
        mAuth = FirebaseAuth.getInstance();
        sendVerificationCode(getIntent().getStringExtra("mobileNumber"));

        findViewById(R.id.btnOTPNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String code = otp_code.getText().toString().trim();
                // Codes shorter than 6 characters are rejected before any Firebase call.
                if (code.isEmpty() || code.length() < 6) {
                    otp_code.setError("Enter valid code");
                    otp_code.requestFocus();
                    return;
                }
                // No code has been sent yet, so there is no verification id to pair it with.
                if (mVerificationId == null) {
                    Toast.makeText(OTPActivity.this, "Wait for the code", Toast.LENGTH_LONG).show();
                    return;
                }
                 pd = new ProgressDialog(OTPActivity.this);
                 pd.setMessage("Please wait");
                 pd.show();
                //verifying the code
                verifyVerificationCode(code);
            }
        });
    }

    public void BindView() {

        otp_code = findViewById(R.id.otp_view);
    }

    // the method is used for getting
    // the otp code which is sent .
    private void sendVerificationCode(String number) {

        // this method is used for getting
        // OTP on user phone number.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber("+91" + number)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build();
        // The number is sent with a +91 prefix, so callers pass it without a country code.
        // Auto-retrieval waits up to 60 seconds.
        PhoneAuthProvider.verifyPhoneNumber(options);

    }

    private void verifyVerificationCode(String code) {
        //creating the credential
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        Log.e("verifi_code", code);
        //signing the user
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is tied to this activity, so it is dropped when the activity stops and no
        // Toast is shown after that.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (pd != null) pd.dismiss();
                if (task.isSuccessful()) {

                    FirebaseUser user = task.getResult().getUser();

                    Toast.makeText(OTPActivity.this, "Successfully verification" + user, Toast.LENGTH_SHORT).show();
                    if ("frgtPswMobile".equals(getIntent().getStringExtra("frgtPsw"))) {
                        Intent intent = new Intent(OTPActivity.this, ForgotPasswordActivity.class);
                        intent.putExtra("mobile", getIntent().getStringExtra("mobileNumber"));
                        startActivity(intent);
                    } else {
                        SessionUserModel userModel = (SessionUserModel) getIntent().getSerializableExtra("UserModelClass");
                        new SessionManager(OTPActivity.this);
                        SessionManager.setUserId(userModel.getUserId());
                        SessionManager.setUserDetails(userModel);
                        startActivity(new Intent(OTPActivity.this, HomeActivity.class));
                    }
                } else {

                    // Sign in failed, display a message
                    String message = "Invalid code entered...";
                    Toast.makeText(OTPActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
