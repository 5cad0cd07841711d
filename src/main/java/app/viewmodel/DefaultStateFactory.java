package app.viewmodel;

import javax.inject.Provider;

/**
 * Creates a ResourceProvider with no injected fields. Its context stays unset.
 */
@SuppressWarnings("all")
public final class DefaultStateFactory implements Provider<ResourceProvider> {
    public DefaultStateFactory() {
    }

    @Override
    public ResourceProvider get() {
        return new ResourceProvider();
    }

    public static ResourceProvider newInstance() {
        return new ResourceProvider();
    }
}
