/*
 * Stand-in for the Basic runtime's keywords (Common), written from this project's callers: dialogs,
 * toasts, starting activities, Wait For and Sleep, files, dates, colours and number formatting,
 * each handed on to the Android platform.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final Regex Regex = new Regex();

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int White = 0xFFFFFFFF;
        public static final int Red = 0xFFFF0000;
        public static final int Blue = 0xFF0000FF;
        public static final int LightGray = 0xFFD3D3D3;

        public static int RGB(int r, int g, int b) {
            return 0xFF000000 | (r << 16) | (g << 8) | b;
        }
    }

    public static class DialogResponse {
        public static final int POSITIVE = -1;
        public static final int NEGATIVE = -2;
        public static final int CANCEL = -3;
    }

    /** Files: the folder "AssetsDir" reads the app's assets and "ContentDir" a content URI. */
    public static class File {
        public static String getDirAssets() {
            return "AssetsDir";
        }

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().getPath();
        }

        /**
         * A file in the "AssetsDir" folder is looked up as a plain path here, so an asset reports
         * false; B4A's File.Exists checks the app's assets for that folder.
         */
        public static boolean Exists(String dir, String fileName) {
            return new java.io.File(dir, fileName).exists();
        }

        public static InputStream OpenInput(String dir, String fileName) throws IOException {
            if (dir.equals(getDirAssets()))
                return BA.applicationContext.getAssets().open(fileName);
            if (dir.equals("ContentDir"))
                return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
            try (InputStream in = OpenInput(dir1, file1);
                    OutputStream out = new FileOutputStream(new java.io.File(dir2, file2))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;)
                    out.write(buffer, 0, n);
            }
        }
    }

    /** Dates as ticks (milliseconds), written in the process-wide date format. */
    public static class DateTime {
        private static String dateFormat = "MM/dd/yyyy";

        public static void setDateFormat(String format) {
            dateFormat = format;
        }

        public static String Date(long ticks) {
            return new SimpleDateFormat(dateFormat, BA.cul).format(new Date(ticks));
        }

        public static long getNow() {
            return System.currentTimeMillis();
        }

        public static long Add(long ticks, int years, int months, int days) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ticks);
            c.add(Calendar.YEAR, years);
            c.add(Calendar.MONTH, months);
            c.add(Calendar.DAY_OF_MONTH, days);
            return c.getTimeInMillis();
        }
    }

    /**
     * The id and color are ignored here, and every message goes to the Android log at info level;
     * B4A also shows the colour in the IDE's logs.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    /** A share of the activity's width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getLayoutParams().width);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        list.getObject().addAll(Arrays.asList(array));
        return list;
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        DecimalFormat format = new DecimalFormat();
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Activity activityOf(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        return ba.sharedProcessBA.activityBA.get().activity;
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows a dialog whose buttons raise msgbox_result with their DialogResponse (Android's button ids). */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        // Results are raised with a null sender and the method returns nothing here; B4A's
        // Msgbox2Async returns the dialog, which is then the sender to wait for.
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ba.raiseEvent(null, "msgbox_result", which);
            }
        };
        // The icon argument is ignored here; B4A sets it on the dialog when it is initialized.
        AlertDialog.Builder builder = new AlertDialog.Builder(activityOf(ba)).setMessage(message).setTitle(title)
                .setCancelable(cancelable);
        if (positive.length() > 0)
            builder.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, click);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ba.raiseEvent(null, "msgbox_result", DialogResponse.CANCEL);
            }
        });
        Msgbox.showMsgbox(builder.create());
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialog dialog = new ProgressDialog(activityOf(ba));
        dialog.setMessage(text);
        Msgbox.showProgress(dialog);
    }

    public static void ProgressDialogHide() {
        Msgbox.hideProgress();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.resumeSub(rs, null);
            }
        }, milliseconds);
    }

    /** Starts a module's activity (its class) or an Intent. */
    public static void StartActivity(BA ba, Object target) {
        Intent intent = target instanceof Intent ? (Intent) target : new Intent(ba.context, (Class<?>) target);
        Context context = ba.context;
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Runs a module's sub when it exists and the module is not a paused activity, else returns "". */
    public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
        Class<?> cls = (Class<?>) module;
        BA target = (BA) cls.getField("processBA").get(null);
        if (target == null || !target.subExists(sub)
                || (Activity.class.isAssignableFrom(cls) && target.sharedProcessBA.isActivityPaused))
            return "";
        Object result = target.raiseEvent(null, sub);
        return result == null ? "" : result;
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
