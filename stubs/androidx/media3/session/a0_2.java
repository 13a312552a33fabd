// Stand-in for media3-session's MediaControllerImplBase under its shrunk name, with only the
// fields and methods DispatchingCallback's connection kinds use. Being in media3-session's package,
// it also reaches that library's package-private members for them.
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import androidx.collection.ArraySet;
import androidx.media3.common.Player;
import com.google.common.collect.ImmutableList;
import java.util.List;
import mediasession.PlayerInfo;

public class a0_2
{
    public final MediaController instance;
    public final SessionToken e;
    public final IBinder.DeathRecipient g;
    public final ArraySet<Integer> k = new ArraySet<>();
    public IMediaSession z;
    public PendingIntent p_3;
    public SessionToken l;
    public PlayerInfo o;
    public ImmutableList<CommandButton> q = ImmutableList.of();
    public SessionCommands r;
    public Player.Commands s;
    public Player.Commands t;
    public Player.Commands u;
    public Bundle E = Bundle.EMPTY;

    public a0_2(MediaController instance, SessionToken token, IBinder.DeathRecipient deathRecipient, PlayerInfo playerInfo)
    {
        this.instance = instance;
        this.e = token;
        this.g = deathRecipient;
        this.o = playerInfo;
    }

    /** getInstance. */
    public MediaController x() { return instance; }

    public boolean isConnected() { return z != null; }

    /** The player commands that both the session and its player allow. */
    public static Player.Commands q(Player.Commands fromSession, Player.Commands fromPlayer)
    {
        Player.Commands.Builder builder = new Player.Commands.Builder();
        for (int i = 0; i < fromSession.size(); i++) {
            if (fromPlayer.contains(fromSession.get(i))) builder.add(fromSession.get(i));
        }
        return builder.build();
    }

    /** CommandButton's package-private copyWithUnavailableButtonsDisabled. */
    public static ImmutableList<CommandButton> customLayout(List<CommandButton> buttons, SessionCommands sessionCommands, Player.Commands playerCommands)
    {
        return CommandButton.copyWithUnavailableButtonsDisabled(buttons, sessionCommands, playerCommands);
    }

    /** A session token for a connected session (type 0, TYPE_SESSION). */
    public static SessionToken token(int uid, int libraryVersion, int interfaceVersion, String packageName, IMediaSession session, Bundle extras)
    {
        return new SessionToken(uid, 0, libraryVersion, interfaceVersion, packageName, session, extras);
    }

    /** MediaController's package-private notifyAccepted. */
    public static void notifyAccepted(MediaController controller) { controller.notifyAccepted(); }
}
