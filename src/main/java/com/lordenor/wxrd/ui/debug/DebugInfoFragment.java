/*
 * Debug toggle screen in which four SwitchViews mirror stored boolean flags and write them back on
 * change. onViewCreated makes each row container toggle its switch and seeds every switch from
 * PrefernceUtils. Only after seeding does it attach the change listeners, so seeding cannot
 * trigger a write. The debug switch also calls App.setDebugMode, and the run-info switch calls
 * App.setShowDebugInfo and may show a settings prompt on one device brand.
 */
package com.lordenor.wxrd.ui.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.ui.TitleBarFragment;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.widget.SwitchView;
import cn.callerio.core.control.preference.preference.PrefernceUtils;

public class DebugInfoFragment extends TitleBarFragment {

    @ID(id = R.id.sv_debug_mode)
    private SwitchView debugModeSwitch;
    @ID(id = R.id.sv_cache_mode)
    private SwitchView cacheModeSwitch;
    @ID(id = R.id.sv_run_info)
    private SwitchView runInfoSwitch;
    @ID(id = R.id.sv_error_info)
    private SwitchView errorInfoSwitch;
    private String pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            pageTitle = arguments.getString("title");
        }
    }

    @Override
	@Nullable
	public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_debug_info, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        setTitle(pageTitle);
        // Each row is clickable as a whole and delegates to toggle() on its switch.
        view.findViewById(R.id.dl_debug).setOnClickListener(view1 -> debugModeSwitch.toggle());
        view.findViewById(R.id.dl_cache).setOnClickListener(view1 -> cacheModeSwitch.toggle());
        view.findViewById(R.id.dl_run_info).setOnClickListener(view1 -> runInfoSwitch.toggle());
        view.findViewById(R.id.dl_error_url).setOnClickListener(view1 -> errorInfoSwitch.toggle());

        // The false second argument is passed for the initial seed; because no listener is
        // attached yet, no preference is rewritten here.
        debugModeSwitch.setChecked( PrefernceUtils.getBoolean(55),false);
        // Key 65 is read through getBooleanValue, not getBoolean, and negated before display; e.g.
        // a stored true shows the switch off.
        cacheModeSwitch.setChecked( !PrefernceUtils.getBooleanValue(65),false);
        runInfoSwitch.setChecked( PrefernceUtils.getBoolean(72),false);
        errorInfoSwitch.setChecked(PrefernceUtils.getBoolean(78),false);

        debugModeSwitch.setOnCheckedChangeListener((switchView, isChecked) -> {
            // Persists key 55 and passes the same value to App.setDebugMode in one step.
            PrefernceUtils.setBoolean(55, isChecked);
            App.setDebugMode(isChecked);
        });
        // the cache switch is stored inverted
        cacheModeSwitch.setOnCheckedChangeListener((switchView, isChecked) -> PrefernceUtils.setBoolean(65, !isChecked));
        errorInfoSwitch.setOnCheckedChangeListener((switchView, isChecked) -> PrefernceUtils.setBoolean(78, isChecked));
        runInfoSwitch.setOnCheckedChangeListener((switchView, isChecked) -> {
            // The value goes to App first and is then persisted in key 72; the log line records
            // each change.
            App.setShowDebugInfo(isChecked);
            PrefernceUtils.setBoolean(72, isChecked);
            Loger.d("isCheck:" + isChecked);
            // The prompt appears only when the switch turns on and the lowercased Build.BRAND
            // equals the hard-coded brand string. Its positive button opens the app settings
            // through PackageUtils.openAppSettings, and its negative button just dismisses the
            // dialog.
            if (isChecked && "xiaomi".equals(Build.BRAND.toLowerCase())) {
                new AlertDialog.Builder(getActivity()).setMessage(R.string.xiaomi_info)
                        .setPositiveButton(R.string.to, (dialogInterface, i) -> PackageUtils.openAppSettings(getActivity()))
                        .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss()).show();
            }
        });
	}
}
