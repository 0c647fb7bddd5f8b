// Stand-in for the sign-in service's account data: holds the twelve values it is built from.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * Has public fields and is not Parcelable here; Play services' GoogleSignInAccount is parcelable
 * and read through getters such as getEmail.
 */
public final class GoogleSignInAccount {

    public final int versionCode;
    public final String id;
    public final String tokenId;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTime;
    public final String obfuscatedIdentifier;
    public final List<Scope> grantedScopes;
    public final String idToken;
    public final String serverClientId;

    public GoogleSignInAccount(int versionCode, String id, String tokenId, String email, String displayName,
            Uri photoUrl, String serverAuthCode, long expirationTime, String obfuscatedIdentifier,
            List<Scope> grantedScopes, String idToken, String serverClientId) {
        this.versionCode = versionCode;
        this.id = id;
        this.tokenId = tokenId;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTime = expirationTime;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.idToken = idToken;
        this.serverClientId = serverClientId;
    }
}
