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
            for (String root : new String[] {"com/dalvodex/application/callerid", "anywheresoftware/b4a"}) {
                Path base = Paths.get("target/classes");
                List<Path> classes;
                try (Stream<Path> walk = Files.walk(base.resolve(root))) {
                    classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
                }
                for (Path p : classes) {
                    String name = base.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                    for (Field f : Class.forName(name, true, Device.class.getClassLoader()).getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                            f.setAccessible(true);
                            freshStatics.put(f, f.get(null));
                        }
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> e : freshStatics.entrySet())
            e.getKey().set(null, e.getValue());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (and lets other threads work) until the condition holds, at most 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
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
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, as Android would. */
    static <T extends Activity> T follow() throws Exception {
        return start(nextStarted());
    }

    static View view(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Every view with the tag, in layout order. */
    static List<View> views(Activity activity, String tag) {
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), tag, found);
        return found;
    }

    private static void collect(View v, String tag, List<View> found) {
        if (tag.equals(v.getTag()))
            found.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collect(((android.view.ViewGroup) v).getChildAt(i), tag, found);
    }
}
