/*
 * The iterator type returned by XmpMeta's iteration methods. It adds nothing to the raw Iterator
 * contract.
 */
package app.xmp;

import java.util.Iterator;

public interface XmpIterator extends Iterator {
}
