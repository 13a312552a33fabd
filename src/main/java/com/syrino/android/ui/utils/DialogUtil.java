package com.syrino.android.ui.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.syrino.android.R;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.contexts.MainActivity;
import com.syrino.android.data.models.ActionWithTitle;
import com.syrino.android.data.models.Person;
import com.syrino.android.features.feed.models.EventCard;
import com.syrino.android.features.feed.models.PostCard;
import com.syrino.android.models.utils.ToastUtil;
import com.syrino.android.ui.dialogs.LoadingDialog;
import com.syrino.android.ui.dialogs.SmallDialogBuilder;

import dialog.actions.DismissDialogAction;
import dialog.actions.ErrorConsumer;
import dialog.actions.PersonRelationAction;
import dialog.actions.ReportPersonAction;
import timber.log.Timber;

/**
 * The app's shared dialogs and the menu options built from them.
 */
public final class DialogUtil
{
    private DialogUtil() {}

    public static void showError(CommandError error)
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity == null || activity.isFinishing())
        {
            Timber.w("No screen to show error: %s", error.getMessage());
            return;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.error)
                                         .setMessage(error.getMessage())
                                         .setPositiveButton(R.string.ok, null)
                                         .show();
    }

    /** An error dialog with a fixed message. */
    public static void showError(int message) { showMessage(R.string.error, message); }

    /** An information dialog with a fixed message. */
    public static void showInfo(int message) { showMessage(R.string.info, message); }

    private static void showMessage(int title, int message)
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /** The error dialog; onDismiss runs once it closes. */
    public static void showError(CommandError error, MNAction onDismiss)
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity == null || activity.isFinishing()) { onDismiss.run(); return; }
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(error.getMessage())
                                         .setPositiveButton(R.string.ok, null)
                                         .setOnDismissListener(dialog -> onDismiss.run())
                                         .show();
    }

    /** A flex space's menu: invite to it, or view its cover image when it has one. */
    public static void showSpaceMoreMenu(com.syrino.android.app.models.spaces.api.SolmeBex space)
    {
        SmallDialogBuilder dialog = new SmallDialogBuilder().withTitle(MNString.fromString(space.getName()))
                .addAction(new ActionWithTitle(R.string.invite, () -> com.syrino.android.features.invite.screens.InviteFragment.createForSpace(space.getId()).show()));
        if (space.getHasBackgroundImage())
        {
            dialog.addAction(new ActionWithTitle(R.string.view_cover_image, () -> com.syrino.android.ui.dialogs.ViewImageDialog.createUsingUrl(space.getBackgroundImageUrl()).show()));
        }
        dialog.show();
    }

    /** The error in a toast over the screen, which stays as it is. */
    public static void showBoostContextualError(CommandError error)
    {
        ToastUtil.showError(error);
    }

    /**
     * Asks whether to keep the unfinished quick post for later; onDone gets whether it was kept. The stored draft is
     * the next new post's, so an edit of a posted one neither saves over it nor drops it.
     */
    public static void showSaveOrRevertPostDraftDialog(com.syrino.android.features.content.shared.data.DraftQuickPost draft, MNConsumer<Boolean> onDone)
    {
        new AlertDialog.Builder(MBApplication.mainActivity).setMessage(R.string.save_draft_question)
                                                           .setPositiveButton(R.string.save_draft, (d, w) -> { if (!draft.isEditing()) draft.saveToSharedPrefs(); onDone.accept(true); })
                                                           .setNegativeButton(R.string.discard, (d, w) -> {
                                                               if (!draft.isEditing()) com.syrino.android.features.content.shared.data.DraftQuickPost.deleteDraftQuickPost(draft.isQuestion());
                                                               onDone.accept(false);
                                                           })
                                                           .show();
    }

    /** Asks a member who is not in space to join it first; Join runs onJoin. */
    public static void showJoinOwningSpaceDialog(com.syrino.android.app.models.spaces.api.SolmeBex space, MNAction onJoin)
    {
        new SmallDialogBuilder().withTitle(MNString.fromStringRes(R.string.join_owning_space_title, space.getName()))
                                .withGutters(new ActionWithTitle(R.string.cancel, () -> {}),
                                             new ActionWithTitle(R.string.join, onJoin))
                                .show();
    }

    public static void showCommentDeleteConfirm(MNAction onConfirm)
    {
        new SmallDialogBuilder().withTitle(MNString.fromStringRes(R.string.delete_comment_question))
                                .withGutters(new ActionWithTitle(R.string.cancel, () -> {}),
                                             new ActionWithTitle(R.string.delete, onConfirm))
                                .show();
    }

    /** Follow or unfollow, block or unblock, as the person stands now; the outcome goes to onSelectionTapped. */
    public static void addPersonOptions(Person person, SmallDialogBuilder dialog, MNConsumer<? super String> onSelectionTapped)
    {
        dialog.withGutters(new ActionWithTitle(person.isFollowing() ? R.string.unfollow : R.string.follow,
                                               new PersonRelationAction(person, onSelectionTapped, person.isFollowing() ? 0 : 1)),
                           new ActionWithTitle(person.isBlocked() ? R.string.unblock : R.string.block,
                                               new PersonRelationAction(person, onSelectionTapped, person.isBlocked() ? 2 : 3)));
    }

    public static void addReportOption(SmallDialogBuilder dialog, Person person, long contentId, String contentType)
    {
        dialog.withGutters(new ActionWithTitle(R.string.report, new ReportPersonAction(person, contentId, contentType, 0)));
    }

    /** The reasons a member can be reported for, each sending the report when chosen. */
    public static void showReportPersonDialog(Person person, Long contentId, String contentType)
    {
        new SmallDialogBuilder().withTitle(MNString.fromStringRes(R.string.report_member_template, person.getFirstName()))
                                .withGutters(new ActionWithTitle(R.string.report_offensive, new ReportPersonAction(person, contentId, contentType, 1)),
                                             new ActionWithTitle(R.string.report_spam, new ReportPersonAction(person, contentId, contentType, 2)),
                                             new ActionWithTitle(R.string.report_impersonation, new ReportPersonAction(person, contentId, contentType, 3)),
                                             new ActionWithTitle(R.string.report_other, new ReportPersonAction(person, contentId, contentType, 4)))
                                .show();
    }

    public static void reportPerson(Person person, String reason, Long contentId, String contentType)
    {
        LoadingDialog.showDark();
        NetworkPresenter.reportMember(FragmentNavigator.getSubscriptionHandler(), person.getId(), reason, contentId, contentType, () -> {
            LoadingDialog.close();
            ToastUtil.showNeutral(R.string.member_reported);
        }, new ErrorConsumer(5));
    }

    /** Hides the post for reason type: onReported runs, then onDismiss hears MoreMenuResult 1. */
    public static void blacklistCard(PostCard card, String type, MNAction onReported, MNConsumer<Object> onDismiss)
    {
        LoadingDialog.showDark();
        NetworkPresenter.blacklistPost(FragmentNavigator.getSubscriptionHandler(), card.id, type, () -> {
            onReported.run();
            new DismissDialogAction(0, onDismiss).run();
        }, new ErrorConsumer(0));
    }

    /**
     * For a recurring event: act on this instance (onSingle) or on the whole series (onAll). action
     * names what is done, for the log; cancelable lets the dialog close without a choice.
     */
    public static void showSingleVsAllInstanceDialog(int action, boolean cancelable, MNAction onSingle, MNAction onAll)
    {
        Timber.d("Single or all instances for action %d", action);
        new SmallDialogBuilder().withTitle(MNString.fromStringRes(R.string.this_event_or_all_question))
                                .withGutters(new ActionWithTitle(R.string.this_event, onSingle),
                                             new ActionWithTitle(R.string.all_events, onAll))
                                .show()
                                .setCancelable(cancelable);
    }

    /** Asks before sharing the card; singleInstance shares an event's instance rather than the event. */
    public static void showShareConfirmationDialog(Context context, PostCard card, boolean singleInstance)
    {
        new SmallDialogBuilder().withTitle(MNString.fromStringRes(R.string.share_post_question))
                                .withGutters(new ActionWithTitle(R.string.cancel, () -> {}),
                                             new ActionWithTitle(R.string.share, () -> {
                                                 if (singleInstance && card instanceof EventCard)
                                                 {
                                                     AppUtil.launchShareEventInstanceCard(context, (EventCard) card);
                                                 }
                                                 else
                                                 {
                                                     AppUtil.launchShareCard(context, card);
                                                 }
                                             }))
                                .show();
    }
}
