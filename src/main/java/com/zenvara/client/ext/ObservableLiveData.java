/*
 * Final MediatorLiveData subclass that adds no members and behaves as its superclass.
 */
package com.zenvara.client.ext;

import androidx.lifecycle.MediatorLiveData;

public final class ObservableLiveData extends MediatorLiveData {
}
