package com.google.android.gms.auth.api.signin;

/** Stand-in for a Google account signed in through GoogleSignIn. */
public class GoogleSignInAccount {
    private final String mEmail;

    public GoogleSignInAccount(String email) {
        mEmail = email;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount(" + mEmail + ")";
    }
}
