/*
 * Supplies the Application itself as the Context for dependents, returning the same object
 * unchanged.
 */
package app.di;

import android.app.Application;
import android.content.Context;

public class AppModule {

    Context provideContext(Application application){
        return application;
    }
}
