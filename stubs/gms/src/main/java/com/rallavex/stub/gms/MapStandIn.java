/*
 * Answers as the map delegate and as two of its factories, keeping state in plain fields instead
 * of drawing. A camera update from the factory is a wrapped function, which this map applies at
 * once and clamps to its zoom range; the camera listeners are told afterwards on the main thread.
 * Listeners, settings and added shapes are kept by setter name. The static list of maps lets an
 * update that needs a size, such as fitting bounds, read that size from the last map made.
 */
package com.rallavex.stub.gms;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device stand-in for Google Play services' map (play-services-maps 18): the delegate behind a
 * {@link GoogleMap}, as the device's maps module would hand it over. It keeps the camera (moves
 * and animations end at once, then the camera listeners are told), the map type and settings, the
 * markers, polylines, polygons, circles and overlays added to it ({@link MapShapeStandIn}), and
 * projects between LatLng and the view's pixels in Web Mercator (256 dp tiles; bearing and tilt
 * are kept but not projected). It draws nothing. The camera-update and bitmap-descriptor factories
 * are given plain delegates too ({@link #initFactories()}). The map shadows hand these out.
 */
public final class MapStandIn implements InvocationHandler {
    private static final List<MapStandIn> MAPS = new ArrayList<>();

    final GoogleMap googleMap;
    final List<MapShapeStandIn> shapes = new ArrayList<>();
    private final java.util.function.Supplier<View> views;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> listeners = new HashMap<>();
    private final Map<String, Object> settings = new HashMap<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private final int[] padding = new int[4];
    private int nextId;

    MapStandIn(java.util.function.Supplier<View> views) {
        this.views = views;
        initFactories();
        googleMap = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, this));
        synchronized (MAPS) {
            MAPS.add(this);
        }
    }

    /** The maps made so far, the last made last (for tests to read back). */
    public static List<MapStandIn> maps() {
        synchronized (MAPS) {
            return new ArrayList<>(MAPS);
        }
    }

    public static void reset() {
        synchronized (MAPS) {
            MAPS.clear();
        }
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public View getView() {
        return views.get();
    }

    public CameraPosition getCamera() {
        return camera;
    }

    /** The markers on the map now (not removed), each read back through its own Marker. */
    public List<MapShapeStandIn> getMarkers() {
        List<MapShapeStandIn> out = new ArrayList<>();
        for (MapShapeStandIn s : shapes) {
            if (s.kind.equals("marker")) out.add(s);
        }
        return out;
    }

    public List<MapShapeStandIn> getShapes() {
        return new ArrayList<>(shapes);
    }

    String nextId(String prefix) {
        return prefix + (nextId++);
    }

    static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** The default a method of this return type gives when nothing was kept. */
    static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    /** Calls a listener's one callback (the play-services listener stubs name it zzb). */
    void fire(String setter, Object... args) {
        Object listener = listeners.get(setter);
        if (listener != null) call(listener, "zzb", args);
    }

    static void call(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true); // the listener stubs are package-private classes
                    m.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
                return;
            }
        }
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == args[0];
            case "toString": return "MapStandIn" + camera;
            case "asBinder": return null;
            // Both limits are fixed numbers kept by the preference setters, 2 and 21 until
            // changed, while the real map reports a maximum that depends on the place and the map
            // type.
            case "getMaxZoomLevel": return maxZoom;
            case "getMinZoomLevel": return minZoom;
            case "getMapType": return mapType;
            case "setMapType": mapType = (Integer) args[0]; return null;
            case "getCameraPosition": return camera;
            case "getProjection": return proxy(IProjectionDelegate.class, this::project);
            case "getUiSettings": return proxy(IUiSettingsDelegate.class, this::uiSetting);
            case "moveCamera":
            case "animateCamera":
                move((IObjectWrapper) args[0], 3);
                return null;
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback": {
                move((IObjectWrapper) args[0], 3);
                Object callback = args[args.length - 1];
                // the animation has ended: onFinish
                if (callback != null) main.post(() -> call(callback, "zzc"));
                return null;
            }
            // No animation ever runs, so this does nothing, and an animation callback gets
            // onFinish, never onCancel.
            case "stopAnimation": return null;
            case "clear":
                // Tile overlays stay here, while the real map's clear removes overlays along with
                // markers, polylines and polygons.
                for (MapShapeStandIn s : new ArrayList<>(shapes)) {
                    if (!s.kind.equals("tileOverlay")) shapes.remove(s);
                }
                return null;
            case "setMinZoomPreference": minZoom = (Float) args[0]; return null;
            case "setMaxZoomPreference": maxZoom = (Float) args[0]; return null;
            case "resetMinMaxZoomPreference": minZoom = 2f; maxZoom = 21f; return null;
            case "setPadding":
                for (int i = 0; i < 4; i++) padding[i] = (Integer) args[i];
                return null;
            case "addMarker": return add("marker", method.getReturnType(), args[0]);
            case "addPolyline": return add("polyline", method.getReturnType(), args[0]);
            case "addPolygon": return add("polygon", method.getReturnType(), args[0]);
            case "addCircle": return add("circle", method.getReturnType(), args[0]);
            case "addGroundOverlay": return add("groundOverlay", method.getReturnType(), args[0]);
            case "addTileOverlay": return add("tileOverlay", method.getReturnType(), args[0]);
            case "getMapAsync": {
                Object callback = args[0];
                main.post(() -> call(callback, "zzb", self));
                return null;
            }
            case "setOnMapLoadedCallback":
                listeners.put(name, args[0]);
                // nothing is drawn, so the map has loaded as soon as it is asked
                if (args[0] != null) main.post(() -> fire("setOnMapLoadedCallback"));
                return null;
            case "snapshot":
            case "snapshotForTest": {
                Object callback = args[0];
                Point size = size();
                // The snapshot is a blank, all-transparent bitmap of the view's size, at least 1
                // by 1, not a picture of the map.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size.x), Math.max(1, size.y), Bitmap.Config.ARGB_8888);
                main.post(() -> call(callback, "zzb", bitmap));
                return null;
            }
            case "setIndoorEnabled":
            case "setMapStyle":
                settings.put(name, args[0]);
                return true;
            case "useViewLifecycleWhenInFragment": return false;
            default:
                if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter") || name.equals("setLocationSource")) {
                    listeners.put(name, args[0]);
                    return null;
                }
                if (name.startsWith("set") && args != null && args.length == 1) {
                    settings.put(name.substring(3), args[0]);
                    return null;
                }
                if (name.startsWith("is")) {
                    Object v = settings.get(name.substring(2));
                    return v != null ? v : name.equals("isBuildingsEnabled") || name.equals("isIndoorEnabled");
                }
                // the lifecycle calls (onCreate ... onStop), getMyLocation, getFocusedBuilding
                return zero(method.getReturnType());
        }
    }

    private Object add(String kind, Class<?> type, Object options) {
        MapShapeStandIn shape = new MapShapeStandIn(this, kind, type, options);
        shapes.add(shape);
        return shape.delegate;
    }

    private Object uiSetting(Object self, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("setAllGesturesEnabled")) {
            for (String g : new String[]{"Rotate", "Scroll", "Tilt", "Zoom"}) settings.put("ui" + g + "GesturesEnabled", args[0]);
            return null;
        }
        if (name.startsWith("set")) {
            settings.put("ui" + name.substring(3), args[0]);
            return null;
        }
        if (name.startsWith("is")) {
            Object v = settings.get("ui" + name.substring(2));
            return v != null ? v : !name.equals("isZoomControlsEnabled");
        }
        return zero(method.getReturnType());
    }

    // ---- the camera ----

    private void move(IObjectWrapper update, int reason) {
        Change change = (Change) ObjectWrapper.unwrap(update);
        CameraPosition next = change.apply(camera);
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        // The listeners hear one round, each called once, after the camera has already reached its
        // end, where the real map reports moves while it animates.
        main.post(() -> {
            fire("setOnCameraMoveStartedListener", reason);
            fire("setOnCameraMoveListener");
            fire("setOnCameraChangeListener", camera);
            fire("setOnCameraIdleListener");
        });
    }

    /** A camera update as the factory's delegate hands it out, applied to the camera by the map. */
    interface Change {
        CameraPosition apply(CameraPosition from);
    }

    private static CameraPosition at(CameraPosition from, LatLng target, float zoom) {
        return new CameraPosition(target, zoom, from.tilt, from.bearing);
    }

    /** The last map made, for a camera update built before it is applied (fit to its size). */
    private static MapStandIn current() {
        synchronized (MAPS) {
            return MAPS.isEmpty() ? null : MAPS.get(MAPS.size() - 1);
        }
    }

    static void initFactories() {
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) proxy(ICameraUpdateFactoryDelegate.class, (self, method, a) -> {
            Change change;
            switch (method.getName()) {
                case "newCameraPosition": change = from -> (CameraPosition) a[0]; break;
                case "newLatLng": change = from -> at(from, (LatLng) a[0], from.zoom); break;
                case "newLatLngZoom": change = from -> at(from, (LatLng) a[0], (Float) a[1]); break;
                case "newLatLngBounds": change = from -> fit(from, (LatLngBounds) a[0], null, (Integer) a[1]); break;
                case "newLatLngBoundsWithSize":
                    change = from -> fit(from, (LatLngBounds) a[0], new Point((Integer) a[1], (Integer) a[2]), (Integer) a[3]);
                    break;
                case "scrollBy": change = from -> scroll(from, (Float) a[0], (Float) a[1]); break;
                case "zoomBy": change = from -> at(from, from.target, from.zoom + (Float) a[0]); break;
                case "zoomByWithFocus": change = from -> zoomAbout(from, (Float) a[0], (Integer) a[1], (Integer) a[2]); break;
                case "zoomIn": change = from -> at(from, from.target, from.zoom + 1); break;
                case "zoomOut": change = from -> at(from, from.target, from.zoom - 1); break;
                case "zoomTo": change = from -> at(from, from.target, (Float) a[0]); break;
                case "hashCode": return System.identityHashCode(self);
                case "equals": return self == a[0];
                default: return zero(method.getReturnType());
            }
            return ObjectWrapper.wrap(change);
        }));
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zzi) proxy(com.google.android.gms.internal.maps.zzi.class,
                (self, method, a) -> {
                    switch (method.getName()) {
                        case "hashCode": return System.identityHashCode(self);
                        case "equals": return self == a[0];
                        case "asBinder": return null;
                        // what the descriptor was made from: a bitmap, resource id, asset, file or hue
                        default: return ObjectWrapper.wrap(a == null || a.length == 0 ? "default" : a[0]);
                    }
                }));
    }

    // ---- Web Mercator: world coordinates in [0, 1) at zoom 0 ----

    private static double worldX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static LatLng fromWorld(double x, double y) {
        double lng = x * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    /** Pixels of the whole world at this zoom (256 dp tiles). */
    private double worldSize(float zoom) {
        return 256.0 * density() * Math.pow(2, zoom);
    }

    private float density() {
        View view = views.get();
        return view != null ? view.getResources().getDisplayMetrics().density : 1f;
    }

    /** The map view's size, or the screen's while the view is not laid out. */
    Point size() {
        View view = views.get();
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) return new Point(view.getWidth(), view.getHeight());
        if (view != null) {
            DisplayMetrics m = view.getResources().getDisplayMetrics();
            return new Point(m.widthPixels, m.heightPixels);
        }
        return new Point(1080, 1920);
    }

    /** The screen point the camera target shows at (the middle of the padded area). */
    private double[] centre() {
        Point s = size();
        return new double[]{padding[0] + (s.x - padding[0] - padding[2]) / 2.0, padding[1] + (s.y - padding[1] - padding[3]) / 2.0};
    }

    Point toScreen(LatLng ll) {
        double size = worldSize(camera.zoom);
        double dx = worldX(ll.longitude) - worldX(camera.target.longitude);
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        double dy = worldY(ll.latitude) - worldY(camera.target.latitude);
        double[] c = centre();
        return new Point((int) Math.round(c[0] + dx * size), (int) Math.round(c[1] + dy * size));
    }

    LatLng fromScreen(Point p) {
        double size = worldSize(camera.zoom);
        double[] c = centre();
        return fromWorld(worldX(camera.target.longitude) + (p.x - c[0]) / size, worldY(camera.target.latitude) + (p.y - c[1]) / size);
    }

    private Object project(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "toScreenLocation": return ObjectWrapper.wrap(toScreen((LatLng) args[0]));
            case "fromScreenLocation": return fromScreen((Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
            case "getVisibleRegion": {
                Point s = size();
                LatLng nearLeft = fromScreen(new Point(0, s.y));
                LatLng nearRight = fromScreen(new Point(s.x, s.y));
                LatLng farLeft = fromScreen(new Point(0, 0));
                LatLng farRight = fromScreen(new Point(s.x, 0));
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
            }
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == args[0];
            default: return zero(method.getReturnType());
        }
    }

    private static CameraPosition fit(CameraPosition from, LatLngBounds bounds, Point size, int pad) {
        MapStandIn map = current();
        // The size comes from the last map made, not the one that later applies the update. It
        // falls back to the screen, or to 1080 by 1920, rather than failing on a map that is not
        // yet laid out.
        Point s = size != null ? size : map != null ? map.size() : new Point(1080, 1920);
        float density = map != null ? map.density() : 1f;
        double west = worldX(bounds.southwest.longitude);
        double east = worldX(bounds.northeast.longitude);
        if (east < west) east += 1;
        double north = worldY(bounds.northeast.latitude);
        double south = worldY(bounds.southwest.latitude);
        double w = Math.max(1, s.x - 2 * pad);
        double h = Math.max(1, s.y - 2 * pad);
        double spanX = Math.max(east - west, 1e-12);
        double spanY = Math.max(south - north, 1e-12);
        double zoom = Math.log(Math.min(w / spanX, h / spanY) / (256.0 * density)) / Math.log(2);
        return at(from, fromWorld((west + east) / 2, (north + south) / 2), (float) Math.min(zoom, 21));
    }

    private static CameraPosition scroll(CameraPosition from, float x, float y) {
        MapStandIn map = current();
        double size = 256.0 * (map != null ? map.density() : 1f) * Math.pow(2, from.zoom);
        return at(from, fromWorld(worldX(from.target.longitude) + x / size, worldY(from.target.latitude) + y / size), from.zoom);
    }

    /** Zooms keeping the LatLng under the focus point where it is on screen. */
    private static CameraPosition zoomAbout(CameraPosition from, float by, int fx, int fy) {
        MapStandIn map = current();
        double[] c = map != null ? map.centre() : new double[]{540, 960};
        double offX = fx - c[0];
        double offY = fy - c[1];
        double size = 256.0 * (map != null ? map.density() : 1f) * Math.pow(2, from.zoom);
        double focusX = worldX(from.target.longitude) + offX / size;
        double focusY = worldY(from.target.latitude) + offY / size;
        double newSize = size * Math.pow(2, by);
        return at(from, fromWorld(focusX - offX / newSize, focusY - offY / newSize), from.zoom + by);
    }
}
