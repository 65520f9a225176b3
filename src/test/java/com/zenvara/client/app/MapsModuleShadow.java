/*
 * A GoogleMap's shadow holds its markers, camera and two click listeners. addMarker, clear and
 * moveCamera change this state, and tap drives the listeners. getProjection converts between
 * LatLng and pixels of the owner's view on a flat grid centred on the camera target. Maps API
 * objects are built by reflection around a delegate proxy whose calls answer false, zero or null,
 * or around a given delegate, as for the projection. The nested shadows keep marker fields, give
 * SupportMapFragment a plain view and one map per fragment, and make icons that only wrap their
 * source.
 */
package com.zenvara.client.app;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * On a device, the Maps module of Google Play services draws the map of SupportMapFragment and
 * keeps what the app puts on it. This host lacks that module, so getMapAsync never answered and the
 * map area showed that Play services are missing. These shadows, named in robolectric.properties,
 * stand in for the module: the fragment's getMapAsync hands the app a GoogleMap that keeps the
 * markers, camera and click listeners the app sets, answers a flat projection of the map's view,
 * and draws nothing; its other calls do nothing. (The camera updates come from
 * CameraUpdatesShadow.) maps-compose's MapView is left without a map. A test reads such a map with
 * Shadow.extract.
 */
@Implements(GoogleMap.class)
public class MapsModuleShadow {

