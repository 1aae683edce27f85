/*
 * Mutable holder for one schedule entry: title, subtitle, description, start and end times,
 * duration and an elapsed value.
 */
package tv.fenlebex;

public class ScheduleEntry {
    /**
     * This primitive long is not set by the constructor, so it reads 0 until setElapsed is called.
     */
    private long elapsed;
    private String title;
    private String subtitle;
    private String description;
    /**
     * The boxed Long fields may hold null, and callers that unbox getStartTime, getEndTime or
     * getDuration into a long get a NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    private Long duration;

    public ScheduleEntry(String title, String subtitle, String description, Long startTime, Long endTime, Long duration) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        // Duration is stored as given and is not derived from endTime minus startTime, and each
        // setter changes only its own field.
        this.duration = duration;
    }
    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public long getElapsed() {
        return elapsed;
    }
    public String getTitle() {
        return title;
    }
    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }
    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public Long getDuration() {
        return duration;
    }
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
