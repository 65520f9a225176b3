/*
 * Empty abstract holder that declares no identifiers to read.
 */
package com.zenvara.client;

public abstract class BoolResources {
}
