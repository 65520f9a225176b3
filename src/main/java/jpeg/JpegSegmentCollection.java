/*
 * Groups raw segment byte arrays by their one-byte marker, keeping the order of arrival within
 * each marker's list.
 */
package jpeg;

import com.drew.imaging.jpeg.JpegSegmentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JpegSegmentCollection {
    /**
     * Keys are boxed Byte markers and values are lists of byte[] segments; a list is created on
     * the first add for its marker.
     */
    private final HashMap segmentsByType = new HashMap(10);

    private List getOrCreateSegments(byte byteValue) {
        List list;
        if (this.segmentsByType.containsKey(Byte.valueOf(byteValue))) {
            list = (List) this.segmentsByType.get(Byte.valueOf(byteValue));
        } else {
            list = new ArrayList();
            this.segmentsByType.put(Byte.valueOf(byteValue), list);
        }
        return list;
    }

    private List findSegments(byte byteValue) {
        return (List) this.segmentsByType.get(Byte.valueOf(byteValue));
    }

    public void addSegment(byte byteValue, byte[] segmentBytes) {
        getOrCreateSegments(byteValue).add(segmentBytes);
    }

    /**
     * An absent marker yields a fresh empty list that is not stored, so callers never get null. A
     * present marker yields the stored list itself, with any duplicates kept.
     */
    public Iterable getSegmentsForMarker(byte byteValue) {
        List findSegments = findSegments(byteValue);
        if (findSegments == null) {
            findSegments = new ArrayList();
        }
        return findSegments;
    }

    public Iterable getSegmentsForType(JpegSegmentType jpegSegmentType) {
        return getSegmentsForMarker(jpegSegmentType.byteValue);
    }
}
