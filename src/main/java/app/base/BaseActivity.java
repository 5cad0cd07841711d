package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. For now it holds only what HomifyApp calls; its other members come
 * with the screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Called by HomifyApp when the app comes to the foreground; a screen that follows the device's
   * location starts its updates here.
   */
  public void startLocationUpdates() {
  }
}
