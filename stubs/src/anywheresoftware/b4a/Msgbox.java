/* Stand-in for the Basic runtime's message-box keeper: the dialogs a paused activity must close. */
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    static Dialog msgbox;
    static Dialog progress;

    public static void dismiss(boolean closeAll) {
        isDismissing = true;
        if (msgbox != null && msgbox.isShowing())
            msgbox.dismiss();
        if (closeAll && progress != null && progress.isShowing())
            progress.dismiss();
        msgbox = null;
        if (closeAll)
            progress = null;
    }

    public static void showMsgbox(Dialog dialog) {
        msgbox = dialog;
        dialog.show();
    }

    public static void showProgress(Dialog dialog) {
        hideProgress();
        progress = dialog;
        dialog.show();
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        progress = null;
    }
}
