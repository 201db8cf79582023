/*
 * Exposes permission names as compile-time string constants in the nested permission class,
 * referenced as Manifest.permission.NAME. Nothing here registers or checks these permissions.
 */
package com.quavanor.wxkd;

/**
 * Custom permission names as string constants, all under the cn.callerio.school prefix.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE_PERMISSION = "cn.callerio.school.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = "cn.callerio.school.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG_PERMISSION = "cn.callerio.school.permission.PROCESS_PUSH_MSG";
        /**
         * Unlike the other constants, this value puts "push" before "permission" in its path.
         */
        public static final String PUSH_MESSAGE_PERMISSION = "cn.callerio.school.push.permission.MESSAGE";
        public static final String PUSH_PROVIDER_PERMISSION = "cn.callerio.school.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER_PERMISSION = "cn.callerio.school.permission.PUSH_WRITE_PROVIDER";
    }
}
