/*
 * Reads metadata from a JPEG stream by letting a list of segment handlers choose which marker
 * types to keep. readSegments gathers the union of all the handlers' segment types and scans the
 * stream once, keeping only segments of those types. extractSegments then gives each handler the
 * segments for each type it declared, filling the v6.c_2 object passed in. readMetadata uses
 * defaultHandlers; readMetadataFiltered takes a custom handler list, where null also means the
 * defaults.
 */
package jpeg;

import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.imaging.jpeg.JpegSegmentType;

import j7.g_2;
import j7.h_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import t7.f_2;

import u6.l_2;

public abstract class JpegMetadataReader {
    public static final Iterable defaultHandlers;

    public static void readSegments(v6.c_2 metadata, InputStream inputStream, Iterable handlers) throws JpegProcessingException, IOException {
        if (handlers == null) {
            handlers = JpegMetadataReader.defaultHandlers;
        }
        // The set removes types declared by more than one handler, so the scanner's filter holds
        // each type once. If no handler declares any type, the set is empty and the scanner keeps
        // no segments.
        HashSet segmentTypes = new HashSet();
        Iterator iterator = handlers.iterator();
        while (iterator.hasNext()) {
            for (JpegSegmentType jpegSegmentType : (Iterable<JpegSegmentType>) ((JpegSegmentHandler) iterator.next()).getSegmentTypes()) {
                segmentTypes.add(jpegSegmentType);
            }
        }
        JpegSegmentCollection newMarkerList = JpegSegmentScanner.scanSegments(new l_2(inputStream), segmentTypes);
        extractSegments(metadata, handlers, newMarkerList);
    }

    /**
     * Handlers run in iteration order. A type shared by two handlers hands both the same stored
     * list, and a type with no segments yields an empty list rather than null.
     */
    public static void extractSegments(v6.c_2 metadata, Iterable handlers, JpegSegmentCollection newMarkerList) {
        Iterator iterator = handlers.iterator();
        while (iterator.hasNext()) {
            JpegSegmentHandler jpegSegmentHandler = (JpegSegmentHandler) iterator.next();
            for (JpegSegmentType jpegSegmentType : (Iterable<JpegSegmentType>) jpegSegmentHandler.getSegmentTypes()) {
                jpegSegmentHandler.processSegment(newMarkerList.getSegmentsForType(jpegSegmentType), metadata, jpegSegmentType);
            }
        }
    }

    public static v6.c_2 readMetadata(InputStream inputStream) throws JpegProcessingException, IOException {
        return readMetadataFiltered(inputStream, null);
    }

    public static v6.c_2 readMetadataFiltered(InputStream inputStream, Iterable handlers) throws JpegProcessingException, IOException {
        v6.c_2 metadata = new v6.c_2();
        readSegments(metadata, inputStream, handlers);
        return metadata;
    }

    static {
        defaultHandlers = Arrays.asList(new JpegSegmentHandler[]{new h_2(), new j7.d_2(),
                new h7.c_2(),
                new i7.c_2(), new z6.c_2(),
                new y7.c_2(),
                new e7.c_2(), new f_2(),
                new t7.b_2(), new g7.c_2(),
                new w6.c_2(), new com.drew.metadata.jpeg.a_2(), new g_2()});
    }
}
