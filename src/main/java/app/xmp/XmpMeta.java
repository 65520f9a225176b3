/*
 * Declares XMP metadata operations: walking all properties, or the children of one property, under
 * iterator options, and setting a localized text entry. It extends Cloneable without declaring
 * clone, so how copies are made is left to the implementing class.
 */
package app.xmp;

import com.adobe.internal.xmp.XMPException;

import options.IteratorOptions;
import options.PropertyOptions;

public interface XmpMeta extends Cloneable {

    public XmpIterator iterateProperties(IteratorOptions options) throws XMPException;

    public void setLocalizedText(String schemaNs, String altTextName, String genericLang, String specificLang, String itemValue, PropertyOptions options) throws XMPException;

    public XmpIterator iterateChildren(String schemaNs, String propName, IteratorOptions options) throws XMPException;
}
