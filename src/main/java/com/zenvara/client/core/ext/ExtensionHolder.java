/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package com.zenvara.client.core.ext;

public abstract class ExtensionHolder {
}
