package app.input;

public abstract class PackedValueKt {

    // Packs the int into the high 32 bits, leaving the low 32 bits zero.
    public static final long packIntToLong(int i2) {
        return PackedValue.of((((long) i2) << 32) | (((long) 0) & 4294967295L));
    }

    /**
     * Arithmetic shift restores the sign, so a long built as (long) -1 << 32 unpacks to -1.
     */
    public static final int unpackHighInt(long j) {
        return (int) (j >> 32);
    }
}
