package cn.callerio.league.event;

/**
 * desc   : 收藏更新事件
 */
public class RefreshCollectEvent {
}
