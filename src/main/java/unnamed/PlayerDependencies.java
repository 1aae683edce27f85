/*
 * Bundles the stream parser, format settings and analytics tracker given to the player component.
 * It also holds a shared default PositionHolder that is created once, when the class loads.
 */
package unnamed;

public final class PlayerDependencies implements PlayerComponent {
    public static final PositionHolder defaultSettings = new PositionHolder();
    public final AnalyticsTracker analytics;
    public final StreamParser repository;
    public final Format settings;

    public PlayerDependencies(StreamParser repository, Format settings, AnalyticsTracker analytics) {

        this.repository = repository;
        this.settings = settings;
        this.analytics = analytics;
    }

}
