/* Stand-in for the Reflection library: calls a method of Target by name, with parameter types given as text. */
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    private static Class<?> type(String name) throws ClassNotFoundException {
        return name.equals("java.lang.int") ? int.class : Class.forName(name);
    }

    public Object RunMethod2(String method, String param, String type) throws Exception {
        // Only java.lang.int is converted here; the Reflection library also maps the other
        // java.lang primitive names.
        Object value = type(type) == int.class ? Integer.valueOf(param) : param;
        return RunMethod4(method, new Object[] {value}, new String[] {type});
    }

    public Object RunMethod4(String method, Object[] params, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            classes[i] = type(types[i]);
        Method m = Target.getClass().getMethod(method, classes);
        return m.invoke(Target, params);
    }
}
