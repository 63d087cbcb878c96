// Stand-in for Cloth Config's ConfigBuilder: a screen of toggles with Save and Cancel.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final Map<Component, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title;
    private Runnable savingRunnable;

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name, n -> new ConfigCategory());
    }

    public void setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
    }

    public Screen build() {
        List<ConfigEntryBuilder.BooleanToggleBuilder> entries = new ArrayList<>();
        categories.values().forEach(category -> entries.addAll(category.entries));
        // Cloth Config builds a graphical screen; this one takes typed lines: a digit flips that
        // toggle, save runs every save consumer and then the saving runnable, cancel discards, and
        // both reopen the parent.
        return new Screen() {
            @Override
            public boolean input(String line) {
                if (line.matches("[1-" + entries.size() + "]")) {
                    entries.get(Integer.parseInt(line) - 1).value ^= true;
                    return true;
                }
                if (line.equals("save")) {
                    entries.forEach(entry -> entry.saveConsumer.accept(entry.value));
                    savingRunnable.run();
                } else if (!line.equals("cancel")) return false;
                Minecraft.getInstance().setScreen(parent);
                return true;
            }

            @Override
            public String toString() {
                StringBuilder text = new StringBuilder("[screen] " + title.getString());
                for (ConfigEntryBuilder.BooleanToggleBuilder entry : entries) {
                    text.append("\n  ").append(entries.indexOf(entry) + 1).append(". ").append(entry.label.getString()).append(": ").append(entry.value);
                    for (Component line : entry.tooltip) text.append(" - ").append(line.getString());
                }
                return text.toString();
            }
        };
    }
}
