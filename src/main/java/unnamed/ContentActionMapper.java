/*
 * Turns content options into UI action entries and runs chosen options as RxJava Single calls.
 * buildActions keeps the media type's options that also appear in the possible actions, maps each
 * through createAction, and removes the cast entry when the app settings' default value is empty.
 * performAction sends an option string to the recording, VOD or parental control provider and
 * reports bad input as a failed Single instead of throwing. The two paths are independent:
 * performAction handles some options that createAction has no entry for, and the reverse.
 */
package unnamed;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.VodContentDetailsDto;
import tv.fenlebex.base.model.UiContentAction;
import tv.fenlebex.base.model.UiContentOption;
import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider;
import tv.fenlebex.libs.api.recording.RecordingProvider;
import tv.fenlebex.libs.api.vod.VodProvider;

/**
 * Builds the [UiContentAction] entries offered for a content item and runs a selected
 * content option against the VOD, recording and parental control providers.
 */
public final class ContentActionMapper
{
    /**
     * The providers are used only by performAction; translationManager is used only by
     * createAction to localize action titles.
     */
    public final VodProvider vodProvider;
    public final RecordingProvider recordingProvider;
    public final ParentalControlProvider parentalControlProvider;
    public final Localizer translationManager;

    public ContentActionMapper(VodProvider vodProvider, RecordingProvider recordingProvider, ParentalControlProvider parentalControlProvider, Localizer translationManager) {
        Intrinsics.checkNotNullParameter(vodProvider, "vodProvider");
        Intrinsics.checkNotNullParameter(recordingProvider, "recordingProvider");
        Intrinsics.checkNotNullParameter(parentalControlProvider, "parentalControlProvider");
        Intrinsics.checkNotNullParameter(translationManager, "translationManager");
        this.vodProvider = vodProvider;
        this.recordingProvider = recordingProvider;
        this.parentalControlProvider = parentalControlProvider;
        this.translationManager = translationManager;
    }

    /**
     * Returns actions in the order of actionsForMediaType, not possibleActions; possibleActions
     * only acts as a filter matched on the contentOption string. For example, media-type options
     * [SHARE, RECORD, FLING] with possible [RECORD, SHARE] yield SHARE then RECORD, and FLING is
     * dropped for lack of a match.
     */
    public final List<UiContentAction> buildActions(List<UiContentOption> actionsForMediaType, String uiInternalMediaType, List<UiContentOption> possibleActions) {
        Collection actionObjectList;
        Intrinsics.checkNotNullParameter(actionsForMediaType, "actionsForMediaType");
        Intrinsics.checkNotNullParameter(uiInternalMediaType, "uiInternalMediaType");
        // A null or empty possibleActions list yields an empty result, not every media-type
        // option.
        if (possibleActions != null && !possibleActions.isEmpty()) {
            actionObjectList = new ArrayList();
            for (Object element : actionsForMediaType) {
                UiContentOption elem = (UiContentOption) element;
                // This is a linear scan per element, so the cost is the product of both list
                // sizes; a duplicate in actionsForMediaType is kept each time it occurs.
                Iterator<UiContentOption> iterator = possibleActions.iterator();
                Object itemObj = null;
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    UiContentOption item = (UiContentOption) candidate;
                    if (Intrinsics.areEqual(item.getContentOption(), elem.getContentOption())) {
                        itemObj = candidate;
                        break;
                    }
                }
                if (itemObj != null) {
                    // The element from actionsForMediaType is kept, so its sortPos is what reaches
                    // the action, not the matched item's.
                    actionObjectList.add(element);
                }
            }
        } else {
            actionObjectList = java.util.Collections.emptyList();
        }

