/*
 * Maps an integer code, fixed at construction, to one UI step each time the action runs. The steps
 * are refreshing conversations, showing the keyboard, opening the chat settings screen, passing a
 * back press to the navigator, or force-dismissing the full-screen dialog. Many codes only read a
 * companion object or static field and then return. Codes 8 and 11 fall through into cases that do
 * nothing more, and any code outside 0 to 28 takes the default branch.
 */
package app.navigation;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.features.chat.data.Conversation;
import com.syrino.android.features.chat.data.Conversations;
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment;
import com.syrino.android.features.chat.fragments.ConversationListFragment;
import com.syrino.android.features.chat.fragments.ConversationMemberFragment;
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment;
import com.syrino.android.features.chat.fragments.LegacyConversationListFragment;
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarComponent;
import com.syrino.android.features.content.gifs.screens.GifPickerPopup;
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersFragment;
import com.syrino.android.features.content.shared.ComposerBarComponent;
import com.syrino.android.features.content.shared.PromoCardComponent;
import com.syrino.android.features.settings.fragments.SettingsChatFragment;
import com.syrino.android.ui.dialogs.FullScreenContainerDialog;

import java.io.Serializable;

import kotlin.reflect.KProperty;

/** Runs one of several UI actions, chosen by {@link #id}. */
public final class NavigationAction implements MNAction, Serializable {
    /**
     * Picks the branch that runThrows takes on every call; codes 0 to 28 have their own cases, and
     * every other value goes to default.
     */
    public final int id;

    public NavigationAction(int id) {
        this.id = id;
    }

    @Override
    public final void runThrows() {
        // Cases 0 and 1 break instead of returning, which ends the method the same way because
        // nothing follows the switch.
        switch (id) {
            case 0:
                break;
            case 1:
                {
                    // Reading a companion object makes Java initialize its class on first access;
                    // this path does no other work.
                    Conversation.Companion companion = Conversation.Companion;
                    break;
                }
            case 2:
                {
                    Conversation.Companion companion = Conversation.Companion;
                    return;
                }
            case 3:
                {
                    Conversation.Companion companion = Conversation.Companion;
                    return;
                }
            case 4:
                // Code 4 is the only code that reloads the conversation data.
                Conversations.refresh();
                return;
            case 5:
                {
                    BaseConversationDetailFragment.Companion companion = BaseConversationDetailFragment.Companion;
                    return;
                }
            case 6:
                {
                    BaseConversationDetailFragment.Companion companion = BaseConversationDetailFragment.Companion;
                    // Codes 6 and 13 are the only ones that show the soft keyboard, and each first
                    // touches a different detail-fragment companion.
                    AppUtil.showKeyboard();
                    return;
                }
            case 8:
                {
                    int i = ConversationListFragment.$stable;
                    // Code 8 builds a new settings screen and shows it, then falls through into
                    // case 7, which returns without doing anything itself.
                    new SettingsChatFragment().show();
                }
                // falls through
            case 7:
                return;
            case 11:
                {
                    ConversationMemberFragment.Companion companion = ConversationMemberFragment.Companion;
                    // Code 11 passes a back press to the navigator, then falls through to the
                    // return shared with codes 9 and 10, which do nothing on their own.
                    FragmentNavigator.handleBackPressed();
                }
                // falls through
            case 9:
            case 10:
                return;
            case 12:
                {
                    LegacyBaseConversationDetailFragment.Companion companion = LegacyBaseConversationDetailFragment.Companion;
                    return;
                }
            case 13:
                {
                    LegacyBaseConversationDetailFragment.Companion companion = LegacyBaseConversationDetailFragment.Companion;
                    AppUtil.showKeyboard();
                    return;
                }
            case 14:
                {
                    LegacyBaseConversationDetailFragment.Companion companion = LegacyBaseConversationDetailFragment.Companion;
                    return;
                }
            case 15:
                {
                    LegacyBaseConversationDetailFragment.Companion companion = LegacyBaseConversationDetailFragment.Companion;
                    return;
                }
            case 16:
                {
                    LegacyBaseConversationDetailFragment.Companion companion = LegacyBaseConversationDetailFragment.Companion;
                    // Codes 11, 16, 17, 22 and 23 all pass a back press to FragmentNavigator; they
                    // differ only in which class they touch first.
                    FragmentNavigator.handleBackPressed();
                    return;
                }
            case 17:
                {
                    int i = LegacyConversationListFragment.$stable;
                    FragmentNavigator.handleBackPressed();
                    return;
                }
            case 18:
                {
                    // Codes 18 to 21 share this body, which only reads the delegated-property
                    // array and returns.
                    KProperty[] properties = ComposerToolbarComponent.delegatedProperties;
                    return;
                }
            case 19:
                {
                    KProperty[] properties = ComposerToolbarComponent.delegatedProperties;
                    return;
                }
            case 20:
                {
                    KProperty[] properties = ComposerToolbarComponent.delegatedProperties;
                    return;
                }
            case 21:
                {
                    KProperty[] properties = ComposerToolbarComponent.delegatedProperties;
                    return;
                }
            case 22:
                {
                    GifPickerPopup.Companion companion = GifPickerPopup.Companion;
                    FragmentNavigator.handleBackPressed();
                    return;
                }
            case 23:
                {
                    PublicAnswerersFragment.Companion companion = PublicAnswerersFragment.Companion;
                    FragmentNavigator.handleBackPressed();
                    return;
                }
            case 24:
                // Code 24 closes the full-screen container dialog through its static helper, with
                // no instance needed.
                FullScreenContainerDialog.forceDismissIfShowing();
                return;
            case 25:
                {
                    // Codes 25 to 28 share this body, which reads the composer bar companion and
                    // returns.
                    ComposerBarComponent.Companion companion = ComposerBarComponent.Companion;
                    return;
                }
            case 26:
                {
                    ComposerBarComponent.Companion companion = ComposerBarComponent.Companion;
                    return;
                }
            case 27:
                {
                    ComposerBarComponent.Companion companion = ComposerBarComponent.Companion;
                    return;
                }
            case 28:
                {
                    ComposerBarComponent.Companion companion = ComposerBarComponent.Companion;
                    return;
                }
            default:
                {
                    // Every code not listed, including negative numbers and values above 28, ends
                    // here and only reads PromoCardComponent's delegated properties.
                    KProperty[] properties = PromoCardComponent.delegatedProperties;
                    return;
                }
        }
    }
}
