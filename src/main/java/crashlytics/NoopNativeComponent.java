/*
 * Implements the native crash component as a no-op: every write method does nothing, every boolean
 * query returns false, and every session id gets the same provider whose file getters all return
 * null. A caller using it sees sessions with no crash data and must cope with null files.
 */
package crashlytics;

import java.io.File;

public final class NoopNativeComponent implements CrashlyticsNativeComponent {
    /**
     * Stateless, so one static instance serves every session id.
     */
    private static final SessionFileProvider sessionFileProvider = new NoopSessionFileProvider();

    @Override
    public boolean hasCrashDataForSession(String sessionId) {
        return false;
    }

    @Override
    public SessionFileProvider getSessionFileProvider(String sessionId) {
        return sessionFileProvider;
    }

    @Override
    public void writeBeginSession(String sessionId, int generator, String generatorName, int arch, long startedAtSeconds, long startedAtNanos, boolean crashed, int platform, String installationUuid, String buildVersion) {
    }

    @Override
    public void writeSessionUser(String sessionId, String userId, long timestamp) {
    }

    @Override
    public boolean isSessionFinalized(String sessionId) {
        return false;
    }

    @Override
    public void writeSessionDevice(String sessionId, String name, String version, String label, String identifier, int type, String extra) {
    }

    @Override
    public void writeSessionApp(String sessionId, String buildId, String version, boolean unityEnv) {
    }

    @Override
    public boolean hasSessionFileSet(String sessionId) {
        return false;
    }

    /**
     * With every getter returning null there is no file to open, so callers must check for null
     * before reading.
     */
    private static final class NoopSessionFileProvider implements SessionFileProvider {
        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public File getBinaryImagesFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getOsFile() {
            return null;
        }
    }
}
