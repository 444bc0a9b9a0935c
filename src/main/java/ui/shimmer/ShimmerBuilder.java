/*
 * Wraps a ShimmerHost as the store with kind 0 and holds two packet buffers and timing flags.
 * Every abstract hook throws UnsupportedOperationException, so each inherited setter that calls
 * buildShimmer fails.
 */
package ui.shimmer;

import c5.PacketBuffer;

import d5.ShimmerDefaults;

import u5.ShimmerHost;

public final class ShimmerBuilder extends BuilderBase {
    public final PacketBuffer animator = new PacketBuffer(ShimmerDefaults.DEFAULT_SIZE);
    public int delay;
    public int duration;
    public final PacketBuffer gradientTimer = new PacketBuffer(4);
    public boolean reverse;
    public boolean repeat;

    /**
     * Passing the host as the store means the HashMap default is never created.
     */
    public ShimmerBuilder(ShimmerHost shimmerHost) {
        super(shimmerHost, 0);
    }

    @Override
    public Object createValue(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BuilderBase buildShimmer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public BuilderBase copyBuilder() {
        throw new UnsupportedOperationException();
    }
}
