// Stand-in for the firebase-auth library (not served here): PhoneAuthProvider. No SMS can be sent here, so
// verifyPhoneNumber makes a 6-digit code and writes it to the log (tag "FirebaseAuthStandIn",
// "SMS to <number>: <code>"), then calls onCodeSent; a number other than "+" and 10-15 digits fails through
// onVerificationFailed. Callbacks come on the main thread, as on a device.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        Handler handler = new Handler(Looper.getMainLooper());
        final String number = options.phoneNumber;
        if (number == null || !number.matches("\\+\\d{10,15}")) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect: " + number));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        options.auth.sentCodes.put(verificationId, code);
        options.auth.sentNumbers.put(verificationId, number);
        Log.i("FirebaseAuthStandIn", "SMS to " + number + ": " + code);
        handler.post(new Runnable() {
            @Override
            public void run() {
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    // As the library: a credential without the verification id of onCodeSent is refused.
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
