/* Stand-in for the Basic runtime's IME library: the soft keyboard and edit-text length filters. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    /**
     * The event name is ignored here, so no IME events are raised, while the runtime keeps it for
     * them.
     */
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        InputMethodManager imm = (InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ba.activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void SetLengthFilter(EditText editText, int length) {
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }
}
