package com.dalvodex.application.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.giuseppe.salvi.toast.ToastMessageShowWrapper;
import anywheresoftware.giuseppe.salvi.toast.textview.typeface.ToastTypefaceWrapper;

/** The toast library, used from a module whose subs handle its events. */
@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    /** The calling module's subs. */
    public static class Module {
        static final List<String> events = new ArrayList<>();

        public static void _toast_toastdone() {
            events.add("done");
        }

        public static void _toast_buttonclick(int result, Object button) {
            events.add("click " + result);
        }

        public static void _toast_buttonlongclick(int result, Object button) {
            events.add("long " + result);
        }
    }

    private ToastMessageShowWrapper toast;

    @Before
    public void initialize() throws Exception {
        Device.newProcess();
        Module.events.clear();
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.dalvodex.application.callerid", "Module");
        ba.loadHtSubs(Module.class);
        toast = new ToastMessageShowWrapper();
        toast.Initialize(ba, "Toast");
        toast.setDuration(3000);
    }

    @After
    public void stop() {
        toast.Stop();
    }

    private LinearLayout shown() {
        Device.idle(10);
        return (LinearLayout) ShadowToast.getLatestToast().getView();
    }

    /** The texts of the title rows: labels placed directly in the toast. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < shown().getChildCount(); i++)
            if (shown().getChildAt(i) instanceof TextView)
                titles.add(((TextView) shown().getChildAt(i)).getText().toString());
        return titles;
    }

    @Test
    public void showStaysForItsDurationThenRaisesToastDone() {
        toast.Show4("Saved", "The contact was added", ToastMessageShowWrapper.SUCCESS_ICON);
        Device.idle(1500);
        assertTrue(ShadowToast.shownToastCount() >= 1);
        assertTrue(Module.events.isEmpty());
        Device.idle(2000);
        assertEquals(List.of("done"), Module.events);

        toast.Show("again");
        toast.Stop();
        Device.idle(4000);
        assertEquals(List.of("done"), Module.events);
    }

    @Test
    public void buttonsRaiseTheirResponses() {
        toast.setShowDialogButton(true);
        toast.setShowOkButton(true);
        toast.setShowNoButton(true);
        toast.setShowCancelButton(true);
        toast.Show("Delete?");
        ViewGroup row = (ViewGroup) shown().getChildAt(shown().getChildCount() - 1);
        for (int i = 0; i < row.getChildCount(); i++)
            ((Button) row.getChildAt(i)).performClick();
        ((Button) row.getChildAt(0)).performLongClick();
        assertEquals("Ok", ((Button) row.getChildAt(0)).getText().toString());
        assertEquals(List.of("click -1", "click -2", "click -3", "long -1"), Module.events);
    }

    @Test
    public void rulesOfShowLocationAndFonts() throws Exception {
        toast.Show("first");
        toast.Show2("Title", "second");
        assertEquals(List.of(), titles());
        TextView message = (TextView) ((ViewGroup) shown().getChildAt(0)).getChildAt(0);
        assertEquals("first", message.getText().toString());
        toast.Stop();
        toast.Show2("Title", "second");
        assertEquals(List.of("Title"), titles());
        assertEquals("second", message.getText().toString());

        Toast t = ShadowToast.getLatestToast();
        toast.setAxisX(10);
        toast.setAxisY(20);
        toast.setLocation(Gravity.TOP | Gravity.LEFT);
        assertEquals(20, t.getYOffset());
        toast.setLocation(Gravity.CENTER);
        assertEquals(Gravity.CENTER, t.getGravity());
        assertEquals(0, t.getYOffset());
        toast.setLocation(Gravity.TOP);
        assertEquals(Gravity.CENTER, t.getGravity());
        toast.setTextLocation(Gravity.TOP);
        assertEquals(Gravity.LEFT, message.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        assertNull(ToastTypefaceWrapper.LoadFontFromAssets("missing.ttf"));
        android.graphics.Typeface font = ToastTypefaceWrapper.LoadFontFromFile("any.ttf");
        assertSame(font, ToastMessageShowWrapper._Load_TypeFace);
        ToastTypefaceWrapper.LoadFontFromFile("other.ttf");
        assertSame(font, ToastTypefaceWrapper.LoadFontFromFile("any.ttf"));
        assertSame(font, ToastMessageShowWrapper._Load_TypeFace);
    }
}
