/*
 * Cuts an array or a list into consecutive chunks in order; an empty input gives an empty list.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Splits data into consecutive chunks of at most size elements. */
public class ByteSplitter {

    public static List<byte[]> split(byte[] data, int size) {
        List<byte[]> chunks = new ArrayList<>();
        for (int i = 0; i < data.length; i += size) {
            // Ten bytes with size 4 give chunks of 4, 4 and 2.
            chunks.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        return chunks;
    }

    public static <T> List<List<T>> split(List<T> data, int size) {
        List<List<T>> chunks = new ArrayList<>();
        for (int i = 0; i < data.size(); i += size) {
            // Each chunk is copied into its own ArrayList, so changing a chunk leaves the source
            // list alone.
            chunks.add(new ArrayList<>(data.subList(i, Math.min(data.size(), i + size))));
        }
        return chunks;
    }
}
