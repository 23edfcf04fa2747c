package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt). The sign-in screen's result intent
 * carries the signed-in account's email as EXTRA_ACCOUNT, or nothing when sign-in was cancelled.
 */
public class GoogleSignIn {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static GoogleSignInAccount sLastAccount = null;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Null until a sign-in result is parsed in this process, whereas the library also returns
        // an account saved from earlier sessions.
        return sLastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        sLastAccount = new GoogleSignInAccount(email);
        return Tasks.forResult(sLastAccount);
    }
}
