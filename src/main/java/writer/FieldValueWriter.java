/*
 * Writes named boolean, long, int or object fields; each call returns a writer so calls can be
 * chained.
 */
package writer;

import java.io.IOException;

public interface FieldValueWriter {
    FieldValueWriter putBoolean(String name, boolean value) throws IOException;

    FieldValueWriter putLong(String name, long value) throws IOException;

    FieldValueWriter putInt(String name, int value) throws IOException;

    FieldValueWriter putObject(String fieldName, Object value) throws IOException;
}
