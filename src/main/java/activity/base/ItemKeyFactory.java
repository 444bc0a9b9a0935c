package activity.base;

/**
 * The cluster map's delayed tasks. Kind 0 applies the location that came before the map once the
 * map exists (it posts itself again while there is still no map); kind 1 starts the pin load again.
 */
public final class ItemKeyFactory implements Runnable {
    public final ClusterMapActivity activity;
    public final int kind;

    public ItemKeyFactory(ClusterMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.updateLocation(activity.currentLocation, false);
        } else {
            activity.mapReady(false);
        }
    }
}
