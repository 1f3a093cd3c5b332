/*
 * Shows a splash layout for SPLASH_DELAY milliseconds, then runs SplashNavigator through a Handler
 * on the main thread. Both back and destroy remove the pending runnable, so it cannot fire after
 * this screen is gone.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashScreen extends Activity
{

   /**
    * Delay in milliseconds before SplashNavigator runs.
    */
   private static int SPLASH_DELAY = 4000;

   Handler handler;

   Runnable launchRunnable;

   @Override
   public void onBackPressed()
   {
      try
      {
         // The pending launch is removed before finishing. System.exit then ends the whole process
         // instead of returning to an earlier screen.
         handler.removeCallbacks(launchRunnable);
      }
      catch (Exception e)
      {
      }
      this.finish();
      System.exit(0);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      this.getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

      setContentView(R.layout.activity_splash_screen);

      handler = new Handler();

      launchRunnable = new SplashNavigator(SplashScreen.this);

      handler.postDelayed(launchRunnable, SPLASH_DELAY);
   }

   @Override
   protected void onDestroy()
   {
      // A screen recreated during the delay posts its own launch, so this one's is dropped.
      handler.removeCallbacks(launchRunnable);
      super.onDestroy();
   }

}
