/*
 * Drives the privacy page through its real launch path. Each test clears shared state and fakes
 * the network through the ConnectivityManager shadow. It then taps the privacy button on
 * MainActivity and builds the activity that the tap asked for. The online case checks three
 * things: an http(s) URL is loaded, the progress dialog stays up until the WebViewClient reports
 * the page finished, and the back button closes the page. The offline case checks the asset URL,
 * that the asset really exists, and the warning toast.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The privacy page, online when connected, else the bundled copy. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    /** Sets the network, then opens the page from the main screen's privacy button. */
    private static PrivacyPolicyActivity open(boolean connected) {
        // Runs before any activity is built, so statics and AsyncTasks from an earlier test cannot
        // reach MainActivity.
        TestSupport.reset();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is faked as a null active network; online is a Wi-Fi NetworkInfo in the
        // CONNECTED state.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.privacypolicy).performClick();
        // performClick only records the launch intent; startNext checks its target class and
        // builds the activity from that intent.
        return TestSupport.startNext(main, PrivacyPolicyActivity.class);
    }

    @Test
    public void onlineLoadsWebPageAndFinishedPageDismissesDialog() {
        PrivacyPolicyActivity page = open(true);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http"));
        // No toast at all, because the offline warning must not appear when connected.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(page.progressDialog.isShowing());

        // The test fires onPageFinished itself; the dialog must close then and not before.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        assertFalse(page.progressDialog.isShowing());

        page.findViewById(R.id.fback).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineLoadsBundledPageWithToast() throws Exception {
        PrivacyPolicyActivity page = open(false);
        WebView web = page.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        // Throws if the bundled file is missing, so the asset URL above names a real asset.
        page.getAssets().open("Privacypolicy.html").close();
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }
}
