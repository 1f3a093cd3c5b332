/*
 * Runnable that opens MainActivity and then finishes SplashScreen, so pressing back from the main
 * screen doesn't return to the splash.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Intent;

class SplashNavigator implements Runnable
{
    final SplashScreen screen;
    
    SplashNavigator(final SplashScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public void run() {
        this.screen.startActivity(new Intent(this.screen, MainActivity.class));
        this.screen.finish();
    }
}
