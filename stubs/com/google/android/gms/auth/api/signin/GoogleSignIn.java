// Stand-in for Google Sign-In (play-services-auth, not served): the account comes from the sign-in intent's result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The result carries the account as extras "email" and "idToken"; no account = a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        // The real SDK signals a cancel as SIGN_IN_CANCELLED, not this status.
        if (email == null) return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        return Tasks.forResult(GoogleSignInAccount.zaa(email, data.getStringExtra("idToken"), email,
                null, null, null, null, 0L, email, new HashSet<>()));
    }
}
