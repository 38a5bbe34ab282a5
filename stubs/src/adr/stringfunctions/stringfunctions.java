/* Stand-in for the StringFunctions library, written from its callers: the members the app calls. */
package adr.stringfunctions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class stringfunctions extends B4AClass.ImplB4AClass {
    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    /** The last n characters of the text (all of it when shorter). */
    public String _right(String text, long n) {
        return text.length() <= n ? text : text.substring((int) (text.length() - n));
    }

    /** The text without leading and trailing spaces. */
    public String _trim(String text) {
        return text.trim();
    }

    /** The numeric value of the text. */
    public double _val(String text) {
        return Double.parseDouble(text.trim());
    }
}
