/*
 * Builds a GoogleMap around a java.lang.reflect.Proxy of IGoogleMapDelegate. The proxy records
 * every addMarker and addPolyline argument in the markers and lines lists, so tests can read back
 * what a screen drew. The constructor also builds proxies of ICameraUpdateFactoryDelegate and zzi
 * in the same way and hands them to zza on CameraUpdateFactory and BitmapDescriptorFactory. All
 * proxies, including nested ones, write to the same two lists.
 */
package com.dalveno.generic.ui.tracking;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * For the map tests: what the Google Play services map renderer is on a device (no renderer runs here), as a GoogleMap
 * that keeps the markers and lines the screen adds to it.
 */
final class MapRenderer {
    /**
     * Filled in call order. A clear call empties this list but never lines, so lines keeps every
     * polyline ever drawn.
     */
    final List<MarkerOptions> markers = new ArrayList<>();
    final List<PolylineOptions> lines = new ArrayList<>();
    final GoogleMap map;

    MapRenderer() {
        map = new GoogleMap(delegate(IGoogleMapDelegate.class));
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(delegate(zzi.class));
    }

    @SuppressWarnings("unchecked")
    private <T> T delegate(Class<T> type) {
        // One handler serves any interface, so a call named addMarker or addPolyline is recorded
        // no matter which proxy receives it.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("addMarker")) markers.add((MarkerOptions) args[0]);
            if (method.getName().equals("addPolyline")) lines.add((PolylineOptions) args[0]);
            if (method.getName().equals("clear")) markers.clear();
            Class<?> r = method.getReturnType();
            // Returns false for boolean results. Interface results get a new recording proxy, so
            // chained calls on a returned delegate still work and still record, and other object
            // results get null.
            if (r == boolean.class) return false;
            if (r == int.class || r == float.class || r == long.class || r == double.class) return 0;
            return r.isInterface() ? delegate(r) : null;
        });
    }
}
