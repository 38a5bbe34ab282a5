/* Stand-in for the Basic runtime's Phone library; only its content chooser is called here. */
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class Phone {
    /** Lets the user pick content; raises <event>_result(success, dir, fileName) with dir "ContentDir". */
    public static class ContentChooser {
        private String event;

        public void Initialize(String eventName) {
            event = eventName.toLowerCase(BA.cul) + "_result";
        }

        public void Show(final BA ba, String mimeType, String title) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(new BA.IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                        ba.raiseEvent(ContentChooser.this, event, true, "ContentDir", data.getData().toString());
                    else
                        ba.raiseEvent(ContentChooser.this, event, false, "", "");
                }
            }, Intent.createChooser(pick, title));
        }
    }
}
