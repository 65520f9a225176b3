/*
 * Holds the tags read from a HEIF file and reports them under the format name HEIF. Each instance
 * creates its own HeifDescriptor, so tag values can be described as text.
 */
package app.heif;

import java.util.HashMap;

import meta.Directory;

public class HeifDirectory extends Directory {

    /**
     * Shared by every instance and filled once by the static block, mapping tag ids 1 to 7 to
     * display names. The descriptor's cases 4, 5 and 6 use the same ids.
     */
    private static final HashMap tagNames = new HashMap();

    public HeifDirectory() {
        setDescriptor(new HeifDescriptor(this));
    }

    @Override
    public String getFormatName() {
        return "HEIF";
    }

    @Override
    protected HashMap getTagNameMap() {
        return tagNames;
    }

    static {
        tagNames.put(1, "Major Brand");
        tagNames.put(2, "Minor Version");
        tagNames.put(3, "Compatible Brands");
        tagNames.put(4, "Width");
        tagNames.put(5, "Height");
        tagNames.put(6, "Rotation");
        tagNames.put(7, "Bits Per Channel");
    }
}
