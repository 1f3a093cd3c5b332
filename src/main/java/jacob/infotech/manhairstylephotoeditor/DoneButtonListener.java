/*
 * Ends an edit: every entry of stickerList leaves edit mode, then SaveImageTask is started on the
 * activity.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

import jacob.infotech.sticker.InEditItem;

/**
 * The save button: takes every sticker out of edit mode, so no handles are saved, then saves.
 */
class DoneButtonListener implements View.OnClickListener {
	final BeardPhotoEditorActivity activity;

	DoneButtonListener(BeardPhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Every entry is cast to InEditItem, so stickerList must hold only those. With an empty
		// list the save starts at once.
		for (int i = 0; i < activity.stickerList.size(); i++) {
			((InEditItem) activity.stickerList.get(i)).setInEdit(false);
		}
		new SaveImageTask(activity).execute();
	}
}
