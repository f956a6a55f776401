// Stand-in for the MediaTek LE profiles' phone number resolver (the vendor jar is not served):
// not the real SDK; called members only. It gives the contact name for a number, or the number
// itself when no contact has it or contacts can't be read.
package com.mediatek.leprofiles.alertnotification;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public final class PhoneNumberResolver {

    private PhoneNumberResolver() {
    }

    public static String resolve(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            // No READ_CONTACTS permission: the number stays as it is.
        }
        return number;
    }
}
