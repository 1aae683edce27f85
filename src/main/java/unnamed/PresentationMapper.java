/*
 * Maps parsed hint metadata onto a presentation's tracks when the parser passes a type-1 message
 * to b, then reports the outcome to engine. It first checks that track and segment counts agree.
 * It then builds one TrackEntry per hint track and rescales each track's per-segment MOS list by
 * relative height. For every segment it chooses which track's segment to use from a window of
 * neighbours, pricing MOS gaps with weightedSum over inflationCoeffs. Each track then gathers the
 * chosen segments' running sizes, comparison metrics, peak average rates, a lower curve and
 * piecewise-linear knots in its TrackStats. hintMetadata is shared state: it must be set before
 * any TrackEntry is built, and b may lower its d.
 */
package unnamed;

import android.util.Log;

import com.altavex.qubit.MMQFQubitEngine;
import com.altavex.qubit.MMQFQubitMetadataFileParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Receives parser messages through b; engine and parser are public fields the caller assigns
 * before messages arrive.
 */
public class PresentationMapper implements MMQFQubitMetadataFileParser.b {


    /**
     * Gets one empty SegmentSlot per TrackEntry, in the same order, so its indexes line up with
     * tracks.
     */
    public ArrayList<SegmentSlot> slots;
    public DeviceInfo presentation = null;
    /**
     * Holds one entry per hint track whose presentation track exists, in hint order; mySegment and
     * trackStats.indices are indexes into this list.
     */
    public ArrayList<TrackEntry> tracks;
    public PresentationSettings settings;

    /**
     * Set to tracks.size() after mapping, so it counts track entries, and every per-track array in
     * b is sized by it.
     */
    public int segmentCount = 0;
    public URL url = null;
    /**
     * Parsed hint header taken from parser.c on a type-1 message. The TrackStats and Metrics
     * constructors read its d for list capacities, and b may lower d to the shortest segments
     * list.
     */
    public MMQFQubitMetadataFileParser.a hintMetadata = null;

