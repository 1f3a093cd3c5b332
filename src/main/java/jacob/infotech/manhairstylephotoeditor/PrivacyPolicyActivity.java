/*
 * Shows the privacy policy in a WebView, loading the online page when NetworkChecker reports a
 * connection and the bundled asset copy otherwise. The progress dialog is shown before either
 * load. PrivacyWebViewClient receives this activity twice, as arguments shown here.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class PrivacyPolicyActivity extends Activity
{
   ImageView backButton;
   ProgressDialog progressDialog;
   WebView webView;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_privacy_policy);

      // Not cancelable, so the back key does not dismiss it while the page loads.
      progressDialog = new ProgressDialog(PrivacyPolicyActivity.this,
            AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
      progressDialog.setMessage("Please wait...");
      progressDialog.setCancelable(false);

      backButton = (ImageView) findViewById(R.id.fback);
      webView = (WebView) findViewById(R.id.webView1);

      backButton.setOnClickListener(new PrivacyBackListener(PrivacyPolicyActivity.this));

      // JavaScript is enabled for both the remote page and the asset copy.
      webView.getSettings().setJavaScriptEnabled(true);

      webView.setWebViewClient(new PrivacyWebViewClient(PrivacyPolicyActivity.this, PrivacyPolicyActivity.this));
      // Online policy when connected, bundled copy otherwise
      if (NetworkChecker.getInstance(getApplicationContext()).isConnected(
              getApplicationContext()))
      {
         progressDialog.show();
         try
         {
            webView.loadUrl("http://app-developer.example/pages/privacy_policy.html");
         }
         catch (Exception e)
         {

         }

      }
      else
      {
         progressDialog.show();
         try
         {
            webView.loadUrl("file:///android_asset/" + "Privacypolicy" + ".html");
         }
         catch (Exception e)
         {

         }
         Toast.makeText(getApplicationContext(),
               "Please connect to internet! ", Toast.LENGTH_LONG).show();
      }

   }
}
