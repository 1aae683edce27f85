/*
 * Runnable that, when run, asks the host category fragment's presenter to refresh.
 */
package unnamed;

public final class ContentRefreshTask implements Runnable {

    public final TVodCategoryFragment host;

    public ContentRefreshTask(TVodCategoryFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.getPresenter().refresh();
    }
}
