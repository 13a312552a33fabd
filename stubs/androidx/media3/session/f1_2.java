// Stand-in for media3-session's MediaUtils (shrunk name): whether two position infos refer to the
// same period or ad.
package androidx.media3.session;

import mediasession.SessionPositionInfo;

public final class f1_2
{
    public static boolean a(SessionPositionInfo a, SessionPositionInfo b)
    {
        return a.positionInfo.periodIndex == b.positionInfo.periodIndex
            && a.positionInfo.adGroupIndex == b.positionInfo.adGroupIndex
            && a.positionInfo.adIndexInAdGroup == b.positionInfo.adIndexInAdGroup;
    }
}
