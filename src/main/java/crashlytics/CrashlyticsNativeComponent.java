/*
 * Declares the per-session operations of a native crash component, each keyed by a session id:
 * querying whether a session has crash data, a file set or a finalized state, getting its
 * SessionFileProvider, and writing its begin, user, device and app records.
 */
package crashlytics;

public interface CrashlyticsNativeComponent {

    boolean hasCrashDataForSession(String sessionId);

    SessionFileProvider getSessionFileProvider(String sessionId);

    void writeBeginSession(String sessionId, int generator, String generatorName, int arch, long startedAtSeconds, long startedAtNanos, boolean crashed, int platform, String installationUuid, String buildVersion);

    void writeSessionUser(String sessionId, String userId, long timestamp);

    boolean isSessionFinalized(String sessionId);

    void writeSessionDevice(String sessionId, String name, String version, String label, String identifier, int type, String extra);

    void writeSessionApp(String sessionId, String buildId, String version, boolean unityEnv);

    boolean hasSessionFileSet(String sessionId);
}
