// Stand-in for Cloth Config's ConfigEntryBuilder: boolean toggles.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public BooleanToggleBuilder startBooleanToggle(Component label, boolean value) {
        return new BooleanToggleBuilder(label, value);
    }

    public static class BooleanToggleBuilder {
        final Component label;
        boolean value;
        Component[] tooltip;
        Consumer<Boolean> saveConsumer;

        BooleanToggleBuilder(Component label, boolean value) {
            this.label = label;
            this.value = value;
        }

        /**
         * Ignored, unlike Cloth Config, which keeps it for resetting.
         */
        public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
            return this;
        }

        public BooleanToggleBuilder setTooltip(Component... tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        /**
         * Cloth Config returns a list entry, not the builder.
         */
        public BooleanToggleBuilder build() {
            return this;
        }
    }
}
