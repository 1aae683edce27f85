/*
 * Works out which kind of share applies to a piece of content and builds its localized title and
 * body. resolveShareType maps a content type and optional start and end times to a share type
 * string, comparing the times with the current clock. buildShareData takes that string and fills
 * translated format strings from the Localizer. The two must agree on the four SHARE_TYPE strings,
 * because buildShareData throws for any other value, SHARE_TYPE_INVALID included.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ShareManager {
    public final Localizer translationManager;

    /**
     * Value pair of share title and body. The constructor checks that both are non-null, and
     * equality, hash and text form all use both.
     */
    public static final class ShareData {
        public final String shareBody;
        public final String shareTitle;

        public ShareData(String shareTitle, String shareBody) {
            Intrinsics.checkNotNullParameter(shareTitle, "shareTitle");
            Intrinsics.checkNotNullParameter(shareBody, "shareBody");
            this.shareTitle = shareTitle;
            this.shareBody = shareBody;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj instanceof ShareData) && Intrinsics.areEqual(this.shareTitle, ((ShareData) obj).shareTitle) && Intrinsics.areEqual(this.shareBody, ((ShareData) obj).shareBody)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            String title = this.shareTitle;
            // Combines the two hashes as title * 31 + body, so equal pairs give equal hashes.
            int hashCode = title != null ? title.hashCode() : 0;
            String body = this.shareBody;
            return (hashCode * 31) + (body != null ? body.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ShareData(shareTitle=");
            builder.append(this.shareTitle);
            builder.append(", shareBody=");
            return builder.append(this.shareBody).append(")").toString();
        }
    }

    /**
     * Both arguments must be non-null; translationManager supplies every format string that
     * buildShareData uses.
     */
    public ShareManager(Context context, Localizer translationManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(translationManager, "translationManager");
        this.translationManager = translationManager;
    }

    /**
     * VOD always maps to SHARE_TYPE_VOD, whatever the times. The four time-based types need both
     * times, which are compared with milliseconds from System.currentTimeMillis. Any other content
     * type, or a missing time, gives SHARE_TYPE_INVALID.
     */
    public final String resolveShareType(String contentOptionsData, Long startTime, Long endTime) {
        Intrinsics.checkNotNullParameter(contentOptionsData, "contentOptionsData");
        // The clock is read once, so both comparisons below use the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        switch (contentOptionsData) {
            case "VOD":
                return "SHARE_TYPE_VOD";
            case "PROGRAM_RECORDING":
            case "LIVE_TV":
            case "TIMESHIFT_RECORDING":
            case "RADIO":
                break;
            default:
                return "SHARE_TYPE_INVALID";
        }
        if (startTime == null || endTime == null) {
            return "SHARE_TYPE_INVALID";
        }
        // The past check comes first. Example with now 1000: start 500 and end 900 give PAST,
        // start 1200 and end 2000 give FUTURE, start 500 and end 2000 give LIVE_TV. An end exactly
        // at now still counts as current, because the comparison is strict.
        if (endTime.longValue() < currentTimeMillis) {
            return "SHARE_TYPE_LIVE_TV_PAST";
        }
        if (startTime.longValue() > currentTimeMillis) {
            return "SHARE_TYPE_LIVE_TV_FUTURE";
        }
        return "SHARE_TYPE_LIVE_TV";
    }

    /**
     * The three live cases share the title format, filled with title, channel and additionalInfo,
     * and differ only in the body key. Every body is the first formatted text, a space, then
     * share_vod_body_two filled with additionalInfo. A null description becomes an empty string,
     * while other null arguments reach String.format as they are, where a %s conversion prints
     * null.
     */
    public final ShareData buildShareData(String shareType, String title, String channelName, String description, String additionalInfo) {
        Intrinsics.checkNotNullParameter(shareType, "shareType");
        String empty = "";
        switch (shareType) {
            case "SHARE_TYPE_LIVE_TV_FUTURE": {
                String titleFormat = this.translationManager.localize("share_live_tv_title");
                Object[] titleArgs = {title, channelName, additionalInfo};
                // String.format here uses the default locale, so any number conversion in a
                // translated format follows the device locale; this holds in every case below.
                String shareTitle = String.format(titleFormat, Arrays.copyOf(titleArgs, titleArgs.length));
                StringBuilder body = new StringBuilder();
                String bodyFormat = this.translationManager.localize("share_live_tv_body_future");
                Object[] bodyArgs = {title, channelName, description != null ? description : empty};
                String bodyText = String.format(bodyFormat, Arrays.copyOf(bodyArgs, bodyArgs.length));
                Intrinsics.checkNotNullExpressionValue(bodyText, "java.lang.String.format(this, *args)");
                body.append(bodyText);
                body.append(" ");
                String secondFormat = this.translationManager.localize("share_vod_body_two");
                Object[] secondArgs = {additionalInfo};
                String secondText = String.format(secondFormat, Arrays.copyOf(secondArgs, secondArgs.length));
                Intrinsics.checkNotNullExpressionValue(secondText, "java.lang.String.format(this, *args)");
                body.append(secondText);
                return new ShareData(shareTitle, body.toString());
            }
            case "SHARE_TYPE_LIVE_TV_PAST": {
                String titleFormat = this.translationManager.localize("share_live_tv_title");
                Object[] titleArgs = {title, channelName, additionalInfo};
                String shareTitle = String.format(titleFormat, Arrays.copyOf(titleArgs, titleArgs.length));
                StringBuilder body = new StringBuilder();
                String bodyFormat = this.translationManager.localize("share_live_tv_body_past");
                Object[] bodyArgs = {title, channelName, description != null ? description : empty};
                String bodyText = String.format(bodyFormat, Arrays.copyOf(bodyArgs, bodyArgs.length));
                Intrinsics.checkNotNullExpressionValue(bodyText, "java.lang.String.format(this, *args)");
                body.append(bodyText);
                body.append(" ");
                String secondFormat = this.translationManager.localize("share_vod_body_two");
                Object[] secondArgs = {additionalInfo};
                String secondText = String.format(secondFormat, Arrays.copyOf(secondArgs, secondArgs.length));
                Intrinsics.checkNotNullExpressionValue(secondText, "java.lang.String.format(this, *args)");
                body.append(secondText);
                return new ShareData(shareTitle, body.toString());
            }
            case "SHARE_TYPE_LIVE_TV": {
                String titleFormat = this.translationManager.localize("share_live_tv_title");
                Object[] titleArgs = {title, channelName, additionalInfo};
                String shareTitle = String.format(titleFormat, Arrays.copyOf(titleArgs, titleArgs.length));
                StringBuilder body = new StringBuilder();
                String bodyFormat = this.translationManager.localize("share_live_tv_body_current");
                Object[] bodyArgs = {title, channelName, description != null ? description : empty};
                String bodyText = String.format(bodyFormat, Arrays.copyOf(bodyArgs, bodyArgs.length));
                Intrinsics.checkNotNullExpressionValue(bodyText, "java.lang.String.format(this, *args)");
                body.append(bodyText);
                body.append(" ");
                String secondFormat = this.translationManager.localize("share_vod_body_two");
                Object[] secondArgs = {additionalInfo};
                String secondText = String.format(secondFormat, Arrays.copyOf(secondArgs, secondArgs.length));
                Intrinsics.checkNotNullExpressionValue(secondText, "java.lang.String.format(this, *args)");
                body.append(secondText);
                return new ShareData(shareTitle, body.toString());
            }
            // The VOD title takes title and additionalInfo, and its body takes title and
            // description; the channel name is not used.
            case "SHARE_TYPE_VOD": {
                String titleFormat = this.translationManager.localize("share_vod_title");
                Object[] titleArgs = {title, additionalInfo};
                String shareTitle = String.format(titleFormat, Arrays.copyOf(titleArgs, titleArgs.length));
                StringBuilder body = new StringBuilder();
                String bodyFormat = this.translationManager.localize("share_vod_body");
                Object[] bodyArgs = {title, description != null ? description : empty};
                String bodyText = String.format(bodyFormat, Arrays.copyOf(bodyArgs, bodyArgs.length));
                Intrinsics.checkNotNullExpressionValue(bodyText, "java.lang.String.format(this, *args)");
                body.append(bodyText);
                body.append(" ");
                String secondFormat = this.translationManager.localize("share_vod_body_two");
                Object[] secondArgs = {additionalInfo};
                String secondText = String.format(secondFormat, Arrays.copyOf(secondArgs, secondArgs.length));
                Intrinsics.checkNotNullExpressionValue(secondText, "java.lang.String.format(this, *args)");
                body.append(secondText);
                return new ShareData(shareTitle, body.toString());
            }
            default:
                break;
        }
        // Reached for any unknown type, SHARE_TYPE_INVALID included, so callers must check the
        // result of resolveShareType first.
        throw new IllegalArgumentException("Share type not supported");
    }
}