        ArrayList mappedActions = new ArrayList<>();
        // Both branches fill the collection only with UiContentOption elements, so this cast
        // cannot fail here.
        for (UiContentOption uiContentOption : (Collection<UiContentOption>) actionObjectList) {
            // createAction returns null for options it does not know, such as RECOMMEND or
            // SET_REMINDER, and those are left out here.
            UiContentAction action = createAction(uiContentOption.getContentOption(), uiInternalMediaType, uiContentOption.getSortPos());
            if (action != null) {
                mappedActions.add(action);
            }
        }
        // Hide the cast action while no cast target is set
        ArrayList filteredActions = new ArrayList();
        for (Object element : mappedActions) {
            UiContentAction elem = (UiContentAction) element;
            if (Intrinsics.areEqual(elem.getContentOption(), "FLING")) {
                // requireNonNull only checks that the settings singleton itself is non-null; it
                // says nothing about the default value.
                Objects.requireNonNull(AppSettings.INSTANCE);
                // The FLING entry is removed when AppSettings' default value is an empty string;
                // every other action passes this loop unchanged.
                if (AppSettings.INSTANCE.getDefaultValue().length() == 0) {
                    continue;
                }
            }
            filteredActions.add(element);
        }
        return filteredActions;
    }


    /**
     * Maps one option name to a localized action with icons. In each case the same icon is passed
     * for both icon arguments and sortPos is passed through unchanged. Switching on a String
     * throws NullPointerException when contentOption is null. mediaType matters only for the
     * favorite cases.
     */
    public final UiContentAction createAction(String contentOption, String mediaType, int sortPos) {
        switch (contentOption) {
            case "WATCH_LIVE":
                String watchLiveTitle = this.translationManager.localize("action_watch_live");
                // These requireNonNull calls only check that the icon singleton is non-null; the
                // icon constants themselves are read as static fields.
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("WATCH_LIVE", watchLiveTitle, AppIcons.ActionIcons.WATCH_LIVE, AppIcons.ActionIcons.WATCH_LIVE, false, true, sortPos);
            case "WATCH_TRAILER":
                String trailerTitle = this.translationManager.localize("action_watch_trailer");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("WATCH_TRAILER", trailerTitle, AppIcons.ActionIcons.TRAILER, AppIcons.ActionIcons.TRAILER, false, true, sortPos);
            case "RECORD":
                String recordTitle = this.translationManager.localize("action_record");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("RECORD", recordTitle, AppIcons.ActionIcons.RECORD, AppIcons.ActionIcons.RECORD, false, false, sortPos);
            case "SAVE_RECORDING":
                String saveRecordingTitle = this.translationManager.localize("action_save_recording");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("SAVE_RECORDING", saveRecordingTitle, AppIcons.ActionIcons.ADOPT, AppIcons.ActionIcons.ADOPT, false, false, sortPos);
            case "DELETE_RECORDING":
                // Uses the same title key as RECORD together with the ADOPT icon; it differs from
                // SAVE_RECORDING in option name, title key and the fifth argument being true.
                String deleteRecordingTitle = this.translationManager.localize("action_record");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("DELETE_RECORDING", deleteRecordingTitle, AppIcons.ActionIcons.ADOPT, AppIcons.ActionIcons.ADOPT, true, false, sortPos);
            case "SAVE_EPISODE":
                String saveEpisodeTitle = this.translationManager.localize("action_save_episode");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("SAVE_EPISODE", saveEpisodeTitle, AppIcons.ActionIcons.ADOPT, AppIcons.ActionIcons.ADOPT, false, false, sortPos);
            case "SHARE":
                String shareTitle = this.translationManager.localize("action_share");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("SHARE", shareTitle, AppIcons.ActionIcons.SHARE, AppIcons.ActionIcons.SHARE, false, true, sortPos);
            case "FLING":
                String castTitle = this.translationManager.localize("action_cast");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("FLING", castTitle, AppIcons.ActionIcons.CAST, AppIcons.ActionIcons.CAST, false, true, sortPos);
            case "IN_OTHER_SUBSCRIPTION":
                String otherSubscriptionTitle = this.translationManager.localize("action_in_other_subscription");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("IN_OTHER_SUBSCRIPTION", otherSubscriptionTitle, AppIcons.ActionIcons.PURCHASE_CART, AppIcons.ActionIcons.PURCHASE_CART, false, true, sortPos);
            case "PURCHASE":
                String purchaseTitle = this.translationManager.localize("menu_button_purchase");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("PURCHASE", purchaseTitle, AppIcons.ActionIcons.PURCHASE_CART, AppIcons.ActionIcons.PURCHASE_CART, false, true, sortPos);
            case "RECORD_SERIES":
                String recordSeriesTitle = this.translationManager.localize("action_record_series");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("RECORD_SERIES", recordSeriesTitle, AppIcons.ActionIcons.RECORD_SERIES, AppIcons.ActionIcons.RECORD_SERIES, false, false, sortPos);
            case "DELETE_RECORDED_SERIES":
                // Shares the title key and icon of RECORD_SERIES; only the option name and the
                // true fifth argument differ.
                String deleteSeriesTitle = this.translationManager.localize("action_record_series");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("DELETE_RECORDED_SERIES", deleteSeriesTitle, AppIcons.ActionIcons.RECORD_SERIES, AppIcons.ActionIcons.RECORD_SERIES, true, false, sortPos);
            case "MARK_FAVORITE":
                // Only the exact string "VOD" selects the VOD favorite icon; any other media type,
                // including null, gets the heart icon.
                if (Intrinsics.areEqual(mediaType, "VOD")) {
                    String favoriteVodTitle = this.translationManager.localize("action_mark_favorite");
                    Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                    return new UiContentAction("MARK_FAVORITE", favoriteVodTitle, AppIcons.ActionIcons.FAVORITE_VOD, AppIcons.ActionIcons.FAVORITE_VOD, false, false, sortPos);
                }
                String favoriteTitle = this.translationManager.localize("action_mark_favorite");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("MARK_FAVORITE", favoriteTitle, AppIcons.ActionIcons.HEART, AppIcons.ActionIcons.HEART, false, false, sortPos);
            case "UNMARK_FAVORITE":
                // Same split as MARK_FAVORITE, with the filled heart for non-VOD types and the
                // fifth argument set to true.
                if (Intrinsics.areEqual(mediaType, "VOD")) {
                    String unfavoriteVodTitle = this.translationManager.localize("action_unmark_favorite");
                    Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                    return new UiContentAction("UNMARK_FAVORITE", unfavoriteVodTitle, AppIcons.ActionIcons.UNFAVORITE_VOD, AppIcons.ActionIcons.UNFAVORITE_VOD, true, false, sortPos);
                }
                String unfavoriteTitle = this.translationManager.localize("action_unmark_favorite");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("UNMARK_FAVORITE", unfavoriteTitle, AppIcons.ActionIcons.HEART_FILL, AppIcons.ActionIcons.HEART_FILL, true, false, sortPos);
            case "SHOW_DETAILS":
                String detailsTitle = this.translationManager.localize("action_show_details");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("SHOW_DETAILS", detailsTitle, AppIcons.ActionIcons.DESCRIPTION_DETAILS, AppIcons.ActionIcons.DESCRIPTION_DETAILS, false, true, sortPos);
            case "AUDIO_SUBTITLE_FRAGMENT":
                String audioSubtitleTitle = this.translationManager.localize("subtitle_audio_view_title");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("AUDIO_SUBTITLE_FRAGMENT", audioSubtitleTitle, AppIcons.ActionIcons.SUBTITLES, AppIcons.ActionIcons.SUBTITLES, false, true, sortPos);
            case "VIDEO_QUALITY":
                String videoQualityTitle = this.translationManager.localize("action_video_quality");
                Objects.requireNonNull(AppIcons.ActionIcons.INSTANCE);
                return new UiContentAction("VIDEO_QUALITY", videoQualityTitle, AppIcons.ActionIcons.VIDEO_QUALITY, AppIcons.ActionIcons.VIDEO_QUALITY, false, true, sortPos);
            default:
                // Unknown options are printed to standard output and yield null, which callers
                // must handle; buildActions drops them.
                System.out.println((Object) "Action not supported");
                return null;
        }
    }


    /**
     * Switches on the option string and returns the provider's Single directly. Invalid
     * combinations become Single.error with an IllegalArgumentException, so a subscriber sees them
     * through onError instead of a thrown exception. paramOne is required even by cases that
     * ignore it, and only the first element of additionalParams is ever read.
     */
    public final Single<String> performAction(String uiContentOption, VodContentDetailsDto vodContentDetailsDto, ProgramDto programDto, String paramOne, String... additionalParams) {
        Single<String> result;
        Intrinsics.checkNotNullParameter(uiContentOption, "uiContentOption");
        Intrinsics.checkNotNullParameter(paramOne, "paramOne");
        Intrinsics.checkNotNullParameter(additionalParams, "additionalParams");
        switch (uiContentOption) {
            case "RECORD":
                // paramOne is the only argument these recording cases use; vodContentDetailsDto
                // and programDto are ignored.
                return this.recordingProvider.recordProgram(paramOne);
            case "SAVE_RECORDING":
                return this.recordingProvider.adoptProgram(paramOne);
            case "DELETE_RECORDING":
                // A non-null programDto takes precedence: its channel and program ids are used and
                // paramOne is ignored. Only without it is paramOne passed to deleteRecording.
                return programDto == null ? this.recordingProvider.deleteRecording(paramOne) : this.recordingProvider.deleteRecordingForProgram(programDto.getChannelId(), programDto.getId());
            case "SAVE_EPISODE":
                return this.recordingProvider.adoptEpisode(paramOne);
            case "MARK_FAVORITE":
                // Favorites need the full details object; for example, MARK_FAVORITE with a null
                // vodContentDetailsDto returns a failed Single with message
                // VodContentDetailsRequired and calls no provider.
                if (vodContentDetailsDto != null) {
                    result = this.vodProvider.markContentAsFavorite(vodContentDetailsDto);
                } else {
                    result = Single.error(new IllegalArgumentException("VodContentDetailsRequired"));
                    Intrinsics.checkNotNullExpressionValue(result, "Single.error(IllegalArgu\u2026ContentDetailsRequired\"))");
                }
                return result;
            case "UNMARK_FAVORITE":
                if (vodContentDetailsDto != null) {
                    result = this.vodProvider.unmarkContentAsFavorite(vodContentDetailsDto);
                } else {
                    result = Single.error(new IllegalArgumentException("VodContentDetailsRequired"));
                    Intrinsics.checkNotNullExpressionValue(result, "Single.error(IllegalArgu\u2026ContentDetailsRequired\"))");
                }
                return result;
            case "RECOMMEND":
            // These options are recognized but fail with the same message as the default branch.
            case "SUBSCRIBE":
            case "UNSUBSCRIBE":
                return Single.error(new IllegalArgumentException("Action not supported"));
            case "PARENTAL_UNLOCK":
                // paramOne is passed straight to the parental control provider; no other argument
                // is used.
                return this.parentalControlProvider.disableParentalControl(paramOne);
            case "SET_REMINDER":
                // Setting a reminder needs programDto, while removing one needs only paramOne.
                if (programDto != null) {
                    return this.vodProvider.addReminder(programDto);
                }
                Single<String> reminderError = Single.error(new IllegalArgumentException("Action requires ProgramDto"));
                Intrinsics.checkNotNullExpressionValue(reminderError, "Single.error(IllegalArgu\u2026on requires ProgramDto\"))");
                return reminderError;
            case "UNSET_REMINDER":
                // Removal uses paramOne even when a programDto is given.
                return this.vodProvider.removeReminder(paramOne);
            case "RECORD_SERIES":
                // The first additional parameter is passed as the second argument. With none, the
                // Single fails with the channelId message; parameters beyond the first are
                // ignored.
                if (additionalParams.length != 0) {
                    return this.recordingProvider.recordSeries(paramOne, additionalParams[0]);
                }
                result = Single.error(new IllegalArgumentException("Action requires channelId"));
                Intrinsics.checkNotNullExpressionValue(result, "Single.error(IllegalArgu\u2026ion requires channelId\"))");
                return result;
            case "DELETE_RECORDED_SERIES":
                if (additionalParams.length != 0) {
                    // Mirrors RECORD_SERIES, cancelling the series instead of recording it.
                    return this.recordingProvider.cancelSeriesRecording(paramOne, additionalParams[0]);
                }
                result = Single.error(new IllegalArgumentException("Action requires channelId"));
                Intrinsics.checkNotNullExpressionValue(result, "Single.error(IllegalArgu\u2026ion requires channelId\"))");
                return result;
            default:
                // Options that only have a UI entry, such as WATCH_LIVE, SHARE or FLING, fall here
                // and fail.
                return Single.error(new IllegalArgumentException("Action not supported"));
        }
    }
}
