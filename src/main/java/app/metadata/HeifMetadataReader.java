package app.metadata;

import com.drew.imaging.heif.HeifReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.heif.HeifBoxHandler;

import java.io.InputStream;

public abstract class HeifMetadataReader {

    /**
     * Input is walked box by box with the HEIF reader; a read error ends the walk and the boxes
     * read so far are returned.
     */
    public static Metadata readHeifMetadata(final InputStream inputStream) {
        Metadata metadata = new Metadata();
        new HeifReader().extract(inputStream, new HeifBoxHandler(metadata));
        return metadata;
    }
}
