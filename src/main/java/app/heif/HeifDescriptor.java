/*
 * Turns HEIF tag values into readable text. Width and height get a pixel suffix, rotation is
 * converted from quarter turns to degrees, and every other tag falls back to the parent
 * descriptor's formatting. Values are read from the directory given at construction, cast to
 * HeifDirectory.
 */
package app.heif;

import meta.TagDescriptor;

public class HeifDescriptor extends TagDescriptor {

    public HeifDescriptor(final HeifDirectory directory) {
        super(directory);
    }

    @Override
    public String getDescription(int tagType) {
        switch (tagType) {
            case 4: // width
            case 5: // height
                return getSizeDescription(tagType);

            case 6: // rotation
                return getRotationDescription();

            default:
                return super.getDescription(tagType);
        }
    }

    public String getSizeDescription(int tagType) {
        return ((HeifDirectory) directory).getString(tagType) + " pixels";
    }

    public String getRotationDescription() {
        final Integer rotation = ((HeifDirectory) directory).getInteger(6);
        // A missing rotation gives null rather than text. Otherwise, a stored 3 becomes 90 × 3 =
        // 270 degrees.
        if (rotation == null) {
            return null;
        }
        // stored in quarter turns
        return (90 * rotation.intValue()) + " degrees";
    }
}
