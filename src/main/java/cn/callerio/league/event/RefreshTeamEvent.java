/*
 * Empty event type with no fields, so only its class carries meaning.
 */
package cn.callerio.league.event;

public class RefreshTeamEvent {
}
