package cn.callerio.core.control.preference.config;

/**
 * Marks a class as an entry of the app's configuration data (such as the theme's drawable
 * filter items).
 */
public interface Config {
}
