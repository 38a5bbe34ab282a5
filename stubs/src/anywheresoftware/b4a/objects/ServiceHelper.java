/*
 * Stand-in for the Basic runtime's service helper. An activity's first start in a process sets
 * up the process globals and runs the starter module's Service_Create, then lets the activity go on.
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        static boolean started;

        /**
         * Here the starter module runs by reflection within this call, and this call never runs
         * waitForLayout, while the runtime starts the starter service instead.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean unused) {
            if (!started) {
                started = true;
                try {
                    String pkg = BA.applicationContext.getPackageName();
                    Class.forName(pkg + ".main").getMethod("initializeProcessGlobals").invoke(null);
                    Class<?> starter = Class.forName(pkg + ".starter");
                    BA ba = new BA(activity.getApplicationContext(), null, null, pkg, starter.getName());
                    ba.loadHtSubs(starter);
                    starter.getField("processBA").set(null, ba);
                    ba.raiseEvent(null, "service_create");
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
            return true;
        }
    }
}
