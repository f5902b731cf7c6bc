// Stand-in for the firebase-auth library (not served here): FirebaseAuth, phone sign-in only.
// Codes made by PhoneAuthProvider.verifyPhoneNumber are kept here by verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    final Map<String, String> sentCodes = new HashMap<>();
    final Map<String, String> sentNumbers = new HashMap<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String code = sentCodes.get(credential.verificationId);
        // The code is checked against the maps held in this process rather than by a server, and
        // an unknown verification id gives the same error as a wrong code.
        if (code != null && code.equals(credential.getSmsCode())) {
            return Tasks.forResult(new AuthResult(new FirebaseUser(sentNumbers.get(credential.verificationId))));
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                "The sms verification code used to create the phone auth credential is invalid."));
    }
}