    public PresentationMapper(DeviceInfo mediaMetadata, final URL url, int mode, PresentationSettings ps) {

        settings = ps;

        engine = null;
        parser = null;
        this.url = null;
        presentation = null;
        sampleDuration = 0.0;
        chunkDuration = 0.0;
        segmentCount = 0;
        hintMetadata = null;

        presentation = mediaMetadata;
        this.url = url;

        tracks = new ArrayList<TrackEntry>();
        slots = new ArrayList<SegmentSlot>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        mMap=mode;
        // Five coefficients, one per unit step of weightedSum's location axis; weightedSum reads
        // indices 0 to 4.
        inflationCoeffs = new ArrayList<Double>();
        inflationCoeffs.clear();
        if (mMap == 1) {
            inflationCoeffs.add(3.0); inflationCoeffs.add(2.5); inflationCoeffs.add(2.0); inflationCoeffs.add(1.5); inflationCoeffs.add(1.0);
        } else {
            inflationCoeffs.add(2.0); inflationCoeffs.add(1.75); inflationCoeffs.add(1.5); inflationCoeffs.add(1.25); inflationCoeffs.add(1.0);
        }

        // sampleDuration stays 0.0 unless track 0 and its first segment exist; e.g. a duration of
        // 180000 at timescale 90000 gives 2.0 seconds.
        PresentationTrack track = presentation.getTrack(0);
        if(track!=null) {
            SegmentInfo segInfo = track.getSegment(0);
            if (segInfo != null) {
                sampleDuration = ((double) presentation.getTrack(0).getSegment(0).duration /
                        (double) presentation.getTrack(0).timescale);
            }
        }
    }
    /**
     * Handles a parser message. Type 1 runs the mapping below and then reports to engine, type 4
     * sends a new EngineMessage(4), and any other type sends EngineMessage(-1).
     */
    public void b(EngineMessage pse){
        if (pse.type == 1) {
            System.currentTimeMillis();
            System.currentTimeMillis();
            boolean success = true;
            // Must be assigned before any TrackEntry is built, since the TrackStats and Metrics
            // constructors read hintMetadata.d.
            hintMetadata = parser.c;
            int maxArea = 0;
            int minArea = Integer.MAX_VALUE;
            int maxHeight = 0;

            // Breaking out of this labelled block skips all mapping, and because success is false,
            // EngineMessage(-1) is sent.
            mapping:
            {
                // The hint track count h must equal the presentation's track count.
                if(hintMetadata.h!=presentation.getTrackCount()){
                    Log.e("MMMapping","Metadata Avl for "+hintMetadata.h +" But presentation has total tracks "+presentation.getTrackCount());
                    success=false;
                    break mapping;
                }
                // Every presentation track must have the same segment count as track 0; after the
                // loop prevSegCnt holds that shared count.
                int prevSegCnt=-1;
                for (int i = 0; i < presentation.getTrackCount(); i++) {
                    final PresentationTrack videoTrack = presentation.getTrack(i);
                    if (videoTrack == null) {
                        Log.e("MMMapping","Presentation video track missing for Idx "+i);
                        success = false;
                        break mapping;
                    }
                    if(i>0) {
                        if (prevSegCnt != videoTrack.getSegmentCount()) {
                            Log.e("MMMapping",  "Segs in Track " + i + " are " + videoTrack.getSegmentCount() + ". Whereas, no of segs in track 0 are " + prevSegCnt);
                            success = false;
                            break mapping;
                        }
                    }
                    prevSegCnt=videoTrack.getSegmentCount();
                }

                // A gap of more than five segments from the hint count d is only logged, and
                // mapping continues.
                if(Math.abs(prevSegCnt-hintMetadata.d)>5){
                    Log.e("MMMapping","Segs in hint file "+hintMetadata.d+" Segs in presentation "+prevSegCnt);
                }

                // Cleared if any hint track reports -1 for width or height, which turns off the
                // resolution weighting below.
                boolean allResolutions = true;
                for (int i = 0; i < hintMetadata.h; i++) {
                    PresentationTrack presTrack = presentation.getTrack(i);
                    if (presTrack == null) /* This track is not valid */ continue;

                    TrackEntry trackEntry = new TrackEntry();
                    trackEntry.presentationTrack = presTrack;

                    // Known hint dimensions fill in presentation dimensions that are still -1;
                    // presentation values that are already set are kept.
                    trackEntry.segmentData.hintSegment = parser.c(i);
                    int curWidth, curHeight;
                    curHeight = trackEntry.segmentData.hintSegment.d;
                    curWidth = trackEntry.segmentData.hintSegment.c;
                    if (curHeight != -1 && trackEntry.presentationTrack.height == -1) {
                        trackEntry.presentationTrack.height = curHeight;
                    }
                    if (curWidth != -1 && trackEntry.presentationTrack.width == -1) {
                        trackEntry.presentationTrack.width = curWidth;
                    }
                    if (curWidth == -1 || curHeight == -1) {
                        allResolutions = false;
                    } else {
                        // Keeps the largest area and that track's height; on equal areas the first
                        // track is kept.
                        int curArea = curWidth * curHeight;
                        if (curArea > maxArea) {
                            maxHeight = trackEntry.segmentData.hintSegment.d;
                            maxArea = curArea;
                        }
                        if (curArea < minArea) {
                            minArea = curArea;
                        }
                    }
                    tracks.add(trackEntry);
                    SegmentSlot cur = new SegmentSlot();
                    slots.add(cur);
                }
                segmentCount = tracks.size();
                // Each track's weight is 1 - settings.weight * (maxHeight - height) / height when
                // hint field c is at most 1, otherwise 1.0; e.g. weight 0.5, maxHeight 1080 and
                // height 540 give 1 - 0.5 * 1.0 = 0.5.
                if (allResolutions) {
                    ArrayList<Double> coeff = new ArrayList<>();
                    Double maxWeight = -100.0;
                    Double minWeight = 100.0;
                    for (int i = 0; i < tracks.size(); i++) {
                        TrackEntry trackEntry = tracks.get(i);
                        double weight = 1.0;
                        if (hintMetadata.c <= 1) {
                            weight = 1.0 - (settings.weight*(float)((maxHeight - trackEntry.segmentData.hintSegment.d) / (float) trackEntry.segmentData.hintSegment.d));
                        }
                        coeff.add(weight);
                        if (weight > maxWeight) {
                            maxWeight = weight;
                        }
                        if (weight < minWeight) {
                            minWeight = weight;
                        }
                    }
                    // With a nonzero spread, weights are min-max normalised into [0.1, 1], so 1.0,
                    // 0.5 and 0.0 become 1.0, 0.5 and 0.1; with zero spread the raw weights are
                    // kept.
                    if (maxWeight - minWeight > 0.0) {
                        for (int i = 0; i < tracks.size(); i++) {
                            Double val = (coeff.get(i) - minWeight) / (maxWeight - minWeight);
                            if (val < 0.1) val = 0.1;
                            coeff.set(i, val);
                        }
                    }
                    // MOS lists h are rescaled in place for each track whose weight is not exactly
                    // 1.0, so the tallest track keeps its values and all later code sees the
                    // scaled ones.
                    for (int i = 0; i < tracks.size(); i++) {
                        TrackEntry trackEntry = tracks.get(i);
                        Double weight = coeff.get(i);
                        if (weight != 1.0)
                        {
                            for(int j=0;j<trackEntry.segmentData.hintSegment.h.size();j++) {
                                Double currMos = trackEntry.segmentData.hintSegment.h.get(j);

                                Double mappedMOS = weight * currMos;
                                Log.i("MOSANALYSIS", "Track ...[" + i + "] IMOS " +currMos + " => " + mappedMOS.intValue());
                                trackEntry.segmentData.hintSegment.h.set(j,mappedMOS);
                            }
                        }
                    }
                }
                // sum is shared across the track loop and reset at the end of each iteration.
                double sum = 0;
                double qualityVmaf, qualityTheta, rateSegment, z2;
                for (int s = 0; s < segmentCount; s++) {
                    TrackEntry trackEntry = tracks.get(s);

                    // Modes 0 and 2 take a weighted mean of MOS/10 with weights 2^(-theta/0.35),
                    // so lower values dominate. theta comes from intValue()/10 with integer
                    // division, so 87.6 becomes 8. E.g. thetas 8 and 9 get weights 1 and about
                    // 0.138, which gives about 8.12, stored as 81.
                    if(mMap==0 || mMap==2) {
                        z2 = 0.0;
                        for (int i = 0; i < hintMetadata.d; i++) {
                            qualityTheta = trackEntry.segmentData.hintSegment.h.get(i).intValue()/10;
                            rateSegment = Math.pow(2.0, -(qualityTheta/0.35));
                            z2 += rateSegment;
                            qualityVmaf = (qualityTheta * rateSegment);
                            sum += qualityVmaf;
                        }
                        trackEntry.trackStats.averageBitrate = (int) ((sum*10.0) / z2);
                    }
                    else {
                        for (int i = 0; i < hintMetadata.d; i++) {
                            sum += trackEntry.segmentData.hintSegment.h.get(i);
                        }

                        trackEntry.trackStats.averageBitrate = (int) (sum / hintMetadata.d);
                    }

                    // When this track's segments list is shorter, the shared d shrinks so the
                    // per-segment loop stays inside that list; the smaller d also applies to every
                    // later track.
                    if (trackEntry.presentationTrack.segments.size() < hintMetadata.d) {
                        hintMetadata.d = trackEntry.presentationTrack.segments.size();
                        trackEntry.presentationTrack.segments.size();
                    }

                    // For each segment index i, this picks which track's segment is used for this
                    // track, held in mySegment, which defaults to s.
                    for (int i = 0; i < hintMetadata.d; i++) {
                        double collectedDur[] = new double[segmentCount];
                        int collectedTrack[] = new int[segmentCount];
                        int rWidth[] = new int[segmentCount];
                        int rHeight[] = new int[segmentCount];
                        double collectedMos[] = new double[segmentCount];
                        // Gathers segment i's values from every track; only collectedMos feeds the
                        // choice below.
                        for (int k = 0; k < segmentCount; k++) {
                            collectedMos[k] = tracks.get(k).segmentData.hintSegment.h.get(i);
                            rWidth[k] = tracks.get(k).segmentData.hintSegment.c;
                            rHeight[k] = tracks.get(k).segmentData.hintSegment.d;
                            collectedTrack[k] = tracks.get(k).presentationTrack.trackId;
                            collectedDur[k] = tracks.get(k).segmentData.hintSegment.b;
                        }

                        // forwardWindow bounds the window to the right of s and backWindow bounds
                        // it to the left, both clamped to at least 0; when both are 0 no search
                        // runs and mySegment stays s.
                        int rbwd = settings.forwardWindow;
                        int rfwd = settings.backWindow;
                        double currentQuality = trackEntry.trackStats.averageBitrate;
                        int mySegment = s;

                        if(s<segmentCount) {
                            if (rbwd < 0) rbwd = 0;
                            if (rfwd < 0) rfwd = 0;
                            if (rbwd != 0 || rfwd != 0) {
                                // The window is [s - backWindow, s + forwardWindow] clipped to [0,
                                // segmentCount - 1]; e.g. s = 1, backWindow 2, forwardWindow 1 and
                                // 4 tracks give [0, 2].
                                int left = s - rfwd;
                                if (left <= 0) left = 0;
                                int right = s + rbwd;
                                if (right >= segmentCount) right = segmentCount - 1;
                                int seg = s + 1;
                                ArrayList<Candidate> slist = new ArrayList<Candidate>();
                                // Scan from the left edge of the window up to the current track
                                while (true) {
                                    // Reached only when every track from the window's left edge
                                    // through s has MOS below currentQuality, so slist holds at
                                    // least one entry and, once sorted, its first entry is the
                                    // nearest lower track.
                                    if (left > s) {
                                        // Every track up to the current one has a lower MOS: weigh the best one against the tracks to the right
                                        Collections.sort(slist);
                                        Candidate c1 = slist.get(0);
                                        ArrayList<Double> ranks = new ArrayList<Double>();
                                        for (int j = seg; j <= right; j++) {
                                            ranks.add(collectedMos[j]);
                                        }
                                        for (int l = seg; l <= right; l++) {
                                            for(int k=l+1;k<=right;k++){
                                                if(ranks.get(k-seg)<ranks.get(l-seg)) {
                                                    ranks.set(k-seg,ranks.get(l-seg));
                                                }
                                            }
                                        }
                                        // Right-side candidates seg to right cost their absolute
                                        // MOS distance from currentQuality; if s is the right
                                        // edge, this list is empty and the nearest lower track is
                                        // used.
                                        ArrayList<Candidate> blist = new ArrayList<Candidate>();
                                        for (int l = seg; l <= right; l++) {
                                            Candidate nC = new Candidate();
                                            nC.idx = l;
                                            nC.cost = Math.abs(collectedMos[l] - currentQuality);
                                            blist.add(nC);
                                        }
                                        Collections.sort(blist);
                                        if (blist.size() <= 0) {
                                            mySegment = c1.idx;
                                            break;
                                        }
                                        Candidate botFar = blist.get(0);
                                        // Quality and costs are divided by 10 before weightedSum.
                                        // The nearest lower track wins when its weighted cost is
                                        // no larger and either it is s itself or its weighted cost
                                        // is below 8.0, which is 800 after scaling by 100 and
                                        // truncating.
                                        double nearWeight = weightedSum(currentQuality/10.0, c1.cost/10.0);
                                        double farWeight = weightedSum(currentQuality/10.0, botFar.cost/10.0);
                                        if (nearWeight <= farWeight
                                                && (c1.idx == s || (int) (nearWeight * 100.0) < 800)) {
                                            mySegment = c1.idx;
                                        } else {
                                            mySegment = botFar.idx;
                                        }
                                        break;
                                    }
                                    // Same MOS as the one already playing
                                    if (collectedMos[left] == currentQuality) {
                                        mySegment = left;
                                        break;
                                    }
                                    if (collectedMos[left] > currentQuality) {
                                        // No possibility of step down
                                        if (slist.size() == 0) {
                                            mySegment = left;
                                            break;
                                        }
                                        // The first track above currentQuality competes with the
                                        // nearest lower one: the lower one wins when its weighted
                                        // cost is no larger than the upward step's and is below
                                        // 8.0.
                                        Collections.sort(slist);
                                        Candidate c1 = slist.get(0);
                                        double upCost = collectedMos[left] - currentQuality;
                                        double nearWeight = weightedSum(currentQuality/10.0, c1.cost/10.0);
                                        if (nearWeight <= weightedSum(currentQuality/10.0, upCost/10.0)
                                                && (int) (nearWeight * 100.0) < 800) {
                                            mySegment = c1.idx;
                                        } else {
                                            mySegment = left;
                                        }
                                        break;
                                    }
                                    // A lower track becomes a candidate with positive cost
                                    // currentQuality - MOS, and the scan moves one track right.
                                    Candidate c1 = new Candidate();
                                    c1.idx = left;
                                    c1.cost = currentQuality - collectedMos[left];
                                    slist.add(c1);
                                    left++;
                                }
                            }
                        }
                        // Mode 2 never picks a track with a higher index than s.
                        if (mMap == 2) {
                            if(mySegment > s) mySegment = s;
                        }
                        // values, indices and cumulativeSizes each gain one entry per segment
                        // index, so entry i describes segment i; cumulativeSizes holds running
                        // totals of the chosen sizes, e.g. 100, 200 and 50 give 100, 300 and 350.
                        trackEntry.trackStats.values.add(tracks.get(mySegment).segmentData.hintSegment.h.get(i));
                        trackEntry.trackStats.indices.add(mySegment);
                        TrackEntry cur = tracks.get(mySegment);
                        SegmentInfo chosenSeg = cur.presentationTrack.getSegment(i);
                        long chosenSize = chosenSeg.size;
                        if( 0 == i ) {
                            trackEntry.trackStats.cumulativeSizes.add(chosenSize);
                        } else {
                            trackEntry.trackStats.cumulativeSizes.add(trackEntry.trackStats.cumulativeSizes.get( i - 1 ) + chosenSize);
                        }
                        Metrics metrics = trackEntry.trackStats.metrics;
                        SegmentInfo presSeg = trackEntry.presentationTrack.getSegment(i);
                        SegmentInfo correspondingSeg = cur.presentationTrack.getSegment(i);
                        if (presSeg != null && correspondingSeg != null) {
                            // diffs gets this track's segment size minus the chosen segment's
                            // size.
                            metrics.diffs.add(presSeg.size - correspondingSeg.size);
                            int dffs= (presSeg.size-correspondingSeg.size)*100/(presSeg.size);
                            // rate is the chosen size divided by its duration in seconds
                            // (duration/timescale), truncated; meanValue keeps the largest rate
                            // and minMean the smallest, with 0.0 treated as unset.
                            double rate = (int)((correspondingSeg.size)/((double)(correspondingSeg.duration)/(cur.presentationTrack.timescale)));
                            if(rate>metrics.meanValue) {
                                metrics.meanValue = rate;
                            }
                            if(metrics.minMean == 0.0 || rate<metrics.minMean) {
                                metrics.minMean = rate;
                            }
                            // changes gets the percentage gain of chosen MOS over own MOS, or 0.0
                            // when it is not higher; e.g. own 60 and chosen 75 give 25.0.
                            double chosenMos = cur.segmentData.hintSegment.h.get(i);
                            double ownMos = trackEntry.segmentData.hintSegment.h.get(i);
                            double bit = chosenMos - ownMos;
                            bit=bit*100.0/ownMos;
                            if( ownMos<chosenMos) {
                                metrics.changes.add(bit);
                            } else {
                                metrics.changes.add(0.0);
                            }
                            // rateSegment is reused here to hold the track's averageBitrate, the
                            // centre for both squared deviations.
                            rateSegment = trackEntry.trackStats.averageBitrate;
                            // maxValue and minValue hold the extremes of chosen MOS, with 0.0
                            // meaning unset for minValue.
                            if (chosenMos > metrics.maxValue) {
                                metrics.maxValue = chosenMos;
                            }
                            if(metrics.minValue == 0.0 || chosenMos<metrics.minValue) {
                                metrics.minValue = chosenMos;
                            }
                            // squaredDevA gets (chosen MOS - averageBitrate)^2 and squaredDevB
                            // gets (own MOS - averageBitrate)^2, one each per segment where both
                            // segments exist.
                            double q1 = chosenMos;
                            q1 = q1 - rateSegment;
                            metrics.squaredDevA.add(q1 * q1);
                            q1 = ownMos;
                            q1 = q1 - rateSegment;
                            metrics.squaredDevB.add(q1 * q1);
                        }
                    }
                    trackEntry.trackStats.cumulativeSizes.size();
                    System.currentTimeMillis();

                    // count counts the nonzero entries of squaredDevA, and total sums them,
                    // truncating to int at each step. deviation = (entries - 1) * (total / 100)
                    // with integer division; e.g. 0, 25 and 144 give count 2, total 169 and
                    // deviation 2 * 1 = 2.
                    int total = 0;
                    Metrics mt = trackEntry.trackStats.metrics;
                    for(int q=0;q<mt.squaredDevA.size();q++){
                        double devValue = mt.squaredDevA.get(q);
                        if(devValue!=0.0) {
                            mt.count += 1.0;
                            total = (int) (total + devValue);
                        }
                    }
                    int l1=total/100;
                    mt.deviation = (mt.squaredDevA.size()-1)*l1;
                    Math.sqrt(mt.deviation);

                    Object segSizes[]=trackEntry.trackStats.cumulativeSizes.toArray();
                    int sampl;
                    // Cumulative sizes are grouped so that at most 1800 entries remain
                    if(segSizes.length>1800){
                        // sampl is ceil(length / 1800), so 3700 entries give 2 + 1 = 3, and
                        // chunkDuration becomes three times sampleDuration.
                        sampl=(int)((double)(segSizes.length/1800));
                        if (segSizes.length%1800!=0){
                            sampl+=1;
                        }
                        chunkDuration = sampl*sampleDuration;
                    }
                    else {
                        chunkDuration = sampleDuration;
                        sampl=1;
                    }
                    int realIndex;
                    // smplCnt is ceil(length / sampl); for 3700 and 3 that is 1234.
                    int smplCnt=segSizes.length/sampl;
                    if(segSizes.length%sampl!=0){
                        smplCnt+=1;
                    }
                    realIndex=-1;
                    trackEntry.trackStats.sizes=new long[smplCnt];

                    // The inner loop telescopes, so each entry ends as the cumulative size at the
                    // last index of its group: in the 3700 example, entry 0 equals cumulative[2]
                    // and the final one-member group keeps cumulative[3699].
                    for(int p=0;p<segSizes.length;p+=sampl){
                        realIndex++;
                        trackEntry.trackStats.sizes[realIndex]=(Long)segSizes[p];
                        long prevSize=trackEntry.trackStats.sizes[realIndex];
                        for(int k=1;k<sampl;k++){
                            if((p+k)<segSizes.length) {
                                trackEntry.trackStats.sizes[realIndex] = (Long) segSizes[p + k] - prevSize
                                        + trackEntry.trackStats.sizes[realIndex];
                                prevSize=(Long) segSizes[p + k];
                            }
                        }
                    }
                    // For each start chunk i, the peak is the highest of (samples[j] -
                    // samples[i-1]) / ((j - i + 1) * duration + 5.0) over j >= i, with samples[-1]
                    // taken as 0; on equal values the later j wins.
                    TrackStats st = trackEntry.trackStats;
                    MMQFQubitMetadataFileParser.a meta = hintMetadata;
                    long[] samples=st.sizes;
                    double duration = chunkDuration;
                    double drop=0.0;
                    for (int i=0;i<samples.length;i++)
                    {
                        int numSamples=samples.length;
                        TrackStats.Peak peak = st.new Peak();
                        long startEst;
                        if (i>0) {
                            startEst=samples[i-1];
                        }
                        else {
                            startEst=0L;
                        }
                        for (int j=i;j<numSamples;j++) {
                            // E.g. samples 100, 300 and 350 with duration 2 and i = 0 give 14.3,
                            // 33.3 and 31.8, so the peak is index 1 with value 33.3.
                            double bestEst=(samples[j]-startEst)/((j-i+1)*duration + 5.0);
                            if (bestEst>=drop) {
                                peak.index=j;
                                peak.value=bestEst;
                                drop = bestEst;
                            }
                        }
                        // costs gets one entry per chunk: the peak rate times hint field g.
                        double qual=meta.g*peak.value;
                        st.costs.add(qual);
                        boolean foundPeak=false;
                        for (int q=0;q<st.peaks.size();q++) {
                            if (peak.index==st.peaks.get(q).index) {
                                foundPeak = true; break;
                            }
                        }
                        // A peak index already present is not added again, and new peaks are
                        // inserted so that peaks stay sorted by strictly increasing index.
                        if (!foundPeak) {
                            // Keep peaks ordered by index
                            int m;
                            for (m=st.peaks.size()-1;m>=0 && st.peaks.get(m).index>=peak.index;m--) {
                            }
                            if(m>=0){
                                st.peaks.add(m+1, peak);
                            }
                            else {
                                st.peaks.add(0, peak);
                            }
                        }
                        // drop is reset so each start chunk searches from 0.
                        drop=0.0;
                    }
                    long da[],db[];

                    da = new long[samples.length];
                    long numPeaks=st.peaks.size();

                    // da[t-1] is the largest of samples[peak] - costs[t] * ((peak - t + 1) *
                    // duration + hint field f) over peaks at or after t. The Integer.MIN_VALUE
                    // start lets any such peak replace it, and it stays at that value when no peak
                    // qualifies.
                    for (int t=1;t<samples.length;t++) {
                        int f2=t-1;
                        da[f2] = -2147483648L;
                        for (int k=0;k<numPeaks;k++) {
                            if (st.peaks.get(k).index>=t) {
                                double bestEst = (st.peaks.get(k).index-t+1)*duration;
                                double startEst= samples[st.peaks.get(k).index];
                                bestEst += meta.f;
                                startEst=startEst-st.costs.get(t)*bestEst;
                                if (startEst>da[f2]) {
                                    da[f2] =(long)startEst;
                                }
                            }
                        }
                    }
                    // Copies the previous entry when samples has at least two entries.
                    if (samples.length > 1) {
                        da[samples.length-1]=da[samples.length-2];
                    }
                    // db holds knot indices and cd knot values of a piecewise-linear path. A knot
                    // at p has value (3 * samples[p] + da[p]) / 4 in long arithmetic, e.g. samples
                    // 400 and da 200 give 350. With one sample, da[0] is 0 and only the starting
                    // knot at 0 is stored.
                    db = new long[samples.length];
                    long[] cd = new long[samples.length];
                    int ts4=0;
                    // samples[0] is read here regardless of length, so at least one chunk must be
                    // present.
                    long qual=((samples[0])*3L+da[0])/4L;
                    db[0]=0;
                    cd[0]=qual;
                    int f1 = 1;

                    // A line from the last knot (ts4, qual) to p's value must stay within [da[f2],
                    // samples[f2]] at each index in between; e.g. from 100 at 0 to 300 at 2 it
                    // passes 200 at 1. If it leaves that band, a knot is placed at p-1 and the
                    // line restarts there.
                    for (int p=1;p<samples.length;p++) {
                        boolean trans=true;
                        double testS=((samples[p])*3L+da[p] )/4L;
                        for (int f2=ts4+1;f2<p;f2++) {
                            double queryS=(testS-qual)*(f2-ts4);
                            queryS/=(p-ts4);
                            queryS+=qual;
                            if (queryS>samples[f2] || queryS<da[f2]) {
                                trans=false;
                                break;
                            }
                        }
                        if (!trans) {
                            ts4=p-1;
                            qual=((samples[ts4])*3L+da[ts4])/4L;
                            db[f1]=ts4;
                            cd[f1]=qual;
                            f1++;
                        }
                        // The last index always ends the path with its own knot.
                        if(p+1==samples.length){
                            qual=((samples[p])*3L+da[p])/4L;
                            db[f1]=p;
                            cd[f1]=qual;
                            f1++;
                            ts4=p;
                        }
                    }
                    // ranges gets one RangeSpan per knot and samples one SamplePoint per peak;
                    // neither class declares fields.
                    for(int r=0;r<f1;r++)
                    {
                        TrackStats.RangeSpan span = st.new RangeSpan();
                        st.ranges.add(span);
                    }
                    for (int w=0;w<numPeaks;w++) {
                        TrackStats.SamplePoint sample = st.new SamplePoint();
                        st.samples.add(sample);
                    }
                    // Resets the shared sum so the next track's average starts from zero.
                    sum = 0.0;
                }
                System.currentTimeMillis();
            }
            // With no engine, the results stay only in tracks and nothing is reported.
            if(null == engine) {
                return;
            }
            // On success the original type-1 message is forwarded; a failed check sends
            // EngineMessage(-1) instead.
            if(success) {
                ((MMQFQubitEngine) engine).h(pse);
            }
            else {
                ((MMQFQubitEngine) engine).h(new EngineMessage(-1));
            }
        } else if (pse.type == 4) {
            ((MMQFQubitEngine) engine).h(new EngineMessage(4));
        } else {
            ((MMQFQubitEngine) engine).h(new EngineMessage(-1));
        }
    }
    /**
     * Receives the outcome; b casts it to MMQFQubitEngine before calling h.
     */
    public SampleMarker engine = null;
    /**
     * Must be set before b handles a type-1 message, which reads parser.c and parser.c(i).
     */
    public MMQFQubitMetadataFileParser parser = null;
    public double sampleDuration = 0.0;  // Duration of the first segment of track 0, in seconds
    /**
     * Overwritten by each track in b, so it ends with the value from the last track.
     */
    public double chunkDuration = 0.0;   // Duration covered by one entry of TrackStats.sizes
    public interface SampleMarker {
    }
    /**
     * One is created per TrackEntry so slots stays aligned with tracks; it declares no fields.
     */
    public class SegmentSlot {
        public SegmentSlot() {
            new Double(2.147483647E09);
        }
    }
    /**
     * Holds one track's hint segment record: its c and d give width and height, h the per-segment
     * MOS list, and b a duration.
     */
    public class SegmentData {
        public MMQFQubitMetadataFileParser.d hintSegment;
        SegmentData(){
            hintSegment = null;

        }
    }
    /**
     * Pairs a presentation track with its hint data and statistics; its constructor builds
     * TrackStats and Metrics, which need hintMetadata already set.
     */
    public class TrackEntry{
        public PresentationTrack presentationTrack;
        public SegmentData segmentData;
        public TrackStats trackStats;
        public TrackEntry() {
            segmentData = null;
            trackStats = null;
            segmentData = new SegmentData();
            trackStats = new TrackStats();
        }
    }
    /**
     * Sorts ascending by cost: compareTo returns -1 when the other cost is larger and 1 otherwise,
     * never 0, while equals is true exactly when the costs match.
     */
    public class Candidate implements Comparable {
        public int idx;
        public double cost;
        Candidate() {
            idx = -1;
            cost = 0.0;
        }
        @Override
        public int compareTo(Object other) {
            if ((((Candidate)other).cost) > (cost)) {
                return -1;
            } else return 1;
        }
        @Override
        public boolean equals(Object other){
            if (((Candidate)other).cost == (this.cost)){
                return true;
            }
            else return false;
        }
    }
    /**
     * Five values set by the constructor according to mMap; weightedSum reads indices 0 to 4.
     */
    public ArrayList<Double> inflationCoeffs;

