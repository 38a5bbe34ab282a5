/* Stand-in for the Basic runtime's call log reader, handed on to Android's CallLog provider. */
package anywheresoftware.b4a.phone;

import android.database.Cursor;
import android.provider.CallLog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class CallLogWrapper {
    /** The newest calls first, at most limit of them. */
    public List GetAll(int limit) {
        List calls = new List();
        calls.Initialize();
        try (Cursor c = BA.applicationContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null,
                CallLog.Calls.DATE + " DESC")) {
            // A limit of 0 gives an empty list here, while the runtime's GetAll returns every call
            // for 0.
            while (c != null && c.moveToNext() && calls.getSize() < limit) {
                CallItem item = new CallItem();
                item.CallType = c.getInt(c.getColumnIndexOrThrow(CallLog.Calls.TYPE));
                String name = c.getString(c.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
                item.CachedName = name == null ? "" : name;
                item.Number = c.getString(c.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
                item.Date = c.getLong(c.getColumnIndexOrThrow(CallLog.Calls.DATE));
                item.Duration = c.getLong(c.getColumnIndexOrThrow(CallLog.Calls.DURATION));
                calls.Add(item);
            }
        }
        return calls;
    }

    public static class CallItem {
        public int CallType;
        public String CachedName;
        public String Number;
        public long Date;
        public long Duration;
    }
}
