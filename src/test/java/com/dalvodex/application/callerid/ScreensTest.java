package com.dalvodex.application.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens the source starts: each opens from the screen that starts it and loads its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static View content(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Activity fromMenu(app_start launch, String row) throws Exception {
        Device.tapRow(launch, row);
        return Device.follow();
    }

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        Device.newProcess();
        Device.start(app_start.class);
        connection._mysql.ExecNonQuery("INSERT INTO Login_data (user_email, password) VALUES ('a@b.in', 'pw')");
        app_start launch = Device.start(app_start.class);
        apphome home = Device.follow();
        assertEquals(1, ((ViewGroup) content(home)).getChildCount());

        search_phone search = (search_phone) fromMenu(launch, "Search");
        assertNotNull(Device.view(search, "imageviewlogo"));
        helpfile help = (helpfile) fromMenu(launch, "Help & Feedback");
        assertEquals(1, ((ViewGroup) content(help)).getChildCount());
        apppassword password = (apppassword) fromMenu(launch, "Change Password");
        View panel = Device.view(password, "panel1"), profile = Device.view(password, "pnlprofile");
        assertEquals(profile.getWidth() / 2, panel.getLeft() + panel.getWidth() / 2, 1);
        manage_spam spam = (manage_spam) fromMenu(launch, "Call Blocking");
        assertEquals(1, ((ViewGroup) content(spam)).getChildCount());

        spam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        spam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(spam.isFinishing());
    }
}