    /**
     * Integrates a step function, using inflationCoeffs[k-1] on the unit step ending at k, from
     * location over duration. It returns 0.0 when duration is at most 0 or ceil(location) exceeds
     * the list size, and it drops any coverage past 5. E.g. with mode-0 coefficients, location 2.4
     * and duration 1.8 give 1.5 * 0.6 + 1.25 + 1.0 * 0.2 = 2.35.
     */
    public double weightedSum(double location, double duration) {

        int prevIdx = (int)(Math.ceil(location));
        double dt=0.0;

        if(duration <= 0.0 || prevIdx > inflationCoeffs.size())
            return 0.0;

        // A duration up to 1.0 is charged entirely at the first step, even past the next integer,
        // so location 2.4 and duration 0.8 give 1.5 * 0.8 = 1.2; for an integer location with a
        // longer duration, the first piece is zero.
        if(duration > 1.0)
        {
            dt = (double)prevIdx - location;
        } else {
            dt = duration;
        }
        double result = inflationCoeffs.get(prevIdx-1) * dt;
        duration = duration - dt;

        // Adds whole steps and then the remainder, stopping once prevIdx passes 4, the last
        // coefficient index.
        while(duration > 0.0 && prevIdx <= 4)
        {
            if(duration > 1.0) {
                duration = duration - 1.0;
                result = result + inflationCoeffs.get(prevIdx);
                prevIdx++;
            } else {
                result = result + inflationCoeffs.get(prevIdx)*duration;
                duration = 0.0;
                prevIdx++;
            }
        }
        return result;
    }
    /**
     * Per-track comparison figures filled by b, with one list entry per segment where both
     * segments exist; list capacities come from hintMetadata.d, so hintMetadata must be set first.
     */
    public class Metrics {
        public double maxValue;
        public double minValue;
        public double meanValue;
        public double minMean;
        public double count;
        public double deviation;
        public ArrayList<Integer> diffs;
        public ArrayList<Double> changes;
        public ArrayList<Double> squaredDevA;
        public ArrayList<Double> squaredDevB;
        public Metrics (){
            maxValue = 0.0;
            minValue = 0.0;
            meanValue = 0.0;
            minMean=0.0;
            count=0.0;
            deviation=0.0;
            diffs = null;
            changes = null;
            squaredDevA = null;
            squaredDevB = null;
            diffs = new ArrayList<Integer>(hintMetadata.d);
            new ArrayList<>(hintMetadata.d);
            changes = new ArrayList<Double>(hintMetadata.d);
            squaredDevA = new ArrayList<Double>(hintMetadata.d);
            squaredDevB = new ArrayList<Double>(hintMetadata.d);
        }
    }
    /**
     * Per-track results of b: averageBitrate is the track's average MOS figure, the lists gain
     * entries per segment or per chunk, and sizes holds the grouped cumulative sizes.
     */
    public class TrackStats {
        public Metrics metrics;
        public double averageBitrate;
        public ArrayList<Long> cumulativeSizes;
        public long[] sizes;
        public ArrayList<Double> values;
        public ArrayList<Peak> peaks;
        public ArrayList<Integer> indices;
        public ArrayList<Double> costs;
        public ArrayList<SamplePoint> samples;
        public ArrayList<RangeSpan> ranges;
        public TrackStats(){
            averageBitrate = 0.0;
            cumulativeSizes = null;
            sizes = null;
            values = null;
            peaks = null;
            indices = null;
            costs = null;
            samples = null;
            ranges = null;
            metrics = null;
            cumulativeSizes = new ArrayList<Long>(hintMetadata.d);
            values = new ArrayList<Double>(hintMetadata.d);
            peaks = new ArrayList<Peak>(hintMetadata.d);
            indices = new ArrayList<Integer>();
            costs = new ArrayList<Double>(hintMetadata.d);
            samples = new ArrayList<SamplePoint>(hintMetadata.d);
            ranges = new ArrayList<RangeSpan>(hintMetadata.d);
            metrics = new Metrics();
        }
        /**
         * Holds the chunk index with the highest average rate for one start chunk, and that rate.
         */
        public class Peak {
            public int index;
            public double value;
            Peak() {
                index = 0;
                value = 0.0;
            }
        };
        public class SamplePoint {

        };
        public class RangeSpan {

        };

    };
    /**
     * Mode set by the constructor: 1 selects the steeper coefficients and the plain mean, while 0
     * and 2 select the weighted mean, and 2 also caps choices at the track's own index.
     */
    public int mMap;
}
