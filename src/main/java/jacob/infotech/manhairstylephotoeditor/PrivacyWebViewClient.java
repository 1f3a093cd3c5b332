/*
 * Ties a WebView's loading to the privacy activity's progress dialog: when a page finishes,
 * owner.progressDialog is dismissed, and a load error shows a short toast in the given Activity.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient
{
    private final Activity context;
    final PrivacyPolicyActivity owner;
    
    PrivacyWebViewClient(final PrivacyPolicyActivity owner, final Activity context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String url) {
        // owner.progressDialog must be set before the first page finishes, because it is dismissed
        // here without a null check.
        this.owner.progressDialog.dismiss();
        super.onPageFinished(webView, url);
    }
    
    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        // The error description is shown to the user as given.
        Toast.makeText(this.context, description, Toast.LENGTH_SHORT).show();
    }
}
