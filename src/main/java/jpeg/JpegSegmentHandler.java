/*
 * Lets a handler name its segment types and receive the segments collected for them.
 */
package jpeg;

import com.drew.imaging.jpeg.JpegSegmentType;

public interface JpegSegmentHandler {
    Iterable getSegmentTypes();

    void processSegment(Iterable segments, v6.c_2 metadata, JpegSegmentType jpegSegmentType);
}
