/*
 * Drives the contact_detail screen for a number handed to it through
 * contact_detail._calling_number before the screen starts. Provider answers both the call_log and
 * sms authorities from one static column set and one row list that each test fills, so the screen
 * sees exactly the calls or messages given. Local tables Phoneno and contacts_table are seeded and
 * read through connection._mysql, and the backend process answers number look-ups. Before each
 * test the static state is reset, the providers are registered, and app_start runs before
 * contact_detail opens, as it would on a device.
 */
package com.dalvodex.application.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.ListViewWrapper;

/** contact_detail: caller info, call list, call, block, look-up and SMS, with the device's call log and SMS served by providers. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {
    /** The device's call log or SMS store: the rows the test gives, and the last query's arguments. */
    public static class Provider extends ContentProvider {
        /**
         * Static, so both registered authorities share them; cleared before every test. Every row
         * must hold one value per entry in columns.
         */
        static final List<Object[]> rows = new ArrayList<>();
        static String[] columns;
        static String[] lastArgs;

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the Uri, projection, selection and sort order and always returns every row, so
         * any filtering by number seen in the results is done by the screen itself. The arguments
         * are kept so a test can check what was asked for.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            lastArgs = args;
            MatrixCursor c = new MatrixCursor(columns);
            for (Object[] row : rows)
                c.addRow(row);
            return c;
        }

        /**
         * Nothing here writes or describes data; these operations return null or zero.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Milliseconds, subtracted from NOW to date call rows one day apart.
     */
    private static final long DAY = 86400000L;
    /**
     * Fixed once per class, so the row dates and the expected date strings always agree.
     */
    private static final long NOW = System.currentTimeMillis();

    @BeforeClass
    public static void backend() throws Exception {
        Device.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Device.stopBackend();
    }

    @Before
    public void device() throws Exception {
        Device.newProcess();
        Robolectric.setupContentProvider(Provider.class, "call_log");
        Robolectric.setupContentProvider(Provider.class, "sms");
        // The call-log shape is the default; the SMS test swaps in its own columns.
        Provider.columns = new String[] {"type", "name", "number", "date", "duration"};
        Provider.rows.clear();
        Device.start(app_start.class);
    }

    private contact_detail open(String number) throws Exception {
        contact_detail._calling_number = number;
        return Device.start(contact_detail.class);
    }

    /**
     * Values are in the order of the default columns: type, name, number, date, duration.
     */
    private static void call(int type, String name, String number, long date, long duration) {
        Provider.rows.add(new Object[] {type, name, number, date, duration});
    }

    private List<String> calls(contact_detail screen) {
        // Each adapter item is a pair of lines, joined here as "first |second".
        ListViewWrapper.TwoLinesAdapter a = (ListViewWrapper.TwoLinesAdapter) ((ListView) Device.view(screen, "lvl1")).getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++)
            lines.add(a.getItem(i)[0] + " |" + a.getItem(i)[1]);
        return lines;
    }

    private static void press(contact_detail screen, String text) {
        // Clicks only the first button whose label matches, and fails if there is none; the short
        // idle lets the click handler run.
        Device.find(screen, v -> v instanceof Button && ((Button) v).getText().toString().equals(text)).get(0).performClick();
        Device.idle(10);
    }

    @Test
    public void callerInfoComesFromThePhoneBook() throws Exception {
        // The phone book holds the number without a country code, yet the screen opened with
        // "+91…" still matches it.
        connection._mysql.ExecNonQuery("INSERT INTO Phoneno VALUES ('Asha Verma', '9876543210')");
        contact_detail screen = open("+919876543210");
        assertEquals("Name : Asha Verma", Device.text(screen, "lbluser"));
        // The initial is the first two letters of the name.
        assertEquals("As", Device.text(screen, "initial"));
        assertEquals("Number : 9876543210", Device.text(screen, "labelnumber"));
        assertEquals("Country : India", Device.text(screen, "labelcountry"));
        // A leading "91", a leading "0" or no prefix all give India. Other prefixes are shown as
        // raw digits, so "449876543210" gives "44" and "0019876543210" gives "001".
        String[][] splits = {{"919876543210", "India"}, {"09876543210", "India"}, {"9876543210", "India"},
                {"449876543210", "44"}, {"0019876543210", "001"}};
        for (String[] s : splits) {
            contact_detail._calling_number = s[0];
            contact_detail._caller_info();
            assertEquals("Country : " + s[1], Device.text(screen, "labelcountry"));
        }
    }

    @Test
    public void anUnknownCallerShowsTheNumber() throws Exception {
        connection._mysql.ExecNonQuery("INSERT INTO Phoneno VALUES ('Asha Verma', '9876543210')");
        contact_detail screen = open("12345");
        assertEquals("12345", Device.text(screen, "lbluser"));
        // For an unknown caller the label is the number itself and the initial is its first three
        // digits, so "12345" gives "123".
        assertEquals("123", Device.text(screen, "initial"));
        screen = open("5550001111");
        assertEquals("5550001111", Device.text(screen, "lbluser"));
        assertEquals("555", Device.text(screen, "initial"));
    }

    @Test
    public void callListShowsTheCallsFromTheNumber() throws Exception {
        // Types 1, 2, 3 and 5 appear as Incoming, Outgoing, Missed and Blocked. Durations are
        // seconds shown as minutes and seconds: 89 gives 1m:29s and 150 gives 2m:30s. An empty
        // name falls back to the number, and Ravi's call from another number is left out.
        call(1, "Asha", "+919876543210", NOW, 89);
        call(2, "", "9876543210", NOW - DAY, 150);
        call(3, "Asha", "9876543210", NOW - 2 * DAY, 29);
        call(5, "Asha", "9876543210", NOW - 3 * DAY, 0);
        call(1, "Ravi", "9123456780", NOW, 60);
        contact_detail screen = open("9876543210");
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        assertEquals(List.of("1. Asha |    Incoming " + day.format(NOW) + " 1m:29s",
                "2. 9876543210 |    Outgoing " + day.format(NOW - DAY) + " 2m:30s",
                "3. Asha |    Missed " + day.format(NOW - 2 * DAY) + " 0m:29s",
                "4. Asha |    Blocked " + day.format(NOW - 3 * DAY) + " 0m:0s"), calls(screen));
        ListView list = (ListView) Device.view(screen, "lvl1");
        assertEquals(1, list.getDividerHeight());
        TextView first = (TextView) ((android.view.ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        // The first line of each row is drawn in this exact colour.
        assertEquals(0xFF0000FF, first.getCurrentTextColor());

        // Reloading still leaves four rows, so the list is rebuilt rather than appended to.
        Device.view(screen, "button_message").performClick();
        assertEquals("Call List working ", Device.toast());
        assertEquals(4, calls(screen).size());
    }

    @Test
    public void aSingleCallEndsWithNoMoreRecords() throws Exception {
        call(1, "Ravi", "9123456780", NOW, 60);
        contact_detail screen = open("9123456780");
        // A single call is followed by a "No More Call Records" row; the four-call list has no
        // such row.
        assertEquals(List.of("1. Ravi |    Incoming " + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(NOW) + " 1m:0s",
                "No More Call Records  |"), calls(screen));
    }

    @Test
    public void callBackAndSmsButtons() throws Exception {
        contact_detail screen = open("9876543210");
        Device.view(screen, "button_call").performClick();
        Intent call = Device.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());

        // The provider switches to the SMS shape for the message backup query.
        Provider.columns = new String[] {"address", "body"};
        Provider.rows.add(new Object[] {"9876543210", "hello"});
        contact_detail._button_message_backup_click();
        assertEquals("SMS module working ", Device.toast());
        // The first query argument is a start time, about 14 days before now; the test allows one
        // minute of drift.
        long since = Long.parseLong(Provider.lastArgs[0]);
        assertTrue(Math.abs(System.currentTimeMillis() - 14 * DAY - since) < 60000);

        Device.view(screen, "buttonback").performClick();
        assertEquals("apphome", Device.started(Device.nextStarted()));
        assertTrue(screen.isFinishing());
    }

    /**
     * Confirms the spam dialog, then optionally presses a button in the form that follows it.
     */
    private void block(contact_detail screen, String dialogButton) {
        Device.view(screen, "button_block").performClick();
        assertEquals("Want to Add this contact into Spam List ?", Device.dialogMessage());
        Device.clickDialog(AlertDialog.BUTTON_POSITIVE);
        if (dialogButton != null)
            press(screen, dialogButton);
    }

    @Test
    public void blockAddsTheNumberToTheSpamList() throws Exception {
        connection._mysql.ExecNonQuery("INSERT INTO Phoneno VALUES ('Asha Verma', '9876543210')");
        contact_detail screen = open("9876543210");
        // Declining the first dialog, or answering "NO" in the form, stores nothing.
        Device.view(screen, "button_block").performClick();
        Device.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        block(screen, "NO");
        assertEquals(0, Device.count("contacts_table"));

        block(screen, null);
        // The form is pre-filled with the phone-book name and the number.
        assertEquals("Asha Verma", screen._edittexttype._gettext());
        assertEquals("9876543210", screen._edittextnumber._gettext());
        press(screen, "YES");
        assertEquals("Contact added", Device.dialogMessage());
        // The first id in an empty table is "001", and the name is stored padded with one space on
        // each side.
        assertEquals("001", Device.first("SELECT id FROM contacts_table"));
        assertEquals(" Asha Verma ", Device.first("SELECT name FROM contacts_table"));

        block(screen, null);
        assertEquals("Number already Added", Device.dialogMessage());
    }

    @Test
    public void theNextIdFollowsTheHighest() throws Exception {
        // The seeded row's id is "009", so the next id is the highest plus one, kept three digits
        // wide: "010".
        connection._mysql.ExecNonQuery("INSERT INTO contacts_table VALUES ('009', 'Old', '111', '', '')");
        contact_detail screen = open("5550001111");
        block(screen, null);
        // A number missing from the phone book is filled in as "Spam Caller".
        assertEquals("Spam Caller", screen._edittexttype._gettext());
        press(screen, "YES");
        assertEquals("010", Device.first("SELECT id FROM contacts_table WHERE number = '5550001111'"));
    }

    @Test
    public void lookUpShowsTheNameOrTheFailure() throws Exception {
        contact_detail screen = open("9876543210");
        contact_detail._receivedata("9876543210");
        // The look-up is answered by the backend asynchronously; a found number updates both
        // labels.
        Device.waitUntil(() -> "Name : Asha Verma".equals(Device.text(screen, "lbluser")));
        assertEquals("Number : 9876543210", Device.text(screen, "labelnumber"));

        contact_detail._receivedata("5550001111");
        // A number the backend does not know shows a dialog and leaves the previous labels
        // unchanged.
        Device.waitUntil(() -> "Number not found".equals(Device.dialogMessage()));
        assertEquals("Name : Asha Verma", Device.text(screen, "lbluser"));
    }
}
