/*
 * Empty marker class carrying the data binding build annotation.
 */
package cn.callerio.school;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
