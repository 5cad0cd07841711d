/*
 * Holds one stateless singleton implementing g_2; its method a passes the value that
 * componentContainer.a gives for Context.class to the HeartBeatInfoImpl constructor, so each call
 * yields a new object backed by the single HeartBeatStorage.
 */
package heartbeat;

import android.content.Context;

import t8.e_2;
import t8.g_2;

final class HeartBeatInfoFactory implements g_2 {
    private static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

    private HeartBeatInfoFactory() {
    }

    public static g_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(e_2 componentContainer) {
        return new HeartBeatInfoImpl(componentContainer.a(Context.class));
    }
}
