/*
 * Mutable property reference bound to an activity, reading and writing its menuItem property
 * directly.
 */
package cn.callerio.school.ui.editor

import android.view.MenuItem
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MenuItemPropertyReference(activity: NewEditorActivity) :
        MutablePropertyReference0Impl(activity, NewEditorActivity::class.java, "menuItem",
                "getMenuItem()Landroid/view/MenuItem;", 0) {

            override fun get(): Any? {
                return (receiver as NewEditorActivity).menuItem
            }

            /**
             * The cast throws when value is null or not a MenuItem.
             */
            override fun set(value: Any?) {
                (receiver as NewEditorActivity).menuItem = value as MenuItem
            }
        }
