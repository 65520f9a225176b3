/*
 * Contract for string-keyed storage of any object, read back by a requested class.
 */
package com.zenvara.client.core.common.storage;

public interface KeyValueStorage {

    void put(String key, Object value);

    void remove(String key);

    void clear();

    boolean contains(String key);

    <T> T get(String key, Class<T> clazz);

}
