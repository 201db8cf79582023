/*
 * Creates typed Actions for authentication and endpoint discovery, each method wrapping its
 * argument with one AuthenticationAction constant. The class keeps no state, and every method
 * needs a payload.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.AuthenticationAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.network.discovery.SelfHostedEndpointFinder;
import org.wordpress.android.fluxc.network.rest.wpcom.auth.Authenticator;
import org.wordpress.android.fluxc.store.AccountStore;

public final class AuthenticationActionBuilder extends ActionBuilder {
    /**
     * AuthenticatePayload and AuthenticateErrorPayload are separate AccountStore types, so a
     * success request and an error cannot share one payload type.
     */
    public static Action<AccountStore.AuthenticatePayload> authenticate(AccountStore.AuthenticatePayload payload) {
        return new Action<>(AuthenticationAction.AUTHENTICATE, payload);
    }

    public static Action<AccountStore.AuthenticateErrorPayload> authenticateError(
            AccountStore.AuthenticateErrorPayload payload) {
        return new Action<>(AuthenticationAction.AUTHENTICATE_ERROR, payload);
    }

    /**
     * Takes a bare String, which this method passes on without any format or null check.
     */
    public static Action<String> discoverEndpoint(String payload) {
        return new Action<>(AuthenticationAction.DISCOVER_ENDPOINT, payload);
    }

    /**
     * The payload type is declared in SelfHostedEndpointFinder rather than AccountStore. The same
     * holds for sentAuthEmail, whose payload type comes from Authenticator.
     */
    public static Action<SelfHostedEndpointFinder.DiscoveryResultPayload> discoveryResult(
            SelfHostedEndpointFinder.DiscoveryResultPayload payload) {
        return new Action<>(AuthenticationAction.DISCOVERY_RESULT, payload);
    }

    /**
     * The request takes AccountStore.AuthEmailPayload, while its past-tense counterpart below
     * takes Authenticator.AuthEmailResponsePayload.
     */
    public static Action<AccountStore.AuthEmailPayload> sendAuthEmail(AccountStore.AuthEmailPayload payload) {
        return new Action<>(AuthenticationAction.SEND_AUTH_EMAIL, payload);
    }

    public static Action<Authenticator.AuthEmailResponsePayload> sentAuthEmail(
            Authenticator.AuthEmailResponsePayload payload) {
        return new Action<>(AuthenticationAction.SENT_AUTH_EMAIL, payload);
    }
}
