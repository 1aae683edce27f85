/*
 * Rebuilds a yo1 from a parcel in the SafeParcel layout: two ints with field ids 1 and 2 and an
 * Intent with id 3. They are read in whatever order they appear, as long as the parcel position
 * stays below end.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.q(parcel);
        Intent intent = null;
        int secondValue = 0;
        int firstValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The lower 16 bits of the header hold the field id.
            int fieldId = 0xffff & header;
            // Example: header 0x00040002 masks to field id 2, so secondValue is read. Ids other
            // than 1, 2 and 3 go to p, and absent fields keep 0, 0 and null.
            if (fieldId == 1) {
                firstValue = SafeParcelReader.m(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.p(parcel, header);
                } else {
                    intent = SafeParcelReader.c(parcel, header, Intent.CREATOR);
                }
            } else {
                secondValue = SafeParcelReader.m(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        return new yo1(firstValue, secondValue, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new yo1[i];
    }
}
