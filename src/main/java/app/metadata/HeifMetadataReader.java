package app.metadata;

import com.drew.imaging.riff.RiffProcessingException;

import java.io.IOException;
import java.io.InputStream;

import meta.Metadata;

import riff.RiffReader;

import riffhandlers.MetadataRiffHandler;

import streams.StreamReader;

public abstract class HeifMetadataReader {

    /**
     * Input is walked with the RIFF reader; any failure propagates, so no partly filled Metadata
     * is returned.
     */
    public static Metadata readHeifMetadata(final InputStream inputStream) throws RiffProcessingException, IOException {
        Metadata metadata = new Metadata();
        new RiffReader().processRiff(new StreamReader(inputStream), new MetadataRiffHandler(metadata));
        return metadata;
    }
}
