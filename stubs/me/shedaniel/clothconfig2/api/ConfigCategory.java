// Stand-in for Cloth Config's ConfigCategory.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    final List<ConfigEntryBuilder.BooleanToggleBuilder> entries = new ArrayList<>();

    /**
     * Cloth Config takes built list entries here, not toggle builders.
     */
    public void addEntry(ConfigEntryBuilder.BooleanToggleBuilder entry) {
        entries.add(entry);
    }
}
