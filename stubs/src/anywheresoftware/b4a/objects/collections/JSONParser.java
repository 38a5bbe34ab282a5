/*
 * Stand-in for the Basic runtime's JSON library, handed on to org.json: objects become maps and
 * arrays lists, and the generator writes a map as compact JSON.
 */
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Object NextValue() throws JSONException {
        return convert(new JSONTokener(text).nextValue());
    }

    public Map NextObject() throws JSONException {
        Map map = new Map();
        map.setObject(convert(new JSONObject(text)));
        return map;
    }

    public List NextArray() throws JSONException {
        List list = new List();
        list.setObject(convert(new JSONArray(text)));
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
            for (Iterator<String> keys = o.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, convert(o.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++)
                list.add(convert(a.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Map map) {
            json = new JSONObject(map.getObject());
        }

        public String ToString() {
            return json.toString();
        }
    }
}
