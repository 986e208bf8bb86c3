/*
 * Collects a module's definition: its name (the module class's simple name until name() sets
 * one), the events it sends, its asynchronous and synchronous functions by name, and the module's
 * own argument converters by type (none unless the module adds one). build() gives the
 * ModuleDefinition over it; the JavaScript side reads all of these through it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ModuleBuilder implements DefinitionOwner {
    private String name;
    private final List<String> events = new ArrayList<>();
    private final Map<String, AsyncFunctionEntry> asyncFunctions = new LinkedHashMap<>();
    private final Map<String, SyncFunctionEntry> syncFunctions = new LinkedHashMap<>();
    private final Map<KClass<?>, Function1<Object, Object>> converters = new HashMap<>();

    public ModuleBuilder(ModuleBase module) {
        this.name = module.getClass().getSimpleName();
    }

    public final void name(String name) {
        this.name = name;
    }

    public final void events(String... names) {
        this.events.addAll(Arrays.asList(names));
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final List<String> getEvents() {
        return this.events;
    }

    @Override
    public final Map<String, AsyncFunctionEntry> asyncFunctions() {
        return this.asyncFunctions;
    }

    @Override
    public final Map<String, SyncFunctionEntry> syncFunctions() {
        return this.syncFunctions;
    }

    public final Map<KClass<?>, Function1<Object, Object>> converters() {
        return this.converters;
    }

    public final ModuleDefinition build() {
        return new ModuleDefinition(this);
    }
}
