/*
 * Answers heartbeat queries by stamping both the tag's entry and a global entry in
 * HeartBeatStorage with the current time, then folding the two outcomes into a HeartBeatResult.
 * getComponents builds a d_2 from HeartBeatInfo.class, Context.class and HeartBeatInfoFactory.
 */
package heartbeat;

import android.content.Context;

import t8.d_2;
import t8.n_2;

public class HeartBeatInfoImpl implements HeartBeatInfo {
    private HeartBeatStorage heartBeatStorage;

    HeartBeatInfoImpl(Context context) {
        this.heartBeatStorage = HeartBeatStorage.getInstance(context);
    }

    public static d_2<HeartBeatInfo> getComponents() {
        return d_2.a(HeartBeatInfo.class).b(n_2.f(Context.class)).f(HeartBeatInfoFactory.getInstance()).d();
    }

    @Override
    public HeartBeatResult getHeartBeatCode(String heartBeatTag) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both records are written before any check, so one call updates both timestamps; a tag
        // last stamped 30 hours ago with a global stamp 2 hours old gives true then false, and the
        // result is SDK.
        boolean sdkHeartBeat = this.heartBeatStorage.recordHeartBeat(heartBeatTag, currentTimeMillis);
        boolean globalHeartBeat = this.heartBeatStorage.recordGlobalHeartBeat(currentTimeMillis);
        if (sdkHeartBeat && globalHeartBeat) {
            return HeartBeatResult.COMBINED;
        }
        if (globalHeartBeat) {
            return HeartBeatResult.GLOBAL;
        }
        if (sdkHeartBeat) {
            return HeartBeatResult.SDK;
        }
        return HeartBeatResult.NONE;
    }
}
