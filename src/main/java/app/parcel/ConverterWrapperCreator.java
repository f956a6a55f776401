/*
 * Reads a zaa from a safe-parcel with the same header-then-fields loop. Field 1 is the version
 * code, field 2 a nested StringToIntConverter read with its CREATOR, and other ids are skipped. If
 * field 2 is absent, the converter passed on is null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import safeparcel.ParcelReader;

public final class ConverterWrapperCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        StringToIntConverter stringToIntConverter;
        int end = ParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        StringToIntConverter readConverter = null;
        while (true) {
            // Copied at the top of each pass, before the end check, so when the loop breaks this
            // holds the last converter read.
            stringToIntConverter = readConverter;
            if (parcel.dataPosition() >= end) {
                break;
            }
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    readConverter = ParcelReader.readParcelable(parcel, header, StringToIntConverter.CREATOR);
                }
            } else {
                versionCode = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zaa(versionCode, stringToIntConverter);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
