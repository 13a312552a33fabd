// STAND-IN for the social sign-in providers: signed out unless a test sets an account.
package standins;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * STAND-IN for the social sign-in providers (Google, Apple, ...) the app signs in with, which
 * can't be had here. It answers like a provider whose user is signed out or refuses: no account,
 * unless one is set (a test sets it); then it hands that account back, as a provider does, on the
 * main thread.
 */
public final class SocialSignIn
{
    /** A provider's answer: which provider, and the token it vouches for the account with. */
    public static final class Account
    {
        public final String provider;
        public final String token;

        public Account(String provider, String token)
        {
            this.provider = provider;
            this.token = token;
        }
    }

    public static volatile Account account;

    private SocialSignIn() {}

    /** Asks for an account; onResult gets it, or null when signed out or refused. */
    public static void requestAccount(Consumer<Account> onResult)
    {
        Account answer = account;
        new Handler(Looper.getMainLooper()).post(() -> onResult.accept(answer));
    }
}
