// Stand-in for Play services' telemetry data: a config version written to a parcel.
package h2;

import android.os.Parcel;
import android.os.Parcelable;

public final class p_2 implements Parcelable {

    public final int a;

    public p_2(int version) {
        this.a = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(a);
    }
}
