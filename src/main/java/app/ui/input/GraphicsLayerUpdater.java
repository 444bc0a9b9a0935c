/*
 * Applies a state value to a graphics layer. For kinds 0 and 1 it becomes a horizontal shift; for
 * any other kind it becomes a uniform scale. The state is read each time the block runs, so the
 * layer follows the latest value.
 */
package app.ui.input;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import app.ui.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GraphicsLayerUpdater implements Function1 {
    public final int kind;
    /**
     * The state must hold a Number. Its float value is the shift fraction or the scale factor,
     * depending on kind.
     */
    public final State state;

    public GraphicsLayerUpdater(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        State state = this.state;
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        switch (this.kind) {
            case 0: {
                float fraction = ((Number) state.getValue()).floatValue();
                // The shift is the layer width times the fraction.
                graphicsLayerScope.setTranslationX(ComposeInterop.layerWidth(graphicsLayerScope) * fraction);
                return Unit.INSTANCE;
            }
            // Identical to kind 0.
            case 1: {
                float fraction = ((Number) state.getValue()).floatValue();
                graphicsLayerScope.setTranslationX(ComposeInterop.layerWidth(graphicsLayerScope) * fraction);
                return Unit.INSTANCE;
            }
            default:
                // X and Y each read the state separately and receive the same factor. A value of 1
                // leaves the size unchanged and 0.5 halves it.
                graphicsLayerScope.setScaleX(((Number) state.getValue()).floatValue());
                graphicsLayerScope.setScaleY(((Number) state.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
