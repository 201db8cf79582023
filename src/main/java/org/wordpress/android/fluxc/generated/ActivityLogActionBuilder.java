/*
 * Creates typed activity-log Actions by pairing each ActivityLogAction constant with the given
 * payload. Request methods take Fetch or Rewind payloads, and past-tense methods take Fetched or
 * Result payloads. Every method here needs a payload and the class holds no state, so none of them
 * uses the inherited no-payload helper.
 */
package org.wordpress.android.fluxc.generated;

import org.wordpress.android.fluxc.action.ActivityLogAction;
import org.wordpress.android.fluxc.annotations.action.Action;
import org.wordpress.android.fluxc.annotations.action.ActionBuilder;
import org.wordpress.android.fluxc.store.ActivityLogStore;

public final class ActivityLogActionBuilder extends ActionBuilder {
    /**
     * The payload goes into the Action as passed, and no validation or null check happens here.
     */
    public static Action<ActivityLogStore.FetchActivityLogPayload> fetchActivities(
            ActivityLogStore.FetchActivityLogPayload payload) {
        return new Action<>(ActivityLogAction.FETCH_ACTIVITIES, payload);
    }

    public static Action<ActivityLogStore.FetchRewindStatePayload> fetchRewindState(
            ActivityLogStore.FetchRewindStatePayload payload) {
        return new Action<>(ActivityLogAction.FETCH_REWIND_STATE, payload);
    }

    public static Action<ActivityLogStore.FetchedActivityLogPayload> fetchedActivities(
            ActivityLogStore.FetchedActivityLogPayload payload) {
        return new Action<>(ActivityLogAction.FETCHED_ACTIVITIES, payload);
    }

    public static Action<ActivityLogStore.FetchedRewindStatePayload> fetchedRewindState(
            ActivityLogStore.FetchedRewindStatePayload payload) {
        return new Action<>(ActivityLogAction.FETCHED_REWIND_STATE, payload);
    }

    /**
     * rewind and rewindResult declare separate payload types, so the argument's type differs
     * between the request and its result.
     */
    public static Action<ActivityLogStore.RewindPayload> rewind(ActivityLogStore.RewindPayload payload) {
        return new Action<>(ActivityLogAction.REWIND, payload);
    }

    public static Action<ActivityLogStore.RewindResultPayload> rewindResult(
            ActivityLogStore.RewindResultPayload payload) {
        return new Action<>(ActivityLogAction.REWIND_RESULT, payload);
    }
}
