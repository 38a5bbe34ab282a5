package com.dalvodex.application.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** doubletap: a second tap soon after the first ends the app; one tap, or two far apart, do not. */
@RunWith(RobolectricTestRunner.class)
public class DoubleTapTest {
    private doubletap tap;

    @Before
    public void initialize() throws Exception {
        Device.newProcess();
        ShadowProcess.clearKilledProcesses();
        Device.start(app_start.class);
        tap = new doubletap();
        tap._initialize(app_start.processBA, "Tap again to exit");
    }

    private static boolean ended() {
        return ShadowProcess.wasKilled(android.os.Process.myPid());
    }

    @Test
    public void twoTapsCloseTogetherEndTheApp() throws Exception {
        tap._taptoclose();
        assertEquals("Tap again to exit", Device.toast());
        Device.idle(1000);
        tap._taptoclose();
        assertFalse(ended());
        Device.idle(150);
        assertTrue(ended());
    }

    @Test
    public void oneTapOrTwoFarApartDoNot() throws Exception {
        tap._taptoclose();
        Device.idle(7000);
        assertFalse(ended());
        tap._taptoclose();
        Device.idle(1000);
        assertFalse(ended());
    }
}
