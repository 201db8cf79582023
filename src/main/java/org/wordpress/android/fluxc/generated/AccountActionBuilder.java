/*
 * Builds typed Action objects for account work, each static method pairing one AccountAction
 * constant with the argument it receives as payload. Callers pass the payload they already hold
 * and get back an Action whose generic type matches that argument. Methods that take no argument
 * go through the inherited generateNoPayloadAction instead and return Action<Void>. The class
 * keeps no fields, so the methods share no state and need no call order. Request actions take
 * AccountStore payload types, while most past-tense actions take AccountRestClient response
 * payloads.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.AccountAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.model.AccountModel;
import org.wordpress.android.fluxc.model.SubscriptionsModel;
import org.wordpress.android.fluxc.network.rest.wpcom.account.AccountRestClient;
import org.wordpress.android.fluxc.store.AccountStore;

/**
 * The class is final and every member is static, so the set of account factories cannot be widened
 * by subclassing.
 */
public final class AccountActionBuilder extends ActionBuilder {
    /**
     * Built from the constant alone through the inherited helper, so the result is typed
     * Action<Void> and holds no caller data.
     */
    public static Action<Void> sendVerificationEmail() {
        return generateNoPayloadAction(AccountAction.SEND_VERIFICATION_EMAIL);
    }

    /**
     * This method shares NewAccountResponsePayload with createdNewAccount, so only the action
     * constant tells a receiver which of the two it got.
     */
    public static Action<AccountRestClient.NewAccountResponsePayload> sentVerificationEmail(
            AccountRestClient.NewAccountResponsePayload payload) {
        return new Action<>(AccountAction.SENT_VERIFICATION_EMAIL, payload);
    }

    public static Action<Void> signOut() {
        return generateNoPayloadAction(AccountAction.SIGN_OUT);
    }

    /**
     * The payload is placed in the Action as given, and this method does no null check of its own.
     */
    public static Action<AccountStore.UpdateTokenPayload> updateAccessToken(AccountStore.UpdateTokenPayload payload) {
        return new Action<>(AccountAction.UPDATE_ACCESS_TOKEN, payload);
    }

    /**
     * Takes the AccountModel itself as payload rather than a wrapper payload type.
     */
    public static Action<AccountModel> updateAccount(AccountModel payload) {
        return new Action<>(AccountAction.UPDATE_ACCOUNT, payload);
    }

    /**
     * Three subscription methods take the same AddOrDeleteSubscriptionPayload type. One object p
     * passed here yields UPDATE_SUBSCRIPTION_EMAIL_COMMENT with p, and the same p passed to
     * updateSubscriptionNotificationPost yields UPDATE_SUBSCRIPTION_NOTIFICATION_POST, so the
     * method chosen is what picks the action.
     */
    public static Action<AccountStore.AddOrDeleteSubscriptionPayload> updateSubscriptionEmailComment(
            AccountStore.AddOrDeleteSubscriptionPayload payload) {
        return new Action<>(AccountAction.UPDATE_SUBSCRIPTION_EMAIL_COMMENT, payload);
    }

    public static Action<AccountStore.AddOrDeleteSubscriptionPayload> updateSubscriptionEmailPost(
            AccountStore.AddOrDeleteSubscriptionPayload payload) {
        return new Action<>(AccountAction.UPDATE_SUBSCRIPTION_EMAIL_POST, payload);
    }

    /**
     * Uses UpdateSubscriptionPayload, a different type from the add-or-delete methods around it.
     */
    public static Action<AccountStore.UpdateSubscriptionPayload> updateSubscriptionEmailPostFrequency(
            AccountStore.UpdateSubscriptionPayload payload) {
        return new Action<>(AccountAction.UPDATE_SUBSCRIPTION_EMAIL_POST_FREQUENCY, payload);
    }

    public static Action<AccountStore.AddOrDeleteSubscriptionPayload> updateSubscriptionNotificationPost(
            AccountStore.AddOrDeleteSubscriptionPayload payload) {
        return new Action<>(AccountAction.UPDATE_SUBSCRIPTION_NOTIFICATION_POST, payload);
    }

    /**
     * Its result payload type is declared in AccountStore rather than AccountRestClient, unlike
     * most other past-tense methods here.
     */
    public static Action<AccountStore.SubscriptionResponsePayload> updatedSubscription(
            AccountStore.SubscriptionResponsePayload payload) {
        return new Action<>(AccountAction.UPDATED_SUBSCRIPTION, payload);
    }

    public static Action<AccountRestClient.IsAvailableResponsePayload> checkedIsAvailable(
            AccountRestClient.IsAvailableResponsePayload payload) {
        return new Action<>(AccountAction.CHECKED_IS_AVAILABLE, payload);
    }

    public static Action<AccountStore.NewAccountPayload> createNewAccount(AccountStore.NewAccountPayload payload) {
        return new Action<>(AccountAction.CREATE_NEW_ACCOUNT, payload);
    }

    public static Action<AccountRestClient.NewAccountResponsePayload> createdNewAccount(
            AccountRestClient.NewAccountResponsePayload payload) {
        return new Action<>(AccountAction.CREATED_NEW_ACCOUNT, payload);
    }

