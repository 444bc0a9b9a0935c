package stubs.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps engine under Robolectric (Play services' map renderer is a host that
 * isn't here): a SupportMapFragment shadow whose getMapAsync hands the caller a GoogleMap over an
 * in-memory map. The map keeps its camera (moves end with the camera-idle callback), the markers
 * added and not removed and the points of each polygon added, and hands a tap on one to its marker-click listener; nothing is drawn. Tests use it with @Config(shadows = ShadowMapFragment.class).
 */
@Implements(SupportMapFragment.class)
public class ShadowMapFragment {

    /** The live markers of the last map handed out. */
    public static final List<MarkerState> markers = new ArrayList<>();

    /** The points of each polygon drawn on the last map handed out. */
    public static final List<List<LatLng>> polygons = new ArrayList<>();

    /** How long the map takes to be ready, as a map engine that is still loading does (0: at once). */
    public static long readyMillis;

    private static CameraPosition camera = new CameraPosition(new LatLng(0, 0), 3, 0, 0);

    /** One marker of the map: where it is and whether it shows. */
    public static final class MarkerState {
        public LatLng position;
        public String title;
        public boolean visible = true;
        Object tag;
        Object delegate;
    }

    private static Object markerClickListener;

    /** A tap on the marker, as the map hands it to its marker-click listener. */
    public static void tap(MarkerState marker) throws android.os.RemoteException {
        ((com.google.android.gms.maps.internal.zzav) markerClickListener).zzb((com.google.android.gms.internal.maps.zzaj) marker.delegate);
    }

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        markers.clear();
        polygons.clear();
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzk.class, (m, a) -> ObjectWrapper.wrap(new Object())));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (m, a) -> ObjectWrapper.wrap(update(a))));
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, new MapHandler()));
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onMapReady(map), readyMillis);
    }

    /** The camera a camera update asks for: a point, the centre of bounds, and a zoom if given. */
    private static CameraPosition update(Object[] args) {
        LatLng target = camera.target;
        float zoom = camera.zoom;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof LatLng) {
                target = (LatLng) arg;
            } else if (arg instanceof LatLngBounds) {
                target = ((LatLngBounds) arg).getCenter();
                zoom = 13;
            } else if (arg instanceof CameraPosition) {
                return (CameraPosition) arg;
            } else if (arg instanceof Float) {
                zoom = (Float) arg;
            }
        }
        return new CameraPosition(target, zoom, 0, 0);
    }

    private interface Answer {
        Object answer(Method method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return self == args[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return type.getSimpleName() + " stand-in";
                }
            }
            Object value = answer.answer(method, args);
            return value != null ? value : neutral(method.getReturnType());
        });
    }

    private static Object neutral(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    /** The map: camera, markers, the camera-idle listener; projections see the whole world. */
    private static final class MapHandler implements Answer {
        Object idleListener;

        @Override
        public Object answer(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    Object listener = idleListener;
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                ((com.google.android.gms.maps.internal.zzp) listener).zzb();
                            } catch (android.os.RemoteException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                    return null;
                case "setOnCameraIdleListener":
                    idleListener = args[0];
                    return null;
                case "setOnMarkerClickListener":
                    markerClickListener = args[0];
                    return null;
                case "addMarker":
                    return marker((MarkerOptions) args[0]);
                case "addPolygon":
                    polygons.add(new ArrayList<>(((PolygonOptions) args[0]).getPoints()));
                    return proxy(com.google.android.gms.internal.maps.zzao.class, (m, a) -> null);
                case "getUiSettings":
                    return proxy(method.getReturnType(), (m, a) -> null);
                case "getProjection":
                    return proxy(method.getReturnType(), (m, a) -> {
                        if (m.getReturnType() == VisibleRegion.class) {
                            LatLng sw = new LatLng(-85, -179), ne = new LatLng(85, 179);
                            return new VisibleRegion(new LatLng(-85, -179), new LatLng(-85, 179), new LatLng(85, -179), new LatLng(85, 179), new LatLngBounds(sw, ne));
                        }
                        return m.getReturnType() == LatLng.class ? camera.target : ObjectWrapper.wrap(new Point());
                    });
                case "setMapStyle":
                case "setIndoorEnabled":
                    return true;
                default:
                    return null;
            }
        }

        private Object marker(MarkerOptions options) {
            MarkerState state = new MarkerState();
            state.position = options.getPosition();
            state.title = options.getTitle();
            state.visible = options.isVisible();
            markers.add(state);
            state.delegate = proxy(com.google.android.gms.internal.maps.zzaj.class, (m, a) -> {
                switch (m.getName()) {
                    case "zzj": return state.position;
                    case "zzw": state.position = (LatLng) a[0]; return null;
                    case "zzm": case "zzk": return state.title;
                    case "zzA": state.title = (String) a[0]; return null;
                    case "zzI": return state.visible;
                    case "zzB": state.visible = (Boolean) a[0]; return null;
                    case "zzi": return state.tag;
                    case "zzz": state.tag = a[0]; return null;
                    case "zzo": markers.remove(state); return null;
                    case "zzg": return System.identityHashCode(state);
                    case "zzE": return a[0] != null && ((com.google.android.gms.internal.maps.zzaj) a[0]).zzg() == System.identityHashCode(state);
                    default: return null;
                }
            });
            return state.delegate;
        }
    }
}
