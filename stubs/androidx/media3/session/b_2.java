// Stand-in for media3-session's ConnectionState (what a session sends a controller on connecting)
// under its shrunk name and field names.
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;
import androidx.media3.common.Player;
import com.google.common.collect.ImmutableList;
import mediasession.PlayerInfo;

public class b_2
{
    public int a;
    public int b;
    public IMediaSession c;
    public PendingIntent d;
    public SessionCommands e;
    public Player.Commands f;
    public Player.Commands g;
    public Bundle h = Bundle.EMPTY;
    public Bundle i = Bundle.EMPTY;
    public PlayerInfo j;
    public ImmutableList<CommandButton> k = ImmutableList.of();
}
