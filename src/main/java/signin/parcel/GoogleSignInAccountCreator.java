/*
 * Rebuilds a GoogleSignInAccount from a Parcel in SafeParcel format. It reads the object header to
 * learn where the object ends, then loops over field headers. Each known id from 1 to 12 goes into
 * its local and any other id is skipped. It then checks that reading stopped exactly at that end
 * and passes all twelve values to the constructor. Any field absent from the parcel keeps its
 * default: null, 0 or 0L.
 */
package signin.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the absolute parcel position where this object's data stops; the loop reads until
      // it is reached.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      String id = null;
      String tokenId = null;
      String email = null;
      String displayName = null;
      Uri photoUrl = null;
      String serverAuthCode = null;
      long expirationTime = 0L;
      String obfuscatedIdentifier = null;
      ArrayList grantedScopes = null;
      String idToken = null;
      String serverClientId = null;

      GoogleSignInAccount account = null;

      while (parcel.dataPosition() < end) {
         // Each field header holds the field id and the field size. The full header goes to each
         // reader call, which uses it for the length.
         int field = parcel.readInt();
         // The field id is held in the low 16 bits of the header
         switch((char) field) {
         case 1:
            versionCode = SafeParcelReader.readInt(parcel, field);
            break;
         case 2:
            id = SafeParcelReader.createString(parcel, field);
            break;
         case 3:
            tokenId = SafeParcelReader.createString(parcel, field);
            break;
         case 4:
            email = SafeParcelReader.createString(parcel, field);
            break;
         case 5:
            displayName = SafeParcelReader.createString(parcel, field);
            break;
         case 6:
            photoUrl = SafeParcelReader.createParcelable(parcel, field, Uri.CREATOR);
            break;
         case 7:
            serverAuthCode = SafeParcelReader.createString(parcel, field);
            break;
         case 8:
            expirationTime = SafeParcelReader.readLong(parcel, field);
            break;
         case 9:
            obfuscatedIdentifier = SafeParcelReader.createString(parcel, field);
            break;
         case 10:
            grantedScopes = SafeParcelReader.createTypedList(parcel, field, Scope.CREATOR);
            break;
         case 11:
            idToken = SafeParcelReader.createString(parcel, field);
            break;
         case 12:
            serverClientId = SafeParcelReader.createString(parcel, field);
            break;
         default:
            // Unknown ids are jumped over by the size in their header, so parcels carrying extra
            // fields still parse.
            SafeParcelReader.skipUnknownField(parcel, field);
         }
      }

      // Fails if the reads went past end, rather than returning a partly read account.
      SafeParcelReader.ensureAtEnd(parcel, end);
      account = new GoogleSignInAccount(
              versionCode,
              id,
              tokenId,
              email,
              displayName,
              photoUrl,
              serverAuthCode,
              expirationTime,
              obfuscatedIdentifier,
              grantedScopes,
              idToken,
              serverClientId);
      return account;
   }

   @Override
   public final Object[] newArray(int size) {
      // Gives Parcel a correctly typed array when it reads arrays of accounts.
      return new GoogleSignInAccount[size];
   }
}
