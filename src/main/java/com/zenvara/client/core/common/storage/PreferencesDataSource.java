package com.zenvara.client.core.common.storage;

import kotlin.coroutines.Continuation;

/**
 * Every operation follows the suspend convention, and every key argument has the same a_3 type
 * from the datastore preferences package.
 */
public interface PreferencesDataSource {

    public Object clear(Continuation continuation);

    public Object getValue(androidx.datastore.preferences.core.a_2.a_3 key, Continuation continuation);

    public Object getValueOrNull(androidx.datastore.preferences.core.a_2.a_3 key, Continuation continuation);

    public Object putValue(androidx.datastore.preferences.core.a_2.a_3 key, Object value, Continuation continuation);

    public Object removeValue(androidx.datastore.preferences.core.a_2.a_3 key, Continuation continuation);
}
