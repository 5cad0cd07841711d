package injection;

import android.app.Application;

import com.online.homify.app.HomifyApp;

/**
 * The app's root dependency graph as HomifyApp sees it: built once from the Application, then
 * injects the app's activity injector.
 */
public interface ApplicationComponent {

  /**
   * Called by HomifyApp on itself to fill its injected members.
   */
  void inject(HomifyApp app);

  interface Builder {

    /**
     * Hands the component the Application that the graph is built from.
     */
    Builder application(Application application);

    ApplicationComponent build();
  }
}
