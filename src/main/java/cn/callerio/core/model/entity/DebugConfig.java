package cn.callerio.core.model.entity;

import java.util.ArrayList;

/**
 * Debug switches the app ships in assets/app_config.json (see AppConfigReader).
 */
public class DebugConfig {
    /** Send the actions in debugActions to the debug server (preference 71). */
    public boolean enabled;
    /** Keep a record of caught exceptions (ExceptionUtils). */
    public boolean recordEnabled;
    public ArrayList<String> debugActions = new ArrayList<>();
}
