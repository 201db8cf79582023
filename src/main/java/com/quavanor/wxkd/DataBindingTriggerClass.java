package com.quavanor.wxkd;

import androidx.databinding.BindingBuildInfo;

/**
 * Empty class that only carries the data binding build annotation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
