/*
 * Tests GoogleSignInAccountCreator on parcels written in the SafeParcel layout. The first parcel
 * holds all twelve account fields plus an unknown field and trailing data; the second has a header
 * that claims more bytes than the parcel holds. The first test checks every field by id, that
 * reading stops at the object's end, and the type that newArray returns. The second expects a
 * ParseException.
 */
package signin.parcel;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAccountCreatorTest {

    private final GoogleSignInAccountCreator creator = new GoogleSignInAccountCreator();

    @Test
    public void createFromParcelReadsFieldsOneToTwelve() {
        Parcel p = Parcel.obtain();
        // Returns where the header starts, so that finishObjectHeader can fill in the object's
        // size afterwards.
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 1, 3);
        for (int id : new int[] {2, 3, 4, 5, 7, 9, 11, 12}) {
            SafeParcelWriter.writeString(p, id, "s" + id, false);
        }
        SafeParcelWriter.writeParcelable(p, 6, Uri.parse("https://x/p.png"), 0, false);
        SafeParcelWriter.writeLong(p, 8, 99L);
        // Id 40 is not an account field, and none of the twelve values read back is 7, so the
        // creator must skip it.
        SafeParcelWriter.writeInt(p, 40, 7);
        SafeParcelWriter.writeTypedList(p, 10, Arrays.asList(new Scope("email"), new Scope("profile")), false);
        SafeParcelWriter.finishObjectHeader(p, start);
        // Data after the object; reading 1234 next proves that the creator left the position at
        // the object's end.
        p.writeInt(1234);
        p.setDataPosition(0);

        GoogleSignInAccount a = (GoogleSignInAccount) creator.createFromParcel(p);

        assertEquals(1234, p.readInt());
        assertEquals(Arrays.asList(3, "s2", "s3", "s4", "s5", Uri.parse("https://x/p.png"), "s7", 99L, "s9",
                Arrays.asList(new Scope("email"), new Scope("profile")), "s11", "s12"),
                Arrays.asList(a.versionCode, a.id, a.tokenId, a.email, a.displayName, a.photoUrl, a.serverAuthCode,
                        a.expirationTime, a.obfuscatedIdentifier, a.grantedScopes, a.idToken, a.serverClientId));
        assertEquals(GoogleSignInAccount[].class, creator.newArray(2).getClass());
    }

    @Test
    public void createFromParcelRejectsObjectPastEnd() {
        Parcel p = Parcel.obtain();
        // A header followed by a declared size of 64 when only 8 bytes follow, so the object's end
        // lies past the parcel's data.
        p.writeInt(0xFFFF4F45);
        p.writeInt(64);
        p.writeInt(0x40001);
        p.writeInt(3);
        p.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> creator.createFromParcel(p));
    }
}
