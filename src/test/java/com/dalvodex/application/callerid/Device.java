/*
 * Helpers that make Robolectric behave like a device for these tests: reset static state as a new
 * process would have it, start activities and drive the main looper, and read dialogs, toasts,
 * views and local tables. startBackend runs once per test class before anything that needs HTTP,
 * because post and the app's jobs use the server it records and publishes in httpjob.server. In
 * each test, newProcess comes before start, and stopBackend ends the class.
 */
package com.dalvodex.application.callerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts each test from the state a new process has, and runs activities the way
 * Android does, driving the main looper until what the test waits for has happened.
 */
final class Device {
    /**
     * Filled on the first call to newProcess and reused afterwards. Only references are restored,
     * so an object held by a static field keeps any changes made to its contents.
     */
    private static Map<Field, Object> freshStatics;

    private Device() {
    }

    /**
     * Robolectric keeps one class loader for all tests, so a new process is emulated by putting
     * back the static fields of the app and the runtime as they were before any test ran.
     */
    static void newProcess() throws Exception {
        if (freshStatics == null) {
            freshStatics = new HashMap<>();
            // Walks the compiled classes under target/classes, so tests must run from the project
            // root after compilation.
            for (String root : new String[] {"com/dalvodex/application/callerid", "anywheresoftware/b4a"}) {
                Path base = Paths.get("target/classes");
                List<Path> classes;
                try (Stream<Path> walk = Files.walk(base.resolve(root))) {
                    classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
                }
                for (Path p : classes) {
                    // Turns a path such as "com/dalvodex/application/callerid/appuser.class" into
                    // a class name; nested classes keep their "$" names.
                    String name = base.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                    // Loading with initialisation runs static initialisers first, so the snapshot
                    // holds the values a newly started process would have.
                    for (Field f : Class.forName(name, true, Device.class.getClassLoader()).getDeclaredFields()) {
                        // Final fields are skipped because reflection cannot reassign them.
                        if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                            f.setAccessible(true);
                            freshStatics.put(f, f.get(null));
                        }
                    }
                }
            }
        }
        // Runs on every call, including the first, so each test starts from the snapshot.
        for (Map.Entry<Field, Object> e : freshStatics.entrySet())
            e.getKey().set(null, e.getValue());
    }

    static void idle(long millis) {
        // Advances the main looper's clock and runs every task that falls due, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (and lets other threads work) until the condition holds, at most 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds, each giving 10 ms of looper time and 10 ms of real sleep; the real
        // sleep lets background threads such as HTTP jobs finish.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** Creates the activity the intent names, shows it, and waits for its layout wait and create. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and becoming visible; the idle
        // then runs work that was posted during startup.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(200);
        return activity;
    }

    static <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app started, or null. */
    static Intent nextStarted() {
        // Consumes the intent it returns, whereas peekStarted leaves it in place for a later
        // nextStarted or follow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, as Android would. */
    static <T extends Activity> T follow() throws Exception {
        return start(nextStarted());
    }

    static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static String started(Intent intent) {
        // For example, the short class name ".apphome" becomes "apphome".
        return intent.getComponent().getShortClassName().replace(".", "");
    }

    /** The message of the dialog shown last, or null. */
    static String dialogMessage() {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    static void clickDialog(int button) {
        // Clicks a button of the most recent alert dialog; this fails if no dialog has been shown.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(10);
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, String tag, String text) {
        ((android.widget.TextView) view(activity, tag)).setText(text);
    }

    static String text(Activity activity, String tag) {
        return ((android.widget.TextView) view(activity, tag)).getText().toString();
    }

    private static java.lang.Process backend;
    private static String server;

    /** Starts the backend stand-in on a free loopback port and points the app's jobs at it. */
    static void startBackend() throws Exception {
        int port;
        // Port 0 yields a free port, which is released so that the backend can bind it.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Runs Backend.java in the JDK's single-file source mode with the port as its argument.
        backend = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/Backend.java", String.valueOf(port)).redirectErrorStream(true).start();
        // Blocks until the backend writes its first line, so no request is sent before it is
        // listening.
        new java.io.BufferedReader(new java.io.InputStreamReader(backend.getInputStream())).readLine();
        server = "http://127.0.0.1:" + port;
        System.setProperty("httpjob.server", server);
    }

    static void stopBackend() {
        backend.destroy();
        System.clearProperty("httpjob.server");
    }

    /** The test's own multipart post to the backend, such as registering a user. */
    static org.json.JSONObject post(String path, String... fields) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2)
            body.append("--b\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n")
                    .append(fields[i + 1]).append("\r\n");
        c.getOutputStream().write((body + "--b--\r\n").getBytes("UTF-8"));
        return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    static int count(String table) {
        // The table name goes straight into the SQL, so callers pass a literal name.
        try (android.database.Cursor c = connection._mysql.ExecQuery("SELECT * FROM " + table)) {
            return c.getCount();
        }
    }

    /** The first column of the query's first row. */
    static String first(String query) {
        try (android.database.Cursor c = connection._mysql.ExecQuery(query)) {
            // The result is not checked, so a query with no rows fails at getString.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    static View view(Activity activity, String tag) {
        // Returns the first view carrying the tag, or null if there is none.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Taps the drawer menu's row with that title. */
    static void tapRow(Activity launch, String title) {
        // Clicks the parent row of every label whose text matches, not just the first.
        for (View v : views(launch, "lblmenutext"))
            if (((android.widget.TextView) v).getText().toString().equals(title))
                ((View) v.getParent()).performClick();
        idle(10);
    }

    /** Every view with the tag, in layout order. */
    static List<View> views(Activity activity, String tag) {
        return find(activity, v -> tag.equals(v.getTag()));
    }

    /** Every view that matches, in layout order. */
    static List<View> find(Activity activity, java.util.function.Predicate<View> match) {
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), match, found);
        return found;
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        // Depth-first, checking a parent before its children, which gives layout order.
        if (match.test(v))
            found.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collect(((android.view.ViewGroup) v).getChildAt(i), match, found);
    }
}
