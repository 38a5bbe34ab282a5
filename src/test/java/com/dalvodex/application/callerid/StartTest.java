package com.dalvodex.application.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher opens main, which opens the launch screen with its drawer menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void newProcess() throws Exception {
        Device.newProcess();
    }

    @Test
    public void launcherOpensTheLaunchScreen() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalvodex.application.callerid");
        main first = Device.start(launcher);
        assertTrue(first.isFinishing());
        app_start screen = Device.follow();
        assertTrue(Device.view(screen, "btnlogin").isShown());
        TextView firstRow = (TextView) Device.view(screen, "lblmenutext");
        assertEquals("Log in", firstRow.getText().toString());
        assertEquals(View.GONE, ((View) screen._drawer._getleftpanel().getObject()).getVisibility());
    }
}
