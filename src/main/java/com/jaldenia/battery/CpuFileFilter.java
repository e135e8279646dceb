/*
 * Matches a name only when the whole of it is "cpu" plus digits, so cpu0 passes while cpufreq and
 * cpuidle fail.
 */
package com.jaldenia.battery;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the cpuN entries of /sys/devices/system/cpu/: "cpu" followed by digits only.
 */
class CpuFileFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }
}
