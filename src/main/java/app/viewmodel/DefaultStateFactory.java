package app.viewmodel;

/**
 * Creates a ContextState with no injected fields. Its context stays unset.
 */
@SuppressWarnings("all")
public final class DefaultStateFactory implements wb.c_2<ContextState> {
    public DefaultStateFactory() {
    }

    @Override
    public ContextState get() {
        ContextState instance = new ContextState();
        return instance;
    }

    public static ContextState newInstance() {
        return new ContextState();
    }
}
