package com.syrino.android.app.navigation.deeplink;

import com.syrino.android.features.chat.data.Conversation;

/**
 * How a conversation link goes by the conversation's type: 1 opens the thread's root conversation
 * first, 2 and 3 open the conversation, 4 can't be linked to.
 */
public final class DeepLinkRouter$launchConversation$1$WhenMappings
{
    public static final int[] $EnumSwitchMapping$0 = new int[Conversation.Type.values().length];

    static
    {
        $EnumSwitchMapping$0[Conversation.Type.THREAD.ordinal()] = 1;
        $EnumSwitchMapping$0[Conversation.Type.PAIR.ordinal()] = 2;
        $EnumSwitchMapping$0[Conversation.Type.GROUP.ordinal()] = 3;
        $EnumSwitchMapping$0[Conversation.Type.ANNOUNCEMENT.ordinal()] = 4;
    }
}
