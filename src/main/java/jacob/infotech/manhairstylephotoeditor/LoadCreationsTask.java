/*
 * Lists the jpg files in a folder named after the app under external storage, off the main thread,
 * and then shows them in the activity's grid. onPreExecute shows a progress dialog unless the
 * activity is finishing, and doInBackground rebuilds owner.images from the folder listing.
 * onPostExecute dismisses the dialog and installs a new GalleryAdapter, both as the static
 * MyCreationActivity.galleryAdapter and as the grid's adapter.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import jacob.infotech.manhairstylephotoeditor.adapter.GalleryAdapter;

class LoadCreationsTask extends AsyncTask<Void, Void, Boolean>
{
    Cursor cursor;
    ProgressDialog progressDialog;
    final MyCreationActivity owner;
    
    LoadCreationsTask(final MyCreationActivity owner) {
        this.owner = owner;
    }
    
    @Override
    protected Boolean doInBackground(final Void... array) {
        return this.loadFiles(array);
    }
    
    protected Boolean loadFiles(final Void... array) {
        final String string = Environment.getExternalStorageDirectory().getPath() + "/" + this.owner.getResources().getString(R.string.app_name);
        // Each run starts a new list, so a missing folder or an empty one yields an empty grid
        // rather than old entries.
        this.owner.images = new ArrayList<String>();
        final File file = new File(string);
        if (file.exists()) {
            final String[] names = file.list();
            // list() returns null when the path isn't a readable directory; that case adds
            // nothing.
            if (names != null) {
                for (final String s : names) {
                    final File file2 = new File(file.getPath() + "/" + s);
                    // This is a plain, case-sensitive suffix check: names ending in .JPG or .jpeg
                    // are left out, while a name such as photojpg would match.
                    if (file2.getName().endsWith("jpg")) {
                        this.owner.images.add(file2.getPath());
                    }
                }
            }
        }
        // The result is always true, so onPostExecute takes the same path whatever the folder
        // held.
        return true;
    }
    
    @Override
    protected void onPostExecute(final Boolean b) {
        this.showResult(b);
    }
    
    @Override
    protected void onPreExecute() {
        if (!this.owner.isFinishing()) {
            this.progressDialog = new ProgressDialog(this.owner.context);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(true);
            this.progressDialog.show();
        }
    }
    
    protected void showResult(final Boolean b) {
        // The dialog is null when onPreExecute ran while the activity was finishing, which is why
        // it is checked first.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        MyCreationActivity.galleryAdapter = new GalleryAdapter(this.owner, this.owner.images, this.owner.imageLoader);
        this.owner.imageGrid.setAdapter(MyCreationActivity.galleryAdapter);
    }
}
