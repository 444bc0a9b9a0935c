/*
 * Holds a hit rate in hits per minute, starting at 60, with its last update time and a lock
 * object.
 */
package analytics;

public final class HitThrottle
{
    public double hitsPerMinute;
    public long lastUpdated;
    public final Object lock;
    
    public HitThrottle() {
        this.lock = new Object();
        this.hitsPerMinute = 60.0;
        this.lastUpdated = 0L;
    }
}
