/*
 * Writes a name followed by a boolean value, returning a writer for chaining.
 */
package writer;

import java.io.IOException;

public interface NamedValueWriter {
    NamedValueWriter writeName(String name) throws IOException;

    NamedValueWriter writeBoolean(boolean value) throws IOException;
}
