/*
 * Exercises appuser's log-in, registration and profile screens, and app_start's user-info lookup,
 * in Robolectric against a backend process that the class starts once and stops at the end. Each
 * test resets static state and creates a fresh app_start. It then reaches appuser in one of two
 * ways: by clicking a launch-screen button and following the intent that click started, or by
 * setting appuser._strmode and starting the screen directly. Input goes into views found by tag,
 * and results are read back from dialogs, toasts, starter's static fields and the local SQL tables
 * through Device. Connection-failure cases point the httpjob.server property at a closed port and
 * restore it in a finally block.
 */
package com.dalvodex.application.callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** appuser's log in, register and profile, and app_start's GetUserInfo, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Rebuilt before every test after the static reset; open() clicks its buttons and the
     * user-info test reads its labels.
     */
    private app_start launch;

    /**
     * One backend process serves the whole class, so registered users persist between tests and
     * each test uses its own email addresses.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Device.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Device.stopBackend();
    }

    @Before
    public void openLaunchScreen() throws Exception {
        // The reset must come before app_start is created, so that fields such as starter._glogin
        // and appuser._strmode hold their initial values when the screen starts.
        Device.newProcess();
        launch = Device.start(app_start.class);
    }

    /**
     * Clicks a launch-screen button and starts whatever activity that click asked for; the caller
     * must pick a button that opens appuser, because the generic cast in Device.follow is
     * unchecked.
     */
    private appuser open(String button) throws Exception {
        Device.view(launch, button).performClick();
        return Device.follow();
    }

    private appuser openMode(String mode) throws Exception {
        // The mode is handed over through a static field, so it has to be set before the screen is
        // created.
        appuser._strmode = mode;
        return Device.start(appuser.class);
    }

    /**
     * Uses the test's own HTTP posts rather than the screens, and returns the "key" field of the
     * login reply. The registration reply is ignored, so a repeated call for the same email still
     * returns a key as long as the password matches.
     */
    private static String key(String email) throws Exception {
        Device.post("/app/register_user.php", "username", "Asha", "email", email, "password", "pw1");
        return Device.post("/app/login_user.php", "email", email, "password", "pw1").getString("key");
    }

    /**
     * Returns as soon as the form is submitted; callers wait for the dialog or for the screen to
     * finish.
     */
    private appuser logIn(String email, String password) throws Exception {
        appuser a = open("btnlogin");
        Device.type(a, "txtuseremail", email);
        Device.type(a, "txtuserpassword", password);
        Device.view(a, "btnsubmit").performClick();
        return a;
    }

    @Test
    public void loginRefusesMissingOrMalformedInputAndSendsNothing() throws Exception {
        // The cases are an empty email, an email with nothing after "@", and an empty password.
        // Each must be refused by a local dialog before any request is sent.
        String[][] cases = {{"", "pw", "Please enter your Email"}, {"asha@", "pw", "Email format is incorrect"},
                {"asha@example.in", "", "Please enter your Password"}};
        for (String[] c : cases) {
            appuser a = logIn(c[0], c[1]);
            // Gives the refusal dialog time to be posted and shown before its message is read.
            Device.idle(500);
            assertEquals(c[2], Device.dialogMessage());
            // A refused screen stays open; the next iteration opens a new appuser from the launch
            // screen.
            assertFalse(a.isFinishing());
        }
        // An empty table proves that no refused case got as far as storing a login.
        assertEquals(0, Device.count("Login_data"));
    }

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        // The user is registered directly, so only the log-in flow is under test.
        Device.post("/app/register_user.php", "username", "Ravi", "email", "ravi@example.in", "password", "pw1");
        appuser a = logIn("ravi@example.in", "pw1");
        // The log-in request runs asynchronously; the screen finishing is the sign that it
        // succeeded.
        Device.waitUntil(a::isFinishing);
        assertEquals("Login Success ", Device.dialogMessage());
        assertEquals(1, starter._glogin);
        assertEquals("ravi@example.in", starter._guseremail);
        assertEquals("apphome", Device.started(Device.nextStarted()));
        // The stored password must differ from the typed text.
        assertNotEquals("pw1", Device.first("SELECT password FROM Login_data"));

        // Logging in a second time must leave exactly one row, so Login_data is replaced rather
        // than appended to.
        a = logIn("ravi@example.in", "pw1");
        Device.waitUntil(a::isFinishing);
        assertEquals(1, Device.count("Login_data"));
        // The app writes the email padded with one space on each side, and the test expects it
        // exactly that way.
        assertEquals(" ravi@example.in ", Device.first("SELECT user_email FROM Login_data"));
        assertNotEquals("pw1", Device.first("SELECT password FROM Login_data"));
    }

    @Test
    public void loginFailureShowsTheServersMessage() throws Exception {
        appuser a = logIn("nobody@example.in", "pw1");
        // No user exists for this email, so the dialog shows the backend's own message under the
        // title "Failed".
        Device.waitUntil(() -> "Invalid email or password".equals(Device.dialogMessage()));
        assertEquals("Failed", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(a.isFinishing());
        assertEquals(0, starter._glogin);

        String server = System.getProperty("httpjob.server");
        // Binding port 0 yields a free port; closing the socket leaves that port refusing
        // connections.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("httpjob.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            logIn("ravi@example.in", "pw1");
            // A connection failure gives the toast "Check Code: Failed" and leaves no progress
            // dialog showing.
            Device.waitUntil(() -> "Check Code: Failed".equals(Device.toast()));
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restoring the server lets later tests in the class reach the backend again.
            System.setProperty("httpjob.server", server);
        }
    }

    private appuser register(String name, String email, String pw1, String pw2) throws Exception {
        appuser a = open("btnregister");
        Device.type(a, "txtusername", name);
        Device.type(a, "txtuseremail", email);
        Device.type(a, "txtuserpassword1", pw1);
        Device.type(a, "txtuserpassword2", pw2);
        Device.view(a, "btnsubmit").performClick();
        return a;
    }

    @Test
    public void registerChecksItsFieldsInOrder() throws Exception {
        // Each case differs from a valid set in one field only, which fixes the order of the
        // checks: name, email presence, email format, password, confirmation, then match. Fully
        // valid input ends at the confirmation question.
        String[][] cases = {{"", "a@b.in", "p", "p", "Please enter your Name"}, {"A", "", "p", "p", "Please enter your Email"},
                {"A", "a@b", "p", "p", "Email format is incorrect"}, {"A", "a@b.in", "", "p", "Please enter your Password"},
                {"A", "a@b.in", "p", "", "Please confirm your Password"}, {"A", "a@b.in", "p", "q", "Both Password not match"},
                {"A", "a@b.in", "p", "p", "Are you sure to register?"}};
        for (String[] c : cases) {
            register(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], Device.dialogMessage());
        }
        // Declining the confirmation sends nothing and opens no new dialog, so the question is
        // still the latest message half a second later.
        Device.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        Device.idle(500);
        assertEquals("Are you sure to register?", Device.dialogMessage());
    }

    @Test
    public void registerPostsAndOpensTheOtpScreen() throws Exception {
        appuser a = register("Meena", "meena@example.in", "pw1", "pw1");
        Device.clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirming posts the registration; on success the backend's OTP message appears.
        Device.waitUntil(() -> "OTP Sent on Mail ".equals(Device.dialogMessage()));
        // The OTP screen is started only after a delay: nothing has been started yet, and it
        // appears within 3 s of looper time.
        assertNull(Device.peekStarted());
        Device.idle(3000);
        assertEquals("user_otp", Device.started(Device.peekStarted()));
        assertNotNull(Device.view(Device.follow(), "button_otp"));
        // The typed email and password reach the OTP screen through user_otp's static fields.
        assertEquals("meena@example.in", user_otp._user_email);
        assertEquals("pw1", user_otp._user_password);
        assertTrue(a.isFinishing());

        // Registering the same email again gets the backend's duplicate message, because the
        // backend kept the first registration.
        register("Meena", "meena@example.in", "pw1", "pw1");
        Device.clickDialog(AlertDialog.BUTTON_POSITIVE);
        Device.waitUntil(() -> "Email already Exist !Please check ".equals(Device.dialogMessage()));
    }

    @Test
    public void aboutShowsAndUpdatesTheProfile() throws Exception {
        // The About view shows starter's globals, so they are set before the screen opens.
        starter._gusername = "Kavi";
        starter._guserlocation = "Pune";
        appuser a = openMode("About");
        // The first click switches into edit mode: the button text changes and the edit fields
        // become visible.
        Device.view(a, "btnsubmit").performClick();
        assertEquals("Update Profile", Device.text(a, "btnsubmit"));
        assertTrue(Device.view(a, "txtusername").isShown());
        Device.type(a, "txtuserlocation", "");
        Device.view(a, "btnsubmit").performClick();
        assertEquals("Please enter your Location", Device.dialogMessage());
        Device.type(a, "txtuserlocation", "Goa");
        Device.view(a, "btnsubmit").performClick();
        // After the reset there is no API key, so the update reaches the backend and comes back as
        // the toast "Error: Key Not Found".
        Device.waitUntil(() -> "Error: Key Not Found".equals(Device.toast()));

        Device.post("/app/register_user.php", "username", "Kavi", "email", "kavi@example.in", "password", "pw1");
        // Logging in fills starter's fields, including the API key, which a newly opened About
        // screen then shows.
        a = logIn("kavi@example.in", "pw1");
        Device.waitUntil(a::isFinishing);
        a = openMode("About");
        assertEquals("kavi@example.in", Device.text(a, "lbluseremail"));
        assertEquals("Kavi", Device.text(a, "lblusername"));
        assertNotNull(((ImageView) Device.view(a, "imguser")).getDrawable());
        // Edit, change and submit: the labels take the new values and the button returns to "Edit
        // Profile".
        Device.view(a, "btnsubmit").performClick();
        Device.type(a, "txtusername", "Kavitha");
        Device.type(a, "txtuserlocation", "Goa");
        Device.view(a, "btnsubmit").performClick();
        Device.waitUntil(() -> "Profile is updated!".equals(Device.dialogMessage()));
        assertEquals("Kavitha", Device.text(a, "lblusername"));
        assertEquals("Goa", Device.text(a, "lbluserlocation"));
        assertEquals("Edit Profile", Device.text(a, "btnsubmit"));

        // With a key the backend does not know, two clicks enter edit mode and resubmit the
        // current fields; the failure arrives as a toast.
        starter._guserapikey = "not-a-key";
        Device.view(a, "btnsubmit").performClick();
        Device.view(a, "btnsubmit").performClick();
        Device.waitUntil(() -> "Error: Profile not found".equals(Device.toast()));

        // Cancel throws away the typed name: both the label and starter._gusername keep the last
        // saved value, and the edit field is hidden.
        Device.type(a, "txtusername", "Kavi");
        Device.view(a, "btncancel").performClick();
        assertEquals("Kavitha", Device.text(a, "lblusername"));
        assertEquals("Kavitha", starter._gusername);
        assertFalse(Device.view(a, "txtusername").isShown());
    }

    @Test
    public void choosingAPictureReplacesTheProfilePicture() throws Exception {
        appuser a = openMode("About");
        // The picked image is a copy of the app's own asset, written where a file Uri can point to
        // it.
        File picked = new File(a.getCacheDir(), "picked.png");
        byte[] picture = a.getAssets().open("call_small.png").readAllBytes();
        Files.write(picked.toPath(), picture);
        // Both the picture and button1 open a chooser; cancelling it only shows a toast.
        for (String tag : new String[] {"imguser", "button1"}) {
            Device.view(a, tag).performClick();
            ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
            assertEquals("No image selected", Device.toast());
        }
        Device.view(a, "imguser").performClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK with a file Uri must copy those exact bytes into profile.png in the
        // files directory.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(picture, Files.readAllBytes(new File(a.getFilesDir(), "profile.png").toPath()));
    }

    @Test
    public void otherModesAndButtons() throws Exception {
        // Each mode shows its own view: Reset has an email field and User_OTP has an OTP field.
        appuser a = openMode("Reset");
        assertNotNull(Device.view(a, "txtuseremail"));
        a = openMode("User_OTP");
        assertNotNull(Device.view(a, "edittextotp"));
        a = open("btnlogin");
        // The reset button hands its mode to apppassword through that class's static field.
        Device.view(a, "btnreset").performClick();
        assertEquals("apppassword", Device.started(Device.nextStarted()));
        assertEquals("Reset", apppassword._strmode);
        Device.view(a, "buttonback_login").performClick();
        assertEquals("app_start", Device.started(Device.nextStarted()));
        assertTrue(a.isFinishing());
        a = openMode("About");
        Device.view(a, "buttonback").performClick();
        assertEquals("apphome", Device.started(Device.nextStarted()));
        a = openMode("Register");
        Device.view(a, "lblback").performClick();
        assertTrue(a.isFinishing());

        // Called directly, _user_login stores one row in user_login, and the stored password
        // differs from the text given.
        appuser._user_login("kavi@example.in", "pw1");
        assertEquals(1, Device.count("user_login"));
        assertNotEquals("pw1", Device.first("SELECT password FROM user_login"));
    }

    @Test
    public void getUserInfoShowsTheProfileAndItsErrors() throws Exception {
        // No key has been set, so the error toast is there straight after the call, without any
        // waiting.
        app_start._getuserinfo(1);
        assertEquals("Error: Invalid API Key. Try Login again.", Device.toast());

        starter._guserapikey = key("lata@example.in");
        // The user id comes from the login reply of the user that key() registered, whose name is
        // Asha.
        int id = Device.post("/app/login_user.php", "email", "lata@example.in", "password", "pw1").getInt("id");
        app_start._getuserinfo(id);
        Device.waitUntil(() -> "Asha".equals(Device.text(launch, "lblviewusername")));
        assertEquals("Online", Device.text(launch, "lblviewuserstatus"));
        // The "Online" status is drawn in that exact colour, and the menu button is disabled while
        // the profile is shown.
        assertEquals(0xFF32CD32, ((android.widget.TextView) Device.view(launch, "lblviewuserstatus")).getCurrentTextColor());
        assertFalse(Device.view(launch, "btnmenu").isEnabled());

        // An id with no user behind it yields the backend's "No Results" message as a toast.
        app_start._getuserinfo(id + 100);
        Device.waitUntil(() -> "Message: No Results".equals(Device.toast()));
    }

    @Test
    public void connectionErrorsAreSorted() throws Exception {
        String server = System.getProperty("httpjob.server");
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("httpjob.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            starter._guserapikey = "key";
            // Against a closed port, the lookup fails with the same toast that the log-in screen
            // shows.
            app_start._getuserinfo(1);
            Device.waitUntil(() -> "Check Code: Failed".equals(Device.toast()));
        } finally {
            System.setProperty("httpjob.server", server);
        }
        // _showconnectionerror shortens a host-resolution message to "Unable to resolve host:
        // Failed" and turns "timeout" into "Connection timeout.".
        routine._showconnectionerror(null, "Unable to resolve host \"service.example\": No address associated with hostname");
        assertEquals("Unable to resolve host: Failed", Device.toast());
        routine._showconnectionerror(null, "timeout");
        assertEquals("Connection timeout.", Device.toast());
        // _isarray accepts text shaped like a JSON array and rejects both an error string and an
        // empty one.
        assertTrue(routine._isarray(null, "[1]"));
        assertFalse(routine._isarray(null, "SQLSTATE[42000]"));
        assertFalse(routine._isarray(null, ""));
    }
}
