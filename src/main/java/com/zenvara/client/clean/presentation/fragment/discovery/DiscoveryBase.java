/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zenvara.client.clean.presentation.fragment.discovery;

/**
 * Being abstract, it can only be instantiated through a subclass.
 */
public abstract class DiscoveryBase {
}
