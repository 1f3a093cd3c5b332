/*
 * Lets a tag view be dragged vertically inside editFrame by changing its top margin on each move
 * event.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class DragTouchListener
        implements View.OnTouchListener {
    final BeardPhotoEditorActivity activity;

    DragTouchListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final FrameLayout.LayoutParams parameters = (FrameLayout.LayoutParams) v.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the view itself, so adding it moves the top edge by the
                // finger's offset from it. A touch 20 px below the top shifts the view down 20 px.
                parameters.topMargin += (int) event.getY();
                parameters.leftMargin = 0;
                v.setLayoutParams(parameters);
                break;
        }
        // Returning true consumes the whole gesture, so move events keep arriving.
        return true;
    }
}
