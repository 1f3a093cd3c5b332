/*
 * Turns the text typed in the activity's popup into a draggable tag. It inflates a tag view,
 * labels it, gives it the next index, and registers it and its delete button with the activity. It
 * then always hides the keyboard and dismisses the popup.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

class AddTextTagListener
        implements View.OnClickListener {

    final BeardPhotoEditorActivity activity;
    private final LayoutInflater inflater;

    AddTextTagListener(BeardPhotoEditorActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        FrameLayout.LayoutParams lp;

        // An empty string adds no tag, but the keyboard and popup are still closed below.
        String text = activity.textInput.getText().toString();

        if (!text.equals("")) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            // Inflated with no parent, so its layout comes from lp when it is added to editFrame.
            View addTextView = inflater.inflate(R.layout.add_tag_text, null);

            TextView labelView = (TextView) addTextView.findViewById(R.id.add_text);

            ImageButton btnDel = (ImageButton) addTextView.findViewById(R.id.btn_del);

            labelView.setText(text);
            // The delete dialog parses this tag as an index into tagViews. tagCount must
            // therefore stay equal to the position the view takes in tagViews.
            labelView.setTag(activity.tagCount);
            btnDel.setTag(activity.tagCount);

            // Each tag is moved by the activity's shared edit touch listener.
            addTextView.setOnTouchListener(activity.editTouchListener);

            btnDel.setOnClickListener(activity.deleteTagClickListener);

            activity.tagViews.add(addTextView);
            activity.tagDeleteButtons.add(btnDel);
            activity.editFrame.addView(addTextView, lp);

            // Incremented only after both lists have grown, so the next tag gets the next list
            // position.
            activity.tagCount++;
        }
        activity.textInput.clearFocus();
        // The service is fetched again on every click and stored on the activity before use.
        activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.inputMethodManager.hideSoftInputFromWindow(
                activity.textInput.getWindowToken(), 0);
        activity.textPopup.dismiss();
    }
}
