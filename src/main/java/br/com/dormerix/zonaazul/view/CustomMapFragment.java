/*
 * Wraps the map fragment's own view in a MapTouchLayout that is given this fragment and its
 * activity, and paints the map background colour behind it. The inner map view is kept in
 * container, and getView returns it.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui2.MapTouchLayout;
import app.ui2.MapTouchListener;

import br.com.jalravo.ssa.R;

import com.google.android.gms.maps.SupportMapFragment;

public class CustomMapFragment extends SupportMapFragment {

    public MapTouchListener touchListener;

    public FrameLayout container;

    @Override
    public final View getView() {
        // Returns the inner map view, not the wrapper returned from onCreateView, and stays null
        // until onCreateView has run.
        return container;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parameter named container is the parent; the field keeps the map view created inside
        // it.
        this.container = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

        MapTouchLayout layout = new MapTouchLayout(this, getActivity());
        final Context context = this.container.getContext();
        layout.setBackgroundColor(context.getColor(R.color.map_background));
        layout.addView(this.container);

        return layout;
    }

}
