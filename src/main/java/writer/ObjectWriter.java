package writer;

import java.io.IOException;

/**
 * T is not used by writeValue, which takes both the value and the destination as Object.
 */
public interface ObjectWriter<T> {

    /**
     * Writes the given value to the given destination.
     *
     * @param value the object to write
     * @param json the destination
     * @throws IOException if writing fails
     */
    void writeValue(Object value, Object json) throws IOException;
}
