/* Stand-in for the Basic runtime's SMS reader, handed on to Android's SMS provider. */
package anywheresoftware.b4a.phone;

import android.database.Cursor;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SmsWrapper {
    /** The messages dated at or after the given ticks, newest first. */
    public List GetAllSince(long date) {
        List messages = new List();
        messages.Initialize();
        try (Cursor c = BA.applicationContext.getContentResolver().query(Uri.parse("content://sms"), null, "date >= ?",
                new String[] {String.valueOf(date)}, "date DESC")) {
            while (c != null && c.moveToNext()) {
                Sms sms = new Sms();
                sms.Address = c.getString(c.getColumnIndexOrThrow("address"));
                sms.Body = c.getString(c.getColumnIndexOrThrow("body"));
                messages.Add(sms);
            }
        }
        return messages;
    }

    public static class Sms {
        public String Address;
        public String Body;

        @Override
        public String toString() {
            return "Address=" + Address + ", Body=" + Body;
        }
    }
}
