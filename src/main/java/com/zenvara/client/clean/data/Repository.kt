/*
 * Declares an empty interface that has no members of its own.
 */
package com.zenvara.client.clean.data

interface Repository
