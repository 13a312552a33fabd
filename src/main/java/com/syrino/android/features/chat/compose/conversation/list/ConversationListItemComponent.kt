/*
 * Draws one row of a conversation list: an avatar on the left, a weighted text column in the
 * middle and a relative timestamp on the right, all read from the row model's conversation. The
 * row takes both click and long-click gestures across its full width. The text column always shows
 * the title and preview. For threads it first adds a subtitle line, and for muted conversations a
 * bell icon after the title. The muted flag is also passed to the avatar, so muting shows in two
 * places.
 */
package com.syrino.android.features.chat.compose.conversation.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toRelativeShortTime
import com.syrino.android.ui.compose.MNPreview
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarModel
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackComponent
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel
import com.syrino.android.ui.compose.components.avatar.stack.SubtitleAvatarStackStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer050
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Passing null for onLongClick leaves the row with no long-press handling, since combinedClickable
 * treats a null callback as absent. The default is an empty lambda, so a long press is still
 * consumed unless the caller passes null.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationListItemComponent(
  model: ConversationListItemModel,
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
  onLongClick: (() -> Unit)? = {},
) {
  val conversation = model.conversation
  Row(
    modifier = modifier
      .fillMaxWidth()
      .combinedClickable(
        onClick = onClick,
        onLongClick = onLongClick
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // A group chat that is not a thread gets one image per entry in avatarUrls; for example, three
    // URLs give three images. Every other case, including a thread inside a group, uses only
    // firstAvatarUrl. countPlusCount is memberCount minus one, so 5 members give 4.
    AvatarComponent(
      data =
      AvatarModel(
        avatarProviders =
        if (conversation.isGroupChat && !conversation.isThread) {
          conversation.avatarUrls.map(ImageModel.Companion::simpleAvatarImageModel)
        } else {
          listOf(ImageModel.simpleAvatarImageModel(conversation.firstAvatarUrl))
        },
        badgeCount = conversation.unreadCount,
        countPlusCount = conversation.memberCount - 1,
        miniAvatar = if (conversation.isThread
          || conversation.isSolmeBexAllMemberChat
        ) {
          ImageModel.simpleAvatarImageModel(conversation.miniAvatarUrl)
        } else {
          null
        },
        isMuted = conversation.isMuted,
      ),
      size = AvatarSize.SMALL,
      modifier = Modifier.align(Alignment.CenterVertically),
    )

    // Weight 1 gives this column whatever width the avatar and timestamp leave over. Its one-line
    // texts then get an ellipsis instead of pushing the timestamp off the row.
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(horizontal = MNTheme.spaces.spacing150),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
    ) {
      // Only threads get this extra subtitle line above the title, so thread rows are one line
      // taller than other rows.
      if (conversation.isThread) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The avatar stack and its spacer are skipped when the subtitle has no avatar URLs, and
          // the subtitle text then starts at the column edge.
          conversation.subtitle.avatarUrls.takeIf { it.isNotEmpty() }?.let { avatarUrls ->
            AvatarStackComponent(
              data =
              AvatarStackModel(
                avatarProviders =
                avatarUrls.map(ImageModel.Companion::simpleAvatarImageModel),
              ),
              style = SubtitleAvatarStackStyle,
            )
            HorizontalSpacer050()
          }

          TextComponent(
            model =
            TextModel(
              text = MNString.fromString(conversation.subtitle.text),
              color = MNTheme.colors.textTertiary,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
            ),
            style = MNTheme.newTypography.labelMedium,
          )
        }
      }
      Row(
        verticalAlignment = Alignment.Top,
      ) {
        TextComponent(
          model =
          TextModel(
            text = MNString.fromString(conversation.title),
            color = MNTheme.colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
          ),
          style = MNTheme.newTypography.labelMediumBold,
        )
        // The spacer sits inside the muted check so an unmuted title has no trailing gap. The icon
        // has an empty description string.
        if (conversation.isMuted) {
          HorizontalSpacer050()
          IconComponent(
            IconModel(
              R.drawable.bell_muted_fill_16,
              MNTheme.colors.iconEmphasis,
              MNString.EMPTY,
              null
            ),
            modifier = Modifier.size(16.dp)
          )
        }
      }
      // previewText is passed as it is, without the fromString wrapping used for the title.
      TextComponent(
        model =
        TextModel(
          text = conversation.previewText,
          color = MNTheme.colors.textSecondary,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        ),
        style = MNTheme.newTypography.labelMedium,
      )
    }

    // The timestamp is formatted during composition using the current context, then wrapped as a
    // string model. It has no line limit because the middle column absorbs the width pressure.
    TextComponent(
      model =
      TextModel(
        text =
        MNString.fromString(
          conversation.lastMessageAt
            .toRelativeShortTime(
                context = LocalContext.current,
            )
        ),
        color = MNTheme.colors.textTertiary,
      ),
      style = MNTheme.newTypography.labelSmall,
      modifier = Modifier.align(Alignment.CenterVertically),
    )
  }
}

/**
 * Preview of a single row with no-op click handlers.
 */
@MNPreview
@Composable
fun PreviewConversationListItemComponent() {
  // The row is wrapped in MNTheme, the source of the colors, spacing and typography the component
  // reads.
  MNTheme {
    ConversationListItemComponent(
      model = ConversationListItemModel(RetroactiveConversationMixin()),
      onClick = {},
      onLongClick = {},
    )
  }
}
