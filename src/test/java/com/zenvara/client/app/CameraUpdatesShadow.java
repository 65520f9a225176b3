package com.zenvara.client.app;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device, CameraUpdateFactory hands its work to the Maps module of Google Play services,
 * which this host lacks (MapsInitializer finds none), so every factory call throws "not
 * initialized". This shadow, named in robolectric.properties, stands in for that module for the
 * calls the app makes: each returns a CameraUpdate that holds what was asked. No map is drawn
 * here; the map of MapsModuleShadow moves its camera by them.
 */
@Implements(CameraUpdateFactory.class)
public class CameraUpdatesShadow {

    private static CameraUpdate update(Object... request) {
        try {
            Constructor<CameraUpdate> constructor =
                    CameraUpdate.class.getDeclaredConstructor(com.google.android.gms.dynamic.IObjectWrapper.class);
            constructor.setAccessible(true);
            return constructor.newInstance(ObjectWrapper.wrap(Arrays.asList(request)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static CameraUpdate newCameraPosition(CameraPosition position) {
        return update("newCameraPosition", position);
    }

    @Implementation
    protected static CameraUpdate newLatLng(LatLng latLng) {
        return update("newLatLng", latLng);
    }

    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return update("newLatLngZoom", latLng, zoom);
    }

    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return update("newLatLngBounds", bounds, padding);
    }

    @Implementation
    protected static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return update("scrollBy", xPixel, yPixel);
    }
}
