/*
 * Holds each shape's properties in a map filled from its options by reflection, and turns the
 * delegate's short method names into reads and writes of that map. So a getter returns what was
 * last set, removal only drops the shape from its map's list, equality is identity, and hashing
 * uses the generated id. Nothing is drawn, and showing or hiding an info window only flips a flag.
 */
package com.rallavex.stub.gms;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Device stand-in for one thing on Google Play services' map (a marker, polyline, polygon, circle
 * or overlay): the delegate behind the library's Marker, Polyline, ... It starts from the options
 * it was added with and keeps what is set on it until it is removed; it draws nothing.
 * The library calls its delegates by short generated names; the tables below say which kept
 * property each name reads or writes (read from play-services-maps 18.0.2's model classes).
 */
public final class MapShapeStandIn implements InvocationHandler {
    private static final Map<String, String> MARKER = table(
            "zzd get alpha", "zze get rotation", "zzf get zIndex", "zzg hash", "zzh get tag", "zzi get position",
            "zzj id", "zzk get snippet", "zzl get title", "zzm info false", "zzn remove", "zzo set alpha",
            "zzp set anchorU anchorV", "zzq set draggable", "zzr set flat", "zzs set icon",
            "zzt set infoWindowAnchorU infoWindowAnchorV", "zzu set position", "zzv set rotation", "zzw set snippet",
            "zzx set tag", "zzy set title", "zzz set visible", "zzA set zIndex", "zzB info true", "zzC equals",
            "zzD get draggable", "zzE get flat", "zzF get infoWindowShown", "zzG get visible");
    private static final Map<String, String> POLYLINE = table(
            "zzd get width", "zze get zIndex", "zzf get color", "zzg get jointType", "zzh hash", "zzi get tag",
            "zzj get endCap", "zzk get startCap", "zzl id", "zzm get pattern", "zzn get points", "zzo remove",
            "zzp set clickable", "zzq set color", "zzr set endCap", "zzs set geodesic", "zzt set jointType",
            "zzu set pattern", "zzv set points", "zzw set startCap", "zzx set tag", "zzy set visible", "zzz set width",
            "zzA set zIndex", "zzB equals", "zzC get clickable", "zzD get geodesic", "zzE get visible");
    private static final Map<String, String> CIRCLE = table(
            "zzd get radius", "zze get strokeWidth", "zzf get zIndex", "zzg get fillColor", "zzh get strokeColor",
            "zzi hash", "zzj get tag", "zzk get center", "zzl id", "zzm get strokePattern", "zzn remove",
            "zzo set center", "zzp set clickable", "zzq set fillColor", "zzr set radius", "zzs set strokeColor",
            "zzt set strokePattern", "zzu set strokeWidth", "zzv set tag", "zzw set visible", "zzx set zIndex",
            "zzy equals", "zzz get clickable", "zzA get visible");
    private static final Map<String, String> POLYGON = table(
            "zzd get strokeWidth", "zze get zIndex", "zzf get fillColor", "zzg get strokeColor",
            "zzh get strokeJointType", "zzi hash", "zzj get tag", "zzk id", "zzl get holes", "zzm get points",
            "zzn get strokePattern", "zzo remove", "zzp set clickable", "zzq set fillColor", "zzr set geodesic",
            "zzs set holes", "zzt set points", "zzu set strokeColor", "zzv set strokeJointType",
            "zzw set strokePattern", "zzx set strokeWidth", "zzy set tag", "zzz set visible", "zzA set zIndex",
            "zzB equals", "zzC get clickable", "zzD get geodesic", "zzE get visible");
    private static final Map<String, String> TILE_OVERLAY = table(
            "zzd get transparency", "zze get zIndex", "zzf hash", "zzg id", "zzi remove", "zzj set fadeIn",
            "zzk set transparency", "zzl set visible", "zzm set zIndex", "zzn equals", "zzo get fadeIn",
            "zzp get visible");

    final String kind;
    final Object delegate;
    private final MapStandIn map;
    private final String id;
    private final Map<String, String> ops;
    private final Map<String, Object> state = new HashMap<>();

    MapShapeStandIn(MapStandIn map, String kind, Class<?> type, Object options) {
        this.map = map;
        this.kind = kind;
        this.id = map.nextId(kind);
        switch (kind) {
            case "marker": ops = MARKER; break;
            case "polyline": ops = POLYLINE; break;
            case "circle": ops = CIRCLE; break;
            case "polygon": ops = POLYGON; break;
            case "tileOverlay": ops = TILE_OVERLAY; break;
            // Ground overlays get no table, so every call on one except hashCode, equals and
            // toString gives a zero default. Its remove leaves it in the list and its getters give
            // null or zero, unlike the real GroundOverlay.
            default: ops = new HashMap<>();
        }
        state.put("tag", ObjectWrapper.wrap(null));
        // start from the options: every getX()/isX() they have
        for (Method m : options.getClass().getMethods()) {
            String n = m.getName();
            if (m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) continue;
            String key = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
            if (key == null || key.isEmpty() || key.startsWith("Class")) continue;
            try {
                state.put(Character.toLowerCase(key.charAt(0)) + key.substring(1), m.invoke(options));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        if (state.get("icon") instanceof com.google.android.gms.maps.model.BitmapDescriptor) {
            state.put("icon", ((com.google.android.gms.maps.model.BitmapDescriptor) state.get("icon")).zza());
        }
        delegate = MapStandIn.proxy(type, this);
    }

    private static Map<String, String> table(String... rows) {
        Map<String, String> t = new HashMap<>();
        for (String row : rows) {
            int space = row.indexOf(' ');
            t.put(row.substring(0, space), row.substring(space + 1));
        }
        return t;
    }

    /** A kept property (position, points, center, visible, ...); the tag and icon as given. */
    public Object get(String key) {
        Object v = state.get(key);
        return v instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) v) : v;
    }

    public String getKind() {
        return kind;
    }

    public boolean isRemoved() {
        return !map.shapes.contains(this);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == args[0];
            case "toString": return kind + state;
            case "asBinder": return null;
        }
        String op = ops.get(name);
        if (op == null) return MapStandIn.zero(method.getReturnType());
        String[] words = op.split(" ");
        switch (words[0]) {
            case "get": {
                Object v = state.get(words[1]);
                return v != null ? v : MapStandIn.zero(method.getReturnType());
            }
            case "set":
                for (int i = 1; i < words.length; i++) state.put(words[i], args[i - 1]);
                return null;
            case "info":
                state.put("infoWindowShown", Boolean.parseBoolean(words[1]));
                return null;
            case "remove":
                map.shapes.remove(this);
                return null;
            case "id": return id;
            case "hash": return id.hashCode();
            case "equals": return self == args[0];
            default: return MapStandIn.zero(method.getReturnType());
        }
    }
}
