/*
 * Declares lookups in both directions between namespace URIs and prefixes. It also registers a
 * namespace under a suggested prefix and finds alias information for a qualified name.
 */
package app.xmp;

import com.adobe.internal.xmp.XMPException;

import properties.AliasInfo;

public interface XmpSchemaRegistry {

    public String getNamespacePrefix(String namespaceUri);

    public String registerNamespace(String namespaceUri, String suggestedPrefix) throws XMPException;

    public String getNamespaceUri(String prefix);

    public AliasInfo findAlias(String qname);
}