    /**
     * Markers are kept in the order they were added; remove and clear take them out again.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * The camera starts at 0,0 with zoom 2 and zero tilt and bearing.
     */
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private GoogleMap.OnMarkerClickListener onMarkerClick;
    private GoogleMap.OnMapClickListener onMapClick;
    /**
     * The owner is the SupportMapFragment passed to newMap, or a View. Only view() reads it, to
     * get the map's size in pixels.
     */
    private Object owner;

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        // A copy is returned, so a caller may iterate it while removing markers from the map.
        return new ArrayList<>(markers);
    }

    public CameraPosition camera() {
        // camera() gives tests the same value that getCameraPosition gives the app.
        return camera;
    }

    /** A tap on the marker: the app's listener, else the map's own answer (camera to it, its info window). */
    public void tap(Marker marker) {
        // Only a listener that returns true consumes the tap; returning false, or having no
        // listener, falls through to the map's own answer.
        if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) return;
        // The camera centres on the marker and keeps its zoom, tilt and bearing.
        camera = new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing);
        marker.showInfoWindow();
    }

    /** A tap on the map away from markers. */
    public void tap(LatLng point) {
        if (onMapClick != null) onMapClick.onMapClick(point);
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        // The Marker's delegate does nothing, so all of its state lives in its shadow.
        Marker marker = create(Marker.class);
        MarkerShadow shadow = Shadow.extract(marker);
        // The back reference lets Marker.remove take the marker out of this map's list.
        shadow.map = this;
        shadow.position = options.getPosition();
        shadow.title = options.getTitle();
        shadow.snippet = options.getSnippet();
        shadow.zIndex = options.getZIndex();
        shadow.visible = options.isVisible();
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected Circle addCircle(CircleOptions options) {
        // Circles are not kept; every call on one answers a default value.
        return create(Circle.class);
    }

    @Implementation
    protected void clear() {
        // clear removes only the markers; the camera and the listeners stay.
        markers.clear();
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        // The update must come from CameraUpdatesShadow, which wraps a list holding the factory
        // method's name followed by its arguments. That list is read back from the first field
        // that CameraUpdate declares.
        List<?> asked;
        try {
            Field field = CameraUpdate.class.getDeclaredFields()[0];
            field.setAccessible(true);
            asked = (List<?>) ObjectWrapper.unwrap((IObjectWrapper) field.get(update));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Each case starts from the current target and zoom, so it changes only what the update
        // asks for.
        LatLng target = camera.target;
        float zoom = camera.zoom;
        switch ((String) asked.get(0)) {
            case "newCameraPosition":
                // A full position replaces the target, zoom, tilt and bearing at once.
                camera = (CameraPosition) asked.get(1);
                return;
            case "newLatLngZoom":
                // This case sets the zoom and then falls through to set the target. For example,
                // ["newLatLngZoom", LatLng(10,20), 15f] gives target 10,20 at zoom 15.
                zoom = (Float) asked.get(2);
                // fall through
            case "newLatLng":
                target = (LatLng) asked.get(1);
                break;
            case "newLatLngBounds":
                // Bounds only move the target to their centre; the zoom stays the same and the
                // padding is not read.
                target = ((LatLngBounds) asked.get(1)).getCenter();
                break;
            case "scrollBy":
                // The target's pixel point is moved by the scroll and converted back. With density
                // 1 and zoom 0, the scale is 256/360 pixels per degree, so scrollBy(71, 0) moves
                // the longitude by 71 × 360/256 ≈ 99.8 degrees.
                Point center = toScreen(target);
                target = fromScreen(new Point(center.x + Math.round((Float) asked.get(1)), center.y + Math.round((Float) asked.get(2))));
                break;
        }
        // Names not matched above reach this line unchanged, so only the camera object is rebuilt;
        // tilt and bearing always carry over.
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        // There is no animation: the camera is at its end position as soon as the call returns.
        moveCamera(update);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        // The call goes through the timed variant, so the callback is handled in one place.
        animateCamera(update, 0, callback);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
        moveCamera(update);
        // onFinish runs synchronously after the move, and onCancel is never called.
        if (callback != null) callback.onFinish();
    }

    @Implementation
    protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        // Setting a listener replaces the previous one, and setting null removes it.
        onMarkerClick = listener;
    }

    @Implementation
    protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
        onMapClick = listener;
    }

    @Implementation
    protected UiSettings getUiSettings() {
        // Each call returns a new UiSettings. Its setters keep nothing, and its getters answer
        // false or zero.
        return create(UiSettings.class);
    }

    @Implementation
    protected Projection getProjection() {
        // The delegate reads the camera and the view on every call, so a Projection taken earlier
        // still follows later camera moves.
        IProjectionDelegate projection = (IProjectionDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IProjectionDelegate.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "toScreenLocation":
                        case "toScreenLocationWithAltitude":
                            // The Projection API passes points wrapped in ObjectWrapper, so the
                            // screen point is wrapped on the way out and unwrapped on the way in.
                            return ObjectWrapper.wrap(toScreen((LatLng) args[0]));
                        case "fromScreenLocation":
                            return fromScreen((Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                        case "getVisibleRegion":
                            View view = view();
                            // Screen y grows downwards, so the near (bottom) edge is at y = height
                            // and the far (top) edge is at y = 0.
                            LatLng nearLeft = fromScreen(new Point(0, view.getHeight())), farRight = fromScreen(new Point(view.getWidth(), 0));
                            return new VisibleRegion(nearLeft, fromScreen(new Point(view.getWidth(), view.getHeight())),
                                    fromScreen(new Point(0, 0)), farRight, new LatLngBounds(nearLeft, farRight));
                        default:
                            // Projection methods not matched above answer the usual defaults.
                            return nothing(proxy, method, args);
                    }
                });
        return create(Projection.class, projection);
    }

    private View view() {
        // A fragment has no view before onCreateView and after its view is destroyed. The fallback
        // View is 0 by 0 pixels, so the map's centre is then at pixel 0,0.
        View view = owner instanceof Fragment ? ((Fragment) owner).getView() : (View) owner;
        return view != null ? view : new View(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Pixels a degree at the camera's zoom: the world is 256 dp wide at zoom 0 (flat, not Mercator). */
    private double scale() {
        // Each zoom step doubles the scale. For example, density 2 and zoom 2 give 256 × 2 × 4 /
        // 360 ≈ 5.69 pixels per degree.
        return 256 * view().getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom) / 360;
    }

    private Point toScreen(LatLng point) {
        View view = view();
        // Longitude grows to the right, and latitude grows up while screen y grows down, hence the
        // minus sign. In an 1000 by 800 view at density 1, zoom 0 and target 0,0, the point 10,20
        // lands at about 514,393.
        return new Point((int) Math.round(view.getWidth() / 2.0 + (point.longitude - camera.target.longitude) * scale()),
                (int) Math.round(view.getHeight() / 2.0 - (point.latitude - camera.target.latitude) * scale()));
    }

    private LatLng fromScreen(Point point) {
        View view = view();
        // This is the inverse of toScreen, up to the pixel rounding done there.
        return new LatLng(camera.target.latitude - (point.y - view.getHeight() / 2.0) / scale(),
                camera.target.longitude + (point.x - view.getWidth() / 2.0) / scale());
    }

    /** A map for the fragment or view that asked for it. */
    private static GoogleMap newMap(Object owner) {
        // The map's delegate does nothing, so every GoogleMap call not shadowed above answers a
        // default value.
        GoogleMap map = create(GoogleMap.class);
        ((MapsModuleShadow) Shadow.extract(map)).owner = owner;
        return map;
    }

    /** An object of the module's API whose delegate (the module's side) does nothing, or [delegate]. */
    private static <T> T create(Class<T> type, Object... delegate) {
        try {
            // The constructor wanted is the one taking a single interface, which is the delegate.
            // If several qualify, the last one found is used.
            Constructor<?> constructor = null;
            for (Constructor<?> c : type.getDeclaredConstructors())
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInterface()) constructor = c;
            constructor.setAccessible(true);
            Class<?> side = constructor.getParameterTypes()[0];
            // A given delegate, such as the projection, is used as passed; otherwise a proxy
            // implementing the constructor's interface answers every call through nothing.
            return type.cast(constructor.newInstance(delegate.length > 0 ? delegate[0]
                    : Proxy.newProxyInstance(MapsModuleShadow.class.getClassLoader(), new Class<?>[]{side}, MapsModuleShadow::nothing)));
        } catch (ReflectiveOperationException e) {
            // Reflection failures are turned into an unchecked exception, so callers do not have
            // to declare them.
            throw new IllegalStateException(e);
        }
    }

    /** A delegate call that does nothing: false, 0 or null; a delegate equals itself only. */
    private static Object nothing(Object proxy, Method method, Object[] args) {
        // An equals call, or any one-argument boolean method whose parameter can take the proxy,
        // is answered by identity, so a delegate equals only itself.
        Class<?> type = method.getReturnType();
        if (method.getName().equals("equals") || (type == boolean.class && args != null && args.length == 1
                && method.getParameterTypes()[0].isInstance(proxy))) return proxy == args[0];
        // The identity hash matches the identity equality above.
        if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
        if (method.getName().equals("toString")) return "stand-in " + method.getDeclaringClass().getName();
        // Primitive return types need a value, because a proxy that returns null for a primitive
        // makes the call throw NullPointerException.
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        // Object return types, and void methods, get null.
        return null;
    }

    /** A marker that keeps what the app sets on it. */
    @Implements(Marker.class)
    public static class MarkerShadow {
        /**
         * The real Marker gives its identity to getId and is the entry removed from the map's
         * list.
         */
        @RealObject private Marker marker;
        /**
         * The map is set by addMarker.
         */
        private MapsModuleShadow map;
        private LatLng position;
        private String title, snippet;
        private Object tag;
        private float zIndex;
        private boolean visible, infoWindowShown;

        @Implementation protected LatLng getPosition() { return position; }
        @Implementation protected void setPosition(LatLng value) { position = value; }
        @Implementation protected String getTitle() { return title; }
        @Implementation protected void setTitle(String value) { title = value; }
        @Implementation protected String getSnippet() { return snippet; }
        @Implementation protected void setSnippet(String value) { snippet = value; }
        @Implementation protected Object getTag() { return tag; }
        @Implementation protected void setTag(Object value) { tag = value; }
        @Implementation protected float getZIndex() { return zIndex; }
        @Implementation protected void setZIndex(float value) { zIndex = value; }
        @Implementation protected boolean isVisible() { return visible; }
        @Implementation protected void setVisible(boolean value) { visible = value; }
        @Implementation protected boolean isInfoWindowShown() { return infoWindowShown; }
        @Implementation protected void showInfoWindow() { infoWindowShown = true; }
        @Implementation protected void hideInfoWindow() { infoWindowShown = false; }
        /**
         * The id is stable for the marker's lifetime and differs between markers that are alive at
         * the same time.
         */
        @Implementation protected String getId() { return "m" + System.identityHashCode(marker); }
        /**
         * A removed marker disappears from getMarkers but keeps its own fields.
         */
        @Implementation protected void remove() { map.markers.remove(marker); }
    }

    /** The map fragment: a plain view, and a map for getMapAsync. */
    @Implements(SupportMapFragment.class)
    public static class MapFragmentShadow {
        @RealObject private SupportMapFragment fragment;
        /**
         * One map is made per fragment, and every getMapAsync caller receives that same map.
         */
        private GoogleMap map;

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            // The plain FrameLayout takes its size from the layout, and that size drives the
            // projection.
            return new FrameLayout(inflater.getContext());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) map = newMap(fragment);
            // The callback is posted rather than called, so it runs after getMapAsync returns,
            // when the main looper next runs its tasks.
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    /** Marker icons: descriptors that hold what was asked, as nothing draws them. */
    @Implements(BitmapDescriptorFactory.class)
    public static class IconsShadow {
        @Implementation
        protected static BitmapDescriptor fromBitmap(android.graphics.Bitmap image) {
            // The descriptor just wraps the bitmap, and nothing reads it back.
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }

        @Implementation
        protected static BitmapDescriptor fromResource(int resourceId) {
            // The resource id is wrapped as it is; the resource is never loaded.
            return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
        }
    }
}
