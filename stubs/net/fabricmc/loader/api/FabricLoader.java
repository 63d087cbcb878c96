// Stand-in for Fabric Loader: mods from fabric.mod.json, their lang files, entrypoints and mixins.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class FabricLoader {
    private static final ClassLoader CLASSES = FabricLoader.class.getClassLoader();
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<JsonObject> mods = new ArrayList<>();
    private final Map<String, Map<Method, Object>> headInjections = new HashMap<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(CLASSES.getResources("fabric.mod.json"))) {
                JsonObject mod = read(url);
                mods.add(mod);
                URL lang = CLASSES.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (lang != null) read(lang).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                for (String file : strings(mod, "mixins")) {
                    JsonObject config = read(CLASSES.getResource(file));
                    for (String name : strings(config, "client")) loadMixin(Class.forName(config.get("package").getAsString() + "." + name));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        new File("config").mkdirs();
        return Path.of("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : mods) {
                for (String name : strings(mod.getAsJsonObject("entrypoints"), key)) {
                    entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return entrypoints;
    }

    private void loadMixin(Class<?> mixin) throws ReflectiveOperationException {
        Object instance = mixin.getDeclaredConstructor().newInstance();
        for (Method handler : mixin.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            // Only HEAD injections are kept, whereas Mixin supports many injection points and
            // weaves them into the target's bytecode.
            if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
            handler.setAccessible(true);
            for (String method : inject.method()) headInjections.computeIfAbsent(method, k -> new HashMap<>()).put(handler, instance);
        }
    }

    public void injectHead(Object... args) {
        StackWalker.StackFrame target = StackWalker.getInstance().walk(frames -> frames.skip(1).findFirst()).orElseThrow();
        // Handlers match by name plus descriptor, so an inject naming a bare method never fires
        // here, though Mixin accepts bare names.
        for (Map.Entry<Method, Object> handler : headInjections.getOrDefault(target.getMethodName() + target.getDescriptor(), Map.of()).entrySet()) {
            Object[] withInfo = Arrays.copyOf(args, args.length + 1);
            // Passed as non-cancellable, and injectHead never checks it afterwards, so a handler
            // cannot stop the target as a cancellable Mixin inject can.
            withInfo[args.length] = new CallbackInfo(target.getMethodName(), false);
            try {
                handler.getKey().invoke(handler.getValue(), withInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> values = new ArrayList<>();
        if (object != null && object.has(key)) object.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
        return values;
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
