/*
 * Exposes the files kept for one crash session, one getter per kind of file.
 */
package crashlytics;

import java.io.File;

public interface SessionFileProvider {
    File getAppFile();

    File getBinaryImagesFile();

    File getDeviceFile();

    File getMetadataFile();

    File getMinidumpFile();

    File getSessionFile();

    File getOsFile();
}
