/*
 * Stand-in for the Basic runtime's layout loader. LoadLayout("Name") inflates res/layout/name.xml
 * (a <merge> of absolutely placed views) into a panel, binds each view whose android:tag is a
 * Basic name to the module's field "_" + name, wires its click subs, creates custom views and
 * runs the layout's designer script.
 */
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw = new ViewWrapper<View>();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view by the screen's size against the 320 x 480 dip designer screen, at the scale rate. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double ratio = Math.hypot(dm.widthPixels, dm.heightPixels) / dm.density / Math.hypot(320, 480);
        double scale = 1 + scaleRate * (ratio - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<View> w = v.vw;
            w.setLeft((int) (w.getLeft() * scale));
            w.setTop((int) (w.getTop() * scale));
            w.setWidth((int) (w.getWidth() * scale));
            w.setHeight((int) (w.getHeight() * scale));
        }
    }

    public static LayoutValues loadLayout(String name, final BA ba, ViewGroup parent) throws Exception {
        String pkg = BA.applicationContext.getPackageName();
        String file = name.toLowerCase(BA.cul);
        // Layouts are read from Android layout resources here; B4A loads the designer's .bal files
        // from the app's assets.
        int id = ba.context.getResources().getIdentifier(file, "layout", pkg);
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        int before = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        ArrayList<View> loaded = new ArrayList<View>();
        for (int i = before; i < parent.getChildCount(); i++)
            collect(parent.getChildAt(i), loaded);

        Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        ArrayList<Object[]> customViews = new ArrayList<Object[]>();
        for (final View view : loaded) {
            final String tag = ((String) view.getTag()).toLowerCase(BA.cul);
            view.setId(++ViewWrapper.lastId);
            ViewWrapperAndAnchor vwa = new ViewWrapperAndAnchor();
            vwa.vw.setObject(view);
            views.put(tag, vwa);
            Field field = findField(module, "_" + tag);
            if (field != null && !AbsObjectWrapper.class.isAssignableFrom(field.getType())) {
                customViews.add(new Object[] {field, view, tag});
                continue;
            }
            if (field != null) {
                AbsObjectWrapper<?> wrapper = (AbsObjectWrapper<?>) field.getType().getDeclaredConstructor().newInstance();
                wrapper.setObject(view);
                field.set(module, wrapper);
            }
            if (ba.subExists(tag + "_click"))
                view.setOnClickListener(v -> ba.raiseEvent(v, tag + "_click"));
            if (ba.subExists(tag + "_longclick"))
                view.setOnLongClickListener(v -> {
                    ba.raiseEvent(v, tag + "_longclick");
                    return true;
                });
        }

        LayoutValues values = new LayoutValues();
        values.Width = size(parent, true);
        values.Height = size(parent, false);
        values.Scale = Common.Density;
        try {
            Class<?> script = Class.forName(pkg + ".designerscripts.LS_" + file);
            script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class,
                    int.class, float.class).invoke(null, ba, parent, values, new HashMap<Object, Object>(), views,
                            values.Width, values.Height, values.Scale);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script
        }

        for (Object[] cv : customViews) {
            Field field = (Field) cv[0];
            Object instance = field.getType().getDeclaredConstructor().newInstance();
            field.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(instance, ba, module, cv[2]);
            LabelWrapper label = new LabelWrapper();
            label.setObject(new TextView(ba.context));
            // The custom view always gets an empty property map and a new, empty label here; B4A
            // fills them from the designer's properties and text settings.
            anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
            props.Initialize();
            Method create = field.getType().getMethod("_designercreateview", Object.class, LabelWrapper.class,
                    anywheresoftware.b4a.objects.collections.Map.class);
            create.invoke(instance, cv[1], label, props);
            field.set(module, instance);
        }
        return values;
    }

    private static int size(View v, boolean width) {
        ViewWrapper<View> w = new ViewWrapper<View>();
        w.setObject(v);
        return width ? w.getWidth() : w.getHeight();
    }

    private static void collect(View v, ArrayList<View> out) {
        if (v.getTag() instanceof String)
            out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), out);
        }
    }

    private static Field findField(Object module, String name) {
        try {
            return module.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
