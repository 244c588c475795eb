/*
 * Orders objects by what a StringEncoder's encode returns for each, then compares those results as
 * Comparable.
 */
package app.codec;

import java.util.Comparator;

public class CodecComparator implements Comparator {

    private final StringEncoder codec;

    public CodecComparator() {
        this.codec = null;
    }

    @Override
    public int compare(Object object, Object object1) {
        int i = 0;
        try {
            // Both encoded results must be comparable with each other or the cast fails. An
            // EncodeException leaves i at 0, so the pair counts as equal.
            i = ((Comparable) codec.encode(object)).compareTo((Comparable) codec.encode(object1));
        } catch (EncodeException e) {
        }
        return i;
    }

    public CodecComparator(StringEncoder encoder) {
        this.codec = encoder;
    }
}
