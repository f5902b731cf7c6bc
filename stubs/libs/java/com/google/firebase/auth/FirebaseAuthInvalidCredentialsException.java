// Stand-in for the firebase-auth library (not served here): FirebaseAuthInvalidCredentialsException, on the real
// FirebaseAuthException of firebase-auth-interop.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
