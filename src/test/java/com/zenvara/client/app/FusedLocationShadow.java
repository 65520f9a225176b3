package com.zenvara.client.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device, the fused location provider is a service of Google Play services, which this host
 * lacks, so its client's tasks never complete. This shadow, named in robolectric.properties,
 * stands in for that service for the calls the app makes: the last location is the newest one
 * that the device's LocationManager holds (a test sets it through Robolectric's
 * ShadowLocationManager), refused without a location permission as a device refuses it; a
 * request for updates hands that location to the callback once; removing updates completes at once.
 */
@Implements(LocationServices.class)
public class FusedLocationShadow {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation": return lastLocation(context);
                        case "requestLocationUpdates": return lastLocation(context).onSuccessTask(location -> {
                            if (location != null) ((LocationCallback) args[1]).onLocationResult(LocationResult.create(List.of(location)));
                            return Tasks.<Void>forResult(null);
                        });
                        case "removeLocationUpdates": return Tasks.forResult(null);
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    private static Task<Location> lastLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new SecurityException("Client must have a location permission"));
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return Tasks.forResult(newest);
    }
}
