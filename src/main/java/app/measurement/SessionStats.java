/*
 * Mutable holder of six long counters and timestamps, with no logic of its own.
 */
package app.measurement;

public final class SessionStats {

    public long eventCount;
    public long startTime;
    public long errorCount;
    public long lastTimestamp;
    public long totalTime;
    public long maxTime;
}
