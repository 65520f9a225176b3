/*
 * Walks a JPEG byte stream once after checking its leading value, and records segments whose
 * marker is in the requested set, or every segment when the set is null. Marker bytes -38 and -39
 * end the scan and return what has been gathered so far.
 */
package jpeg;

import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.imaging.jpeg.JpegSegmentType;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import u6.k_2;

public abstract class JpegSegmentScanner {

    public static JpegSegmentCollection scanSegments(k_2 reader, Iterable segmentTypes) throws JpegProcessingException, IOException {
        int magicNumber = reader.r();
        if (magicNumber != 65496) {
            throw new JpegProcessingException("JPEG data is expected to begin with 0xFFD8 (\u00ff\u00d8) not 0x" + Integer.toHexString(magicNumber));
        }
        Set hashSet;
        if (segmentTypes != null) {
            hashSet = new HashSet();
            for (JpegSegmentType jpegSegmentType : (Iterable<JpegSegmentType>) segmentTypes) {
                hashSet.add(Byte.valueOf(jpegSegmentType.byteValue));
            }
        } else {
            hashSet = null;
        }
        JpegSegmentCollection newMarkerList = new JpegSegmentCollection();
        while (true) {
            byte previous = reader.i();
            byte marker = reader.i();
            // a marker is a 0xFF byte followed by a byte other than 0xFF or 0x00
            while (previous != -1 || marker == -1 || marker == 0) {
                previous = marker;
                marker = reader.i();
            }
            if (marker == -38) {
                return newMarkerList;
            }
            if (marker == -39) {
                return newMarkerList;
            }
            // A value of 16 from reader.r() keeps 14 bytes; any value below 2 makes the length
            // negative and ends the scan with an exception.
            int segmentLength = reader.r() - 2;
            if (segmentLength < 0) {
                break;
            }
            if (hashSet == null || hashSet.contains(Byte.valueOf(marker))) {
                newMarkerList.addSegment(marker, reader.d(segmentLength));
            } else if (!reader.w(segmentLength)) {
                return newMarkerList;
            }
        }
        throw new JpegProcessingException("JPEG segment size would be less than zero");
    }
}
