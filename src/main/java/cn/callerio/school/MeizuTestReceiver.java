/*
 * Subclasses MeizuPushReceiver without adding or overriding anything, so it behaves exactly as its
 * parent.
 */
package cn.callerio.school;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {}
