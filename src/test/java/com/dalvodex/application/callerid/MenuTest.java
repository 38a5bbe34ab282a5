package com.dalvodex.application.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** app_start's drawer menu: its rows for each login state and what each row and button does. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private app_start screen;

    @Before
    public void openLaunchScreen() throws Exception {
        Device.newProcess();
        screen = Device.start(app_start.class);
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (View v : Device.views(screen, "lblmenutext"))
            titles.add(((TextView) v).getText().toString());
        return titles;
    }

    private Intent tapRow(String title) throws Exception {
        Device.tapRow(screen, title);
        return Device.nextStarted();
    }

    private void logIn() throws Exception {
        connection._mysql.ExecNonQuery2("INSERT INTO Login_data (user_email, password) VALUES (?, ?)",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {"asha@example.in", "pw"}));
        starter._gusername = "Asha";
        screen = Device.start(app_start.class);
        assertEquals(1, starter._glogin);
        assertEquals("apphome", Device.started(Device.nextStarted()));
    }

    @Test
    public void loggedOutRowsOpenLoginRegisterHelpAndShare() throws Exception {
        assertEquals(List.of("Log in", "Register", "Help & Feedback", "Share App"), rows());
        assertEquals("appuser", Device.started(tapRow("Log in")));
        assertEquals("Login", appuser._strmode);
        assertFalse(screen._drawer._getleftopen());
        assertEquals("appuser", Device.started(tapRow("Register")));
        assertEquals("Register", appuser._strmode);
        assertEquals("helpfile", Device.started(tapRow("Help & Feedback")));
        Intent share = tapRow("Share App");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://downloads.example/callerid-app", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loggedInRowsOpenTheirScreens() throws Exception {
        logIn();
        assertEquals(List.of("Search", "Call Blocking", "Help & Feedback", "Change Password", "Update Profile",
                "Share App", "Log out"), rows());
        assertEquals("Asha", ((TextView) Device.view(screen, "lblprofilename")).getText().toString());
        assertEquals("search_phone", Device.started(tapRow("Search")));
        assertEquals("apppassword", Device.started(tapRow("Change Password")));
        assertEquals("Change", apppassword._strmode);
        assertEquals("appuser", Device.started(tapRow("Update Profile")));
        assertEquals("About", appuser._strmode);
        assertEquals("manage_spam", Device.started(tapRow("Call Blocking")));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logOutReturnsToMain() throws Exception {
        logIn();
        assertEquals("main", Device.started(tapRow("Log out")));
        assertEquals(0, starter._glogin);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buttonsOpenTheDrawerAndAppuser() throws Exception {
        View menu = Device.view(screen, "btnmenu");
        menu.performClick();
        assertTrue(screen._drawer._getleftopen());
        menu.performClick();
        assertFalse(screen._drawer._getleftopen());

        screen._drawer._setgestureenabled(false);
        menu.setEnabled(false);
        Device.view(screen, "lblclose").performClick();
        assertTrue(menu.isEnabled());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Device.idle(10);
        assertFalse(screen.isFinishing());
        assertNull(Device.nextStarted());

        Device.view(screen, "btnregister").performClick();
        assertEquals("appuser", Device.started(Device.nextStarted()));
        assertEquals("Register", appuser._strmode);
        assertTrue(screen.isFinishing());
    }
}
