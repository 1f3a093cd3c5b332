/*
 * Supplies an a(int) method with an empty body, so every value passed to it is dropped and the
 * stored activity is never touched.
 */
package jacob.infotech.manhairstylephotoeditor;

class NoOpIntListener implements com.a.a.g
{
    final BeardPhotoEditorActivity activity;
    
    NoOpIntListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(final int color) {
    }
}
