/*
 * Defines a stream source that reports to a track sink and reacts when an adaptation set in a
 * manifest is selected. Its nested factory builds one from the manifest, period, adaptation sets
 * and playback options.
 */
package unnamed;

import java.util.List;

public interface StreamSource extends BaseStreamSource {
    void setListener(TrackSink trackSink);
    void onTrackSelected(StreamManifest manifest, int adaptationIndex);

    public interface Factory {
        StreamSource create(LoaderErrorSource errorSource, StreamManifest manifest, int period, int[] adaptationSets, TrackSink trackSink, int position, long elapsedRealtimeOffset, boolean startAtLiveEdge, List<TrackFormat> formats, EventMessageHandler.TrackHandler trackHandler, DataTransferListener transferListener);

    }
}