    /**
     * fetchAccount, fetchSettings and fetchSubscriptions take no argument and return Action<Void>
     * built by the inherited helper.
     */
    public static Action<Void> fetchAccount() {
        return generateNoPayloadAction(AccountAction.FETCH_ACCOUNT);
    }

    public static Action<Void> fetchSettings() {
        return generateNoPayloadAction(AccountAction.FETCH_SETTINGS);
    }

    public static Action<Void> fetchSubscriptions() {
        return generateNoPayloadAction(AccountAction.FETCH_SUBSCRIPTIONS);
    }

    public static Action<AccountStore.FetchUsernameSuggestionsPayload> fetchUsernameSuggestions(
            AccountStore.FetchUsernameSuggestionsPayload payload) {
        return new Action<>(AccountAction.FETCH_USERNAME_SUGGESTIONS, payload);
    }

    /**
     * fetchedAccount and fetchedSettings share AccountRestPayload, so a receiver can tell them
     * apart only by the action constant.
     */
    public static Action<AccountRestClient.AccountRestPayload> fetchedAccount(
            AccountRestClient.AccountRestPayload payload) {
        return new Action<>(AccountAction.FETCHED_ACCOUNT, payload);
    }

    public static Action<AccountRestClient.AccountRestPayload> fetchedSettings(
            AccountRestClient.AccountRestPayload payload) {
        return new Action<>(AccountAction.FETCHED_SETTINGS, payload);
    }

    /**
     * Takes SubscriptionsModel directly as payload, not a response payload wrapper.
     */
    public static Action<SubscriptionsModel> fetchedSubscriptions(SubscriptionsModel payload) {
        return new Action<>(AccountAction.FETCHED_SUBSCRIPTIONS, payload);
    }

    public static Action<AccountRestClient.AccountFetchUsernameSuggestionsResponsePayload> fetchedUsernameSuggestions(
            AccountRestClient.AccountFetchUsernameSuggestionsResponsePayload payload) {
        return new Action<>(AccountAction.FETCHED_USERNAME_SUGGESTIONS, payload);
    }

    /**
     * All four isAvailable methods take a bare String, so only the constant states which kind of
     * availability check is meant. This method passes the String on without any format or null
     * check.
     */
    public static Action<String> isAvailableBlog(String payload) {
        return new Action<>(AccountAction.IS_AVAILABLE_BLOG, payload);
    }

    public static Action<String> isAvailableDomain(String payload) {
        return new Action<>(AccountAction.IS_AVAILABLE_DOMAIN, payload);
    }

    public static Action<String> isAvailableEmail(String payload) {
        return new Action<>(AccountAction.IS_AVAILABLE_EMAIL, payload);
    }

    public static Action<String> isAvailableUsername(String payload) {
        return new Action<>(AccountAction.IS_AVAILABLE_USERNAME, payload);
    }

    public static Action<AccountStore.PushAccountSettingsPayload> pushSettings(
            AccountStore.PushAccountSettingsPayload payload) {
        return new Action<>(AccountAction.PUSH_SETTINGS, payload);
    }

    public static Action<AccountStore.PushSocialAuthPayload> pushSocialAuth(AccountStore.PushSocialAuthPayload payload) {
        return new Action<>(AccountAction.PUSH_SOCIAL_AUTH, payload);
    }

    /**
     * pushSocialConnect, pushSocialLogin and pushSocialSignup share PushSocialPayload, while
     * pushSocialAuth and pushSocialSms each declare their own payload type.
     */
    public static Action<AccountStore.PushSocialPayload> pushSocialConnect(AccountStore.PushSocialPayload payload) {
        return new Action<>(AccountAction.PUSH_SOCIAL_CONNECT, payload);
    }

    public static Action<AccountStore.PushSocialPayload> pushSocialLogin(AccountStore.PushSocialPayload payload) {
        return new Action<>(AccountAction.PUSH_SOCIAL_LOGIN, payload);
    }

    public static Action<AccountStore.PushSocialPayload> pushSocialSignup(AccountStore.PushSocialPayload payload) {
        return new Action<>(AccountAction.PUSH_SOCIAL_SIGNUP, payload);
    }

    public static Action<AccountStore.PushSocialSmsPayload> pushSocialSms(AccountStore.PushSocialSmsPayload payload) {
        return new Action<>(AccountAction.PUSH_SOCIAL_SMS, payload);
    }

    public static Action<AccountStore.PushUsernamePayload> pushUsername(AccountStore.PushUsernamePayload payload) {
        return new Action<>(AccountAction.PUSH_USERNAME, payload);
    }

    /**
     * pushedSettings, pushedSocial and pushedUsername each take a distinct AccountRestClient
     * response payload type.
     */
    public static Action<AccountRestClient.AccountPushSettingsResponsePayload> pushedSettings(
            AccountRestClient.AccountPushSettingsResponsePayload payload) {
        return new Action<>(AccountAction.PUSHED_SETTINGS, payload);
    }

    public static Action<AccountRestClient.AccountPushSocialResponsePayload> pushedSocial(
            AccountRestClient.AccountPushSocialResponsePayload payload) {
        return new Action<>(AccountAction.PUSHED_SOCIAL, payload);
    }

    public static Action<AccountRestClient.AccountPushUsernameResponsePayload> pushedUsername(
            AccountRestClient.AccountPushUsernameResponsePayload payload) {
        return new Action<>(AccountAction.PUSHED_USERNAME, payload);
    }
}
