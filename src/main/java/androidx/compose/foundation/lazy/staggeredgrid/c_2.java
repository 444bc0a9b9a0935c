/*
 * Maps one argument to a result chosen by kind: kinds 0 and 1 pass an Integer and the captured
 * target to LazyStaggeredGridIntervalContent, and every other kind turns a back-stack entry's
 * arguments plus the target object into a route String, or null when an argument has no parameter
 * source.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import com.google.firebase.messaging.r_2;

import navigation.FieldState;
import navigation.NavBackStackEntryId;
import navigation.ParameterSource;

import app.tag.ScreenContentLambda;
import core.TagRequestStepCoroutine;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import logging.Logger;

import routing.StateMachineHost;

import serializers.ValueDescriptorHolder;

import text.StringBuilderFactory;

import util.MapConversions;
import util.MapUtils;

public final class c_2
    implements Function1 {

    /**
     * kind is not checked, so any value other than 0 or 1 takes the route-building path.
     */
    public c_2(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
        case 0:
            return LazyStaggeredGridIntervalContent.g((Integer)value, target);

        case 1:
            return LazyStaggeredGridIntervalContent.e((Integer)value, target);

        default:
            NavBackStackEntryId navbackstackentryid = (NavBackStackEntryId)value;
            // Dereferences value first so a null entry throws NullPointerException before any
            // work.
            navbackstackentryid.getClass();
            Map map = navbackstackentryid.getArguments();
            // LinkedHashMap keeps the entries in the argument map's iteration order.
            LinkedHashMap linkedhashmap = new LinkedHashMap(MapUtils.mapCapacity(map.size()));
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Only the parameterSource of each FieldState is kept; a value of another type
                // throws ClassCastException.
                linkedhashmap.put(entry.getKey(), ((FieldState)entry.getValue()).parameterSource);
            }

            Object route = target;
            route.getClass();

            // Serializes the target and builds its route from the encoded argument values.
            ValueDescriptorHolder valuedescriptorholder = TagRequestStepCoroutine.serializerFor(Reflection.a(route.getClass()));
            StateMachineHost statemachinehost = new StateMachineHost(valuedescriptorholder, linkedhashmap);
            valuedescriptorholder.serialize(statemachinehost, route);
            Map map1 = MapConversions.toMap(statemachinehost.encodedValues);

            r_2 routeBuilder = new r_2(valuedescriptorholder);
            ScreenContentLambda screencontentlambda = new ScreenContentLambda(6, map1, routeBuilder);
            // Walks the serializer's elements in index order, and each element name must have a
            // source in the map: with elements id and page but only id mapped, the loop logs at j
            // = 1 and returns null.
            int i = valuedescriptorholder.getDescriptor().getElementsCount();
            for (int j = 0; j < i; j++) {
                String s = valuedescriptorholder.getDescriptor().getElementName(j);
                ParameterSource parametersource = (ParameterSource)linkedhashmap.get(s);
                if (parametersource == null) {
                    Logger.error(StringBuilderFactory.concat(']', "Cannot locate NavType for argument [", s));
                    return null;
                }

                // Receives each element's index, name and source in descriptor order, only after
                // its source is found.
                screencontentlambda.invoke(j, s, parametersource);
            }

            // The route is the join of three String fields of routeBuilder, read only after every
            // element has passed the loop.
            return (String) routeBuilder.b_3 + (String) routeBuilder.d + (String) routeBuilder.e;
        }
    }

    public final int kind;
    public final Object target;
}
