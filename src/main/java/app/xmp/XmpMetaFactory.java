/*
 * Entry point for XMP parsing and for the namespace registry. The three parse methods take a
 * stream, a byte buffer or a string and pass it with the options to XMPMetaParser, so they differ
 * only in input form. One registry instance is created when the class loads, and every call to
 * getRegistry returns that same instance.
 */
package app.xmp;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.impl.XMPMetaParser;
import com.adobe.internal.xmp.impl.XMPSchemaRegistryImpl;

import java.io.InputStream;

import options.ParseOptions;

public abstract class XmpMetaFactory {

    private static XmpSchemaRegistry registry = new XMPSchemaRegistryImpl();

    public static XmpSchemaRegistry getRegistry() {
        return registry;
    }

    public static XmpMeta parse(InputStream in, ParseOptions opts) throws XMPException {
        return XMPMetaParser.parse(in, opts);
    }

    public static XmpMeta parseFromBuffer(byte[] xmp, ParseOptions opts) throws XMPException {
        return XMPMetaParser.parse(xmp, opts);
    }

    public static XmpMeta parseFromString(String xmp, ParseOptions opts) throws XMPException {
        return XMPMetaParser.parse(xmp, opts);
    }
}
