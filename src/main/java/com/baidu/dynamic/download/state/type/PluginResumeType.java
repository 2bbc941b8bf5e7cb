package com.baidu.dynamic.download.state.type;

/**
 * Whether a paused plugin download resumes on its own or only when the user asks.
 */
public enum PluginResumeType {
    AUTO_RESUME_PLUGIN,
    MANUAL_RESUME_PLUGIN
}
