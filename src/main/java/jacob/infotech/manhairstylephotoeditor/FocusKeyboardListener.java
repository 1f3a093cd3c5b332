/*
 * Shows or hides the soft keyboard as a view gains or loses focus, using the activity's input
 * method service.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusKeyboardListener implements View.OnFocusChangeListener
{
    final BeardPhotoEditorActivity activity;
    
    FocusKeyboardListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            final InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // On focus gain the keyboard is toggled with SHOW_FORCED, and then input is requested
            // for the focused view.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        else {
            final InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Both branches first toggle the keyboard and then call showSoftInput on the view;
            // they differ only in the flags they pass.
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED);
        }
    }
}
